// Stand-in for gvSIG 1.x (not gvSIG): a project, its documents (views...).
package com.iver.cit.gvsig.project;

import com.iver.cit.gvsig.project.documents.ProjectDocument;

import java.util.ArrayList;

public class Project {
	private final ArrayList<ProjectDocument> documents = new ArrayList<>();

	public void addDocument(ProjectDocument doc) {
		doc.setProject(this);
		documents.add(doc);
	}

	public ArrayList<ProjectDocument> getDocuments() {
		return new ArrayList<>(documents);
	}

	/** The documents whose factory has that register name, e.g. ProjectViewFactory.registerName. */
	public ArrayList<ProjectDocument> getDocumentsByType(String registerName) {
		ArrayList<ProjectDocument> r = new ArrayList<>();
		for (ProjectDocument d : documents)
			if (d.getProjectDocumentFactory() != null && d.getProjectDocumentFactory().getRegisterName().equals(registerName)) r.add(d);
		return r;
	}
}
