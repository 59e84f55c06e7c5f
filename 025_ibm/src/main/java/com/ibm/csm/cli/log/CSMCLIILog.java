/*
 * Declares the logging contract of the command line. entry and exit record the calling object and
 * method, optionally with parameters or a return value, and exception records a throwable. trace,
 * debug, fatal, error, warning, info and message write a record named by a source ID, some with
 * extra data or inserts. The is methods report whether each kind of record is enabled.
 */
package com.ibm.csm.cli.log;

/**
 * The log of the copy-services command line: trace (entry, exit, text, exception) and message
 * records of the calling object and method, and the level checks.
 */
public interface CSMCLIILog {

    void entry(Object obj, String methodName);

    void entry(Object obj, String methodName, String parameter1);

    void entry(Object obj, String methodName, Object[] params);

    void exit(Object obj, String methodName);

    void exit(Object obj, String methodName, Object returnCode);

    void exception(Object obj, String methodName, Throwable exception_details);

    void trace(Object obj, String methodName, String sourceID);

    void trace(Object obj, String methodName, String text, String[] data);

    void debug(Object obj, String methodName, String sourceID);

    void fatal(Object obj, String methodName, String sourceID);

    void error(Object obj, String methodName, String sourceID);

    void warning(Object obj, String methodName, String sourceID);

    void info(Object obj, String methodName, String sourceID);

    void message(Object obj, String methodName, String sourceID);

    void message(Object obj, String methodName, String sourceID, String[] inserts);

    boolean isLogging();

    boolean isDebug();

    boolean isTrace();

    boolean isFatal();

    boolean isError();

    boolean isInfo();

    boolean isEntryExit();
}
