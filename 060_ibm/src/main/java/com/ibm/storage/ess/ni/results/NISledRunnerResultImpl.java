/*
 * Abstract base for sled runner results that adds the accessors and the isRelated and coalesce
 * pair the coalescer uses to sort, match and merge results; the success flag and error code go to
 * the parent constructor.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Calendar;

public abstract class
NISledRunnerResultImpl
    extends NIResultImpl 
    implements NISledRunnerResult
{
	private static final long                serialVersionUID = 1L;

	public
	NISledRunnerResultImpl(
	    boolean success, long errorcode
	)
	{
		super(success, errorcode);
	}
	
	public abstract Calendar
	getTimestamp();

	public abstract int 
	getDuartion();

	public abstract NIResourceID 
	getResourceId();
	
	public abstract boolean
	isRelated(NISledRunnerResult report);

	public abstract NISledRunnerResult
	coalesce(NISledRunnerResult report);	
}
