/*
 * Stand-in for the logging toolkit's Formatter (com.ibm.log): turns a LogEvent into one line.
 */
package com.ibm.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Formatter {
    private String separator = " ";

    public Formatter() {
    }

    /** A formatter whose fields are joined by the given separator. */
    public Formatter(String separator) {
        this.separator = separator;
    }

    public abstract String format(LogEvent event);

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getDate(long timeStamp) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(timeStamp));
    }

    public String getTime(long timeStamp) {
        return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(timeStamp));
    }

    /** @return the event's text, with the exception's string form appended when it has one. */
    public String getText(LogEvent event) {
        String text = (event.getText() == null) ? "" : event.getText();
        if (event.getException() != null) {
            text = text + (text.length() > 0 ? " " : "") + event.getException();
        }
        return text;
    }

    /** @return the event's text (the formatted message of a message event), never null. */
    public String getMessage(LogEvent event) {
        return event.getText() == null ? "" : event.getText();
    }
}
