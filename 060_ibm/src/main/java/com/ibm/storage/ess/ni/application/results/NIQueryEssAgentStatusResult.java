package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Implementation of the NIQueryEssAgentStatusResult.
 */
public interface NIQueryEssAgentStatusResult extends NIResult
{
    /**
     * Returns the status value of LPAR0
     *
     * @return The status value of LPAR0
     */
    public int getLpar0Status();

    /**
     * Returns the status value of LPAR1
     *
     * @return The status value of LPAR1
     */
    public int getLpar1Status();

    /**
     * Returns the ESS identifier.
     *
     * @return The NIESSID.
     */
    public NIESSID getEss();
}
