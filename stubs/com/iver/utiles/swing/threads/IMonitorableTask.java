// Stand-in for gvSIG 1.x (not gvSIG): a long task whose progress can be followed and cancelled.
package com.iver.utiles.swing.threads;

public interface IMonitorableTask {
	int getInitialStep();
	int getFinishStep();
	int getCurrentStep();
	String getStatusMessage();
	String getNote();
	void cancel();
	void run() throws Exception;
	boolean isDefined();
	boolean isCanceled();
	boolean isFinished();
	void finished();
}
