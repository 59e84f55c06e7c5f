/*
 * Query for the asynchronous PPRC status of one LSS. The LSS id is fixed at construction, and the
 * status is held in results, which getResults returns as it stands.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIAsyncPPRCQuery extends NIQuery 
{
	
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCQuery.class);	
    private static final long serialVersionUID = 1L;
    private NILSSID lssID;
	private NIAsyncPPRCStatus results;
	
	public NIAsyncPPRCQuery(NILSSID lssID) {
	   super();
	   this.lssID = lssID;
	}
	

	public void execute(NIServer server, NIClientInterface client)
 {
	}

	public NIAsyncPPRCStatus getResults() {
		return results;
	}
	
	protected String toStringImpl()
	{
	   // The leading empty string makes this a string concatenation, so a null id or a null result
	   // prints as null.
	   return "" + lssID + ":" + results;
	}
	
}
