// Stand-in for gvSIG 1.x (not gvSIG): the windows, as internal frames of one desktop pane.
package com.iver.andami.ui.mdiManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class MDIManager {
	private final JDesktopPane desktop = new JDesktopPane();
	private final Map<IWindow, JInternalFrame> frames = new LinkedHashMap<>();
	/** Open windows, the last activated last. */
	private final List<IWindow> activation = new ArrayList<>();

	public JDesktopPane getDesktop() {
		return desktop;
	}

	/** The window selected last (by addWindow or by the user), null if none is open. */
	public synchronized IWindow getActiveWindow() {
		return activation.isEmpty() ? null : activation.get(activation.size() - 1);
	}

	/** Open windows in the order they were opened. */
	public synchronized IWindow[] getAllWindows() {
		return frames.keySet().toArray(new IWindow[0]);
	}

	/** Shows the window in an internal frame sized from its WindowInfo; an open window is just selected. */
	public synchronized IWindow addWindow(final IWindow w) {
		if (!(w instanceof Component)) throw new IllegalArgumentException("The window is not a Swing component: " + w);
		JInternalFrame f = frames.get(w);
		if (f == null) {
			WindowInfo wi = w.getWindowInfo();
			f = new JInternalFrame(wi.getTitle(), wi.isResizable(), true, wi.isMaximizable(), wi.isIconifiable());
			f.getContentPane().add((Component) w);
			f.setSize(wi.getWidth() > 0 ? wi.getWidth() : 400, wi.getHeight() > 0 ? wi.getHeight() : 300);
			int n = frames.size() % 10;
			f.setLocation(20 * n, 20 * n);
			f.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			f.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameActivated(InternalFrameEvent e) { activate(w); }
				public void internalFrameClosed(InternalFrameEvent e) { forget(w); }
			});
			frames.put(w, f);
			desktop.add(f);
			f.setVisible(true);
		}
		activate(w);
		try {
			f.setIcon(false);
			f.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			// selection refused: the window stays the active one here all the same
		}
		f.toFront();
		return w;
	}

	public synchronized void closeWindow(IWindow w) {
		JInternalFrame f = frames.get(w);
		if (f != null) {
			forget(w);
			f.dispose();
			desktop.remove(f);
			desktop.repaint();
		}
	}

	public synchronized void closeAll() {
		for (IWindow w : getAllWindows()) closeWindow(w);
	}

	private synchronized void activate(IWindow w) {
		if (frames.containsKey(w)) {
			activation.remove(w);
			activation.add(w);
		}
	}

	private synchronized void forget(IWindow w) {
		frames.remove(w);
		activation.remove(w);
	}
}
