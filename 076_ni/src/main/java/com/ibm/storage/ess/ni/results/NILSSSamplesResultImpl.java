/*
 * Links a list of performance samples for one NILSSID with the success flag and error code, which
 * the NISamplesResultImpl superclass keeps.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.List;

public class NILSSSamplesResultImpl extends NISamplesResultImpl 
	implements NILSSSamplesResult {

	private NILSSID lssID;
	
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Passes the samples and status to the superclass, then stores the LSS id.
	 */
	public NILSSSamplesResultImpl(NILSSID lssID, List samples, boolean successful, long errorCode) {
		super(samples, successful, errorCode);
		this.lssID = lssID;
	}


	public NILSSID getLSSID() {
		return lssID;
	}
}
