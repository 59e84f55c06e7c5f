package com.ibm.storage.ess.logging;

/**
 * This class provides binary logger functionality.  SimpleBinaryFormatter is
 * not typically cofigured with any of the binary handlers, but serves as a
 * sample which shows how Formatter implementations may be implemented to handle
 * contents of a LogEntry.
 */
public class SimpleBinaryFormatter implements Formatter {
    /**
     * Formats a LogEntry object.  This method returns a FormattedLogEntry
     * object which represents the LogEntry in the caller-specified format.
     * @param le is the LogEntry to format.
     * @return formatted log entry.
     */
    public FormattedLogEntry format(LogEntry le) {
        // Keeps no state of its own; each call wraps the given entry in a new
        // BinaryFormattedLogEntry.
        return new BinaryFormattedLogEntry(le);
    }
}
