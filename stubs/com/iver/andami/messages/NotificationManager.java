// Stand-in for gvSIG 1.x (not gvSIG): error reporting, to standard error.
package com.iver.andami.messages;

public class NotificationManager {
	private static int errorCount;
	private static String lastError;

	public static synchronized void addError(String message, Throwable e) {
		errorCount++;
		lastError = message;
		System.err.println("ERROR: " + message);
		if (e != null) e.printStackTrace();
	}

	public static void addError(Throwable e) {
		addError(String.valueOf(e), e);
	}

	/** Errors reported since the last reset. */
	public static synchronized int getErrorCount() {
		return errorCount;
	}

	/** Message of the last error reported, null if none. */
	public static synchronized String getLastError() {
		return lastError;
	}

	public static synchronized void reset() {
		errorCount = 0;
		lastError = null;
	}
}
