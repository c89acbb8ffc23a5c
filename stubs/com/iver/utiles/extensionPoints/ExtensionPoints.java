// Stand-in for gvSIG 1.x (not gvSIG): the extension points by name.
package com.iver.utiles.extensionPoints;

import java.util.TreeMap;

public class ExtensionPoints extends TreeMap<String, ExtensionPoint> {

	public void add(String extensionPoint, String name, Object classOrObject) {
		computeIfAbsent(extensionPoint, ExtensionPoint::new).put(name, classOrObject);
	}
}
