package com.ibm.storage.ess.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A SimpleFormatter formats a LogEntry into a more human-readable form; mostly
 * for destinations like the console or standard text files.
 */
public class SimpleFormatter implements Formatter {

    /**
     * Creates a new SimpleFormatter object.
     */
    public SimpleFormatter() {
        
    }

    /**
     * Produces a printable representation of the internal data of a LogEntry.
     * 
     * @return The printable string used for the representation
     */
    public FormattedLogEntry format(LogEntry entry){
     
        // Throwable entries use their own layout with the full stack trace, instead of class,
        // method and message.
        if (entry instanceof ThrowableLogEntry) {
            return new StringFormattedLogEntry(format((ThrowableLogEntry) entry));
        }

        // SimpleDateFormat is not thread-safe, so a new one is made per call. "S" is unpadded
        // milliseconds: 5 ms prints as ":5", not ":005".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer sRetVal = new StringBuffer();
        
        sRetVal.append("[").append(entry.getLevel()).append("]");
        sRetVal.append(" [").append(dateFormatter.format(new Date(entry.getTimeStamp())));
        sRetVal.append("] ");
        sRetVal.append(" ").append(entry.getClassName()).append(".");
        sRetVal.append(entry.getMethodName()).append("()");
        sRetVal.append("\t").append("\"").append(entry.getMessage()).append("\"");

        Object[] entryData = entry.getData();
        // The data array itself must be non-null. Null elements are skipped without a placeholder.
        for (int i = 0; i < entryData.length; i++) {
            // write the data's class name and value
            if(entryData[i] != null){
	            sRetVal.append(" ").append(entryData[i].getClass().getName()).append(": ");
	            sRetVal.append(entryData[i]);
            }
        }
        return new StringFormattedLogEntry(sRetVal.toString());
    }

    private String format(ThrowableLogEntry logEntry) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer sRetVal = new StringBuffer();

        sRetVal.append("[").append(logEntry.getLevel()).append("]");
        sRetVal.append(" [").append(dateFormatter.format(new Date(logEntry.getTimeStamp())));
        sRetVal.append("] ");
        sRetVal.append("UNCAUGHT THROWABLE\n");
        sRetVal.append(getStackTrace(logEntry.getThrowable()));

        return sRetVal.toString();
    }

    /**
     * Write a human readable rendering of a Throwable to a String
     * 
     * @param t
     *            Throwable
     * @return Stack Trace
     */
    private String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        // printStackTrace also writes any chained causes into the string.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
