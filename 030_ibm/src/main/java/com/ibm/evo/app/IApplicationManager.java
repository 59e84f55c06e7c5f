package com.ibm.evo.app;

/** The application's own start and stop, to which TheApplicationManager hands on. */
public interface IApplicationManager extends IService {

	enum ApplicationState {
		Starting, Started, Stopping, Stopped
	}

	/** Blocks until startup has finished. */
	void waitUntilStarted() throws InterruptedException;

	ApplicationState getState();

	boolean isShuttingDown();
}
