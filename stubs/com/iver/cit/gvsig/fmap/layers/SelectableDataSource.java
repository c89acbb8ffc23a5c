// Stand-in for gvSIG 1.x (not gvSIG): a layer's records, read from its driver's table model.
package com.iver.cit.gvsig.fmap.layers;

import com.hardcode.gdbms.engine.data.DataSource;
import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;

import javax.swing.table.DefaultTableModel;

public class SelectableDataSource implements DataSource {
	private final DefaultTableModel model;

	public SelectableDataSource(DefaultTableModel model) {
		this.model = model;
	}

	/**
	 * In this stub, start and stop do nothing, so reads work without them, unlike the gdbms
	 * DataSource, whose start opens the source and whose stop closes it.
	 */
	public void start() { }
	public void stop() { }

	public String[] getFieldNames() {
		String[] r = new String[getFieldCount()];
		for (int i = 0; i < r.length; i++) r[i] = getFieldName(i);
		return r;
	}

	public String getFieldName(int field) { return model.getColumnName(field); }
	public int getFieldCount() { return model.getColumnCount(); }

	public int getFieldIndexByName(String name) {
		for (int i = 0; i < getFieldCount(); i++)
			if (getFieldName(i).equals(name)) return i;
		for (int i = 0; i < getFieldCount(); i++)
			if (getFieldName(i).equalsIgnoreCase(name)) return i;
		return -1;
	}

	public long getRowCount() { return model.getRowCount(); }

	/** The cell's value; a missing cell is a null value (prints ""). */
	public Value getFieldValue(long row, int field) {
		return ValueFactory.createValue(row < model.getRowCount() ? model.getValueAt((int) row, field) : null);
	}

	public Value[] getRow(long row) {
		Value[] r = new Value[getFieldCount()];
		for (int i = 0; i < r.length; i++) r[i] = getFieldValue(row, i);
		return r;
	}
}
