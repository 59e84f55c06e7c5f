/*
 * Keeps a cached model of one managed array, built from an NIMArray snapshot and then refreshed by
 * three update paths: base data, extent-usage query results, and array-capacity-changed events.
 * Raw numeric config and data states are mapped to enums and combined into an ArrayState, and that
 * state picks a severity from the errors and warnings sets. Each update compares the incoming
 * values with the stored ones, logs the fields that differ, stores the values and returns whether
 * anything changed; base-data updates and capacity events with a timestamp older than the last
 * accepted one are discarded. An extent-usage timestamp and a "needed" flag together drive
 * isQueryNeeded. For export, toCSV builds one row from state, capacity (extent counts times extent
 * size), drive description and sparing text, and it uses poolName and volumeCount, which callers
 * set from outside.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.json.annotations.SuppressClazz;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.ManagedArrayReference;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * See NIMArray.
 * 
 */
public class ManagedArray extends DSResource implements DSDeepCloneable, IExport {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the full class name, and that string is the
	 * source tag passed to every log call here.
	 */
	private static final String CLASSNAME = ManagedArray.class
			.toString();

	/**
	 * Prefix for the identifier, the display name and the first CSV column; array number 3 becomes
	 * "MA3".
	 */
	public static final String MANAGED_ARRAY_PREFIX = "MA";

	// Values from NIMArray that are not expected to change
	// except on re-discovery.
	private NIMArrayID niMArrayID;
	private int id;
	private String identifier;
	/**
	 * Stays -1 when the NIMArray has no device adapter pair ID.
	 */
	private int daPairNumber;
	private DriveType driveType;
	/**
	 * Stays -1 when the NIMArray has no array site ID.
	 */
	private int arraySiteNumber;
	/**
	 * Derived from the same disk class and endurance inputs as driveType's own disk class, so the
	 * two normally agree.
	 */
	private DiskClass diskClass;

	// Values from NIMArray that support scenarios or help in
	// identifying changes in state.
	private int poolId;
	private ConfigState configState;
	private DataState dataState;
	private ArrayState arrayState;
	/**
	 * Ordinal of Constants.StateSeverity, chosen in updateManagedArray_BaseData from arrayState.
	 */
	private int severity;
	private Constants.StorageType storageType;
	private RaidType raidType;
	/**
	 * Spares, parity and data counts are all -1 when the NIMArray carries no array site
	 * configuration.
	 */
	private int numSpares;
	private int numParity;
	private int numData;
	private int rankGroup;
	/**
	 * Stays -1 when the NIMArray has no encryption group ID.
	 */
	private int encryptionGroupId;
	
	// Values from NIMArrayExtentUsage Result that have to be treated
	// carefully because of potential race conditions
	private long numExtents;
	/**
	 * Written by both the extent-usage query path and the capacity-changed event path; the
	 * timestamps on those paths decide which value wins.
	 */
	private long numExtentsAllocated;

	/**
	 * Raid type of an array site.
	 * 
	 * 
	 */
	public enum RaidType {
		raid_none, raid_5, raid_6, raid_10, raid_unknown;
		/**
		 * A null NI raid type maps to raid_none, and any non-null subclass other than the three
		 * checked here maps to raid_unknown.
		 */
		public static RaidType getRaidTypeEnum(NIRaidType niRaidType) {
			RaidType enumValue = RaidType.raid_unknown;
			if (niRaidType == null) {
				enumValue = RaidType.raid_none;
			} else if (niRaidType instanceof NIRaidType5) {
				enumValue = RaidType.raid_5;
			} else if (niRaidType instanceof NIRaidType6) {
				enumValue = RaidType.raid_6;
			} else if (niRaidType instanceof NIRaidType10) {
				enumValue = RaidType.raid_10;
			}
			return enumValue;
		}
		/**
		 * Inverse of getRaidTypeEnum for the three concrete levels only; raid_none, raid_unknown
		 * or a null argument reach the else branch and throw instead of returning null.
		 */
		public static NIRaidType convertToNIRaidType(RaidType raidType) throws InternalException {
			NIRaidType niRaidType = null;
			if (raidType == RaidType.raid_5) {
				niRaidType = NIRaidType5.Option;
			} else if (raidType == RaidType.raid_10) {
				niRaidType = NIRaidType10.Option;
			} else if (raidType == RaidType.raid_6) {
				niRaidType = NIRaidType6.Option;
			} else if (raidType == RaidType.raid_6) {
				niRaidType = NIRaidType6.Option;
			}			
			else
			{
				InternalException ex = new InternalException(
						"RaidType " + raidType + " not valid for NIRaidType conversion.");
				throw ex;
			}
			return niRaidType;
		}
	}

