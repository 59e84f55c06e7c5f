/*
 * Stand-in for the CIM object manager core's log: message lines by key from the CIM object
 * manager's resource bundle (com.ibm.cim.CimomResourceBundle), written with time and severity to
 * the log file in the root directory, and to standard output unless logOnly. Debug lines are
 * written only while GlobalParms.debug is set.
 */
package com.ibm.cimom.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Log {
    private final File file;
    private final boolean logOnly;
    private ResourceBundle messages;

    public Log(String rootDir, String logName, boolean logOnly) {
        this.file = new File(rootDir, logName);
        this.logOnly = logOnly;
        try {
            messages = ResourceBundle.getBundle("com.ibm.cim.CimomResourceBundle");
        } catch (MissingResourceException e) {
            messages = null;
        }
    }

    /** The message text of a key, or the key itself when the bundle has no such message. */
    public String getMessage(String key, Object[] args) {
        String text = key;
        if (messages != null && key != null) {
            try {
                text = messages.getString(key);
            } catch (MissingResourceException e) {
                text = key;
            }
        }
        return args == null ? text : MessageFormat.format(text, args);
    }

    private synchronized void write(String severity, String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + severity + " " + text;
        if (!logOnly) {
            System.out.println(line);
        }
        try (PrintWriter w = new PrintWriter(new FileWriter(file, true))) {
            w.println(line);
        } catch (IOException e) {
            System.err.println("Log file " + file + ": " + e.getMessage());
        }
    }

    /** Writes the message of key with the severity (I, W, E, S); detail, if any, follows it. */
    public void writeLog(String key, Object detail, String severity, Object[] args) {
        write(severity, getMessage(key, args) + (detail == null ? "" : " " + detail));
    }

    public void writeLogI(String key, Object detail) {
        writeLog(key, detail, "I", null);
    }

    public void writeLogS(String key, Object detail) {
        writeLog(key, detail, "S", null);
    }

    public void error(String key) {
        writeLog(key, null, "E", null);
    }

    public void error(String key, Object detail) {
        writeLog(key, detail, "E", null);
    }

    public void logError(String text, Object detail) {
        write("E", text + (detail == null ? "" : " " + detail));
    }

    public void exception(Throwable e) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        write("E", s.toString().trim());
    }

    public void indException(Throwable e) {
        exception(e);
    }

    public void debug(String text) {
        if (GlobalParms.debug) {
            write("D", text);
        }
    }

    public void debug(String text, Throwable e) {
        debugMessage(text, e);
    }

    public void debugMessage(String text, Object detail) {
        if (GlobalParms.debug) {
            write("D", text + (detail == null ? "" : " " + detail));
        }
    }

    public void debugError(String text, Object detail) {
        debugMessage(text, detail);
    }

    public void debugEntry(String name, Object value) {
        debugMessage(name + "=", value);
    }

    public void debugInternalCall(String text) {
        debug(text);
    }

    public void indDebugMax(String className, String method, String text) {
        debug(className + "." + method + ": " + text);
    }

    /** Debug line with the time from start to end in milliseconds. */
    public void getTime(String text, long start, long end) {
        debug(text + " " + (end - start) + " ms");
    }

    /** Debug line with the memory in use. */
    public void getMemory(String text) {
        Runtime r = Runtime.getRuntime();
        debug(text + " memory used=" + (r.totalMemory() - r.freeMemory()));
    }
}
