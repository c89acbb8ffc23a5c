// Stand-in for gvSIG 1.x (not gvSIG): told of clicks.
package com.iver.cit.gvsig.fmap.tools.Listeners;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;

import java.awt.Cursor;

public interface PointListener {
	void point(PointEvent event) throws BehaviorException;
	void pointDoubleClick(PointEvent event) throws BehaviorException;
	Cursor getCursor();
	boolean cancelDrawing();
}
