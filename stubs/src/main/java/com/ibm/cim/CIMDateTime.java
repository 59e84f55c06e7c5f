/*
 * Stand-in for the CIM client library's date-time value (the CIM text form yyyymmddhhmmss.mmmmmmsutc).
 */
package com.ibm.cim;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CIMDateTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    public CIMDateTime() {
        this(new Date());
    }

    public CIMDateTime(Date date) {
        this.value = new SimpleDateFormat("yyyyMMddHHmmss.SSS'000+000'").format(date);
    }

    public CIMDateTime(String value) {
        this.value = value;
    }

    /** True when this time is later than the other (both in the CIM text form of one time zone). */
    public boolean after(CIMDateTime other) {
        return value.compareTo(other.value) > 0;
    }

    /** The time as a calendar (of the default time zone), read from yyyymmddhhmmss. */
    public Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)) - 1,
                Integer.parseInt(value.substring(6, 8)), Integer.parseInt(value.substring(8, 10)),
                Integer.parseInt(value.substring(10, 12)), Integer.parseInt(value.substring(12, 14)));
        return cal;
    }

    public String toString() {
        return value;
    }
}
