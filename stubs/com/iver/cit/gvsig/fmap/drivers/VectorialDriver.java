// Stand-in for gvSIG 1.x (not gvSIG): a driver of shapes with their records (a table model).
package com.iver.cit.gvsig.fmap.drivers;

import com.hardcode.driverManager.Driver;
import com.iver.cit.gvsig.fmap.core.IGeometry;

import javax.swing.table.DefaultTableModel;

public interface VectorialDriver extends Driver {
	/** gvSIG's code: FShape.POINT, LINE, POLYGON, MULTIPOINT... */
	int getShapeType();
	int getShapeCount();
	/** The shape of record i, null for a null shape. */
	IGeometry getShape(int i);
	/** The records: column identifiers are the field names, cells Values. */
	DefaultTableModel getTableModel();
}
