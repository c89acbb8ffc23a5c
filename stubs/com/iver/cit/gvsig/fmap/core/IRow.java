// Stand-in for gvSIG 1.x (not gvSIG): one record of a layer: its values and id.
package com.iver.cit.gvsig.fmap.core;

import com.hardcode.gdbms.engine.values.Value;

public interface IRow {
	Value[] getAttributes();

	String getID();
}
