package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Stores each time as epoch milliseconds. Under TIME_RELATIVE the values are exact instants read
 * in the default time zone. Under the three absolute options they are GMT wall-clock values: the
 * activity time is on Jan 1, 1970 and the start day is at midnight.
 */
public class PerfActivityTime implements Cloneable, Comparable, Serializable
{
   /**
    * Internal time fields.
    */
   private long    lTime;
   private short   sDuration;
   private long    lStartDay;
   private short   sMaxReps;
   private short   sTimeOption;

   /**
    * Relative time field indicating that the time is just time and not a
    * specific year month day at that time.  It is always associated with the
    * way Jan 1, 1970 is represented (since in other words, that is still just
    * defaulting Jan 1, 1970 date part).  The time is expected to be in the
    * user's locality and should never be converted if an application changes
    * preferred locale.
    */
   public static final short TIME_RELATIVE        = 0;

   /**
    * Absolute time indicating that the time is represented in the same
    * way as the time zone of the server's time zone default.
    */
   public static final short TIME_ABSOLUTE_SERVER = 1;

   /**
    * Absolute time indicating that the time is represented in GMT.
    */
   public static final short TIME_ABSOLUTE_GMT    = 2;

   /**
    * Absolute time indicating that the time is represented in the same
    * way as the device's locale (it is expected that the device presenting
    * the actual value should map to the specified locale time zone).
    */
   public static final short TIME_ABSOLUTE_DEVICE = 3;

   /**
    * Serialization ID.
    */
   static final long serialVersionUID = -4884007149181725763L;


   /**
    * The default constructor.
    */
   public PerfActivityTime()
   {
      // 1440 minutes is the whole day, the largest duration setActivityDuration accepts. Zero
      // repetitions means the start day is the only occurrence.
      this(getDefaultActivityTime(), (short)1440, getDefaultStartDay(),
           (short)0, TIME_ABSOLUTE_DEVICE);
   }


   /**
    * The standard constructor.
    */
   public PerfActivityTime(Calendar calTime, short sDur, Calendar calReps,
                           short sMax, short sOption)
   {
      // Assigned before setTimeOption so that the option is never changed from relative to
      // absolute on the zeroed fields. An absolute sOption then takes the plain-assignment branch
      // instead of converting lTime and lStartDay, which are still 0.
      sTimeOption = sOption;  //make sure the actual fields are set

      // The option must be in place before the two time setters run, because both of them branch
      // on sTimeOption.
      setTimeOption(sOption);
      setActivityDuration(sDur);
      setMaxRepetitions(sMax);
      setActivityTime(calTime);
      setRepetitionStart(calReps);
   }


   /**
    * Standard properties-init constructor.  Any existing information is
    * ignored.
    */
   public PerfActivityTime(Properties properties) throws NumberFormatException
   { fromProperties(properties); }

   /**
    * The standard copy constructor.
    */
   public PerfActivityTime(PerfActivityTime time)
   {
      lTime      = time.lTime;
      sDuration  = time.sDuration;
      lStartDay  = time.lStartDay;
      sMaxReps   = time.sMaxReps;
      sTimeOption= time.sTimeOption;
   }


   /**
    * Returns the start of the peak activity time of day.  The value returned
    * is not the valid activity time but the start time.  The activity time
    * has valid hours, minutes, and possibly seconds, but invalid year, month,
    * and date fields.  When getRepetitionStart is returned as the peak start
    * date, the hour, minute, second, month, day, and year values define the
    * first hour the activity time will occur.  It will occur at the
    * time indicated by the hour, minute, second fields of the activity time
    * for duration instances in which this time will occur each
    * successive day after, up to the maximum number of repetitions.
    *
    * @return the activity start time, in a Calendar object
    */
   public final Calendar getActivityTime()
   {
      Calendar    cal;
      Date        dateTmp = new Date(lTime);

      // The zone must match how the setters stored the value. Relative values are instants read in
      // the default zone. Absolute values were built in GMT, so reading them in GMT gives back the
      // stored hour and minute.
      if ( sTimeOption == TIME_RELATIVE )
         cal = Calendar.getInstance();
      else cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

      cal.setTime(dateTmp);

      return cal;
   }


   /**
    * Returns the duration of the activity (in minutes).
    *
    * @return the activity duration, in minutes
    */
   public final short getActivityDuration()
   { return sDuration; }


   /**
    * Returns the day from which the activity reoccurs.  The recurrence takes
    * place on the first day, at the start hour indicated, and for the
    * duration period of time.  The resolution of this day does not have to be
    * only at midnight (that is 0 hour, 0 minute, 0 second).
    *
    * @return the start reoccurring date, relative to the activity time
    */
   public final Calendar getRepetitionStart()
   {
      Calendar    cal;
      Date        dateTmp = new Date(lStartDay);

      if ( sTimeOption == TIME_RELATIVE )
         cal = Calendar.getInstance();
      else cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

      cal.setTime(dateTmp);

      return cal;
   }


