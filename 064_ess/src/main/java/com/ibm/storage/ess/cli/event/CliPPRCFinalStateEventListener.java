/*
 * Tracks a set of resource pairs until each has been seen in a final state, printing a progress
 * line as each one completes. The constructor seeds the inherited eventResources. process runs on
 * the event callback thread: it pulls relationships from a deleted or changed event, keeps the
 * final-state ones, and waits until waitAndListen has set the ready flag. It then queries those
 * pairs again under eventMutex and moves each tracked pair that is not pending from eventResources
 * to receivedPairs. When eventResources becomes empty, through completion, removeEvents or a
 * failed query that clears it, the thread blocked in waitAndListen is notified.
 */
package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEventListener;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Cli final state event handler
 * This listener listenes for state change event and sees
 * if the state is in final stats and the prints the resource IDs
 */
public class CliPPRCFinalStateEventListener
  extends CliEventListener
     implements NIPPRCPairChangedEventListener,
                NIPPRCPairDeletedEventListener {

   /**
    * Verified and moved received pairs
    */
   protected HashSet receivedPairs;
   
   /**
    * This flag is set by waitAndListen on the CLI thread and read by the callback thread. It is
    * volatile so that process, which polls it, sees the change.
    */
   private volatile boolean isRdyToProcessEvent = false;

   /**
    * Constructor for CliPPRCFinalStateEventListener
    * 
    * @param eventResources
    * @param eventService
    * @param timeOut
    * @param cliH
    */
   public CliPPRCFinalStateEventListener(NIResourceIDPair[] eventResources,
                                         NIEventService eventService,
                                         long timeOut,
                                         CliHandler cliH) {
      // The handler is used later for its pcService, for pair conversion and for printing
      // messages.
      super(eventService, timeOut, cliH);

      // The size of receivedPairs is the completed count shown in progress messages.
      this.receivedPairs = new HashSet();
      
      int fullLen = eventResources.length;
      // Pairs go into a HashSet, so pairs that are equal collapse and the total can be smaller
      // than the array length.
      for (int i = 0; i < fullLen; i++) {
         this.eventResources.add(eventResources[i]);
      }
   }

   /**
    * Query relationship from PPRC service. This is a synchronized method and used by event listener
    * call back thread which is different from main CLI thread.
    * 
    * @param pairList
    * @return Array of NIRelationship.
    * @throws NIServerException
    */
   protected synchronized NIRelationship[] queryRelationships(NIResourceIDPair[] pairList) throws NIServerException {
      
      NIRelationship[] relArray = null;
      NICopyServicesQueryResult queryResults = null;
      
      // This method locks the listener object, a different lock from eventMutex; process calls it
      // while already holding eventMutex.
      queryResults = handler.pcService.queryRelationship(pairList);

      // On failure every tracked pair is dropped and null is returned, so process skips the pair
      // loop and the now-empty set triggers the notify.
      if (queryResults.isSuccessful()) {
         int len = queryResults.getRelationshipList().size();
         relArray = (NIRelationship[]) (queryResults.getRelationshipList().toArray(new NIRelationship[len]));
      } else {
         m_logger.error("Failed to query copy service relationship in listener thread.");
         this.eventResources.clear();
         handler.putMessage("esscli.exception.511", null);
      }
      return relArray;
   }
   
   /**
    * Process the received event.
    */
   public void process(NIEvent ftEvent) {

      String className = this.getClass().getName();
      // The progress message key is built from the handler's toString.
      String label = handler.toString() + ".eventProgress";
      
      // Only relationships already in a final state in the event count. If none remain, the event
      // is ignored entirely.
      NIRelationship[] relations = getFinalStateRelationships(getRelationshipsFromEvent(ftEvent));
      NIResourceIDPair[] pairArray = handler.getNIResourceIDPairsFromNIRelationships(relations);
      
      if (pairArray.length > 0) {

         // Polls once a second until waitAndListen has run. An interrupt ends the wait and
         // processing goes on.
         while (!isRdyToProcessEvent) {
            try {
               Thread.sleep(1000);   
            } catch (InterruptedException e) {
               // do nothing
               break;
            }
         }

         synchronized(eventMutex) {
            
            NIResourceIDPair[] queryPairArray = null;
            NIRelationship[] queryRelations = null;

            // The pairs are queried again so that their current state, not the event's, decides
            // whether they count. Any exception clears all tracked pairs and prints the same
            // message as a failed query.
            try {
               queryRelations = queryRelationships(pairArray);
               queryPairArray = handler.getNIResourceIDPairsFromNIRelationships(queryRelations);
            } catch (Exception e1) {
               this.eventResources.clear();
               handler.putMessage("esscli.exception.511", null);
            }

            if(queryRelations != null) {
               
               // Pending means one of the two state values accepted by isPendingState.
               NIRelationship[] pendingRelations = getPendingStateRelationships(queryRelations);
               NIResourceIDPair[] pendingPairArray = handler.getNIResourceIDPairsFromNIRelationships(pendingRelations);               
               
               // Check whether the pair was in pending state, 
               // if not put this in the received list.

               
               for(int j = 0; j < queryPairArray.length; j++) {

                  boolean isEventPairPending = false;

                  NIResourceIDPair aQueryResourcePair = queryPairArray[j];
                  String pairText = CliHandlerCommon.getResourceIDText(aQueryResourcePair, false);

                  m_logger.info("[" + className + "] : " + pairText + " was in event received.");

                  // Pairs are matched by compareTo returning 0, checked against each pending pair
                  // in turn.
                  for (int k = 0; k < pendingPairArray.length; k++) {

                     if (aQueryResourcePair.compareTo(pendingPairArray[k]) == 0) {

                        isEventPairPending = true;
                        m_logger.info("[" + className + "] : " + pairText + " was not in final state when queried.");
                        break;
                     }
                  }

                  // If the queried pair is not in pending status and it is in eventResources
                  // then we put it in the received pairs.

                  if (!isEventPairPending && this.eventResources.contains(aQueryResourcePair)) {

                     // Removing the pair from eventResources makes it count only once; a later
                     // event for the same pair fails the contains check.
                     this.receivedPairs.add(aQueryResourcePair);
                     this.eventResources.remove(aQueryResourcePair);
                     // The state text comes from the queried relationship at the same index j.
                     NIPPRCAttribute morePPRCAttr = (NIPPRCAttribute)queryRelations[j].getAttributes();
                     NIPPRCState pprcState = morePPRCAttr.getState();
                     String strState = getState(pprcState);

                     // The arguments are the completed count, the total (completed plus still
                     // tracked), the pair text and the state. With three tracked pairs, the first
                     // completion prints 1 of 3.
                     Object[] fArgs = new Object[] {
                           new Integer(receivedPairs.size()),
                           new Integer(receivedPairs.size() + eventResources.size()),
                           pairText, strState};
                     handler.putLabelMessageWithoutExitCodeCheck(label, fArgs);
                  }
               }
            }

            if (0 == eventResources.size()) {
               // notify wakes a single thread waiting on eventMutex.
               eventMutex.notify();
               m_logger.info("[" + className + "] : All events were received.");
            }
         }
      }
   }

   public void waitAndListen() throws CliException {
	   // The flag is set before the base wait, which returns at once if nothing is tracked.
	   isRdyToProcessEvent = true;
	   super.waitAndListen();
   }

   /**
    * Removes this current thread's event pairs. Synchronize on the eventMutex and
    * remove the resources. If all the resources have been removed, then notify
    * any listeners
    * 
    * @param resources vector of specific resources that we should remove.
    */
   public void removeEvents(Vector resources) {
      
      // Unlike the base version, this removes pairs one by one and logs only those that were
      // actually tracked; unknown pairs are ignored.
      String className = this.getClass().getName();
      // sanity check
      if (resources == null) {
         return;
      }

      // synchronize on this mutex to protect the these resources
      synchronized (eventMutex) {

         Iterator iter = resources.iterator();
         
         while(iter.hasNext()) {
            NIResourceIDPair removedPair = (NIResourceIDPair)iter.next();
            
            if (eventResources.remove(removedPair)) {
               String pairText = CliHandlerCommon.getResourceIDText(removedPair, false);
               m_logger.info("[" + className + "] : removed the " + pairText + " pair ID .");
            }
         }

         // An empty set wakes the waiting thread, just as completion in process does.
         if (0 == eventResources.size()) {
            eventMutex.notify();
         }
      }
   }

   /**
    * Get NIRelationship from the event
    * 
    * @param ftEvent
    * @return relationships carried by the event
    */
   private NIRelationship[] getRelationshipsFromEvent(NIEvent ftEvent) {

      NIRelationship[] relations = null;

      // A deleted event is recognized by its class; any other event is cast to a pair-changed
      // event.
      if (NIPPRCPairDeletedEvent.class.isAssignableFrom(ftEvent.getClass())) {

         relations = ((NIPPRCPairDeletedEvent)ftEvent).getRelationships();

      } else {

         NIPPRCPairChangedEventData [] ftPairChangedEventData =
            ((NIPPRCPairChangedEvent)ftEvent).getPPRCPairChangedEventData();

         Vector relcol = new Vector();

         // Each changed-data entry gives one relationship, in the same order.
         for (int i = 0; i < ftPairChangedEventData.length; i++) {

            NIPPRCPairChangedEventData aFTPairChangedEventData = ftPairChangedEventData[i];
            NIRelationship aRelationship = aFTPairChangedEventData.getRelationship();
            relcol.add(aRelationship);
         }

         relations = (NIRelationship[])(relcol.toArray(new NIRelationship[relcol.size()]));
      }
      
      return relations;
   }

   private NIRelationship[] getPendingStateRelationships(NIRelationship[] relationshipArray) {

      // Null input gives an empty array, which process treats as nothing to do.
      if (relationshipArray == null) {
         return new NIRelationship[0];
      }

      Vector col = new Vector();

      for(int i = 0; i < relationshipArray.length; i++) {		
         NIRelationship aRel = relationshipArray[i];		
         NIPPRCAttribute morePPRCAttr = (NIPPRCAttribute)aRel.getAttributes();		
         NIPPRCState pprcState = morePPRCAttr.getState();		
         if (isPendingState(pprcState)) {			
            col.add(aRel);		
         }	
      }

      return (NIRelationship[])(col.toArray(new NIRelationship[col.size()]));
   }

   private boolean isPendingState(NIPPRCState pprcState) {

      //check status is Pending or not

      boolean isPending = false;

      // The pending values do not overlap the final values, and a value in neither set is neither
      // pending nor final.
      switch (pprcState.getStateValue()) {
         case 2: 					// copy pending
         case 16: 		// secondary copy pending
            isPending = true;
            break;
         default:
            isPending = false;
            break;			
      }

      return isPending;
   }

   private NIRelationship[] getFinalStateRelationships(NIRelationship[] relationshipArray) {

      if (relationshipArray == null) {
         return new NIRelationship[0];
      }

      Vector col = new Vector();

      for (int i = 0; i < relationshipArray.length; i++) {		
         NIRelationship aRel = relationshipArray[i];		
         NIPPRCAttribute morePPRCAttr = (NIPPRCAttribute)aRel.getAttributes();		
         NIPPRCState pprcState = morePPRCAttr.getState();		
         if (isFinalState(pprcState)) {			
            col.add(aRel);		
         }	
      }

      return (NIRelationship[])(col.toArray(new NIRelationship[col.size()]));
   }

   private boolean isFinalState(NIPPRCState pprcState) {	//check status is FinalState or not
      boolean isFinal = false;

      // Only these five values pass; a relationship with any other value is dropped by
      // getFinalStateRelationships.
      switch (pprcState.getStateValue()) {

         case 0:						// simplex
         case 1:					// full duplex
         case 4:					// suspended
         case 8:		// secondary full duplex
         case 32:			// secondary suspended
            isFinal = true;
            break;

         default:
            isFinal = false;
            break;
      }

      return isFinal;
   }

   private String getState(NIPPRCState pprcState) {
      String strState = null;

      // Values outside the seven listed become "Unknown".
      switch (pprcState.getStateValue()) {
         case 0:
            strState = "Simplex";
            break;
         case 1:
            strState = "Full Duplex";
            break;
         case 2:
            strState = "Copy Pending";
            break;
         case 4:
            strState = "Suspended";
            break;
         case 8:
            strState = "Secondary Full Duplex";
            break;
         case 16:
            strState = "Secondary Copy Pending";
            break;
         case 32:
            strState = "Secondary Suspended";
            break;
         default:
            strState = "Unknown";
            break;
      }
      return strState;
   }
}
