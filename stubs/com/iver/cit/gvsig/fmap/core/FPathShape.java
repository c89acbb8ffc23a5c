// Stand-in for gvSIG 1.x (not gvSIG): a line, polygon or multipoint shape: a path (multipoint: a zero-length segment per point).
package com.iver.cit.gvsig.fmap.core;

import java.awt.Shape;
import java.awt.geom.Path2D;

public class FPathShape extends Path2D.Double implements FShape {
	private final int type;

	public FPathShape(int type, Shape path) {
		super(path);
		this.type = type;
	}

	public int getShapeType() {
		return type;
	}
}