	/**
	 * DiskClass (technology) for an array site.
	 * 
	 * 
	 */
	public enum DiskClass {
		reserved, ent, ata, ssd, sata, ssd_hp, ssd_tp, ssd_hc, ssd_hc2,unknown;
		/**
		 * Several NI constants map to the same class: 1 and 6 both give ent, and 2 and 7 both give
		 * ata. The endurance value is consulted only for constant 8; any constant with no case,
		 * such as 3 or 9, is logged and yields unknown.
		 */
		public static DiskClass getDiskClassEnum(int niDiskClassConstant, int enduranceValue) {
			DiskClass enumValue = DiskClass.unknown;
			switch (niDiskClassConstant) {
			case 0:
				enumValue = DiskClass.reserved;
				break;
			case 1:
				enumValue = DiskClass.ent;
				break;
			case 2:
				enumValue = DiskClass.ata;
				break;
			case 4:
				enumValue = DiskClass.ssd;
				break;
			case 5:
				enumValue = DiskClass.sata;
				break;
			case 6:
				enumValue = DiskClass.ent;
				break;
			case 7:
				enumValue = DiskClass.ata;
				break;
			case 10:
				enumValue = DiskClass.ssd_hp;
				break;
			case 11:
				enumValue = DiskClass.ssd_tp;
				break;
			// Worked cases: (8, 30) gives ssd_hc, (8, 5) gives ssd_hc2, and (8, 0) or (8, 20) is
			// logged and gives unknown.
			case 8:
				// Use endurance value to disambiguate between the two different classes of disks with same diskclass value.
				if (enduranceValue == 30) {
					enumValue = DiskClass.ssd_hc;
				//endurance values 1-10 Read intensive
				} else if (enduranceValue <= 10 
						&& enduranceValue > 0) {
					enumValue = DiskClass.ssd_hc2;
				} else {
					log.log(CLASSNAME, "getDiskClassEnum", "Unknown " + niDiskClassConstant);
					enumValue = DiskClass.unknown;
				}
				break;
			// enumValue keeps its initial unknown here; only the log line is added.
			default:
				log.log(CLASSNAME, "getDiskClassEnum", "Unknown " + niDiskClassConstant);
			}
			return enumValue;
		}
		/**
		 * True for the five SSD classes and false for everything else, including null;
		 * getDriveClassEnum-style export text uses it to decide whether an RPM suffix is appended.
		 */
		public static boolean isFlash(DiskClass diskClass ){
			return diskClass ==  ssd || 
					diskClass ==  ssd_hp || 
					diskClass ==  ssd_tp || 
					diskClass == ssd_hc ||
					diskClass == ssd_hc2;
		}
	}

	public enum ConfigState {
		normal, reserved, depopulating, depopulating_unassigning, depopulating_reassigning, unassigned_normal, unassigned_formatting, unassigned_unavailable, 
		unassigned_configured, unassigned_configuring, unassigned_deconfiguring, internal_error, depopulation_error, unknown
	}

	/**
	 * niPendingAction matters only when niConfigState is 4: (4, 3) gives depopulating_unassigning,
	 * (4, 1) or (4, 2) gives depopulating_reassigning, and (4, 0) gives plain depopulating. Both
	 * 55 and 56 give unassigned_configured, and any unlisted value, such as 7, gives unknown.
	 */
	public static ConfigState getConfigStateEnum(int niConfigState, int niPendingAction) {
		ConfigState enumValue = ConfigState.unknown;
		if (niConfigState == 0) {
			enumValue = ConfigState.normal;
		} else if (niConfigState == 3) {
			enumValue = ConfigState.reserved;
		} else if (niConfigState == 4) {
			if (niPendingAction == 3) {
				enumValue = ConfigState.depopulating_unassigning;
			} else if (niPendingAction == 1 || 
					niPendingAction == 2) {
				enumValue = ConfigState.depopulating_reassigning;
			} else {
				enumValue = ConfigState.depopulating;
			}
		} else if (niConfigState == 2) {
			enumValue = ConfigState.unassigned_normal;
		} else if (niConfigState == 21) {
			enumValue = ConfigState.unassigned_formatting;
		} else if (niConfigState == 22) {
			enumValue = ConfigState.unassigned_unavailable;
		} else if (niConfigState == 56
				|| niConfigState == 55) {
			enumValue = ConfigState.unassigned_configured;
		} else if (niConfigState == 1) {
			enumValue = ConfigState.unassigned_configuring;
		} else if (niConfigState == 5) {
			enumValue = ConfigState.unassigned_deconfiguring;
		} else if (niConfigState == 6) {
			enumValue = ConfigState.internal_error;
		}else if (niConfigState == 8) {
			enumValue = ConfigState.depopulation_error;
		}
		return enumValue;
	}

	public enum DataState {
		normal, degraded, read_only, failed, repairing, inaccessible, unknown
	}

	/**
	 * Values 0 to 5 map to the constants in the order they are declared, so 3 gives failed; any
	 * other value gives unknown.
	 */
	public static DataState getDataStateEnum(int niDataState) {
		DataState enumValue = DataState.unknown;
		if (niDataState == 0) {
			enumValue = DataState.normal;
		} else if (niDataState == 1) {
			enumValue = DataState.degraded;
		} else if (niDataState == 2) {
			enumValue = DataState.read_only;
		} else if (niDataState == 3) {
			enumValue = DataState.failed;
		} else if (niDataState == 4) {
			enumValue = DataState.repairing;
		} else if (niDataState == 5) {
			enumValue = DataState.inaccessible;
		}
		return enumValue;
	}

	/**
	 * Combines ConfigState-derived values with DataState-derived values in one enum;
	 * getArrayStateEnum picks exactly one of them for each pair.
	 */
	public enum ArrayState {
		unknown, unassigned, formatting, unavailable,
		normal, reserved, depopulating_unassigning, depopulating_reassigning, depopulating, 
		configured, configuring, reconfiguring, depopulation_error, internal_error,
		degraded, read_only, failed, repairing, inaccessible;
		/**
		 * Both sets are filled in the static block and then replaced by unmodifiable views, so any
		 * add or remove on them throws UnsupportedOperationException. updateManagedArray_BaseData
		 * reads them to pick the severity.
		 */
		public static Set<ArrayState> errors;
		public static Set<ArrayState> warnings;
		static {
			errors = new HashSet<ArrayState>();
			errors.add(depopulation_error);
			errors.add(internal_error);
			errors.add(unknown);
			errors.add(degraded);
			errors.add(read_only);
			errors.add(failed);
			errors.add(repairing);
			errors.add(inaccessible);
			errors = Collections.unmodifiableSet(errors);
			warnings = new HashSet<ArrayState>();
			warnings.add(unavailable);
			warnings = Collections.unmodifiableSet(warnings);
		}
	}

