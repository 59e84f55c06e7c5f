package com.ibm.storage.csm.gui.tasks;

/**
 * A daemon is a type of task that executes and then
 * sleeps for a period of time before executing again.
 */
public abstract class Daemon extends Task {
	/**
	 * Pause between passes of doWork.
	 */
	private long delay;
	private volatile boolean okToDie = false;

	public Daemon(long delay) {
		this.delay = delay;
	}

	/**
	 * Repeats doWork followed by a pause until shutDown is called. A shutdown takes effect only
	 * after the current pass and pause end.
	 */
	public void run() {
		//run until shut down
		while(!okToDie) {
			//do work
			doWork();

			//sleep for the requested interval
			synchronized(this) {
				try {
					// Any exception during the pause, including an interrupt, is ignored and the
					// loop continues.
					sleep(delay);
				} catch(Exception ignore) {
				}
			}
		}
	}

	/**
	 * Only sets the flag and does not wake a sleeping pass.
	 */
	public void shutDown() {
		okToDie = true;
	}
}
