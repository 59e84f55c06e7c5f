package com.ibm.storage.ess.cli.event;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

/**
 * CLI event listener foundation<br>
 * <br>
 * This listens for events and provides support for removal of resources by
 * ID. removeEvents will notify any wait listening threads when resources 
 * have been marked to have events removed.  waitAndListen() should be
 * called within a loop checking for !hasNoEvents() to confirm all desired
 * events have been received.
 */

public abstract class CliEventListener {

   /**
    * service for event notification
    */
   protected NIEventService eventService = null;

   /**
    * synchronization object
    */
   public Object eventMutex = new Object();

   /**
    * set of resources that have events pending
    */
   protected HashSet eventResources = null;

   /**
    * CLI handler associated with this event
    */
   CliHandler handler = null;

   /**
    * Wait forever for all the events to be processed.
    */
   protected long timeOut = WAITFOREVER;

   /**
    * Constant to indicate the waiting infinitely.
    */
   final public static long WAITFOREVER = -1;
   
   /**
    * Logging utility.
    */
   static EssCliLogger m_logger;

   /**
    * @param eventService
    * @param timeOut
    */
   public CliEventListener(NIEventService eventService, long timeOut) {

      this.eventService = eventService;
      this.timeOut = timeOut;
      this.eventResources = new HashSet();
      // m_logger is static, so each construction replaces the shared logger with one for the class
      // just built.
      m_logger = EssCliLogger.getLogger(this.getClass());
   }
   
   /**
    * @param eventService
    * @param timeOut
    * @param handler
    */
   public CliEventListener(NIEventService eventService,
                           long timeOut,
                           CliHandler handler) {
      this.eventService = eventService;
      this.handler = handler;
      this.timeOut = timeOut;
      this.eventResources = new HashSet();
      m_logger = EssCliLogger.getLogger(this.getClass());
   }

   /**
    * Adds itself to the list event listener of NIEventService.
    * 
    * @throws CliException
    */
   public void listen() throws CliException {
      // The cast needs the subclass to implement NIEventListener. A ClassCastException is also
      // caught here and becomes CliException 4001.
      try {
         
         // register itself.
         eventService.addListener((NIEventListener) this);

      } catch (Exception ex) {
         String className = this.getClass().getName();
         m_logger.error("[" + className + "] : Couldn't add a listener."
             + ex.getMessage());
         throw new CliException(ex, 4001, className);
      }
   }

   /**
    * After the event is received, processes the event call back. 
    * This method should be overwritten by the sub class with appropriate logic.
    * 
    * @param ftEvent
    */
   public abstract void process(NIEvent ftEvent);

   /**
    * Block itself waiting for the events to occur.
    * But stop listening whenever all the events arrive.
    * 
    * @throws CliException
    */
   public void waitAndListen() throws CliException {
      // The size check and the wait share one lock, and removers notify under the same lock, so a
      // notify cannot slip in between them. This returns after one wakeup or timeout, so callers
      // loop on hasNoEvents.
      try {
         // synchronize on the mutex
         synchronized (eventMutex) {
            // If there are no pending events, then return.
            if (this.eventResources.size() == 0)
               return;

            // wait(0) also waits without limit. Any other negative timeOut makes wait throw
            // IllegalArgumentException.
            if (timeOut == WAITFOREVER)
               eventMutex.wait();
            else
               eventMutex.wait(timeOut);

         }
      } catch (InterruptedException iEx) {
         // An interrupt unregisters before throwing 4003. If unregistering fails, its 4002
         // exception is thrown instead.
         this.stopListen();
         String className = this.getClass().getName();
         m_logger.error("[" + className + "] : The thread is interrupted while waiting. "
             + iEx.getMessage());
         throw new CliException(iEx, 4003, className);
      }
   }

   /**
    * Stop listening for the events, and remove itself from the event listener
    * list of event service.
    * 
    * @throws CliException
    */
   public void stopListen() throws CliException {
      try {
         // remove from event service
         eventService.removeListener((NIEventListener) this);
      } catch (Exception ex) {
         String className = this.getClass().getName();
         m_logger.error("[" + className + "] : Couldn't unregister a listener. "
               + ex.getMessage());
         throw new CliException(ex, 4002, className);
      }
   }

   /**
    * Removes this current thread's events. Synchronize on the eventMutex and
    * remove the resources. If all the resources have been removed, then notify
    * any listeners
    * 
    * @param resources
    *            vector of specific resources that we should remove.
    */
   public void removeEvents(Vector resources) {
      // sanity check
      if (resources == null)
         return;

      // synchronize on this mutex to protect the these resources
      synchronized (eventMutex) {

         eventResources.removeAll(resources);

         if (0 == eventResources.size()) {
            // notify wakes only one waiting thread.
            eventMutex.notify();
         }
      }
   }

   /**
    * Remove events that are not in resourceIDs from the list of resources 
    * being waited upon.
    * 
    * @param resourceIDs Collection of NIResourceID types remaining to 
    * have completion events
    */
   public void retainEvents(Collection resourceIDs) {
		
      String className = this.getClass().getName();
      
      if (resourceIDs == null)
         return;
		
      // synchronize on this mutex to protect the these resources
      synchronized (eventMutex) {
			
         // Every pending resource not in resourceIDs is dropped, and no new ones are added.
         eventResources.retainAll(resourceIDs);
         m_logger.info("[" + className + "] : possibly removed some events resource IDs");
         
         if (0 == eventResources.size()) {
            eventMutex.notify();
         }
      }
   }


   /**
    * Are there no events in the resource set?
    * 
    * @return True if no pending events remain, false otherwise.
    */
   protected boolean hasNoEvents() {
      boolean noEvents = false;

      //synchronize on this mutex to protect the these resources
      synchronized (eventMutex) {
         // Read under the lock, so the answer matches the state the removers leave.
         if (eventResources.size() == 0)
            noEvents = true;
      }
      return noEvents;
   }

   /**
    * Helper routine to log an event.
    *  
    * @param event
    * @param context
    */
   protected void logEvent(NIEvent event, String context) {
      StringBuffer loggedEvent = new StringBuffer("Event : ");

      // A null event logs only "Event : ".
      if (event != null) {

         loggedEvent.append(event);
         loggedEvent.append(": [");
         loggedEvent.append("date = " + event.getDate() + ", ");
         loggedEvent.append("time = " + event.getTime());

         if (context != null && context.length() > 0) {
            loggedEvent.append(", " + context);
         }

         loggedEvent.append("]");
      }

      m_logger.info(loggedEvent);
   }
}
