/*
 * Result of a status query that carries a completion value alongside the success flag and error
 * code; toString shows only that value.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIStatusResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class
NIStatusResultImpl
    extends NIResultImpl
    implements NIStatusResult
{
	private static final Logger 
	logger = NILoggerFactory.getLogger(NIStatusResultImpl.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0.0 when the two-argument constructor is used.
	 */
	private float status = (float) 0.0;
	
	public
	NIStatusResultImpl(
	    boolean success, int errorcode
	)
	{
		super(success, errorcode);
	}

	public
	NIStatusResultImpl(
	    boolean success, int errorcode, float status
	)
	{
		super(success, errorcode);
		this.status = status;
	}
	
	public float
	getPercentComplete()
	{
		return this.status;
	}

	public String 
	toString()
	{
		return "Status-" + this.status;
	}
}
