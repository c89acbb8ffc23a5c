// Stand-in for gvSIG 1.x (not gvSIG): makes documents of one kind.
package com.iver.cit.gvsig.project.documents;

import com.iver.cit.gvsig.project.Project;

public abstract class ProjectDocumentFactory {
	public abstract String getRegisterName();

	public abstract ProjectDocument create(Project project);
}
