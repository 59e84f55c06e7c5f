/*
 * Extent usage result for one virtual rank, reporting its pool, extent type, configuration and
 * data states, and total and used extent counts, without the migration counts that the rank-based
 * extent usage result adds.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * Implementation of an <code>NIExtentUsageVRResult</code>.
 */
public interface NIExtentUsageVRResult extends NIResult
{
    public int getConfigurationSate();

    public int getDataState();

    public int getNumExtents();

    public int getNumExtentsUsed();

    public NIExtentPoolID getPool();

    public NIVirtualRankID getVirtualRank();

    public NIExtentType getType();
}
