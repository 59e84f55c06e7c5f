package com.ibm.storage.ess.ni.application.results;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult}.
 */
public interface NIQueryOutOfSyncResult extends NIResult
{
    /**
     * {@inheritDoc}.
     */
    public long[] getNumOutOfSyncTracks();
}