   /**
    * Returns the maximum number of times to apply the activity time beyond
    * the start day.  A value of -1 indicates no limit.  A value of 0
    * indicates that there should never be another occurrence of the
    * activity and the single specific date referrenced from
    * 'getRepetitionStart' is the only one.  Any value 1 or above indicates
    * that the activity reoccurs on up to the value of days before it quits.
    *
    * @return the maximum number of times to apply activity time
    */
   public final short getMaxRepetitions()
   { return sMaxReps; }


   /**
    * Returns the time option indicator.
    *
    * @return the time option indicator
    */
   public final short getTimeOption()
   { return sTimeOption; }


   /**
    * Sets the start of the peak activity time of day.  The activity time
    * has valid hours and minutes, but invalid year, month, and date fields.
    * When getRepetitionStart is returned as the peak start date, the hour,
    * minute, second, month, day, and year values define the first hour the
    * activity time will occur.  It will occur at the time indicated by the
    * hour and minute fields of the activity time for duration instances in
    * which this time will occur each successive day after, up to the maximum
    * number of repetitions.  Milliseconds are always cleared.
    * <BR><BR>
    * Note, when this value is set, the timezone of the incoming Calendar
    * is expected to be relative to the TimeOption timezone being used.
    * For example, if you set this for device time, the time in this object
    * is expected to be the same time that should appear on the device.
    *
    * @param calTime the activity start time, in a Calendar object
    */
   public synchronized void setActivityTime(Calendar calTime)
   {
      // Relative keeps the full instant, date included, and clears only the milliseconds. The
      // caller's Calendar is changed by the set call.
      if ( sTimeOption == TIME_RELATIVE )
      {
         calTime.set(Calendar.MILLISECOND, 0);
         lTime = calTime.getTime().getTime();
      }
      else
      {
         //set time to be GMT
         Calendar calGMT = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

         // Only the hour and minute are kept, as read in the caller's Calendar zone. Seconds are
         // dropped and the date is forced to Jan 1, 1970 GMT. For example, 14:30 becomes
         // 14*3,600,000 + 30*60,000 = 52,200,000 ms.
         calGMT.set(1970, 0, 1, calTime.get(Calendar.HOUR_OF_DAY), calTime.get(Calendar.MINUTE), 0);
         calGMT.set(Calendar.MILLISECOND, 0);
         lTime = calGMT.getTime().getTime();
      }
   }


   /**
    * Sets the duration of the activity (in minutes).
    *
    * @param sDur the activity duration, in minutes
    */
   public synchronized void setActivityDuration(short sDur)
   {
      // The valid range is 0 to 1440 inclusive.
      if ( (sDur < 0) || (sDur > (24 * 60)) ) throw new IllegalArgumentException("The specified duration (" + sDur + ") is invalid.  It " +
                                                                                 "must be non-negative and less than or equal 1,440 (24 hours).");
      else sDuration = sDur;
   }


   /**
    * Sets the day from which the activity reoccurs.  The recurrence takes
    * place on the first day, at the start hour indicated, and for the
    * duration period of time.
    * <BR><BR>
    * Note, when this value is set, the timezone of the incoming Calendar
    * is expected to be relative to the TimeOption timezone being used.
    * For example, if you set this for device time, the time in this object
    * is expected to be the same time that should appear on the device.
    *
    * @param calReps the start reoccurring date, relative to the activity time
    */
   public synchronized void setRepetitionStart(Calendar calReps)
   {
      // Relative keeps the full instant and changes the caller's Calendar. Absolute keeps only the
      // year, month and date as read in the caller's zone, stored at midnight GMT, so any time of
      // day given is discarded.
      if ( sTimeOption == TIME_RELATIVE )
      {
         calReps.set(Calendar.MILLISECOND, 0);
         lStartDay = calReps.getTime().getTime();
      }
      else
      {
         Calendar calGMT = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

         calGMT.set(calReps.get(Calendar.YEAR),
                    calReps.get(Calendar.MONTH),
                    calReps.get(Calendar.DATE),
                    0, 0, 0);
         calGMT.set(Calendar.MILLISECOND, 0);
         lStartDay = calGMT.getTime().getTime();
      }
   }


   /**
    * Sets the maximum number of times to apply the activity time beyond the
    * start day.  A value of -1 indicates no limit.  A value of 0 indicates
    * that there should never be another occurrence of the activity and the
    * single specific date referrenced from 'getRepetitionStart' is the only
    * one.  Any value 1 or above indicates that the activity reoccurs on up
    * to the value of days before it quits.
    *
    * @param sMax the maximum number of times to apply activity time
    */
   public synchronized void setMaxRepetitions(short sMax)
   {
      // -1 means unlimited and 0 means a single occurrence. There is no upper bound other than the
      // range of short.
      if ( sMax < -1 )
         throw new IllegalArgumentException("The specified maximum " +
                                            "repetitions (" + sMax + ") is invalid.");
      else sMaxReps = sMax;
   }


