package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * This interface represents the result of an <code>NISystemCapacityConfigQuery</code>.
 * It provides access to the performance data collected on the current capacity configuration of the 
 * storage server.
 */

public interface NISystemCapacityConfigResult extends NIResult {

  /**
   * Retrieves the total real capacity available to the system.
   *
   * @return  the total real capacity.
   */
  long getSystemTotalRealCapacity();

  /**
   * Retrieves the real capacity that is available to be allocated.
   *
   * @return  the available real capacity.
   */
  long getSystemAvailableRealCapacity();

  /**
   * Retrieves the real capacity that is currently allocated to volumes.
   *
   * @return  the allocated real capacity.
   */
  long getSystemAllocatedRealCapacity();

  /**
   * Retrieves the real capacity that is allocated on the backup rank type.
   *
   * @return  the allocated real capacity.
   */
  long getSystemAllocatedRealCapacityOnBackup();

  /**
   * Retrieves the real capacity that is allocated on the ESE rank type.
   *
   * @return  the allocated real capacity.
   */
  long getSystemAllocatedRealCapacityOnESE();

  /**
   * Retrieves the real capacity that is allocated on the STD rank type.
   *
   * @return  the allocated real capacity.
   */
  long getSystemAllocatedRealCapacityOnSTD();

  /**
   * Retrieves the real capacity that is allocated on the OVERHEAD rank type.
   *
   * @return  the allocated real capacity.
   */
  long getSystemAllocatedRealCapacityOnOverhead();

  /**
   * Retrieves the real capacity that is available for fixed block volumes.
   *
   * @return  the total real capacity.
   */
  long getFBTotalRealCapacity();

  /**
   * Retrieves the fixed block real capacity that is available to be allocated.
   *
   * @return  the available real capacity.
   */
  long getFBAvailableRealCapacity();

  /**
   * Retrieves the real capacity that is currently allocated to fixed block
   * volumes.
   *
   * @return  the allocated real capacity.
   */
  long getFBAllocatedRealCapacity();

  /**
   * Retrieves the fixed block real capacity that is allocated on the backup
   * rank type.
   *
   * @return  the allocated real capacity.
   */
  long getFBAllocatedRealCapacityOnBackup();

  /**
   * Retrieves the fixed block real capacity that is allocated on the ESE
   * rank type.
   *
   * @return  the allocated real capacity.
   */
  long getFBAllocatedRealCapacityOnESE();

  /**
   * Retrieves the fixed block real capacity that is allocated on the STD rank
   * type.
   *
   * @return  the allocated real capacity.
   */
  long getFBAllocatedRealCapacityOnSTD();

  /**
   * Retrieves the fixed block real capacity that is allocated on the OVERHEAD
   * rank type.
   *
   * @return  the allocated real capacity.
   */
  long getFBAllocatedRealCapacityOnOverhead();

  /**
   * Retrieves the real capacity available to ckd volumes.
   *
   * @return  the total real capacity.
   */
  long getCKDTotalRealCapacity();

  /**
   * Retrieves the ckd real capacity that is available to be allocated.
   *
   * @return  the available real capacity.
   */
  long getCKDAvailableRealCapacity();

  /**
   * Retrieves the real capacity that is currently allocated to ckd volumes.
   *
   * @return  the allocated real capacity.
   */
  long getCKDAllocatedRealCapacity();

  /**
   * Retrieves the ckd real capacity that is allocated on the backup rank type.
   *
   * @return  the allocated real capacity.
   */
  long getCKDAllocatedRealCapacityOnBackup();

  /**
   * Retrieves the ckd real capacity that is allocated on the ESE rank type.
   *
   * @return  the allocated real capacity.
   */
  long getCKDAllocatedRealCapacityOnESE();

  /**
   * Retrieves the ckd real capacity that is allocated on the STD rank type.
   *
   * @return  the allocated real capacity.
   */
  long getCKDAllocatedRealCapacityOnSTD();

  /**
   * Retrieves the ckd real capacity that is allocated on the OVERHEAD rank type.
   *
   * @return  the allocated real capacity.
   */
  long getCKDAllocatedRealCapacityOnOverhead();

  /**
   * Retrieves the unassigned raw capacity.
   *
   * @return  the unassigned raw capacity.
   */
  long getUnassignedRawCapacity();

  /**
   * Retrieves the SystemOpRatio.
   *
   * @return  the SystemOpRatio.
   */
  float getSystemOpRatio();

  /**
   * Retrieves the FBOpRatio.
   *
   * @return  the FBOpRatio.
   */
  float getFBOpRatio();

  /**
   * Retrieves the CKDOpRatio.
   *
   * @return  the CKDOpRatio.
   */
  float getCKDOpRatio();
}
