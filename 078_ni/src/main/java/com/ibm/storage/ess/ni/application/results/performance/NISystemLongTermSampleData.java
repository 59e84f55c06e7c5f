package com.ibm.storage.ess.ni.application.results.performance;

/**
 * This interface provides access to performance data describing the storage server
 * as a whole.
 *
 * @see com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult
 */

public interface NISystemLongTermSampleData extends NISampleData {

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
	   * Retrieves the allocated real capacity on backup rank type.
	   *
	   * @return  the allocated real capacity on backup rank type.
	   */
	  long getAllocatedRealExtsOnBackup();

	  /**
	   * Retrieves the allocated real capacity on ESE rank type.
	   *
	   * @return  the allocated real capacity on ESE rank type.
	   */
	  long getAllocatedRealExtsOnESE();

	  /**
	   * Retrieves the allocated real capacity on STD rank type.
	   *
	   * @return  the allocated real capacity on STD rank type.
	   */
	  long getAllocatedRealExtsOnSTD();

	  /**
	   * Retrieves the allocated real capacity on OVERHEAD rank type.
	   *
	   * @return  the allocated real capacity on OVERHEAD rank type.
	   */
	  long getAllocatedRealExtsOnOverhead();

	  /**
	   * Retrieves the fixed block allocated real capacity.
	   *
	   * @return  the allocated fixed block real capacity.
	   */
	  long getFBAllocatedRealCapacity();

	  /**
	   * Retrieves the fixed block total real capacity.
	   *
	   * @return  the total fixed block real capacity.
	   */
	  long getFBTotalRealCapacity();

	  /**
	   * Retrieves the fixed block allocated real capacity on backup rank type.
	   *
	   * @return  the allocated fixed block real capacity.
	   */
	  long getFBAllocatedRealExtsOnBackup();

	  /**
	   * Retrieves the fixed block allocated real capacity on ESE rank type.
	   *
	   * @return  the allocated fixed block real capacity.
	   */
	  long getFBAllocatedRealExtsOnESE();

	  /**
	   * Retrieves the fixed block allocated real capacity on STD rank type.
	   *
	   * @return  the allocated fixed block real capacity.
	   */
	  long getFBAllocatedRealExtsOnSTD();

	  /**
	   * Retrieves the fixed block allocated real capacity on OVERHEAD rank type.
	   *
	   * @return  the allocated fixed block real capacity.
	   */
	  long getFBAllocatedRealExtsOnOverhead();

	  /**
	   * Retrieves the ckd allocated real capacity.
	   *
	   * @return  the allocated ckd real capacity.
	   */
	  long getCKDAllocatedRealCapacity();

	  /**
	   * Retrieves the ckd total real capacity.
	   *
	   * @return  the total ckd real capacity.
	   */
	  long getCKDTotalRealCapacity();

	  /**
	   * Retrieves the ckd allocated real capacity on backup rank type.
	   *
	   * @return  the allocated ckd real capacity on backup rank type.
	   */
	  long getCKDAllocatedRealExtsOnBackup();

	  /**
	   * Retrieves the ckd allocated real capacity on ESE rank type.
	   *
	   * @return  the allocated ckd real capacity on ESE rank type.
	   */
	  long getCKDAllocatedRealExtsOnESE();

	  /**
	   * Retrieves the ckd allocated real capacity on STD rank type.
	   *
	   * @return  the allocated ckd real capacity on STD rank type.
	   */
	  long getCKDAllocatedRealExtsOnSTD();

	  /**
	   * Retrieves the ckd allocated real capacity on OVERHEAD rank type.
	   *
	   * @return  the allocated ckd real capacity on OVERHEAD rank type.
	   */
	  long getCKDAllocatedRealExtsOnOverhead();

	  /**
	   * Retrieves the real extents that are configured on the
	   * Backup repository.
	   *
	   * @return  the configured real extents on Backup.
	   */
	  long getConfiguredRealExtsOnBackup();

	  /**
	   * Retrieves the real extents that are configured on the
	   * ESE repository.
	   *
	   * @return  the configured real extents on ESE.
	   */
	  long getConfiguredRealExtsOnESE();

	  /**
	   * Retrieves the real extents that are configured on the
	   * Backup repository for fixed block ranks.
	   *
	   * @return  the configured fixed block real extents on Backup.
	   */
	  long getFBConfiguredRealExtsOnBackup();

	  /**
	   * Retrieves the real extents that are configured on the
	   * ESE repository for fixed block ranks.
	   *
	   * @return  the configured fixed block real extents on ESE.
	   */
	  long getFBConfiguredRealExtsOnESE();

	  /**
	   * Retrieves the real extents that are configured on the
	   * Backup repository for ckd ranks.
	   *
	   * @return  the configured ckd real extents on Backup.
	   */
	  long getCKDConfiguredRealExtsOnBackup();

	  /**
	   * Retrieves the real extents that are configured on the
	   * ESE repository for ckd ranks.
	   *
	   * @return  the configured ckd real extents on ESE.
	   */
	  long getCKDConfiguredRealExtsOnESE();

	  /**
	   * Retrieves the total configured real extents.
	   *
	   * @return  the total configured real extents.
	   */
	  long getTotalConfiguredRealExts();

	  /**
	   * Retrieves the total configured real extents for fixed block ranks.
	   *
	   * @return  the total configured fixed block real extents.
	   */
	  long getFBTotalConfiguredRealExts();

	  /**
	   * Retrieves the total configured real extents for ckd ranks.
	   *
	   * @return  the total configured ckd real extents.
	   */
	  long getCKDTotalConfiguredRealExts();

	  /**
	   * Retrieves the MaximumProvisioned.
	   *
	   * @return  the MaximumProvisioned.
	   */
	  double getMaximumProvisioned();
}
