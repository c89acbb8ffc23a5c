// Stand-in for gvSIG 1.x (not gvSIG): how a map tool answers the mouse.
package com.iver.cit.gvsig.fmap.tools.Behavior;

import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;

import java.awt.Cursor;

public abstract class Behavior {
	private MapControl mapControl;

	public MapControl getMapControl() { return mapControl; }
	public void setMapControl(MapControl mc) { mapControl = mc; }

	public abstract Cursor getCursor();

	/** A click at a map point (called by the MapControl). */
	public void click(PointEvent e, boolean doubleClick) throws BehaviorException { }

	/** A drag over a map rectangle (called by the MapControl). */
	public void drag(RectangleEvent e) throws BehaviorException { }
}
