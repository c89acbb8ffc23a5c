// Stand-in for gvSIG 1.x (not gvSIG): a driver could not reach its data.
package com.iver.cit.gvsig.fmap.drivers;

public class DriverIOException extends Exception {

	public DriverIOException(String message) { super(message); }
	public DriverIOException(String message, Throwable cause) { super(message, cause); }
}
