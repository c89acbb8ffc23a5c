// Stand-in for gvSIG 1.x (not gvSIG): the host's services (windows, main frame, texts, tasks).
package com.iver.andami;

import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mainFrame.MainFrame;
import com.iver.andami.ui.mdiManager.MDIManager;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;
import com.iver.utiles.swing.threads.IMonitorableTask;

public class PluginServices {
	private static MDIManager mdi;
	private static MainFrame frame;
	private final ClassLoader loader;

	private PluginServices(ClassLoader loader) {
		this.loader = loader;
	}

	public ClassLoader getClassLoader() {
		return loader;
	}

	public static PluginServices getPluginServices(Object plugin) {
		Class<?> c = plugin instanceof Class ? (Class<?>) plugin : plugin.getClass();
		return new PluginServices(c.getClassLoader());
	}

	/** Windows manager; works without the main frame (its desktop is shown once the frame exists). */
	public static synchronized MDIManager getMDIManager() {
		if (mdi == null) mdi = new MDIManager();
		return mdi;
	}

	/** The main frame, created on first use (not shown: the host calls setVisible). */
	public static synchronized MainFrame getMainFrame() {
		if (frame == null) frame = new MainFrame(getMDIManager().getDesktop());
		return frame;
	}

	/** Translation: the key itself. */
	public static String getText(Object caller, String key) {
		return key;
	}

	/** Runs the task at once, in the calling thread, so its result is there when this returns. */
	public static void cancelableBackgroundExecution(IMonitorableTask task) {
		try {
			// Runs in the calling thread. gvSIG itself runs the task on another thread behind a
			// progress dialog, so the task may still be running when the call returns.
			task.run();
		} catch (Exception e) {
			NotificationManager.addError(String.valueOf(task.getStatusMessage()), e);
		} finally {
			task.finished();
		}
	}

	/** Starts over: disposes the main frame, closes every window, forgets errors and extension points. */
	public static synchronized void reset() {
		if (frame != null) frame.dispose();
		frame = null;
		if (mdi != null) mdi.closeAll();
		mdi = null;
		NotificationManager.reset();
		ExtensionPointsSingleton.getInstance().clear();
	}
}
