package com.ibm.storage.ess.ni.application.results.performance;

/**
 * This interface is used to obtain information about an extent pool.
 *
 * @see com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult
 */

public interface NIPoolSampleData extends NISampleData {

	/**
	 * Retrieves the poolNumber.
	 *
	 * @return  the poolNumber.
	 */
	int getPoolNumber();

	/**
	 * Retrieves the number of bytes read from this pool.
	 *
	 * @return  the number of bytes read.
	 */
	long getBytesRead();

	/**
	 * Retrieves the number of bytes written to this pool.
	 *
	 * @return  the number of bytes written.
	 */
	long getBytesWritten();

	/**
	 * Retrieves the number of read operations.
	 *
	 * @return  the number of read operations.
	 */
	long getReadOperations();

	/**
	 * Retrieves the number of write operations.
	 *
	 * @return  the number of write operations.
	 */
	long getWriteOperations();

	/**
	 * Retrieves the  total time for read I/O operations.
	 *
	 * @return  the total time for read I/O operations.
	 */
	long getReadResponseTime();

	/**
	 * Retrieves the total time for write I/O operations.
	 *
	 * @return the total time for write I/O operations.
	 */
	long getWriteResponseTime();

	/**
	 * Retrieves the allocated real capacity.
	 *
	 * @return the allocated real capacity.
	 */
	long getAllocatedRealCapacity();

	/**
	 * Retrieves the total real capacity.
	 *
	 * @return the total real capacity.
	 */
	long getTotalRealCapacity();

	/**
	 * Retrieves the defined volume capacity.
	 *
	 * @return the defined volume capacity.
	 */
	long getDefinedVolumeCapacity();

	/**
	 * Retrieves the overProvisionRatio.
	 *
	 * @return the overProvisionRatio.
	 */
	int getOverProvisionRatio();

	/**
	 * Retrieves the allocated real extents on backup.
	 *
	 * @return the allocated real extents on backup.
	 */
	long getAllocatedRealExtsOnBackup();

	/**
	 * Retrieves the allocated real extents on ESE.
	 *
	 * @return the allocated real extents on ESE.
	 */
	long getAllocatedRealExtsOnESE();

	/**
	 * Retrieves the allocated real extents on STD.
	 *
	 * @return the allocated real extents on STD.
	 */
	long getAllocatedRealExtsOnSTD();

	/**
	 * Retrieves the allocatedRealExtsOnOverhead.
	 *
	 * @return the allocatedRealExtsOnOverhead.
	 */
	long getAllocatedRealExtsOnOverhead();

	/**
	 * Retrieves the extent threshold.
	 *
	 * @return the extent threshold.
	 */
	float getExtentThreshold();

	/**
	 * Retrieves the extent threshold on capacity.
	 *
	 * @return the extent threshold on capacity.
	 */
	long getExtentThresholdOnCapacity();

	/**
	 * Retrieves the configured real extents on ESE.
	 *
	 * @return the configured real extents on ESE.
	 */
	long getConfiguredExtsOnESE();

	/**
	 * Retrieves the configured real extents on backup.
	 *
	 * @return the configured real extents on backup.
	 */
	long getConfiguredExtsOnBackup();

	/**
	 * Retrieves the maximum provisioned.
	 *
	 * @return the maximum provisioned.
	 */
	double getMaximumProvisioned();

	/**
	 * Retrieves the type.
	 *
	 * @return the type.
	 */
	int getType();


	/**
	 * Sets the type.
	 *
	 * @param type the type.
	 */
	void setType(int type);

	/**
	 * Sets the allocatedRealExtsOnBackup.
	 *
	 * @param allocatedRealExtsOnBackup the allocatedRealExtsOnBackup.
	 */
	void setAllocatedRealExtsOnBackup(long allocatedRealExtsOnBackup);

	/**
	 * Sets the allocatedRealExtsOnESE.
	 *
	 * @param allocatedRealExtsOnESE the allocatedRealExtsOnESE.
	 */
	void setAllocatedRealExtsOnESE(long allocatedRealExtsOnESE);

	/**
	 * Sets the configuredRealExtsOnBackup.
	 *
	 * @param configuredRealExtsOnBackup configuredRealExtsOnBackup.
	 */
	void setConfiguredRealExtsOnBackup(long configuredRealExtsOnBackup);

	/**
	 * Sets the configuredRealExtsOnESE.
	 *
	 * @param configuredRealExtsOnESE the configuredRealExtsOnESE.
	 */
	void setConfiguredRealExtsOnESE(long configuredRealExtsOnESE);

	/**
	 * Sets the allocatedRealExtsOnSTD.
	 *
	 * @param allocatedRealExtsOnSTD allocatedRealExtsOnSTD.
	 */
	void setAllocatedRealExtsOnSTD(long allocatedRealExtsOnSTD);

	/**
	 * Sets the allocatedRealExtsOnOverhead.
	 *
	 * @param allocatedRealExtsOnOverhead allocatedRealExtsOnOverhead.
	 */
	void setAllocatedRealExtsOnOverhead(long allocatedRealExtsOnOverhead);

	/**
	 * Sets the extentThreshold.
	 *
	 * @param extentThreshold extentThreshold.
	 */
	void setExtentThreshold(float extentThreshold);

	/**
	 * Get the total configured real extents.
	 *
	 * @return the total configured real extents.
	 */
	long getTotalConfiguredRealExts();

}
