package com.ibm.storage.storwatch.pmgr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time zone conversion helpers.
 */
public class PMTimeZoneAdjust {

	private static final String copyright = "(c) Copyright IBM Corporation 2003";
	private java.sql.Date dateTZone;
	private String aNewTimeZone = "";
	private String[] vDateTime = new String[20];

	/** 
	 * Method getAdjustTimeZone -- Formats the current time in the given time zone.
	 * @return String
	 * @param	String  timezone - the time zone id (EST)
	 */
	public String getAdjustTimeZone(String timezone) 
	{
		Calendar cal = Calendar.getInstance(); 
		String timezoneID = timezone; 
		// TimeZone.getTimeZone returns GMT for an unrecognized ID, so a bad ID formats in GMT
		// rather than failing.
		TimeZone timeZone = TimeZone.getTimeZone(timezoneID);
		SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		dateFormatter.setTimeZone(timeZone);
		return dateFormatter.format(cal.getTime()); 
							      
	}
	
	/** 
	 * Method getAsDate -- Shifts the date back by the local zone offset, and by the
	 * 						DST offset when the date is in daylight time.
	 * @return Date
	 * @param	Date    currDate - the date to convert
	 * @param	String  devinf   - not used
	 */
	public java.util.Date getAsDate(java.util.Date currDate, String devinf)
	{     
		int    iYear   = currDate.getYear()+1900;
		int    iMonth  = currDate.getMonth();
		int    iDay    = currDate.getDate();
		int    iHour   = currDate.getHours();
		int    iMin    = currDate.getMinutes();
		int    iSec    = currDate.getSeconds();
     
		Calendar calDevDate = (Calendar) Calendar.getInstance().clone();
		// MILLISECOND is set from currDate after set(), so the result carries currDate's
		// millisecond.
		calDevDate.set(iYear, iMonth, iDay, iHour, iMin, iSec);
		calDevDate.set(Calendar.MILLISECOND, (int) (((currDate.getTime() % 1000) + 1000) % 1000));
		java.util.Date dLocalDate = calDevDate.getTime();
		String sLocalZone = (calDevDate.getTimeZone()).getID();
		int iOffM         = calDevDate.get(Calendar.ZONE_OFFSET);
		int iOffD         = calDevDate.get(Calendar.DST_OFFSET);
		int iOffsetMSH    = iOffM/3600000;
		int iOffsetDST    = iOffD/3600000;
		int iOffsetMS     = iOffM/60000;
		int iOffsetDS     = iOffD/60000;
		// Subtracting the standard offset turns local wall time into UTC wall time. With a
		// standard offset of -300 minutes, 300 minutes are added.
		calDevDate.add(Calendar.MINUTE, 0 - iOffsetMS);
		TimeZone localZone = TimeZone.getTimeZone(sLocalZone);
		// The daylight check uses the unshifted date. In daylight time with a 60-minute DST
		// offset, the net shift is +300 - 60 = +240 minutes.
		if ( localZone.inDaylightTime(dLocalDate) ) {
			calDevDate.add(Calendar.MINUTE, 0 - iOffsetDS);
		}

		return calDevDate.getTime();
	}
   
   
	/**
	 * Method getAsString -- Shifts the date back by the local zone offset, and by the
	 *                       DST offset when the date is in daylight time, then formats
	 *                       it in the given time zone.
	 * @return String
	 * @param	Date    currDate - the date to convert
	 * @param	String  devinf   - the time zone id (EST)
	 */
	public String getAsString(java.util.Date currDate, String devinf)
	{     
		int iTT=0;

		int    iYear   = currDate.getYear()+1900;
		int    iMonth  = currDate.getMonth();
		int    iDay    = currDate.getDate();
		int    iHour   = currDate.getHours();
		int    iMin    = currDate.getMinutes();
		int    iSec    = currDate.getSeconds();
     
		Calendar calDevDate = (Calendar) Calendar.getInstance().clone();
		calDevDate.set(iYear, iMonth, iDay, iHour, iMin, iSec);
		java.util.Date dLocalDate = calDevDate.getTime();
		String sLocalZone = (calDevDate.getTimeZone()).getID();
		int iOffM         = calDevDate.get(Calendar.ZONE_OFFSET);
		int iOffD         = calDevDate.get(Calendar.DST_OFFSET);
		int iOffsetMSH    = iOffM/3600000;
		int iOffsetDST    = iOffD/3600000;
		int iOffsetMS     = iOffM/60000;
		int iOffsetDS     = iOffD/60000;
		// Same shift as in getAsDate, so the calendar holds the UTC wall time in the default zone.
		calDevDate.add(Calendar.MINUTE, 0 - iOffsetMS);
		TimeZone localZone = TimeZone.getTimeZone(sLocalZone);
		if ( localZone.inDaylightTime(dLocalDate) ) {
			calDevDate.add(Calendar.MINUTE, 0 - iOffsetDS);
		}
     
		String            sDevDate   = null;
		SimpleDateFormat  stdDateFormatter = null;
  
		// Convert date to new timezone
		TimeZone timeZone = TimeZone.getTimeZone(devinf);
		// Formats the shifted instant in devinf, where "zzz" prints that zone's short name. An
		// unknown ID formats as GMT.
		stdDateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		stdDateFormatter.setTimeZone(timeZone);
		sDevDate = stdDateFormatter.format(calDevDate.getTime());

		return sDevDate;
	}

