// Stand-in for gvSIG 1.x (not gvSIG): a geometry of a layer.
package com.iver.cit.gvsig.fmap.core;

import java.awt.geom.Rectangle2D;

public interface IGeometry {
	int getGeometryType();

	Rectangle2D getBounds2D();

	FShape getInternalShape();

	/** Whether the geometry's bounds meet the rectangle (edges included). */
	boolean intersects(Rectangle2D r);
}
