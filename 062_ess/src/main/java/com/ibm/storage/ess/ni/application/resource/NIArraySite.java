package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * The NIArraySite resource class represents an array site that is a group of
 * disks that is a potential member of Arrays.
 */
public interface NIArraySite extends NIResource, NIDiskClassConstants,
  NIDiskFormFactorConstants
{
  /**
   * Array site is assigned to an array resource.
   */
  public static final int STATUS_ASSIGNED = 0;

  /**
  * Array site is unassigned.
  */
  public static final int STATUS_UNASSIGNED = 1;

  /**
   * Array site is unassigned, but still initializing.
   */
  public static final int STATUS_UNASSIGNED_INITIALIZING = 2;

  /**
   * Array site is unassigned, and unavailable.
   */
  public static final int STATUS_UNASSIGNED_UNAVAILABLE = 3;

  /** Endurance value is not supported for this array site. */
  public static final int ENDURANCE_VALUE_UNDEFINED = -2;
  /** device endurance enum 10 */
  public static final int ENDURANCE_VALUE_10 = 100;
  /** device endurance enum 3 */
  public static final int ENDURANCE_VALUE_3 = 30;
  /** device endurance enum 1 */
  public static final int ENDURANCE_VALUE_1 = 10;
  /** device endurance enum less than 1 */
  public static final int ENDURANCE_VALUE_LESS_THAN_1 = 1;
  /** Spinning drive has no endurance value. */
  public static final int ENDURANCE_VALUE_SPINNING_DRIVE = -1;
  /** device endurance enum 0.7 */
  public static final int ENDURANCE_VALUE_POINT_7 = 7;
  /** If endurance value is missing or not returned from Nucleon. */
  public static final int ENDURANCE_VALUE_UNKNOWN = 0;

  /**
   * Get the ID of an array site.
   *
   * @return resource ID that uniquely identifies this array site
   */
  @Override
  public NIResourceID getID();

  /**
  * Get array this array site belongs to
  *
  * @return NIArrayID (if this NIArraySite is assigned to an array)
  */
  public NIArrayID getArrayID();

  /**
   * Get disk serial numbers for the group of disks that are in an array site.
   *
   * @return serial numbers of the disks in this array site
   */
  public String[] getDiskSerialNumbers();

  /**
  * Returns the identifier of the device adapter pair the resource
  * array site is connected to.
  * @return device adapter pair identifier
  */
  public int getDeviceAdapterPair();

  /**
   * Returns disk capacity of this NIArraySite.
   *
   * @return disk capacity
   */
  public int getDiskCapacity();

  /**
   * returns the rpm of a disk in this NIArraySite.
   *
   * @return rotational speed of this disk in rpm
   */
  public int getDiskRPM();

  /**
   * Returns disk interface type of this NIArraySite.
   *
   * @return disk interface type of this array site
   */
  public String getDiskInterfaceType();

  /**
   * Returns disk interface rate (Speed) of this NIArraySite.
   *
   * @return disk interface rate of this array site
   */
  public long getDiskInterfaceRate();

  /**
  * Returns disk class of this NIArraySite.
  *
  * @return disk class of this array site
  */
  public int getDiskClass();

  /**
   * Returns the required number of spares for the create array command.
   *
   * @return required number of spares
   */
  public int getRequiredSpares();

  /**
   * Returns the array site status.
   *
   * @return one of the STATUS_ ... constant values.
   */
  public int getArraySiteStatus();

  /**
   * Returns the position of this array site within an array.
   *
   * @return array position
   */
  public int getArrayPosition();

  /**
  * Returns the dual loop value of this array site.
  *
  * @return dual loop value
  */
  public int getDualLoop();

  /**
   * Returns if disk encryption is supported by this array site.
   *
   * @return true if encryption capable, false otherwise.
   */
  public boolean isDiskEncryptionSupported();

  /**
   * Returns the disk form factor.
   *
   * @return disk form factor
   */
  public int getDiskFormFactor();

  /**
  * Return DA pair type of this array site.
  *
  * @return DA pair type
  */
  public int getDAPairType();

  /**
   * Returns the endurance value of this array site.
   *
   * @return one of the ENDURANCE_VALUE_... constant values.
   */
  public int getEnduranceValue();
}
