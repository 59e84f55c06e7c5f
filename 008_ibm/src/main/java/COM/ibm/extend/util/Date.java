package COM.ibm.extend.util;

import java.util.Calendar;

/**
 * Keeps a calendar date twice: as year, month and day, and as a Lilian day count in value. Every
 * mutator recomputes value, because dayOfTheWeek and equals read only value.
 */
public class Date {
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Acme Systems."+
        "\r\n(C) Copyright Acme Systems 1997."+
        "\r\nAll Rights Reserved US Government Users Restricted Rights -"+
        "\r\nUse, duplication or disclosure"+
        "\r\nrestricted by GSA ADP Schedule Contract"+
        "\r\nwith Acme Systems.\r\n\r\n";
    private long value;
    private int year;
    private int month;
    private int day;
    private String separator;
    public static final int USA = 1;
    public static final int European = 2;
    /**
     * Constructs a Date object from the current date and time idea maintained by the user's machine.
     */
    public Date() {
        Calendar currentDate = Calendar.getInstance();
        year = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while this class uses months 1 to 12.
        month = currentDate.get(Calendar.MONTH)+1;
        day = currentDate.get(Calendar.DAY_OF_MONTH);
        value = toLilian(year, month, day);
        separator = "-";
    }
    /**
     * Constructs a Date object form the specified parameters.
     * @param year The year as a four digit number.
     * @param month The month as an integer in the range [1, 12].
     * @param day The day as an integer in the range [1, 31].
     */
    public Date(int year, int month, int day) {
        value = toLilian(year, month, day);
        this.year = year;
        this.month = month;
        this.day = day;
        separator = "-";
    }
    /**
     * Identifies the day of the week in the date.
     * @return The day of the week as an integer in the range [0, 6] representing the days Sunday through Saturday
     */
    public int dayOfTheWeek() {
        // Lilian day 1 (15 October 1582) gives (1+4)%7 = 5, which is Friday. Each later day adds
        // one, wrapping after Saturday.
        return (int)((value+4)%7);
    }
    /**
     * Identifies the day of the week in the date.
     * @param year The year as a four digit number.
     * @param month The month as an integer in the range [1, 12].
     * @param day The day as an integer in the range [1, 31].
     * @return The day of the week as an integer in the range [0, 6]
     * representing the days Sunday through Saturday
     */
    public static int dayOfTheWeek(int year, int month, int day) {
        // Same formula as the instance method, so the two always agree for the same date.
        return (int)((toLilian(year, month, day)+4)%7);
    }
    /**
     * Identifies the number of days in the month represented within the object.
     * @return The number of days in the month.
     */
    public int daysInMonth() {
        return daysInMonth(year, month);
    }
    /**
     * Identifies the number of days in the specified month.  Takes into
     * account leap year if the month of February is specified.
     * @param year The year as a four digit number.
     * @param month The month as an integer in the range [1, 12].
     * @return The number of days in the month.
     */
    public static int daysInMonth(int year, int month) {
        // A month outside 1 to 12 matches no case, and the method returns 0.
        int days=0;
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            days = 31;
            break;
        case 2:
            days = isLeapYear(year)?29:28;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            days = 30;
            break;
        }
        return days;
    }
    /**
     * Compares two dates.
     * @param d The date to compare.
     * @return boolean <b>true</b> if the represented date matches the date
     * specified in the parameter
     */
    public boolean equals(Date d) {
        // Only the day count is compared, so two dates with different separators are equal. d must
        // not be null.
        if (value == d.value)
            return true;
        else
            return false;
    }
    public boolean equals(Object o) {
        return (o instanceof Date) && equals((Date)o);
    }
    public int hashCode() {
        return (int)(value^(value>>>32));
    }
    /**
     * Retrieves the day of the month represented by this object.
     * @return The day of the month, an integer in the range [1, 31].
     */
    public int getDay() {
        return day;
    }
    /**
     * Retrieves the month represented by this object.
     * @return The month as an integer in the range [1, 12].
     */
    public int getMonth() {
        return month;
    }
    /**
     * Retrieves the month represented by this object.
     * @return The name of the month.
     */
    public String getMonthName() {
        return getMonthName(month);
    }
    /**
     * Retrieves the name of a month.
     * @param month The month as an integer in the range [1, 12].
     * @return The name of the month.
     */
    public static String getMonthName(int month) {
        String name=null;
        switch (month) {
        case 1:
            name = "January";
            break;
        case 2:
            name = "February";
            break;
        case 3:
            name = "March";
            break;
        case 4:
            name = "April";
            break;
        case 5:
            name = "May";
            break;
        case 6:
            name = "June";
            break;
        case 7:
            name = "July";
            break;
        case 8:
            name = "August";
            break;
        case 9:
            name = "September";
            break;
        case 10:
            name = "October";
            break;
        case 11:
            name = "November";
            break;
        case 12:
            name = "December";
            break;
        default:
            throw new IllegalArgumentException("Invalid month number");
        }
        return name;
    }
    /**
     * Returns the string that's being used as a separator between months,
     * days, and years in this Date object when <i>toString</i> is invoked
     * without a parameter.
     * The default separator is "-".
     * @return The string used as a separator when <i>toString</i> is invoked without a parameter.
     * @see #toString()
     * @see #setSeparator(String)
     */
    public String getSeparator() {
        return separator;
    }
    /**
     * Retrieves the name of the weekday represented by this object.
     * @return The name of the weekday.
     */
    public String getWeekdayName() {
        return getWeekdayName(dayOfTheWeek());
    }
    /**
     * Retrieves the name of a day of the week.
     * @param weekday The weekday as an integer in the range [0, 6] representing Sunday through Saturday.
     * @return The name of the weekday.
     */
    public static String getWeekdayName(int weekday) {
        String name=null;
        switch (weekday) {
        case 0:
            name = "Sunday";
            break;
        case 1:
            name = "Monday";
            break;
        case 2:
            name = "Tuesday";
            break;
        case 3:
            name = "Wednesday";
            break;
        case 4:
            name = "Thursday";
            break;
        case 5:
            name = "Friday";
            break;
        case 6:
            name = "Saturday";
            break;
        default:
            throw new IllegalArgumentException("Invalid month number");
        }
        return name;
    }
    /**
     * Gets the year represented by this object.
     * @return The year as a four digit number.
     */
    public int getYear() {
        return year;
    }
    /**
     * Indicates whether the year represented by this object is a leap year.
     * @return <b>true</b> if this is a leap year.
     */
    public boolean isLeapYear() {
        return isLeapYear(year);
    }
    /**
     * Indicates whether a year is a leap year.
     * @return <b>true</b> if the year is a leap year.
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years; 1900 is not, because it is divisible by
        // 100 but not by 400.
        boolean isLeapYear = false;
        if (year%4 == 0)
            if (year%100 == 0)
                isLeapYear = (year%400 == 0);
            else
                isLeapYear = true;
        return isLeapYear;
    }
    /**
     * Calculates the julian day for a date.  In other words, the number of
     * days from January 1, of the relevant year, to the specified date.
     * @param year The year as a four digit number.
     * @param month The month as an integer in the range [1, 12].
     * @param day The day as an integer in the range [1, 31].
     * @return The equivalent julian day as an integer.
     */
    public static int julianDays(int year, int month, int day) {
        // Sums the full months before month, then adds day; 1 March in a leap year gives 31+29+1 =
        // 61. day is not checked against the month's length.
        int days = 0;
        int m=1;
        while (m<month)
            days += daysInMonth(year, m++);
        return days+day;
    }
    /**
     * Changes the year and month as needed to the next month in time.
     */
    public void nextMonth() {
        month++;
        if (month>12) {
            month=1;
            year++;
        }
        // The day resets to 1, so the new date exists whatever the old day was.
        day = 1;
        value = toLilian(year, month, day);
    }
    /**
     * Changes year and month as needed to the previous month in time.
     */
    public void previousMonth() {
        month--;
        if (month<1) {
            month=12;
            year--;
        }
        // The day moves to the last day of the new month, for example 29 when stepping back from
        // March 2024.
        day = daysInMonth(year, month);
        value = toLilian(year, month, day);
    }
    /**
     * Modifies the day of the month represented by this object.
     * @param day The day of the month as an integer in the range [1, 31].
     */
    public void setDay(int day) {
        // No range check is made here or in setMonth and setYear; value follows toLilian for
        // whatever fields are set.
        this.day = day;
        value = toLilian(year, month, this.day);
    }
    /**
     * Modifies the month represented by this object.
     * @param month The month as an integer in the range [1, 12].
     */
    public void setMonth(int month) {
        this.month = month;
        value = toLilian(year, this.month, day);
    }
    /**
     * Specifies the string to use as a separator between months, days, and years in this Date object
     * when <i>toString</i> is invoked without a parameter.
     * The default separator is "-".
     * @param separator The string being used as a separator.
     * @see #getSeparator()
     * @see #toString()
     */
    public void setSeparator(String separator) {
        // Refused so that toString never has a null separator to append.
        if (separator == null)
            throw new IllegalArgumentException("Null separator is not allowed.");
        this.separator = separator;
    }
    /**
     * Modifies the year represented by this object.
     * @param year The year as a four digit number.
     */
    public void setYear(int year) {
        this.year = year;
        value = toLilian(this.year, month, day);
    }
    /**
     * Converts the date to a julian value (the year times 1000 plus the day of the year).
     * @return The date represented as a julian value.
     */
    public int toJulian() {
        // 1 March 2000 gives 2000*1000+61 = 2000061. The day of year fits in the three low digits
        // because it never exceeds 366 for valid dates.
        return year*1000+julianDays(year, month, day);
    }
    /**
     * Converts the date to a lilian date value.  The lilian date value is defined for all
     * dates after October 14, 1582.
     * @param year The year as a four-digit number.
     * @param month The month as an integer in the range [1, 12].
     * @param day The day as an integer in the range [1, 31].
     * @return The date represented as a lilian value.
     */
    private static long toLilian(int year, int month, int day) {
        // Worked example: 15 October 1582 gives floor(81*365.25) = 29585, minus 29872, plus 288
        // days into 1582, minus 0, plus 0, which is 1. The divisions by 100 and 400 are int
        // divisions, done before Math.floor sees them.
        return (long)(Math.floor((year-1501)*365.25)-29872+julianDays(year, month, day)
        -Math.floor((year-1501)/100)+Math.floor((year-1201)/400));
    }
    /**
     * Converts the date to a string, using the separator to delimit the year, month, and day.
     * @return The date represented by this object as a string, with the year
     * first, followed by month, and then day, all delimited by the separator.
     * @see #getSeparator()
     */
    public String toString() {
        // Day and month are padded to two digits and the year to four, so year 987, month 3, day 5
        // with separator "/" gives "0987/03/05".
        String y = new StringBuffer("").append(year).toString();
        String monthStr = new StringBuffer("").append(month).toString();
        String dayStr = new StringBuffer("").append(day).toString();
        if (dayStr.length()<2)
            dayStr = new StringBuffer("0").append(dayStr).toString();
        if (monthStr.length()<2)
            monthStr = new StringBuffer("0").append(monthStr).toString();
        while (y.length()<4)
            y = new StringBuffer("0").append(y).toString();
        return new StringBuffer(String.valueOf(y)).append(separator).append(monthStr).append(separator).
            append(dayStr).toString();
    }
    /**
     * Converts the date to a formatted string.
     * @param format The format in which the date must appear.  Valid formats are
     * <br><b>USA</b> (Month Day, Year): June 15, 1932
     * <br><b>European</b> (Day Month Year): 26 July 1947
     * @return The date represented by this object as a string, formatted as specified
     * by the <i>format</i> parameter.
     */
    public String toString(int format) {
        // Neither format pads: 5 March 2024 becomes "March 5, 2024" or "5 March 2024".
        // getMonthName throws IllegalArgumentException for a month out of range.
        String s=null;
        switch (format) {
        case USA:
            s = new StringBuffer(String.valueOf(getMonthName())).append(" ").append(day).append(", ").
                append(year).toString();
            break;
        case European:
            s = new StringBuffer("").append(day).append(" ").append(getMonthName()).append(" ").append(year).toString();
            break;
        default:
            throw new IllegalArgumentException("Invalid format type");
        }
        return s;
    }
}
