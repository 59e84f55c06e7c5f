package com.ibm.storage.ess.ni.agent.sfiserver.common;

/**
 * Builds the result of an outstanding request from the responses the storage unit sends for it.
 * NIOutstandingRequestTable feeds each response in and closes the request's escrow with
 * getResults once resultsComplete says so.
 */
public interface NIResultsBuilder
{
	public void buildResults(NIResponseData response);

	public boolean resultsComplete();

	public Object getResults();
}
