// Stand-in for gvSIG 1.x (not gvSIG): a layer with records.
package com.iver.cit.gvsig.fmap.layers.layerOperations;

import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;

public interface AlphanumericData {
	SelectableDataSource getRecordset();
}
