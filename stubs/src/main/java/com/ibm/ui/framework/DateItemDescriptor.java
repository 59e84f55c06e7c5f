/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a table cell holding a date, shown in the default date format (and the time, if asked).
 */
package com.ibm.ui.framework;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateItemDescriptor extends ItemDescriptor {
    private final Date date;

    public DateItemDescriptor(String name, Date date) {
        this(name, date, false, false);
    }

    /**
     * @param showTime whether the time of day is shown too
     * @param longFormat whether the long date format is used
     */
    public DateItemDescriptor(String name, Date date, boolean showTime, boolean longFormat) {
        super(name, format(date, showTime, longFormat));
        this.date = date;
    }

    public DateItemDescriptor(String name, Calendar date) {
        this(name, date == null ? null : date.getTime());
    }

    public DateItemDescriptor(String name, Calendar date, boolean showTime, boolean longFormat) {
        this(name, date == null ? null : date.getTime(), showTime, longFormat);
    }

    private static String format(Date date, boolean showTime, boolean longFormat) {
        if (date == null) {
            return "";
        }
        int style = longFormat ? DateFormat.LONG : DateFormat.SHORT;
        return showTime ? DateFormat.getDateTimeInstance(style, style).format(date) : DateFormat.getDateInstance(style).format(date);
    }

    public Date getDate() {
        return date;
    }

    public Calendar getCalendarValue() {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
