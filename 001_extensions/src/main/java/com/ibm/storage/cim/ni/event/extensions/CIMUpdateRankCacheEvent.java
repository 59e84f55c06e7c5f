/*
 * Event for one essid that records when it was made and under which default zone ID. getTime pairs
 * the two to give a Calendar whose fields show the creation time in that original zone.
 */
package com.ibm.storage.cim.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** 
 * An event involving a rank
 */
public class CIMUpdateRankCacheEvent implements NIEvent
{

  /*
   * The serialization id for this class
   */
  private static final long serialVersionUID = 1L;

  private String essid = null;

  protected Date date;
  protected String timeZoneID;
  
  /**
   * Leaves all three fields null; only the essid constructor stamps a date and zone ID.
   */
  public CIMUpdateRankCacheEvent()
  {
    
  }
  
  public CIMUpdateRankCacheEvent(String essid) 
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
    // Resolves the saved ID each call. A rank event stored at 23:00 under "GMT" still reads 23
    // even if the process default zone later changes.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
    calendar.setTime(date);
    return calendar;
  }
  
}
