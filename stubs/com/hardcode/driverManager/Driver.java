// Stand-in for gvSIG 1.x (not gvSIG): a data driver.
package com.hardcode.driverManager;

public interface Driver {
	String getName();
}
