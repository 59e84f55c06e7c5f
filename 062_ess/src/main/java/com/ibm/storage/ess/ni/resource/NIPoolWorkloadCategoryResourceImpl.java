package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPoolWorkloadCategoryResource;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every getter except getID reads tierDataMap, so the constructor must leave it non-null.
 */
public class NIPoolWorkloadCategoryResourceImpl extends NIResourceImpl implements NIPoolWorkloadCategoryResource {
	private static final long serialVersionUID = 1L;


	/**
	 * The extent pool id that this sample data belongs to.
	 */
	private NIExtentPoolID extPoolID;

	/**
	 * Sample data lists keyed by physical tier number.
	 */
	private Map tierDataMap;
	
	private int[] tiers;

	/**
	 *  Constructor  
	 */
	public NIPoolWorkloadCategoryResourceImpl(NIExtentPoolID extentPoolID, Map tierDataMap) {
		this.extPoolID = extentPoolID;
		this.tierDataMap = tierDataMap;
		
		// A null map becomes an empty HashMap, so the tier lookup returns an empty list and
		// getPhysicalTierNumbers returns a zero-length array.
		if(this.tierDataMap == null)
		{
			this.tierDataMap =  new HashMap();
		}
	}

	/**
	 *  return the sample data for a specific tier
	 *  If tierDataMap is null returns an empty list
	 *  If  tierData is null returns an empty list
	 *  Else returns the sampleData List
	 *  
	 */
	@Override
	public List getPoolWorkloadCategorySampleDataByTier(int tier) {
		
		if(tierDataMap == null)
			return new ArrayList();
		
		// Keys must be Integer: the lookup boxes the tier, and getPhysicalTierNumbers casts every
		// key to Integer. The stored list itself is returned, so changes made by callers show up
		// here.
		List samplist = (List)tierDataMap.get(new Integer(tier));
		
		if(samplist == null)
		{
			return new ArrayList();
		}
		else
		{
			return samplist;
		}

	}

	/**
	 * returns the extent pool id that this sample data
	 * belongs to 
	 *  
	 */
	@Override
	public NIResourceID getID() {
		return extPoolID;
	}



	@Override
	public int[] getPhysicalTierNumbers() {
		// Tier order follows the map's key iteration order and is never sorted. Each call rebuilds
		// the tiers field.
		Object[] keys = tierDataMap.keySet().toArray();
		tiers = new int[keys.length];

		
		for(int i = 0; i < keys.length; i++)
		{
			tiers[i] = ((Integer)keys[i]).intValue();
		}

		return tiers;
		
	}
}
