// Stand-in for gvSIG 1.x (not gvSIG): a map, its layers and viewport.
package com.iver.cit.gvsig.fmap;

import com.iver.cit.gvsig.fmap.layers.FLayers;

public class MapContext {
	private final FLayers layers = new FLayers();
	private final ViewPort viewPort;
	private int atomic;

	public MapContext(ViewPort viewPort) {
		this.viewPort = viewPort;
	}

	public FLayers getLayers() {
		return layers;
	}

	public ViewPort getViewPort() {
		return viewPort;
	}

	public synchronized void beginAtomicEvent() {
		atomic++;
	}

	/** Ends an atomic event; when the outermost ends, the layers' listeners are told once. */
	public void endAtomicEvent() {
		synchronized (this) {
			if (atomic > 0) atomic--;
			if (atomic > 0) return;
		}
		layers.fireChanged();
	}

	/** The legend changed: the layers' listeners (layer list, map) are told. */
	public void callLegendChanged() {
		layers.fireChanged();
	}
}
