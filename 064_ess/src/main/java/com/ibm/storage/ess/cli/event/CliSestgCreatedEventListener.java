package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.List;

/**
 * sestgCreated 
 * 
 * <p>CliSestgCreated listens for the NIAuxVolumeCreatedEvent and
 * NIAuxVolumeChangedEvent after creating and updating vararrays, checks the
 * array creation, and then creates the message. 
 * If an exception is caught, the appropriate Message is put into the 
 * CliMessageHistory.
 */
public class CliSestgCreatedEventListener extends CliEventListener
   implements NIAuxVolumeCreatedEventListener, NIAuxVolumeChangedEventListener {

   /**
    * SEFCStorageAdvisor is used to check the results of the array creation
    */
   private NISefcStorageAdvisor niSefcStorageAdvisor = null;
   
   /** Treats the no_varv configuration state as a temporary state */ 
   private boolean noVarvIsTempState = false;
      

   /**
    * Constructor, sets up the mutex and handler that is to be used 
    * throughout all methods.
    * 
    * @param es NIEventService
    * @param etimeout long
    * @param niExtentPoolID NIExtentPoolID
    * @param cliHandler CliHandler
    * @param niSefcStorageAdvisor NISefcStorageAdvisor
    * @param noVarvIsTempState boolean
    */
   public CliSestgCreatedEventListener(NIEventService es, long etimeout,
         NIExtentPoolID niExtentPoolID, CliHandler cliHandler, 
         NISefcStorageAdvisor niSefcStorageAdvisor, 
         boolean noVarvIsTempState ) {
      super(es, etimeout, cliHandler);

      // The pool ID is the only awaited resource. Events for other pools are ignored, and clearing
      // the set ends the wait.
      eventResources.add(niExtentPoolID);
      
      this.niSefcStorageAdvisor = niSefcStorageAdvisor;
      this.noVarvIsTempState = noVarvIsTempState;
   }

   /**
    * Process all events sent by the event service
    * 
    * @param event NIEvent
    */
   @Override
   public void process(NIEvent event) {
      String methodName = this.getClass().getName();
      NIExtentPoolID niExtentPoolID = null;
      NISefcStorage niSefcStorage = null;
      List sestgList = null;

      NIAuxVolumeCreatedEvent aVCrE = null;
      NIAuxVolumeChangedEvent aVCE = null;

      // Both created and changed events are handled for the same pool. For any other event type
      // niExtentPoolID stays null and nothing is logged.
      if (event instanceof NIAuxVolumeCreatedEvent) {
         aVCrE = (NIAuxVolumeCreatedEvent) event;
         logEvent(event, "ExtentPool = P"
               + aVCrE.getResourceID().getExtentPool().getExtentPoolNumber());
         niExtentPoolID = aVCrE.getResourceID().getExtentPool();
      } else if (event instanceof NIAuxVolumeChangedEvent) {
         aVCE = (NIAuxVolumeChangedEvent) event;
         logEvent(event, "ExtentPool = P"
               + aVCE.getNewResource().getExtentPool().getExtentPoolNumber());
         niExtentPoolID = aVCE.getNewResource()
               .getExtentPool();
      }

      // A null pool ID from an unknown event type reaches this check unchanged.
      if (eventResources.contains(niExtentPoolID)) {
         try {
            // Get the SEFCStorage of the pool that was created.
            sestgList = niSefcStorageAdvisor
                  .getSefcStorage(new NIExtentPoolID[] { niExtentPoolID }, false);

         } catch (Exception ex) {
            // Report the failure and release the waiting thread.
            handler.putMessage("esscli.exception.221", null);

            // The failure is reported first, then the set is cleared and waiters are notified
            // under the mutex, so the waiting thread is not left blocked.
            synchronized (eventMutex) {
               eventResources.clear();
               eventMutex.notifyAll();
            }

            return;
         }

         // Only a single returned entry counts as found. A null, empty or larger list falls
         // through to the not-found message.
         if (sestgList != null && sestgList.size() == 1) {
            niSefcStorage = (NISefcStorage) sestgList.get(0);
         }

         // The state check and the clear/notify run under one lock so the waiter sees either the
         // full report or none of it.
         synchronized (eventMutex) {
            boolean temporaryLock = false;
            // If the storage was found we can report it.
            if (niSefcStorage != null) {
               int config = niSefcStorage.getConfigState();

               // 0 is the successful final state; 514 (no_varv) also counts
               // as final unless it is treated as a temporary state.
               if (config != 0
                  && (config != 514 || noVarvIsTempState)) {
                  
                  // is this a temporary failure?
                  if (config == 2
                     || config == 3
                     || config == 5
                     || config == 4
                     || config == 1
                     // consider no_varv as temporary failure too
                     || (config == 514 && noVarvIsTempState)
                     ) { 
                     // The pool stays in eventResources, so a later created or changed event for
                     // it triggers a fresh query.
                     temporaryLock = true;
                     m_logger.info("["
                           + methodName + "] : P"
                           + niExtentPoolID.getExtentPoolNumber() 
                           + " was not in final state when queried.");
                  } else {
                     // Any other non-zero state is a final failure. The storage's extent pool ID
                     // is the message argument.
                     handler.putMessage("esscli.exception.222", new Object[] { niSefcStorage.getExtentPoolId() });
                  }
               } else {
                  // we received an event so log this in the debug log.
                  m_logger.info("["
                        + methodName + "] : P"                     
                        + niExtentPoolID.getExtentPoolNumber() 
                        + " was in success final state when queried.");
               }
            } else {
               // SEFCStorage was not found, this is flagged as an error.
               handler.putMessage("esscli.exception.221", null);
            }
            
            // Only a final outcome releases the waiter; temporary states keep it waiting for
            // further events.
            if (!temporaryLock) {
               // clear all pending events, as we have done the report now.
               eventResources.clear();
               // notify the main thread to wake up.
               eventMutex.notifyAll();

               m_logger.info("["
                     + methodName + "] : All events were received.");
            }
         }
      }
   }
}
