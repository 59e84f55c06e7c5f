/*
 * Result of a query of the rank extents used by one auxiliary volume. It gives the volume's type,
 * the ranks and virtual ranks involved as raw Lists, and a flag for an exceeded limit.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import java.util.List;

public interface NIQueryRankExtentsAuxVolResult extends NIResult
{
    public List getRanks();

    /**
     * Extent counts are looked up by rank ID as long: this method covers real ranks, and
     * getVirtualExtentsByRank covers virtual ranks.
     */
    public long getExtentsByRank(NIRankID rankID);

    public NIAuxVolumeID getAuxVolume();

    public int getNumRanks();

    public NIAuxVolumeType getVolumeType();

    public boolean isLimitExceeded();

    public List getVirtualRanks();

    public long getVirtualExtentsByRank(NIVirtualRankID virtualRankID);
}
