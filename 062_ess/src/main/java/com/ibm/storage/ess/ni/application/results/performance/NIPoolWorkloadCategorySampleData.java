package com.ibm.storage.ess.ni.application.results.performance;

/**
 * <p>
 * This Beacon sample data extends the basic tier capacity distribution sample
 * data, to store the active capacity tier distribution, active tier large 
 * capacity distribution , low active tier distribution and inactive capacity
 * tier distribution by the workload category.
 * </p>
 */
public interface NIPoolWorkloadCategorySampleData extends
        NITierCapacityDistSampleData
{
    /**
     * <p>
     * This method returns the pool number for this sample data.
     * </p>
     * @return pool number,
     */
    int getPoolNumber();

    /**
     * <p>
     * This method returns the unallocated capacity for this sample data. 
     * </p>
     * @return unallocated capacity,
     */
    long getUnallocatedCapacity();

   
}