	/** 
	 * Method getDevDate
	 * @return Date
	 * @param   Date    myDate   - a date to convert to a different timezone
     * @param	String  devTimeZoneDescription - the time zone id (EST)
	 * 
	 */
	public static java.util.Date getDevDate(java.util.Date myDate, String devTimeZoneDescription)
	{
     
		Calendar localCalendar = Calendar.getInstance();
		Calendar devCalendar   = Calendar.getInstance();
     
		try {
			localCalendar.setTime(myDate);
			// The calendar is cleared and given the device zone before setTime, so its ZONE_OFFSET
			// is read in that zone.
			devCalendar.clear();
			devCalendar.setTimeZone(TimeZone.getTimeZone(devTimeZoneDescription));
			devCalendar.setTime(myDate);

			String sLocalZone = (localCalendar.getTimeZone()).getID();
			int iLocalOffM    = localCalendar.get(Calendar.ZONE_OFFSET);
			int iLocalOffD    = localCalendar.get(Calendar.DST_OFFSET);
			int iDevOffM      = devCalendar.get(Calendar.ZONE_OFFSET);
			int iDevOffD      = devCalendar.get(Calendar.DST_OFFSET);
			int iLocalOffmin  = (iLocalOffM + iLocalOffD)/60000;
			int iDevOffmin    = (iDevOffM + iDevOffD)/60000;
			boolean DevOldTimeZone = false;
			boolean sLocalOldTimeZone = false;
			TimeZone TZ = TimeZone.getTimeZone(devTimeZoneDescription);
			if(TZ.useDaylightTime()) DevOldTimeZone=true;
			TZ = TimeZone.getTimeZone(localCalendar.getTimeZone().getID());
			if(TZ.useDaylightTime()) sLocalOldTimeZone=true;

			// Both the standard and DST offsets enter the shift. With the device at
			// +60 minutes and local at -300, the date moves 360 minutes forward.
			int timezoneOffset = iDevOffmin - iLocalOffmin;
			localCalendar.add(Calendar.MINUTE, timezoneOffset);

		}
		catch (Exception e) {
			// On any exception the error is printed and localCalendar is returned as is, unshifted
			// if add() was not reached.
			System.err.println("getDevDate: " + e);
		}  
		return localCalendar.getTime();
	}
	/** 
	 * Method getServerDate
	 * @return Date
	 * @param   Date    loggedDate - a date to convert to a different timezone
     * @param	TimeZone devTz     - the time zone object representing the device's tz
	 * 
	 */
    public static java.util.Date getServerDate(java.util.Date loggedDate, TimeZone devTz) {

        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();

        try{    

            c1.clear();
            c1.setTime(loggedDate);
            // Changing the zone after setTime keeps the instant. Only the offsets read from c1
            // change.
            c1.setTimeZone(devTz); // set to device time zone

            // c holds loggedDate here, so the server offsets are those in effect at loggedDate.
            c.setTime(loggedDate);
            int gmtOffset = c.get(Calendar.ZONE_OFFSET);
            int dstOffset = c.get(Calendar.DST_OFFSET);

            int gmtOffset1 = c1.get(Calendar.ZONE_OFFSET);
            int dstOffset1 = c1.get(Calendar.DST_OFFSET);

            // The shift is (server zone + DST) minus (device zone + DST). A server at -300 and a
            // device at +60, neither in DST, give -360 minutes.
            int gmt1 = gmtOffset - gmtOffset1;
            int dst1 = dstOffset - dstOffset1;

            int ms = gmt1+dst1;

            // converting to minutes
            int minutes = ms / 60000;

            c.setTime(loggedDate);

            // adding to servers calendar object -- we are now in server tz.
            c.add(Calendar.MINUTE, minutes);

        }catch(Exception e) {
            System.err.println("PMTimeZoneAdjust: getServerDate: " + e);

        }

        return c.getTime();

    }//getServerDate

}
