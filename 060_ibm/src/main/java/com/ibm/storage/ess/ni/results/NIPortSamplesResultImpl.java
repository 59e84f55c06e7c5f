/*
 * Pairs a list of port samples with the port ID they belong to, returned by getIOPortID; the base
 * class handles the samples, success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.util.List;

public class NIPortSamplesResultImpl extends NISamplesResultImpl implements
	NIPortSamplesResult {

	private static final long serialVersionUID = 1L;

	private NIIOPortID portID;
	
	public NIPortSamplesResultImpl(NIIOPortID id, List samples, boolean success, long code) {
		super(samples, success, code);
		portID = id;
	}
	
	@Override
	public NIIOPortID getIOPortID() {
		return portID;
	}
}
