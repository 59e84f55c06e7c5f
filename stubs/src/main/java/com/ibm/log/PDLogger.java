/*
 * Stand-in for the logging toolkit's PDLogger (com.ibm.log): one logger for messages (looked up
 * by key in its message bundle and filled with inserts) and for trace records. Records go to the
 * file the log manager configures, or to standard error.
 */
package com.ibm.log;

import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Turns each record into one line (date, time, level name, any class and method, then the text)
 * and prints it to standard error until configure opens the store's "<name>.fileName" for
 * appending. text, entry and exit are dropped while logging is off; message and exception print
 * regardless. log turns the caller object into a class name and adds the exception's stack trace
 * only once a file is set. configure and log are synchronized on the logger.
 */
public class PDLogger {
    private String name;
    private String messageFile = null;
    private boolean logging = true;
    private String fileName = null;
    private PrintStream out = System.err;
    private Formatter formatter = new Formatter() {
        public String format(LogEvent event) {
            StringBuffer sb = new StringBuffer();
            sb.append(getDate(event.getTimeStamp())).append(' ').append(getTime(event.getTimeStamp()));
            sb.append(' ').append(Level.getName(event.getType()));
            if (event.getLoggingClass() != null) sb.append(' ').append(event.getLoggingClass());
            if (event.getLoggingMethod() != null) sb.append(' ').append(event.getLoggingMethod());
            sb.append(' ').append(getText(event));
            return sb.toString();
        }
    };

    public PDLogger() {
        this("");
    }

    public PDLogger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Reads this logger's settings from the store; the log manager calls it. */
    public synchronized void configure(PropertyFileDataStore ds) {
        String on = ds.getProperty(name + ".isLogging");
        if (on != null) {
            logging = Boolean.valueOf(on.trim()).booleanValue();
        }
        String file = ds.getProperty(name + ".fileName");
        if (file != null && !file.equals(fileName)) {
            try {
                PrintStream ps = new PrintStream(new FileOutputStream(file, true), true);
                if (out != System.err) out.close();
                out = ps;
                fileName = file;
            } catch (IOException e) {
                // an unwritable file keeps the current output
            }
        }
    }

    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    public void message(long type, Object obj, String method, String key, Object... inserts) {
        log(type, obj, method, getMessage(key, inserts), null);
    }

    public void text(long type, Object obj, String method, String text, Object... inserts) {
        if (logging) log(type, obj, method, format(text, inserts), null);
    }

    public void entry(long type, Object obj, String method, Object... parms) {
        if (logging) log(type, obj, method, join("Entry", parms), null);
    }

    public void exit(long type, Object obj, String method, Object... parms) {
        if (logging) log(type, obj, method, join("Exit", parms), null);
    }

    public void exception(long type, Object obj, String method, Throwable t, Object... parms) {
        log(type, obj, method, join("Exception", parms), t);
    }

    /** @return the text of the key in the message bundle, filled with the inserts; the key itself when no bundle holds it. */
    public String getMessage(String key, Object... inserts) {
        String pattern = key;
        if (messageFile != null) {
            try {
                pattern = ResourceBundle.getBundle(messageFile, Locale.getDefault(), LogUtil.getDefaultResourceClassLoader()).getString(key);
            } catch (MissingResourceException e) {
                pattern = key;
            }
        }
        return format(pattern, inserts);
    }

    private static String format(String pattern, Object[] inserts) {
        if (inserts == null || inserts.length == 0 || pattern == null) return pattern;
        if (inserts.length == 1 && inserts[0] instanceof Object[]) inserts = (Object[]) inserts[0];
        try {
            return MessageFormat.format(pattern, inserts);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    private static String join(String word, Object[] parms) {
        StringBuffer sb = new StringBuffer(word);
        if (parms != null) {
            for (int i = 0; i < parms.length; i++) sb.append(' ').append(parms[i]);
        }
        return sb.toString();
    }

    private synchronized void log(long type, Object obj, String method, String text, Throwable t) {
        String cls = (obj == null) ? null : (obj instanceof String) ? (String) obj
                : (obj instanceof Class) ? ((Class) obj).getName() : obj.getClass().getName();
        out.println(formatter.format(new LogEvent(type, cls, method, text, null, t)));
        if (t != null && fileName != null) t.printStackTrace(out);
    }
}