   /**
    * This method shall set the time option indicator field.The four
    * possible values shall be:
    *   PerfActivityTime.TIME_RELATIVE - relative to the user's locale
    *   PerfActivityTime.TIME_ABSOLUTE_SERVER - relative to the server
    *   PerfActivityTime.TIME_ABSOLUTE_GMT - relative to GMT
    *   PerfActivityTime.TIME_ABSOLUTE_DEVICE - relative to device locale
    * Switching between relative and absolute time converts the stored
    * values.  Raising an exception if illegal or unknown value is specified.
    *
    * @param sOption the time option indicator
    */
   public synchronized void setTimeOption(short sOption)
   {
      // Only 0 to 3, the four TIME_ constants, are accepted.
      if ( (sOption < 0) || (sOption > 3) )
         throw new IllegalArgumentException("The specified time option indicator (" +
                                            sOption + ") is invalid.");
      else if ( ((sOption == TIME_RELATIVE) && (sTimeOption == TIME_RELATIVE)) ||
                ((sOption != TIME_RELATIVE) && (sTimeOption != TIME_RELATIVE)) )
      {
         sTimeOption = sOption;
      }
      else  //synchronize old time values to be relative to the timezone specified
      {
         // Both values must be read while the old option is still set, because the getters choose
         // their zone from sTimeOption.
         Calendar calAT = getActivityTime();
         Calendar calRS = getRepetitionStart();

         sTimeOption = sOption;

         // The wall-clock fields are carried over into the default zone. Going to absolute, the
         // setters then take the default-zone hour, minute and date. Going to relative, the same
         // wall-clock time is kept in the default zone.
         calAT = toDefaultZone(calAT);
         calRS = toDefaultZone(calRS);

         setActivityTime(calAT);
         setRepetitionStart(calRS);
      }
   }


   /**
    * Overrides the JDK-required equals() method in order to verify object
    * equality.
    *
    * @param obj the object to compare to, if it is of the same type
    *
    * @return <TT>true</TT> if the objects have identical field values
    * @return <TT>false</TT> if the objects have at least one field of
    *            non-identical value
    */
   public boolean equals(Object obj)
   {
      if ( obj instanceof PerfActivityTime )
      {
         PerfActivityTime tmAct = (PerfActivityTime)obj;

         // Compares the raw stored values, so the same wall-clock time under different options is
         // not equal.
         return ((this.lTime        == tmAct.lTime)       &&
                 (this.sDuration    == tmAct.sDuration)   &&
                 (this.lStartDay    == tmAct.lStartDay)   &&
                 (this.sMaxReps     == tmAct.sMaxReps)    &&
                 (this.sTimeOption  == tmAct.sTimeOption));
      }
      else return false;
   }


   /**
    * Overrides hashCode() to be consistent with equals().
    *
    * @return a hash code built from the field values
    */
   public int hashCode()
   {
      long lHash = lTime ^ (lStartDay * 31);
      return (int)(lHash ^ (lHash >>> 32)) ^ (sDuration << 16) ^ (sMaxReps << 4) ^ sTimeOption;
   }


   /**
    * Overrides the JDK-required compareTo() method in order to order
    * objects by start day, activity time, duration, repetitions and
    * time option.
    *
    * @param obj the object to compare to, if it is of the same type
    */
   public int compareTo(Object obj)
   {
      // A non-PerfActivityTime argument throws ClassCastException, and null throws
      // NullPointerException. The sort keys are start day, activity time, duration, repetitions,
      // then option.
      PerfActivityTime  tmDiff = (PerfActivityTime)obj;
      long              lret = 0;

      if ( lret == 0 ) lret = this.lStartDay - tmDiff.lStartDay;
      if ( lret == 0 ) lret = this.lTime     - tmDiff.lTime;
      if ( lret == 0 ) lret = this.sDuration - tmDiff.sDuration;
      if ( lret == 0 ) lret = this.sMaxReps  - tmDiff.sMaxReps;
      if ( lret == 0 ) lret = this.sTimeOption - tmDiff.sTimeOption;

      // Reduced to -1, 0 or 1 because the differences are longs.
      return Long.signum(lret);
   }


