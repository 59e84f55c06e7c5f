package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DDateUtils implements GlobalConst
{



    /** ---------------------------------------------------
     *  -- Special Date Functions
     *  ---------------------------------------------------
     */

    /**
     * Check whether a date is the ADSM minus-infinite date.
     * @param binDate Date to check.
     */
    public static boolean dateIsMinusInfinite (Date binDate)
    {
        Date fixedDate = new Date ();
        dateSetMinusInfinite (fixedDate);

        boolean result = binDate.equals(fixedDate);

        if (result == false) {
            // Date.equals() is not very accurate so check to within one second
            long binTime   = fixedDate.getTime();
            long checkTime = binDate.getTime() - binTime;
            if (checkTime <= 999 && checkTime >= -999) {
                result = true;
            }
        }

        fixedDate = null;
        return result;
    }


    /**
     * Check whether a date is the ADSM plus-infinite date.
     * @param binDate Date to check.
     */
    public static boolean dateIsPlusInfinite (Date binDate)
    {
        Date fixedDate = new Date ();
        dateSetPlusInfinite (fixedDate);

        boolean result = binDate.equals(fixedDate);

        if (result == false) {
            // Date.equals() is not very accurate so check to within one second
            long binTime   = fixedDate.getTime();
            long checkTime = binDate.getTime() - binTime;
            if (checkTime <= 999 && checkTime >= -999) {
                result = true;
            }
        }

        fixedDate = null;
        return result;
    }

    /**
     * Convert standard Date to ADSM minus-infinite date.
     * @param binDate Date to set to minus-infinite.
     */
    public static void dateSetMinusInfinite (Date binDate)
    {
        Calendar calendar = new GregorianCalendar ();
        calendar.set (1900, 0, 1, 0, 0, 0);
        binDate.setTime (calendar.getTime().getTime());
    }


    /**
     * Convert standard Date to ADSM plus-infinite date.
     * @param binDate Date to set to plus-infinite.
     */
    public static void dateSetPlusInfinite (Date binDate)
    {
        Calendar calendar = new GregorianCalendar ();
        calendar.set (65535, 0, 1, 0, 0, 0);
        binDate.setTime (calendar.getTime().getTime());
    }


    // Number of days from date2 to date1, 0 if date2 is later than date1.
    public static int  dateSub (Date date1, Date date2)
    {
        Calendar cal1 = new GregorianCalendar ();
        Calendar cal2 = new GregorianCalendar ();

        cal1.setTime (date1);
        cal2.setTime (date2);

        if (cal2.after (cal1)) {
            cal1 = null;
            cal2 = null;
            return 0;
        }

        int     year1 = cal1.get (cal1.YEAR);
        int     year2 = cal2.get (cal2.YEAR);
        int      day1 = cal1.get (cal1.DAY_OF_YEAR);
        int      day2 = cal2.get (cal2.DAY_OF_YEAR);

        while (year1 > year2) {
            year1 -= 1;
            day1  += 365;
            // add a day for leap years
            if (((year1 & 0x0003) == 0 && (year1 % 100) != 0) ||
                        (year1 % 400) == 0) {
                day1   += 1;
            }
        }
        cal1  = null;
        cal2  = null;

        return (day1 - day2);
    }


    /**
     * Check whether the given date fields form a valid date.
     * @param year  Date year
     * @param month Date month (zero based)
     * @param day   Date day
     * @param hour  Date hour
     * @param min   Date min
     * @param sec   Date sec
     * @param inDate Not used.
     */
    public static boolean dateValidateDate (Object year, int month, Object day,
                                                                     Object hour, Object min, Object sec, Date inDate)
    {
        boolean result = true;

        try {
            // Check for non number
            Integer.parseInt((String) year);
            Integer.parseInt((String) day);
            Integer.parseInt((String) hour);
            Integer.parseInt((String) min);
            Integer.parseInt((String) sec);
        }
        catch (Exception e) {
            result = false;
        }

        if (result == true) {
            // check for allowed date range on TSM
            int inputYear = Integer.parseInt ((String) year);
            if (inputYear >= 1970 && inputYear <= 2089) {
                String dateString =
                            ((String) year) + "." +
                            Integer.toString(month+1) + "." +
                            ((String) day) + " " +
                            ((String) hour) + ":" +
                            ((String) min) + ":" +
                            ((String) sec);

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d H:m:s");
                    sdf.setLenient(false);
                    sdf.parse(dateString);
                }
                catch (Exception e4) {
                    result = false;
                }
            }
            else {
                result = false;
            }

        }

        return result;
    }



}
