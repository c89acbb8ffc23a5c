// Stand-in for gvSIG 1.x (not gvSIG): the program's one set of extension points.
package com.iver.utiles.extensionPoints;

public class ExtensionPointsSingleton extends ExtensionPoints {
	private static final ExtensionPoints instance = new ExtensionPointsSingleton();

	public static ExtensionPoints getInstance() {
		return instance;
	}
}
