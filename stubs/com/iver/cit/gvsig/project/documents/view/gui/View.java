// Stand-in for gvSIG 1.x (not gvSIG): a view window, its MapControl beside the list of its layers.
package com.iver.cit.gvsig.project.documents.view.gui;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.project.documents.view.ProjectView;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class View extends JPanel implements IWindow {
	private final ProjectView model;
	private final MapControl mapControl;
	private final DefaultListModel<FLayer> layerModel = new DefaultListModel<>();
	private final JList<FLayer> layerList = new JList<>(layerModel);
	private boolean refreshing;

	/** A view of its own, with no document. */
	public View() {
		this(null);
	}

	public View(ProjectView model) {
		super(new BorderLayout());
		this.model = model;
		mapControl = model == null ? new MapControl() : new MapControl(model.getMapContext());
		final FLayers layers = mapControl.getMapContext().getLayers();
		// Picking a layer in the list makes it the active one (and the others not).
		layerList.addListSelectionListener(e -> {
			if (refreshing) return;
			for (int i = 0; i < layers.getLayersCount(); i++)
				layers.getLayer(i).setActive(layerList.isSelectedIndex(i));
		});
		layers.addChangeListener(e -> refreshList());
		refreshList();
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(layerList), mapControl);
		split.setDividerLocation(140);
		add(split);
	}

	/** The list shows the layers in map order (getLayer(0) first). */
	private void refreshList() {
		refreshing = true;
		try {
			FLayers layers = mapControl.getMapContext().getLayers();
			layerModel.clear();
			layerList.clearSelection();
			for (int i = 0; i < layers.getLayersCount(); i++) {
				layerModel.addElement(layers.getLayer(i));
				if (layers.getLayer(i).isActive()) layerList.addSelectionInterval(i, i);
			}
		} finally {
			refreshing = false;
		}
	}

	public MapControl getMapControl() {
		return mapControl;
	}

	public WindowInfo getWindowInfo() {
		WindowInfo wi = new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.MAXIMIZABLE | WindowInfo.ICONIFIABLE);
		wi.setWidth(600);
		wi.setHeight(450);
		wi.setTitle(model == null ? "Vista" : model.getName());
		return wi;
	}
}
