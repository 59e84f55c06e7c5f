/*
 * Event carrying an essid and its creation instant. Unlike the other events here, its constructor
 * stores no zone ID, so getTime decides the zone when it is called.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CIMUpdateFCPortCacheEvent implements NIEvent 
{
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  public CIMUpdateFCPortCacheEvent()
  {
    
  }
  
  public CIMUpdateFCPortCacheEvent(String essid) 
  {
    this.essid = essid;
    // Only the instant is captured; timeZoneID keeps its null start value.
    date = Calendar.getInstance().getTime();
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
    // With timeZoneID null, as after either constructor here, the Calendar uses whatever default
    // zone holds at call time. A subclass may set the protected field to fix a zone instead.
    Calendar calendar = Calendar.getInstance(timeZoneID == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }

}
