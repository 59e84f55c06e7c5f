/*
 * Pairs a list of samples with the extent pool they belong to; the list, success flag and code go
 * to the parent result, and only the pool ID is kept here for its getter.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.List;

public class NIPoolLongTermSamplesResultImpl  extends NISamplesResultImpl 
										  implements NIPoolLongTermSamplesResult
{

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	private NIExtentPoolID poolID;

	public NIPoolLongTermSamplesResultImpl(NIExtentPoolID poolID, List samples,
			boolean successful, long code) 
	{
		super(samples, successful, code);
		this.poolID = poolID;
		
	}

	@Override
	public NIExtentPoolID getPoolID() 
	{
		return this.poolID;
	}

}
