// Stand-in for gvSIG 1.x (not gvSIG): a driver that reads its shapes from a file.
package com.iver.cit.gvsig.fmap.drivers;

import java.io.File;
import java.io.IOException;

public interface VectorialFileDriver extends VectorialDriver {
	/** Reads the file; a missing or bad file throws. */
	void open(File file) throws IOException;
}
