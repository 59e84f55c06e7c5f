package com.ibm.csm.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for the dates of the replication server's results: the text form in which a timestamp
 * travels, and the message inserts with the date of a result appended.
 */
public class RMUtil {

    /** The text form of a timestamp in results (such as a pair's or a sequence's timestamp). */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";

    private RMUtil() {
    }

    public static String getFormattedDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /** @return the date of a timestamp in text form, or null when the text is no such timestamp. */
    public static Date parseFormattedDate(String text) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return the inserts as message arguments, with the date (in text form) appended as one more
     *         argument when a date is given
     */
    public static String[] insertDate(String[] inserts, Date date) {
        int count = inserts == null ? 0 : inserts.length;
        String[] args = new String[date == null ? count : count + 1];
        if (count > 0) {
            System.arraycopy(inserts, 0, args, 0, count);
        }
        if (date != null) {
            args[count] = getFormattedDate(date);
        }
        return args;
    }

    /** The date in the locale's medium date and time form, which shows no milliseconds. */
    public static String getFormattedDateNoMs(Date date, java.util.Locale locale) {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM, locale)
            .format(date);
    }
}
