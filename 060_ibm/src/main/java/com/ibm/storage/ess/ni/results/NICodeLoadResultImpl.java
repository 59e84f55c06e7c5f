/*
 * Result of a code load command that adds nothing to the success flag and code held by
 * NIResultImpl; it serves as the base class for code load results that carry a password or a
 * version list.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICodeLoadResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NICodeLoadResultImpl extends NIResultImpl implements NICodeLoadResult {
	private static final Logger logger = NILoggerFactory.getLogger(NICodeLoadResultImpl.class);
	
	private static final long serialVersionUID = 1L;
	
	public NICodeLoadResultImpl(boolean success, int errorcode) {
		super(success, errorcode);
	}

	/**
	 * Returns details of result object in a String format.
	 */
	public String toString() { 
		return super.toString(); 
	}
}
