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

/**
 * Most int codes below are neither contiguous nor declared in value order, and several names share
 * a value. Compare against the named constants rather than ranges or ordinals.
 */
public interface NIVolume extends NIResource {
	/** Access State for this volume.**/
	public static final int ACCESS_STATE_ONLINE = 0;
	/**
	 * Access states jump from 0 to 4 and no other value is named here. Any other code needs its
	 * own handling.
	 */
	public static final int ACCESS_STATE_FENCED = 4;
	/**
	 * Storage Allocation Method for this volume.
	 */
	public static final int STORAGE_ALLOC_METHOD_UNKNOWN = -1;
	/**
	 * UNKNOWN is -1, not 0, so a field left at the int default of 0 reads as STANDARD rather than
	 * unknown.
	 */
	public static final int STORAGE_ALLOC_METHOD_STANDARD = 0;
	public static final int STORAGE_ALLOC_METHOD_TRACK_SE = 1;
	public static final int STORAGE_ALLOC_METHOD_EXTENT_SE = 2;
	/**Data States
	 * 
	 */
	public static final int DATA_STATE_NORMAL = 0;
	/**
	 * Data states run from 0 through 11 without gaps, and only DATA_STATE_NORMAL is 0.
	 */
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
	
	/**Configuration States
	 * 
	 */
	public static final int CONFIGURATION_STATE_NORMAL = 0;
	/**
	 * getConfigState treats every non-zero value as a proposed, uncommitted volume. To test for a
	 * committed volume, compare with CONFIGURATION_STATE_NORMAL rather than listing states.
	 */
	public static final int CONFIGURATION_STATE_PENDING  = 1;
	
	public static final int CONFIGURATION_STATE_CONFIGURING     = 2;
    public static final int CONFIGURATION_STATE_RECONFIGURING   = 3;
    public static final int CONFIGURATION_STATE_MIGRATING       = 4;
    public static final int CONFIGURATION_STATE_DECONFIGURING   = 5;
    /**
     * Error codes are scattered: 6 to 8 here, then 16, 12, 13 and 56 below. The values 9 to 11 are
     * non-error states, so a check such as state >= 6 would also match merging, paused and
     * canceled.
     */
    public static final int CONFIGURATION_STATE_CONFIGURATION_ERROR         = 6;
    public static final int CONFIGURATION_STATE_RECONFIGURATION_ERROR       = 7;
    public static final int CONFIGURATION_STATE_MIGRATION_ERROR             = 8;
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR = 16;
    /**
     * 12 and 13 come after the non-error block of 9 to 11, and 16 is declared out of order above
     * them. A new code must avoid every value already used.
     */
    public static final int CONFIGURATION_STATE_CONFIGURATION_OUT_OF_SYNC   = 12;
    public static final int CONFIGURATION_STATE_TRANSPOSITION_ERROR         = 13;
    public static final int CONFIGURATION_STATE_DECONFIGURATION_ERROR       = 56;
    public static final int CONFIGURATION_STATE_MERGING = 9;
    public static final int CONFIGURATION_STATE_MIGRATION_PAUSED = 10;
    public static final int CONFIGURATION_STATE_MIGRATION_CANCELED = 11;


	/**
	 * The type/model values of a volume.
	 */
	public static final int MTM_2107_921	=  1;
	/**
	 * A0n and A8n alternate from 10 to 23, with each A8n one above its A0n. 050 and 099 fall below
	 * them at 9 and 8.
	 */
	public static final int MTM_2107_A01	= 10;
	public static final int MTM_2107_A81	= 11;
	public static final int MTM_2107_A02	= 12;
	public static final int MTM_2107_A82	= 13;
	public static final int MTM_2107_A03	= 14;
	public static final int MTM_2107_A83	= 15;
	public static final int MTM_2107_A04	= 16;
	public static final int MTM_2107_A84	= 17;
	public static final int MTM_2107_A05	= 18;
	public static final int MTM_2107_A85	= 19;
	public static final int MTM_2107_A06	= 20;
	public static final int MTM_2107_A86	= 21;
	public static final int MTM_2107_A07	= 22;
	public static final int MTM_2107_A87	= 23;
	public static final int MTM_2107_050	= 9;
	public static final int MTM_2107_099	= 8;
	public static final int MTM_3380_002	= 40;
	public static final int MTM_3380_003	= 41;
	public static final int MTM_3390_003	= 42;
	public static final int MTM_3390_009	= 43;
	/**
	 * MTM_3390_100 and MTM_3390_A both equal 44. getMTM cannot tell them apart, and one switch
	 * cannot list both as case labels.
	 */
	public static final int MTM_3390_100	= 44;
	public static final int MTM_3390_A	= 44;

