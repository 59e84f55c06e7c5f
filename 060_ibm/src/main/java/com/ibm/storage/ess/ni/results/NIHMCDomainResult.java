package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * Outcome of a domain request (such as opening port 1750) on one HMC.
 */
public interface NIHMCDomainResult extends NIResult
{
    /**
     * @return the number of the HMC the request was for
     */
    public int getHMC();
}
