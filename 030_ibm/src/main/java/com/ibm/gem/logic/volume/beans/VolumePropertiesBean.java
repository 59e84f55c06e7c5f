package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the properties of one volume as a flat row. It is filled from a Volume by the constructors
 * or through setters, and written out as text by toString and as one CSV record by toCSV.
 */
public class VolumePropertiesBean extends JSONAble implements IExport {
	/** UID **/
	private static final long serialVersionUID = 1L;

	/** Logger **/
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	/** Current class name **/
	private static final String CLASSNAME = VolumePropertiesBean.class
			.toString();

	@JSONSerializable
	private String id = "";
	@JSONSerializable
	private String name = "";
	@JSONSerializable
	private String namePrefix = "";
	@JSONSerializable
	private Volume.State state = Volume.State.unknown;
	@JSONSerializable
	private Volume.AccessState accessState = Volume.AccessState.fenced;
	@JSONSerializable
	private Volume.State configurationState = Volume.State.unknown;
	/**
	 * -1 means the capacity has not been set; the constructors always replace it with the volume's
	 * value.
	 */
	@JSONSerializable
	private long detailedCapacity = -1;
	@JSONSerializable
	private long allocatedCapacity = -1;
	@JSONSerializable
	private int hosts = 0;
	@JSONSerializable
	private int numberOfHostPorts = 0;
	@JSONSerializable
	private String pool = "";
	@JSONSerializable
	private String volser = "";
	@JSONSerializable
	private String guid = "";
	@JSONSerializable
	private int performanceGroupNumber = 0;
	@JSONSerializable
	private String resourceGroupLabel = "";
	/** Storage allocation method **/
	@JSONSerializable
	private Volume.SAM sam = Volume.SAM.unknown;
	/** Extent allocation method **/
	@JSONSerializable
	private Volume.EAM eam = Volume.EAM.unknown;
	/** Number of arrays (always set to 0 by the constructor) **/
	@JSONSerializable
	private int arrays = 0;
	/** The number of bytes left to be migrated **/
	@JSONSerializable
	private long migratingCapacity;
	/** Migrating capacity as display text **/
	private String migratingCapacityText;
	/** Node **/
	@JSONSerializable
	private int node = 0;
	/** First character of the volume id **/
	@JSONSerializable
	private String addressGroup = "";
	@JSONSerializable
	private String lss = "";
	@JSONSerializable
	private Volume.MTM mtm = Volume.MTM.unknown;
	@JSONSerializable
	private Volume.DataType dataType = Volume.DataType.unknown;
	@JSONSerializable
	private Volume.VolumeType volumeType = Volume.VolumeType.unknown;
	@JSONSerializable
	private int aliases = 0;
	@JSONSerializable
	private String ratio = "";
	@JSONSerializable
	private Constants.StorageType storageType = Constants.StorageType.unknown;
	@JSONSerializable
	private int migratingPercent = 0;
	@JSONSerializable
	private int numberOfAliasVolumes = 0;

	/** The number of extents allocated to this volume **/
	@JSONSerializable
	private long numberOfExtentsAllocated = 0L;

	// DS8K backup values
	@JSONSerializable
	private long safeguardedCapacity = -1;
	/**
	 * -1 and the empty text are kept for volumes that are not backup volumes.
	 */
	@JSONSerializable
	private int safeguardedLocation = -1;
	@JSONSerializable
	private String safeguardedLocationText = "";
	@JSONSerializable
	private boolean isSafeguarded;
	@JSONSerializable
	private Volume.State backupState = Volume.State.no_backup;
	@JSONSerializable
	private Volume.VolumeType.BackupType backupType = Volume.VolumeType.BackupType.regular;
	@JSONSerializable
	private String safeguardedCapacityText;

	@JSONSerializable
	private boolean recovered;

	@JSONSerializable
	private long usedSafeGuardedCapacity;

	// backup end

