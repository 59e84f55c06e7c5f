package com.ibm.ras;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the RAS toolkit: turns an event into one log record: date, time, the event's
 * attributes and its text, separated by blanks.
 */
public class RASFormatter implements RASConstants {

    /** Attributes written after date and time, in this order. */
    protected String[] attribs = { KEY_LOGGER, KEY_CLASS_NAME, KEY_METHOD_NAME };

    protected String lineSep = System.getProperty("line.separator");

    private String separator = " ";

    public String format(RASIEvent event) {
        StringBuffer sb = new StringBuffer(getDate(event.getTimeStamp()));
        sb.append(separator).append(getTime(event.getTimeStamp())).append(separator);
        for (int i = 0; i < attribs.length; i++) {
            Object value = event.getAttribute(attribs[i]);
            if (value != null) {
                sb.append(value).append(separator);
            }
        }
        sb.append(event.getText());
        return sb.toString();
    }

    public String getSeparator() { return separator; }
    public void setSeparator(String separator) { this.separator = separator; }

    public String getDate(long time) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }

    public String getTime(long time) {
        return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(time));
    }
}
