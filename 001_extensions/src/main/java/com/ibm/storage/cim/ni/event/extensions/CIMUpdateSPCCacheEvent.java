/*
 * Event tied to one essid that stamps its creation instant and the default zone ID of that moment.
 * getTime uses both to give a Calendar showing the time as it stood in the original zone.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Storage processor complex event
 */
public class CIMUpdateSPCCacheEvent implements NIEvent
{
  /*
   * The serialization id for this class
   */
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Creates an event with null essid, date and timeZoneID.
   */
  public CIMUpdateSPCCacheEvent()
  {
    
  }
  
  public CIMUpdateSPCCacheEvent(String essid) 
  {
    this.essid = essid;
    // The instant and the zone are taken one after the other, so they describe the same moment of
    // construction.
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
    // Zone lookup uses the stored ID, so a change of default zone after creation does not alter
    // HOUR_OF_DAY or DAY_OF_MONTH.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
  
}
