package com.ibm.storage.ess.ni.eventManager.snmp;

import java.util.Date;
import java.util.Vector;

/**
 * 
 * Handles the threading of sending out leftover Trap 202's based on
 * rules for accumulation.
 *
 */
public class NITrapSenderThread extends Thread {
	
	/**
	 * Milliseconds to sleep between passes over the active list.
	 */
	public static final long WAIT_INTERVAL = 500;
	
	private NITrapAccumulationTable trap202Table;
	private NISNMPManager snmpManager;
	private boolean running;
	
	/**
	 * Main initializing method
	 * 
	 * @param acc
	 * @param manager
	 */
	public NITrapSenderThread(NITrapAccumulationTable acc,
								NISNMPManager manager) {
		trap202Table = acc;
		snmpManager = manager;
		running = true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		Vector activeLssList = null;
		
		while(running) {
			try {
				// Blocks until some LSS holds a trap. After an interrupt, the previous list (null
				// on the first pass) is used instead.
				activeLssList = trap202Table.getActiveLssList();
			} catch (InterruptedException e) {
				// ignore this exception
			}
			
			for(int i = 0; activeLssList != null && i < activeLssList.size(); i++) {
				Integer currLss = (Integer) activeLssList.get(i);
				Date startTime = trap202Table.getTrapStartTime(currLss.intValue());
				long currTime = System.currentTimeMillis();
				// send traps that have been accumulating for more than 5 seconds
				if((currTime - startTime.getTime()) > 5000L) {
					NISnmpTrap202 trapToSend = trap202Table.returnTrap(currLss.intValue());
					// returnTrap gives null when volumes were not accumulated. The table slot is
					// cleared in either case.
					if(trapToSend != null) {
						trapToSend.setEndTime(new Date(currTime));
						trapToSend.setAccumulated();
						snmpManager.sendNISnmpTrap(trapToSend);
					}
				}
			}
			
			try {
				sleep(WAIT_INTERVAL);
			} catch(InterruptedException e2) {
				// ignore internally
			}
		}
	}
	
	/**
	 * Set a boolean to shut down this thread
	 *
	 */
	public void shutDown() {
		this.running = false;
		// The interrupt wakes the thread from wait or sleep so that it rechecks running.
		this.interrupt();
	}
}
