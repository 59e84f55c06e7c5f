package com.ibm.storage.ess.logging;

/**
 * Decides, per LogEntry, whether a Logger passes the entry on to its handlers.
 */
public interface Filter {

	/**
	 * @param le the LogEntry to test
	 * @return true if the entry is to be logged
	 */
	boolean isLoggable(LogEntry le);
}
