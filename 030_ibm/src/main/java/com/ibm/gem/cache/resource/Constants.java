/*
 * Shared numeric limits, unit-conversion factors and lookup tables for storage capacity, RAID and
 * tier handling, plus enums that turn integer status codes and NI option objects into local enum
 * values and back. The static maps and list are filled once by static initializers when the class
 * loads and are then only read here; they are public, non-final and mutable. Each code-to-enum
 * translator falls back to an Unknown or unknown constant, to -1 or to null when the input matches
 * no branch, so callers must handle those results. SystemEasyTierMode links the enums by mapping
 * one system code onto EasyTierAutoMode and EasyTierMonitor codes.
 */
package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {
    public static final int PERFORMANCE_TIME_OUT_VALUE = 7;
    /*
     * Some composed extent boundary information
     */
    public static final int MAX_NUMBER_OF_MANAGED_ARRAYS = 224;
    public static final int NUM_BYTES_PER_BLOCK_FB512 = 512;
    public static final int NUM_BLOCK_PER_TRACK_FB = 128;
    public static final int NUM_TRACKS_PER_META_EXTENT = 256;
    /**
     * Equals NUM_TRACKS_PER_META_EXTENT times NUM_BLOCK_PER_TRACK_FB: 256 × 128 = 32768.
     */
    public static final int NUM_BLOCKS_PER_META_EXTENT_FB = 32768;
    public static final int NUM_TRACKS_PER_CYLINER = 15;
    public static final int NUM_CYLINDERS_PER_META_EXTENT_CKD = 21;
    /**
     * 64 meta extents × 32768 blocks = 2097152 blocks, the same count as NUM_BLOCKS_PER_GIB.
     */
    public static final int NUM_META_EXTENT_PER_BIG_EXTENT_FB = 64;
    /**
     * 53 meta extents of 21 cylinders give 53 × 21 = 1113 cylinders, the value of
     * NUM_CYLINDERS_PER_MOD1.
     */
    public static final int NUM_META_EXTENT_PER_BIG_EXTENT_CKD = 53;
    /**
     * One GiB split into 512-byte blocks: 1073741824 / 512 = 2097152; NUM_BLOCKS_PER_MIB (1048576
     * / 512 = 2048) follows the same rule.
     */
    public static final int NUM_BLOCKS_PER_GIB = 2097152;
    public static final long CAPACITY_AFTER_FINISH_MIGRATION = 0;
    public static final long NUM_BLOCKS_PER_MIB = 2048;
    /**
     * 2^40 / 512 = 2^31, one more than Integer.MAX_VALUE, so this needs the long type and the L
     * suffix; int products that reach this size must be widened to long first or they overflow.
     */
    public static final long NUM_BLOCKS_PER_TIB = 2147483648L;
    public static final int NUM_CYLINDERS_PER_MOD1 = 1113;
    
    /**
     * Ten times NUM_BLOCKS_PER_GIB: 10 × 2097152 = 20971520.
     */
    public static final long NUM_VIRTUAL_CAPCITY_BLOCKS_PER_META_EXTENT_FB = 20971520L;
    /**
     * Ten times NUM_CYLINDERS_PER_MOD1: 10 × 1113 = 11130.
     */
    public static final long NUM_VIRTUAL_CAPCITY_CYLINDERS_PER_META_EXTENT_CKD = 11130;
    
    // Please do not change the values below unless you really understand its impact on Logical Configuration
    public static final int NUM_BYTES_PER_TRACK_CKD_3380 = 47476;
    public static final int NUM_BYTES_PER_TRACK_CKD_3390 = 56664;
    /**
     * Each per-cylinder size is the per-track size times NUM_TRACKS_PER_CYLINER: 47476 × 15 =
     * 712140 and 56664 × 15 = 849960, so changing a track size means changing the matching
     * cylinder size too.
     */
    public static final int NUM_BYTES_PER_CYL_3380 = 712140;
    public static final int NUM_BYTES_PER_CYL_3390 = 849960;
    public static final long CKD_MAX_CYLS_REGULAR_VOL = 65520;

    /**
     * Equals 2^42, which is NUM_BLOCKS_PER_GIB squared (2097152 × 2097152).
     */
    public static final long MAX_POOL_CAPACITY_FB = 4398046511104L;
    /**
     * Equals 2^21 × NUM_CYLINDERS_PER_MOD1: 2097152 × 1113 = 2334130176.
     */
    public static final long MAX_POOL_CAPACITY_CKD = 2334130176L;
    /**
     * Holds the same number as NUM_BLOCKS_PER_GIB.
     */
    public static final long SEGMENT_SIZE_FB_VAR_VOLS = 2097152L;
    /**
     * 2^35 blocks; at 512 bytes per block that is 2^44 bytes, or 16 TiB, and the small-extent
     * limit below has the same value.
     */
    public static final long MAX_VOLUME_SIZE_BLOCKS = 34359738368L;
    public static final long MAX_VOLUME_SIZE_BLOCKS_SMALLEXT = 34359738368L;
    /**
     * 4194304000 / 2097152 = 2000, so this is 2000 GiB counted in blocks.
     */
    public static final long MAX_VOLUME_SIZE_IBM_I_BLOCKS = 4194304000L;
    /**
     * 1182006 = 1062 × 1113 cylinders, and the small-extent limit below is exactly 16 times it: 16
     * × 1182006 = 18912096.
     */
    public static final long MAX_VOLUME_SIZE_CYLINDER = 1182006;
    public static final long MAX_VOLUME_SIZE_CYLINDER_SMALLEXT = 18912096L;
    public static final int MAX_TIERS_SUPPORTED_IN_POOL = 3;
    
    /*
     * Conversion Constants
     */
    public static final int CONVERSIONS_BINARY = 1024;
    public static final int CONVERSIONS_REAL = 1000;
    
    public static final String DOWNLOAD_CLOSED_PROPERTY = "Download_Closed";
    public static final String ACTIVATE_CLOSED_PROPERTY = "Activate_Closed";
    
    /**
     * Maps each disk class to the tier its arrays count toward; ata and sata both land on nl, and
     * ssd, ssd_hp and ssd_tp all land on flash. A class with no entry yields null from get.
     */
    public static Map<ManagedArray.DiskClass, EasyTier> EASYTIER_DEFINITION = new HashMap<ManagedArray.DiskClass, EasyTier>();

    static {
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ent, EasyTier.ent);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ata, EasyTier.nl);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ssd, EasyTier.flash);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.sata, EasyTier.nl);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ssd_hp,EasyTier.flash);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ssd_tp,EasyTier.flash);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ssd_hc,EasyTier.flash_hc);
        EASYTIER_DEFINITION.put(ManagedArray.DiskClass.ssd_hc2,EasyTier.flash_hc2);
    }
    
    /**
     * RAID levels allowed per disk class. The lists come from Arrays.asList, so they are
     * fixed-size: add or remove throws UnsupportedOperationException, while set replaces an
     * element in place. sata allows only raid_6, and ssd_hp leaves out raid_6.
     */
    public static Map<ManagedArray.DiskClass, List<ManagedArray.RaidType>> SupportedRAID = new HashMap<ManagedArray.DiskClass, List<ManagedArray.RaidType>>();

    static {
        SupportedRAID.put(ManagedArray.DiskClass.ent,  Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.ata,  Arrays.asList(ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.ssd,  Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.sata, Arrays.asList(ManagedArray.RaidType.raid_6));
        SupportedRAID.put(ManagedArray.DiskClass.ssd_hp, Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.ssd_tp, Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.ssd_hc, Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
        SupportedRAID.put(ManagedArray.DiskClass.ssd_hc2, Arrays.asList(ManagedArray.RaidType.raid_5, ManagedArray.RaidType.raid_6, ManagedArray.RaidType.raid_10));
    }
    
    /*
     * List of strings to identify old storage system model information
     */
    public static List<String> oldStgSystemModel = new ArrayList<String>();
    
    static {
    	// A plain ArrayList, so it keeps insertion order and would accept duplicates if more
    	// entries were added.
    	oldStgSystemModel.add("980");
    	oldStgSystemModel.add("981");
    	oldStgSystemModel.add("982");
    	oldStgSystemModel.add("983");
    }

    /*
     * Size in cylinders of each CKD device type
     */
    public static Map<Volume.DeviceType, Long> DEVICETYPE_SIZE = new HashMap<Volume.DeviceType, Long>();

    static {
        // Each size is a whole multiple of NUM_CYLINDERS_PER_MOD1 = 1113, the multiple matching
        // the number in the name: _3390_9 is 9 × 1113 = 10017, _3390_54 is 54 × 1113 = 60102,
        // _3380_2 is 2 × 1113 = 2226. A device type without an entry yields null, which throws
        // NullPointerException if unboxed to long.
        DEVICETYPE_SIZE.put(Volume.DeviceType._3380_2, 2226L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3380_3, 3339L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3390_1, 1113L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3390_3, 3339L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3390_9, 10017L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3390_27, 30051L);
        DEVICETYPE_SIZE.put(Volume.DeviceType._3390_54, 60102L);
    }

    /*
     * Various boolean states
     */
    public enum BooleanState {
        True, False
    }

    /**
     * none marks an absent NI extent type and unknown an NI object of an unrecognised class; fb
     * and ckd round-trip through the convert methods to the matching NI Option singletons.
     */
    public enum StorageType {
        none, fb, ckd, unknown;

        @SuppressWarnings("null")
        public static StorageType getStorageTypeEnum(NIExtentType niExtentType) {
            // Starting at unknown means any non-null NIExtentType that is neither CKD nor FB stays
            // unknown; only this overload maps null to none.
            StorageType enumValue = unknown;
            if (niExtentType == null) {
                enumValue = none;
            } else if (niExtentType instanceof NIExtentTypeCKD) {
                enumValue = ckd;
            } else if (niExtentType instanceof NIExtentTypeFB) {
                enumValue = fb;
            }
            return enumValue;
        }

        @SuppressWarnings("null")
        public static StorageType getStorageTypeEnum(NIVolumeType niVolumeType) {
            // instanceof is false for null, so a null argument returns unknown here, not none. Two
            // FB classes and four CKD classes are recognised.
            StorageType enumValue = unknown;
            if (niVolumeType instanceof NIVolumeTypeFixedBlockBase) {
                enumValue = fb;
            } else if (niVolumeType instanceof NIVolumeTypeFixedBlockMap) {
                enumValue = fb;
            } else if (niVolumeType instanceof NIVolumeTypeCKDBase) {
                enumValue = ckd;
            } else if (niVolumeType instanceof NIVolumeTypeCKDCrossCUAlias) {
                enumValue = ckd;
            } else if (niVolumeType instanceof NIVolumeTypeCKDMap) {
                enumValue = ckd;
            } else if (niVolumeType instanceof NIVolumeTypeCKDSingleCuAlias) {
                enumValue = ckd;
            }
            return enumValue;
        }

        @SuppressWarnings("null")
        public static StorageType getStorageTypeEnum(NIDeviceType niDeviceType) {
            // Null and unrecognised device types both give unknown.
            StorageType deviceTypeValue = unknown;
            if (niDeviceType instanceof NIDeviceTypeFB) {
                deviceTypeValue = fb;
            } else if (niDeviceType instanceof NIDeviceTypeCKD) {
                deviceTypeValue = ckd;
            }
            return deviceTypeValue;
        }

        @SuppressWarnings("null")
        public static NIExtentType convertToNIExtentType(StorageType extentType) {
            // none, unknown and a null argument all fall through and return null, so the caller
            // gets no NI option for them.
            NIExtentType option = null;

            if (extentType == fb) {
                option = NIExtentTypeFB.Option;
            } else if (extentType == ckd) {
                option = NIExtentTypeCKD.Option;
            }
            return option;
        }

        @SuppressWarnings("null")
        public static NIDeviceType convertToNIDeviceType(StorageType extentType) {
            // Same mapping as convertToNIExtentType but to device-type options; none, unknown and
            // null return null.
            NIDeviceType option = null;

            if (extentType == fb) {
                option = NIDeviceTypeFB.Option;
            } else if (extentType == ckd) {
                option = NIDeviceTypeCKD.Option;
            }
            return option;
        }

    }

    public enum ETSetting {
        None, Tiered, All
    }

    public enum EasyTierAutoMode {
        Undefined, None, Tiered, All;

        /**
         * The codes equal the ordinals 0 to 3, and the starting -1 is never returned for these
         * four constants.
         */
        public int getValue() {
            int value = -1;
            if (this.equals(Undefined)) {
                value = 0;
            } else if (this.equals(None)) {
                value = 1;
            } else if (this.equals(Tiered)) {
                value = 2;
            } else if (this.equals(All)) {
                value = 3;
            }
            return value;
        }

    }
    
    public enum EasyTierMonitor {
        Unsupported, None, AutoMode, All;
        
        /**
         * The codes do not follow declaration order: None is 3 while AutoMode is 1 and All is 2,
         * so ordinal() cannot stand in for this method.
         */
        public int getValue(){
            int value = -1;
            if(this.equals(Unsupported)){
                value =0;
            }
            else if(this.equals(None)){
                value = 3;
            }else if(this.equals(AutoMode)){
                value = 1;
            }
            else if(this.equals(All)){
                value = 2;
            }
            return value;
        }
    }
    
    public enum EasyTierMirrorCoordinationMode {
        Unsupported, disabled, enabled;
    }
    
    public enum EasyTierSpaceReservationMode {
        Unsupported, disabled, enabled;
    }
    
    public enum EasyTierAutomaticAccelerationMode {
        Unsupported, disabled, enabled;
    }

    public static enum EasyTierAllocationOrderMode {
        Unsupported, highUtilization, highPerformance
    }
    
    public enum SystemEasyTierMode {
        /**
         * Each constant carries its own numeric code, which getSystemEasyTierMode reverses.
         */
        unsupported(0), disabled(1), enabled(2), tieredPoolsOnly(3), monitorOnly(4);
        
        private int value;

        SystemEasyTierMode(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        public static SystemEasyTierMode getSystemEasyTierMode(int systemEasyTierModeValue) {
            // Codes outside 0 to 4 leave the result null; both getAssociated methods check for
            // that before switching.
            SystemEasyTierMode systemEasyTierMode = null;
            
            if (systemEasyTierModeValue == unsupported.getValue()) {
                systemEasyTierMode = unsupported;
            }
            else if (systemEasyTierModeValue == disabled.getValue()) {
                systemEasyTierMode = disabled;
            }
            else if (systemEasyTierModeValue == enabled.getValue()) {
                systemEasyTierMode = enabled;
            }
            else if (systemEasyTierModeValue == tieredPoolsOnly.getValue()) {
                systemEasyTierMode = tieredPoolsOnly;
            }
            else if (systemEasyTierModeValue == monitorOnly.getValue()) {
                systemEasyTierMode = monitorOnly;
            }
            
            return systemEasyTierMode;
        }
        
        public static int getAssociatedEasyTierAutoModeValue(int systemEasyTierModeValue) {
            // Example: code 3 resolves to tieredPoolsOnly and returns EasyTierAutoMode.Tiered's
            // code, 2. disabled and monitorOnly both return None's code, 1, so the result cannot
            // tell them apart.
            SystemEasyTierMode systemEasyTierMode = getSystemEasyTierMode(systemEasyTierModeValue);
            int autoModeValue = -1;
            
            // Unknown mode values keep -1
            if (systemEasyTierMode == null) {
                return autoModeValue;
            }
            
            switch (systemEasyTierMode) {
                case unsupported :
                    autoModeValue = EasyTierAutoMode.Undefined.getValue();
                    break;
                case disabled :
                    autoModeValue = EasyTierAutoMode.None.getValue();
                    break;
                case enabled :
                    autoModeValue = EasyTierAutoMode.All.getValue();
                    break;
                case tieredPoolsOnly :
                    autoModeValue = EasyTierAutoMode.Tiered.getValue();
                    break;
                case monitorOnly :
                    autoModeValue = EasyTierAutoMode.None.getValue();
                    break;
                // Every constant has a case above, so this branch is reached only if a constant is
                // added without a case.
                default :
                    autoModeValue = -1;
                    break;
                
            }
            
            return autoModeValue;
        }
        
        public static int getAssociatedEasyTierMonitorModeValue(int systemEasyTierModeValue) {
            // Example: code 4 resolves to monitorOnly and returns EasyTierMonitor.All's code, 2;
            // enabled and tieredPoolsOnly return the same 2, and disabled returns None's code, 3.
            SystemEasyTierMode systemEasyTierMode = getSystemEasyTierMode(systemEasyTierModeValue);
            int monitorModeValue = -1;
            
            // Unknown mode values keep -1
            if (systemEasyTierMode == null) {
                return monitorModeValue;
            }
            
            switch (systemEasyTierMode) {
                case unsupported :
                    monitorModeValue = EasyTierMonitor.Unsupported.getValue();
                    break;
                case disabled :
                    monitorModeValue = EasyTierMonitor.None.getValue();
                    break;
                case enabled :
                    monitorModeValue = EasyTierMonitor.All.getValue();
                    break;
                case tieredPoolsOnly :
                    monitorModeValue = EasyTierMonitor.All.getValue();
                    break;
                case monitorOnly :
                    monitorModeValue = EasyTierMonitor.All.getValue();
                    break;
                default :
                    monitorModeValue = -1;
                    break;               
            }
            
            return monitorModeValue;
        }

    }

    public enum EasyTier {
        flash, flash_hc, flash_hc2, ent, nl, unknown;

        public static EasyTier convertNIEasyTierValueToEnum(final int niEasyTier) {
            // Codes 2 and 3, negatives and anything above 6 match no case and return unknown.
            switch(niEasyTier) {
              case 0:
                return flash;
              case 1:
                return ent;
              case 4:
                return nl;
              case 5:
                return flash_hc;
              case 6:
                return flash_hc2;
              default:
                return unknown;
            }
          }
        
    }
    
   
    /*
     * Various Beacon
     */
    public enum Beacon {
        none, pinned, pinning, exNearLine, exHDD, unalloc
    }
    
    public enum StateSeverity {
    	red_error, orange_warning, yellow_warning, green_check, no_icon
    }
    
    public enum CapacityUnit {
        TiB, GiB, Block, KMod1, Mod1, Cylinder
    }
    
    public enum Enablement {
		enabled, disabled, unknown 
	}

    public enum EasyTierLearningStatus {
        Operational, Suspended, Unknown, Unsupported;

        @SuppressWarnings("null")
        public static EasyTierLearningStatus getEasyTierLearningStatus(int learningStatus) {
            // Starting from Unknown covers every unlisted code, so the explicit -1 branch returns
            // the same value the default would.
            EasyTierLearningStatus easyTierLearningStatus = Unknown;

            if (learningStatus == 1) {
                easyTierLearningStatus = Operational;
            } else if (learningStatus == 2) {
                easyTierLearningStatus = Suspended;
            } else if (learningStatus == -1) {
                easyTierLearningStatus = Unknown;
            } else if (learningStatus == 0) {
                easyTierLearningStatus = Unsupported;
            }

            return easyTierLearningStatus;
        }
    }

    public enum EasyTierMigrationStatus {
        Operational, SuspendedAll, SuspendedExceptWarmDemote, Unknown, Unsupported;

        @SuppressWarnings("null")
        public static EasyTierMigrationStatus getEasyTierMigrationStatus(int migrationStatus) {
            // As with learning status, -1 and any unlisted code both yield Unknown; 3 separates
            // SuspendedExceptWarmDemote from SuspendedAll at 2.
            EasyTierMigrationStatus easyTierMigrationStatus = Unknown;

            if (migrationStatus == 1) {
                easyTierMigrationStatus = Operational;
            } else if (migrationStatus == 2) {
                easyTierMigrationStatus = SuspendedAll;
            } else if (migrationStatus == 3) {
                easyTierMigrationStatus = SuspendedExceptWarmDemote;
            } else if (migrationStatus == -1) {
                easyTierMigrationStatus = Unknown;
            } else if (migrationStatus == 0) {
                easyTierMigrationStatus = Unsupported;
            }

            return easyTierMigrationStatus;
        }
    }

    public enum EasyTierAssignStatus {
        Complete, Failure, Inprogress, None, Pending, PendingHardware, UnassignPending, Unknown;

        @SuppressWarnings("null")
        public static EasyTierAssignStatus getEasyTierAssignStatus(int assignStatus) {
            // Codes run 0 to 6 in an order unlike the declaration: 0 None, 1 Pending, 2
            // Inprogress, 3 Complete, 4 UnassignPending, 5 Failure, 6 PendingHardware; any other
            // code, negatives included, gives Unknown.
            EasyTierAssignStatus easyTierAssignStatus = Unknown;

            if (assignStatus == 3) {
                easyTierAssignStatus = Complete;
            } else if (assignStatus == 5) {
                easyTierAssignStatus = Failure;
            } else if (assignStatus == 2) {
                easyTierAssignStatus = Inprogress;
            } else if (assignStatus == 0) {
                easyTierAssignStatus = None;
            } else if (assignStatus == 1) {
                easyTierAssignStatus = Pending;
            } else if (assignStatus == 6) {
                easyTierAssignStatus = PendingHardware;
            } else if (assignStatus == 4) {
                easyTierAssignStatus = UnassignPending;
            }

            return easyTierAssignStatus;
        }
    }

    public enum ComponentDashboardSeverity {
        OK, WARNING, ERROR;
    }


}
