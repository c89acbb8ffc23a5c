// Stand-in for gvSIG 1.x (not gvSIG): a map's layers, in drawing order (0 first), telling listeners of changes.
package com.iver.cit.gvsig.fmap.layers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FLayers {
	private final List<FLayer> layers = new ArrayList<>();
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

	public synchronized int getLayersCount() { return layers.size(); }
	public synchronized FLayer getLayer(int i) { return layers.get(i); }

	/** The first layer of that name, null if none. */
	public synchronized FLayer getLayer(String name) {
		for (FLayer l : layers)
			if (name.equals(l.getName())) return l;
		return null;
	}

	public void addLayer(FLayer layer) {
		synchronized (this) { layers.add(layer); }
		fireChanged();
	}

	public void removeLayer(FLayer layer) {
		synchronized (this) { layers.remove(layer); }
		fireChanged();
	}

	/** Moves the layer at index from to index to (the same indexes as getLayer). */
	public void moveTo(int from, int to) {
		synchronized (this) { layers.add(to, layers.remove(from)); }
		fireChanged();
	}

	public void addChangeListener(ChangeListener l) { listeners.add(l); }

	public void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners) l.stateChanged(e);
	}
}
