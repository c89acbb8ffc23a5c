// Stand-in for gvSIG 1.x (not gvSIG): a document of a project.
package com.iver.cit.gvsig.project.documents;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.project.Project;

public abstract class ProjectDocument {
	private String name;
	private Project project;
	private ProjectDocumentFactory factory;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setProject(Project project) { this.project = project; }
	public ProjectDocumentFactory getProjectDocumentFactory() { return factory; }
	public void setProjectDocumentFactory(ProjectDocumentFactory f) { factory = f; }

	/** The document's window: the same one each time. */
	public abstract IWindow createWindow();

	public String toString() {
		return name;
	}
}
