/*
 * Keeps a background thread, started by the constructor, that clears the domain service agent's
 * RAS control cache on request. processEvent sets a request for any ESS changed event, or for a
 * storage server status event of type 4. The thread waits on a shared lock, handles the request
 * and clears the flag, so several requests made before it wakes lead to one clear.
 */
package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageServerStatusEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Purpose of this class is to monitor various ESS server events and act upon them.
 */
public class NIESSEventMonitor
{
  NIESSEventMonitorTask task = new NIESSEventMonitorTask();

  private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceAgent.class);

	public NIESSEventMonitor()
	{
    task.start();
	}

  public void processEvent(NIEvent event)
  {
    if (event instanceof NIESSChangedEvent)
    {
      // The cast assumes the event is this implementation class.
      NIESSChangedEventImpl e = (NIESSChangedEventImpl)event;
      logger.debug_general("NIESSChangedEvent received ID:" + e.getID() + ", about to clear RMC cache.");
      task.clearRasControlHash();
    }
    if (event instanceof NIStorageServerStatusEvent)
    {
      NIStorageServerStatusEventImpl e = (NIStorageServerStatusEventImpl)event;
      if (e.getEventType() == 4)
      {
        logger.debug_general("NIStorageServerStatusEvent received ID:" + e.getID() + ", eventType:" + e.getEventType() + ", about to clear RMC cache.");
        task.clearRasControlHash();
      }
    }
  }

  private class NIESSEventMonitorTask extends Thread
  {
    /**
     * Read and written only while holding lock.
     */
    boolean eventReceived = false;
    private Object lock = new Object();

    // clearRasControlHash - flags a received event and wakes the monitor thread
    protected void clearRasControlHash()
    {
      
      // Setting and notifying under the lock means the signal is not lost. The thread holds the
      // lock from its flag check until wait releases it, and a flag set before the thread starts
      // is seen by its first check.
      synchronized (lock)
      {
        eventReceived = true;

        lock.notify();
      }
    }

    // Run that is executed by the NIESSEventMonitorTask thread
    public void run()
    {
      while (true) 
      {
        synchronized (lock)
        {
          if (eventReceived)
          {
            // Clear the RAS Control Hash
            NIDomainServiceAgent.getInstance().clearRasControlHash();
            eventReceived = false;
          }
          try  
          {
            // A wake-up with the flag still false just loops back and waits again.
            lock.wait();
          }
          catch (InterruptedException e)
          {
            // An interrupt is printed and the loop keeps going, so the thread never exits.
            e.printStackTrace();
          }
        }
      }    
    }
  }
}
