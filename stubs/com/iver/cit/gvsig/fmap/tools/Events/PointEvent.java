// Stand-in for gvSIG 1.x (not gvSIG): a click, at a map point.
package com.iver.cit.gvsig.fmap.tools.Events;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class PointEvent {
	private final Point2D point;
	private final MouseEvent event;

	public PointEvent(Point2D point, MouseEvent event) {
		this.point = point;
		this.event = event;
	}

	/** The map point clicked. */
	public Point2D getPoint() { return point; }
	public MouseEvent getEvent() { return event; }
}
