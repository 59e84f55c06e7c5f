package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.cli.config.CliVolumeHandler;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIEventService;

/**
 * volume
 * 
 * <p>
 * CliVolumeCreated listens for the NIVolumeCreatedEvent and puts the
 * creation message for each volume.
 */
public class CliVolumeCreatedEventListener extends CliEventListener implements
      NIVolumeCreatedEventListener {

   /** Logger */
   static EssCliLogger m_logger;

   /** Message key */
   String eventMessageKey;

   /**
    * Constructor, sets up the mutex and handler that is to be used throughout
    * all methods.
    * 
    * @param es NIEventService
    * @param etimeout long
    * @param naVolumeArray NIVolume[]
    * @param cliHandler CliVolumeHandler
    */
   public CliVolumeCreatedEventListener(NIEventService es, long etimeout, NIVolume[] naVolumeArray,
         CliVolumeHandler cliHandler) {
      // This super constructor takes no handler, so the handler is set right after it.
      super(es, etimeout);

      // Set the handler.
      handler = cliHandler;
      // assign message key.
      eventMessageKey = cliHandler.getHandlerCreateMessageKey("0");
      // Each volume ID is added once. Every created event removes its ID, so the wait ends only
      // after all volumes have reported.
      for (int i = 0; i < naVolumeArray.length; i++) {
         eventResources.add(naVolumeArray[i].getID());
      }
   }

   /**
    * Process a single event.
    * 
    * @param event NIEvent
    */
   @Override
   public synchronized void process(NIEvent event) {

      NIVolumeCreatedEvent virtEv = (NIVolumeCreatedEvent) event;
      logEvent(event, "volume = " + virtEv.getResourceID().toString());
      // This ID must equal the ones added from naVolumeArray, or the contains check never matches
      // and the volume is never removed.
      NIVolumeID niVolumeID = (NIVolumeID) virtEv.getResourceID().getID();

      // Put the message of the finished volume creation in the message
      // stack. Only the first event for each volume is reported; repeated
      // events for the same volume are ignored.
      if (eventResources.contains(niVolumeID)) {
         Object[] instancePlaceholder = new Object[] { 
               ((CliVolumeHandler) handler).getVolumeIDText(niVolumeID) };
         handler.putMessage(eventMessageKey, instancePlaceholder);
         // perform notify on eventMutex
         synchronized (eventMutex) {
            eventResources.remove(niVolumeID);
            // Only the last outstanding volume wakes the waiter. Earlier events just shrink the
            // set.
            if (eventResources.size() == 0) {
               eventMutex.notifyAll();
            }
         }
      }
   }
}
