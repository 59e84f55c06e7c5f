/*
 * Starts or shuts down, in list order, every poller in the list it was given; a null list makes
 * both calls do nothing.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Iterator;
import java.util.List;

/**
 * This manager class starts and stops all the system event pollers.
 * 
 */
public class NISystemEventPollingMgr
{
  private static final Logger logger = NILoggerFactory.getLogger(NISystemEventPollingMgr.class);
  private List pollers;
  
  public NISystemEventPollingMgr(List systemEventPoller) {
    this.pollers = systemEventPoller;
  }

  public void startPolling() {
    if(pollers!=null) {
     logger.debug_general("starting all system event pollers...");
      for(Iterator i = pollers.iterator();i.hasNext();) {
        // Every list element must be an NISystemEventPoller, or the cast throws.
        NISystemEventPoller poller = (NISystemEventPoller)i.next();
        poller.start();
      }
    }
  }

  /**
   * Must follow startPolling, because each poller's shutDown interrupts the thread its start
   * created.
   */
  public void stopPolling() {
    if(pollers!=null) {
    logger.debug_general("shutting down all system event pollers...");
      for(Iterator i = pollers.iterator();i.hasNext();) {
        NISystemEventPoller poller = (NISystemEventPoller)i.next();
        poller.shutDown();
      }
    }
  }
  
}