    /**
     * The 2105 codes repeat the 2107 values one for one, so the int from getMTM alone does not say
     * which family a name came from. Two equal constants also cannot both be case labels in one
     * switch.
     */
    public static final int MTM_2105_921	=  1;
    public static final int MTM_2105_A01	= 10;
    public static final int MTM_2105_A81	= 11;
    public static final int MTM_2105_A02	= 12;
    public static final int MTM_2105_A82	= 13;
    public static final int MTM_2105_A03	= 14;
    public static final int MTM_2105_A83	= 15;
    public static final int MTM_2105_A04	= 16;
    public static final int MTM_2105_A84	= 17;
    public static final int MTM_2105_A05	= 18;
    public static final int MTM_2105_A85	= 19;
    public static final int MTM_2105_A06	= 20;
    public static final int MTM_2105_A86	= 21;
    public static final int MTM_2105_A07	= 22;
    public static final int MTM_2105_A87	= 23;
    /* Skip through the above list for the 1750's. */
    public static final int MTM_1750_500	= 1;
    /**
     * 1750 reuses the A-series values 10 to 23, and MTM_1750_500 shares the value 1 with the 921
     * entries.
     */
    public static final int MTM_1750_A01	= 10;
    public static final int MTM_1750_A81	= 11;
    public static final int MTM_1750_A02	= 12;
    public static final int MTM_1750_A82	= 13;
    public static final int MTM_1750_A03	= 14;
    public static final int MTM_1750_A83	= 15;
    public static final int MTM_1750_A04	= 16;
    public static final int MTM_1750_A84	= 17;
    public static final int MTM_1750_A05	= 18;
    public static final int MTM_1750_A85	= 19;
    public static final int MTM_1750_A06	= 20;
    public static final int MTM_1750_A86	= 21;
    public static final int MTM_1750_A07	= 22;
    public static final int MTM_1750_A87	= 23;
	
	/**
	 * Unknown model
	 */
	public static final int MTM_2105_Unknown	= 0;

	/**
	 * Undefined EAM Value
	 */
	public static final int EAM_UNDEFINED	= -1;
	
	/**
	 * Zero is a real method here (legacy rotate volumes), while no value is marked by
	 * EAM_UNDEFINED at -1.
	 */
	public static final int EAM_LEGACY_ROTATE_VOLS = 0;
	public static final int EAM_ROTATE_VOLS = 1;
	public static final int EAM_ROTATE_EXTENTS = 2;
	/**
	 * NOT_APPLICABLE (3) sits below MANAGED_EXTENTS (4), so a range check such as eam <=
	 * EAM_ROTATE_EXTENTS leaves out the managed method.
	 */
	public static final int EAM_NOT_APPLICABLE = 3;
	// Managed EAM (as opposed to User-defined).
	public static final int EAM_MANAGED_EXTENTS = 4;
	
	public static final int REGULAR_VOLUME     = 0;
	public static final int BACKUP_VOLUME      = 1;
	
	/**
	 * Constants for the Copy Service state values for this volume. Only valid for volume container types.
	 */
	public static final int COPY_SERVICE_STATE_UNDEFINED	= -1;
	/**
	 * Copy service states skip 1 and 2, and -1 means the state has not been reported.
	 */
	public static final int COPY_SERVICE_STATE_NORMAL		= 0;
	public static final int COPY_SERVICE_STATE_EXPANDING	= 3; 

