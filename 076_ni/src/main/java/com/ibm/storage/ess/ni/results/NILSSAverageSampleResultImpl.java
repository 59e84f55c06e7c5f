/*
 * Attaches an NIESSID to a list of averaged LSS samples. The superclass NISamplesResultImpl holds
 * the list, the success flag and the error code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.List;

public class NILSSAverageSampleResultImpl extends NISamplesResultImpl
	implements NILSSAverageSampleResult {
	
	private static final long serialVersionUID = 1L;
	
	private NIESSID id; 
	
	
	/**
	 * The samples list is raw-typed and is passed to the superclass unchanged.
	 */
	public NILSSAverageSampleResultImpl(NIESSID id, List samples, boolean successful, long errorCode) {
		super(samples, successful, errorCode);
		
		this.id = id;
	}
	
	
	public NIESSID getESSID() {
		return id;
	}
}
