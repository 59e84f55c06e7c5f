package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Map;

/**
 * This class contains reults for a query of the Beacon's Extent Tiering Distribution.
 * This Result contains information for a specified Volume and Extent Pool placing each existing 
 * extent into a Tier.
 */
public interface NIBeaconExtentDistQueryResult extends NIBeaconResult{

	public NIVolumeID getVolumeID();
	
	public NIExtentPoolID getExtpoolID();
	
	public int getNumberOfTiers();
	
	/**
	 * The Map is raw, so callers must cast its keys and values themselves.
	 */
	public Map getExtentsDistribution();

    public int getNumberOfExtents(int tier);
    
    public long getCapacity(int tier);
    
    /**
     * Tier numbers in the result; compare them with the TIER constants in NIBeaconResult.
     */
    public int[] getTierNumbers();
}
