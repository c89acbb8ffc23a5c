// Stand-in for gvSIG 1.x (not gvSIG): a table of values (a layer's records).
package com.hardcode.gdbms.engine.data;

import com.hardcode.gdbms.engine.values.Value;

public interface DataSource {
	void start();
	void stop();
	String[] getFieldNames();
	String getFieldName(int field);
	int getFieldCount();
	/** Index of the field (exact name, else ignoring case), -1 if none. */
	int getFieldIndexByName(String name);
	long getRowCount();
	Value getFieldValue(long row, int field);
	Value[] getRow(long row);
}
