// Stand-in for gvSIG 1.x (not gvSIG): a window's content (a Swing component) with its window data.
package com.iver.andami.ui.mdiManager;

public interface IWindow {
	WindowInfo getWindowInfo();
}
