/*
 * Data for one scheduled task: its identity, made of type, id and creator, which SchedulingAPI
 * uses to find and delete schedules; its timing in activation and expiry dates, start time,
 * interval type, every-Nth count and a days string; and a parameter string with trace and private
 * flags. RepeatedSchedule and DynamicSchedule extend it.
 */
package com.ibm.storage.storwatch.core;

import java.sql.Date;
import java.sql.Time;

/**********************************************************************/
/*                                                                    */
/*      Schedule.java                                                 */
/*                                                                    */
/**********************************************************************/
public interface Schedule {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  //*** core functions ***
  /*
   * getActivationDate
   * getCreator
   * getDaysArray
   * getDescription
   * getEveryNth
   * getExpireDate
   * getId
   * getIntervalType
   * getNextStart
   * getParms
   * getPrivate
   * getRptName
   * getSeqNum
   * getStartRunTime
   * getTrace
   * getType
   * setActivationDate
   * setCreator
   * setDaysArray
   * setDescription
   * setEveryNth
   * setExpireDate
   * setId
   * setIntervalType
   * setParms
   * setPrivate
   * setRptName
   * setStartRunTime
   * setTrace
   * setType
   */
  public Date getActivationDate();
  public String getCreator();
  public String getDaysArray();
  public String getDescription();
  /**
   * Integer, so it can be null, unlike the boolean flags.
   */
  public Integer getEveryNth();
  public Date getExpireDate();
  public String getId();
  public String getIntervalType();
  /**
   * Has no setter here, so callers can read the next start but not assign it through this
   * interface.
   */
  public Date getNextStart();
  public String getParms();
  public boolean getPrivate();
  public String getRptName();
  /**
   * Like getNextStart, read-only in this interface.
   */
  public Integer getSeqNum();
  public Time getStartRunTime();
  public boolean getTrace();
  public String getType();
  /**
   * Uses java.sql.Date and java.sql.Time, the JDBC types, rather than java.util.Date.
   */
  public void setActivationDate(Date activationDate);
  /**
   * The setters for creator, id, report name and type are the only ones declaring
   * SchedulingException, so only these can reject a value.
   */
  public void setCreator(String creator) throws SchedulingException;
  public void setDaysArray(String daysArray);
  public void setDescription(String description);
  public void setEveryNth(Integer everyNth);
  public void setExpireDate(Date expireDate);
  public void setId(String id) throws SchedulingException;
  public void setIntervalType(String intervalType);
  public void setParms(String parms);
  public void setPrivate(boolean priv);
  public void setRptName(String rptName) throws SchedulingException;
  public void setStartRunTime(Time execTime);
  public void setTrace(boolean trace);
  public void setType(String type) throws SchedulingException;

  //*** public static final String values ***
  String ONETIME_TASK       = "ONE";
  /**
   * Interface fields are implicitly public static final, so these three-letter codes are constants
   * shared by every implementation.
   */
  String DAY_OF_WEEK_TASK   = "DWK";
  String DAY_OF_MONTH_TASK  = "DMO";
  String EVERY_N_DAYS_TASK  = "EVN";

} // Schedule