   /**
    * Overrides the JDK-required toString() method in order to write the
    * range values to a String.
    *
    * @return a String representing the object
    */
   public String toString()
   {
      StringBuffer  sbuf = new StringBuffer(256);

      // The format is identity - lTime,duration,lStartDay,maxReps,option name.
      sbuf.append(super.toString()).append(" - ").append(lTime).append(',')
          .append(sDuration).append(',').append(lStartDay).append(',')
          .append(sMaxReps).append(',');

      switch ( sTimeOption )
      {
         case TIME_ABSOLUTE_SERVER :
            sbuf.append("SERVER-TIME");
            break;
         case TIME_ABSOLUTE_GMT :
            sbuf.append("GMT-TIME");
            break;
         case TIME_ABSOLUTE_DEVICE :
            sbuf.append("DEVICE-TIME");
            break;
         case TIME_RELATIVE :
            sbuf.append("RELATIVE-TIME");
            break;
         default :
            sbuf.append("UNKNOWN");
            break;
      }

      return sbuf.toString();
   }


   /**
    * Translates the object into a Properties object.
    *
    * @return a Properties object containing the values in the object
    */
   public Properties toProperties()
   {
      Properties  prop = new Properties();
      // Keys are prefixed with the runtime class name. A subclass therefore writes and reads
      // different keys from this class.
      String      strPre = this.getClass().getName();

      prop.setProperty(strPre + ".ActivityTime",     "" + lTime);
      prop.setProperty(strPre + ".ActivityDuration", "" + sDuration);
      prop.setProperty(strPre + ".RepetitionStart",  "" + lStartDay);
      prop.setProperty(strPre + ".MaxRepetitions",   "" + sMaxReps);
      prop.setProperty(strPre + ".TimeOption",       "" + sTimeOption);

      return prop;
   }


   /**
    * Initializes the object from a Properties object.
    *
    * @param properties the properties set containing the values
    *
    * @throws NumberFormatException if any of the strings within properties
    *                               cannot be converted into a number
    * @throws IllegalArgumentException if the values within properties are
    *                                  not valid
    */
   public synchronized void fromProperties(Properties properties)
                    throws NumberFormatException, IllegalArgumentException
   {
      String      strPre = this.getClass().getName();
      // A missing key gives a null string, which Long.parseLong and Short.parseShort reject with
      // NumberFormatException. Both times are parsed before any field changes. A later parse or
      // range failure leaves the earlier setters already applied.
      Calendar    calAnd = Calendar.getInstance();
      Calendar    calThen= Calendar.getInstance();

      calAnd.setTime(new Date(Long.parseLong(properties.getProperty(strPre +
                                                                   ".ActivityTime"))));
      calThen.setTime(new Date(Long.parseLong(properties.getProperty(strPre +
                                                                     ".RepetitionStart"))));

      setActivityDuration(Short.parseShort(
                           properties.getProperty(strPre + ".ActivityDuration")));
      setMaxRepetitions(Short.parseShort(
                           properties.getProperty(strPre + ".MaxRepetitions")));
      // The option is applied before the two times, because setActivityTime and setRepetitionStart
      // branch on it.
      setTimeOption(Short.parseShort(
                           properties.getProperty(strPre + ".TimeOption")));

      // Absolute values are stored as GMT wall-clock values, so they are read in GMT.
      if ( sTimeOption != TIME_RELATIVE )
      {
         calAnd.setTimeZone(TimeZone.getTimeZone("GMT"));
         calThen.setTimeZone(TimeZone.getTimeZone("GMT"));
      }

      setActivityTime(calAnd);
      setRepetitionStart(calThen);
   }


   /**
    * Overrides the JDK-required clone() method in order to return a copy
    * of the object.
    *
    * @return an exact copy of the object
    */
   public Object clone()
   {
      PerfActivityTime  patRet = null;

      try
      {
         // A shallow copy is a full copy because every field is a primitive.
         patRet = (PerfActivityTime)super.clone();
      }
      catch ( CloneNotSupportedException cnse )
      { }  //ignore error case, which should never happen

      return patRet;
   }


   /**
    * Creates the default activity time: midnight of Jan 1, 1970 in the
    * default time zone.
    *
    * @return the default input time
    */
   private static Calendar getDefaultActivityTime()
   {
      // Midnight in the default zone. Under an absolute option only the hour and minute survive,
      // giving 00:00.
      Calendar  cal = Calendar.getInstance();
      cal.set(1970, 0, 1, 0, 0, 0);
      cal.set(Calendar.MILLISECOND, 0);

      return cal;
   }


   /**
    * Creates the default start day: midnight of the current day relative
    * to Calendar.getInstance().
    *
    * @return the default input time
    */
   private static Calendar getDefaultStartDay()
   {
      // Today at midnight in the default zone. Under an absolute option only its year, month and
      // date are kept.
      Calendar  cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);

      return cal;
   }


   /**
    * Copies the wall-clock fields of a Calendar into a default-zone Calendar.
    */
   private static Calendar toDefaultZone(Calendar cal)
   {
      Calendar  calLocal = Calendar.getInstance();
      calLocal.clear();
      calLocal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                   cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

      return calLocal;
   }


}
