package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Stand-in for the RAS toolkit: trace logger. An event of type t is written when logging is on
 * and t shares a bit with the trace mask.
 */
public class RASTraceLogger extends RASLogger implements RASITraceLogger {

    private long traceMask;

    public RASTraceLogger(String name) {
        super(name);
    }

    public long getTraceMask() { return traceMask; }
    public void setTraceMask(long traceMask) { this.traceMask = traceMask; }

    public boolean isLoggable(long type) {
        return isLogging() && (traceMask & type) != 0;
    }

    public void entry(long type, Object source, String method) {
        log(type, source, method, "Entry");
    }

    public void entry(long type, Object source, String method, Object parm) {
        log(type, source, method, "Entry " + text(parm));
    }

    public void exit(long type, Object source, String method) {
        log(type, source, method, "Exit");
    }

    public void exit(long type, Object source, String method, Object result) {
        log(type, source, method, "Exit " + text(result));
    }

    public void exception(long type, Object source, String method, Throwable t) {
        if (!isLoggable(type)) return;
        StringWriter sw = new StringWriter();
        if (t != null) t.printStackTrace(new PrintWriter(sw));
        log(type, source, method, "Exception " + sw);
    }

    public void trace(long type, Object source, String method, String text) {
        log(type, source, method, text);
    }

    public void trace(long type, Object source, String method, String text, Object parm) {
        log(type, source, method, text + " " + text(parm));
    }

    private void log(long type, Object source, String method, String text) {
        if (isLoggable(type)) {
            publish(new RASTraceEvent(type, getName(), nameOf(source), method, text));
        }
    }

    private static String text(Object o) {
        if (o instanceof Object[]) return Arrays.deepToString((Object[]) o);
        return String.valueOf(o);
    }
}
