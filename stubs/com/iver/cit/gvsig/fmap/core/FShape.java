// Stand-in for gvSIG 1.x (not gvSIG): a shape, with gvSIG's shape type codes.
package com.iver.cit.gvsig.fmap.core;

import java.awt.Shape;

public interface FShape extends Shape {
	int NULL = 0, POINT = 1, LINE = 2, POLYGON = 4, TEXT = 8, MULTI = 16, MULTIPOINT = 32;

	int getShapeType();
}
