/*
 * Event for one essid that keeps its creation instant and the default zone ID of that moment.
 * getTime later rebuilds a Calendar from them, so the reported fields match the zone in force at
 * construction.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * An event involving an extent pool
 */
public class CIMUpdateExtentPoolCacheEvent implements NIEvent
{
  /*
   * The serialization id for this class
   */
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Builds an empty event whose essid, date and timeZoneID are null. The protected date and
   * timeZoneID can still be assigned by a subclass.
   */
  public CIMUpdateExtentPoolCacheEvent()
  {
    
  }
  
  public CIMUpdateExtentPoolCacheEvent(String essid) 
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
    // Uses the saved zone, not the default at call time. For example, an instant stored with "GMT"
    // at 08:30 keeps HOUR_OF_DAY 8.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
  
}