	/**
	 * Convenience overload that runs the raw NI values through both mappers and then combines the
	 * results.
	 */
	public static ArrayState getArrayStateEnum(int niConfigState, int niPendingAction, int niDataState) {
		// Get ConfigState and DataState, combine them to get ArrayState.
		ConfigState configState = getConfigStateEnum(niConfigState, niPendingAction);
		DataState dataState = getDataStateEnum(niDataState);
		return getArrayStateEnum(configState, dataState);
	}

	/**
	 * Data state takes precedence: config state is looked at only when data is normal. Examples:
	 * config normal with data degraded gives degraded; config reserved with data normal gives
	 * reserved; data unknown gives unknown whatever the config; config unknown with data normal
	 * also gives unknown.
	 */
	public static ArrayState getArrayStateEnum(ConfigState configState, DataState dataState) {
		// Get ArrayState from ConfigState and DataState.
		ArrayState enumValue = ArrayState.unknown;
		if (DataState.normal == dataState) {
			if (configState == ConfigState.unassigned_normal) {
				enumValue = ArrayState.unassigned;
			} else if (configState == ConfigState.unassigned_formatting) {
				enumValue = ArrayState.formatting;
			} else if (configState == ConfigState.unassigned_unavailable) {
				enumValue = ArrayState.unavailable;
			} else if (configState == ConfigState.normal) {
				enumValue = ArrayState.normal;
			} else if (configState == ConfigState.reserved) {
				enumValue = ArrayState.reserved;
			} else if (configState == ConfigState.depopulating_unassigning) {
				enumValue = ArrayState.depopulating_unassigning;
			} else if (configState == ConfigState.depopulating_reassigning) {
				enumValue = ArrayState.depopulating_reassigning;
			} else if (configState == ConfigState.depopulating) {
				enumValue = ArrayState.depopulating;
			} else if (configState == ConfigState.unassigned_configured) {
				enumValue = ArrayState.configured;
			} else if (configState == ConfigState.unassigned_configuring) {
				enumValue = ArrayState.configuring;
			} else if (configState == ConfigState.unassigned_deconfiguring) {
				enumValue = ArrayState.reconfiguring;
			} else if (configState == ConfigState.depopulation_error) {
				enumValue = ArrayState.depopulation_error;
			} else if (configState == ConfigState.depopulation_error) {
				enumValue = ArrayState.depopulation_error;
			} else if (configState == ConfigState.internal_error) {
				enumValue = ArrayState.internal_error;
			}
		} else if (dataState == DataState.degraded) {
			enumValue = ArrayState.degraded;
		} else if (dataState == DataState.read_only) {
			enumValue = ArrayState.read_only;
		} else if (dataState == DataState.failed) {
			enumValue = ArrayState.failed;
		} else if (dataState == DataState.repairing) {
			enumValue = ArrayState.repairing;
		} else if (dataState == DataState.inaccessible) {
			enumValue = ArrayState.inaccessible;
		}
		return enumValue;
	}

	/**
	 * Type of drive used by this managed array.
	 * 
	 * 
	 */
	@SuppressClazz
	public static class DriveType extends JSONAble implements Comparable<DriveType> {
		private static final long serialVersionUID = 1L;
		@JSONSerializable private int diskCapacity ;
		@JSONSerializable private int diskRPM;
		@JSONSerializable private int enduranceValue; // endurance value 
		@JSONSerializable private DiskClass diskClass;

