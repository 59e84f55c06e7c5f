/*
 * Turns one incoming session event into a list holding at most one system event. generateFromEvent
 * tries four builders in order: session created, session deleted, members added and members
 * deleted. It returns as soon as one builder gives a non-null event. The first two builders accept
 * only NISessionStateEvent, with state 1 or 2. The other two accept only NISessionMemberEvent,
 * with state 3 or 4 for added and 6 for deleted, and count the set bits of the member bitmap.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionStateEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIInternalSessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NISessionSystemEventGenerator extends NIAbstractSystemEventGenerator
{
  private static final Logger logger = NILoggerFactory.getLogger(NISessionSystemEventGenerator.class);

public NISessionSystemEventGenerator(NISystemEventAgent systemEventAgent)
{
  super(systemEventAgent);
}

@Override
public List generateFromEvent(NIEventImpl event)
{
  // An event that matches no builder leaves this list empty, so the caller gets an empty list,
  // never null.
  List<NISystemEvent> seList = new ArrayList<NISystemEvent>();
  // The states tested by the four builders (1, 2, 3 or 4, and 6) are distinct, so at most one
  // builder can match and the early returns only skip needless checks.
  NISystemEvent se = generateSessionCreatedEvent(event);
  if(se!=null)
  {
    seList.add(se);
    return seList;
  }
  se = generateSessionDeletedEvent(event);
  if(se!=null)
  {
    seList.add(se);
    return seList;
  }
  se = generateSessionMemberAddedGroupedEvent(event);
  if(se!=null)
  {
    seList.add(se);
    return seList;
  }
  se = generateSessionMemberDeletedGroupedEvent(event);
  if(se!=null)
  {
    seList.add(se);
    return seList;
  }
  return seList;
}
 /**
  * Builds event 275 for state 1, with the session number written in hex (for example 26 becomes
  * "1a") and the LSS string as display arguments.
  */
 private NISystemEvent generateSessionCreatedEvent(NIEvent event)
  {
   NISystemEventImpl se = null;
   if(event instanceof NISessionStateEvent)
   {
     NISessionStateEvent stateEvent = (NISessionStateEvent) event;
     if(stateEvent.getState()== 1)
     {
     se = new NISystemEventImpl(275,
                                                                            1,
                                                                            new Object[]
 {stateEvent.getSessionID(), stateEvent.getLSSID()},
                                        new String[]{ Integer.toHexString(stateEvent.getSessionID().getSessionNumber()),
                                                      NISystemEventUtil.getLSSIDStr(stateEvent.getLSSID())});
    // The resource key joins the session ID with the LSS ID, so the same session number under two
    // LSSs gives two different resources.
    NIInternalSessionID sessionID = new NIInternalSessionID(stateEvent.getSessionID(),stateEvent.getLSSID());
    se.setResource(sessionID);
    // Only the created event sets this flag to false; the deleted event never calls this setter
    // and keeps the flag's default.
    se.setSettingPreviousEventsInactiveNeededBeforeAddToDB(false);
    }
   }
  return se;
  }
  /**
   * Builds event 276 for state 2, with the same arguments and resource key as the created event.
   */
  private NISystemEvent generateSessionDeletedEvent(NIEvent event)
  {
   NISystemEventImpl se = null;
    if(event instanceof NISessionStateEvent)
    {
      NISessionStateEvent stateEvent = (NISessionStateEvent)event;
      if(stateEvent.getState()== 2)
      {
      se = new NISystemEventImpl(276,
                                                                            1,
                                                                            new Object[]
  {stateEvent.getSessionID(), stateEvent.getLSSID()},
                                        new String[]{ Integer.toHexString(stateEvent.getSessionID().getSessionNumber()),
                                                      NISystemEventUtil.getLSSIDStr(stateEvent.getLSSID())});
      NIInternalSessionID sessionID = new NIInternalSessionID(stateEvent.getSessionID(),stateEvent.getLSSID());
      se.setResource(sessionID);
      }
    }
  return se;
  }
  /**
   * Builds grouped event 1012 for member state 3 or 4. Unlike 275 and 276, the session number is
   * written in decimal here, so 26 stays "26".
   */
  private NISystemEvent generateSessionMemberAddedGroupedEvent(NIEvent event)
  {
  if(event instanceof NISessionMemberEvent)
  {
     NISessionMemberEvent sessionMemberEvent = (NISessionMemberEvent) event;
     if(sessionMemberEvent.getState()== 3 || sessionMemberEvent.getState() == 4)
     {
        // count the members set in the bitmap
        int size = 0;
        // Checks all eight bits of each bitmap byte. For example, the bytes {0x03, 0x80} give a
        // size of 3. An empty bitmap gives a size of 0, and the event is still built.
        NIByteArray byteArray = new NIByteArray(sessionMemberEvent.getBitmap());
       for(int i = 0; i < sessionMemberEvent.getBitmap().length; i++){
          for(int j=0; j<8; j++){
            if(byteArray.bitIsSet(i,j)){
           size++;
        }
          }
       }
      // The raw bitmap and its count go both into the event arguments and to the grouped event
      // itself.
      NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1012,
                                                                1,
                                                                new Object[] {sessionMemberEvent.getSessionID(), sessionMemberEvent.getLSSID(),size},
                                                                new String[] {String.valueOf(sessionMemberEvent.getSessionID().getSessionNumber()),
                                                                              NISystemEventUtil.getLSSIDStr(sessionMemberEvent.getLSSID()),
                                                                              String.valueOf(size)},
                                                                sessionMemberEvent.getBitmap(),size);
    return gse;
    }
    }
  return null;
  }
  
   /**
    * Builds grouped event 1013 only for member state 6, counting members the same way as the added
    * case.
    */
   private NISystemEvent generateSessionMemberDeletedGroupedEvent(NIEvent event)
  {
   if(event instanceof NISessionMemberEvent)
   {
     NISessionMemberEvent sessionMemberEvent = (NISessionMemberEvent) event;
     if(sessionMemberEvent.getState()== 6)
     {
        // count the members set in the bitmap
        int size = 0;
        NIByteArray byteArray = new NIByteArray(sessionMemberEvent.getBitmap());
       for(int i = 0; i < sessionMemberEvent.getBitmap().length; i++){
          for(int j=0; j<8; j++){
            if(byteArray.bitIsSet(i,j)){
           size++;
        }
          }
       }
	   // The session number is again written in decimal, and the count of set bits is the last
	   // display argument.
	   NIGroupedSystemEventImpl gse = new NIGroupedSystemEventImpl(1013,
                                                                1,
                                                                new Object[] {sessionMemberEvent.getSessionID(), sessionMemberEvent.getLSSID(), size},
                                                                new String[] {String.valueOf(sessionMemberEvent.getSessionID().getSessionNumber()),
                                                                              NISystemEventUtil.getLSSIDStr(sessionMemberEvent.getLSSID()),
                                                                              String.valueOf(size)},
                                                                sessionMemberEvent.getBitmap(),size);
     return gse;
     }
    }
  return null;                
  }
}
