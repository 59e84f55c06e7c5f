/*
 * Carries the result of a query about one tier of an extent pool: extent counts (total, free,
 * assigned, pending migration), matching capacities, a percentage, a segment-size flag, and the
 * success flag with an error code. Each of the three constructors fills a different subset of
 * fields and leaves the rest at Java's default of zero. The getters only return stored values and
 * compute nothing, so relations such as free plus assigned against total are not enforced here.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.Serializable;

public class NIBeaconTierConfigQueryResultImpl implements
		NIBeaconTierConfigQueryResult, Serializable {

	private static final long serialVersionUID = 1L;

	private NIExtentPoolID pool;

	private int tier;

	private boolean success;

	private int errorCode;

	private int totalExtents;

	private int freeExtents;

	private int assignedExtents;

	private int pendingExtents;

	private long totalCap;

	private long freeCap;

	private long assignedCap;

	private long pendingCap;

	private int percent;

	private int segSizeFlag;

	/**
	 * Extent-only form: the four capacity fields and segSizeFlag stay 0, so the capacity getters
	 * on such a result return 0 rather than a measured value.
	 */
	public NIBeaconTierConfigQueryResultImpl(NIExtentPoolID in_pool, int in_tier,
			int in_totalExtents, int in_freeExtents, int in_assignedExtents,
			int in_pendingExtents, int in_percent, boolean in_success,
			int in_errorCode) {

		pool = in_pool;
		tier = in_tier;
		totalExtents = in_totalExtents;
		freeExtents = in_freeExtents;
		assignedExtents = in_assignedExtents;
		pendingExtents = in_pendingExtents;
		percent = in_percent;

		success = in_success;
		errorCode = in_errorCode;
	}

	/**
	 * Minimal form: only pool, tier, success and errorCode are set, so every count, capacity,
	 * percent and the flag read 0.
	 */
	public NIBeaconTierConfigQueryResultImpl(NIExtentPoolID in_pool, int in_tier,
			boolean in_success, int in_errorCode) {
		pool = in_pool;
		tier = in_tier;

		success = in_success;
		errorCode = in_errorCode;
	}

	/**
	 * Constructs query result which includes capacity.
	 */
	public NIBeaconTierConfigQueryResultImpl(NIExtentPoolID in_pool, int in_tier,
			int in_totalExtents, int in_freeExtents, int in_assignedExtents,
			int in_pendingExtents, long in_totalCap, long in_freeCap,
			long in_assignedCap, long in_pendingCap, int in_percent,
			boolean in_success, int in_errorCode, int in_segSizeFlag) {
		// Chains to the extent-only constructor first, so counts, percent and status are in place
		// before the capacities and flag are added.
		this(in_pool, in_tier, in_totalExtents, in_freeExtents,
				in_assignedExtents, in_pendingExtents, in_percent, in_success,
				in_errorCode);

		totalCap = in_totalCap;
		freeCap = in_freeCap;
		assignedCap = in_assignedCap;
		pendingCap = in_pendingCap;
		segSizeFlag = in_segSizeFlag;
	}

	public NIExtentPoolID getExtentPoolID() {
		return pool;
	}

	public int getFreeExtents() {
		return freeExtents;
	}

	public int getNumberAssignPendingMigration() {
		return pendingExtents;
	}

	/**
	 * Returns the value exactly as passed in; nothing here derives it from the extent or capacity
	 * fields.
	 */
	public int getPercentAssignCapacityRemaining() {
		return percent;
	}

	public int getAssignedExtents() {
		return assignedExtents;
	}

	public int getTierNumber() {
		return tier;
	}

	public int getTotalExtents() {
		return totalExtents;
	}

	public long getTotalCapacity() {
		return totalCap;
	}

	public long getFreeCapacity() {
		return freeCap;
	}

	public long getAssignedCapacity() {
		return assignedCap;
	}

	public long getCapacityAssignPendingMigration() {
		return pendingCap;
	}

	public int getCode() {
		return errorCode;
	}

	public boolean isSuccessful() {
		return success;
	}

	public int getSegSizeFlag() {
		return segSizeFlag;
	}

	/**
	 * Returns String-representation of this object.
	 * 
	 * @return the String-representation
	 */
	public String toString() {
		// Prints every field, including zeros, so a result from the minimal constructor still
		// shows all counts and capacities as 0.
		final StringBuffer buffer = new StringBuffer(
				"NIBeaconTierConfigurationQueryResult: [ ");
		buffer.append("pool = " + pool);
		buffer.append(", segmentSizeFlag = " + segSizeFlag);
		buffer.append(", tier = " + tier);
		buffer.append(", freeExtents =" + freeExtents);
		buffer.append(", pendingExtents =" + pendingExtents);
		buffer.append(", assignedExtents =" + assignedExtents);
		buffer.append(", totalExtents =" + totalExtents);
		buffer.append(", freeCapacity =" + freeCap);
		buffer.append(", pendingCapacity =" + pendingCap);
		buffer.append(", assignedCapacity =" + assignedCap);
		buffer.append(", totalCapacity =" + totalCap);
		buffer.append(", percent =" + percent);
		buffer.append(", tier =" + tier);
		buffer.append(", successful: " + success);
		buffer.append(", errorCode = " + errorCode + " ]");
		return buffer.toString();
	}
}
