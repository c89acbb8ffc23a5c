// Stand-in for gvSIG 1.x (not gvSIG): base class of a gvSIG extension.
package com.iver.andami.plugins;

public abstract class Extension {
	public abstract void initialize();

	public void postInitialize() {
	}

	public abstract void execute(String actionCommand);

	public abstract boolean isEnabled();

	public abstract boolean isVisible();

	public void terminate() {
	}
}
