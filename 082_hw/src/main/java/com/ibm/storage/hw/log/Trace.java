package com.ibm.storage.hw.log;

import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

/**
 * Trace of the hardware layer: entry, exit, text and exception records of its beans, written
 * through one trace logger created on first use. Entry and exit records are of type 4096, as the
 * layer's own detailed trace; exceptions of type 8.
 */
public class Trace {

    private static final long TYPE_ENTRY_EXIT = 4096L;

    private static final long TYPE_EXCEPTION = 8L;

    private static RASTraceLogger tLog = null;

    private Trace() {
    }

    public static synchronized RASTraceLogger getTraceLog() {
        if (tLog == null)
            tLog = Manager.getManager().createRASTraceLogger("IBM", "idrm", "hw", "HARDWARELAYER");
        return tLog;
    }

    public static void entry(Object source, String method, String text) {
        getTraceLog().entry(TYPE_ENTRY_EXIT, source, method, text);
    }

    public static void exit(Object source, String method, String text) {
        getTraceLog().exit(TYPE_ENTRY_EXIT, source, method, text);
    }

    public static void trace(long type, Object source, String method, String text) {
        getTraceLog().trace(type, source, method, text);
    }

    public static void exception(Object source, String method, Throwable t) {
        getTraceLog().exception(TYPE_EXCEPTION, source, method, t);
    }
}
