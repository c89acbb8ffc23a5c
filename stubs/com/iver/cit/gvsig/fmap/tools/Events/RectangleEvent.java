// Stand-in for gvSIG 1.x (not gvSIG): a drag, over a map rectangle.
package com.iver.cit.gvsig.fmap.tools.Events;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class RectangleEvent {
	private final Rectangle2D world;
	private final MouseEvent event;

	public RectangleEvent(Rectangle2D world, MouseEvent event) {
		this.world = world;
		this.event = event;
	}

	public Rectangle2D getWorldCoordRect() { return world; }
	public MouseEvent getEvent() { return event; }
}
