package com.ibm.storage.ess.ni.application.results.performance;

/**
 * The NIPoolLongTermSampleData is used to obtain information about an extent pool.
 * 
 * @see com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult
 */

public interface NIPoolLongTermSampleData extends NISampleData {

	  /**
	   * Retrieves the poolNumber.
	   *
	   * @return  the poolNumber.
	   */
	  int getPoolNumber();

	  /**
	   * Retrieves the type.
	   *
	   * @return  the type.
	   */
	  int getType();

	  /**
	   * Retrieves the allocated real capacity.
	   *
	   * @return  the allocated real capacity.
	   */
	  long getAllocatedRealCapacity();

	  /**
	   * Retrieves the total real capacity.
	   *
	   * @return  the total real capacity.
	   */
	  long getTotalRealCapacity();

	  /**
	   * Retrieves the defined volume capacity.
	   *
	   * @return  the defined volume capacity.
	   */
	  long getDefinedVolumeCapacity();

	  /**
	   * Retrieves the overProvisionRatio.
	   *
	   * @return  the overProvisionRatio.
	   */
	  int getOverProvisionRatio();

	  /**
	   * Retrieves the number of allocated on the Back up.
	   *
	   * @return  the number of allocated on the Back up.
	   */
	  long getAllocatedRealExtsOnBackup();

	  /**
	   * Retrieves the number of allocated on the ESE.
	   *
	   * @return  the number of allocated on the ESE.
	   */
	  long getAllocatedRealExtsOnESE();

	  /**
	   * Retrieves the number of allocated on the STD.
	   *
	   * @return  the number of allocated on the STD.
	   */
	  long getAllocatedRealExtsOnSTD();

	  /**
	   * Retrieves the allocatedRealExtsOnOverhead.
	   *
	   * @return  the allocatedRealExtsOnOverhead.
	   */
	  long getAllocatedRealExtsOnOverhead();

	  /**
	   * Retrieves the extent threshold.
	   *
	   * @return  the extent threshold.
	   */
	  float getExtentThreshold();

	  /**
	   * Retrieves the extent threshold on capacity.
	   *
	   * @return  the extent threshold on capacity.
	   */
	  long getExtentThresholdOnCapacity();

	  /**
	   * Retrieves the number of configured on the ESE.
	   *
	   * @return  the number of configured on the ESE.
	   */
	  long getConfiguredExtsOnESE();

	  /**
	   * Retrieves the number of configured on the Back up.
	   *
	   * @return  the number of configured on the Back up.
	   */
	  long getConfiguredExtsOnBackup();

	  /**
	   * Retrieves the maximum provisioned.
	   *
	   * @return  the maximum provisioned.
	   */
	  double getMaximumProvisioned();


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
	   * Sets the number of allocatedRealExtsOnSTD.
	   *
	   * @param allocatedRealExtsOnSTD number of allocatedRealExtsOnSTD.
	   */
	  void setAllocatedRealExtsOnSTD(long allocatedRealExtsOnSTD);

	  /**
	   * Sets the allocatedRealExtsOnOverhead.
	   *
	   * @param allocatedRealExtsOnOverhead the allocatedRealExtsOnOverhead.
	   */
	  void setAllocatedRealExtsOnOverhead(long allocatedRealExtsOnOverhead);

	  /**
	   * Sets the extent threshold.
	   *
	   * @param extentThreshold the extent threshold.
	   */
	  void setExtentThreshold(float extentThreshold);

	  /**
	   * Sets the configured real extents on backup.
	   *
	   * @param configuredRealExtsOnBackup the configured real extents on backup.
	   */
	  void setConfiguredRealExtsOnBackup(long configuredRealExtsOnBackup);

	  /**
	   * Sets the configured real extents on ESE.
	   *
	   * @param configuredRealExtsOnESE the configured real extents on ESE.
	   */
	  void setConfiguredRealExtsOnESE(long configuredRealExtsOnESE);

	  /**
	   * Retrieves the total configured real.
	   *
	   * @return  the total configured real.
	   */
	  long getTotalConfiguredRealExts();

	}
