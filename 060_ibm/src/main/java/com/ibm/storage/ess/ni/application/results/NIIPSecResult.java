package com.ibm.storage.ess.ni.application.results;

/**
 * <p>
 * This object returns the results of IPSec related operations
 */
public interface NIIPSecResult extends NIResult
{
    /**
     * @return connection name
     */
    public String getResourceName();

    /**
     * @return HMC
     */
    public int getHMC();
}
