// Stand-in for gvSIG 1.x (not gvSIG): a layer's data could not be read.
package com.iver.cit.gvsig.fmap;

public class DriverException extends Exception {

	public DriverException() { }
	public DriverException(String message) { super(message); }
	public DriverException(Throwable cause) { super(cause); }
	public DriverException(String message, Throwable cause) { super(message, cause); }
}
