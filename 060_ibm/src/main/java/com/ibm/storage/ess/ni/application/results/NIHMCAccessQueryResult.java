package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;

public interface NIHMCAccessQueryResult extends NIResult
{
    /**
     * The storage HMC Access object returned in the query.
     */
    public NIHMCAccess getHMCAccess();
}
