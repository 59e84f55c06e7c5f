/*
 * Event naming one essid and stamping the moment it was built, together with the default time zone
 * ID. getTime combines the two so that the Calendar fields read as they did in that zone when the
 * event was made.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * An event involving an array site
 */
public class CIMUpdateArraySiteCacheEvent  implements NIEvent
{
  /*
   * The serialization id for this class
   */
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * No field is set here, so essid, date and timeZoneID all stay null until a subclass or caller
   * fills the protected ones.
   */
  public CIMUpdateArraySiteCacheEvent()
  {
    
  }
  
  public CIMUpdateArraySiteCacheEvent(String essid) 
  {
    this.essid = essid;
    date = Calendar.getInstance().getTime();
    timeZoneID = TimeZone.getDefault().getID();
  }
  
  public String getESSID() 
  {
    return essid;
  }
  
  public Date getDate()
  {
    return date;
  }
  
  public Calendar getTime()
  {
    // The zone comes from the saved ID, so a later TimeZone.setDefault does not move the reported
    // hour or day.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
}
