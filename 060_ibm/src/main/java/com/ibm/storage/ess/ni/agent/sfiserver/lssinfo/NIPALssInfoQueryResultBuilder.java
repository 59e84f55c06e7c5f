/*
 * Builds the result for a single LSS info query: the first response completes it. Raw data is
 * parsed into NIPAIoctlLssInfo only when the pathing return code reports success; otherwise the
 * result carries null lss info.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.lssinfo;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;

public class NIPALssInfoQueryResultBuilder implements NIResultsBuilder
{

	private NIPALssInfoQueryResultImpl queryResults = null;
	
	/**
	 * 
	 * @param response
	 */
	public void buildResults( NIResponseData response )
	{
		NIPathingReturnCodes parc = new NIPathingReturnCodes( response.getPaIoctlReturnCode() );
		
		NIPAIoctlLssInfo lssInfo = null;
		
		if( parc.isResponseSuccessful() )
		{
			// Parsing starts at the response's output-data offset, not at the beginning of the raw
			// buffer.
			lssInfo = new NIPAIoctlLssInfo( response.getRawData(), response.getIndexToOutputData() );
		}
		
		this.queryResults = new NIPALssInfoQueryResultImpl( lssInfo );
	}

	
	/**
	 * 
	 * @return NIPALssInfoQueryResult
	 */
	public Object getResults()
	{
		return this.queryResults;
	}
	
	/**
	 * 
	 * @return true once the results have been built
	 */
	public boolean resultsComplete()
	{
		return this.queryResults != null; 
	}

}
