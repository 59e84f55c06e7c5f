package com.ibm.storage.pmutil;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

public class SwCalendar
{

	static
	{
		String copyright = "(c) Copyright Sample Vendor 1999,2000,2001";
	}

	
	public SwCalendar(){}
	
	/**
	 * Add a value to a GregorianCalender date and return the new 
	 * GregorianCalendar.
	 * 
	 * @param gc the GregorianCalendar to be modified by the addition of days
	 * @params dAdd the value of days to be added to the date.
	 * */
	public static Calendar addDate (Calendar gc, int dAdd)
	{
		DateFormat df = DateFormat.getDateInstance();

		

		// Changes and returns the same Calendar. Overflow rolls the month, e.g. Jan 30 + 3 gives
		// Feb 2.
		gc.add(Calendar.DATE, dAdd); 
	
		return  gc;
	}

	/**
	 * Add Months
	 * */

	public static Calendar addMonth (Calendar gc, int newDay, int newMonth)
	{
		// Months are zero-based, so 1 is February. The time of day is reset to 00:00:00. Example:
		// Jan 2023 plus 13 months gives (0+13)%12 = 1 and 2023+1, so February 2024; a newDay of 31
		// becomes 29.
		int oldYear = gc.get(Calendar.YEAR);
		int oldMonth = gc.get(Calendar.MONTH);
		int oldDay = gc.get(Calendar.DATE);

		// Java's % keeps the sign of the dividend, so a negative newMonth can give a negative
		// month. Example: March 2024 (2) minus 5 gives -3, which becomes 9 in 2023, i.e. October
		// 2023.
		int adjustedMonth = (oldMonth + newMonth) % 12;
		int adjustedYear = oldYear + ((oldMonth + newMonth) / 12);

		if (adjustedMonth < 0 )
			{
				adjustedMonth += 12;
				adjustedYear -= 1;
			
				newDay = adjustDate(adjustedYear, adjustedMonth, newDay);

				gc.set (adjustedYear, adjustedMonth, newDay, 0, 0, 0);
			}
		else if (adjustedMonth > 12 )
			{
				adjustedMonth -= 12;
				adjustedYear += 1;
			
				newDay = adjustDate(adjustedYear, adjustedMonth, newDay);

				gc.set (adjustedYear, adjustedMonth, newDay, 0, 0, 0);
			}
		else if ((adjustedMonth == 1 ) 
					& ((newDay == 29) |(newDay == 30)|(newDay == 31)))
			{
				if (leapYear(adjustedYear))
				{
					gc.set (adjustedYear, adjustedMonth, 29, 0, 0, 0);
				}
				else
				{
					gc.set (adjustedYear, adjustedMonth, 28, 0, 0, 0);
				}
			}
		else
			{
				newDay = adjustDate(adjustedYear, adjustedMonth, newDay);

				gc.set (adjustedYear, adjustedMonth, newDay, 0, 0, 0);
			}
		
		return  gc;

	}

	/**	 Add years
   *	@param gc - GregorianCalendar
   * @param newDay - new day
   * @param newYear - new year
   */

	public static Calendar addYear (Calendar gc, int newDay, int newYear)
	{

		int oldYear = gc.get(Calendar.YEAR);
		int oldMonth = gc.get(Calendar.MONTH);
		int oldDay = gc.get(Calendar.DATE);

		// Only February with a newDay of 29–31 is clamped. Otherwise the calendar's own day is
		// kept and newDay is ignored. Example: Feb 29 2024 plus one year gives Feb 28 2025.
		if ((oldMonth == 1 ) 
				& ((newDay == 29) |(newDay == 30)|(newDay == 31)))
		{
			if (leapYear(oldYear + newYear))
			{
				gc.set (oldYear + newYear, oldMonth, 29, 0, 0, 0);
			}
			else
			{
				gc.set (oldYear + newYear, oldMonth, 28, 0, 0, 0);
			}
		}
		else
		{
			gc.set (oldYear + newYear, oldMonth, oldDay, 0, 0, 0);
		}

		return  gc;
	}

	/**
	 * Adjust the day so that it fits into the given month and year
	 * */

	public static int adjustDate (int newYear, int newMonth, int newDay)
	{

		// Months are zero-based, so 3, 5, 8 and 10 are April, June, September and November. All
		// other inputs are returned unchanged.
		int adjustedDay = newDay;
		if ((newMonth == 1) & (newDay > 28) & (leapYear(newYear)))
			{
				adjustedDay = 29;
			}
		else if ((newMonth == 1) & (newDay > 28) & !(leapYear(newYear)))
			{
				adjustedDay = 28;
			}
		else if (((newMonth == 3) | (newMonth == 5) | (newMonth == 8) | (newMonth == 10)) 
							& (newDay == 31))
			{
				adjustedDay = 30;
			}
		
		return adjustedDay;

	}


