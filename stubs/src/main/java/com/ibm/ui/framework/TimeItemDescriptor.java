/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a table cell holding a time of day.
 */
package com.ibm.ui.framework;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeItemDescriptor extends ItemDescriptor {
    private final Date time;

    /**
     * @param longFormat whether the long time format (with seconds) is used
     */
    public TimeItemDescriptor(String name, Date time, boolean longFormat) {
        super(name, time == null ? "" : DateFormat.getTimeInstance(longFormat ? DateFormat.MEDIUM : DateFormat.SHORT).format(time));
        this.time = time;
    }

    public TimeItemDescriptor(String name, Calendar time, boolean longFormat) {
        this(name, time == null ? null : time.getTime(), longFormat);
    }

    public Date getTime() {
        return time;
    }
}
