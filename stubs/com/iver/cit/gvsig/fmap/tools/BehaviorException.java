// Stand-in for gvSIG 1.x (not gvSIG): a map tool failed.
package com.iver.cit.gvsig.fmap.tools;

public class BehaviorException extends Exception {

	public BehaviorException(String message) { super(message); }
}
