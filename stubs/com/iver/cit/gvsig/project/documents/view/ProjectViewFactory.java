// Stand-in for gvSIG 1.x (not gvSIG): makes view documents "Vista 1", "Vista 2"...
package com.iver.cit.gvsig.project.documents.view;

import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.ProjectDocumentFactory;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;

public class ProjectViewFactory extends ProjectDocumentFactory {
	public static final String registerName = "ProjectView";

	/** What the host does at start: register this factory under the "Documents" extension point. */
	public static void register() {
		ExtensionPointsSingleton.getInstance().add("Documents", registerName, ProjectViewFactory.class);
	}

	public String getRegisterName() {
		return registerName;
	}

	/** A new view named "Vista N", the first N no document of the project has (not yet added to it). */
	public ProjectDocument create(Project project) {
		int n = 1;
		while (project != null && used(project, "Vista " + n)) n++;
		ProjectView v = new ProjectView("Vista " + n);
		v.setProjectDocumentFactory(this);
		return v;
	}

	private static boolean used(Project p, String name) {
		for (ProjectDocument d : p.getDocuments())
			if (name.equals(d.getName())) return true;
		return false;
	}
}
