/*
 * Tracks the state of one resource query: its current QueryState, a running count of failed
 * settings, the time of the last state change, and the last set of reported exceptions.
 */
package com.ibm.gem.cache;

import com.ibm.gem.exception.MultipleInternalExceptions;

import java.util.Date;
import java.util.List;

public class ResourceQueryStatus {
	
	public ResourceQueryStatus(QueryState currentQueryStatus) {
		this.currentQueryStatus = currentQueryStatus;
	}
	
	
	public enum QueryState
	{
		pending,
		queued,
		failed,
		success, 
		not_initialized
	}
	
	/**
	 * The constructor overwrites this default, and lastQueryTime stays null until the first setter
	 * call.
	 */
	private QueryState currentQueryStatus = QueryState.pending;
	private int failedQueryCount = 0;
	private Date lastQueryTime = null;
	private MultipleInternalExceptions mie;
	
	public void setCurrentQueryStatus(QueryState currentQueryStatus) 
	{
		this.currentQueryStatus = currentQueryStatus;
		// Every call with failed adds one, and no method lowers the count, not even a later
		// success.
		if (currentQueryStatus == QueryState.failed) { this.failedQueryCount++; }
		this.lastQueryTime = new Date();
	}

	public void setCurrentQueryStatus(QueryState currentQueryStatus, MultipleInternalExceptions mie) 
	{
		this.currentQueryStatus = currentQueryStatus;
		if (currentQueryStatus == QueryState.failed) { this.failedQueryCount++; }
		// A null mie keeps the exceptions from an earlier call, so a later success still reports
		// them.
		if (null != mie)
		{
			this.mie = mie;
		}
		this.lastQueryTime = new Date();
	}
	
	public QueryState getCurrentQueryStatus() 
	{
		return currentQueryStatus;
	}

	public int getFailedQueryCount()
	{
		return this.failedQueryCount;
	}

	public boolean isSuccess() 
	{
		return (this.currentQueryStatus == QueryState.success);
	}
	
	public boolean isFailed() 
	{
		return (this.currentQueryStatus == QueryState.failed);
	}

	public boolean isNotInitialized() 
	{
		return (this.currentQueryStatus == QueryState.not_initialized);
	}

	public boolean isPending() 
	{
		return (this.currentQueryStatus == QueryState.pending);
	}
	
	public boolean isQueued() 
	{
		return (this.currentQueryStatus == QueryState.queued);
	}

	public Date getLastQueryTime() {
		return lastQueryTime;
	}
	
	public List getFailedExceptions()
	{
		// Null until some call has supplied a non-null mie.
		return (null != mie) ? mie.getExceptions() : null;
	}
	
}
