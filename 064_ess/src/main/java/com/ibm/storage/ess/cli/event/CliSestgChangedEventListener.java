package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAuxVolumeChangedEventListener;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.List;

/**
 * sestgChanged 
 * 
 * <p>CliSestgChanged listens for the NIAuxVolumeChangedEvent after an update 
 * to the vararrays, waits for the change event, and then reports the results. 
 * If an exception is caught, the appropriate Message is put into the 
 * CliMessageHistory.
 */
public class CliSestgChangedEventListener extends CliEventListener 
implements NIAuxVolumeChangedEventListener {

   /**
    * SEFCStorageAdvisor is used to check the results of the array modifications
    */
   private NISefcStorageAdvisor niSefcStorageAdvisor;
   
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
   public CliSestgChangedEventListener(NIEventService es, long etimeout, 
         NIExtentPoolID niExtentPoolID, CliHandler cliHandler,  
         NISefcStorageAdvisor niSefcStorageAdvisor, 
         boolean noVarvIsTempState ) {
      super(es, etimeout, cliHandler);

      // The pool ID is the only resource this listener waits for. Events for other pools are
      // ignored, and clearing this set signals that the wait is over.
      eventResources.add(niExtentPoolID);
      
      this.niSefcStorageAdvisor = niSefcStorageAdvisor;
      
      this.noVarvIsTempState = noVarvIsTempState;
   }

   /**
    * Processes all events sent by the event service
    * 
    * @param event NIEvent
    */
   @Override
   public void process(NIEvent event) {
      String methodName =
         this.getClass().getName();
      NIExtentPoolID niExtentPoolID = null;
      NIAuxVolumeChangedEvent aVCE = null;
      NISefcStorage niSefcStorage = null;
      List sestgList = null;

      // The cast assumes only NIAuxVolumeChangedEvent is delivered here; any other NIEvent type
      // throws ClassCastException.
      aVCE = (NIAuxVolumeChangedEvent) event;
      logEvent(event,
            "ExtentPool = P"
               + aVCE.getNewResource().getExtentPool().getExtentPoolNumber());

      niExtentPoolID = aVCE.getNewResource().getExtentPool();
      if (eventResources.contains(niExtentPoolID)) {
         try {
            // Get the SEFCStorage of the pool that was changed.
            sestgList =
               niSefcStorageAdvisor.getSefcStorage(
                     new NIExtentPoolID[] { niExtentPoolID }, false);

         } catch (Exception ex) {
            // Report the failure and release the waiting thread.
            handler.putMessage("esscli.exception.221", null);            
            // On a lookup failure the set is cleared and waiters are notified under the mutex, so
            // the waiting thread wakes with nothing pending instead of staying blocked.
            synchronized (eventMutex) {
               eventResources.clear();
               eventMutex.notifyAll();
            }

            return;
         }

         // Storage counts as found only when exactly one entry is returned. A null, empty or
         // multi-entry list is reported as not found.
         if (sestgList != null && sestgList.size() == 1) {
            niSefcStorage = (NISefcStorage) sestgList.get(0);
         }

         // The state check, the clear and the notify share one lock, so the waiting thread never
         // sees a half-finished report.
         synchronized (eventMutex) {
            // If the storage was found we can report it.
            boolean temporaryLock = false;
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
                        // A non-final state leaves the pool in eventResources, so the next change
                        // event for this pool queries the storage again.
                        temporaryLock = true;
                        m_logger.info("["
                           + methodName + "] : P"
                           + niExtentPoolID.getExtentPoolNumber() 
                           + " was not in final state when queried.");
                  } else {
                     // Any other non-zero state is a final failure. It is reported and the wait
                     // ends below.
                     handler.putMessage("esscli.exception.222",
                        new Object[] { niSefcStorage.getID() });
                  }
               } else {
                  // we received an event so log this in the debug log.
                  m_logger.info("[" + methodName + "] : P"                     
                     + niExtentPoolID.getExtentPoolNumber() 
                     + " was in success final state when queried.");
               }
            } else {
               // SEFCStorage was not found, this is flagged as an error.
               handler.putMessage("esscli.exception.221", null);
            }

            // The waiter is released on success, final failure or missing storage, but never while
            // the state is temporary.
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
