package com.ibm.evo.tasks;

/** Thrown inside a task once the user has cancelled it. */
public class TaskCancelledException extends Exception {
	private static final long serialVersionUID = 1L;

	public TaskCancelledException() {
		super("Task cancelled");
	}
}