	/**
	 * Volume Specific Resource ID.
	 * @return The specific NIResourceID for this volume.
	 */
	@Override
	public NIResourceID getID();
	/**
	 * Method to give us the user selected name for the volume. Ex:"VolumeToDisk", or "Closed 25"<br>
	 * @return String name of this volume.
	 */
	public String getUserName();
    /**
     * Return the original base volume ID.
     * @return  The original base volume ID or null (if this is not an alias volume or the original base volume ID is not specified)
     */
    public NIVolumeID getOriginalBaseVolumeID();
	/**
	 * getSerialNumber provides the user-viewable 8 digits for the volume.
	 * @return 8 digit serial number
	 */
	public String getSerialNumber();
	/**
	 * The address group this volume belongs to.
	 * @return The NIAddressGroupID of the Address Group this volume is part of.
	 * @see NIAddressGroupID
	 */
	public NIAddressGroupID getAddressGroup();
	/**
	 * Any secondary volume group this volume might be a part of, only makes sense on volumes
	 * in a ZOS address group. In LCU terms, this is the alias volume group.
	 * @return The NIVolumeGroupID for this volumes Alias volume group.
	 * @see NIVolumeGroupID
	 */
	public NIVolumeGroupID getAliasMapVolumeGroup();
	/**
	 * getExtentPool returns the NIExtentPoolID for this volume.
	 * @return The NIExtentPoolID for this volume.
	 * @see NIExtentPoolID
	 */
	public NIExtentPoolID getExtentPool();
	
	/**
	 * getPreExtentPool returns the NIExtentPoolID for this volume that indicates
	 *  the pre-configured extent pool ID before a migration or transposition is 
	 *  initiated on a volume.  If no migration or transposition has been initiated
	 *   on the volume or after a migration or transposition has completed on a volume,
	 *    the method will return null.
	 * @return The NIExtentPoolID that the volume was in before a migration or 
	 * transposition was started on the volume.
	 * @see NIExtentPoolID
	 */
	public NIExtentPoolID getPreExtentPool();
	
	/**
	 * isAlias returns a flag indicating whether or not this is an Aliased volume.
	 * @return boolean value. TRUE means alias.
	 */
	public boolean isAlias();
	/**
	 * getVolumeType returns the volume "type", whether it is closed/open, MVS or any one or a number of volume types.
	 * @return The NIVolumeType for this volume. See NIVolumeType for specifics.
	 * @see NIVolumeType
	 */
	public NIVolumeType getVolumeType();
	/**
	 * getDataType returns the operating system specific data type this volume stores.
	 * @return The NIDataType this volume is labeled/formatted*.
	 * @see NIDataType
	 */
	public NIDataType getDataType();
	/**
	 * getCapacity shows the capacity for this volume.
	 * @return The capacity of this volume.
	 */
	public long getCapacity();
	/**
	 * getMTM returns the volume type/model.  Be careful, as this may not be the same as the 
	 * actual DS model this particular volume is on. It is, instead, the model of the volume
	 * that a host would attempt to match (Ex:  2105A04)
	 * @return Type/model for this volume. This function returns the integer value of the type/model.
	 */
	public int getMTM();
	/**
	 * A state indicating the volumes accessibility. 
	 * @return An access state, as described in ENUM options:
	 * <ul>
	 * <li>ACCESS_STATE_ONLINE</li>
	 * <li>ACCESS_STATE_FENCED</li></ul>
	 */
	public int getAccessState();
	/**
	 * getDataState provides the current data state of the volume
	 * @return Volume data state, as defined by NIXmlUtil 
	 */
	public int getDataState();
	
	/**
	 * A state indicating the volume's configuration.  If the VolumeConfigurationState is
	 * not zero, then the NIVolume object is considered to be a proposed volume that is
	 * not yet committed to the system.  The volume may haven been added, removed, modified, or
	 * an internal action is being taken to it.
	 * @return An error state, as described in ENUM options:
	 * <ul>
	 *  <li>CONFIGURATION_STATE_NORMAL</li>
	 *  <li>CONFIGURATION_STATE_PENDING</li>
	 *  <li>CONFIGURATION_STATE_CONFIGURING</li>
	 *  <li>CONFIGURATION_STATE_RECONFIGURING</li>
	 *  <li>CONFIGURATION_STATE_MIGRATING</li>
	 *  <li>CONFIGURATION_STATE_DECONFIGURING</li>
	 *  <li>CONFIGURATION_STATE_CONFIGURATION_ERROR</li>
	 *  <li>CONFIGURATION_STATE_RECONFIGURATION_ERROR</li>
	 *  <li>CONFIGURATION_STATE_MIGRATION_ERROR</li>
	 *  <li>CONFIGURATION_STATE_DECONFIGURATION_ERROR</li>
	 *  <li>CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR</li>
	 * </ul>
	 */
	public int getConfigState();
	/**
	 * explains the extent allocation method for this particular volume.
	 * @return The EAM of this volume in the form of an int.
	 */
	public int getExtentAllocationMethod();
	
	
	public void setUserName(String name);
    public void setOriginalBaseVolumeID(NIVolumeID originalBaseVolumeID);
	public void setDataType(NIDataType dt);
	
