/*
 * Runs one inventory collection through a DMDiscovery proxy on its own thread and lets a caller
 * wait for it with a time limit. run records the start time, calls collect for the VPD, and
 * notifies waiters when collect returns or throws. waitForCompletion wakes at least every check
 * interval to test for a result, an exception or the timeout, then logs an info or warning event.
 * The timeout is read from an MDM property given in seconds, with a default of ten minutes.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;

public class CollectionWatchdog extends Thread {
	private final static String WAIT_TIME_PROPNAME = "MDM.DM.CollectionTimeout"; 
	private final static long DEFAULT_WAIT_TIME = 600000;  // milliseconds (10 minutes)
	private final static long CHECK_INTERVAL = 10000;  // milliseconds (10 seconds)
	private long cMaxWaitTime = getTimeout();
	
	private DMDiscovery cWSProxy = null;
	private String cVPD = null;
	
	/**
	 * Starts ahead of the current time, so until run stores the real start the elapsed time is
	 * negative and waitForCompletion cannot time out before collection begins.
	 */
	private long cStartTS = System.currentTimeMillis() + (long)7200000;
	
	private CmdResult cResult = null;
	private Throwable cEx = null;
	
	public CollectionWatchdog(DMDiscovery pWSProxy, String pVPD) {
		super("CollectionWatchdog_" + System.currentTimeMillis());
		cWSProxy = pWSProxy;
		cVPD = pVPD;
	}
	
	public void run() {
		try {
			cStartTS = System.currentTimeMillis();
			cResult = cWSProxy.collect(cVPD);
			synchronized (this) {
				this.notifyAll();
			}
		} catch (Exception e) {
			cEx = e;
			DMRASLogger.errorTrace(e);
			synchronized (this) {
				this.notifyAll();
			}
		}
	}
	
	public CmdResult waitForCompletion() {
		// The timed wait and re-check cover a notify that fires before the wait starts: the loop
		// still sees the result on its next pass, within ten seconds.
		while ((cResult == null) && (cEx == null) && (System.currentTimeMillis() - cStartTS < cMaxWaitTime)) {  
			synchronized(this) {
				try {
					this.wait(CHECK_INTERVAL);
				} catch (InterruptedException ie) {
					// Restores the interrupt flag and stops waiting; if no result has arrived yet,
					// this is reported as a timeout.
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
				
		if ((cResult == null) && (cEx == null)) {
			DMRASLogger.debug("Inventory collection timed out for VPD " + cVPD);

			TWGString[] parameters = new TWGString[3];
			parameters[0] = new TWGString(cVPD);
			parameters[1] = new TWGString(""+(cMaxWaitTime/1000));
			// With the default wait the second parameter is 600; the third is the number of
			// seconds elapsed since run started.
			parameters[2] = new TWGString(""+(int)((System.currentTimeMillis()-cStartTS)/1000));

			DMRASLogger.createEvent("HWN060002W", java.util.Locale.getDefault(), parameters, DMEventConstants.SEVERITY_WARNING, DMRASLogger.MDM_COSERVER_COLLECTION_TIMEOUT);
		} else {
			// Reached on either a result or an exception; after an exception the logged message
			// key is null and null is returned, so callers must check getException.
			DMRASLogger.debug("Inventory collection complete for VPD " + cVPD + " Message key " + (cResult != null ? cResult.getMsgKey() : null));

			TWGString[] parameters = new TWGString[1];
			parameters[0] = new TWGString(cVPD);

			DMRASLogger.createEvent("HWN060003I", java.util.Locale.getDefault(), parameters, DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_COSERVER_COLLECTION_COMPLETE);
		}

		return cResult;
	}
	
	private long getTimeout() {
		try {
			Hashtable mdmProperties = DMManagedObjectFactory.GetFactory().getMdmProperties();
			if (mdmProperties == null) {
				return DEFAULT_WAIT_TIME;
			}
			String timeout = (String)mdmProperties.get(WAIT_TIME_PROPNAME);
			if (timeout == null) {
				return DEFAULT_WAIT_TIME;
			} else {
				// For example, a property of 300 gives 300000 milliseconds, while non-numeric text
				// falls back to the default.
				return Long.parseLong(timeout)*1000;  // mdm.properties indicates timeout in seconds
				                                      // timeout is used in milliseconds - waitForCompletion
			}
		} catch (NumberFormatException e) {
			return DEFAULT_WAIT_TIME;
		}
	}
	
	public Throwable getException() {
		return cEx;
	}
}
