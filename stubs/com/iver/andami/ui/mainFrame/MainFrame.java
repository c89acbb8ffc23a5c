// Stand-in for gvSIG 1.x (not gvSIG): the main frame, a menu bar over the windows' desktop.
package com.iver.andami.ui.mainFrame;

import com.iver.andami.plugins.Extension;
import com.iver.andami.plugins.config.generate.Menu;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class MainFrame extends JFrame {

	public MainFrame(JDesktopPane desktop) {
		super("gvSIG (stand-in)");
		setJMenuBar(new JMenuBar());
		getContentPane().add(desktop);
		setSize(1000, 700);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Puts an item at the menu's path "A/B/item" (menus made as needed) that runs the listener. */
	public void addMenu(Menu menu, ActionListener listener, ClassLoader loader) {
		String[] path = menu.getText().split("/");
		JMenu parent = null;
		for (int i = 0; i < Math.max(1, path.length - 1); i++) {
			JMenu m = (JMenu) find(parent, path[i], true);
			if (m == null) {
				m = new JMenu(path[i]);
				if (parent == null) getJMenuBar().add(m);
				else parent.add(m);
			}
			parent = m;
		}
		final JMenuItem item = new JMenuItem(path[path.length - 1]);
		item.addActionListener(listener);
		parent.add(item);
		if (listener instanceof Extension) {
			// An extension's own control: shown while its isVisible() holds, checked as the menu opens.
			final Extension ext = (Extension) listener;
			parent.addMenuListener(new MenuListener() {
				public void menuSelected(MenuEvent e) {
					item.setVisible(ext.isVisible());
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});
		}
		getJMenuBar().revalidate();
	}

	/** The item at path "A/B/item", null if none (for hosts and tests). */
	public JMenuItem getMenuItem(String path) {
		String[] p = path.split("/");
		JMenu parent = null;
		for (int i = 0; i < p.length - 1 && (i == 0 || parent != null); i++)
			parent = (JMenu) find(parent, p[i], true);
		return parent == null ? null : (JMenuItem) find(parent, p[p.length - 1], false);
	}

	private Component find(JMenu parent, String text, boolean menu) {
		Component[] cs = parent == null ? getJMenuBar().getComponents() : parent.getMenuComponents();
		for (Component c : cs)
			if (c instanceof JMenuItem && (!menu || c instanceof JMenu) && text.equals(((JMenuItem) c).getText())) return c;
		return null;
	}
}
