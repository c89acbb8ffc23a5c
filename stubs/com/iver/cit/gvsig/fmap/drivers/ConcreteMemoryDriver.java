// Stand-in for gvSIG 1.x (not gvSIG): shapes and records kept in memory.
package com.iver.cit.gvsig.fmap.drivers;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.cit.gvsig.fmap.core.FShape;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.ShapeFactory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class ConcreteMemoryDriver implements VectorialDriver {
	public static final String NAME = "Memory driver";
	private int shapeType = FShape.NULL;
	private final List<IGeometry> shapes = new ArrayList<>();
	private final DefaultTableModel model = new DefaultTableModel();

	public String getName() { return NAME; }
	public int getShapeType() { return shapeType; }
	public void setShapeType(int shapeType) { this.shapeType = shapeType; }
	public synchronized int getShapeCount() { return shapes.size(); }
	public synchronized IGeometry getShape(int i) { return shapes.get(i); }
	public DefaultTableModel getTableModel() { return model; }

	public void addShape(FShape shape, Value[] values) {
		addGeometry(shape == null ? null : ShapeFactory.createGeometry(shape), values);
	}

	/** Adds a record: its geometry and its values (fewer than the columns: the rest null). */
	public synchronized void addGeometry(IGeometry geometry, Value[] values) {
		shapes.add(geometry);
		model.addRow(values);
	}
}
