/*
 * Wraps a native message-router client as a lifecycle component: init loads the client once and
 * starts its server, terminate stops it and clears state so a later init reloads it, and dump acts
 * only while loaded.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.jni.mr.NIMRClientInt;
import com.ibm.storage.ess.sm.SMComponent;

import java.io.File;

public class NIMessageRouterCrossNode implements SMComponent {
	
	public static final String NAME = "CrossNodeMR";
	
	private Logger logger = null;
	
	private boolean initialized = false;
	private NIMRClientInt mr = null;
	
	public NIMessageRouterCrossNode(){		
	}

	public void init(Logger logger) {
		this.logger = logger;

		// A repeated init skips loading and only restarts the server.
		if (mr == null && !initialized) {
			try{
				mr = new NIMRClientInt();
			}
			catch(UnsatisfiedLinkError e){
				// The native library failed to load; with initialized false, isAlive reports true
				// and terminate and dump do nothing.
				mr = null;
				initialized = false;
				logger.debug_detailed("Failed to Initialize");
				logger.throwable(e);
				return;
			}
			
			initialized = true;
		}
		
		logger.debug_detailed("Init Completed");
		
		try {
			mr.niMRStartServer();
			logger.debug_detailed("Message Router Cross Node started succesfully.");
		} 
		catch (NICIConnectionException e) {	
			logger.error("Could not start Message Router Cross Node");
			logger.throwable(e);
		}
	}

	public void recover(){
	}

	public void start() {
	}

	public void stop() {
	}

	public void terminate() {
		if (mr != null && initialized) {
			try {
				mr.niMRStopServer();
				// Cleared only after a successful stop, so a failed stop keeps the client for a
				// retry.
				mr=null;
				initialized = false;
				logger.debug_detailed("Message Router Cross Node terminatted succesfully.");
			} 
			catch (NICIConnectionException e) {
				logger.error("Could not terminate Message Router Cross Node");
				logger.throwable(e);
			}
		}
	}

	public String getName() {
		return NAME;
	}

	public boolean isAlive() {
		try {
			// Short-circuits to true when uninitialized, so the null client is never called; any
			// native failure is logged and yields false.
			return (!initialized) || mr.niMRisAlive();
		} 
		catch (Throwable e) {
			logger.throwable(e);
		}
		
		return false;
	}

	public void dump(File file) {
		if (mr != null && initialized) {
			try {
				mr.niMRDumpTrace(file.getAbsolutePath());
				logger.debug_detailed("Trace dumped successfuly.");
			} 
			catch (NICIConnectionException e) {
				logger.throwable(e);
				logger.error("Could not dump Message Router Cross Node trace");
			}
		}
	}
}
