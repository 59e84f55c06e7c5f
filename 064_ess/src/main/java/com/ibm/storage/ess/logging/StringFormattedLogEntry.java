package com.ibm.storage.ess.logging;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Holds a (destination) FormattedLogEntry that can directly be serialized as a
 * String. This is most useful for intermediate formats that can be easily
 * printed and are supposed to serve consoles, text files, and such.
 */
public class StringFormattedLogEntry extends FormattedLogEntry {

    private String message;

    /**
     * Creates a new StringFormattedLogEntry object.
     * 
     * @param message
     *            The pre-formatted String for the log entry
     */
    public StringFormattedLogEntry(String message) {

        this.message = message;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.FormattedLogEntry#writeEntry(java.io.OutputStream)
     */
    public void writeEntry(OutputStream outStream) {

        // The PrintStream is not closed, so outStream stays open for later entries. println ends
        // each entry with the platform line separator.
        PrintStream stream = new PrintStream(outStream);
        stream.println(message);
    }  

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.FormattedLogEntry#readEntry(java.io.InputStream)
     */
    public void readEntry(InputStream inStream){
        
    }
}
