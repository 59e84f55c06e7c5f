package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

/**
 * <b>NIPoolWorkloadCategoryResource</b> provides access to tier specific sample data on the workload category resource
 *
 */

public interface NIPoolWorkloadCategoryResource extends NIResource 
{
	/**
	 * Raw List; the element type of the per-tier sample data is not fixed here.
	 */
	public int[] getPhysicalTierNumbers();
    public List getPoolWorkloadCategorySampleDataByTier(int physicalTier);
}
