package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: the interface of trace loggers (RASTraceLogger) through which
 * callers write entry, exit, exception and trace events of a type mask.
 */
public interface RASITraceLogger extends RASILogger {
    boolean isLoggable(long type);
    void entry(long type, Object obj, String methodName);
    void entry(long type, Object obj, String methodName, Object parm);
    void exit(long type, Object obj, String methodName);
    void exit(long type, Object obj, String methodName, Object retValue);
    void exception(long type, Object obj, String methodName, Throwable ex);
    void trace(long type, Object obj, String methodName, String text);
}
