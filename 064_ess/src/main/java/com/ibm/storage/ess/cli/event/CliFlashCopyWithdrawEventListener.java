package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Iterator;
import java.util.Vector;

/**
 * Event listener for FlashCopy Withdraw. 
 * This listens for events and provides support for removal of resources by
 * ID. removeEvents will notify any wait listening threads when resources 
 * have been marked to have events removed.  waitAndListen() should be
 * called within a loop checking for !hasNoEvents() to confirm all desired
 * events have been received.
 */

public class CliFlashCopyWithdrawEventListener 
  extends CliEventListener implements NIFlashCopyDeletedEventListener {

   public CliFlashCopyWithdrawEventListener(NIResourceIDPair[] eventResources,
         NIEventService eventService,
         long timeOut,
         CliHandler cliH) {
      super(eventService, timeOut, cliH);
      
      // Duplicate pairs collapse in the set, so each pair needs only one deletion.
      for (int i = 0; i < eventResources.length; i++) {
         this.eventResources.add(eventResources[i]);
      }
   }
   
   /**
    * Gets deleted relationships from event data,
    * prints the successfully deleted pair message
    * and notifies if all the events are received
    */
   public void process(NIEvent ftEvent) {
      
      String className = this.getClass().getName();
      // handler must be set, so only the constructor that takes a handler suits this listener.
      // Example: command name " abc " gives key "CliFlashCopyHandler.abc.complete".
      String commandName = handler.getCommandName().trim();
      String progressKey = "CliFlashCopyHandler." + commandName + ".complete";
      NIRelationship[] deletedRelationships = null;
 
      // Every event is cast to NIFlashCopyDeletedEvent.
      deletedRelationships = ((NIFlashCopyDeletedEvent)ftEvent).getRelationships();
      int rellen = deletedRelationships.length;
      
      synchronized(eventMutex) {
         
         for (int i = 0; i < rellen; i++) {
            
            boolean removed = eventResources.remove(deletedRelationships[i].getResourcePair());
            String pairText = CliHandlerCommon.getResourceIDText(deletedRelationships[i].getResourcePair(),false);
            
            // The completion message goes only to pairs this listener was still waiting for. Other
            // deleted pairs are only logged.
            if (removed) {
               // Completion message for the deleted pair
               Object[] fArgs = new Object[]{pairText};
               handler.putMessage(progressKey, fArgs);
            }
       
            m_logger.info("[" + className + "] : " + pairText + " deleted.");
         }
         
         // Once the pending set is empty, the waiting thread is woken.
         if (0 == eventResources.size()) {
            m_logger.info("[" + className + "] : All deleted.");
            eventMutex.notify();
         }
      }
    }
   
   /**
    * Removes this current thread's event pairs. Synchronize on the eventMutex and
    * remove the resources. If all the resources have been removed, then notify
    * any listeners
    * 
    * @param resources vector of specific resources that we should remove.
    */
   public void removeEvents(Vector resources) {
      
      String className = this.getClass().getName();
      // sanity check
      if (resources == null) {
         return;
      }

      // synchronize on this mutex to protect the these resources
      synchronized (eventMutex) {

         // Pairs are removed one at a time so that only those actually pending are logged.
         Iterator iter = resources.iterator();
         
         while(iter.hasNext()) {
            NIResourceIDPair removedPair = (NIResourceIDPair)iter.next();
            
            if (eventResources.remove(removedPair)) {
               String pairText = CliHandlerCommon.getResourceIDText(removedPair, false);
               m_logger.info("[" + className + "] : removed the " + pairText + " pair ID .");
            }
         }

         if (0 == eventResources.size()) {
            eventMutex.notify();
         }
      }
   }
}