		public DriveType() {
			// Used for deserialization. 
		}
		/**
		 * The disk class is mapped with the same endurance rule that ManagedArray uses for its own
		 * diskClass field.
		 */
		public DriveType(int niCapacity, int niDiskClass, int niRPM, int enduranceValue) {
			this.diskCapacity = niCapacity;
			this.diskRPM = niRPM;
			this.enduranceValue = enduranceValue;
			this.diskClass = DiskClass.getDiskClassEnum(niDiskClass, enduranceValue);
		}
		public int getDiskCapacity() {
			return diskCapacity;
		}
		public int getDiskRPM() {
			return diskRPM;
		}
		public DiskClass getDiskClass() {
			return diskClass;
		}
		public int getEnduranceValue() {
			return this.enduranceValue;
		}
		public void setDiskCapacity(int diskCapacity) {
			this.diskCapacity = diskCapacity;
		}
		public void setDiskRPM(int diskRPM) {
			this.diskRPM = diskRPM;
		}
		public void setDiskClass(DiskClass diskClass) {
			this.diskClass = diskClass;
		}
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((diskClass == null) ? 0 : diskClass.hashCode());
			result = prime * result + diskCapacity;
			result = prime * result + diskRPM;
			return result;
		}
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DriveType other = (DriveType) obj;
			if (diskClass != other.diskClass)
				return false;
			if (diskCapacity != other.diskCapacity)
				return false;
			if (diskRPM != other.diskRPM)
				return false;
			return true;
		}
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(super.toString());
			builder.append(", DriveType [");
			builder.append("niDiskCapacity=");
			builder.append(diskCapacity);
			builder.append(", niDiskRPM=");
			builder.append(diskRPM);
			builder.append(", diskClass=");
			builder.append(diskClass);
			builder.append(", endurance=");
			builder.append(enduranceValue);
			builder.append("]");
			return builder.toString();
		}
		@Override
		public int compareTo(DriveType o) {
			int result = 0;
			if (o == null) {
				//this == 'null' return 'less than'
				result = -1;
			} else if (diskRPM != o.diskRPM) {
				// Higher RPM comes first
				result = o.diskRPM - diskRPM;
			} else if (diskCapacity != o.diskCapacity) {
				// Higher capacity comes first
				result = o.diskCapacity - diskCapacity;
			} else if (diskClass != o.diskClass) {
				// Alphabetical otherwise.
				result = diskClass.compareTo(o.diskClass);
			}
			// Returns 0 only when RPM, capacity and class all match, which agrees with equals.
			return result;
		}

	}

	/**
	 * Extents migrating in and out of this array, taken from the migrating-target and
	 * migrating-source counts of a query, or from event parameters 3 and 4.
	 */
	private int capacityMigrIn = 0;
	private int capacityMigrOut = 0;

	// Timestamps
	private long extentUsageQuery_timeStamp = 0;
	/**
	 * Starts true and is cleared by updateManagedArray_ExtentUsage; isQueryNeeded reads it
	 * together with the timestamp.
	 */
	private boolean extentUsageQueryNeeded = true;

	// Other transient information to manage event processing
	public DSResource.EventInfo arrayCapacityChanged_eventInfo = DSResource.EventInfo.createEventInfo();

	/**
	 * Stays -1 until base data supplies a rank ID.
	 */
	private int rankNumber = -1;
	/**
	 * Computed from storage type and segment size flags; the CSV export multiplies extent counts
	 * by it to get capacity.
	 */
	private int extentSize;
	/**
	 * Written only through setPoolName and read only by toCSV.
	 */
	private String poolName;
	
	// Compute reference for this object. 
	protected DSReference constructReference() {
		// Assumes the container's core is a StorageImage; any other core type makes the cast throw
		// ClassCastException.
		return new ManagedArrayReference(id, (StorageImage)this.getContainer()
				.getCore());
	}
	
	/**
	 * Sets only the number and identifier; every other field keeps its Java default until an
	 * update method runs.
	 */
	public ManagedArray(int inArrayNumber, StorageImageContainer container) {
		super(container);
		this.id = inArrayNumber;
		this.identifier = MANAGED_ARRAY_PREFIX + id;
	}
	public ManagedArray(NIMArray niMArray, StorageImageContainer container, long timeStamp) {
		// Takes the array number from the NIMArray's ID, then applies the base data with newArray
		// set to true, which skips the timestamp check and records a baseline event.
		this(((NIMArrayID) niMArray.getID()).getMArrayNumber(), container);
		updateManagedArray_BaseData(niMArray, true, timeStamp);
	}
	/**
	 * Maps every NIMArray attribute into a local value, diffs the locals against the stored fields
	 * unless this is a new array, then assigns them all. It returns true only for an existing
	 * array whose attributes differ, so the constructor path always yields false.
	 */
	public boolean updateManagedArray_BaseData(NIMArray niMA, boolean newArray, long timeStamp) {
		String method = "updateManagedArray_BaseData";
		if (!newArray) {
			// Equal timestamps are accepted; only a strictly older snapshot is dropped, and it
			// leaves all fields untouched.
			if (timeStamp < getNiResource_timeStamp()) {
				log.logCacheDebug(CLASSNAME, method, "Discarding NIMArray " + getId() 
						+ " with older timestamp " + Utils.getFormattedTime(timeStamp));
				return false; // update result
			}
		}else{ // if it's a new array  set creation time stamp
			setBaseline_eventInfo(DSResource.EventInfo.createBaselineEventInfo(timeStamp));
		}
		// The timestamp is stored before the diff, so any later snapshot older than this one is
		// discarded.
		setNIResource_timeStamp(timeStamp); // use event time
		boolean attributesModified = false;
		this.niMArrayID = (NIMArrayID) niMA.getID();
		ConfigState newConfigState = getConfigStateEnum(niMA.getConfigState(), niMA.getPendingAction());
		DataState newDataState = getDataStateEnum(niMA.getDataState());
		ArrayState newArrayState = getArrayStateEnum(newConfigState, newDataState);
		// Errors are checked before warnings: unknown or failed gives red, unavailable gives
		// yellow, and every other state, such as normal or reserved, stays green.
		int newSeverity = Constants.StateSeverity.green_check.ordinal();
		if (ArrayState.errors.contains(newArrayState)) {
			newSeverity = Constants.StateSeverity.red_error.ordinal();
		} else if (ArrayState.warnings.contains(newArrayState)) {
			newSeverity = Constants.StateSeverity.yellow_warning.ordinal();
		}
		int newPoolId = -1;
		NIExtentPoolID niPoolID = niMA.getExtentPoolID();
		if (niPoolID != null) {
			newPoolId = niPoolID.getExtentPoolNumber();
		}
		Constants.StorageType newStorageType = Constants.StorageType.getStorageTypeEnum(niMA.getExtentType());
		RaidType newRaidType = RaidType.getRaidTypeEnum(niMA.getRaidType());
		DiskClass newDiskClass = DiskClass.getDiskClassEnum(niMA.getDiskClass(), niMA.getEnduranceValue());
		DriveType newDriveType = new DriveType(niMA.getDiskCapacity(), niMA.getDiskClass(), niMA.getDiskRPM(), niMA.getEnduranceValue());
		int newNumSpares = -1;
		int newNumData = -1;
		int newNumParity = -1;
		// Q drives are counted as parity, and data is what remains. Example: 8 DDMs with 1 spare,
		// 1 parity and 1 Q give parity 2 and data 8 - 1 - 2 = 5.
		if (niMA.getArraySiteConfiguration() != null) {
			newNumSpares = niMA.getArraySiteConfiguration().getNumSpares();
			newNumParity = niMA.getArraySiteConfiguration().getNumParity() +  niMA.getArraySiteConfiguration().getNumQs(); // NOTE: NumParity and NumQs are separated out
			newNumData = niMA.getArraySiteConfiguration().getNumDDMs() - newNumSpares - newNumParity;
		}
		int newDAPairNumber = -1;
		NIDeviceAdapterPairID niDAPairID = niMA.getDeviceAdapterPairID();
		if (niDAPairID != null) {
			newDAPairNumber = niDAPairID.getDaPair();
		}
		int newRankGroup = niMA.getRankGroup();
		int newEncryptionGroupId = -1;
		NIEncryptionGroupID niEncGroupID = niMA.getEncryptionGroupID();
		if (niEncGroupID != null) {
			newEncryptionGroupId = niEncGroupID.getID();
		}
		int newArraySiteNumber = -1;
		NIArraySiteID niSiteID = niMA.getArraySiteID();
		if (niSiteID != null) {
			newArraySiteNumber = niSiteID.getArraySiteNumber();
		}
		int newRankNumber = -1;
		NIRankID niRankID = niMA.getRankID();
		if(niRankID != null){
			newRankNumber = niRankID.getRankNumber();
		}
		
		// Depends on newStorageType, so it must be computed after the storage type mapping.
		int newExtentSize = CapacityUtils.convertToExtentSize(newStorageType, niMA.getSegmentSizeFlags());
		
		StringBuilder updateLog = new StringBuilder();
		// A new array has no stored values to compare against, so the diff is skipped and
		// attributesModified stays false.
		if (!newArray){
			//compare
			if (newConfigState != this.configState) {
				updateLog.append("configState=" + newConfigState + ",");
				attributesModified = true;
			}
			if (newDataState != this.dataState) {
				updateLog.append("dataState=" + newDataState + ",");
				attributesModified = true;
			}
			if (newArrayState != this.arrayState) {
				updateLog.append("arrayState=" + newArrayState + ",");
				attributesModified = true;
			}
			if (newPoolId != this.poolId) {
				updateLog.append("poolId=" + newPoolId + ",");
				attributesModified = true;
			}
			if (newStorageType != this.storageType) {
				updateLog.append("storageType=" + newStorageType + ",");
				attributesModified = true;
			}
			if (newRaidType != this.raidType) {
				updateLog.append("raidType=" + newRaidType + ",");
				attributesModified = true;
			}
			if (newDiskClass != this.diskClass) {
				updateLog.append("diskClass=" + newDiskClass + ",");
				attributesModified = true;
			}
			if (!newDriveType.equals(this.driveType)) {
				updateLog.append("driveType=" + newDriveType + ",");
				attributesModified = true;
			}
			if (newNumSpares != this.numSpares) {
				updateLog.append("numSpares=" + newNumSpares + ",");
				attributesModified = true;
			}
			if (newNumData != this.numData) {
				updateLog.append("numData=" + newNumData + ",");
				attributesModified = true;
			}
			if (newNumParity != this.numParity) {
				updateLog.append("numParity=" + newNumParity + ",");
				attributesModified = true;
			}
			if (newDAPairNumber != this.daPairNumber) {
				updateLog.append("daPairNumber=" + newDAPairNumber + ",");
				attributesModified = true;
			}
			if (newRankGroup != this.rankGroup) {
				updateLog.append("rankGroup=" + newRankGroup + ",");
				attributesModified = true;
			}
			if (newEncryptionGroupId != this.encryptionGroupId) {
				updateLog.append("encryptionGroupId=" + newEncryptionGroupId + ",");
				attributesModified = true;
			}
			if (newArraySiteNumber != this.arraySiteNumber) {
				updateLog.append("arraySiteNumber=" + newArraySiteNumber + ",");
				attributesModified = true;
			}
			if (newRankNumber != this.rankNumber) {
				updateLog.append("rankNumber=" + newRankNumber + ",");
				attributesModified = true;
			}
			if (newExtentSize != this.extentSize) {
				updateLog.append("newExtentSize=" + newExtentSize + ",");
				attributesModified = true;
			}
		}

		// set values
		this.configState = newConfigState;
		this.dataState = newDataState;
		this.arrayState = newArrayState;
		this.severity = newSeverity; 
		this.poolId = newPoolId;
		this.storageType = newStorageType;
		this.raidType = newRaidType;
		this.diskClass = newDiskClass;
		this.driveType = newDriveType;
		this.numSpares = newNumSpares;
		this.numData = newNumData;
		this.numParity = newNumParity;
		this.daPairNumber = newDAPairNumber;
		this.rankGroup = newRankGroup;
		this.encryptionGroupId = newEncryptionGroupId; 
		this.arraySiteNumber = newArraySiteNumber;
		this.rankNumber = newRankNumber;
		this.extentSize = newExtentSize;
		
		if (newArray) {
			log.logCache(CLASSNAME, method, "New MArray" + toString());
		} else if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated MArray " + this.identifier + ":" + updateLog.toString());	
		} else {
			log.logCache(CLASSNAME, method, "Attribites not updated " + this.identifier);
		}
		return attributesModified;
	}

	/**
	 * Marks the query as done and stamps its time before reading the result, so even a null result
	 * clears the "needed" flag. A null result sets all four counts to zero. With initialPopulate
	 * set, the diff is skipped and the method returns false.
	 */
	public boolean updateManagedArray_ExtentUsage(NIMArrayExtentUsageResult result, long timeStamp, boolean initialPopulate) {
		String method = "updateManagedArray_ExtentUsage";
		this.setExtentUsageQuery_timeStamp(timeStamp);
		this.setExtentUsageQueryNeeded(false);
		boolean attributesModified = false;

		int newNumExtents = 0;
		int newNumExtentsAllocated = 0;
		int newCapacityMigrIn = 0;
		int newCapacityMigrOut= 0;
		if (result != null) {
			newNumExtents = result.getNumExtents();
			newNumExtentsAllocated = result.getNumExtentsAllocated();
			newCapacityMigrIn = result.getNumExtentsMigratingTarget();
			newCapacityMigrOut = result.getNumExtentsMigratingSource();
		}
		StringBuilder updateLog = new StringBuilder();
		// On first population the stored values are just Java defaults, so comparing against them
		// would report every nonzero count as a change.
		if (!initialPopulate){
			//compare
			if (newNumExtents != this.numExtents) {
				updateLog.append("numExtents=" + newNumExtents + ",");
				attributesModified = true;
			}
			if (newNumExtentsAllocated != this.numExtentsAllocated) {
				updateLog.append("numExtentsAllocated=" + newNumExtentsAllocated + ",");
				attributesModified = true;
			}
			if (newCapacityMigrIn != this.capacityMigrIn) {
				updateLog.append("numExtentsMigratingSource=" + newCapacityMigrIn + ",");
				attributesModified = true;
			}
			if (newCapacityMigrOut != this.capacityMigrOut) {
				updateLog.append("numExtentsMigratingTarget=" + newCapacityMigrOut + ",");
				attributesModified = true;
			}
		}
		this.numExtents = newNumExtents;
		this.numExtentsAllocated = newNumExtentsAllocated;
		this.capacityMigrIn = newCapacityMigrIn;
		this.capacityMigrOut = newCapacityMigrOut;
		if (initialPopulate) {
			log.logCache(CLASSNAME, method, "initialPopulate" + toString());
		} else if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated MArray " + this.identifier + ":" + updateLog.toString());	
		} else {
			log.logCache(CLASSNAME, method, "Attribites not updated" + this.identifier);
		}
		return attributesModified;
	}
	/**
	 * Applies the extent counts carried by a capacity-changed event. Event parameter 1 is the
	 * extent count, 2 the allocated count, 3 the extents migrating in and 4 those migrating out.
	 * Unlike the other two updates, a field is written only when its value differs.
	 */
	public boolean updateManagedArray_ArrayCapacityChanged(NISystemEvent niEvent, long receivedTimeStamp) {
		String method = "updateManagedArray_ArrayCapacityChanged";
		boolean attributesModified = false;
		long eventTimeStamp = receivedTimeStamp;
		// An event that carries the same timestamp as the last query or event is still applied;
		// only a strictly older one is dropped.
		if (eventTimeStamp < this.extentUsageQuery_timeStamp || eventTimeStamp < this.arrayCapacityChanged_eventInfo.getTimeStamp()) {
			// This event is older than the last query or event, so discard it
			log.logCacheDebug(CLASSNAME, method, "Discarding ArrayCapacityChanged event for array " + this.identifier
					+ " with older timestamp " + Utils.getFormattedTime(eventTimeStamp));
			return false; // update fails
		}
		// save the event information, set new values and log as necessary
		this.arrayCapacityChanged_eventInfo = EventInfo.createEventInfo(niEvent, receivedTimeStamp);
		int newNumExtentsAllocated = (Integer)niEvent.getParameter(2);
		int newNumExtents = (Integer)niEvent.getParameter(1);
		int newMigIn = (Integer)niEvent.getParameter(3);
		int newMigOut = (Integer)niEvent.getParameter(4);
		StringBuilder updateLog = new StringBuilder();
		if (newNumExtents != this.numExtents) {
			updateLog.append("numExtents=" + newNumExtents + ",");
			this.numExtents = newNumExtents;
			attributesModified = true;
		}
		if (newNumExtentsAllocated != this.numExtentsAllocated) {
			updateLog.append("numExtentsAllocated=" + newNumExtentsAllocated + ",");
			this.numExtentsAllocated = newNumExtentsAllocated;
			attributesModified = true;
		}
		if (newMigIn != this.capacityMigrIn) {
			updateLog.append("capacityMigrIn=" + newMigIn + ",");
			this.capacityMigrIn = newMigIn;
			attributesModified = true;
		}
		if (newMigOut != this.capacityMigrOut) {
			updateLog.append("capacityMigrOut=" + newMigOut + ",");
			this.capacityMigrOut = newMigOut;
			attributesModified = true;
		}
		if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated MArray " + this.identifier + ":" +updateLog.toString());	
		} else {
			log.logCache(CLASSNAME, method, "Attribites not updated" + this.identifier);
		}
		return attributesModified;
	}

	//
	// Getters and Setters
	//
	
	public boolean isQueryNeeded() {
		// A query is reported as needed when the flag is set or when no query timestamp was ever
		// recorded; a query applied with timestamp 0 therefore still leaves this returning true.
		if (isExtentUsageQueryNeeded() ||getExtentUsageQuery_timeStamp() == 0) {
			log.logDebug(CLASSNAME, "isQueryNeeded", "Query needed for ManagedArray " + this.getId());
			return true;
		}
		return false;
	}
	public long getExtentUsageQuery_timeStamp() {
		return extentUsageQuery_timeStamp;
	}
	public void setExtentUsageQuery_timeStamp(long extentUsageQuery_timeStamp) {
		this.extentUsageQuery_timeStamp = extentUsageQuery_timeStamp;
	}
	public boolean isExtentUsageQueryNeeded() {
		return extentUsageQueryNeeded;
	}
	public void setExtentUsageQueryNeeded(boolean extentUsageQueryNeeded) {
		// Every change of the flag is logged with the array identifier and the new value.
		log.logCacheDebug(CLASSNAME, "setExtentUsageQueryNeeded", "setExtentUsageQueryNeeded for marray " 
				+ this.identifier + ":" + extentUsageQueryNeeded);
		this.extentUsageQueryNeeded = extentUsageQueryNeeded;
	}
	
	public NIMArrayID getNiMArrayID() {
		return niMArrayID;
	}
	public int getId() {
		return id;
	}
	public String getIdentifier() {
		return identifier;
	}
	public ArrayState getArrayState() {
		return arrayState;
	}
	public int getSeverity() {
		return severity;
	}
	public ConfigState getConfigState() {
		return configState;
	}
	public DataState getDataState() {
		return dataState;
	}
	public DriveType getDriveType() {
		return driveType;
	}
	/**
	 * Return textual sparing configuration information based on
	 * RAID and number of data disks and spares.
	 * @return sparing configuration
	 */
	public String getSparingConfigText() {
		// Builds the text from RAID type, data count and spare count. Examples: RAID 5 with 6 data
		// and 1 spare gives the 6PS key, while 5 data, or 6 data with no spare, gives the 6P key.
		// RAID 10 looks only at spares, and 2 or more spares give 3X2_2S. RAID 6 with 4 data gives
		// 4PQS whatever the spares. Any combination not listed, and raid_none, returns the empty
		// string.
		String sparingConfigValue = "";
		if (raidType != RaidType.raid_none) {
			int numSpares = this.numSpares;
			int numData = this.numData;
			if (raidType == RaidType.raid_5) {
				if (numData == 5) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID5.6P");
				} else if (numData == 6) {
					if (numSpares == 0) {
						sparingConfigValue = Bundles.getString(GemBundles.Pools,
								"sparing.config.RAID5.6P");
					} else {
						sparingConfigValue = Bundles.getString(GemBundles.Pools,
								"sparing.config.RAID5.6PS");
					}
				} else if (numData == 7) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID5.7P");
				}
			} else if (raidType == RaidType.raid_10) {
				if (numSpares == 0) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID10.4X2");
				} else if (numSpares == 1) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID10.3X2_1S");
				} else {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID10.3X2_2S");
				}
			} else if (raidType == RaidType.raid_6) {
				if (numData == 4) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID6.4PQS");
				} else if (numData == 5) {
					if (numSpares == 0){
						sparingConfigValue = Bundles.getString(GemBundles.Pools,
								"sparing.config.RAID6.5PQ");
					} else{
						sparingConfigValue = Bundles.getString(GemBundles.Pools,
								"sparing.config.RAID6.5PQS");
					}
				} else if (numData == 6) {
					sparingConfigValue = Bundles.getString(GemBundles.Pools,
							"sparing.config.RAID6.6PQ");
				}
			}
		}
		return sparingConfigValue;
	}
	
	public int getDaPairNumber() {
		return daPairNumber;
	}
	public int getEncryptionGroupId() {
		return encryptionGroupId;
	}
	public long getNumExtents() {
		return numExtents;
	}
	public long getNumExtentsAllocated() {
		return numExtentsAllocated;
	}
	public int getArraySiteNumber() {
		return arraySiteNumber;
	}

	public int getRankNumber() {
		return rankNumber;
	}

	public int getExtentSize() {
		return extentSize;
	}
	
	public DiskClass getDiskClass() {
		return diskClass;
	}
	public int getPoolId() {
		return poolId;
	}
	public int getRankGroup() {
		return rankGroup;
	}

	public Constants.StorageType getStorageType() {
		return storageType;
	}
	public int getNumSpares() {
		return numSpares;
	}
	public int getNumParity() {
		return numParity;
	}
	public int getNumData() {
		return numData;
	}

	public RaidType getRaidType() {
		return raidType;
	}
	public int getCapacityMigrIn() {
		return capacityMigrIn;
	}
	public int getCapacityMigrOut() {
		return capacityMigrOut;
	}
	public DSResource.EventInfo getArrayCapacityChanged_eventInfo() {
		return arrayCapacityChanged_eventInfo;
	}
	
	
	
	//
	// static methods
	//
	
	public static String getDisplayName(NIMArrayID arrayID) {
		// Produces the same string as the identifier built in the constructor for an array with
		// that number.
		return MANAGED_ARRAY_PREFIX + arrayID.getMArrayNumber(); 
	}
	
	/**
	 * Create a String representation.  Useful for debugging. 
	 */
	public String toString() {
		// Lists the fields in alphabetical order of their names, with id first; intended for log
		// lines such as the one written when a new array is created.
		StringBuilder buffer = new StringBuilder("[");
		buffer.append("id=" + id + ",");
		buffer.append("arraySiteNumber=" + arraySiteNumber + ",");
		buffer.append("arrayState=" + arrayState + ",");
		buffer.append("capacityMigrIn=" + capacityMigrIn + ",");
		buffer.append("capacityMigrOut=" + capacityMigrOut + ",");
		buffer.append("configState=" + configState + ",");
		buffer.append("daPairNumber=" + daPairNumber + ",");
		buffer.append("dataState=" + dataState + ",");
		buffer.append("diskClass=" + diskClass + ",");
		buffer.append("driveType=" + driveType + ",");
		buffer.append("encryptionGroupId=" + encryptionGroupId + ",");
		buffer.append("extentSize=" + extentSize + ",");
		buffer.append("identifier=" + identifier + ",");
		buffer.append("niMArrayID=" + niMArrayID + ",");
		buffer.append("numData=" + numData + ",");
		buffer.append("numExtents=" + numExtents + ",");
		buffer.append("numExtentsAllocated=" + numExtentsAllocated + ",");
		buffer.append("numParity=" + numParity + ",");
		buffer.append("numSpares=" + numSpares + ",");
		buffer.append("poolId=" + poolId + ",");
		buffer.append("raidType=" + raidType + ",");
		buffer.append("rankGroup=" + rankGroup + ",");
		buffer.append("rankNumber=" + rankNumber + ",");
		buffer.append("storageType=" + storageType + ",");
		return buffer.toString();
	}

	/**
	 * Minimal implementation sufficient for this data model (no arrays).
	 */
	public synchronized Object clone() { 
		// If the superclass refuses to clone, the stack trace is printed and the error is passed
		// to log.throwUnexpectedError; should that call return, this method returns null.
		ManagedArray objectClone = null;
		try {
			objectClone = (ManagedArray) super.clone();
		} catch (CloneNotSupportedException cnse) {
			cnse.printStackTrace(System.err);
			log.throwUnexpectedError(CLASSNAME, "clone()",
					"Error in cloning ManagedArray object", cnse);
		}		
		return objectClone;
	}	
	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(MANAGED_ARRAY_PREFIX + id);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, arrayState.toString(),
				"-"));
		resource.add(poolName);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, storageType.toString(),
				"-"));
		// numExtents is a long, so the product with extentSize is computed in long before the GiB
		// conversion, and the result is truncated to a whole number.
		resource.add(""+ (long) CapacityUtils.getGiBMod1Capacity(numExtents * extentSize, storageType));
		resource.add(""+ (long) CapacityUtils.getGiBMod1Capacity(numExtentsAllocated * extentSize, storageType));
		resource.add("" + getDiskCapacityCSV());
		resource.add("" + getDriveClassCSV());
		resource.add(""+daPairNumber);
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, raidType.toString(),
				"-"));
		
		// When no branch of getSparingConfigText matched, its initial empty literal comes back and
		// this column shows "-".
		resource.add(getSparingConfigText() == "" ? "-"
				: getSparingConfigText());
		// The -1 used when no array site configuration is present is exported as "-".
		resource.add(numSpares < 0 ? "-" : numSpares + "");
		resource.add("" + getNumberOfVolumesCSV());
		// The extent size is rendered for the locale of the current user session.
		resource.add(CapacityUtils.getExtentSizeString(extentSize, storageType, UserSession.getEffectiveLocale()));
		resource.add(""+numExtents);
		resource.add(""+numExtentsAllocated);
		
		return CSVConverter.toCSV(resource);
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	/**
	 * Drive capacity for export, divided by 1000.
	 */
	private long getDiskCapacityCSV() {
		// Integer division drops the remainder: a capacity of 3840 exports as 3.
		return driveType.diskCapacity/1000;
	}
	/**
	 * Drive class text for export; non-flash drives get the speed
	 * in thousands of RPM appended.
	 */
	private String getDriveClassCSV() {
		// Flash classes get only the bundled class text. Other classes get a space, the speed in
		// thousands of RPM, and the bundled "k" text.
		String rpm = "";
		String driveClass = "";
		
		double speed = driveType.getDiskRPM();

		driveClass = GemBundles.getStringWithDefault(GemBundles.Export,
				diskClass.toString(), "-");
		
		if (!DiskClass.isFlash(diskClass)) {
			rpm = " ";
			speed = speed / 1000D;

			// Keeps one fraction digit only when the remainder above whole thousands exceeds 100.
			// For example, 7200 RPM has a remainder of 200 and formats as "7.2" with the
			// default-locale NumberFormat, while 7050 RPM has a remainder of 50 and becomes "7".
			if (driveType.getDiskRPM() % 1000D > 100D) {
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(1);
				rpm += nf.format(speed);
			} else {
				// The fraction is dropped here. For example, 15.0 gives "15",
				// followed by the bundled "k" text.
				rpm += String.valueOf(Double.valueOf(speed).intValue());
			}
			rpm += Bundles.getString(GemBundles.Export, "k");
		}

		driveClass = driveClass + rpm;
		return driveClass;
	}
	/**
	 * Number of volumes on this array, set externally for export.
	 */
	private int volumeCount = 0;
	public void setVolumeCount(final int volumeCount) {
		this.volumeCount = volumeCount;
	}
	private int getNumberOfVolumesCSV() {
		return volumeCount;
	}
	
}
