// Stand-in for gvSIG 1.x (not gvSIG): plain progress steps and cancel flag.
package com.iver.utiles.swing.threads;

public class DefaultCancellableMonitorable implements CancellableMonitorable {
	private int initial, last, current;
	private boolean determinated, canceled;

	public void setInitialStep(int step) { initial = step; }
	public int getInitialStep() { return initial; }
	public void setFinalStep(int step) { last = step; }
	public int getFinalStep() { return last; }
	public void setCurrentStep(int step) { current = step; }
	public int getCurrentStep() { return current; }
	public void reportStep() { }
	public void setDeterminatedProcess(boolean d) { determinated = d; }
	public boolean isDeterminatedProcess() { return determinated; }
	public void setCanceled(boolean c) { canceled = c; }
	public boolean isCanceled() { return canceled; }
}
