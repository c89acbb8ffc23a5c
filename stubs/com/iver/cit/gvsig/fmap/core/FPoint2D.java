// Stand-in for gvSIG 1.x (not gvSIG): a point shape.
package com.iver.cit.gvsig.fmap.core;

public class FPoint2D extends FPathShape {
	private final double x, y;

	public FPoint2D(double x, double y) {
		super(POINT, new java.awt.geom.Path2D.Double());
		moveTo(x, y);
		this.x = x;
		this.y = y;
	}

	public double getX() { return x; }
	public double getY() { return y; }
}
