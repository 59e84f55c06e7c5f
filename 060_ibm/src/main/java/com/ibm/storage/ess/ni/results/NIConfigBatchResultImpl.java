package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * 
 * This class handles the results from batch configuration actions executed on the ESS
 * 
 */
public class NIConfigBatchResultImpl extends NIConfigResultImpl {

	private static final long serialVersionUID = 1L;
	private boolean reTry;

	/**
	 * reTry is kept separate from success, so a result can report its outcome and still ask for
	 * the batch to be run again.
	 */
	public NIConfigBatchResultImpl(NIResourceID id, boolean success, long errorcode, boolean reTry) {
		super(id, success, errorcode);
		this.reTry = reTry;
	}

	/**
	 * This method returns true if the batch operation is required to be rerun
	 * 
	 * @return the reTry
	 */
	public boolean needsReTry() {
		return reTry;
	}

}
