/*
 * Result of a statesave request that carries only the success flag and integer error code passed
 * to the parent, with no fields or behaviour of its own.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIStatesaveResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class
NIStatesaveResultImpl
    extends NIResultImpl
    implements NIStatesaveResult, NIResult
{
	private static final Logger logger = NILoggerFactory.getLogger(NIStatesaveResultImpl.class);
	private static final long serialVersionUID = 1L;

	public
	NIStatesaveResultImpl(
	    boolean success, int errorcode
	)
	{
		super(success, errorcode);
	}
}