	/**
	 * EasyTier attributes
	 */
	// EasyTier Learning
	@JSONSerializable
	private Constants.EasyTierLearningStatus easyTierLearningStatus = Constants.EasyTierLearningStatus.Unknown;
	/**
	 * -1 means no lease data is available; setEasyTierOverallState shows no duration for it.
	 */
	@JSONSerializable
	private int easyTierLearningLeaseDurationRemaining = -1;
	// EasyTier Migration
	@JSONSerializable
	private Constants.EasyTierMigrationStatus easyTierMigrationStatus = Constants.EasyTierMigrationStatus.Unknown;
	@JSONSerializable
	private int easyTierMigrationLeaseDurationRemaining = -1;
	// EasyTier Volume assignment
	@JSONSerializable
	private Constants.EasyTierAssignStatus easyTierAssignStatus = Constants.EasyTierAssignStatus.Unknown;
	/**
	 * -1 means the assign query failed or was not run.
	 */
	@JSONSerializable
	private int easyTierAssignTargetTier = -1;
	// End EasyTier Volume assignment
	// EasyTier Management State
	@JSONSerializable
	private ExtentPool.EasyTierManagementState easyTierManagementState = ExtentPool.EasyTierManagementState.Unkown;
	// EasyTier Overall State
	@JSONSerializable
	private String easyTierOverallState = "";
	// end EasyTier

	public VolumePropertiesBean() {

	}

	/*
	 * Constructor.
	 */
	public VolumePropertiesBean(final Volume volume, final String poolName) {
		// Without queryAllInfo, the EasyTier fields keep their defaults (Unknown, -1, Unkown), the
		// overall state stays empty and the used safeguarded capacity stays 0.
		this(volume, poolName, false);
	}

	/*
	 * Constructor.
	 */
	public VolumePropertiesBean(final Volume volume, final String poolName,
			final boolean queryAllInfo) {
		log.logEntry(CLASSNAME, "VolumePropertiesBean");
		// The id is stored in lower case, whatever case the volume reports.
		id = volume.getVolumeId().toLowerCase();
		storageType = volume.getStorageType();
		name = volume.getName();
		state = volume.getState();
		accessState = volume.getAccessState();
		configurationState = volume.getConfigurationState();
		// The pool is the name the caller passes in, not a value read from the volume.
		pool = poolName;
		detailedCapacity = volume.getDetailedCapacity();
		allocatedCapacity = volume.getAllocatedCapacity();
		hosts = volume.getNumberOfHosts();
		numberOfHostPorts = volume.getNumberOfHostPorts();
		volser = volume.getVOLSER();
		guid = volume.getGuid();
		resourceGroupLabel = volume.getResourceGroupLabel();
		performanceGroupNumber = volume.getPerformanceGroupNumber();
		sam = volume.getStorageAllocationMethod();
		eam = volume.getExtentAllocationMethod();
		arrays = 0; // Number of arrays has gone away
		migratingCapacity = volume.getMigratingCapacity();
		migratingCapacityText = volume.getMigratingCapacityText();
		node = volume.getNode();
		// This throws StringIndexOutOfBoundsException if the volume id is empty. It reads getId,
		// while the id field above comes from getVolumeId and is lowercased.
		addressGroup = volume.getId().substring(0, 1);
		lss = LSS.getLSSAddressText(volume.getLSSNumber());
		ratio = ""; // This grid holds volumes and not serialised pairs
		aliases = volume.getAliases();
		dataType = volume.getDataType();
		mtm = volume.getMTM();
		migratingPercent = volume.getMigratingPercent();

		// Uses the allocated capacity of the volume, not a count of the
		// extents allocated to the volume
		numberOfExtentsAllocated = volume.getAllocatedCapacity();

		// backup
		backupType = volume.getBackupType();
		// Gets the volumes volume type the important attribute here is the
		// Space Efficient
		// attribute
		volumeType = volume.getVolumeType();
		// The safeguarded fields are read only for backup volumes. All other volumes keep the
		// defaults: -1 capacity and location, empty location text, null capacity text, false flags
		// and the no_backup state. toCSV relies on backupType to avoid showing those defaults.
		if (volume.getBackupType() == Volume.VolumeType.BackupType.backup) {
			safeguardedCapacity = volume.getSafeguardedCapacity();
			safeguardedLocationText = volume.getSafeguardedLocationText();
			safeguardedLocation = volume.getSafeguardedLocation();
			safeguardedCapacityText = volume.getSafeguardedCapacityText();
			isSafeguarded = volume.getIsSafeguarded();
			recovered = volume.getRecovered();
			backupState = volume.getBackupState();
		}
		// backup end
		if (queryAllInfo) {
			// Keep these methods here
			// The reason that these are called after all the initializations is
			// so that we can calculate
			// a volumes overall easyTier transparent/manual state from
			// parameters already set.
			//
			//
			// EasyTier Volume control data
			setEasyTierControlData(volume);
			// EasyTier volume assign
			setVolumeAssignStatus(volume);
			// What EasyTier controls can be set on the volume row being changed
			setEasyTierManagementStateData(volume);
			// Overall can you set a control
			// This require values are set i.e lease duration and migration
			// status etc
			// So leave this to the end
			setEasyTierOverallState();
			
			// used capacity info;
			setUsedCapacityVolume(volume);
		}
		// The exit is logged only when construction completes. An exception in any getter above or
		// in the queries skips it.
		log.logExit(CLASSNAME, "VolumePropertiesBean");
	}

