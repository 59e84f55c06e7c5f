package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;

/**
 *  Object to return query results for aux volume capacity request.
 */
public interface NIAuxVolumeCapacityResult extends NIResult
{
    public NIAuxVolumeType getAuxVolumeType();

    public long getCapacityAllocated();

    public long getExtentsAllocated();

    public long getCapacityUsable();

    public long getCapacityOptimum();

    public long getCapacityRequested();
}
