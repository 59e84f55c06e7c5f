package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Encapsulate an implementation of distribution of extents in extent pool results for beacon.
 *
 */
public class NIBeaconExtentDistQueryResultImpl implements NIBeaconExtentDistQueryResult, Serializable {

	private static final long serialVersionUID = 1L;
	private NIExtentPoolID extPool;
	private NIVolumeID volume;
	private byte[] data;
	private boolean success;
	private int errorCode;

	/**
	 * The first constructor replaces this map with its argument. Only the second constructor keeps
	 * it, so that result has no tiers, a tier count of 0 and a null extPool.
	 */
	private Map distribution = new HashMap();
	private int tierCount;
	private int[] tiers;

	public NIBeaconExtentDistQueryResultImpl(NIExtentPoolID extPool, NIVolumeID volume, int tierCount, Map distribution,
			boolean success, int errorCode){
		this.extPool = extPool;
		this.volume = volume;
		this.tierCount = tierCount;
		this.distribution = distribution;
		this.errorCode = errorCode;
		this.success = success;
	}

	public NIBeaconExtentDistQueryResultImpl(NIVolumeID volume, boolean success, int errorCode) {
		this.volume = volume;
		this.errorCode = errorCode;
		this.success = success;
		
	}

	/**
	 * @return Returns the extent distribution of the pool in the format Map<int /tier/, int /extent count/>
	 *
	 */
	public Map getExtentsDistribution() {
		return distribution;
	}

	/**
	 * Returns the extent pool ID
	 */
	public NIExtentPoolID getExtpoolID() {
		return this.extPool;
	}

	/**
	 * Returns the number of extents in a particular tier
	 */
	public int getNumberOfExtents(int tier) {
		// The tier must be a key of the map and its value an Integer. Otherwise the unboxing
		// throws instead of returning 0.
		return ((Integer)distribution.get(new Integer(tier))).intValue();
	}
	
	/**
	 * Returns the number of tiers in the extent pool.
	 */
	public int getNumberOfTiers() {
		// Returned as passed in. It is not checked against the number of keys in the distribution
		// map.
		return this.tierCount;
	}
	
	/**
	 * Returns the tier numbers in the extent pool.
	 */
	public int[] getTierNumbers() {
		// The order follows the map's key set, which for a HashMap is not sorted by tier. Each
		// call builds a new array and stores it in tiers.
		Object[] keys = distribution.keySet().toArray();
		tiers = new int[keys.length];
		for(int i =0; i < keys.length; i++)
			tiers[i] = ((Integer)keys[i]).intValue();
		return tiers;
	}
	
	/**
	 * Returns the volume ID in which the distribution is being queried.
	 */
	public NIVolumeID getVolumeID() {
		return volume;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.NIResult#getCode()
	 */
	public int getCode() {
		return errorCode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.NIResult#isSuccessful()
	 */
	public boolean isSuccessful() {
		return success;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("NIBeaconExtentDistQueryResult: [ ");
		buffer.append("extPool = "+extPool);
		buffer.append(", volume = "+volume);
		buffer.append(", NumberOfTiers = "+tierCount);
		buffer.append(", successful: "+success);
		buffer.append(", errorCode = "+errorCode + " ]");
		return buffer.toString();
	}

}