	/**
	 * Sets the EasyTier management state from the extent pool of the volume.
	 * 
	 * @param volume
	 *            the volume whose extent pool is read
	 */
	public void setEasyTierManagementStateData(Volume volume) {
		// Get the extent pool for this volume via the StorageImageContainer from
		// the volume and then via an id on the volumes poolNumber.
		// No interactions with the system are required.
		
		// Stick with the default unless an update is required
		ExtentPool.EasyTierManagementState easyTierManagementState = ExtentPool.EasyTierManagementState.Disabled;
		
		// The storage image container must not be null here. Only the extent pool it returns is
		// checked for null.
		ExtentPool pool = volume
				.getStorageImageContainer().getExtentPool(
						volume.getPoolNumber());
		
		if (pool != null){
			easyTierManagementState = pool.getEasyTierManagementState();
        }
		setEasyTierManagementState(easyTierManagementState);
	}

	/**
	 * Sets the EasyTier learning and migration data of the volume.
	 * 
	 * @param volume
	 *            the volume to query
	 */
	public void setEasyTierControlData(Volume volume) {

		// Stick with default unless the call to get the data returns a
		// successful result
		Constants.EasyTierLearningStatus et_learningStatus = Constants.EasyTierLearningStatus.Unknown;
		int et_learningRemaining = -1;

		Constants.EasyTierMigrationStatus et_migrationStatus = Constants.EasyTierMigrationStatus.Unknown;
		int et_migrationRemaining = -1;

		NIBeaconETControlQueryResult qResult = volume.getEasyTierControlData();
		if (qResult != null && qResult.isSuccessful()) {
			// Easy Tier Learning
			et_learningStatus = Constants.EasyTierLearningStatus
					.getEasyTierLearningStatus(qResult
							.getEasyTierLearningStatus());
			et_learningRemaining = qResult
					.getEasyTierLearningLeaseDurationRemaining();
			// EasyTier Migration
			et_migrationStatus = Constants.EasyTierMigrationStatus
					.getEasyTierMigrationStatus(qResult
							.getEasyTierMigrationStatus());
			et_migrationRemaining = qResult
					.getEasyTierMigrationLeaseDurationRemaining();
		}
		setEasyTierLearningStatus(et_learningStatus);
		setEasyTierLearningLeaseDurationRemaining(et_learningRemaining);

		setEasyTierMigrationStatus(et_migrationStatus);
		setEasyTierMigrationLeaseDurationRemaining(et_migrationRemaining);
	}

	/**
	 * Sets the EasyTier assign status and target tier of the volume.
	 * 
	 * @param volume
	 *            the volume to query
	 */
	public void setVolumeAssignStatus(Volume volume) {
		// Stick with the defaults but these will change if the result is
		// successful
		Constants.EasyTierAssignStatus et_AssignStatus = Constants.EasyTierAssignStatus.Unknown;
		int et_AssignTargetTier = -1;

		NIBeaconStatusQueryResult qResult = volume.getVolumeAssignStatus();
		if (qResult != null && qResult.isSuccessful()) {
			et_AssignStatus = Constants.EasyTierAssignStatus
					.getEasyTierAssignStatus(qResult.getStatus());
			et_AssignTargetTier = qResult.getTargetTier();
		}
		setEasyTierAssignStatus(et_AssignStatus);
		setEasyTierAssignTargetTier(et_AssignTargetTier);
	}
	
