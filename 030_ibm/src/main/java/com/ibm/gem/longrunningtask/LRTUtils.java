package com.ibm.gem.longrunningtask;

import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;

/**
 * Links the NI layer's errors to the long running task that meets them: a task registers itself
 * on the thread it runs on, and an error set on that thread goes to the task.
 */
public class LRTUtils {

	private static final ThreadLocal<BaseTask> CURRENT = new ThreadLocal<BaseTask>();

	private LRTUtils() {
	}

	public static void registerTask(BaseTask task) {
		CURRENT.set(task);
	}

	public static BaseTask getTask() {
		return CURRENT.get();
	}

	/** Hands the error to the task running on this thread, if any. */
	public static void setLRTException(InternalException exception) {
		BaseTask task = CURRENT.get();
		if (task != null && exception != null) {
			task.setLongRunningTaskException(exception);
		}
	}
}
