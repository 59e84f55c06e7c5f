package com.ibm.evo.tasks;

/** Runs the tasks that users and the system start, and tells its subclass how each run went. */
public interface ITaskManager {
	void restart();

	void onTaskStart(BaseTask task);

	void onTaskFinished(BaseTask task);

	void onTaskCancelled(BaseTask task);

	void onTaskException(BaseTask task);
}