	/**
	 * Compute elapse time
	 * */
	public static String computeElapseTime (long startTime, long endTime)
	{
		// Returns an unpadded "h:m:s"; hours do not wrap at 24 and milliseconds are dropped.
		// Example: 3,723,500 ms gives "1:2:3". Returns null when endTime is not after startTime.
		long millisPerHour = 60 * 60 * 1000;
		long millisPerMinute = 60 * 1000;
		long millisPerSecond = 1000;

		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		long milliseconds = 0;
		String elapseTime = null;
		
		StringBuffer sb = new StringBuffer();

		if (endTime > startTime)
			{
				long elapseTimeMillis = endTime - startTime;
				hours = elapseTimeMillis / millisPerHour;
				minutes = ((elapseTimeMillis % millisPerHour) / millisPerMinute);
				seconds = (((elapseTimeMillis % millisPerHour) % millisPerMinute) / millisPerSecond);
				
				sb.append(hours);
				sb.append(":");
				sb.append(minutes);
				sb.append(":");
				sb.append(seconds);

				elapseTime = new String(sb);
			}
		else
			{
				elapseTime = null;
			}
	
		return elapseTime;
	}
	
   public static boolean leapYear(int newYear) {
      String LOCYear = new Integer(newYear).toString();
      // For a four-digit year these are the last two digits; "00" marks a century year.
      String Suffix=LOCYear.substring(2,4);
      boolean leapyear=false;
      // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
      if ((newYear%4)==0) {
         if (!Suffix.equals("00")) {
           leapyear=true; // not century year, must be leapyear
         } else {
           if ((newYear%400)==0)
              leapyear=true; // is century year but 400 yr multiple
           else
              leapyear=false;// is century year but not 400 yr multiple
        }
     } else {
        leapyear=false;  // not even divisible by 4
     }
     return leapyear;
   }
   

