package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Storage facility image event
 */
public class CIMUpdateSFICacheEvent implements NIEvent 
{
  private static final long serialVersionUID = 1L;

  protected Date date;
  protected String timeZoneID;

  private String essid = null;

  public CIMUpdateSFICacheEvent()
  {
    
  }
  
  public CIMUpdateSFICacheEvent(String essid) 
  {
    this.essid = essid;
    // The date is the instant of construction, kept with the ID of the default zone.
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
    // Unrecognized zone IDs yield GMT rather than an error.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
  
}
