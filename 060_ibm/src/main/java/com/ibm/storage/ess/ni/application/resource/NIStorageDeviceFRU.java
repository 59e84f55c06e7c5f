package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * Disk drive FRU view. The STATE_*, DISK_USAGE_* and SERVICE_STATE_* groups reuse the same small
 * integers; for example, 1 is STATE_INSTALLING, DISK_USAGE_UNCONFIGURED and SERVICE_STATE_INSTALL.
 * A value can only be read against the getter that returned it.
 */
public interface NIStorageDeviceFRU extends NIFRU {
  /**
   * STATE_* runs without gaps from 0 to 10.
   */
  public final static int STATE_NORMAL = 0;
  public final static int STATE_INSTALLING = 1;
  public final static int STATE_VERIFYING = 2;
  public final static int STATE_FORMATTING = 3;
  public final static int STATE_INITIALIZING = 4;
  public final static int STATE_CERTIFYING = 5;
  public final static int STATE_REBUILDING = 6;
  public final static int STATE_MIGRATION_TARGET = 7;
  public final static int STATE_MIGRATING_SOURCE = 8;
  public final static int STATE_FAILED = 9;
  public final static int STATE_FAILED_DEFERRED_SERVICE = 10;
  
  /**
   * DISK_USAGE_* runs from 0 to 4 and is the value set returned by getDiskUsage.
   */
  public final static int DISK_USAGE_UNASSIGNED = 0;
  public final static int DISK_USAGE_UNCONFIGURED = 1;
  public final static int DISK_USAGE_SPARE_REQUIRED = 2;
  public final static int DISK_USAGE_SPARE_NOT_REQUIRED = 3;
  public final static int DISK_USAGE_ARRAY_MEMBER = 4;
  
  /**
   * SERVICE_STATE_* runs from 0 to 3.
   */
  public final static int SERVICE_STATE_NO_SERVICE = 0;
  public final static int SERVICE_STATE_INSTALL = 1;
  public final static int SERVICE_STATE_REPAIR = 2;
  public final static int SERVICE_STATE_FORMAT_ARRAY_SITE = 3;
  
  /**
   * Get the disk number of the disk drive.
   *
   * @return The number of the drive.
   */
  public int getDiskIdentifier();
  
  /**
   * Get the FRU enclosure number of the enclosure the disk drive is mounted in.
   *
   * @return The number of the enclosure.
   */
  public int getEnclosureNumber();
  
  /**
   * Get the interface identifiers.
   *
   * @return An array of integers representing each of the interfaces.
   */
  public int[] getInterfaceIdentifier();
  
  /**
   * Get the Device Adapter Pair ID.
   *
   * @return The Device Adapter Pair ID.
   */
  public int getDeviceAdapterPairID();
  
  /**
   * Get the disk size in GB.
   *
   * @return The size of the disk in GB.
   */
  public int getDiskCapacity();
  
  /**
   * Get the disk RPM.
   *
   * @return The disk RPM.
   */
  public int getDiskRPM();
  
  /**
   * Get the disk interface type.
   *
   * @return The disk interface type.
   */
  public String getDiskInterfaceType();
  
  /**
   * Get the disk interface rate in Mb/second.
   *
   * @return The disk interface rate in Mb/second.
   */
  public int getDiskInterfaceRate();
  
  /**
   * Get the disk usage state.
   * Valid stated are defined using the DISK_USAGE_* constants.
   *
   * @return The disk usage state.
   */
  public int getDiskUsage();
  
  /**
   * Get the disks relative position in the ARRAY_SITE.
   *
   * @return The position in the array site.
   */
  public int getArraySitePosition();
  
  /**
   * The array site that getArraySitePosition is relative to.
   */
  public NIArraySiteID getArraySite();
  
  /**
   * If this disk is involved in a Migration, this method return the disk serial number
   * of the disk being migrated.  The disk migration sources can be determined by traversing
   * the resource tree until a disk is found with this disks serial number.
   *
   * @return An string representing the disk serial number of the disk being
   * migrated from.
   */
  public String getMigrationDiskSerialNumber();
    
  /**
   * Get the disk serial number.
   *
   * @return An string representing the disk serial number of the disk.
   */
  public String getDiskSerialNumber();
  
  /**
   * Get the disk name.
   *
   * @return An string representing the disk name of the disk.
   */
  public String getDdmName();
  
  /**
   * Get the FRU disk state.
   * Valid stated are defined using the STATE_* constants.
   *
   * @return The FRU disk state.
   */
  public int getServiceState();
  
  /**
   * ID form of the enclosure, alongside the plain number from getEnclosureNumber.
   */
  public NIEnclosureID getEnclosureID();
  
  /**
   * Get the dual loop state.
   * A value of 0: the disk is not promoted to dual loop
   * A value of 1: the disk is promoted to dual loop<br>
   *
   * @return The dual loop state.
   */
  public int getDualLoop();
  
  /**
   * Set the dual loop state.<br>
   *
   * @param dualLoop The dual loop state.
   */
  public void setDualLoop(
      int dualLoop);
  
  /**
   * Get the time in string.
   *
   * @return the time in.
   */
  public String getTimeIn();
  
  /**
   * Get the time out string.
   *
   * @return the time out.
   */
  public String getTimeOut();

  /**
   * Get the disk Manufacturer string.
   *
   * @return the disk Manufacturer.
   */
  
  public String getManufacturer();

  /**
   * Get the disk Part Number string.
   * This is the manufacturer's part number, not the FRU Part Number.
   *
   * @return the disk Part Number.
   */
  
  public String getPartNumber();

  /**
   * Get the ECLevel string.
   *
   * @return the ECLevel.
   */
  
  public String getECLevel();

  /**
   * Get the disk firmware level string.
   *
   * @return the disk firmware level.
   */
  
  public String getFirmwareLevel();

}
