/*
 * Query for ESCON candidate connections between a source LSS and a target LSS, specialising the
 * PPRC candidate connection query. Both ids are fixed at construction, and getConnections returns
 * the stored array.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIESCONCandidateConnectionQuery extends NIPPRCCandidateConnectionQuery
{
	private NILSSID source;
    private NILSSID target;
    private NIESCONCandidateConnection[] results;
    private static final Logger logger = NILoggerFactory.getLogger(NIESCONCandidateConnectionQuery.class);
    private static final long serialVersionUID = 1L;
    
    public NIESCONCandidateConnectionQuery(NILSSID source, NILSSID target)
    {
       super();
       this.source = source;
       this.target = target;
    }
    
	public void execute(NIServer server, NIClientInterface client)
    {
	}
	    
	public NIESCONCandidateConnection[] getConnections() {
		return results;
	}
    
	public String toStringImpl()
	{
	   // Concatenating the array prints its default Object text rather than its elements; null
	   // values print as null.
	   return "" + source + ":" + target + ":" + results;
	}
	
}
