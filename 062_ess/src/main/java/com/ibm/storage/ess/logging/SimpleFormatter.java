package com.ibm.storage.ess.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class provides simple formatting support for logs. The format
 * is in a readable string format using the following form:
 *  [level] [time]  classname.methodname()	"message" fully_qualified_data_classname: data toString contents
 */
public class SimpleFormatter implements Formatter {
    
    /**
     * Takes a LogEntry and formats it by following the simple formatting
     * style of logging.
     * @param le LogEntry
     * @return FormattedLogEntry
     */
    public FormattedLogEntry format(LogEntry le) {
        // Throwable entries must be tested first. They get their own layout with the stack trace
        // and no class, method or data.
        if (le instanceof ThrowableLogEntry) {
            return new StringFormattedLogEntry(format((ThrowableLogEntry)le));
        }
        // A new SimpleDateFormat is made per call, since that class is not thread-safe. The single
        // S prints milliseconds unpadded, so 5 ms appears as ":5", not ":005".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(le.getLevel()).append("]");
        sb.append(" [").append(sdf.format(new Date(le.getTimeStamp())));
        sb.append("] ");
        sb.append(" ").append(le.getClassName()).append(".");
        sb.append(le.getMethodName()).append("()");
        sb.append("\t").append("\"").append(le.getMessage()).append("\"");
        
        // process data
        Object[] data = le.getData();
        for (int i = 0; data != null && i < data.length; i++) {
            // Null data items are skipped entirely, with no placeholder.
            if (data[i] != null) {
                sb.append(" ").append(data[i].getClass().getName()).append(": ");
                sb.append(data[i]);
            }
        }
        return new StringFormattedLogEntry(sb.toString());
    }
    
    private String format(ThrowableLogEntry le) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(le.getLevel()).append("]");
        sb.append(" [").append(sdf.format(new Date(le.getTimeStamp())));
        sb.append("] ");
        sb.append("UNCAUGHT THROWABLE\n");
        sb.append(getStackTrace(le.getThrowable()));
        return sb.toString();
    }
    
    private String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Captures the full trace, including causes, as text instead of writing it to standard
        // error.
        t.printStackTrace(pw);
        return sw.toString();
    }
}
