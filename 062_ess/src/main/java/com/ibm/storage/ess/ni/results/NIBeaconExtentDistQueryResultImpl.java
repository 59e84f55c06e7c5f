/*
 * Holds the outcome of a per-volume extent distribution query: the extent pool and volume, a
 * reported tier count, a map from tier number to extent count, a second map from tier number to
 * capacity, and a success flag with an error code. The constructors store values supplied by the
 * caller. Per-tier lookups return 0 when a tier has no entry. toString walks both maps to show
 * every tier.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NIBeaconExtentDistQueryResultImpl implements
		NIBeaconExtentDistQueryResult, Serializable {

	private static final long serialVersionUID = 1L;

	private NIExtentPoolID extPool;

	private NIVolumeID volume;

	@SuppressWarnings("unused")
	private byte[] data;

	private boolean success;

	private int errorCode;

	// Implemented as a tier_tag to value map: key = integer(tier number),
	// value = integer(number of extents)
	private Map distribution = new HashMap();

	/**
	 * Keyed like distribution but holding Long capacity values. getCapacity and toString cast each
	 * value to Long, so any other value type makes them throw ClassCastException.
	 */
	private Map distributionCap = new HashMap();

	/**
	 * Set only by a constructor and independent of the maps. It is never checked against the
	 * number of keys in distribution.
	 */
	private int tierCount;

	/**
	 * Rebuilt on every getTierNumbers call and null until the first call.
	 */
	private int[] tiers;

	public NIBeaconExtentDistQueryResultImpl(NIExtentPoolID in_extPool,
			NIVolumeID in_volume, int in_tierCount, Map in_distribution,
			boolean in_success, int in_errorCode) {

		extPool = in_extPool;
		volume = in_volume;
		tierCount = in_tierCount;
		// Stores the caller's map reference rather than a copy, so later changes the caller makes
		// show through. It may be null, which getNumberOfExtents and toString guard against.
		distribution = in_distribution;
		errorCode = in_errorCode;
		success = in_success;

		if (distributionCap == null) {
			distributionCap = new HashMap();
		}
	}

	public NIBeaconExtentDistQueryResultImpl(NIExtentPoolID in_extPool,
			NIVolumeID in_volume, int in_tierCount, Map in_distribution,
			Map ditributionCap, boolean in_success, int in_errorCode) {
		this(in_extPool, in_volume, in_tierCount, in_distribution, in_success,
				in_errorCode);
		// Replaces the map set during chaining. A null argument falls back to an empty map, so
		// getCapacity and toString always find a map.
		distributionCap = ditributionCap;
		if (distributionCap == null) {
			distributionCap = new HashMap();
		}
	}

	/**
	 * Only volume and status are set here: extPool stays null, tierCount stays 0 and distribution
	 * keeps its empty initializer map, so every per-tier extent lookup returns 0.
	 */
	public NIBeaconExtentDistQueryResultImpl(NIVolumeID in_volume,
			boolean in_success, int in_errorCode) {
		volume = in_volume;
		errorCode = in_errorCode;
		success = in_success;

		if (distributionCap == null) {
			distributionCap = new HashMap();
		}
	}

	public Map getExtentsDistribution() {
		return distribution;
	}
	
	public NIExtentPoolID getExtpoolID() {
		return extPool;
	}

	public int getNumberOfExtents(int in_tier) {
		if (distribution == null)
			return 0;

		// Keys must be Integer objects. With a map of 1 to 40 and 2 to 10, getNumberOfExtents(2)
		// returns 10, and getNumberOfExtents(3) finds no entry and returns 0.
		Integer extents = (Integer) distribution.get(new Integer(in_tier));

		if (extents == null)
			return 0;
		else
			return extents.intValue();

	}

	public long getCapacity(int in_tier) {
		if (distributionCap == null)
			return 0;

		Long cap = (Long) distributionCap.get(new Integer(in_tier));

		if (cap == null)
			return 0;
		else
			return cap.longValue();
	}

	public int getNumberOfTiers() {
		return tierCount;
	}

	public int[] getTierNumbers() {

		// Order follows HashMap iteration, not ascending tier number, so callers that need sorted
		// tiers must sort the returned array.
		Object[] keys = distribution.keySet().toArray();
		tiers = new int[keys.length];
		for (int i = 0; i < keys.length; i++) {
			tiers[i] = ((Integer) keys[i]).intValue();
		}

		return tiers;
	}

	public NIVolumeID getVolumeID() {
		return volume;
	}

	public int getCode() {
		return errorCode;
	}

	public boolean isSuccessful() {
		return success;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(
				"NIBeaconExtentDistQueryResult: [ ");
		buffer.append("extPool = " + extPool);
		buffer.append(", volume = " + volume);
		buffer.append(", NumberOfTiers = " + tierCount);
		// A tier present in both maps prints twice: first with its extent count in this loop, then
		// with its capacity in the next.
		if (distribution != null && distribution.keySet().size() > 0) {
			Iterator iterator = distribution.keySet().iterator();
			Integer tier = null;
			Integer extents = null;
			while (iterator.hasNext()) {
				tier = (Integer) iterator.next();
				extents = (Integer) distribution.get(tier);
				buffer.append(
						"; tier: " + tier.toString() + ", extents: " + extents)
						.append(";");
			}
		}

		if (distributionCap != null && !distributionCap.keySet().isEmpty()) {
			Iterator iterator = distributionCap.keySet().iterator();
			Integer tier = null;
			Long cap = null;
			while (iterator.hasNext()) {
				tier = (Integer) iterator.next();
				cap = (Long) distributionCap.get(tier);
				buffer.append(
						"; tier: " + tier.toString() + ", capacity:" + cap)
						.append(";");
			}
		}

		buffer.append(" successful: " + success);
		buffer.append(", errorCode = " + errorCode + " ]");

		return buffer.toString();
	}
}