	/**
	 * The write cache mode for the volume. See {@value NIConstants.NI_VOLUME_WRITE_CACHE_BYPASS} and 
	 * {@value NIConstants.NI_VOLUME_WRITE_CACHE_PROHIBIT} constants. 
	 * @return The write cache mode.
	 */
	public int getWriteCacheMode();
	
	/**
	 * Sets the write cache mode for the volume.
	 * @param newMode The write cache mode.
	 */
	public void setWriteCacheMode(int newMode);

	/**
	 * Returns the storage allocation method for this volume.  This can be one of
	 * <ul>
	 * <li>STORAGE_ALLOC_METHOD_UNKNOWN</li>
	 * <li>STORAGE_ALLOC_METHOD_STANDARD</li>
	 * <li>STORAGE_ALLOC_METHOD_TRACK_SE</li>
	 * <li>STORAGE_ALLOC_METHOD_EXTENT_SE</li>
	 * </ul>
	 * allocation method for this volume
	 * @return One of the above values specifying the type of volume.
	 */
	public int getStorageAllocationMethod();
	
	/**
	 * Obtains the error code associated with the NIVolume state;
	 * if no error code exists, then zero is returned.
	 * @return The error code.
	 */
	public int getErrorCode();
	
	// The remainder of the functions are only to be used during creation of an object to be sent to XML converter
	// and other translators.
	public void setExtentAllocationMethod(int newEAM);
	/**
	 * Present an Impl object with information about its parent.
	 * 
	 * @param parentExtentPool - The parent extent pool ID.
	 */
	public void setExtentPool(NIExtentPoolID parentExtentPool);
	
	/**
	 * Present an Impl object with information about its parent.
	 * 
	 * @param parentExtentPool - The parent extent pool ID.
	 * @param updatePreExtentPool Indicator if a series of obtaining the list of volumes
	 * and then obtain of the extent pool can lock the system
	 */
	public void setExtentPool(NIExtentPoolID parentExtentPool, boolean updatePreExtentPool);
	
	/**
	 * Requested capacity is kept apart from getCapacity, which has no setter in this interface, so
	 * the two values can differ.
	 */
	public long getRequestedCapacity();
	public void setRequestedCapacity(long cap);
	
	/**
	 * Get the performance group ID for this volume.
	 * 
	 * @return The GDPS performance group ID (or null).
	 */
	public NIPerformanceGroupID getPerformanceGroup();
	
	/**
	 * Set the performance group ID for this volume.
	 */
	public void setPerformanceGroup(NIPerformanceGroupID id);

	/**
	 * Get the resource group ID for this volume.
	 * 
	 * @return The resource group ID (or null).
	 */
	public NIResourceGroupID getResourceGroup();
	
	/**
	 * Set the resource group ID for this volume.
	 */
	public void setResourceGroup(NIResourceGroupID id);
	
	/** 
	 * This method returns the Volume Backup Type.
	 * @return The requested Volume backup type (int) defined in NILssInteger.
	 */
	public int getIntegerBackupType();
	
	/** 
	 * This method returns the Volume Backup Type.
	 * @return The requested Volume backup type NIVolumeBackupType defined in NILssInteger.
	 */
	public NIVolumeBackupType getBackupType();
	
	/**
	 * Set the Backup type for this volume.
	 */
	public void setBackupType(NIVolumeBackupType backupType);
	
	/**
	 * Provide the state of the Copy Service Volume -- only valid for CKD volumes.
	 * @return State of the volume.
	 * COPY_SERVICE_STATE_NORMAL: Normal state
	 * COPY_SERVICE_STATE_EXPANDING: Volume expanding in process
	 * COPY_SERVICE_STATE_UNDEFINED : State has not been reported
	 */
	public int getCopyServiceState();
}
