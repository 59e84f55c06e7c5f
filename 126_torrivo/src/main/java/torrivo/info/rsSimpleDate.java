package torrivo.info;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents a thin wrapper around Calendar and Date. Date is represented
 * in terms of the fields of Calendar, the TimeZone as the ID obtained from
 * it, so that it is very lightweight, and very serializable.
 *
 * @see java.util.Calendar
 * @see java.util.Date
 */
public class rsSimpleDate implements
  rsDeepCloneable, Serializable
{
  /**
   * Construct from current system time.
   */
  rsSimpleDate()
  {
    // Uses the default time zone. Month is Calendar.MONTH, which counts from 0, so January is 0.
    // Milliseconds are dropped.
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date());
    iYear = cal.get(Calendar.YEAR);
    iMonth = cal.get(Calendar.MONTH);
    iDay = cal.get(Calendar.DAY_OF_MONTH);
    iHour = cal.get(Calendar.HOUR_OF_DAY);
    iMinute = cal.get(Calendar.MINUTE);
    iSecond = cal.get(Calendar.SECOND);
    strTimeZone = cal.getTimeZone().getID();
  }

  /**
   * Construct with every field set to the given value.
   */
  rsSimpleDate(
    int anEmptyConstructor )
  {
    // The time zone is still the default one. Because month counts from 0, passing 1 gives
    // February 1, 1:01:01 in year 1.
    iYear   = iMonth   = iDay   =
    iHour   = iMinute  = iSecond = anEmptyConstructor;
    strTimeZone = TimeZone.getDefault().getID();
  }

  /**
   * Construct from given calendar date.
   */
  rsSimpleDate(
    Calendar cal )
  {
    // Keeps the calendar's own time zone, not the default one.
    iYear = cal.get(Calendar.YEAR);
    iMonth = cal.get(Calendar.MONTH);
    iDay = cal.get(Calendar.DAY_OF_MONTH);
    iHour = cal.get(Calendar.HOUR_OF_DAY);
    iMinute = cal.get(Calendar.MINUTE);
    iSecond = cal.get(Calendar.SECOND);
    strTimeZone = cal.getTimeZone().getID();
  }

  /**
   * Construct from given date.
   */
  rsSimpleDate(
    Date date )
  {
    // The fields are read in the default time zone, and that zone's ID is stored.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    iYear = cal.get(Calendar.YEAR);
    iMonth = cal.get(Calendar.MONTH);
    iDay = cal.get(Calendar.DAY_OF_MONTH);
    iHour = cal.get(Calendar.HOUR_OF_DAY);
    iMinute = cal.get(Calendar.MINUTE);
    iSecond = cal.get(Calendar.SECOND);
    strTimeZone = cal.getTimeZone().getID();
  }

  /**
   * Get year field.
   */
  public final int year()
  {
    return(iYear);
  }
  /**
   * Get month field.
   */
  public final int month()
  {
    // Counts from 0, as in Calendar.MONTH.
    return(iMonth);
  }
  /**
   * Get day field.
   */
  public final int day()
  {
    return(iDay);
  }
  /**
   * Get hour field.
   */
  public final int hour()
  {
    return(iHour);
  }
  /**
   * Get minute field.
   */
  public final int minute()
  {
    return(iMinute);
  }
  /**
   * Get second field.
   */
  public final int second()
  {
    return(iSecond);
  }
  /**
   * Get  TimeZone ID.
   */
  public final String timeZone()
  {
    return(strTimeZone);
  }

  /**
   * Get as a Calendar.
   */
  public final Calendar asCalendar()
  {
    Calendar cal = Calendar.getInstance();
    // Clearing zeroes the milliseconds left over from getInstance(), so equal fields always give
    // equal times. The zone is set before the fields so they are read in that zone. An unknown
    // zone ID falls back to GMT.
    cal.clear();
    cal.setTimeZone(TimeZone.getTimeZone(strTimeZone));
    cal.set(iYear, iMonth, iDay, iHour, iMinute, iSecond);
    return(cal);
  }

  /**
   * Get as a Date.
   */
  public final Date asDate()
  {
    Calendar cal = Calendar.getInstance();
    // Cleared for the same reason as in asCalendar(), so equal fields give equal Dates.
    cal.clear();
    cal.setTimeZone(TimeZone.getTimeZone(strTimeZone));
    cal.set(iYear, iMonth, iDay, iHour, iMinute, iSecond);
    return(cal.getTime());
  }

  /**
   * Set date by fields.
   */
  public synchronized void set(
    int y,
    int mon,
    int d,
    int h,
    int min,
    int s )
  {
    // The time zone is left as it was. Values are not checked, and the lenient Calendar rolls them
    // over: month 12 becomes month 0 of the next year.
    iYear = y;
    iMonth = mon;
    iDay = d;
    iHour = h;
    iMinute = min;
    iSecond = s;
  }

  /**
   * Set date from Calendar.
   */
  public synchronized void set(
    Calendar cal )
  {
    iYear = cal.get(Calendar.YEAR);
     iMonth = cal.get(Calendar.MONTH);
    iDay = cal.get(Calendar.DAY_OF_MONTH);
    iHour = cal.get(Calendar.HOUR_OF_DAY);
    iMinute = cal.get(Calendar.MINUTE);
    iSecond = cal.get(Calendar.SECOND);
    strTimeZone = cal.getTimeZone().getID();
  }

  /**
   * Set date from Date.
   */
  public synchronized void set(
    Date date )
  {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    iYear = cal.get(Calendar.YEAR);
    iMonth = cal.get(Calendar.MONTH);
    iDay = cal.get(Calendar.DAY_OF_MONTH);
    iHour = cal.get(Calendar.HOUR_OF_DAY);
    iMinute = cal.get(Calendar.MINUTE);
    iSecond = cal.get(Calendar.SECOND);
    strTimeZone = cal.getTimeZone().getID();
  }

  /**
   * Set year field.
   */
  public synchronized void setYear(int y)
  {
    iYear = y;
  }
  /**
   * Set month field.
   */
  public synchronized void setMonth(int m)
  {
    iMonth = m;
  }
  /**
   * Set day field.
   */
  public synchronized void setDay(int d)
  {
    iDay = d;
  }
  /**
   * Set hour field.
   */
  public synchronized void setHour(int h)
  {
    iHour = h;
  }
  /**
   * Set minute field.
   */
  public synchronized void setMinute(int m)
  {
    iMinute = m;
  }
  /**
   * Set second field.
   */
  public synchronized void setSecond(int s)
  {
    iSecond = s;
  }
  /**
   * Set  TimeZone ID.
   */
  public synchronized void setTimeZone(String id)
  {
    // A null ID makes clone() throw NullPointerException.
    strTimeZone = id;
  }

  /**
   * Set timezone from the given TimeZone's ID.
   */
  public synchronized void setTimeZone(
    TimeZone tz )
  {
    // tz must not be null.
    strTimeZone = tz.getID();
  }

  /**
   * Serialization version number.
   */
  static final long serialVersionUID = 
    3046853764707792190L;

  /**
   * Clone this object. Deep cloning of fields is performed.
   * @return clone of this object
   * @see Object#clone
   */
  public synchronized Object clone()
  {
    rsSimpleDate ret = null;
    try
    {
      ret = (rsSimpleDate)super.clone();
      // Requires a non-null zone ID, since new String(null) throws NullPointerException.
      ret.strTimeZone = new String(strTimeZone);
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the trace is printed and null is returned.
      e.printStackTrace(System.err);
    }
    return(ret);
  }

  // Date fields.
  int iYear, iMonth, iDay, iHour, iMinute, iSecond;
  String strTimeZone;
}
