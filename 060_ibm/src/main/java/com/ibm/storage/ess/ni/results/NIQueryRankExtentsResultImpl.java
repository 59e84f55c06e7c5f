/*
 * Reports how the extents of a volume are spread over ranks and, optionally, virtual ranks. One
 * constructor takes both rank and virtual rank data; the other takes rank data only and leaves the
 * virtual fields at their empty defaults. Each list of IDs pairs with a map from ID to a Long
 * extent count. The lookup getters unbox that count, and toString prints every listed ID with its
 * count, in list order.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult}.
 * 
 */


public class NIQueryRankExtentsResultImpl extends NIResultImpl implements
		NIQueryRankExtentsResult, Serializable {
	private final static long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory
			.getLogger(NIQueryRankExtentsResultImpl.class);

	private List rankIDs; // NIRankID

	/**
	 * This empty default, and the empty map below it, matter only for the constructor without
	 * virtual data. Such a result reports an empty virtual rank list and prints no virtual
	 * section.
	 */
	private List virtualRankIDs = new Vector(); // NIVirtualRankID

	/**
	 * Keys are NIRankID and values are Long extent counts; it is filled from the parameter named
	 * ExtentsByExtents.
	 */
	private HashMap ExtentsByRank;

	private HashMap VirtualExtentsByRank = new HashMap();

	boolean limitExceeded;

	/**
	 * Stored as given and independent of the size of rankIDs.
	 */
	int numRanks;

	private NIVolumeID volume;

	private NIVolumeType volumeType;
	
	public NIQueryRankExtentsResultImpl(boolean success, long errorcode,
			NIVolumeID volume, NIVolumeType volumeType, boolean limitExceeded,
			int numRanks,
			// NIRankID Elements
			List rankIDs,
			// NIVirtualRankID Elements
			List virtualRankIDs,
			// Long Elements [indexed by NIRankID]
			HashMap ExtentsByExtents,
			HashMap VirtualExtentsByVirtualRank) {

		super(success, errorcode);
		this.volume = volume;
		this.volumeType = volumeType;
		this.numRanks = numRanks;
		this.limitExceeded = limitExceeded;
		this.ExtentsByRank = ExtentsByExtents;
		this.rankIDs = rankIDs;
		this.virtualRankIDs = virtualRankIDs;
		// The first constructor replaces the defaults even with null. A null virtualRankIDs then
		// makes toString skip the virtual section, and a null map makes getVirtualExtentsByRank
		// throw.
		this.VirtualExtentsByRank = VirtualExtentsByVirtualRank;

	}

	// Without virtual rank information
	public NIQueryRankExtentsResultImpl(boolean success, long errorcode,
			NIVolumeID volume, NIVolumeType volumeType, boolean limitExceeded,
			int numRanks,
			// NIRankID Elements
			List rankIDs,
			// Long Elements [indexed by NIRankID]
			HashMap ExtentsByExtents) {

		// virtualRankIDs and VirtualExtentsByRank keep their empty defaults here. As a result
		// getVirtualRanks returns an empty Vector, and getVirtualExtentsByRank finds no entry for
		// any ID, so its unboxing throws NullPointerException.
		super(success, errorcode);
		this.volume = volume;
		this.volumeType = volumeType;
		this.numRanks = numRanks;
		this.limitExceeded = limitExceeded;
		this.ExtentsByRank = ExtentsByExtents;
		this.rankIDs = rankIDs;
	}

	public List getRanks() {
		return rankIDs;
	}

	public long getExtentsByRank(NIRankID rankID) {
		Long extents = (Long) ExtentsByRank.get(rankID);
		// The rank must be a key in ExtentsByRank with a Long value; otherwise unboxing throws
		// NullPointerException or the cast fails.
		return extents.longValue();
	}

	public NIVolumeID getVolume() {
		return volume;
	}

	public int getNumRanks() {
		return numRanks;
	}

	public NIVolumeType getVolumeType() {
		return volumeType;
	}

	public boolean isLimitExceeded() {
		return limitExceeded;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString() + "; ");
		sb.append("Volume: " + volume + "; ");
		sb.append("VolumeType: " + volumeType + "; ");
		sb.append("NumRanks: " + numRanks + "; ");
		sb.append("limitExceeded: " + limitExceeded + "; ");

		// Each listed rank is looked up in ExtentsByRank. For example, ranks R1 and R2 mapped to 7
		// and 3 give "Rank: R1 extents: 7; Rank: R2 extents: 3; ".
		if (rankIDs != null) {
			for (int i = 0; i < rankIDs.size(); i++) {
				NIRankID rankID = (NIRankID) rankIDs.get(i);
				long extents = ((Long) ExtentsByRank.get(rankID)).longValue();
				sb.append("Rank: " + rankID + " extents: " + extents + "; ");
			}
		}
		// For results built without virtual data the list is the empty Vector, so this loop adds
		// nothing.
		if (virtualRankIDs != null) {
			for (int i = 0; i < virtualRankIDs.size(); i++) {
				NIVirtualRankID virtualRankID = (NIVirtualRankID) virtualRankIDs
						.get(i);
				long extents = ((Long) VirtualExtentsByRank.get(virtualRankID))
						.longValue();
				sb.append("Virtual Rank: " + virtualRankID
						+ " virtual extents: " + extents + "; ");
			}
		}
		return sb.toString();
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult#getVirtualRanks()
	 */
	public List getVirtualRanks() {
		return virtualRankIDs;

	}

	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult#getVirtualExtentsByRank(com.ibm.storage.ess.ni.identifiers.NIVirtualRankID)
	 */
	public long getVirtualExtentsByRank(NIVirtualRankID virtualRankID) {
		Long extents = (Long) VirtualExtentsByRank.get(virtualRankID);
		// Same precondition as getExtentsByRank, applied to VirtualExtentsByRank.
		return extents.longValue();

	}

}
