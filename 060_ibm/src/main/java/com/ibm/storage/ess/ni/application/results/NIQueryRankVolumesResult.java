package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIRankID;
import java.util.List;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult}.
 */
public interface NIQueryRankVolumesResult extends NIResult
{
    /**
     * {@inheritDoc}.
     */
    public NIRankID getRankID();

    /**
     * {@inheritDoc}.
     */
    public List getVolumeIDs();
}
