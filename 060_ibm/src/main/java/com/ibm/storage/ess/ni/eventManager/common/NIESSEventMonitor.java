/*
 * Passes change events to a background thread that clears the domain service agent's RAS control
 * hash. processEvent sets a flag under a shared lock and notifies the thread, which the
 * constructor starts; on each pass the thread clears the hash if flagged, then waits again.
 */
package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;

public class NIESSEventMonitor
{

    NIESSEventMonitorTask task = new NIESSEventMonitorTask();

    public NIESSEventMonitor()
    {
        // Starting in the constructor lets events be signalled as soon as the monitor exists.
        task.start();
    }
    public void processEvent(NIEvent event)
    {
        if (event instanceof NIESSChangedEvent)
        {
            task.clearRasControlHash();
        }
    }
    
    
    private class NIESSEventMonitorTask extends Thread
    {
        /**
         * Read and written only while holding lock.
         */
        boolean eventReceived = false;
        private Object lock = new Object();
        protected void clearRasControlHash()
        {
            synchronized (lock)
            {
                eventReceived = true;
                lock.notify();
            }
        }

        public void run()
        {
            while (true)
            {
                synchronized (lock)
                {
                    if (eventReceived)
                    {
                        NIDomainServiceAgent.getInstance().clearRasControlHash();
                        eventReceived = false;
                    }
                    
                    try
                    {
                        // Waiting releases lock so clearRasControlHash can set the flag; after
                        // waking, the loop checks it again.
                        lock.wait();
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
}
