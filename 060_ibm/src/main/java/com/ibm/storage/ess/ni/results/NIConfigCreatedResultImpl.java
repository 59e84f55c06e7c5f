package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This class returns the results from any configuration command that is a generic creation
 * command. This may or may not return specific variables that are relevant for only those commands
 * as well as the standard success and code values of all results.
 *
 */
public class NIConfigCreatedResultImpl extends NIConfigResultImpl implements NIConfigCreatedResult, NIConfigResult,
		NIResult {

	private static final long serialVersionUID = 1L;
	/**
	 * Creates an instance of this object
	 * 
	 * @param id
	 *            - ResourceID associated with this configuration set
	 * @param success
	 *            - Did the configutation step successfully execute
	 * @param errorcode
	 *            - Error code associated with this step
	 */
	public NIConfigCreatedResultImpl(NIResourceID id, boolean success, long errorcode) {
		// Adds no state. The type alone marks the result as coming from a creation command, so
		// callers can test for NIConfigCreatedResult.
		super(id, success, errorcode);
	}
}
