/*
 * Tracing contract keyed by method name, covering debug text, exceptions, entry and exit.
 */
package com.ibm.storage.mdm.console.dm;

public interface DMLogger {
    void logDebug(String methodName, String debug);
    void logDebug(String methodName, Exception exp);
    void logEntry(String methodName);
    void logEntryExit(String methodName);
    void logExit(String methodName);
}
