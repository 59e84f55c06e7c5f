/*
 * Event for one essid holding the instant of construction and the default zone ID then in force.
 * getTime joins them into a Calendar in that saved zone.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CIMUpdateSCSIHostPortCacheEvent implements NIEvent
{
  private static final long serialVersionUID = 1L;

  /**
   * Protected here rather than private, so subclasses in or outside the package can read or
   * reassign the essid directly.
   */
  protected String essid = null;

  protected Date date;
  protected String timeZoneID;

  public CIMUpdateSCSIHostPortCacheEvent()
  {
    
  }
  
  public CIMUpdateSCSIHostPortCacheEvent(String essid) 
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
    // Builds the Calendar in the saved zone, so field values reflect the zone at construction, not
    // at call time.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
}
