/*
 * Declares the logging calls the components use. There is entry and exit tracing around methods,
 * exception and text trace, levelled text from debug to fatal, and keyed messages built from a key
 * and inserts or from a CmdResult. Every call takes the logging object and a class-and-method
 * name, as in exception(pool, "addWork", e), so output can be tied to its source. The is-methods
 * report which kinds of output are enabled, so a caller can test before building costly text.
 */
package com.ibm.csm.log;

import com.ibm.csm.common.results.CmdResult;

/**
 * The logging interface of the replication manager's components: trace (entry, exit, exception,
 * text at debug, info, warning, error and fatal levels) and messages by key.
 */
public interface ILog {

    /**
     * Marks entry to the named method. The other overloads add a title or the parameter values to
     * record.
     */
    void entry(Object owner, String classAndMethodName);

    void entry(Object owner, String classAndMethodName, String title);

    void entry(Object owner, String classAndMethodName, Object[] params);

    void exit(Object owner, String classAndMethodName);

    /**
     * Marks exit, and the overload with an object records the value returned.
     */
    void exit(Object owner, String classAndMethodName, Object object);

    void exception(Object owner, String classAndMethodName, Throwable t);

    void trace(Object owner, String classAndMethodName, String text);

    /**
     * moreLines are extra lines logged after the main text. The error and info overloads with
     * moreLines take them the same way.
     */
    void trace(Object owner, String classAndMethodName, String text, String[] moreLines);

    void debug(Object owner, String classAndMethodName, String text);

    void fatal(Object owner, String classAndMethodName, String text);

    void error(Object owner, String classAndMethodName, String text);

    void error(Object owner, String classAndMethodName, String text, String[] moreLines);

    void warning(Object owner, String classAndMethodName, String text);

    void info(Object owner, String classAndMethodName, String text);

    void info(Object owner, String classAndMethodName, String text, String[] moreLines);

    void message(Object owner, String classAndMethodName, String msgKey);

    /**
     * inserts fill the placeholders of the message that msgKey names.
     */
    void message(Object owner, String classAndMethodName, String msgKey, String[] inserts);

    /**
     * Logs the message a result carries, taken from its key and inserts.
     */
    void message(Object owner, String classAndMethodName, CmdResult result);

    /**
     * Reports whether logging is on at all; the other is-methods each report one kind of output.
     */
    boolean isLogging();

    boolean isDebug();

    boolean isTrace();

    boolean isFatal();

    boolean isWarning();

    boolean isError();

    boolean isInfo();

    boolean isEntryExit();
}
