// Stand-in for gvSIG 1.x (not gvSIG): makes vector layers from a file driver or a memory driver.
package com.iver.cit.gvsig.fmap.layers;

import com.hardcode.driverManager.DriverManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.drivers.VectorialDriver;
import com.iver.cit.gvsig.fmap.drivers.VectorialFileDriver;

import java.io.File;
import java.io.IOException;

import org.cresques.cts.IProjection;

public class LayerFactory {
	private static final DriverManager dm = new DriverManager();

	public static DriverManager getDM() {
		return dm;
	}

	/** Reads the file with the driver; a missing or bad file throws. */
	public static FLyrVect createLayer(String name, VectorialFileDriver driver, File file, IProjection projection) throws DriverException {
		try {
			driver.open(file);
		} catch (IOException e) {
			throw new DriverException("No se puede leer la capa " + name + " (" + file + "): " + e.getMessage(), e);
		}
		return new FLyrVect(name, new ReadableVectorial(driver), projection);
	}

	/** A layer over the driver's shapes and records as they are now and later. */
	public static FLyrVect createLayer(String name, VectorialDriver driver, IProjection projection) {
		return new FLyrVect(name, new ReadableVectorial(driver), projection);
	}
}
