// Stand-in for gvSIG 1.x (not gvSIG): a raster layer over an image file (kept, not read or drawn).
package org.gvsig.fmap.raster.layers;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.layers.FLayer;

import java.io.File;
import java.io.FileNotFoundException;

import org.cresques.cts.IProjection;

public class FLyrRasterSE extends FLayer {
	private File file;


	/** A layer for an existing file; a missing file throws. Its full extent is unknown (null). */
	public static FLyrRasterSE createLayer(String name, File file, IProjection projection) throws DriverException {
		if (!file.isFile()) throw new DriverException("No existe el fichero " + file, new FileNotFoundException(file.getPath()));
		FLyrRasterSE l = new FLyrRasterSE();
		l.file = file;
		l.setName(name);
		l.setProjection(projection);
		return l;
	}
}
