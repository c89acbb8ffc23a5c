// Stand-in for gvSIG 1.x (not gvSIG): a menu entry, its text a path "A/B/item".
package com.iver.andami.plugins.config.generate;

public class Menu {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