	/***************************************************************
	 * Converts the specified <code>TimeZone</code> object (using the Raw Offset) into
	 * a comparable 3-byte ANSI Standard time 3-byte abbreviation, if possible.
	 * 
	 * @param temp  TimeZone object whose GMT converted RawOffset id to be converted.  
	 * @return String Returns the ANSI Standard time zone id, or <code>null</code> if there
	 *                 is no equivalent or if the specified <i>temp</i> is invalid.
	 ***************************************************************/
		public static String convertToTimeZoneID(TimeZone temp) {
			// Keys are offsets in hours exactly as convertToHours writes them, e.g. -18,000,000 ms
			// gives "-5". Zones that use daylight time try the first table first, so -5 gives
			// "EST" with DST and "IET" without. Offsets not listed give null.
			String timeZoneID = null;
			// Set up Hashtables to store the necessary time zone IDs in
			Hashtable shortTimeZoneIDs = new Hashtable(8);
			shortTimeZoneIDs.put("1", "ECT");  // Hours From GMT 1 implies DST... use Central European Time
			shortTimeZoneIDs.put("2", "EET");  // Hours From GMT 2 implies DST... use Eastern European Time
			shortTimeZoneIDs.put("-9", "AST");  // Hours From GMT -9 implies DST... use Alaskan Standard Time
			shortTimeZoneIDs.put("-8", "PST");  // Hours From GMT -8 implies DST... use Pacific Standard Time
			shortTimeZoneIDs.put("-7", "MST");  // Hours From GMT -7 implies DST... use Mountain Standard Time
			shortTimeZoneIDs.put("-6", "CST");  // Hours From GMT -6 implies DST... use Central Standard Time
			shortTimeZoneIDs.put("-5", "EST");  // Hours From GMT -5 implies DST... use Eastern Standard Time
			shortTimeZoneIDs.put("-3.5", "CNT");  // Hours From GMT -3.5 implies DST... use Canada Newfoundland Time
			Hashtable timeZoneIDs = new Hashtable(38);
			timeZoneIDs.put("0", "GMT");
			timeZoneIDs.put("1", "ECT");  // Central European Time
			timeZoneIDs.put("2", "EET");  // Eastern European Time
			timeZoneIDs.put("3", "EAT");  // East African Time
			timeZoneIDs.put("3.5", "MET"); // Meditarrean Standard Time
			timeZoneIDs.put("4", "NET");  //Near East Time
			timeZoneIDs.put("4.5", "NET");  //Near East Time
			timeZoneIDs.put("5", "PLT");  // Pakistan Lahore Time
			timeZoneIDs.put("5.5", "IST");  // India Standard Time
			timeZoneIDs.put("5.75", "IST");  // India Standard Time (Calcutta... 5:30 + Minute)
			timeZoneIDs.put("6", "BST");  // Bangladesh Standard Time
			timeZoneIDs.put("6.5", "BST");  // Bangladesh Standard Time
			timeZoneIDs.put("7", "VST");  // Vietnam Standard Time
			timeZoneIDs.put("8", "CTT"); // China Taiwan Time  
			timeZoneIDs.put("9", "JST");  // Japan Standard Time
			timeZoneIDs.put("9.5", "ACT");  // Australia Central Time
			timeZoneIDs.put("10", "AET");  // Australia Eastern Time
			timeZoneIDs.put("10.5", "AET");  // Australian Eastern Time
			timeZoneIDs.put("11", "SST");  // Solomon Standard Time
			timeZoneIDs.put("11.5", "SST"); //Solomon Standard Time (- Mid normanby Norfolk Island)
			timeZoneIDs.put("12", "NST");  // New Zealand Standard Time
			timeZoneIDs.put("12.75", "NST");  // New Zealand Time (Chatham)
			timeZoneIDs.put("13", "NST");  // New Zealand Time (Enderbury, Kanton)
			timeZoneIDs.put("14", "NST");  // New Zealand Time (Line Islands)
			timeZoneIDs.put("-11", "MIT"); // Midway Island Time
			timeZoneIDs.put("-10", "HST");  // Hawaii Standard Time
			timeZoneIDs.put("-9.5", "HST");  // Hawaii Standard Time
			timeZoneIDs.put("-9", "AST");  // Alaska Standard Time
			timeZoneIDs.put("-8.5", "AST");  // Alaska Standard Time (Near Hawaii Time.  This is FOR, some reason, a DST "timeZone")
			timeZoneIDs.put("-8", "PST");  // Pacific Standard Time
			timeZoneIDs.put("-7", "PNT");  // Phoenix Standard Time
			timeZoneIDs.put("-6", "CST");  // Central Standard Time
			timeZoneIDs.put("-5", "IET");   // Indiana Eastern Standard Time
			timeZoneIDs.put("-4", "PRT");	 // Puerto Rico and US Virgin Islands Time
			timeZoneIDs.put("-3.5", "CNT"); // Canada Newfoundland Time
			timeZoneIDs.put("-3", "AGT");  // Agentina Standard Time
			timeZoneIDs.put("-2", "AGT");  // Agentina Standard Time
			timeZoneIDs.put("-1", "CAT"); // Central African Time
			// Get the Offset From GMT for the timeZone.
			String rawOffsetHours = SwCalendar.convertToHours(temp.getRawOffset()).trim();
			boolean useDST = temp.useDaylightTime();
			if (useDST) timeZoneID = (String)shortTimeZoneIDs.get(rawOffsetHours);
			if (timeZoneID == null) timeZoneID = (String)timeZoneIDs.get(rawOffsetHours);
			return timeZoneID;
		}
		
		/***************************************************************
		 * 
		 * Converts the specified int offset to hours.
		 * @param milliseconds An integer representing a number of milliseconds which will
		 * 										be converted to hours and minutes.
		 * @return String A simple 3-digit byte representing the time zone in hours.
		 * 
		 ***************************************************************/
		public static String convertToHours(int milliseconds) {
			// Divides at scale 10 with rounding mode 1 (round down), then strips zeros. Examples:
			// 19,800,000 gives "5.5", 20,700,000 gives "5.75", -12,600,000 gives "-3.5", 3,600,000
			// gives "1".
			java.math.BigDecimal bigNum = java.math.BigDecimal.valueOf(milliseconds);
			bigNum = bigNum.setScale(10);
			bigNum = bigNum.divide(java.math.BigDecimal.valueOf(3600000), 1);
			int scale = bigNum.scale();
			int setScale = scale;
			// strip trailing zeros, but never go below a scale of zero
			while (setScale > 0) {
				try {
					--setScale;
					// ROUND_UNNECESSARY throws as soon as a nonzero digit would be lost. That
					// stops the loop at the shortest exact scale.
					bigNum = bigNum.setScale(setScale, java.math.BigDecimal.ROUND_UNNECESSARY);
				}
				catch (java.lang.ArithmeticException ae) {
					break;
				}
			}
			return bigNum.toString();
		}

}
