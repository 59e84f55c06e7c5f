package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * Implementation of an <code>NIExtentUsageResult</code>.
 */
public interface NIExtentUsageResult extends NIResult
{
    public int getConfigurationSate();

    public int getDataState();

    public int getNumExtents();

    public int getNumExtentsUsed();

    public NIExtentPoolID getPool();

    public NIRankID getRank();

    public NIExtentType getType();

    /**
     * Get the number of extents allocated
     *
     * @return number of extents allocated
     */
    public int getNumExtentsAllocated();

    /**
     * Get number of extents migrating from this rank
     *
     * @return number of extents migrating from this rank
     */
    public int getNumExtentsMigratingSource();

    /**
     * Get number of extents migrating to this rank
     *
     * @return number of extents migrating to this rank
     */
    public int getNumExtentsMigratingTarget();
}
