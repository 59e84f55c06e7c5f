package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * NIStorageDeviceFRU represents a disk drive module or solid-state drive.
 * 
 */
public interface NIStorageDeviceFRU extends NIFRU, NIDiskClassConstants, NIDiskFormFactorConstants {

    /**
     * DDM/SSD Related constants
     */
    public static final int STATE_NORMAL = 0x00;
    /**
     * The state codes run without gaps from 0x00 to 0x0A (0 to 10). They are not separate bits
     * (0x03 is 0x01 | 0x02), so compare them by equality.
     */
    public static final int STATE_INSTALLING = 0x01;
    public static final int STATE_VERIFYING = 0x02;
    public static final int STATE_FORMATTING = 0x03;
    public static final int STATE_INITIALIZING = 0x04;
    public static final int STATE_CERTIFYING = 0x05;
    public static final int STATE_REBUILDING = 0x06;
    public static final int STATE_MIGRATION_TARGET = 0x07;
    public static final int STATE_MIGRATING_SOURCE = 0x08;
    /**
     * There are two failed codes, FAILED (9) and FAILED_DEFERRED_SERVICE (10). A test meant to
     * catch any failed drive has to check both.
     */
    public static final int STATE_FAILED = 0x09;
    public static final int STATE_FAILED_DEFERRED_SERVICE = 0x0A;

    /**
     * Values returned by getDiskUsage. Only ARRAY_MEMBER drives have an array site; getArraySite
     * returns null for spares and unconfigured disks.
     */
    public static final int DISK_USAGE_UNASSIGNED = 0x00;
    public static final int DISK_USAGE_UNCONFIGURED = 0x01;
    public static final int DISK_USAGE_SPARE_REQUIRED = 0x02;
    public static final int DISK_USAGE_SPARE_NOT_REQUIRED = 0x03;
    public static final int DISK_USAGE_ARRAY_MEMBER = 0x04;

    public static final int SERVICE_STATE_NO_SERVICE = 0x00;
    public static final int SERVICE_STATE_INSTALL = 0x01;
    public static final int SERVICE_STATE_REPAIR = 0x02;
    public static final int SERVICE_STATE_FORMAT_ARRAY_SITE = 0x03;

    /**
     * UNDEFINED (-2), SPINNING_DRIVE (-1) and UNKNOWN (0) are markers. The positive codes are ten
     * times the figure in their names: 0x64 = 100 for 10, 0x1E = 30 for 3, 0x0A = 10 for 1, 0x07 =
     * 7 for 0.7.
     */
    public static final int ENDURANCE_VALUE_UNDEFINED = -2;
	public static final int ENDURANCE_VALUE_10 = 0x64;
    public static final int ENDURANCE_VALUE_3 = 0x1E;
    public static final int ENDURANCE_VALUE_1 = 0x0A;
    /**
     * The numeric order of these codes does not follow the names. LESS_THAN_1 is 1, while POINT_7,
     * itself below 1, is 7, so sorting by raw value puts LESS_THAN_1 first.
     */
    public static final int ENDURANCE_VALUE_LESS_THAN_1 = 0x01;
    /**
     * This is kept apart from UNDEFINED (-2) and UNKNOWN (0). Only a value above 0 is an actual
     * rating.
     */
    public static final int ENDURANCE_VALUE_SPINNING_DRIVE = -1;
    public static final int ENDURANCE_VALUE_POINT_7 = 0x07;
    public static final int ENDURANCE_VALUE_UNKNOWN = 0;


    /**
     * Returns the physical disk drive identifier.
     * 
     * @return Disk identifier.
     */
    public int getDiskIdentifier();

    /**
     * Returns the enclosure number for which this disk is attached.
     * 
     * @return enclosure number.
     */
    public int getEnclosureNumber();

    /**
     * Returns the identifier of the interface and port on which a disk drive resides.
     * 
     * @return interface identifier.
     */
    public int[] getInterfaceIdentifier();

    /**
     * Retrieves the pair id of the device adapters in which the drives is contained.
     * 
     * @return device adapter pair id/tuple.
     */
    public int getDeviceAdapterPairID();

