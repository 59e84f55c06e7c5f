/*
 * Event for one essid that captures the instant of construction and the default zone ID at that
 * moment. getTime rebuilds a Calendar in the saved zone from these two values.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CIMUpdateVolumeGroupCacheEvent implements NIEvent
{
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Produces an event whose essid, date and timeZoneID are all null.
   */
  public CIMUpdateVolumeGroupCacheEvent()
  {
    
  }
  
  public CIMUpdateVolumeGroupCacheEvent(String essid) 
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
    // Uses the saved zone ID instead of the current default, so the returned fields reflect the
    // zone in force when the event was built.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }

}
