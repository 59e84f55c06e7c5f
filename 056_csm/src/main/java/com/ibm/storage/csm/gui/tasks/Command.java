package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.results.CmdResult;

/**
 * A Command is a type of task that executes and returns
 * without any recurrance.
 */
public abstract class Command extends Task {
	/**
	 * This wraps doWork, setting the state correctly
	 */
	public void work() {
		// The state becomes COMPLETED even when doWork only recorded failures as results or
		// exceptions. It stays RUNNING only if doWork throws.
		logger.entry("run", "Starting...");
		setState(TaskState.RUNNING);
		doWork();
		setState(TaskState.COMPLETED);
		logger.exit("run", "Finished.", null);
	}

	/**
	 * Null results are ignored. Otherwise the result goes to the user, when there is one, and to
	 * this task.
	 */
	protected void addResult(CmdResult result) {
		if(result == null) {
			return;
		}
		if(user != null) {
			user.addResult(result);
		}
		super.addResult(result);
	}

    public void shutDown() {
    }
}
