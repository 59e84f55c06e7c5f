package com.ibm.storage.ess.logging;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class provides formatting for logs.  This is left open ended for specific
 * handle types.
 */
public class StringFormattedLogEntry extends FormattedLogEntry {
    private String message;
    
    /**
     * Constructs a String formatted log entry object.
     * @param s This is the String in the formatted message.
     */
    public StringFormattedLogEntry(String s) {
        message = s;
    }
    
    /**
     * Writes the log entry to the given OutputStream.
     * @param os OutputStream to write the formatted log entry to.
     */
    public void writeEntry(OutputStream os) {
        // The PrintStream is left open, because closing it would close the caller's stream.
        // println ends the entry with the platform line separator.
        PrintStream ps = new PrintStream(os);
        ps.println(message);
    }
    
    /**
     * Reads the log entry from the given InputStream.  Does nothing.
     * @param is InputStream to read the formatted log entry from.
     */
    public void readEntry(InputStream is) {}
}
