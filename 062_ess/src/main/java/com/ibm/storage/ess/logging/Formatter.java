package com.ibm.storage.ess.logging;

/**
 * Turns a LogEntry into the FormattedLogEntry that a Handler writes out.
 * @see com.ibm.storage.ess.logging.SimpleFormatter
 * @see com.ibm.storage.ess.logging.SimpleBinaryFormatter
 */
public interface Formatter {

	/**
	 * Formats a LogEntry.
	 * @param le the LogEntry to format
	 * @return the formatted entry
	 */
	FormattedLogEntry format(LogEntry le);
}
