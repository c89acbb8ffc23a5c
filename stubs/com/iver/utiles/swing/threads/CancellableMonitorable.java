// Stand-in for gvSIG 1.x (not gvSIG): progress steps of a task, and its cancel flag.
package com.iver.utiles.swing.threads;

public interface CancellableMonitorable {
	void setInitialStep(int step);
	int getInitialStep();
	void setFinalStep(int step);
	int getFinalStep();
	void setCurrentStep(int step);
	int getCurrentStep();
	void reportStep();
	void setDeterminatedProcess(boolean determinated);
	boolean isDeterminatedProcess();
	boolean isCanceled();
}
