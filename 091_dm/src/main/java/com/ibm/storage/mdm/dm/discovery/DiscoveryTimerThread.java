package com.ibm.storage.mdm.dm.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.util.Vector;

/**
 * Thread that waits until the CIMOM worker threads have finished or until
 * DEFAULT_FIRST_PASS_TIMEOUT_MS milliseconds have passed
 */
public class DiscoveryTimerThread extends Thread {

    // vector of the CIMOM worker threads
   
    private Vector threadVector = new Vector();

	public DiscoveryTimerThread(Vector threadVector) {
		this.threadVector = threadVector;
    }
    
    public void run() {
    	DMRASLogger.entryH("DiscoveryTimerThread.run");
    	
    	// time at which to give up waiting
    	long endTime = System.currentTimeMillis() + DiscoveryTimerThread.DEFAULT_FIRST_PASS_TIMEOUT_MS;
    	long currentTime;
    	int cNumberOfFinishedThreads = 0;
    	
    	int totalNumberofThreads = threadVector.size();
    	
    	while (true) {
    		currentTime = System.currentTimeMillis();
    		DMRASLogger.debugH("Will wait for "+((endTime - currentTime) / 1000)+" secs for first discovery pass to finish.");
    		// count how many threads are finished
    		for (int n = 0; n < threadVector.size(); ++n) {
    			if (!((CIMOMWorkerThread)threadVector.get(n)).isAlive()) {
    				++cNumberOfFinishedThreads;
    			}
    		}
    		// stop waiting when all threads are finished or the time is up
    		if (cNumberOfFinishedThreads == totalNumberofThreads || currentTime >= endTime) {
    			DMRASLogger.debugH("Stopping first discovery pass."+cNumberOfFinishedThreads+" of "+totalNumberofThreads+ " discovery threads finished in time.");
    			DMRASLogger.exitH("DiscoveryTimerThread.run");
    			return;
    		}
    		cNumberOfFinishedThreads = 0;
    		try {
    			// wait one second for threads to finish
    			Thread.sleep(1000);
    		} catch (InterruptedException ie) {
    			DMRASLogger.errorTrace(ie);
    		}
    	}
    }
	
    // maximum time to wait for the Vector of CIMOMWorkerThreads in milliseconds
	private static final long DEFAULT_FIRST_PASS_TIMEOUT_MS = 1 * 60 * 1000;

}
