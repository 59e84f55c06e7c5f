/*
 * Declares the read-only view of an extent pool's capacity result on top of NIResult: the pool ID,
 * real and virtual extent counts, limits, thresholds and percentages, int status codes, and Easy
 * Tier data, along with named int constants for status and unsupported values.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

public interface NIExtentAvailabilityResult extends NIResult {

	// Return status values
	public final static int THRESHOLD_EXCEEDED = 1;
	public final static int THRESHOLD_NORMAL = 2;
	public final static int POOL_FULL = 3;
	

	NIExtentPoolID getExtentPoolID();
	
	boolean isExtentLimitEnabled();
	
	float getExtentLimit();
	
	float getExtentThreshold();

	int getStatus();	
	
	float getPercentExtentsAllocated();
	
	float getPercentExtentsAvailable();
	
	int getNumExtents();
		
	int getNumAllowedExtents();
		
	int getNumAllocatedExtents();
	
	int getNumReservedExtents();
	
	int getNumAvailableExtents();

	
	// ========= Virtual extents ==========================================================================
	
	boolean isVirtualExtentLimitEnabled();

	/**
	 * Limits, thresholds and percentages are floats while counts are ints; this virtual-extent
	 * block mirrors the real-extent getters above one to one.
	 */
	float getVirtualExtentLimit();

	float getVirtualExtentThreshold();

	int getVirtualExtentStatus();
		
	float getPercentVirtualExtentsAllocated();
	
	float getPercentVirtualExtentsAvailable();
	
	int getNumVirtualExtents();
		
	int getNumAllowedVirtualExtents();
	
	int getNumAllocatedVirtualExtents();

	int getNumReservedVirtualExtents();	

	int getNumAvailableVirtualExtents();

	// ============ Easy Tier information ================================================================================
	
	public final static int NUM_TIERS_UNSUPPORTED = -1;
	/**
	 * Both unsupported markers are -1, so a returned -1 is read by which getter produced it:
	 * getNumTiers or an Ese getter.
	 */
	public final static int ESE_LIMIT_UNSUPPORTED = -1;
	
	public int getNumTiers();
	
	boolean isManagedByEasyTier();
	
	float getEseMaxLimit();
	
	float getEseMinLimit();
	
	float getEseThreshold();
	
	int getEseStatus();

}
