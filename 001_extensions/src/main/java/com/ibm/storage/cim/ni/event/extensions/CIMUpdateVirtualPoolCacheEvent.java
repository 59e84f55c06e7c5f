/*
 * Event for one essid that remembers its creation instant and the default zone ID of that moment.
 * getTime turns the pair into a Calendar whose fields match that zone.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CIMUpdateVirtualPoolCacheEvent  implements NIEvent
{
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Leaves essid, date and timeZoneID null; getTime depends on date and timeZoneID, which only the
   * other constructor sets.
   */
  public CIMUpdateVirtualPoolCacheEvent()
  {
    
  }
  
  public CIMUpdateVirtualPoolCacheEvent(String essid) 
  {
    this.essid = essid;
    // The instant is kept together with the ID of the default zone.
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
    // For example, an instant saved at 14:00 under "GMT" gives HOUR_OF_DAY 14 here, whatever the
    // default zone is when this runs.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }

}
