package com.ibm.storage.console.ess.longrunningtask;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * LongRunningTaskThreadGroup class.<br>
 * <br>
 */
public class LongRunningTaskThreadGroup extends ThreadGroup {

	/**
	 * Constructs a <code>LongRunningTaskThreadGroup</code>.
	 * @param parent ThreadGroup
	 * @param name String
	 */
	public LongRunningTaskThreadGroup(ThreadGroup parent, String name) {
		// The group name is the user name; LongRunningTaskRepository finds existing groups by it.
		super(parent, name);
	}

    /**
    * Handles uncaught thread exceptions.
    * @param thread Thread
    * @param ex Throwable
    */
	public void uncaughtException(Thread thread, Throwable ex) {
		// Uncaught exceptions from threads in this group are only logged as FATAL_ERROR. Nothing
		// is rethrown and no task status changes here.
		String method_name = "uncaughtException";
		LogUtilities.log(this, method_name, "");

		LogUtilities.logUnexpectedError(this, method_name, "uncaughtException", ex);


		ConsoleException exception = new ConsoleException(EssConsoleMessageConstants.FATAL_ERROR, "uncaughtException "+ex+" from thread " + thread);
		LogUtilities.logError(this, method_name, exception);

	}

}
