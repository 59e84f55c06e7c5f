package com.ibm.storage.console.ess.longrunningtask;

/**
 * LongRunningTaskException class.<br>
 * <br>
 */
public class LongRunningTaskException extends Exception {
/**
 * Constructs a <code>LongRunningTaskException</code>.
 * 
 */
public LongRunningTaskException() {
		// Carries no message; run() tells a requested termination from other failures by this type
		// alone.
		super();
	}
}
