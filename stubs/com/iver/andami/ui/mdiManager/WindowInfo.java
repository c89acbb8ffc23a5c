// Stand-in for gvSIG 1.x (not gvSIG): a window's flags, size and title.
package com.iver.andami.ui.mdiManager;

public class WindowInfo {
	public static final int RESIZABLE = 1, MAXIMIZABLE = 2, ICONIFIABLE = 4, MODALDIALOG = 8, MODELESSDIALOG = 16, PALETTE = 32;
	private final int flags;
	private int width = -1, height = -1;
	private String title = "";

	public WindowInfo(int flags) {
		this.flags = flags;
	}

	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public boolean isResizable() { return (flags & RESIZABLE) != 0; }
	public boolean isMaximizable() { return (flags & MAXIMIZABLE) != 0; }
	public boolean isIconifiable() { return (flags & ICONIFIABLE) != 0; }
}
