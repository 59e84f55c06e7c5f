/*
 * Watches processed events for ESS changed events: the first one, when no task exists yet, starts
 * a background thread, and each one sets a flag that the thread polls, clearing the domain service
 * agent's RAS control hash and resetting the flag.
 */
package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;

public class NIESSEventMonitor {

	NIESSEventMonitorTask task;
	/**
	 * Volatile so the polling thread sees the writes made by callers of processEvent.
	 */
	volatile boolean eventReceived = false;
	
    public void processEvent(NIEvent event) {
    	    	
    	if(event instanceof NIESSChangedEvent) {
    		if(task == null) {
    			task = new NIESSEventMonitorTask();
    			task.start();
    		}
    		eventReceived = true;
    	}
      
    }

	// Clears the RAS control hash whenever an ESS changed event was flagged
	private class NIESSEventMonitorTask extends Thread{
		
		@Override
		public void run() {
			
			while(true) {
				if(eventReceived) {
					NIDomainServiceAgent.getInstance().clearRasControlHash();
					eventReceived = false;
				}
			}
			
		}
		
	}
	
}
