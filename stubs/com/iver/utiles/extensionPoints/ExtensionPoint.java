// Stand-in for gvSIG 1.x (not gvSIG): one extension point, names to classes (or objects).
package com.iver.utiles.extensionPoints;

import java.util.LinkedHashMap;

public class ExtensionPoint extends LinkedHashMap<String, Object> {
	private final String name;

	public ExtensionPoint(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A new instance of the class registered under the key (an object registered is given as is). */
	public Object create(String key) throws InstantiationException, IllegalAccessException {
		Object o = get(key);
		if (!(o instanceof Class)) return o;
		try {
			return ((Class<?>) o).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			if (e instanceof IllegalAccessException) throw (IllegalAccessException) e;
			throw (InstantiationException) new InstantiationException(key + ": " + e).initCause(e);
		}
	}
}
