/*
 * Represents unbounded dates with two sentinels in the default time zone: 1 January 1900 for minus
 * infinity and 1 January of year 65535 for plus infinity. The checks accept anything within 999 ms
 * of a sentinel, because a new GregorianCalendar keeps the current time's milliseconds and set()
 * leaves them untouched, so two sentinel values built at different times can differ by up to 999
 * ms. dateSub counts calendar days between dates, ignoring the time of day.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DDateUtils implements GlobalConst {

    public static boolean dateIsMinusInfinite(Date argValue)
	{
		Date min = new Date();
		dateSetMinusInfinite(min);
		boolean bRetCode = argValue.equals(min);
		if (!bRetCode)
		{
			// A tolerance of ±999 ms absorbs the millisecond field that set() leaves over from the
			// current time.
			long difference = argValue.getTime() - min.getTime();
			if (difference <= 999 && difference >= -999)  // < 1 second
				bRetCode = true;
		}
		min = null;
		return(bRetCode);
	}


	public static boolean dateIsPlusInfinite(Date argValue)
	{
		Date max = new Date();
		dateSetPlusInfinite(max);
		boolean bRetCode = argValue.equals(max);
		if (!bRetCode)
		{
			long difference = argValue.getTime() - max.getTime();
			if (difference <= 999 && difference >= -999) // < 1 second
				bRetCode = true;
		}
		max = null;
		return(bRetCode);
	}


	/**
	  * set a Date to -Infinite
	  */
	public static void dateSetMinusInfinite(Date argDate)
	{
		Calendar cal = new GregorianCalendar();
		cal.set(1900, 0, 1, 0, 0, 0);
		argDate.setTime(cal.getTime().getTime());
	}

	/**
	  * set a Date to +Infinite
	  */
	public static void dateSetPlusInfinite(Date argDate)
	{
		Calendar cal = new GregorianCalendar();
		cal.set(65535, 0, 1, 0, 0, 0);
		argDate.setTime(cal.getTime().getTime());
	}

	/**
	  * calculate the difference in days between two dates
	  */
	public static int dateSub(Date effectDate, Date statDate)
	{
		GregorianCalendar dbe = new GregorianCalendar();
		GregorianCalendar dbs = new GregorianCalendar();

        dbe.setTime(effectDate);
        dbs.setTime(statDate);
        // Returns 0 instead of a negative count when the start date lies after the end date.
        if(dbs.after(dbe)) {
            dbe = null;
            dbs = null;
            return 0;
        }

        int dbeYear  = dbe.get(GregorianCalendar.YEAR);
        int dbsYear  = dbs.get(GregorianCalendar.YEAR);
        int dbeDay   = dbe.get(GregorianCalendar.DAY_OF_YEAR);
        int dbsDay   = dbs.get(GregorianCalendar.DAY_OF_YEAR);

        // Each year stepped back adds that year's length to the end date's day-of-year. For
        // example, an end date of 10 Jan 2001 (day 10) and a start of 31 Dec 2000 (day 366) give
        // 10 + 365 + 1 for leap year 2000 = 376, and 376 - 366 = 10. (dbeYear & 3) == 0 tests
        // divisibility by 4.
        while(dbeYear > dbsYear) {
            dbeYear--;
            dbeDay += 365;
            if(((dbeYear & 3) == 0 && dbeYear % 100 != 0) || dbeYear % 400 == 0)
                dbeDay++;
        }
        dbe = null;
        dbs = null;

        return (dbeDay - dbsDay);
	}
}