    /**
     * Returns capacity of the disk drive.
     * 
     * @return Disk capacity.
     */
    public int getDiskCapacity();

    /**
     * Returns RPM of the disk drive.
     * 
     * @return Disk rpm.
     */
    public int getDiskRPM();

    /**
     * Returns the disk interface information.(Example SAS).
     * 
     * @return Disk interface type.
     */
    public String getDiskInterfaceType();

    /**
     * Returns interface rate.
     * 
     * @return Disk's interface rate.
     */
    public int getDiskInterfaceRate();

    /**
     * Returns the disk usage info. See constants DISK_USAGE_UNASSIGNED and many more.
     * 
     * @return Disk usage state.
     */
    public int getDiskUsage();

    /**
     * Returns the array site position id.
     * 
     * @return array site position id.
     */
    public int getArraySitePosition();

    /**
     * Returns the array site ID
     * 
     * @return array site ID for Array Member; null for Spare or unconfigured disk
     */
    public NIArraySiteID getArraySite();

    /**
     * Retrieves the migration disk drive serial number.
     * 
     * @return disk serial number.
     */
    public String getMigrationDiskSerialNumber();

    /**
     * Retrieves the disk serial number
     * 
     * @return disk serial number.
     */
    public String getDiskSerialNumber();

    /**
     * Retrieves the disk drive class.
     * 
     * @return disk drive class.
     */
    public int getDiskClass();

    /**
     * Retrieves the Disk name string.
     * 
     * @return disk name.
     */
    public String getDdmName();

    /**
     * Retrieves the disk service state. States include
     * <ul>
     * <li>SERVICE_STATE_NO_SERVICE</li>
     * <li>SERVICE_STATE_INSTALL</li>
     * <li>SERVICE_STATE_REPAIR</li>
     * <li>SERVICE_STATE_FORMAT_ARRAY_SITE</li>
     * </ul>
     * 
     * @return disk service state.
     */
    public int getServiceState();

    /**
     * Returns the enclosure id on which the disk is connected.
     * 
     * @return Enclosure Identifier. See NIEnclosureID
     */
    public NIEnclosureID getEnclosureID();

    /**
     * Retrieves and sets the dual loop.
     * 
     * @return int the dual loop number.
     */
    public int getDualLoop();
    /**
     * This is the only setter on this interface, so the dual loop is the one drive field that can
     * be changed through it.
     */
    public void setDualLoop(int nLoop);
    
    /**
     * Returns the time that this disk drive was installed.
     * 
     * @return String installation date of drive.
     */
    public String getTimeIn();


    /**
     * Returns the time that this disk drive was removed.
     * 
     * @return String removal date of drive.
     */
    public String getTimeOut();

    /**
     * Returns the Disk Type.
     * 
     * @return the Disk Type.
     */
    public String getDDMType();

    /**
     * Returns the part number for this disk drive.
     * 
     * @return disk drive part number.
     */
    public String getPartNumber();

    /**
     * Returns the disk's EC level.
     * 
     * @return the disk's EC level.
     */
    public String getECLevel();

    /**
     * Returns the disk's firmware level.
     * 
     * @return the disk's firmware level.
     */
    public String getFirmwareLevel();

    /**
     * Determines if this disk supports encryption.
     */
    public boolean isDiskEncryptionSupported();

    /**
     * Returns the disk's form factor. Form factors are located in the
     * <code>NIDiskFormFactorConstants</code>.
     * 
     * @return the disk's form factor.
     */
    public int getDiskFormFactor();

    /**
     * Returns the device adapter pair type.
     * 
     * @return the device adapter pair type
     */
    public int getDAPairType();
    
    /**
     * Returns the endurance value of the drive. See the ENDURANCE_VALUE constants.
     * 
     * @return the endurance value; ENDURANCE_VALUE_UNDEFINED if the endurance value is undefined,
     *         ENDURANCE_VALUE_SPINNING_DRIVE for a spinning drive.
     */
    public int getEnduranceValue();

	}
