// Stand-in for gvSIG 1.x (not gvSIG): makes geometries.
package com.iver.cit.gvsig.fmap.core;

public class ShapeFactory {
	public static IGeometry createPoint2D(double x, double y) {
		return new FGeometry(new FPoint2D(x, y));
	}

	public static IGeometry createGeometry(FShape shape) {
		return new FGeometry(shape);
	}
}
