package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * Interface for ESS arrays.
 *
 *
 */
public interface NIArray extends NIResource {
    // Constants for the various possible DATA STATES
    public static final int DATA_STATE_NORMAL = 0;
    public static final int DATA_STATE_DEGRADED = 1;
    public static final int DATA_STATE_READ_ONLY = 2;
    public static final int DATA_STATE_FAILED = 3;
    public static final int DATA_STATE_REPAIRING = 4;
    public static final int DATA_STATE_INACCESSIBLE = 5;

    // Constants for the various possible DISK CLASSES
    public static final int DISK_CLASS_UNKNOWN = -1;
    public static final int DISK_CLASS_RESERVED = 0;
    public static final int DISK_CLASS_ENTERPRISE = 1;
    public static final int DISK_CLASS_ATA = 2;
    /**
     * There is no disk class 3, so these codes cannot be used as array indexes or as a loop range.
     * They match the DISK_CLASS constants in NIArraySite and NIDDMPack and must stay in step with
     * them.
     */
    public static final int DISK_CLASS_SOLID_STATE = 4;
    public static final int DISK_CLASS_SATA = 5;

    /**
     * Array status codes differ from NIArraySite's. Here 2 means unavailable, while there it means
     * unassigned and initializing, so a status cannot be copied between the two types unchanged.
     */
    public static final int STATUS_ASSIGNED = 0;
    public static final int STATUS_UNASSIGNED = 1;
    public static final int STATUS_UNAVAILABLE = 2;

    public NIResourceID getID();

    public NIRankID getRankID();

    public String getSerialNumber();

    public NIRaidType getRaidType();

    public NIArraySiteConfiguration[] getArraySiteConfiguration();

    public NIArraySiteID[] getArraySites();

    public int getDeviceAdapterPairID();

    public int getDiskCapacity();

    public int getDiskRPM();

    public String getDiskInterfaceType();

    /**
     * Retrieve the disk rate of the array.
     * @return value of disk interface bit rate in Mbits/second
     */
    public int getDiskInterfaceRate();

    public int getDiskClass();

    public int getArrayStatus();

    /**
     * Get the current position in the extent pool's rank group. A value of -1 is returned
     * if the array is not assigned to a rank group.
     * @return the array's rank group position.
     */
    public int getRankPosition();

    public int getDataState();

    public boolean isDiskEncryptionSupported();
}
