// Stand-in for gvSIG 1.x (not gvSIG): gives a new driver by name ("gvSIG shp driver", "Memory driver").
package com.hardcode.driverManager;

import com.iver.cit.gvsig.fmap.drivers.ConcreteMemoryDriver;
import com.iver.cit.gvsig.fmap.drivers.shp.IndexedShpDriver;

public class DriverManager {
	/** A new driver; an unknown name throws IllegalArgumentException. */
	public Driver getDriver(String name) {
		if (IndexedShpDriver.NAME.equals(name)) return new IndexedShpDriver();
		if (ConcreteMemoryDriver.NAME.equals(name)) return new ConcreteMemoryDriver();
		throw new IllegalArgumentException("Driver desconocido: " + name);
	}
}
