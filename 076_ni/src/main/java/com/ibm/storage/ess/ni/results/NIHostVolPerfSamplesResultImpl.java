/*
 * Ties a list of host-volume performance samples, which the NISamplesResultImpl superclass keeps
 * with the success flag and error code, to the NIHostName they were collected for.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIHostName;

import java.util.List;

public class NIHostVolPerfSamplesResultImpl extends NISamplesResultImpl
		implements NIHostVolPerfSamplesResult {

	private static final long serialVersionUID = 1L;
	
	private NIHostName hostName;
	
	
	/**
	 * Hands the samples and status to the superclass first, then records the host name.
	 */
	public NIHostVolPerfSamplesResultImpl(NIHostName hostName, List samples, boolean successful, long errorCode) {
		super(samples, successful, errorCode);
		
		this.hostName = hostName;
	}
	
	
	public NIHostName getHostName() {
		return hostName;
	}
}
