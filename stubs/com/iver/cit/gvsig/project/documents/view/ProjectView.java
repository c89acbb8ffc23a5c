// Stand-in for gvSIG 1.x (not gvSIG): a view document, its map (layers, viewport) and its window.
package com.iver.cit.gvsig.project.documents.view;

import com.iver.cit.gvsig.fmap.MapContext;
import com.iver.cit.gvsig.fmap.ViewPort;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import org.cresques.cts.ProjectionPool;

public class ProjectView extends ProjectDocument {
	private final MapContext mapContext = new MapContext(new ViewPort(ProjectionPool.get("EPSG:23030")));
	private View window;

	public ProjectView(String name) {
		setName(name);
		setProjectDocumentFactory(new ProjectViewFactory());
	}

	public MapContext getMapContext() {
		return mapContext;
	}

	public synchronized View createWindow() {
		if (window == null) window = new View(this);
		return window;
	}
}
