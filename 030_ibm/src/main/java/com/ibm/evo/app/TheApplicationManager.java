/*
 * Holds the one application-wide manager and forwards the lifecycle calls to whatever behaviour
 * has been installed. A missing behaviour is treated as a stopped application that ignores start
 * and stop.
 */
package com.ibm.evo.app;

/**
 * The one application manager of the web application: the context listener gives it the
 * application's behaviour, then starts and stops it through it.
 */
public class TheApplicationManager implements IService {

	private static final TheApplicationManager THE_MANAGER = new TheApplicationManager();

	private IApplicationManager behavior;

	private TheApplicationManager() {
	}

	public static TheApplicationManager getTheManager() {
		return THE_MANAGER;
	}

	public synchronized void setBehavior(IApplicationManager behavior) {
		this.behavior = behavior;
	}

	public synchronized IApplicationManager getBehavior() {
		return behavior;
	}

	public void startup() {
		// Read once through the synchronized getter, so the null check and the call use the same
		// object even if setBehavior runs in between.
		IApplicationManager b = getBehavior();
		if (b != null) {
			b.startup();
		}
	}

	public void shutdown() {
		IApplicationManager b = getBehavior();
		if (b != null) {
			b.shutdown();
		}
	}

	public boolean isShuttingDown() {
		IApplicationManager b = getBehavior();
		return b != null && b.isShuttingDown();
	}

	public void waitUntilStarted() throws InterruptedException {
		IApplicationManager b = getBehavior();
		if (b != null) {
			b.waitUntilStarted();
		}
	}

	public IApplicationManager.ApplicationState getState() {
		IApplicationManager b = getBehavior();
		// Without a behaviour, the state reads as Stopped.
		return b == null ? IApplicationManager.ApplicationState.Stopped : b.getState();
	}
}
