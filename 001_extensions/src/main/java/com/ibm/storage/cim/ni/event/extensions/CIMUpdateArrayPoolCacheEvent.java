/*
 * Event that carries an essid and the moment it was created. The one-argument constructor captures
 * both the instant and the current default zone ID, and getTime turns the pair back into a
 * Calendar in that zone.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CIMUpdateArrayPoolCacheEvent implements NIEvent
{
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Leaves essid, date and timeZoneID null. getTime reads date and timeZoneID, so it is meant for
   * events built with an essid.
   */
  public CIMUpdateArrayPoolCacheEvent()
  {
    
  }
  
  public CIMUpdateArrayPoolCacheEvent(String essid) 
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
    // Looks up the stored ID rather than the current default. An event made at 10:00 with ID "GMT"
    // still reports HOUR_OF_DAY 10 after the default zone changes.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }

}
