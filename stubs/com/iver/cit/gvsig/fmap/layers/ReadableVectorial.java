// Stand-in for gvSIG 1.x (not gvSIG): a layer's source: its driver's shapes and records.
package com.iver.cit.gvsig.fmap.layers;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.drivers.VectorialDriver;

import java.awt.geom.Rectangle2D;

public class ReadableVectorial {
	private final VectorialDriver driver;

	public ReadableVectorial(VectorialDriver driver) {
		this.driver = driver;
	}

	public VectorialDriver getDriver() { return driver; }
	public void start() { }
	public void stop() { }
	public int getShapeType() { return driver.getShapeType(); }
	public int getShapeCount() { return driver.getShapeCount(); }
	public IGeometry getShape(int i) { return driver.getShape(i); }
	public SelectableDataSource getRecordset() { return new SelectableDataSource(driver.getTableModel()); }

	/** Record i: its values, its id the index as text. */
	public IRow getFeature(final int i) {
		final Value[] values = getRecordset().getRow(i);
		return new IRow() {
			public Value[] getAttributes() { return values; }
			public String getID() { return String.valueOf(i); }
		};
	}

	/** Union of the shapes' bounds, null with no shapes. */
	public Rectangle2D getFullExtent() {
		Rectangle2D r = null;
		for (int i = 0; i < getShapeCount(); i++) {
			IGeometry g = getShape(i);
			if (g == null) continue;
			if (r == null) r = (Rectangle2D) g.getBounds2D().clone();
			else r.add(g.getBounds2D());
		}
		return r;
	}
}
