package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

public class NIOverwriteBackgroundRequest extends Thread {

	// For logging purposes.
	private static final Logger logger = NILoggerFactory.getLogger(NIOverwriteBackgroundRequest.class);
	
	private NISecuritySynchronizer synchronizer  = null;
	private NISecurityDatabaseHelper repositoryHelper = null;
	private NISynchronizationData currRequest = null;
	private boolean running;
	private boolean complete;
	private long WAIT_TIME = 60 * 1000;
	
	private static NIOverwriteBackgroundRequest singleton = null;
	
	private NIOverwriteBackgroundRequest() {
		// transaction type 8 is the overwrite request
		currRequest = new NISynchronizationData(8);
		synchronizer = NISecuritySynchronizer.getSecuritySynchronizer();
		repositoryHelper = NISecurityDatabaseManager.getDatabaseHelper();
		running = false;
		complete = false;
	}
	
	public static NIOverwriteBackgroundRequest getOverwriteBackgroundRequest() {
		if (singleton == null) {
			singleton = new NIOverwriteBackgroundRequest();
		}
		
		return singleton;
	}
	
	public void run() {
		logger.debug_general("Starting background overwrite request");
		running = true;
		
		while (running) {
			// perform the request
			NISecurityResult temp = synchronizer.performRequest(currRequest);
			
			// handle the response from running the command
			if (temp.isSuccessful()) {
				if (currRequest.getTypeOfTransaction() == 8) {
					logger.debug_general("Successfully completed overwrite request. Starting background security settings update");
					
					// overwrite request was successful, need to make new request to setup userdatabase
					setRequestForSettings();
				}
				else {
					logger.debug_general("Completed overwrite request and security settings udpate");
					running = false;
					complete = true;
				}
			}
			else {
				// command did not work, wait for the other side to make request
				logger.error("Failed to perform request and return code is 0x"+Integer.toHexString(temp.getCode()));
				waitForPeer();
				
				if (currRequest.getTypeOfTransaction() != 8) {
					// not an overwrite request, so rebuild the settings request from the current security entry
					setRequestForSettings();
				}
			}
		}
		
		logger.debug_general("Background request thread is exiting");
	}
	
	private void setRequestForSettings() {
		// set the request up to setup the security file
		NISecurityTableEntry entry = repositoryHelper.getSecurityEntry();
		entry.setOutOfSyncHMCs(false);			
		currRequest =  new NISynchronizationData(2, 3, entry, null, false);
	}
	
	private synchronized void waitForPeer() {
		try {
		wait(WAIT_TIME);	
		}
		catch (InterruptedException ie) {
			logger.throwable(ie);
		}
	}
	
	synchronized public void notifyPeerIsUp() {
		notify();
	}
	
	public boolean needToRun() {
		return (complete ==false && running == false);	
	}
	
	public void shutdown() {
		logger.debug_general("Shutting down NIOverwriteBackgroundRequest.");
		
		// Set flag to inform run thread to stop
		running = false;
		
		// Interrupt thread
		interrupt();
	}
}
