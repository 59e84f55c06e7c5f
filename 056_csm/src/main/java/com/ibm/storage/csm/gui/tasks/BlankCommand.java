package com.ibm.storage.csm.gui.tasks;

/**
 * The blank command is a command that does nothing
 */
public class BlankCommand extends Command {
	public BlankCommand() {
	}

	/**
	 * This does nothing
	 */
	public void simulateWork() {
	}
	/**
	 * Returning immediately lets the inherited work() move the state straight from RUNNING to
	 * COMPLETED.
	 */
	public void doWork() {
	}
}
