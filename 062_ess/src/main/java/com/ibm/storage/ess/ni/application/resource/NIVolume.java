/*
 * Declares the view of a storage volume that the rest of the program reads: its IDs, its address,
 * volume, performance and resource groups, its extent pools, type, capacity and several int state
 * codes. Most state comes back as a plain int, so the constants here are the only names for those
 * codes, and callers compare getter results against them. Among this interface's own methods,
 * setters exist only for the user name, original base volume, data type, write cache mode, extent
 * pool, extent allocation method, requested capacity, performance group, resource group and backup
 * type.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

public interface NIVolume extends NIResource {

    /**
     * Access state codes for getAccessState; only 0 and 4 are named, so 1 to 3 and any other value
     * have no constant here.
     */
    public static final int ACCESS_STATE_ONLINE = 0;
    public static final int ACCESS_STATE_FENCED = 4;

    /**
     * Codes for getStorageAllocationMethod; UNKNOWN is -1, kept apart from 0, which names
     * STANDARD.
     */
    public static final int STORAGE_ALLOC_METHOD_UNKNOWN = -1;
    public static final int STORAGE_ALLOC_METHOD_STANDARD = 0;
    public static final int STORAGE_ALLOC_METHOD_TRACK_SE = 1;
    public static final int STORAGE_ALLOC_METHOD_EXTENT_SE = 2;

    /**
     * Codes for getDataState, running without gaps from 0 (normal) to 11.
     */
    public static final int DATA_STATE_NORMAL = 0;
    public static final int DATA_STATE_PINNED = 1;
    public static final int DATA_STATE_READ_ONLY = 2;
    public static final int DATA_STATE_INACCESSIBLE = 3;
    public static final int DATA_STATE_VIRTUAL_SPACE_FAULT = 4;
    public static final int DATA_STATE_INDETERMINATE_DATA_LOSS = 5;
    public static final int DATA_STATE_RANK_FAILED = 6;
    public static final int DATA_STATE_RANK_REPAIRING = 7;
    public static final int DATA_STATE_RANK_REPAIRED = 8;
    public static final int DATA_STATE_GLOBAL_INACCESSIBLE = 9;
    public static final int DATA_STATE_GLOBAL_LOST = 10;
    public static final int DATA_STATE_NVS_DATA_INACCESSIBLE = 11;

    /**
     * Codes for getConfigState are neither contiguous nor in declaration order: 0 to 8, then 16,
     * 12, 13 and 56, with 9 to 11 declared below and 14, 15 and 17 to 55 unnamed, so compare
     * against the constants instead of testing ranges.
     */
    public static final int CONFIGURATION_STATE_NORMAL = 0;
    public static final int CONFIGURATION_STATE_PENDING = 1;
    public static final int CONFIGURATION_STATE_CONFIGURING = 2;
    public static final int CONFIGURATION_STATE_RECONFIGURING = 3;
    public static final int CONFIGURATION_STATE_MIGRATING = 4;
    public static final int CONFIGURATION_STATE_DECONFIGURING = 5;
    public static final int CONFIGURATION_STATE_CONFIGURATION_ERROR = 6;
    public static final int CONFIGURATION_STATE_RECONFIGURATION_ERROR = 7;
    public static final int CONFIGURATION_STATE_MIGRATION_ERROR = 8;
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR = 16;
    public static final int CONFIGURATION_STATE_CONFIGURATION_OUT_OF_SYNC = 12;
    public static final int CONFIGURATION_STATE_TRANSPOSITION_ERROR = 13;
    public static final int CONFIGURATION_STATE_DECONFIGURATION_ERROR = 56;

    /**
     * The remaining configuration codes fill 9 to 11, between MIGRATION_ERROR (8) and OUT_OF_SYNC
     * (12).
     */
    public static final int CONFIGURATION_STATE_MERGING = 9;
    public static final int CONFIGURATION_STATE_MIGRATION_PAUSED = 10;
    public static final int CONFIGURATION_STATE_MIGRATION_CANCELED = 11;

    /**
     * Codes for getMTM. The 2107, 2105 and 1750 groups reuse the same numbers (1 and 10 to 23), so
     * a getMTM result alone does not tell the groups apart; 12, for example, equals MTM_2107_A02,
     * MTM_2105_A02 and MTM_1750_A02.
     */
    public static final int MTM_2107_921 = 1;
    public static final int MTM_2107_A01 = 10;
    public static final int MTM_2107_A81 = 11;
    public static final int MTM_2107_A02 = 12;
    public static final int MTM_2107_A82 = 13;
    public static final int MTM_2107_A03 = 14;
    public static final int MTM_2107_A83 = 15;
    public static final int MTM_2107_A04 = 16;
    public static final int MTM_2107_A84 = 17;
    public static final int MTM_2107_A05 = 18;
    public static final int MTM_2107_A85 = 19;
    public static final int MTM_2107_A06 = 20;
    public static final int MTM_2107_A86 = 21;
    public static final int MTM_2107_A07 = 22;
    public static final int MTM_2107_A87 = 23;

    /**
     * These two 2107 codes, 9 and 8, sit below the 10 to 23 block and have no 2105 or 1750
     * counterpart here.
     */
    public static final int MTM_2107_050 = 9;
    public static final int MTM_2107_099 = 8;

    /**
     * The 3380 and 3390 names use 40 to 44, apart from the 2107-style numbers.
     */
    public static final int MTM_3380_002 = 40;
    public static final int MTM_3380_003 = 41;
    public static final int MTM_3390_003 = 42;
    public static final int MTM_3390_009 = 43;
    public static final int MTM_3390_100 = 44;
    /**
     * Same value as MTM_3390_100, so a getMTM result of 44 matches both names, and one switch
     * cannot list both as cases.
     */
    public static final int MTM_3390_A = 44;

    public static final int MTM_2105_921 = 1;
    public static final int MTM_2105_A01 = 10;
    public static final int MTM_2105_A81 = 11;
    public static final int MTM_2105_A02 = 12;
    public static final int MTM_2105_A82 = 13;
    public static final int MTM_2105_A03 = 14;
    public static final int MTM_2105_A83 = 15;
    public static final int MTM_2105_A04 = 16;
    public static final int MTM_2105_A84 = 17;
    public static final int MTM_2105_A05 = 18;
    public static final int MTM_2105_A85 = 19;
    public static final int MTM_2105_A06 = 20;
    public static final int MTM_2105_A86 = 21;
    public static final int MTM_2105_A07 = 22;
    public static final int MTM_2105_A87 = 23;

    public static final int MTM_1750_500 = 1;
    public static final int MTM_1750_A01 = 10;
    public static final int MTM_1750_A81 = 11;
    public static final int MTM_1750_A02 = 12;
    public static final int MTM_1750_A82 = 13;
    public static final int MTM_1750_A03 = 14;
    public static final int MTM_1750_A83 = 15;
    public static final int MTM_1750_A04 = 16;
    public static final int MTM_1750_A84 = 17;
    public static final int MTM_1750_A05 = 18;
    public static final int MTM_1750_A85 = 19;
    public static final int MTM_1750_A06 = 20;
    public static final int MTM_1750_A86 = 21;
    public static final int MTM_1750_A07 = 22;
    public static final int MTM_1750_A87 = 23;

    /**
     * No other MTM constant uses 0, so this value matches no named model.
     */
    public static final int MTM_2105_Unknown = 0;

    /**
     * Codes for getExtentAllocationMethod and setExtentAllocationMethod, from UNDEFINED (-1) to
     * MANAGED_EXTENTS (4).
     */
    public static final int EAM_UNDEFINED = -1;
    public static final int EAM_LEGACY_ROTATE_VOLS = 0;
    public static final int EAM_ROTATE_VOLS = 1;
    public static final int EAM_ROTATE_EXTENTS = 2;
    public static final int EAM_NOT_APPLICABLE = 3;
    public static final int EAM_MANAGED_EXTENTS = 4;

    /**
     * Int backup-type codes for getIntegerBackupType; 0 and 1 line up with the ordinals of
     * NIVolumeBackupType.REGULAR and BACKUP.
     */
    public static final int REGULAR_VOLUME = 0;
    public static final int BACKUP_VOLUME = 1;

    /**
     * Overrides the NIResource declaration, with an NIResourceID result.
     */
    @Override
    NIResourceID getID();
    String getUserName();
    NIVolumeID getOriginalBaseVolumeID();
    String getSerialNumber();
    NIAddressGroupID getAddressGroup();
    NIVolumeGroupID getAliasMapVolumeGroup();
    NIExtentPoolID getExtentPool();
    NIExtentPoolID getPreExtentPool();
    boolean isAlias();
    NIVolumeType getVolumeType();
    NIDataType getDataType();
    /**
     * Reported capacity, kept apart from getRequestedCapacity, which has its own setter below.
     */
    long getCapacity();
    int getMTM();
    int getAccessState();
    int getDataState();
    int getConfigState();
    int getExtentAllocationMethod();

    /**
     * Identifiers, volume type, capacity and the state codes have getters only here.
     */
    void setUserName(String userName);
    void setOriginalBaseVolumeID(NIVolumeID originalBaseVolumeID);
    void setDataType(NIDataType dataType);

    int getWriteCacheMode();
    void setWriteCacheMode(int writeCacheMode);
    int getStorageAllocationMethod();
    int getErrorCode();

    /**
     * Pairs with getExtentAllocationMethod; the EAM_ constants above name its values.
     */
    void setExtentAllocationMethod(int extentAllocationMethod);
    void setExtentPool(NIExtentPoolID extentPoolid);
    long getRequestedCapacity();

    void setRequestedCapacity(long requestedCapacity);
    NIPerformanceGroupID getPerformanceGroup();
    void setPerformanceGroup(NIPerformanceGroupID performanceGroup);
    NIResourceGroupID getResourceGroup();
    void setResourceGroup(NIResourceGroupID resourceGroup);
    /**
     * Int form of the backup type, beside the enum form from getBackupType.
     */
    int getIntegerBackupType();
    NIVolumeBackupType getBackupType();
    void setBackupType(NIVolumeBackupType backupType);

    /** Copy services state not reported by the storage unit. */
    public static final int COPY_SERVICE_STATE_UNDEFINED = -1;
    /** Copy services state: normal. */
    public static final int COPY_SERVICE_STATE_NORMAL = 0;
    /** Copy services state: the volume is being expanded. */
    public static final int COPY_SERVICE_STATE_EXPANDING = 3;

    /** The copy services state of the volume (CKD volumes only); UNDEFINED when not reported. */
    public int getCopyServiceState();
}
