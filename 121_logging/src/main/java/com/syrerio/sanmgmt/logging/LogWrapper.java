/*
 * Sends trace records to the trace logger given by setLoggers. While that logger is null, the
 * records go to standard output instead, and only when debug is on. Once a logger is set, each
 * method checks its isLogging flag. A disabled logger therefore drops the records rather than
 * falling back to standard output.
 */
package com.syrerio.sanmgmt.logging;

/**
 * Trace of the logging toolkit itself. Until LogManagerFactory hands it its loggers, records are
 * printed to standard output when -Dtsnm.logDebug=true.
 */
public class LogWrapper {
    private ILogger traceLogger = null;
    private ILogger msgLogger = null;

    /**
     * Passing null as traceLogger brings back the standard output fallback.
     */
    public void setLoggers(ILogger traceLogger, ILogger msgLogger) {
        this.traceLogger = traceLogger;
        this.msgLogger = msgLogger;
    }

    public void trace_entry(String className, String methodName) {
        if (traceLogger != null) {
            if (traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        } else if (LogManagerFactory.debug()) {
            System.out.println(className + "." + methodName + " entry");
        }
    }

    public void trace_exit(String className, String methodName) {
        if (traceLogger != null) {
            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        } else if (LogManagerFactory.debug()) {
            System.out.println(className + "." + methodName + " exit");
        }
    }

    /**
     * Each insert is appended to the text with a space before it.
     */
    public void trace_text(long type, String className, String methodName, String text, Object... inserts) {
        if (traceLogger != null) {
            if (traceLogger.isLogging())
                traceLogger.text(type, className, methodName, text + join(inserts));
        } else if (LogManagerFactory.debug()) {
            System.out.println(className + "." + methodName + " " + text + join(inserts));
        }
    }

    /**
     * For example, the text "opened" with inserts {"a", 3} becomes "opened a 3". Null or empty
     * inserts add nothing.
     */
    private static String join(Object[] inserts) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; inserts != null && i < inserts.length; i++) {
            sb.append(' ').append(inserts[i]);
        }
        return sb.toString();
    }
}
