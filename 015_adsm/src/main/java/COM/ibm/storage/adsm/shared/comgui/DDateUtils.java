package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Class containing date utilities for CommonGUI.
 */
public class DDateUtils implements GlobalConst {

    // Check if a date is equal to the MIN possible date.
    public static boolean dateIsMinusInfinite(Date d) {
        // The minimum is built afresh with the default time zone each call and is not kept as a
        // constant. A null d throws.
        Date other = new Date();
        dateSetMinusInfinite(other);
        if (!d.equals(other)) {
            long dlong = d.getTime();
            long otherlong = other.getTime();
            // Calendar.set leaves the milliseconds at the current clock value, so two builds can
            // differ by under a second. Anything within 999 ms either side counts as equal.
            if ((dlong - otherlong <= 999) && (dlong - otherlong >= -999)) {
                return true;
            } else {
                return false;
            }
        }
        other = null;
        return true;
    }

    // Check if a date is equal to the MAX possible date.
    public static boolean dateIsPlusInfinite(Date d) {
        Date other = new Date();
        dateSetPlusInfinite(other);
        if (!d.equals(other)) {
            long dlong = d.getTime();
            long otherlong = other.getTime();
            if ((dlong - otherlong <= 999) && (dlong - otherlong >= -999)) {
                return true;
            } else {
                return false;
            }
        }
        other = null;
        return true;
    }

    // Set a date equal to the MIN possible date.
    public static void dateSetMinusInfinite(Date d) {
        Calendar other = new GregorianCalendar();
        // The month is zero-based, so this is 1 January 1900 at midnight local time. The
        // milliseconds are not cleared.
        other.set(1900, 0, 1, 0, 0, 0);
        d.setTime(other.getTime().getTime());
    }

    // Set a date equal to the MAX possible date.
    public static void dateSetPlusInfinite(Date d) {
        Calendar other = new GregorianCalendar();
        // Year 65535 marks the upper bound. It has the same local-zone and milliseconds behaviour
        // as the minimum.
        other.set(65535, 0, 1, 0, 0, 0);
        d.setTime(other.getTime().getTime());
    }

    // Compute the difference in days between two
    // dates. Here we have a leaner implementation
    // that only gets the difference in days
    public static int dateSub(Date d1, Date d2) {
        Calendar time1 = new GregorianCalendar();
        Calendar time2 = new GregorianCalendar();
        time1.setTime(d1);
        time2.setTime(d2);
        // A later d2 gives 0, never a negative count. Times of day are ignored; only calendar days
        // count.
        if (time2.after(time1)) {
            time1 = null;
            time2 = null;
            return 0;
        }
        
        // Step year1 back until it matches year2,
        // adding the days of each year passed
        // to the day value.
        int year1 = time1.get(Calendar.YEAR);
        int year2 = time2.get(Calendar.YEAR);
        int day1 = time1.get(Calendar.DAY_OF_YEAR);
        int day2 = time2.get(Calendar.DAY_OF_YEAR);
        
        // Example: d1 = 2 Jan 2001 (day 2), d2 = 31 Dec 2000 (day 366). One pass adds 365 + 1 for
        // leap year 2000, so 368 - 366 = 2.
        while (year1 > year2) {
            year1--;
            
            // add days for the year
            day1 += 365;
            
            // a leap year has an extra day
            if (((year1 & 3) == 0 && ((year1 % 100) != 0)) || (year1 % 400 == 0))
                day1++;
        }
        time1 = null;
        time2 = null;
        return (day1 - day2);
    }

    // Check the sanity of a date consisting of nameComponents.
    public static boolean dateValidateDate(Object year, int month_index, Object day, Object hour, Object minute,
            Object second, Date prevdate) {
        String possible_yr;
        String possible_day;
        String possible_hr;
        String possible_min;
        String possible_sec;
        // Every part except the month must be a String holding an integer. A bad cast or parse
        // returns false.
        try {
            possible_yr = (String) year;
            int n = Integer.parseInt(possible_yr);
            possible_day = (String) day;
            possible_hr = (String) hour;
            possible_min = (String) minute;
            possible_sec = (String) second;
            n = Integer.parseInt(possible_day);
            n = Integer.parseInt(possible_hr);
            n = Integer.parseInt(possible_min);
            n = Integer.parseInt(possible_sec);
        } catch (Exception e) {
            return false;
        }

        // Years outside 1970 to 2089 are rejected before the full parse.
        if ((Integer.parseInt(possible_yr) < 1970) || (Integer.parseInt(possible_yr) > 2089))
            return false;

        // month_index is zero-based, hence the +1. Example: "2005", 1, "28", "9", "5", "0" gives
        // "2005.2.28 9:5:0".
        String possible_date = possible_yr + '.' + Integer.toString(month_index + 1) + '.' + possible_day + ' '
                + possible_hr + ':' + possible_min + ':' + possible_sec;

        try {
            // Non-lenient, so a date like 31 February fails here instead of rolling over. k is the
            // 1 to 24 hour field.
            DateFormat df = new SimpleDateFormat("yyyy.M.d k:m:s");
            df.setLenient(false);
            Date d = df.parse(possible_date);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
