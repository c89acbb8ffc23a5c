// Stand-in for gvSIG 1.x (not gvSIG): a geometry made of one shape.
package com.iver.cit.gvsig.fmap.core;

import java.awt.geom.Rectangle2D;

/**
 * Only the bounds decide intersects here, while gvSIG tests the shape itself.
 */
public class FGeometry implements IGeometry {
	private final FShape shape;

	public FGeometry(FShape shape) {
		this.shape = shape;
	}

	public int getGeometryType() { return shape.getShapeType(); }
	public Rectangle2D getBounds2D() { return shape.getBounds2D(); }
	public FShape getInternalShape() { return shape; }

	public boolean intersects(Rectangle2D r) {
		Rectangle2D b = getBounds2D();
		return b.getMinX() <= r.getMaxX() && b.getMaxX() >= r.getMinX() && b.getMinY() <= r.getMaxY() && b.getMaxY() >= r.getMinY();
	}
}
