package com.syrerio.sanmgmt.logging;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

public class MessageFormatter extends Formatter {
    
    /**
     * Format a message log entry.
     *
     * Elements are added in the following sequence: date, time,
     * text string, three empty fields, then class name, method name
     * and correlation id, each only when present.
     *
     * @param event a <tt>LogEvent</tt>.
     * @return the formatted record.
     */
    public String format(LogEvent event) {
        final String sep = this.getSeparator();
        // Three separators after the text leave empty fields; each present optional attribute adds
        // its own trailing separator, so an absent one shifts later fields left.
        StringBuffer bfr = new StringBuffer(256);
        long timeStamp = event.getTimeStamp();
        bfr.append(this.getDate(timeStamp));
        bfr.append(sep);
        bfr.append(this.getTime(timeStamp));
        bfr.append(sep);
        bfr.append(this.getText(event).trim());
        bfr.append(sep);
        bfr.append(sep);
        bfr.append(sep);
        String attrib = event.getLoggingClass();
        if (attrib != null) {
           bfr.append(attrib); bfr.append(sep);
        }
        attrib = event.getLoggingMethod();
        if (attrib != null) {
           bfr.append(attrib); bfr.append(sep);
        }
        attrib = event.getCorrelationId();
        if (attrib != null) {
           bfr.append(attrib); bfr.append(sep);
        }
        return bfr.toString();
    }
}
