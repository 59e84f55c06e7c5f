package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIRCLProgressResult;

/**
 * Implementation for the return result after a request for the progress
 */
public class NIRCLProgressResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLProgressResult {
    
    /**
     * There are no fields of its own; the success flag and NI code are held by the base class.
     */
    private static final long serialVersionUID = 1L;

	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLProgressResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}

}
