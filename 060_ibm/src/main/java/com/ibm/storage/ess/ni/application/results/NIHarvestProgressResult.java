package com.ibm.storage.ess.ni.application.results;

/**
 * Implements a result of a harvest progress query.
 */
public interface NIHarvestProgressResult extends NIResult
{
    /**
     * This method returns harvest progress
     */
    public int getHarvestProgress();
}
