// Stand-in for gvSIG 1.x (not gvSIG): a click gives the listener the map point.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.PointListener;

import java.awt.Cursor;

public class PointBehavior extends Behavior {
	private final PointListener listener;

	public PointBehavior(PointListener listener) { this.listener = listener; }

	public PointListener getListener() { return listener; }
	public Cursor getCursor() { return listener.getCursor(); }

	public void click(PointEvent e, boolean doubleClick) throws BehaviorException {
		listener.point(e);
		if (doubleClick) listener.pointDoubleClick(e);
	}
}
