package COM.ibm.extend.util;

import java.util.Calendar;

/**
 * This class represents a date.
 */
public class Date {
    private static String Copyright = 
	"\r\n\r\nLicensed Materials - Property of Contoso.\r\n" +
 	"(C) Copyright Contoso Ltd 1997.\r\n" +
	"All Rights Reserved US Government Users Restricted Rights -\r\n" +
	"Use, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\n" +
	"with Contoso Ltd.\r\n\r\n";
 
    /**
     * Day number from toLilian. Every setter recomputes it, so equals and dayOfTheWeek follow
     * year, month and day.
     */
    private long value;
    private int year;
    private int month;
    private int day;
    private String separator;

    /**
     * Construct a date object using the current system date.
     */
    public Date() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while this class uses 1 to 12.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        value = toLilian(year, month, day);
        separator = "-";
    }
        
    /**
     * Construct a date from the given year, month and day.
     */
    public Date(int newyear, int newmonth, int newday) {
        // The fields are stored as given, with no range check. getMonthName later throws for a
        // month outside 1 to 12.
        value = toLilian(newyear, newmonth, newday);
        year = newyear;
        month = newmonth;
        day = newday;
        separator = "-";
    }        

    /**
     * Create a string representation of this date, using the given
     * format type.  Two formats are valid: USA and European.
     * If the format parameter is invalid, then an
     * IllegalArgumentException is thrown.
     */
    public String toString(int format) {
        String s = null;
        switch (format) {
	    case Date.USA: 
                // The day is not padded here: USA gives "March 1, 2000" and European gives "1
                // March 2000".
                s = getMonthName() + " " + day 
                       + ", " + year;
                break;
            case Date.European:                  
                s = day + " " + getMonthName() + " " + year;
                break;
	    default: throw new IllegalArgumentException("Invalid format type");
        }
        return s;
    }

    /**
     * Return the name of the month.
     */
    public String getMonthName() {
        return getMonthName(month);
    }
    
    /**
     * Returns the name of the month with the given number.
     * If the number is not in the range {1 - 12} then an
     * {@link IllegalArgumentException} exception is thrown.
     */
    public static String getMonthName(int monthNum) {
        String s = null;
        switch (monthNum) {
            case 1: s = "January";
                    break; 
            case 2: s = "February";
                    break; 
            case 3: s = "March";
                    break; 
            case 4: s = "April";
                    break; 
            case 5: s = "May";
                    break; 
            case 6: s = "June";
                    break; 
            case 7: s = "July";
                    break; 
            case 8: s = "August";
                    break; 
            case 9: s = "September";
                    break; 
            case 10: s = "October";
                    break; 
            case 11: s = "November";
                    break; 
            case 12: s = "December";
                    break; 
            default: throw new IllegalArgumentException("Invalid month number");
        }
        return s;
    }
                
    /**
     * Determine the day of the year for the given year, month and day.
     */
    public static int julianDays(int yr, int mth, int d) {
        int dayCount = 0;
        for (int m = 1; m < mth; m++) {
            dayCount = dayCount + daysInMonth(yr, m);
        }
        dayCount = dayCount + d;
        return dayCount;
    }
        
    /**
     * Generate a string representation of the date.  The format of the
     * string is: YYYY-MM-DD by default.  The default separator is '-'.
     * There is a get and set method for associated with the separator.
     * If the day, month or year are less than 2 digits, then leading zero(s)
     * will be applied.
     */
    public String toString() {
        // Change the format of the date elements, if necessary.
        String yyyy = "" + year;
        String mm = "" + month;
        String dd = "" + day;
        if (dd.length() < 2) {
            dd = "0" + dd;
        }
        if (mm.length() < 2) {
            mm = "0" + mm;
        }
        // Years are padded to at least four digits; longer years are kept whole.
        while (yyyy.length() < 4) {
            yyyy = "0" + yyyy;
        }
        
        return yyyy + separator + mm + separator + dd; 
    }
    
    /**
     * Returns a value representing the date.  The value is determined by
     * the date that is represented by this Date instance.
     * The value represents the date as an integer in the format: YYYYDDD.
     */
    public int toJulian() {
        // Example: 2000-03-01 gives 2000061. The day part fits in three digits only for real
        // dates.
        int yyyyddd = (year * 1000) + julianDays(year, month, day);
        return yyyyddd;
    }
    
    /**
     * Determine if the given year is a leap year.  This method takes into
     * account all of the complications of the leap year scheme.
     */
    public static boolean isLeapYear(int yr) {
        boolean leapYear = false;
        // 1900 is not a leap year, but 2000 is.
        if ((yr % 4) == 0) {
            if ((yr % 100) == 0) {
                leapYear = ((yr % 400) == 0);
            } else {
                leapYear = true;
            }
        }
        return leapYear;
    }
    
    /**
     * Determine if the year, represented by this date instance is a 
     * leap year.
     */
    public boolean isLeapYear() {
	return isLeapYear(year);
    }
    
    /**
     * Set the month of the date.
     */
    public void setMonth(int mth) {
        // Setting fields one at a time can pass through dates such as 2000-02-31, whose value
        // equals that of 2000-03-02 (day of year 62).
        month = mth;
        value = toLilian(year, month, day);
    }
    
    
    /**
     * Set the day of the date.
     */
    public void setDay(int d) {
        day = d;
        value = toLilian(year, month, day);
    }
    
    /**
     * Set the year of the date.
     */
    public void setYear(int yr) {
        year = yr;
        value = toLilian(year, month, day);
    }
    
    /**
     * Determine the day of the week for the given year, month and day.
     * The results is in the range: 0 as Sunday through 6 as Saturday.
     */
    public static int dayOfTheWeek(int yr, int ms, int d) {
        // The offset of 4 makes 0 fall on Sunday, e.g. 1582-10-15 has value 1, giving 5 (Friday).
        // The result lies in 0 to 6 only while the value is not negative, since Java's % keeps the
        // sign.
        int dayOfWeek = (int)((toLilian(yr, ms, d) + 4) % 7);
        return dayOfWeek;
    }
    
    
    /**
     * Determine the day of the week.
     * The results is in the range: 0 as Sunday through 6 as Saturday.
     */
    public int dayOfTheWeek() {
        int dayOfWeek = (int)((value + 4) % 7);
        return dayOfWeek;
    }
        
    /**
     * Return the name of the weekday, for the given day of week.
     * If the day of week, parameter is invalid then an
     * {@link IllegalArgumentException} exception is thrown.
     */
    public static String getWeekdayName(int dow) {
        String n = null;
        switch (dow) {
            case 0: n = "Sunday";
                    break;
            case 1: n = "Monday";
                    break;
            case 2: n = "Tuesday";
                    break;
            case 3: n = "Wednesday";
                    break;
            case 4: n = "Thursday";
                    break;
            case 5: n = "Friday";
                    break;
            case 6: n = "Saturday";
                    break;
            default: throw new IllegalArgumentException("Invalid month number");
        }
        return n;
        
    }
    
    /**
     * Return the name of the weekday, for the date which is represented
     * by this instance.
     */
    public String getWeekdayName() {
        return getWeekdayName(dayOfTheWeek());
    }
        
    /**
     * Generate a time value that represents the given date.
     */
    private static long toLilian(int yr, int mth, int d) {
        // Worked values: 1582-10-15 gives 1 and 2000-01-01 gives 152385. Both century terms use
        // integer division, which truncates toward zero.
        long l = (long) (Math.floor((yr - 1501) * 365.25) + julianDays(yr, mth, d)
                    - 29872.0 - Math.floor((double) ((long)((yr-1501) / 100))) 
                    + Math.floor((double) ((long) ((yr-1201)/ 400))));  
        return l;
    }  
     
    /**
     * Determine the number of days in the instances month.
     */
    public int daysInMonth() {
        return daysInMonth(year, month);
    }
        
    /**
     * Determine the number of days in the given month of the given year.
     * If the month is invalid then zero is returned
     */
    public static int daysInMonth(int yr, int mth) {
        int daysInMonth = 0;
        
        switch (mth) {
            case 1: case 3: case 5: case 7: 
            case 8: case 10: case 12:
                daysInMonth = 31;
                break;
            case 2:
                daysInMonth = 28;
                if (isLeapYear(yr)) {
                    daysInMonth = 29;
                }
                break;
            case 4: case 6: case 9: case 11:
                daysInMonth = 30;
                break;
            default: daysInMonth = 0;
        }
        return daysInMonth;
    }
        
    /**
     * Set the date to the next month.  If the date is set to December
     * then the date will be set to January, of the next year.
     */
    public void nextMonth() {
        month++;
	if (month > 12) {
	    year++;
	    month = 1;
        }
	// Day 1 fits every month, so the new date is always in range.
	day = 1;
        value = toLilian(year, month, day);
    }
        
    /**
     * Set the date to the previous month.  If the date is set to January
     * then the date will be set to December, of the previous year.
     */
    public void previousMonth() {
        month--;
	if (month < 1) {
	    month = 12;
	    year--;
        }
	// Lands on the last day, e.g. March 2000 steps back to 29 February 2000.
	day = daysInMonth(year, month);
        value = toLilian(year, month, day);        
    }
    
    /**
     * Return the year of the date.
     */
    public int getYear() {
        return year;
    }
    
    /**
     * Return the month of the date.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Return the day of the date.
     */
    public int getDay() {
        return day;
    }
    
    /**
     * Return the separator value to use for the string 
     * representation of this date object.
     */
    public String getSeparator() {
        return separator;
    }
    
    /**
     * Set the separator value to use for the string 
     * representation of this date object.
     */
    public void setSeparator(String sep) {
        if (sep == null) {
            throw new IllegalArgumentException("Null separator is not allowed.");
        }
        separator = sep;
    }

    /**
     * Determine if the date equals the given date.
     */
    public boolean equals(Date d) {
        // Only the day value is compared, not the separator, and a null d throws
        // NullPointerException.
        return (value == d.value);
    }    
    public boolean equals(Object o) {
        return (o instanceof Date) && equals((Date)o);
    }
    public int hashCode() {
        return (int)(value^(value>>>32));
    }
    
    /**
     * Denotes the USA date format.
     */
    public static final int USA = 1;
    /**
     * Denotes the European date format.
     */
    public static final int European = 2;
}
