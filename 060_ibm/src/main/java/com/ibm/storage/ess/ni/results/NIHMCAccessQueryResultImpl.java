/*
 * Wraps the HMC access object returned by a query, together with the base success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;

public class NIHMCAccessQueryResultImpl extends NIResultImpl implements NIHMCAccessQueryResult
{
	private static final long serialVersionUID = 1L;
	
	private NIHMCAccess niHMCAccess = null;



	public NIHMCAccessQueryResultImpl(boolean success, int code, NIHMCAccess niHMCAccess) {
        super(success, code);
        this.niHMCAccess = niHMCAccess;
	}

    /**
     * Used when a query yields no access object; getHMCAccess then returns null and toString
     * prints "Resource: null".
     */
    public NIHMCAccessQueryResultImpl(boolean success, int code)
    {
        this(success, code, null);
    }

    /**
     * The storage HMC Access object returned in the query.
     * 
     */
    public NIHMCAccess getHMCAccess() {
    	return niHMCAccess;
    }
	
    public String toString() {
        return (super.toString() + "; Resource: " + niHMCAccess);
    }
}
