// Stand-in for gvSIG 1.x (not gvSIG): a drag gives the listener the map rectangle.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.RectangleListener;

import java.awt.Cursor;

public class RectangleBehavior extends Behavior {
	private final RectangleListener listener;

	public RectangleBehavior(RectangleListener listener) { this.listener = listener; }

	public RectangleListener getListener() { return listener; }
	public Cursor getCursor() { return listener.getCursor(); }

	public void drag(RectangleEvent e) throws BehaviorException {
		listener.rectangle(e);
	}
}
