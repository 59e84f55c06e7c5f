package com.ibm.storage.ess.ni.application.results.performance;

/**
 * <p>
 * The NIPoolMigrationSampleData represents a storage pool migration sample data
 * which provides migration information about storage pool.
 * </p>
 */
public interface NIPoolMigrationSampleData extends NISampleData
{
    /**
     * <p>
     * This method returns the pool number for this sample data.
     * </p>
     * @return pool number.
     */
    int getPoolNumber();
    
    /**
     * <p>
     * This method returns the data migration capacity withiin an interval of 5 minutes.
     * This is the capacity during the specified time stamp.
     * </p>
     * @return data migration capacity
     */

    long getCapacity();
    
    /**
     * <p>
     * This method returns the data migration type.
     * </p>
     * @return data migration type
     */
    int getMigrationType();

}
