package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.services.NIEventService;

/**
 * CLI rank created/changed event listener
 */
public class CliRankChangedEventListener extends CliEventListener implements NIRankEventListener {

   /**
    * Logging utility.
    */
   static EssCliLogger m_logger;
   
   private NIRank createdRank = null;
   private NIRank changedRank = null;

   public CliRankChangedEventListener(NIEventService eventService, long timeout, NIRank newRank) {
      super(eventService, timeout);
      // This class has its own static m_logger. Methods inherited from the parent still log
      // through the parent's field.
      m_logger = EssCliLogger.getLogger(this.getClass());
      createdRank = newRank;
      // The rank passed in is the only pending resource, so waitAndListen blocks until a match
      // arrives.
      eventResources.add(createdRank);
      changedRank = null;      
   }
   
   /**
    * Handle the event for a new Rank
    * 
    */
   public synchronized void process(NIEvent niEvent) {
      
      NIRank resource = null;
      String data = null;
      
      if(niEvent instanceof NIRankCreatedEvent) {
         NIRankCreatedEvent rcEvent = (NIRankCreatedEvent)niEvent;
         resource = rcEvent.getResourceID();
         data = "Resource = " + resource;
      } else if(niEvent instanceof NIRankChangedEvent) {
         NIRankChangedEvent rcEvent = (NIRankChangedEvent)niEvent;
         resource = rcEvent.getNewResource();
         data = "oldResource = " + rcEvent.getOldResource() + ", newResource = " + resource;
      } else {
         // Other event types are ignored.
         return;
      }
      logEvent(niEvent, data);
      // On a match, createdRank is replaced by the event's rank, so later checks compare against
      // the newest arrays.
      if(!checkNewRank(resource)) {
         return;
      }
      
      // Got it!
      createdRank = resource;
      
      // synchronize on the mutex
      synchronized (eventMutex) {
         eventResources.clear();
         // notifyAll wakes every waiting thread, unlike the single notify in removeEvents.
         eventMutex.notifyAll();
      }
   }
   
   private boolean checkNewRank(NIRank newRC) {
      NIArrayID[] newRCArrays = newRC.getArrayIDs();
      // The new rank matches when its array IDs start with the created rank's IDs in the same
      // order, and extra arrays are allowed. Example: created [A1]; [A1, A2] matches, [A2, A1]
      // does not.
      NIArrayID[] oldRCArrays = createdRank.getArrayIDs();
      
      // New RANK should have atleast as many arrays as the created RANK
      if(newRCArrays.length < oldRCArrays.length) {
         return false;
      }
      // First part of newRC should be the same as the oldRC 
      for(int i = 0; i < oldRCArrays.length; i++) {
         if(!newRCArrays[i].equals(oldRCArrays[i])) {
            return false;
         }
      }
      
      // The rank matches; remember it and wait until it leaves the transient states
      changedRank = newRC;
      
      // A matching rank in configuration state 1 or 9 is recorded in changedRank but keeps the
      // wait going. Any other state ends it.
      if(newRC.getConfigurationState() == 1) {
         return false;
      }
      
      if(newRC.getConfigurationState() == 9) {
         return false;
      }
      
      return true;
   }

   public NIRank getChangedRank() {
      // Null until a matching rank event arrives.
      return this.changedRank;
   }
}
