/*
 * Read-only view of a rank-extent query for one volume, with per-rank extent, capacity,
 * meta-extent and tier getters keyed by rank ID, a parallel set keyed by virtual rank ID, and
 * overall rank counts.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

import java.util.List;

public interface NIQueryRankExtentsResult extends NIResult
{
	public List getRanks();
	public List getVirtualRanks();
	public long getExtentsByRank(NIRankID rankID);
	public long getVirtualExtentsByRank(NIVirtualRankID rankID);
	public int getNumRanks();
	public NIVolumeID getVolume();
	public boolean isLimitExceeded();
	public NIVolumeType getVolumeType();
	public long getCapacityByRank(NIRankID rankID);
	public int getMetaExtentsByRank(NIRankID rankID);
	public int getTierByRank(NIRankID rankID);
	public long getVirtualCapacityByRank(NIVirtualRankID rankID);
	public int getVirtualMetaExtentsByRank(NIVirtualRankID rankID);
	/**
	 * This overload of getTierByRank is picked at compile time from the argument's declared type,
	 * so passing a bare null literal is ambiguous and needs a cast.
	 */
	public int getTierByRank(NIVirtualRankID rankID);
	public int getCustomerRankCount();
	public int getMetaRankCount();
	public int getVirtualRankCount();
}
