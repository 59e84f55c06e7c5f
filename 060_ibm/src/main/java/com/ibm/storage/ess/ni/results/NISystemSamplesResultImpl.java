package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.List;

/**
 * Tags a list of samples with their ESS. Here essID is an ordinary field, so it is serialized with
 * the object.
 */
public class NISystemSamplesResultImpl extends NISamplesResultImpl implements
		NISystemSamplesResult {

	private static final long serialVersionUID = 1L;

	
	private NIESSID essID;

	/**
	 * @param id
	 * @param samples
	 * @param successful
	 * @param code
	 */
	public NISystemSamplesResultImpl(NIESSID id, List samples, boolean successful,
			long code) {
		super(samples, successful, code);
		essID = id;
	}

	
	/**
	 * Gets the resourceID associated with this sample data.
	 * @return Returns an NIESSID
	 */
	public NIESSID getESSID() {
		return this.essID;
	}
	
}
