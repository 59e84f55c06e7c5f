/*
 * Query for the consistency group attribute of one LSS. It holds the LSS id given at construction
 * and the attribute in results; getResults returns that field unchanged, and toStringImpl prints
 * both.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIConsistencyGroupAttributeQuery extends NIQuery 
{
	private NILSSID lss;
    private NIConsistencyGroupAttribute results;
    private static final Logger logger = NILoggerFactory.getLogger(NIConsistencyGroupAttributeQuery.class);
    private static final long serialVersionUID = 1L;
    public NIConsistencyGroupAttributeQuery (NILSSID lss)
    {
      super();
      this.lss = lss;
    }

	public void execute(NIServer server, NIClientInterface client)
    {
	}
	
	public NIConsistencyGroupAttribute getResults() {
		return results;
	}

	public String toStringImpl()
	{
	   // Prints lss:results; null values appear as the text null, so with nothing stored the
	   // output is null:null.
	   return "" + lss + ":" + results;
	}

}
