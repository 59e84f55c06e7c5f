package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIBeaconExtentDistResource;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds extent distribution data of a volume, grouped by tier.
 * Key is the physical tier number, and its associated value is a List
 * which stores the extent data samples from that tier.
 * There can be several samples from the same tier.
 *
 * Example: Volume Id V1 has samples from tier 0, 1 and 2
 *          V1: 0 = [Sample 1, Sample2 for tier 0]
 *          V1: 1 = [Sample 1 for tier 1]
 *          V1: 2 = [Sample 1, Sample 2, Sample 3 for tier 2]
 *
 */

public class NIBeaconExtentDistResourceImpl extends NIResourceImpl implements NIBeaconExtentDistResource {

	private static final long serialVersionUID = 0x01;
	
	private NIVolumeID volumeID;
	private int[] tiers;
	/**
	 * Keys are Integer tier numbers and values are Lists of samples. The constructor replaces this
	 * map with the caller's map by reference, not by copy.
	 */
	Map distributionCap=new HashMap();
	
	public NIBeaconExtentDistResourceImpl(NIVolumeID volumeId, Map beaconStorageDistMap) 
	{
	  this.volumeID=volumeId;
	  this.distributionCap=beaconStorageDistMap;
	  if (distributionCap==null)
		  distributionCap= new HashMap();
	}

	public NIResourceID getID() {
		return volumeID;
	}

	public List getBeaconExtentDistSampleDataByTier(int tier) {
		List samplist;
		
		if (distributionCap==null)
			return new ArrayList();
		// The tier is boxed to match the Integer keys. An unknown tier yields a fresh empty list;
		// a known tier yields the stored list itself.
		samplist=(List) distributionCap.get ( new Integer(tier));
		if (samplist==null)
			return new ArrayList();
		else
			return samplist;
	}
	
//	returns an empty array if no samples are present
	public int [] getPhysicalTierNumbers() {
		// The order follows HashMap iteration, not tier order. Every key must be an Integer, or
		// the cast below throws.
		Object keys[]=distributionCap.keySet().toArray();
		tiers= new int[keys.length];
		for (int i=0; i<keys.length;i++)
		{
		  tiers[i]=((Integer) keys[i]).intValue();
		}
		return tiers;
	}
	      
}
