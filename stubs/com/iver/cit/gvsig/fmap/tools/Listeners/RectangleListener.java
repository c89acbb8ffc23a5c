// Stand-in for gvSIG 1.x (not gvSIG): told of dragged rectangles.
package com.iver.cit.gvsig.fmap.tools.Listeners;

import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;

import java.awt.Cursor;

public interface RectangleListener {
	void rectangle(RectangleEvent event) throws BehaviorException;
	Cursor getCursor();
	boolean cancelDrawing();
}
