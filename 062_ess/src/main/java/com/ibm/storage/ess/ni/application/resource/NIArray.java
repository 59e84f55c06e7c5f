package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * The NIArray resource class represents an array that is a group of disks.
 */
public interface NIArray extends NIResource, NIDiskClassConstants,
  NIDiskFormFactorConstants
{
  /**
   * Array resource data is in normal state.
   */
  public static final int DATA_STATE_NORMAL = 0;

  /**
   * Array resource data is in degraded state.
   */
  public static final int DATA_STATE_DEGRADED = 1;

  /**
  * Array resource data is read-only.
  */
  public static final int DATA_STATE_READ_ONLY = 2;

  /**
   * Array resource data is in failed state.
   */
  public static final int DATA_STATE_FAILED = 3;

  /**
   * Array resource is in repairing state.
   */
  public static final int DATA_STATE_REPAIRING = 4;

  /**
   * Data state of the array resources is inaccessible.
   */
  public static final int DATA_STATE_INACCESSIBLE = 5;

  /**
  * Array resources status is assigned.
  */
  public static final int STATUS_ASSIGNED = 0;

  /**
  * Array resource status is unassigned.
  */
  public static final int STATUS_UNASSIGNED = 1;

  /**
   * Array resource status is unavailable.
   */
  public static final int STATUS_UNAVAILABLE = 2;

  /**
   * Pending action is not requested, or no action can be taken in the array.
   */
  public static final int PENDING_ACTION_DEFAULT = 0;

  /**
  * Requested transition from being a member of a rank to being an unassigned
  * array.
  */
  public static final int PENDING_ACTION_DELETE = 1;

  /** Endurance value is not supported for this array. */
  public static final int ENDURANCE_VALUE_UNDEFINED = -2;
  /** device endurance enum 10 */
  public static final int ENDURANCE_VALUE_10 = 100;
  /** device endurance enum 3 */
  public static final int ENDURANCE_VALUE_3 = 30;
  /** device endurance enum 1 */
  public static final int ENDURANCE_VALUE_1 = 10;
  /** device endurance enum less than 1 */
  public static final int ENDURANCE_VALUE_LESS_THAN_1 = 1;
  /** device endurance enum 0.7 */
  public static final int ENDURANCE_VALUE_POINT_7 = 7;
  /** Spinning drive has no endurance value. */
  public static final int ENDURANCE_VALUE_SPINNING_DRIVE = -1;
  /** If endurance value is missing or not returned from Nucleon. */
  public static final int ENDURANCE_VALUE_UNKNOWN = 0;

  /**
   * Returns the ID of this resource array.
   *
   * @return resource array ID
   */
  @Override
  public NIResourceID getID();

  /**
   * Returns rank that this array belongs to.
   *
   * @return rankID the array belongs to
   */
  public NIRankID getRankID();

  /**
   * Serial number.
   *
   * @return serial number
   */
  public String getSerialNumber();

  /**
   * RaidType returns enum containing the raid type of this resource
   * array.
   *
   * @return RaidType of this resource array.
   */
  public NIRaidType getRaidType();

  /**
   * Returns the array site configurations that build up this array.
   *
   * @return array of array site configurations
   */
  public NIArraySiteConfiguration[] getArraySiteConfiguration();

  /**
   * Get the NIArraySiteIDs of this array.
   *
   * @return array of array sites of this array
   */
  public NIArraySiteID[] getArraySites();

  /**
  * Returns the identifier of the device adapter pair the resource
  * array is connected to.
  * @return device adapter pair identifier
  */
  public int getDeviceAdapterPairID();

  /**
   * Get the disk capacity of this array object.
   *
   * @return disk capacity
   */
  public int getDiskCapacity();

  /**
   * returns the rpm of a disk in this NIArray.
   *
   * @return rotational speed of this disk in rpm
   */
  public int getDiskRPM();

  /**
   * Returns disk interface type of this NIArray.
   *
   * @return disk interface type of this array
   */
  public String getDiskInterfaceType();

  /**
   * Returns disk interface rate (Speed) of this NIArray.
   *
   * @return disk interface rate of this array
   */
  public int getDiskInterfaceRate();

  /**
  * Returns disk class of this NIArray.
  *
  * @return disk class of this array
  */
  public int getDiskClass();

  /**
   * Returns the array's status.
   *
   * @return one of the STATUS_ ... constant values.
   */
  public int getArrayStatus();

  /**
   * Returns the rank position of an array.
   *
   * @return rank position
   */
  public int getRankPosition();

  /**
  * Returns the data state.
  *
  * @return one of the DATA_STATE_... constant values.
  */
  public int getDataState();

  /**
   * Returns true if disk encryption is supported by this array.
   *
   * @return true if encryption capable, false otherwise.
   */
  public boolean isDiskEncryptionSupported();

  /**
  * Returns the disk form factor of this array.
  *
  * @return disk form factor
  */
  public int getDiskFormFactor();

  /**
  * Return DA pair type.
  *
  * @return DA pair type
  */
  public int getDAPairType();

  /**
  * Get the requested configuration state of the array.
  *
  * @return one of the PENDING_ACTION_... constant values.
  */
  public int getPendingAction();

  /**
   * Returns the endurance value of this array.
   *
   * @return one of the ENDURANCE_VALUE_... constant values.
   */
  public int getEnduranceValue();

}