	/**
	 * Sets the used safeguarded capacity of the volume.
	 * 
	 * @param volume
	 *            the volume to query
	 */
	public void setUsedCapacityVolume(final Volume volume){
		// The used capacity stays 0 when the query result is null or not successful. It also stays
		// 0 when this method is never called, which happens when the constructor runs without
		// queryAllInfo.
		long usedCapacity = 0;
		NIExtentSummaryResult result = volume.getUsedVolumeCapacity();
		if (result != null && result.isSuccessful()){
			usedCapacity = result.getRealCapacity();
		}
		setUsedSafeGuardedCapacity(usedCapacity);
	}

	/**
	 * @return the storageType
	 */
	public Constants.StorageType getStorageType() {
		return storageType;
	}

	/**
	 * @param storageType
	 *            the storageType to set
	 */
	public void setStorageType(Constants.StorageType storageType) {
		this.storageType = storageType;
	}

	/**
	 * @return the ratio
	 */
	public String getRatio() {
		return ratio;
	}

	/**
	 * @param ratio
	 *            the ratio to set
	 */
	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the namePrefix
	 */
	public String getNamePrefix() {
		return namePrefix;
	}

	/**
	 * @param namePrefix
	 *            the namePrefix to set
	 */
	public void setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
	}

	/**
	 * @return the state
	 */
	public Volume.State getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(Volume.State state) {
		this.state = state;
	}

	/**
	 * @return the configurationState
	 */
	public Volume.State getConfigurationState() {
		return configurationState;
	}

	/**
	 * @param configurationState
	 *            the configurationState to set
	 */
	public void setConfigurationState(Volume.State configurationState) {
		this.configurationState = configurationState;
	}

	/**
	 * @return the accessState
	 */
	public Volume.AccessState getAccessState() {
		return accessState;
	}

	/**
	 * @param accessState
	 *            the accessState to set
	 */
	public void setAccessState(Volume.AccessState accessState) {
		this.accessState = accessState;
	}

	/**
	 * @return the capacity
	 */
	public long getDetailedCapacity() {
		return detailedCapacity;
	}

	/**
	 * Sets the detailed capacity present on the volume in blocks for FB volumes
	 * and cyl for CKD volumes.
	 * 
	 * @param capacity
	 *            Volume detailed capacity
	 */
	public void setDetailedCapacity(long capacity) {
		this.detailedCapacity = capacity;
	}

	public long getAllocatedCapacity() {
		return allocatedCapacity;
	}

	public void setAllocatedCapacity(final long allocatedCapacity) {
		this.allocatedCapacity = allocatedCapacity;
	}

	/**
	 * @return the hosts
	 */
	public int getHosts() {
		return hosts;
	}

	/**
	 * @param hosts
	 *            the hosts to set
	 */
	public void setHosts(int hosts) {
		this.hosts = hosts;
	}

	/**
	 * @return the pool
	 */
	public String getPool() {
		return pool;
	}

	/**
	 * @param pool
	 *            the pool to set
	 */
	public void setPool(String pool) {
		this.pool = pool;
	}

	/**
	 * @return the volser
	 */
	public String getVolser() {
		return volser;
	}

	/**
	 * @param volser
	 *            the volser to set
	 */
	public void setVolser(String volser) {
		this.volser = volser;
	}

	/**
	 * @return the guid
	 */
	public String getGuid() {
		return guid;
	}

	/**
	 * @param guid
	 *            the guid to set
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * @return the performanceGroupNumber
	 */
	public int getPerformanceGroupNumber() {
		return performanceGroupNumber;
	}

	/**
	 * @param performanceGroupNumber
	 *            the performanceGroupNumber to set
	 */
	public void setPerformanceGroupNumber(int performanceGroupNumber) {
		this.performanceGroupNumber = performanceGroupNumber;
	}

	/**
	 * @return the resourceGroupLabel
	 */
	public String getResourceGroupLabel() {
		return resourceGroupLabel;
	}

	/**
	 * @param resourceGroupLabel
	 *            the resourceGroupLabel to set
	 */
	public void setResourceGroupLabel(String resourceGroupLabel) {
		this.resourceGroupLabel = resourceGroupLabel;
	}

	/**
	 * @return the sam
	 */
	public Volume.SAM getSam() {
		return sam;
	}

	/**
	 * @param sam
	 *            the sam to set
	 */
	public void setSam(Volume.SAM sam) {
		this.sam = sam;
	}

	/**
	 * @return the eam
	 */
	public Volume.EAM getEam() {
		return eam;
	}

	/**
	 * @param eam
	 *            the eam to set
	 */
	public void setEam(Volume.EAM eam) {
		this.eam = eam;
	}

	/**
	 * @return the arrays
	 */
	public int getArrays() {
		return arrays;
	}

	/**
	 * @param arrays
	 *            the arrays to set
	 */
	public void setArrays(int arrays) {
		this.arrays = arrays;
	}

	/**
	 * @return the migratingCapacity
	 */
	public long getMigratingCapacity() {
		return migratingCapacity;
	}

	/**
	 * @param migratingCapacity
	 *            the migratingCapacity to set
	 */
	public void setMigratingCapacity(long migratingCapacity) {
		this.migratingCapacity = migratingCapacity;
	}

	/**
	 * @return the node
	 */
	public int getNode() {
		return node;
	}

	/**
	 * @param node
	 *            the node to set
	 */
	public void setNode(int node) {
		this.node = node;
	}

	/**
	 * @return the addressGroup
	 */
	public String getAddressGroup() {
		return addressGroup;
	}

	/**
	 * @param addressGroup
	 *            the addressGroup to set
	 */
	public void setAddressGroup(String addressGroup) {
		this.addressGroup = addressGroup;
	}

	/**
	 * @return the lss
	 */
	public String getLss() {
		return lss;
	}

	/**
	 * @param lss
	 *            the lss to set
	 */
	public void setLss(String lss) {
		this.lss = lss;
	}

	/**
	 * @return the mtm
	 */
	public Volume.MTM getMtm() {
		return mtm;
	}

	/**
	 * @param mtm
	 *            the mtm to set
	 */
	public void setMtm(Volume.MTM mtm) {
		this.mtm = mtm;
	}

	public Volume.DataType getDataType() {
		return dataType;
	}

	public Volume.VolumeType getVolumeType() {
		return volumeType;
	}

	public long getSafeGuardedCapacity() {
		return safeguardedCapacity;
	}

	public int getSafeguardedLocation() {
		return safeguardedLocation;
	}

	public String getSafeguardedLocationText() {
		return safeguardedLocationText;
	}

	public Volume.State getBackupState() {
		return backupState;
	}

	public void setDataType(final Volume.DataType dataType) {
		this.dataType = dataType;
	}
	
	public void setVolumeType(final Volume.VolumeType volumeType){
		this.volumeType = volumeType;
	}

	/**
	 * @return the aliases
	 */
	public int getAliases() {
		return aliases;
	}

	/**
	 * @param aliases
	 *            the aliases to set
	 */
	public void setAliases(final int aliases) {
		this.aliases = aliases;
	}

	/**
	 * @return the migratingPercent
	 */
	public int getMigratingPercent() {
		return migratingPercent;
	}

	/**
	 * @param migratingPercent
	 *            the migratingPercent to set
	 */
	public void setMigratingPercent(int migratingPercent) {
		this.migratingPercent = migratingPercent;
	}

	public int getNumberOfHostPorts() {
		return numberOfHostPorts;
	}

	public void setNumberOfHostPorts(int numberOfHostPorts) {
		this.numberOfHostPorts = numberOfHostPorts;
	}

	/**
	 * @return the numberOfAliasVolumes
	 */
	public int getNumberOfAliasVolumes() {
		return numberOfAliasVolumes;
	}

	/**
	 * @param numberOfAliasVolumes
	 *            the numberOfAliasVolumes to set
	 */
	public void setNumberOfAliasVolumes(int numberOfAliasVolumes) {
		this.numberOfAliasVolumes = numberOfAliasVolumes;
	}

	/**
	 * @return the numberOfExtents Allocated
	 */
	public long getNumberOfExtentsAllocated() {
		return numberOfExtentsAllocated;
	}

	/**
	 * @param numberOfExtents
	 *            the numberOfExtents allocated to set
	 */
	public void setNumberOfExtentsAllocated(int numberOfExtents) {
		this.numberOfExtentsAllocated = numberOfExtents;
	}

	public String getSafeguardedCapacityText() {
		return safeguardedCapacityText;
	}

	public void setSafeguardedCapacityText(String safeguardedCapacityText) {
		this.safeguardedCapacityText = safeguardedCapacityText;
	}

	/**
	 * EasyTier Attributes
	 */
	public Constants.EasyTierLearningStatus getEasyTierLearningStatus() {
		return easyTierLearningStatus;
	}

	public void setEasyTierLearningStatus(
			Constants.EasyTierLearningStatus easyTierLearningStatus) {
		this.easyTierLearningStatus = easyTierLearningStatus;
	}

	public int getEasyTierLearningLeaseDurationRemaining() {
		return easyTierLearningLeaseDurationRemaining;
	}

	public void setEasyTierLearningLeaseDurationRemaining(
			int easyTierLearningLeaseDurationRemaining) {
		this.easyTierLearningLeaseDurationRemaining = easyTierLearningLeaseDurationRemaining;
	}

	public Constants.EasyTierMigrationStatus getEasyTierMigrationStatus() {
		return easyTierMigrationStatus;
	}

	public void setEasyTierMigrationStatus(
			Constants.EasyTierMigrationStatus easyTierMigrationStatus) {
		this.easyTierMigrationStatus = easyTierMigrationStatus;
	}

	public int getEasyTierMigrationLeaseDurationRemaining() {
		return easyTierMigrationLeaseDurationRemaining;
	}

	public void setEasyTierMigrationLeaseDurationRemaining(
			int easyTierMigrationLeaseDurationRemaining) {
		this.easyTierMigrationLeaseDurationRemaining = easyTierMigrationLeaseDurationRemaining;
	}

	public Constants.EasyTierAssignStatus getEasyTierAssignStatus() {
		return easyTierAssignStatus;
	}

	public void setEasyTierAssignStatus(
			Constants.EasyTierAssignStatus easyTierAssignStatus) {
		this.easyTierAssignStatus = easyTierAssignStatus;
	}

	public int getEasyTierAssignTargetTier() {
		return easyTierAssignTargetTier;
	}

	public void setEasyTierAssignTargetTier(int easyTierAssignTargetTier) {
		this.easyTierAssignTargetTier = easyTierAssignTargetTier;
	}

	public ExtentPool.EasyTierManagementState getEasyTierManagementState() {
		return easyTierManagementState;
	}

	public void setEasyTierManagementState(
			ExtentPool.EasyTierManagementState easyTierManagementState) {
		this.easyTierManagementState = easyTierManagementState;
	}

	public String getEasyTierOverallState() {
		return easyTierOverallState;
	}

	public void setEasyTierOverallState(String easyTierOverallState) {
		this.easyTierOverallState = easyTierOverallState;
	}

	public void setSafeguarded(boolean isSafeguarded) {
		this.isSafeguarded = isSafeguarded;
	}

	/**
	 * This always returns the stored flag. For volumes that are not backup volumes it stays false
	 * unless the setter is called.
	 */
	public boolean getIsSafeguarded() {
		return isSafeguarded;
	}

	public boolean getRecovered() {
		return recovered;
	}

	public void setRecovered(boolean recovered) {
		this.recovered = recovered;
	}

	/**
	 * This returns display text, not a number. The raw value is converted to blocks or cylinders
	 * and formatted each time the method is called, using the current storageType, so storageType
	 * must be set before it is called.
	 */
	public String getUsedSafeGuardedCapacity() {
		long usedCapDisplayValue = CapacityUtils
				.convertX53CapToBlocksOrCylinders(usedSafeGuardedCapacity,
						storageType, true);
		return CapacityUtils.getGiBMod1CapacityText(storageType,
				usedCapDisplayValue);
	}

	public void setUsedSafeGuardedCapacity(long usedSafeGuardedCapacity) {
		this.usedSafeGuardedCapacity = usedSafeGuardedCapacity;
	}
	
	/**
	 * Formats a remaining duration in seconds as hours and minutes.
	 * 
	 * @param d
	 *            the remaining duration in seconds
	 * @return "-" for 0, otherwise the text in the form "<hours>H<minutes>M"
	 */
	public static String getDisplayedDurationRemainingText(int d) {
		String result = "";
		// A zero duration is shown as a dash rather than 0H0M. Callers in this class only pass
		// durations greater than 0, so the -1 "no data" value never reaches here from them.
		if (d == 0) {
			result = "-";
		} else {
			// Always round up.
			d = (d % 60 == 0) ? d : (d = d + 60);

			// Hours and minutes come from the rounded value. For example, 3661 becomes 3721,
			// giving 1H2M; 3600 stays as it is, giving 1H0M; 90 becomes 150, giving 0H2M. Minutes
			// are always 0 to 59.
			int hours = d / 3600;
			int minutes = (d % 3600) / 60;
			result = hours + "H" + minutes + "M";
		}
		return result;
	}

	/**
	 * Sets the overall EasyTier state text of the volume, checked in this
	 * order:
	 * 
	 * Learning: Suspended Migration: Suspended All Assigned tier: Complete
	 * otherwise the EasyTier Management State of the pool
	 */
	public void setEasyTierOverallState() {

		String result = "";

		// The checks run in a fixed order and the first match wins. Suspended learning hides
		// suspended migration, and either one hides a completed tier assignment. The pool's
		// management state is only shown when none of these apply.
		if (easyTierLearningStatus == Constants.EasyTierLearningStatus.Suspended) {
			// Paused
			result += GemBundles
					.getString(GemBundles.Volumes,
							"volumes.easyTierOverallState.learningPaused");
			// Lease must be greater than 0 to be shown
			if (easyTierLearningLeaseDurationRemaining > 0) {

				String durationSuspendedText = VolumePropertiesBean
						.getDisplayedDurationRemainingText(easyTierLearningLeaseDurationRemaining);
				result += " "
						+ GemBundles.getString(GemBundles.Volumes,
								"volumes.easyTierOverallState.durationRemaining",
								durationSuspendedText);
			}
		} else if (easyTierMigrationStatus == Constants.EasyTierMigrationStatus.SuspendedAll) {
			result += GemBundles
					.getString(GemBundles.Volumes,
							"volumes.easyTierOverallState.migrationPaused");

			if (easyTierMigrationLeaseDurationRemaining > 0) {
				String durationSuspendedText = VolumePropertiesBean
						.getDisplayedDurationRemainingText(easyTierMigrationLeaseDurationRemaining);
				result += " "
						+ GemBundles.getString(GemBundles.Volumes,
								"volumes.easyTierOverallState.durationRemaining",
								durationSuspendedText);
			}

		} else if (easyTierAssignStatus == Constants.EasyTierAssignStatus.Complete) {
			// The bundle key is built from the lowercased name of the tier option. Every tier
			// option that can come back here needs a matching "assignedToTier." key in the Volumes
			// bundle.
			String assignedTier = Volume.BeaconTierOption.getBeaconTierOption(
					easyTierAssignTargetTier).toString().toLowerCase();
			result += GemBundles
					.getString(GemBundles.Volumes,
							"volumes.easyTierOverallState.assignedToTier."
									+ assignedTier);
		} else {
			//
			// If no EasyTier state then the management state is available to
			// pull results from
			//
			ExtentPool.EasyTierManagementState etms = easyTierManagementState == null ? ExtentPool.EasyTierManagementState.Unkown
					: easyTierManagementState;
			String et_etms = etms.toString().toLowerCase();
			result += GemBundles.getString(GemBundles.Volumes,
					"volumes.easyTierOverallState." + et_etms);
		}
		setEasyTierOverallState(result);
	}

	/**
	 * This is for logging and does not list every field. The used capacity, the capacity texts and
	 * the number of extents allocated are not in it.
	 */
	@Override
	public String toString() {
		StringBuilder volumePropertiesEntry = new StringBuilder();
		volumePropertiesEntry.append("id=").append(id)
				.append(", name=").append(name).append(", namePrefix=")
				.append(namePrefix).append(", state=").append(state)
				.append(", configurationState=").append(configurationState)
				.append(", accessState=").append(accessState)
				.append(", pool=").append(pool)
				.append(", detailedCapacity=").append(detailedCapacity)
				.append(", hosts=") .append(hosts)
				.append(", volser=").append(volser).append(", guid=")
				.append(guid).append(", resourceGroupLabel=")
				.append(resourceGroupLabel).append(", performanceGroupNumber=")
				.append(performanceGroupNumber).append(", sam=").append(sam)
				.append(", eam=").append(eam).append(", arrays=")
				.append(arrays).append(", migratingCapacity=")
				.append(migratingCapacity).append(", node=").append(node)
				.append(", addressGroup=").append(addressGroup)
				.append(", lss=").append(lss).append(", ratio=")
				.append(ratio).append(", aliases=").append(aliases)
				.append(", dataType=").append(dataType).append(", mtm=")
				.append(mtm).append(", storageType=").append(storageType)
				.append(", migratingPercent=").append(migratingPercent)
				.append(", numberOfHostPorts=").append(numberOfHostPorts)
				.append(", numberOfAliasVolumes=")
				.append(numberOfAliasVolumes)
				// EasyTier
				.append(", easyTierLearningStatus=")
				.append(easyTierLearningStatus)
				.append(", easyTierLearningLeaseDurationRemaining=")
				.append(easyTierLearningLeaseDurationRemaining)
				.append(", easyTierMigrationStatus=")
				.append(easyTierMigrationStatus)
				.append(", easyTierMigrationLeaseDurationRemaining=")
				.append(easyTierMigrationLeaseDurationRemaining)
				.append(", easyTierAssignStatus=").append(easyTierAssignStatus)
				.append(", easyTierAssignTargetTier=")
				.append(easyTierAssignTargetTier)
				.append(", easyTierManagementState=")
				.append(easyTierManagementState)
				.append(", easyTierOverallState=")
				.append(easyTierOverallState)
				// Backup
				.append(", safeguardedCapacity=").append(safeguardedCapacity)
				.append(", safeguardedLocation=").append(safeguardedLocation)
				.append(", backupState=").append(backupState)
				.append(", isSafeguarded=").append(isSafeguarded)
				.append(", Recovered=").append(recovered);
		return volumePropertiesEntry.toString();

	}

	@Override
	public String toCSV() {
		// The storageType field must not be null here, or the equals call throws. Each CKD check
		// below adds exactly one value in both branches, so every row has the same number of
		// columns whatever the storage type.
		final boolean isCKD = getStorageType().equals(
				Constants.StorageType.ckd);

		// Columns are positional, so inserting, removing or reordering an entry shifts every later
		// column. The row has 17 columns, plus 5 more when the device is backup capable.
		final List<String> resource = new LinkedList<String>();
		resource.add(getName());
		// Enum names are used as keys in the Export bundle. A name with no entry in the bundle is
		// exported as a dash.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getState().toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getStorageType().toString(), "-"));
		// Capacities are exported as GiB base and mod 1 GiB capacity
		resource.add("" + CapacityUtils.getGiBMod1Capacity(getDetailedCapacity(), storageType));
		resource.add("" + CapacityUtils.getGiBMod1Capacity(getAllocatedCapacity(), storageType));
		resource.add(getPool());
		resource.add("" + getNode());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getSam().toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getEam().toString(), "-"));
		resource.add(getLss());
		resource.add(getAddressGroup());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getMtm().toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
				getDataType().toString(), "-"));
		resource.add(isCKD ? getVolser() : "-");
		resource.add(isCKD ? "-" : getGuid());
		resource.add(isCKD ? "-" : ("" + getHosts()));
		resource.add(getResourceGroupLabel());

		// Only add if this block device is backup capable
		if (BaseLogic.isBackupCapable()) {
			resource.add(backupType == Volume.VolumeType.BackupType.backup ? getSafeguardedCapacityText() 
							: GemBundles.getStringWithDefault(GemBundles.Export, "notProtected","-"));

			// For a backup volume this column reads 0 in the converted form unless the bean was
			// built with queryAllInfo, since only that path fills in the used capacity.
			resource.add(backupType == Volume.VolumeType.BackupType.backup ? getUsedSafeGuardedCapacity() 
							: GemBundles.getStringWithDefault(GemBundles.Export, "notProtected","-"));
			
			resource.add(backupType == Volume.VolumeType.BackupType.backup ? getSafeguardedLocationText() 
							: GemBundles.getStringWithDefault(GemBundles.Export, "notProtected","-"));

			resource.add(backupType == Volume.VolumeType.BackupType.backup ? (isSafeguarded ? GemBundles
							.getStringWithDefault(GemBundles.Export, "protected","-") : GemBundles
							.getStringWithDefault(GemBundles.Export, "notProtected","-"))
							:GemBundles.getStringWithDefault(GemBundles.Export, "notProtected","-"));

			resource.add(backupType == Volume.VolumeType.BackupType.backup ? (getRecovered() ? GemBundles
							.getStringWithDefault(GemBundles.Export, "yes")  
							: GemBundles.getStringWithDefault(GemBundles.Export, "no","-"))
							: GemBundles.getStringWithDefault(GemBundles.Export, "notProtected","-"));
							
		}

		return CSVConverter.toCSV(resource);
	}
}
