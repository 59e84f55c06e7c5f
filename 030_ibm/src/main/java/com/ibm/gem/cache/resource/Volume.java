package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.VolumeReference;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterpriseTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconExcludeHDDTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconExcludeNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconFlashTwoTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconHighCapFlashTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Volume extends DSResource implements DSDeepCloneable
{
	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/**
	 * Class.toString prefixes "class ", so log entries carry "class
	 * com.ibm.gem.cache.resource.Volume" rather than the bare class name.
	 */
	private static final String CLASSNAME = Volume.class.toString();
	
	/**
	 * maximum number of volumes in batch query
	 * 
	 * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
	 * 
	 */
	public static final int VOLUMES_IN_BATCH_QUERY = 256;
	
	/**
	 * maximum number of volumes in batch create
	 * 
	 * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
	 */
	public static final int VOLUMES_IN_BATCH_CREATE = 64;
	
	/**
	 * maximum number of volumes in batch delete
	 * 
	 * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
	 */
	public static final int VOLUMES_IN_BATCH_DELETE = 32;
	
	/**
	 * maximum number of volumes in batch modify
	 * 
	 * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
	 */
	public static final int VOLUMES_IN_BATCH_MODIFY = 8;
	
    /**
     * maximum number of volumes in batch assign to tier
     * 
     * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
     */
    public static final int VOLUMES_IN_BATCH_ASSIGN_TO_TIER = 20;
    
    /**
     * maximum number of volumes in batch unassign from tier
     * 
     * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
     */
    public static final int VOLUMES_IN_BATCH_UNASSIGN_FROM_TIER = 20;
    
    /**
     * maximum number of volumes in batch migrate action
     * 
     * <b>Warning</b>: Changing this value should be done in conjunction with changing the total processing limits.
     */
    public static final int VOLUMES_IN_BATCH_MIGRATE_ACTION = 20;
	
	@JSONSerializable
	private String id;

	@JSONSerializable
	private String volId;

	@JSONSerializable
	private String guid;

	@JSONSerializable
	private String lssId;

	@JSONSerializable
	private String poolId;
	
	@JSONSerializable
	private String hostId;
	
	/**
	 * Not serialized; getId and getHostId use it to tell apart host-volume beans of the same
	 * volume.
	 */
	private int hostIdentifier;
	
	private String nickname;
	
    /**
     * state that reflects various volume states.
     * 
     *  Describes current volume state on the storage image.
     *  Set by querying the storage image.
     */
	public enum State
	{
    	/**
    	 * normal state 
    	 * 
    	 * Normal is green severity 
    	 */
    	normal,
    	
    	/**
    	 * Pinned state
    	 * 
    	 * Red severity for all pinned volumes
    	 */
    	pinned,          
    	
    	/**
    	 * read_only state 
    	 * 
    	 * Red severity for Read Only State
    	 */
    	read_only,        
    	
    	/**
    	 * inaccessible state 
    	 * 
    	 * Red severity indicator for all volumes that are inaccessible
    	 */
    	inaccessible,
    	
    	/**
    	 * virtual_space_fault state for thin provisioned vols (not fully alloc tse's or ese's) 
    	 * 
    	 * Yellow severity (warning) if the volume is in virtual_space_fault
    	 */
    	virtual_space_fault,
    	
    	/**
    	 * data_loss state
    	 * 
    	 * Red severity for all volumes in data_loss state
    	 */
    	data_loss,        

    	/**
    	 * configuring state 
    	 */
    	configuring,
    	
    	/**
    	 *  reconfiguring state 
    	 */
    	reconfiguring,
    	
    	/**
    	 *  deconfiguring state
    	 */
    	deconfiguring,
    	
    	/**
    	 *  merging state
    	 */
    	merging,
    	
    	/**
    	 * migrating state
    	 */
    	migrating,
    	
    	/**
    	 * migrating canceled state 
    	 */
    	migrating_canceled,

    	/**
    	 * migrating paused state 
    	 */
    	migrating_paused,
    	
    	/**
    	 * migrating error state 
    	 * 
    	 * Yellow severity for Migration Error state
    	 */
    	migrating_error,
    	
    	/**
    	 * configuration_error state 
    	 * 
    	 * Yellow severity for Configuration Error State
    	 */
    	configuration_error,
    	
    	/**
    	 * reconfiguration_error state 
    	 * 
    	 * Yellow severity for Reconfiguration Error State
    	 */
    	reconfiguration_error,
    	
    	/**
    	 * deconfiguration_error state 
    	 * 
    	 * Yellow severity for Deconfiguration Error State
    	 */
    	deconfiguration_error,

    	/**
    	 * transposition_error state 
    	 * 
    	 * Yellow severity for Transposition Error State
    	 */
    	transposition_error,
    	
    	/**
         * no backup state 
         * 
         * default state for a base volume.
         */
        no_backup,

        /**
         * sfg expanding state 
         * 
         * volume is expanding CDP capacity.
         */
        sfg_expanding,
    	
    	/**
    	 * unknown state
    	 */
    	unknown,
    	;
    	
    	public static Set<State> errors;
    	public static Set<State> warnings;
        static
        {
        	errors = new HashSet<State>();
        	errors.add(State.data_loss);       
        	errors.add(State.read_only);
        	errors.add(State.inaccessible);
        	errors.add(State.pinned);
        	errors.add(State.unknown);
        	// Wrapped read-only after filling; adding to or removing from either set at run time
        	// throws UnsupportedOperationException.
        	errors = Collections.unmodifiableSet(errors);
        	
        	// States in neither set give green severity in updateVolume_BaseData.
        	warnings = new HashSet<State>();
        	warnings.add(State.virtual_space_fault);
        	warnings.add(State.transposition_error);
        	warnings.add(State.migrating_error);
        	warnings.add(State.configuration_error);
        	warnings.add(State.reconfiguration_error);
        	warnings.add(State.deconfiguration_error);
        	warnings = Collections.unmodifiableSet(warnings);
        }
        
        /**
         * get State from volume's the three NI states
         * 
         * @param niDataState NI defined data state values
         * 
         * @param niConfigState NI defined configuration state values
         * 
         * @param niCopyServicesState NI defined copy services state values
         * 
         * @return the State enum
         */
        public static State getStateEnum(int niDataState, int niConfigState, int niCopyServicesState)
        {
        	// Defaults to unknown, which is in the errors set, so any code this mapping does not
        	// list shows red severity.
        	State enumValue = State.unknown;
        	// Data state 0 means no data problem, so the configuration state decides. Any other
        	// data state overrides the configuration state, with one exception below.
        	if(niDataState == 0)
        	{
                switch (niConfigState) {
                    case 0: // NIVolume::NORMAL
                        enumValue = State.normal;
                        // Copy services state 3 is only looked at when the configuration state is
                        // normal; expanding during any other configuration state is not reported.
                        if (niCopyServicesState == 3) { // copy services expanding
                            enumValue = State.sfg_expanding;
                        }
                        break;
                    case 2: // NIVolume::CONFIGURING
                        enumValue = State.configuring;
                        break;
                    case 3: // NIVolume::RECONFIGURING
                        enumValue = State.reconfiguring;
                        break;
                    case 4: // NIVolume::MIGRATING
                        enumValue = State.migrating;
                        break;
                    case 5: // NIVolume::DECONFIGURING
                        enumValue = State.deconfiguring;
                        break;
                    case 6: // NIVolume::CONFIGURATION_ERROR
                        enumValue = State.configuration_error;
                        break;
                    case 7: // NIVolume::RECONFIGURATION_ERROR
                        enumValue = State.reconfiguration_error;
                        break;
                    case 8: // NIVolume::MIGRATION_ERROR
                        enumValue = State.migrating_error;
                        break;
                    case 9: // NIVolume::MERGING
                        enumValue = State.merging;
                        break;
                    case 10: // NIVolume::MIGRATING_PAUSED
                        enumValue = State.migrating_paused;
                        break;
                    case 11: // NIVolume::MIGRATING_CANCELED
                        enumValue = State.migrating_canceled;
                        break;
                    case 13: // NIVolume::TRANSPOSITION_ERROR
                        enumValue = State.transposition_error;
                        break;
                    case 56: // NIVolume::DECONFIGURATION_ERROR
                        enumValue = State.deconfiguration_error;
                        break;
                    default:
                        break;
                }
            } else {
                switch (niDataState) {
                    case 1: // NIVolume::PINNED_DATA_STATE
                        enumValue = State.pinned;
                        break;
                    case 2: // NIVolume::READ_ONLY_DATA_STATE
                        enumValue = State.read_only;
                        break;
                    case 3: // NIVolume::INACCESSIBLE_DATA_STATE
                        enumValue = State.inaccessible;
                        // An inaccessible volume that is being deconfigured reports deconfiguring.
                        // That state is not in the errors set, so it stays green instead of red.
                        if (niConfigState == 5) { // NIVolume::DECONFIGURING
                            enumValue = State.deconfiguring;
                        }
                        break;
                    case 4: // NIVolume::VIRTUAL_SPACE_FAULT__STATE
                        enumValue = State.virtual_space_fault;
                        break;
                    case 5: // NIVolume::DATA_LOSS_DATA_STATE
                    case 6: // NIVolume::ALLOC_ERROR_DATA_STATE
                    case 7: // NIVolume::REP_ERROR_DATA_STATE
                    case 8: // NIVolume::OFFSET_FAULT_DATA_STATE
                    case 10: // NIVolume::NO_STORAGE_DATA_STATE
                    	// Several distinct NI failure states all collapse into data_loss, so they
                    	// show the same state text and red severity.
                    	enumValue = State.data_loss;	
                    	break;
                    case 9: // NIVolume::NULL_CONFIG
                    case 11: // NIVolume::HMC_ACCESS_PENDING_COPYSERV_REBOOT_DATA_STATE
                        enumValue = State.inaccessible;
                        break;
                    default:
                        break;
                }
            }
        	return enumValue;
        }
        
        /**
         * get state from configuration state only.
         * 
         * @param niConfigState NI defined configuration state value
         * 
         * @return the State enum
         */
        public static State getConfigurationStateEnum(int niConfigState)
        {
        	// Same configuration codes as the three-argument mapping but without the data-state
        	// override or sfg_expanding; any unlisted code gives unknown.
        	State enumValue =  State.unknown;
            switch (niConfigState) {
                case 0: // NIVolume::NORMAL
                    enumValue = State.normal;
                    break;
                case 2: // NIVolume::CONFIGURING
                    enumValue = State.configuring;
                    break;
                case 3: // NIVolume::RECONFIGURING
                    enumValue = State.reconfiguring;
                    break;
                case 4: // NIVolume::MIGRATING
                    enumValue = State.migrating;
                    break;
                case 5: // NIVolume::DECONFIGURING
                    enumValue = State.deconfiguring;
                    break;
                case 6: // NIVolume::CONFIGURATION_ERROR
                    enumValue = State.configuration_error;
                    break;
                case 7: // NIVolume::RECONFIGURATION_ERROR
                    enumValue = State.reconfiguration_error;
                    break;
                case 8: // NIVolume::MIGRATION_ERROR
                    enumValue = State.migrating_error;
                    break;
                case 9: // NIVolume::MERGING
                    enumValue = State.merging;
                    break;
                case 10: // NIVolume::MIGRATING_PAUSED
                    enumValue = State.migrating_paused;
                    break;
                case 11: // NIVolume::MIGRATING_CANCELED
                    enumValue = State.migrating_canceled;
                    break;
                case 13: // NIVolume::TRANSPOSITION_ERROR
                    enumValue = State.transposition_error;
                    break;
                case 56: // NIVolume::DECONFIGURATION_ERROR
                    enumValue = State.deconfiguration_error;
                    break;
                default:
                    break;
            }
        	return enumValue;
        }
       
        /**
         * Get state from <b>NIVolume.getExtendedState()</b> value
 		 * (NIVolume enum ExtendedState)
         * 
         * @param niState NI defined volume state value
         * 
         * @return the State enum
         */
        public static State getStateEnum(int niState)
        {
        	// These extended-state codes are a different numbering from the data-state codes of
        	// the three-argument overload. For example, 10 maps to inaccessible here but to
        	// data_loss there, so the two tables must not be mixed.
        	State enumValue = State.unknown;
            switch (niState) {
                case 1: // NIVolume::PINNED_DATA_STATE
                    enumValue = State.pinned;
                    break;
                case 2: // NIVolume::READ_ONLY_DATA_STATE
                    enumValue = State.read_only;
                    break;
                case 3: // NIVolume::INACCESSIBLE_DATA_STATE
                // Unlike the three-argument overload, normal and the configuration states come
                // from the same value here, via codes 13 and up.
                case 10: //NIVolume::NO_STORAGE_DATA_STATE
                case 12: //NIVolume::HMC_ACCESS_PENDING_COPYSERV_REBOOT_DATA_STATE
                	enumValue = State.inaccessible;
                	break;
                case 4: // NIVolume::VIRTUAL_SPACE_FAULT__STATE
                	enumValue = State.virtual_space_fault;
                	break;
                case 5: // NIVolume::DATA_LOSS_DATA_STATE
                case 6: // NIVolume::ALLOC_ERROR_DATA_STATE
                case 7: // NIVolume::REP_ERROR_DATA_STATE
                case 8: // NIVolume::OFFSET_FAULT_DATA_STATE
                case 11: // NIVolume::DATA_LOST_COPYSERVICE_CONFIG_DATA_STATE
                    enumValue = State.data_loss;
                    break;
                case 13: // NIVolume::NORMAL_DATA_STATE
                	enumValue = State.normal;
                	break;
                case 14: // NIVolume::CONFIGURING_DATA_STATE
                	enumValue = State.configuring;
                	break;
                case 15: // NIVolume::RECONFIGURING_DATA_STATE
                	enumValue = State.reconfiguring;
                	break;
                case 16: // NIVolume::DECONFIGURING_DATA_STATE
                	enumValue = State.deconfiguring;
                	break;
                case 17: // NIVolume::MERGING_DATA_STATE
                	enumValue = State.merging;
                	break;
                case 18: // NIVolume::MIGRATING_DATA_STATE
                	enumValue = State.migrating;
                	break;
                case 19: // NIVolume::MIGRATING_CANCELED_DATA_STATE
                	enumValue = State.migrating_canceled;
                	break;
                case 20: // NIVolume::MIGRATING_PAUSED_DATA_STATE
                	enumValue = State.migrating_paused;
                	break;
                case 21: // NIVolume::MIGRATING_ERROR_DATA_STATE
                	enumValue = State.migrating_error;
                	break;
                case 22: // NIVolume::CONFIGURATION_ERROR_DATA_STATE
                	enumValue = State.configuration_error;
                	break;
                case 23: // NIVolume::RECONFIGURATION_ERROR_DATA_STATE
                	enumValue = State.reconfiguration_error;
                	break;
                case 24: // NIVolume::DECONFIGURATION_ERROR_DATA_STATE
                	enumValue = State.deconfiguration_error;
                	break;
                case 25: // NIVolume::TRANSPOSITION_ERROR_DATA_STATE
                	enumValue = State.transposition_error;
                	break;
                default:
                    break;
            }
        	return enumValue;
        }
    }
    
    /**
     * Access State.
     * Set by querying the storage image.
     */
	public enum AccessState
	{
		/**
		 * Online state.
		 */
		online,
		
		/**
		 * fenced state
		 */
		fenced;
		
        /**
         * get Access State enum
         * 
         * Always return Fenced unless niAccessState is Online
         * 
         * 
         * @param niAccessState NI defined volume access state value
         * 
         * @return the AccessState enum
         */
        public static AccessState getAccessStateEnum(int niAccessState)
        {
        	// Only 0 yields online; every other value, including unlisted ones, yields fenced.
        	AccessState enumValue = AccessState.fenced;
            switch (niAccessState) {
                case 0: // online
                    enumValue = AccessState.online;
                    break;
                case 4: // fenced
                    enumValue = AccessState.fenced;
                    break;
            }
        	return enumValue;
        }
	}

    /**
     * Copy Services State.  
     * 
     * Set by querying the storage image.
     */
	public enum CopyServicesState
	{
		/**
		 * normal state
		 */
		normal,
		/**
		 * expanding state 
		 * 
		 * comes from Copy Services NIVolume.getCopyServiceState
		 */
		expanding,
		;

        /**
         * get Copy Services State enum. 
         * 
         * @param niCopyServicesState NI defined copy services state value
         * 
         * @return the CopyServicesState enum
         */
        public static CopyServicesState getCopyServicesStateEnum(int niCopyServicesState)
        {
        	CopyServicesState enumValue;
            // Only 3 yields expanding; any other value counts as normal.
            switch (niCopyServicesState) {
                case 3: // expanding
                    enumValue = CopyServicesState.expanding;
                    break;
                default:
                    enumValue = CopyServicesState.normal;
                    break;
            }
            
        	return enumValue;
        }
	}
	
	/**
	 * Storage Allocation Method (SAM) of a volume
	 */
	public enum SAM
	{
		ese,
		tse,
		standard,
		unknown;
		
		/**
		 * 0, 1 and 2 map to standard, tse and ese; anything else gives unknown.
		 */
		public static SAM getSAMEnum(int niSAMValue)
		{
			SAM enumValue = SAM.unknown;
			if(niSAMValue == 2)
				enumValue = SAM.ese;
			else if(niSAMValue == 1)
				enumValue = SAM.tse;
			else if(niSAMValue == 0)
				enumValue = SAM.standard;
			return enumValue;
		}
		
		/**
		 * @return NI value for the SAM, -1 if there is none
		 */
		public static int getNIValue(SAM sam)
		{
			// getNIValue is the inverse of getSAMEnum for the three known methods; unknown gives
			// -1.
			int niValue = -1;
			if(sam == standard) niValue = 0;
			else if(sam == ese) niValue = 2;
			else if(sam == tse) niValue = 1;
			return niValue;
		}
	}
	
	/**
	 * Extent Allocation Method (EAM) of a volume
	 */
	public enum EAM
	{
		rotate_volumes,
		rotate_extents,
		managed_extents,
		not_applicable,
		unknown;
		
		/**
		 * 1, 2, 3 and 4 map to rotate_volumes, rotate_extents, not_applicable and managed_extents;
		 * anything else gives unknown.
		 */
		public static EAM getEAMEnum(int niEAMValue)
		{
			EAM enumValue = EAM.unknown;
			if(niEAMValue == 2)
				enumValue = EAM.rotate_extents;
			else if(niEAMValue == 1)
				enumValue = EAM.rotate_volumes;
			else if(niEAMValue == 4)
				enumValue = EAM.managed_extents;
			else if(niEAMValue == 3)
				enumValue = EAM.not_applicable;
			return enumValue;
		}
		
		/**
		 * @return NI value for the EAM, -1 for methods that cannot be requested
		 */
		public static int getNIValue(EAM eam)
		{
			// Only the two rotate methods map back; managed_extents, not_applicable and unknown
			// give -1, even though getEAMEnum can produce them.
			int niValue = -1;
			if(eam == rotate_extents) niValue = 2;
			else if(eam == rotate_volumes) niValue = 1;
			return niValue;
		}
	}
	

	@JSONSerializable
	private String name = null;	
	private int lssNumber;
	private int volumeNumber;

	/**
	 * Set only by updateVolume_BaseData; a volume built from address numbers keeps 0 until then.
	 */
	private int baseVolNumber;

	@JSONSerializable
	private State state = State.unknown;
	
	/**
     * Backup volume state; no_backup for a base volume.
     */
	@JSONSerializable
	private State backupState = State.no_backup;

	@JSONSerializable
	private int severity;

	@JSONSerializable
	private State configurationState = State.unknown;

    @JSONSerializable
	private AccessState accessState = AccessState.fenced;

    /**
     * operational state that reflects various copy services configuration on the volume.
     */
	@JSONSerializable
	private CopyServicesState copyServicesState = CopyServicesState.normal;

	@JSONSerializable
	private String volser = ""; 
	
	/**
	 * -1 until the first base-data update sets a pool number.
	 */
	private int poolNumber = -1;
	@JSONSerializable
	private String pool = null;

	
	private int targetPoolNumber = -1;

	/**
	 * set from NIVolume.isAlias()
	 */
	private boolean alias = false;
	
	@JSONSerializable
	private int aliases;
	
	@JSONSerializable
	private Constants.StorageType storageType = Constants.StorageType.unknown;
	
	
	/**
	 * Storage Allocation Method (SAM):
	 * 
	 * <ul>
	 * <li>standard - data is fully allocated at time of creation
	 * <li>tse - track-space-efficient - data is sparsely allocated
	 * <li>ese - extent-space-efficient - data is sparsely allocated
	 * </ul>
	 */
	@JSONSerializable
	private SAM sam = SAM.unknown;
	
	/**
	 * Extent Allocation Method (EAM):
	 * 
	 * <ul>
	 * <li>rotate_volumes - round robin, initially using allocations from the current extent pool
	 * <li>rotate_extents - striped across available extent pools
	 * <li>managed_extents - all extents allocated from a single extent pool
     * <li>not_applicable - not applicable; returned for a repository
	 * </ul>
	 */
	@JSONSerializable
	private EAM eam = EAM.unknown;
	
	
	@JSONSerializable
	private DataType dataType = DataType.unknown;
	
	@JSONSerializable
	private MTM mtm = MTM.unknown;
	
	private VolumeType volumeType;
	
	/**
     * Corresponds to the NIVolume.getCapacity() data.
     * 
     * This is capacity in blocks or cylinders
     * depending on open system or mainframe volume.
     * 
     * This is also known as "base capacity" and is the virtual size of the volume.
     */
	@JSONSerializable
    private long detailedCapacity;
	
	@JSONSerializable
    private String detailedCapacityText;	//capacity, displayed either in blocks or cylinders
    
	@JSONSerializable
    private long displayCapacity;	//same as detailedCapacity
    
	@JSONSerializable
    private String displayCapacityText; //capacity that matches the display basis of blocks/cylinders
   
    /**
     * Aggregate Allocated Capacity, in blocks or cylinders.
     * 
     * <b>Warning</b>: This value does NOT come from the NIVolume structure.
     * It is set by the extent summary query, the space efficient volume query
     * and allocation change events.
     * 
     * For SAM=standard volumes, getAllocatedCapacity() returns the detailed capacity instead.
     */
	@JSONSerializable
    private long allocatedCapacity = 0;
    
	@JSONSerializable
    private String allocatedCapacityText;
    
    /**
     * Migrating Capacity
     * 
     * This value gets set by the extent summary query and migration events.
     * defaults to 0.
     */
	@JSONSerializable
    private long migratingCapacity = 0;	// capacity being migrated to a new pool
    
    /**
     * Migrating percent. getMigratingPercent() computes the value from the capacities.
     */
	@JSONSerializable
    private int migratingPercent = 0;
    
    @JSONSerializable
    private VolumeType.BackupType backupType = VolumeType.BackupType.regular;
    
    /**
     * Backup Capacity.  
     * 
     * Maintained in updateVolume_BaseData() using the NIVolume.getCapacity() value
     * when there is a virtual backup volume that is represented as an NIVolume.
     */
    @JSONSerializable
    private long safeguardedCapacity;
    
    @JSONSerializable
    private String safeguardedCapacityText;
    
    /**
     * The extentpool number in which the backup is hosted 
     */
    @JSONSerializable
    private int safeguardedLocation = -1;
    
    /**
     * The extentpool nickname in which the backup is hosted
     */
    @JSONSerializable
    private String safeguardedLocationText;
	
	
    /**
     * Safeguard Secondary Volume fields
     */
    @JSONSerializable
    private boolean isSafeguarded;
    
    
    @JSONSerializable
    private boolean recovered;

	
	private Map<Integer, String> lunIdMap = null;
    @JSONSerializable
    private String lunId = "";

    @JSONSerializable
    private int hostMappings = 0;

	
    private int performanceGroupNumber = -1;

    private int resourceGroupNumber = -1;

	@JSONSerializable
	private String resourceGroupLabel = "";
	
	/**
	 * Boolean is set to true if the volume bean is used
	 * to represent a Host Volume via the Hosts Volume table.
	 */
	private boolean isHostVolumeBean = false;
	
	/**
	 * Host cluster id of the volume; defaults to the special id
	 * for unmapped volumes.
	 */
	@JSONSerializable
	private String hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES;
    
    private NIVolumeID niVolumeID;
    
    
    
    /**
     * Volume mapping state:  volume is standalone (not shared), mapped to host or cluster
     */
    public enum VolumeMapping
    {
    	/**
    	 * Volume is bound directly to a single HostPort.
    	 */
    	standalone,

    	/**
    	 * Volume is mapped to a single Host System, but bound to multiple HostPorts.
    	 */
    	host,

    	/**
    	 * Volume is mapped to multiple Host Systems.
    	 */
    	cluster
    }
    
    @JSONSerializable
    private VolumeMapping mapping = VolumeMapping.standalone;
    
    @JSONSerializable
    private boolean isIbmIVolume;
	
	 	
    /**
     * Constructor used when we only have volume address info to associate with the volume
     */
    public Volume(int volAddress, StorageImageContainer container)
    {
        super(container);
        // The address packs the LSS in the high byte and the volume in the low byte. Example:
        // 0x1A03 gives LSS 0x1A (26), volume 3 and volId "1A03". All fields other than the
        // identity keep their defaults, so state stays unknown and access stays fenced.
        lssNumber = volAddress >>> 8;
        volumeNumber = volAddress & 0xFF;
		volId = Volume.getVolumeAddressText(lssNumber, volumeNumber);
		lssId = LSS.getLSSAddressText2(lssNumber);
		// The container's core must be a StorageImage; the cast fails otherwise.
		guid = getGUIDText(((StorageImage) container.getCore()).getWwnn(), volId);
    }

    /**
     * Constructor used when we only have LSS and volume numbers to associate with the volume
     */
    public Volume(int inLssNumber, int inVolumeNumber, StorageImageContainer container)
    {
        // Same as the address constructor, with the two numbers given directly; no NIVolumeID is
        // cached, so getNiVolumeID returns null until setNiVolumeID is called.
        super(container);
        lssNumber = inLssNumber;
        volumeNumber = inVolumeNumber;
		volId = Volume.getVolumeAddressText(lssNumber, volumeNumber);
		lssId = LSS.getLSSAddressText2(lssNumber);
		guid = getGUIDText(((StorageImage) container.getCore()).getWwnn(), volId);
    }
    
    /**
     * Constructor used when creating an Volume object from the NI passed in volume
     * 
     * Requires container which has the volume as one of its children.
     * 
     * @param niVolume The NIVolume
     * @param container The storage image container
     * @param timeStamp Milliseconds since 1970 that the volume query executed
     * (or milliseconds since 1970 when this volume was created and/or updated)
     * 
     */
    public Volume(NIVolume niVolume, StorageImageContainer container, long timeStamp) {
        super(container);
        
        // create fields that will never be changed on update (such as for tables)
       
        niVolumeID = (NIVolumeID)(Object)niVolume.getID();
        // Identity fields are set here and not in updateVolume_BaseData, which never changes
        // lssNumber, volumeNumber, volId, lssId or guid.
        lssNumber = niVolumeID.getLSS().getLSSNumber();
        volumeNumber = niVolumeID.getVolNumber();
        volId = Volume.getVolumeAddressText(lssNumber, volumeNumber);
        lssId = LSS.getLSSAddressText2(lssNumber);
        guid = getGUIDText(((StorageImage) container.getCore()).getWwnn(), volId);
        // volumeType is set only at construction and by setVolumeType; base-data updates do not
        // refresh it.
        volumeType = VolumeType.getVolumeTypeEnum(niVolume.getVolumeType());

    	// update base data
        updateVolume_BaseData(niVolume, true, timeStamp, true);
        
        // Must follow the base-data update: that call builds the lunId map with initialPopulate
        // true, and this counts it. A backup volume skips the map, so it starts with 0 host
        // mappings.
        updateVolume_HostMappings();        
        // Must follow the base-data update because it reads dataType. A backup volume keeps
        // DataType.unknown and so gets false.
        isIbmIVolume = isIBMiVolume();
    }

    /**
     * Upper-cased "6", then characters 1..15 of the WWNN, then twelve zeros and the four-character
     * volume ID. The WWNN must have at least 16 characters or substring throws. Example: WWNN
     * "abcdef0123456789" and volId "1A03" give "6BCDEF0123456789000000000000" + "1A03", 32
     * characters in all.
     */
    private static String getGUIDText(String wwnn, String volId) {
     	return ("6" + wwnn.substring(1,16) + "000000000000" + volId).toUpperCase();
    }
    
    @Override
    protected DSReference constructReference()
    {
        return new VolumeReference(lssNumber, volumeNumber, (StorageImage)getContainer().getCore());
    }
    
    
    /**
     * get the Easy Tier data for a specific volume.
     */
    public NIBeaconETControlQueryResult getEasyTierControlData( )
    {
		StorageImageContainer sic;
		
		sic = getStorageImageContainer();
		ESSNIAdapter_Volume volumeAdapter = BaseLogic.getAdapter(sic).getVolume();
	    // Uses the ID cached from the last NIVolume, not getVolumeID(); a volume built from
	    // address numbers alone has none unless setNiVolumeID was called.
	    NIVolumeID  niVolumeID = getNiVolumeID();
	    Map<NIVolumeID, NIBeaconETControlQueryResult> resultMap = 
	    	volumeAdapter.queryEasyTierControl(sic, new NIVolumeID[] {niVolumeID});
	    // The adapter answers with a map keyed by volume ID; this is null when the map has no
	    // entry for this volume.
	    NIBeaconETControlQueryResult result = resultMap.get(niVolumeID);
	    return result;
    }
    
    
    /**
     * get the Easy Tier Volume Assignment Status for a specific volume
     */
    public NIBeaconStatusQueryResult getVolumeAssignStatus()
    {
		StorageImageContainer sic;

		sic = getStorageImageContainer();
		ESSNIAdapter_Volume volumeAdapter = BaseLogic.getAdapter(sic).getVolume();
	    NIVolumeID niVolumeID = getNiVolumeID();
	    Map<NIVolumeID, NIBeaconStatusQueryResult> resultMap = 
	    	volumeAdapter.queryVolumeAssignStatus(sic, new NIVolumeID[] {niVolumeID});
	    // Same single-volume query pattern as getEasyTierControlData; null when the map has no
	    // entry for this volume.
	    NIBeaconStatusQueryResult result = resultMap.get(niVolumeID);
	    return result;
    }
    
    /**
     * gets used capacity for any volume or CDP
     * 
     * get the number of real (allocated) extents of the volume, along with number of extents being migrated, and the 
     * collection of the extent pools the volume is being migrated from.
     */
    public NIExtentSummaryResult getUsedVolumeCapacity()
    {
		StorageImageContainer sic;

		sic = getStorageImageContainer();
		ESSNIAdapter_Volume volumeAdapter = BaseLogic.getAdapter(sic).getVolume();
	    NIVolumeID  niVolumeID = getNiVolumeID();
	    Map<NIVolumeID, NIExtentSummaryResult> resultMap = 
	    	volumeAdapter.queryVolumeUsedCapacity(sic, new NIVolumeID[] {niVolumeID});
	    // Same single-volume query pattern; the result is returned raw and is not written into
	    // this volume's capacity fields.
	    NIExtentSummaryResult result = resultMap.get(niVolumeID);
	    return result;
    }
    
    /**
     * Updates this Volume's attributes.
     * 
     * If updated value at timestamp is older than what the object was constructed with, then the call is ignored.
     * 
     * @param niVolume The NIVolume
     * @param newVolume True if this volume object is being constructed.  False if being updated with latest query info
     * @param timeStamp Milliseconds since 1970 that the volume query executed
     * @param initialPopulate indicates whether we are initially populating the cache with data: true if yes; false otherwise
     * @return True if volume attributes were modified, false otherwise
     */
    public boolean updateVolume_BaseData(NIVolume niVolume, boolean newVolume, long timeStamp, boolean initialPopulate)
    {
		final String method = "updateVolume_BaseData";
		log.logEntry(CLASSNAME, method);
		
		// Only updates are checked against the cached timestamp. A new volume always takes the
		// data. An update with an equal timestamp is applied; only a strictly older one is
		// dropped, and it leaves every field as it was.
		if (!newVolume && timeStamp < getNiResource_timeStamp()) {
			log.logCacheDebug(CLASSNAME, method, "Discarding NIVolume " + getId() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
			return false;
		}

		// The timestamp is stored before any field is compared, so a later call with an older
		// timestamp is discarded even if this call changes nothing.
		setNIResource_timeStamp(timeStamp);

		StringBuilder updateLog = new StringBuilder();	// String of changed attributes
		boolean attributesModified = false;
		
		niVolumeID = (NIVolumeID)(Object)niVolume.getID();
		
		// A backup volume takes a separate path that only touches the backup fields and the state.
		// Its NIVolume capacity goes to safeguardedCapacity, never to detailedCapacity. Alias,
		// pool, types, SAM, EAM, MTM, groups and severity keep their last values.
		if (niVolume.getBackupType() == NIVolumeBackupType.BACKUP) {
		    
		    // Unlike the regular path, this branch compares even when newVolume is true, so
		    // building a backup volume can return true.
		    if(backupType != VolumeType.BackupType.backup){
	            updateLog.append("backupType=" + VolumeType.BackupType.backup + ",");
	            attributesModified = true;
	        }
		    
		   /*
		    * Safeguard secondary volume specific backup location data:
		    */
           int newBackupLocation = -1;
                       
           // A backup with no extent pool reports location -1, the same value deleteVolume_Backup
           // restores.
           if(niVolume.getExtentPool() != null){
               newBackupLocation = niVolume.getExtentPool().getExtentPoolNumber();
           }
           
           if(newBackupLocation != safeguardedLocation){
               updateLog.append("safeguardedLocation=" + newBackupLocation + ",");
               attributesModified = true;
           }
		   
           /*
            * Safeguard secondary volume specific capacity data:
            */
           
            long newBackupCapacity = niVolume.getCapacity();
            
            if(newBackupCapacity != safeguardedCapacity){
                updateLog.append("safeguardedCapacity=" + newBackupCapacity + ",");
                attributesModified = true;
            }
            
           /*
            * Copy Services Data
            */
            CopyServicesState newCopyServicesState = CopyServicesState.getCopyServicesStateEnum(niVolume.getCopyServiceState());
            // The copy services state is only refreshed on this path. Regular volumes keep
            // whatever value they already held.
            if(newCopyServicesState != copyServicesState){
                updateLog.append("copyServicesState=" + newCopyServicesState + ",");
                attributesModified = true;
            }
            
           /*
            * State properties.
            */
            
            State newState = State.getStateEnum(niVolume.getDataState(), niVolume.getConfigState(), niVolume.getCopyServiceState());
            
            // The new state is compared with backupState only. The main state is then overwritten
            // with the same value, so for a backup volume state and backupState always agree after
            // this call.
            if(newState != backupState){
		        updateLog.append("backupState=" + newState + ",");
		        updateLog.append("newState=" + newState + ",");
		        attributesModified = true;
	        }
	        
            // Set properties changed during this update:
		        
	        backupType = VolumeType.BackupType.backup;
	        
	        backupState = newState;
	        state = newState;
            
            copyServicesState = newCopyServicesState;
            safeguardedLocation = newBackupLocation;
            safeguardedCapacity = newBackupCapacity;
		}
		else {
		
			boolean newAlias = niVolume.isAlias();
			
			// For a non-alias the base number is its own volume number. For an alias it is the
			// original base volume's number, or -1 when NI gives no base ID; getIDString leaves
			// out a base of -1.
			int newBaseVolNumber = -1;
			if (!niVolume.isAlias()) {
				newBaseVolNumber = niVolumeID.getVolNumber();
			}
			else {
				if (niVolume.getOriginalBaseVolumeID() != null) {
					newBaseVolNumber = niVolume.getOriginalBaseVolumeID().getVolNumber();
				}
			}
						
			int newPoolNumber = -1;
			// -1 marks a volume with no extent pool. getPoolId then gives "-1", and getPool and
			// getNode treat it as a pool that is not cached.
			if(niVolume.getExtentPool() != null) newPoolNumber = niVolume.getExtentPool().getExtentPoolNumber();
			
			String newNickname = niVolume.getUserName();
			
			// Copy services state is passed as 0, so a regular volume never gets sfg_expanding
			// here; only the backup path can produce it.
			State newState = State.getStateEnum(niVolume.getDataState(), niVolume.getConfigState(), 0);
			
			// Severity is derived from the state alone and is not compared below. A state in
			// neither the errors nor the warnings set is green, including configuring, migrating
			// and every state the mapping does not produce.
			int newSeverity;	// for warning just turn icon or bkgnd yellow
	        if (State.errors.contains(newState)) newSeverity = Constants.StateSeverity.red_error.ordinal();	
	        else if (State.warnings.contains(newState)) newSeverity = Constants.StateSeverity.yellow_warning.ordinal();
	        else newSeverity = Constants.StateSeverity.green_check.ordinal();	
	        
	        State newConfigurationState = State.getConfigurationStateEnum(niVolume.getConfigState());
	
			AccessState newAccessState = AccessState.getAccessStateEnum(niVolume.getAccessState());
			
			Constants.StorageType newStorageType = Constants.StorageType.getStorageTypeEnum(niVolume.getVolumeType());
			
			DataType newDataType = DataType.getDataTypeEnum(niVolume.getDataType());

			SAM newSAM = SAM.getSAMEnum(niVolume.getStorageAllocationMethod());
	
			EAM newEAM = EAM.getEAMEnum(niVolume.getExtentAllocationMethod());
	
			MTM newMTM = MTM.getMTMEnum(niVolume.getMTM());
	
			// The base capacity is in blocks or cylinders according to the storage type, and stays
			// the virtual size even for thin-provisioned volumes.
			long newDetailedCapacity = niVolume.getCapacity();	
			
			// actual block capacity for volume, even if thin-provisioned
			
			int newResourceGroupNumber = niVolume.getResourceGroup().getResourceGroupNumber();
			
			int newPerformanceGroupNumber = niVolume.getPerformanceGroup().getPerformanceGroupNumber();
			
			// Now make comparisons with existing values, if update is more recent than what is cached	
			if (!newVolume) {
				// Comparisons run only on updates, so for a regular volume the constructor's call
				// always returns false and logs the volume as new.
				if(newAlias != alias) {
					updateLog.append("alias=" + newAlias + ",");
					attributesModified = true;
				}
				
				if(newBaseVolNumber != baseVolNumber) {
					updateLog.append("baseVolNumber=" + newBaseVolNumber + ",");
					attributesModified = true;
				}
				
				// Null-safe string compare: a change is logged when exactly one side is null or
				// the texts differ; two nulls count as equal.
				if( (newNickname != null || nickname != null) && (newNickname == null || !newNickname.equals(nickname)) )	{
					updateLog.append("nickname=" + newNickname + ",");
					attributesModified = true;
				}
				if(newPoolNumber != poolNumber) {
					updateLog.append("poolNumber=" + newPoolNumber + ",");
					attributesModified = true;
				}
				
				if(newState != state) {
					updateLog.append("state=" + newState + ",");
					attributesModified = true;
				}
				
				if(newConfigurationState != configurationState) {
					updateLog.append("configurationState=" + newConfigurationState + ",");
					attributesModified = true;
				}
				
				if(newAccessState != accessState) {
					updateLog.append("accessState=" + newAccessState + ",");
					attributesModified = true;
				}			
				
				if(newStorageType != storageType) {
					updateLog.append("storageType=" + newStorageType + ",");
					attributesModified = true;
				}
				
				if(newDataType != dataType) {
					updateLog.append("dataType=" + newDataType + ",");
					attributesModified = true;
				}
				
				if(newSAM != sam) {
					updateLog.append("SAM=" + newSAM + ",");
					attributesModified = true;
				}
				
				if(newEAM != eam) {
					updateLog.append("EAM=" + newEAM + ",");
					attributesModified = true;
				}
				
				if(newMTM != mtm) {
					updateLog.append("MTM=" + newMTM + ",");
					attributesModified = true;
				}
				
				if(newDetailedCapacity != detailedCapacity) {
					updateLog.append("detailedCapacity=" + newDetailedCapacity + ",");
					attributesModified = true;
				}	
				
				if(newResourceGroupNumber != resourceGroupNumber) {
					updateLog.append("resourceGroupNumber=" + newResourceGroupNumber + ",");
					attributesModified = true;
				}	
				
				if(newPerformanceGroupNumber != performanceGroupNumber) {
					updateLog.append("performanceGroupNumber=" + newPerformanceGroupNumber + ",");
					attributesModified = true;
				}
			}
			
			// Set properties changed during this update
			
			alias = newAlias;
			// All fields are assigned even when nothing changed, so the cache always reflects the
			// latest accepted NIVolume.
			baseVolNumber = newBaseVolNumber;
			nickname = newNickname;
			poolNumber = newPoolNumber;
			state = newState;
			severity = newSeverity;
			configurationState = newConfigurationState;
			accessState = newAccessState;
			storageType = newStorageType;
			dataType = newDataType;
			sam = newSAM;
			eam = newEAM;
			mtm = newMTM;
			detailedCapacity = newDetailedCapacity;
			resourceGroupNumber = newResourceGroupNumber;
			performanceGroupNumber = newPerformanceGroupNumber;
			
			// The lunId map is rebuilt only on initial population. Later base-data updates keep
			// the existing map, so host attachments must be refreshed through setLunIdMap by the
			// caller.
			if(initialPopulate) {
			    setLunIdMap();
			}
		}
		
		if (newVolume) {
			log.logCache(CLASSNAME, method, "New Volume:" + toString());
		} else if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated Volume " + volId + ":" + updateLog.toString());
		} else {
			log.logCache(CLASSNAME, method, "Attribites not updated for volume " + volId);
		}
				
		log.logExit(CLASSNAME, method);
		return attributesModified;
	}
	
	// Resets the safeguarded-backup data in this volume to default values.
	
	public boolean deleteVolume_Backup(){
	    //Return Safeguarded Backup Volume properties to default values:
	    
	    safeguardedCapacity = 0;
	    safeguardedLocation = -1;
	    isSafeguarded = false;
	    recovered = false;
	    backupState = State.no_backup;
	    backupType = VolumeType.BackupType.regular;
	    state = State.normal;
	    
	    return true;
	}
	
	/**
	 * Updates this Volume's Extent Summary attributes with passed-in data.
	 * 
	 * @param result the extent summary query result
	 * @param isMiB true if the capacities in the result are in MiB
	 * @param initialPopulate indicates whether we are initially populating the cache with data: true if yes; false otherwise
	 * @return True if volume attributes were modified, false otherwise
	 */
	public boolean updateVolume_ExtentSummary(NIExtentSummaryResult result, boolean isMiB, long timeStamp, boolean initialPopulate)
	{
		final String method = "updateVolume_ExtentSummary";
		log.logEntry(CLASSNAME, method);
		
		boolean attributesModified = false;	
			
		long newMigratingCapacity;
		long newAllocatedCapacity;
		
		// if in mibs, then convert from mibs, else compute it from extent count
		if(isMiB){
			// For CKD volumes the MiB-path capacities are stored exactly as the result gives them,
			// with no conversion; only fixed-block volumes go through CapacityUtils.
			if(isCKD()) {
				newMigratingCapacity = result.getCapacityMigrating();
				newAllocatedCapacity = result.getRealCapacity();				
			} else {
				newMigratingCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
						result.getCapacityMigrating(), getStorageType(), isMiB);
				newAllocatedCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
						result.getRealCapacity(), getStorageType(), isMiB);
			}
		} else {
			if(isCKD()) {
				// extent is 1113 cylinders
				newMigratingCapacity = (result.getNumExtentsMigrating() * 1113L);
				// The L suffix makes each product a long, so large extent counts cannot overflow
				// int. Example: 3 CKD extents give 3 × 1113 = 3339 cylinders.
				newAllocatedCapacity = (result.getNumRealExtents() * 1113L);
			} else {
				// extent is 2 * 1024 * 1024 blocks
				newMigratingCapacity = (result.getNumExtentsMigrating() * 2097152L);
				// 2097152 blocks × 512 bytes is exactly 1 GiB. Example: 3 extents give 6291456
				// blocks.
				newAllocatedCapacity = (result.getNumRealExtents() * 2097152L);
			}
		}
				
		// The pools being migrated from are collected but not stored on the volume. A null array
		// is treated as empty.
		NIExtentPoolID[] poolIdArray = result.getExtentPoolsMigratingFrom();		
		int poolLength = poolIdArray == null ? 0 : poolIdArray.length;		
		int[] newPoolsMigratingFrom = new int[poolLength];
		
		for (int j = 0; j < poolLength; j++) {
			newPoolsMigratingFrom[j] = poolIdArray[j].getExtentPoolNumber();
		}	

		// During initial population no change is reported and this returns false, but the new
		// capacities are still stored.
		if (!initialPopulate) {
			
			if (newMigratingCapacity != migratingCapacity) {
				log.logCache(CLASSNAME, method, "Updated Volume " + getVolId() + ": migratingCapacity=" + newMigratingCapacity + " (extent summary query)");
				attributesModified = true;
			}
			
			if (newAllocatedCapacity != allocatedCapacity) {
				log.logCache(CLASSNAME, method, "Updated Volume " + getVolId() + ": allocatedCapacity=" + newAllocatedCapacity + " (extent summary query)");
				attributesModified = true;
			}
		}
		
		//Set the volume's attributes set during this particular Migrating and/or Extent Summary query:
		

		migratingCapacity = newMigratingCapacity;
		allocatedCapacity = newAllocatedCapacity;
		
		log.logExit(CLASSNAME, method);
		return attributesModified;	
	}
	
	
	/**
	 * Sets allocatedCapacity for a space-efficient volume from the space it took from the extent
	 * pool repository. Returns true only outside initial population and only when the value
	 * changed. timeStamp is not checked.
	 */
	public boolean updateVolume_SpaceEfficient(NIQuerySpaceEfficientVolumeResult niResult, boolean isMiB, long timeStamp, boolean initialPopulate){
	    final String method = "updateVolume_SpaceEfficient";
        log.logEntry(CLASSNAME, method);
        
        boolean attributesModified = false;
        
        long newAllocatedCapacity = 0;
        // When NI reports the allocation as not available, allocated capacity is reset to 0, and
        // on a non-initial update that counts as a change.
        if(!niResult.isSpaceAllocNotAvailable()){
        
            newAllocatedCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
                    niResult.getSpaceAllocatedFromExtentPoolRepository(), getStorageType(), isMiB);
        }
        
        if(!initialPopulate){
            /*
             * Log changes to allocated capacity data versus previously collected
             */
        
            if (newAllocatedCapacity != allocatedCapacity) {
                log.logCache(CLASSNAME, method, "Updated Volume " + getVolId() + ": allocatedCapacity=" + newAllocatedCapacity + " (TSE volume query)");
                attributesModified = true;
            }
                      
        }
        
        allocatedCapacity = newAllocatedCapacity;
        
        log.logExit(CLASSNAME, method);
        return attributesModified;    
    
	}
    
	/**
	 * Updates this Volume's VOLSER
	 * 
	 * @param newVOLSER the new VOLSER
	 * @param initialPopulate indicates whether we are initially populating the cache with data: true if yes; false otherwise
	 * @return True if the VOLSER changed outside of the initial population, false otherwise
	 */
	public boolean updateVolume_VOLSER(String newVOLSER, long timeStamp, boolean initialPopulate)
	{
		boolean attributesModified = false;	

		if (!initialPopulate) {
			if ( (newVOLSER != null || volser != null) && (newVOLSER == null || !newVOLSER.equals(volser)) )	{
				log.logCache(CLASSNAME, "updateVolume_VOLSER", "Updated Volume " + getVolId() + ": VOLSER=" + newVOLSER);
				attributesModified = true;
			}
		}

		// Assigned even during initial population, and a null VOLSER replaces the old one; only
		// the return value depends on initialPopulate.
		volser = newVOLSER;
		
		return attributesModified;
	}
	
	/**
	 * updates the volume's allocatedCapacity attribute when the allocation of an ESE volume has changed
	 * 
	 * @param niEvent the ESE volume allocation changed NISystemEvent
	 * @param extentSize the extent size
	 * @param receivedTimeStamp
	 * @return True if the allocated capacity changed, false otherwise
	 */
	public boolean updateVolume_ESEVolumeChangedAllocatedCapacity(NISystemEvent niEvent, int extentSize, long receivedTimeStamp)
	{
		boolean attributesModified = false;	

		// Event handlers apply their values without comparing receivedTimeStamp to the cached
		// timestamp, unlike updateVolume_BaseData.
		Long allocCap = (Long) (niEvent.getParameter(3));	// NI_SN_ALLOCATED_BLOCKS_X53 64 bit value 
		long newAllocatedCapacity;
		
		// Falls back to parameter 2, a GiB value, when parameter 3 is absent; the two parameters
		// need different conversions.
		if (allocCap == null) {
			
			// may be null -- use NI_SN_ALLOC_CAP_IN_GIB value 
			allocCap = (Long) (niEvent.getParameter(2));	//NI_SN_ALLOC_CAP_IN_GIB value 
			newAllocatedCapacity = CapacityUtils.convertGiBToBlocksOrCylinders(allocCap, getStorageType());
		} else {
			
			// info is in MiBs, so convert correspondingly
			newAllocatedCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
					allocCap, getStorageType(), true);
		}

		if(newAllocatedCapacity != allocatedCapacity){
			log.logCache(CLASSNAME, "updateVolume_ESEVolumeChangedAllocatedCapacity", "Updated Volume " + getVolId() + ": allocatedCapacity=" + newAllocatedCapacity);
			allocatedCapacity = newAllocatedCapacity;
			attributesModified = true;
		}
		
		return attributesModified;
	}
	
	
	/**
	 * Updates the volume's allocated capacity when a TSE volume's allocated data 
	 * changes
	 * 
	 * @param niEvent the TSE volume changed NISystemEvent
	 * @param receivedTimeStamp
	 * @return True if the allocated capacity changed, false otherwise
	 */
	public boolean updateVolume_TSEVolumeChangedAllocatedCapacity(NISystemEvent niEvent, long receivedTimeStamp)
	{ 
		boolean attributesModified = false;
		
		Integer allocCap = (Integer) (niEvent.getParameter(2));	// Parameter index 2 contains the allocated TSE capacity
		Boolean isMiB = (Boolean) (niEvent.getParameter(3));	// Parameter index 3 specifies whether above value is MiB or not
		// A missing unit flag is treated as "not MiB".
		if(isMiB == null) isMiB = false;
		
		long newAllocatedCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
				allocCap.longValue(), getStorageType(), isMiB);

		if(newAllocatedCapacity != allocatedCapacity){
			log.logCache(CLASSNAME, "updateVolume_TSEVolumeChangedAllocatedCapacity", "Updated Volume " + getVolId() + ": allocatedCapacity=" + newAllocatedCapacity);
			allocatedCapacity = newAllocatedCapacity;
			attributesModified = true;
		}
		
		return attributesModified;
	}
	
	/**
	 * Updates the volume's migrating capacity when a volume is in a 'migrating' state and its
	 * capacity being migrated changes.
	 * 
	 * @param niEvent the volume migration update NISystemEvent
	 * @param receivedTimeStamp
	 * @return True if the migrating capacity changed, false otherwise
	 */
	public boolean updateVolume_VolumeMigrationUpdate(NISystemEvent niEvent, long receivedTimeStamp)
	{
		boolean attributesModified = false;
		
		Long migrCapLong = (Long) (niEvent.getParameter(3));	// NI_SN_MIGRATION_CAPACITY_X53 (in MiBs)
		// use the GiB value if NI_SN_MIGRATION_CAPACITY_X53 not supported
		long newMigratingCapacity;

		// Parameter 3 is a Long in MiB; when it is absent, parameter 2 is an Integer in GiB. The
		// casts depend on those types.
		if (migrCapLong == null) {
			
			// Now get GiBs
			Integer migrCap = (Integer) (niEvent.getParameter(2));	// NI_SN_MIGRATED_CAPACITY in GiBs
			newMigratingCapacity = CapacityUtils.convertGiBToBlocksOrCylinders(migrCap.intValue(), getStorageType());
		} else {
			
			// convert MiBs correspondingly 
			newMigratingCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(
					migrCapLong, getStorageType(), true);
		}

		if(newMigratingCapacity != migratingCapacity){
			log.logCache(CLASSNAME, "updateVolume_VolumeMigrationUpdate", "Updated Volume " + getVolId() + ": migratingCapacity=" + newMigratingCapacity);
			migratingCapacity = newMigratingCapacity;
			attributesModified = true;
		}
		
		return attributesModified;
	}
	
	/**
	 * Updates the volume's migrating capacity when a TSE_VOL_FINISHED_CAPACITY_MIGRATION event is received
	 * 
	 * @param niEvent the finished migration NISystemEvent
	 * @param receivedTimeStamp
	 * @return True if the migrating capacity changed, false otherwise
	 */
	public boolean updateVolume_VolumeFinishedCapacityMigration(NISystemEvent niEvent, long receivedTimeStamp)
	{
		boolean attributesModified = false;
		
		// A finished migration sets migrating capacity to the converted value of zero, which also
		// makes getMigratingPercent return 0.
		long newMigratingCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(0L, getStorageType(), true);

		if(newMigratingCapacity != migratingCapacity){
			log.logCache(CLASSNAME, "updateVolume_VolumeFinishedCapacityMigration", "Finished migration, Volume " + getVolId() + ": finishedMigratingCapacity=" + newMigratingCapacity + " currentMigratingCapacity=" + migratingCapacity);
			migratingCapacity = newMigratingCapacity;
			attributesModified = true;
		}	
		
		return attributesModified;
	}
	
	/**
	 * Updates a volume's VOLSER when this value is set by the control unit
	 */
	public boolean updateVolume_VolumeVOLSERset(NISystemEvent niEvent, long receivedTimeStamp)
	{
		boolean attributesModified = false;
		
		String newVOLSER = (String) (niEvent.getParameter(1));	// CKD VOLSER
		
		
		// Unlike updateVolume_VOLSER, the field is only assigned when the value actually changes,
		// and there is no initial-population mode.
		if ( (newVOLSER != null || volser != null) && (newVOLSER == null || !newVOLSER.equals(volser)) )	{
			log.logCache(CLASSNAME, "updateVolume_VolumeVOLSERset", "Updated Volume " + getId() + ": VOLSER=" + newVOLSER);
			volser = newVOLSER;
			attributesModified = true;
		}
		
		return attributesModified;
	}
	
	/**
	 * Updates this volume's hostMappings attribute from the size of the lunId map.
	 * @return True if the host mappings changed, false otherwise
	 */
	public boolean updateVolume_HostMappings()
	{
		boolean attributesModified = false;
		
		// A null map counts as zero host mappings; setLunIdMap leaves the map null when no host
		// systems are attached.
		int newHostMappings = (lunIdMap != null ? lunIdMap.size() : 0);
		
		if (newHostMappings != hostMappings) {
			attributesModified = true;
			hostMappings = newHostMappings;
			log.logCache(CLASSNAME, "updateVolume_HostMappings", "Updated Volume " + volId + ":hostMappings=" + hostMappings);
		}
		
		return attributesModified;
	}
	
	public String getId()
	{
		// A host-volume bean gets the host identifier appended so one volume can appear once per
		// host. Example: "1A03_5".
		if(!isHostVolumeBean){
			return volId; 
		}
		
		return (volId + "_" + getHostId());				
	}
	
	public static int getVolumeIdFromId(String id){
		
		// Parses the part before the first underscore as hex. Example: "1A03_5" gives 0x1A03 =
		// 6659. An ID with no underscore still parses.
		String[] tokens = id.split("_");
		return Integer.valueOf(tokens[0], 16);
		
	}
	
	public static int getHostIdentifierFromId(String id){
						
		String[] tokens = id.split("_");
		
		int hostId = -4;
		// -4 is returned when there is no second token or it is not a decimal integer. Example:
		// "1A03" gives -4 and "1A03_5" gives 5.
		try{
			hostId = Integer.valueOf(tokens[1]);
		} catch(Exception e) {}
		
		return hostId;
	}
	
	/**
	 * Gets the volume address in hex
	 * 
	 * @return String volume address in hex.
	 */
	public String getVolId() { return volId; }
	
	public String getGuid() { return guid; }
	
	public String getLssId() { return lssId; }
	
	public String getPoolId() { return Integer.toString(getPoolNumber()); }
	
	public String getHostId() { return Integer.toString(hostIdentifier); }

	public int getHostIdentifier() { return hostIdentifier; }

	public void setHostIdentifier(int hostIdentifier) { this.hostIdentifier = hostIdentifier; }

	/**
	 * Get the lss number of this volume
	 * <p>
	 * This is the same as getLssNumber.
	 * @return int lss number of this volume.
	 */
	public int getLSSNumber() { return lssNumber; }
	
	/**
	 * Get the lss number of this volume
	 * <p>
	 * This is the same as getLSSNumber.
	 * @return int lss number of this volume.
	 */
	public int getLssNumber() { return lssNumber; }
	
	public int getVolumeNumber() { return volumeNumber; }
	
	public int getVolumeAddress() { return getVolumeAddress(lssNumber, volumeNumber); }
	/**
	 * Inverse of the >>> 8 and & 0xFF split. Example: LSS 0x1A and volume 3 give 26 × 256 + 3 =
	 * 6659 (0x1A03).
	 */
	public static int getVolumeAddress(int lssNumber, int volumeNumber) { return lssNumber * 256 + volumeNumber; }
	
	/**
	 * Gets the volume address in hex
	 * <p>
	 * Same as getVolId()
	 * 
	 * @return String volume address in hex.
	 */
	public String getVolumeId() { return volId; }
	
	/**
	 * Gets the base volume number
	 * <p>
	 * If this volume is an alias, then the base volume number will be the volume 
	 * number of the base volume
	 * <p>
	 * Same as getBaseVolNumber()
	 * @return int base volume number
	 */
	public int getBaseVolumeNumber() { return baseVolNumber; }
	/**
	 * Gets the base volume number
	 * <p>
	 * If this volume is an alias, then the base volume number will be the volume 
	 * number of the base volume
	 * <p>
	 * Same as getBaseVolumeNumber()
	 * @return int base volume number
	 */
	public int getBaseVolNumber() { return baseVolNumber; }
	
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	
	/**
	 * String concatenation turns a null nickname into the text "null" in the display name.
	 */
	public String getName() { return createGUIDisplayName(lssNumber, volumeNumber, nickname); }
	
	public int getPoolNumber() { return poolNumber; }
	public void setPoolNumber(int poolNumber) { this.poolNumber = poolNumber; }
	
	/**
	 * Returns the pool's nickname when the pool is cached in the container, otherwise the pool
	 * number as text; a volume without a pool gives "-1" unless a pool -1 exists.
	 */
	public String getPool() 
	{ 
		StorageImageContainer imageContainer = getStorageImageContainer();

		String poolName = Integer.toString(getPoolNumber());

		ExtentPool pool = imageContainer.getExtentPool(getPoolNumber());
		
		if(pool != null) poolName = pool.getNickname();

		return poolName;
	}
	
	public String getSafeguardedLocationText() 
	{ 
		StorageImageContainer imageContainer = getStorageImageContainer();

		String poolName = Integer.toString(getSafeguardedLocation());

		ExtentPool pool = imageContainer.getExtentPool(getSafeguardedLocation());
		
		if(pool != null) poolName = pool.getNickname();
		
		// Only the fallback text for "no location" is blanked; a cached pool whose nickname is
		// "-1" is blanked too.
		poolName = poolName.equals("-1") ? "" : poolName;

		return poolName;
	}
	
	/**
	 * @return the State of the volume
	 * 
	 */
	public State getState() { return state; }
	public void setState(State state) { this.state = state; }
	
	/**
     * get the severity of the volume
     * 
     * @return the severity ordinal 
     */
	public int getSeverity() { return severity; }
	
	/**
	 * Get State string, for display In table, tree, properties, etc.
	 * returns readable state text string. 
	 * 
	 * For migrating, migrating paused, migrating error
	 * use existing text resource
	 * but add percentage, shown in parentheses
	 * 
	 * @return String the text corresponding to the state
	 */
	public String getStateText()
	{
		State state = getState();
		try {
			String stateText = GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.state." + state);
			// Only the three migrating states get the percentage added. Any exception from the
			// bundle lookup falls back to the enum name without a percentage.
			if (state == State.migrating || state == State.migrating_paused || state == State.migrating_error) {
				String percent = Integer.toString(getMigratingPercent()) + 
					GemBundles.getStringWithDefault(GemBundles.Global, "global.percentMark");
				stateText = stateText + GemBundles.getStringWithDefault(GemBundles.Global, "global.braces", new Object[]{percent});
			}
			return stateText;
		} catch (Exception e) {
			return state.toString();
		}
	}
	
	public State getConfigurationState() { return configurationState; }
	public void setConfigurationState(State configurationState) { this.configurationState = configurationState; }
	
	public AccessState getAccessState() { return accessState; }
	public void setAccessState(AccessState accessState) { this.accessState = accessState; }	
	
	public String getVOLSER() { return volser; }
	
	/**
	 * Gets the volume serial
	 * <p>
	 * Same as getVOLSER()
	 * @return String volume serial
	 */
	public String getVolser() { return volser; }
	public void setVolser(String volser) { this.volser = volser; }
	
	public boolean isAlias() { return alias; }
	public void setAlias(boolean alias) { this.alias = alias; }
	
	public int getAliases() { 
		int aliases = 0;
		
		// Counted live from the container on each call and not taken from the aliases field;
		// non-CKD volumes always report 0.
		if(storageType == Constants.StorageType.ckd){
		
			StorageImageContainer sic = getStorageImageContainer();		
			aliases = sic.getNumberOfAliasVolumes(lssNumber, volumeNumber);
		}
		
		return aliases;
	}
	
	public void setHostMappings(int hostMappings) { this.hostMappings = hostMappings; }
	
	public int getHostMappings() { return hostMappings; }

	public String getHostMappingsText() { 
		int hostMappings = getHostMappings();
		// Zero mappings show localized text instead of "0".
		if (hostMappings == 0) {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.hostMappings.noHostMappings");
		} else {
			return String.valueOf(hostMappings);
		}
	}
	
	
	public DataType getDataType() { return dataType; }
	/**
	 * Gets the display text for the volume datatype
	 * @return String datatype text
	 */	
	public String getDataTypeText() { 
		try {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.datatype." + getDataType());
		} catch (Exception e) {
			return getDataType().toString();
		}
	}
	
	public void setDataType(DataType dataType) { this.dataType = dataType; }
	
	public VolumeType getVolumeType() { return volumeType; }
	
	public void setVolumeType(VolumeType volumeType) { this.volumeType = volumeType; }
	
	
	/**
	 * Gets the capacity text for display in GUI tables, forms.
	 * 
	 * This text is the volume's capacity in formatted GiB to 1 decimal place, 
	 * and uses capacity unit in blocks or cylinders, depending on the volume open system/mainframe capacity unit.
	 * 
	 * Use detailedCapacity as inputs to capacity formatting.
	 */
	public String getDisplayCapacityText()
	{
		// The field is overwritten on every call, so it only matches detailedCapacity after this
		// getter has run.
		displayCapacityText = CapacityUtils.getGiBMod1CapacityText(storageType, detailedCapacity);

		return displayCapacityText;
	}
	
	public MTM getMTM() { return mtm; }
	/**
	 * Gets the display text for the volume machine type
	 * @return String mtm text
	 */
	public String getMTMText() { 
		try {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.mtm." + getMTM());
		} catch (Exception e) {
			return getMTM().toString();
		}
	}
	
	public MTM getMtm() { return mtm; }
	public void setMtm(MTM mtm) { this.mtm = mtm; }
	
	public SAM getStorageAllocationMethod() { return sam; }
	public void setStorageAllocationMethod(SAM storageAllocationMethod) { this.sam = storageAllocationMethod; }
	
	public SAM getSam() { return sam; }
	/**
	 * Gets the display text for the volume storage allocation method
	 * @return String sam text
	 */
	public String getSamText() { 
		try {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.sam." + getSam());
		} catch (Exception e) {
			return getSam().toString();
		}
	}
	public void setSam(SAM sam) { this.sam = sam; }
	
	public boolean isTrackSpaceEfficient() { return (sam == SAM.tse? true : false); }
	public boolean isExtentSpaceEfficient() { return (sam == SAM.ese? true : false); }
	public boolean isStandardVolume() { return (sam == SAM.standard? true : false); }
	public boolean isVirtualVolume() { return (sam == SAM.tse || sam == SAM.ese? true : false); }
	
	/**
	 * True only for the four 520-byte block data types; the constructor caches the result in
	 * isIbmIVolume.
	 */
	public boolean isIBMiVolume() {
        boolean boolIBMiDataType = (
                dataType == Volume.DataType.block_520 ||
                dataType == Volume.DataType.block_520_protected ||
                dataType == Volume.DataType.block_520_var ||
                dataType == Volume.DataType.block_520_protected_var
                );      
	    return boolIBMiDataType;
	}
	
	public EAM getExtentAllocationMethod() { return eam; }
	public void setExtentAllocationMethod(EAM extentAllocationMethod) { this.eam = extentAllocationMethod; }
	
	public EAM getEam() { return eam; }
	/**
	 * Gets the display text for the volume extent allocation method
	 * @return String eam text
	 */
	public String getEamText() { 
		try {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.eam." + getEam());
		} catch (Exception e) {
			return getEam().toString();
		}
	}
	public void setEam(EAM eam) { this.eam = eam; }
	
	public Constants.StorageType getStorageType() { return storageType; }
    /**
     * @return the display text for the volume's storage type
     */
	public String getStorageTypeText() { 
		try {
			return GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.storagetype." + getStorageType());
		} catch (Exception e) {
			return getStorageType().toString();
		}
	}
	public void setStorageType(Constants.StorageType storageType) { this.storageType = storageType; }
	
	public boolean isCKD() { return storageType == Constants.StorageType.ckd; }
	
	/**
	 * Capacity, in blocks or cylinders, that is currently being migrated
	 * (if this value is > 0)
	 */
	public long getMigratingCapacity() { return migratingCapacity; }
	
	public String getMigratingCapacityText() {
	    String migratingCapacityText = CapacityUtils.getGiBMod1CapacityText(storageType, migratingCapacity);
	    return migratingCapacityText;
	}
	
	public void setMigratingCapacity(int migratingCapacity) { this.migratingCapacity = migratingCapacity; }
	
	public long getMigratingCapacityBytes() { return getCapacityBytes(dataType, migratingCapacity); }
	
	/**
	 * Gets the volume's allocated capacity.
	 * 
	 * <b>Warning</b>: This value does <b>NOT</b> come from the NIVolume structure.
     * It is set by the extent summary query, the space efficient query and 
     * TSE/ESE volume change event updates.
	 * 
	 * For SAM=standard volume, the detailed capacity is returned, since every volume is allocated
	 * if the volume is standard.
	 * 
	 * @return the allocated capacity
	 */
	public long getAllocatedCapacity() {
			
		// Standard volumes are fully allocated, so the base capacity is used and the stored
		// allocatedCapacity is ignored for them.
		return (sam == SAM.standard ? detailedCapacity : allocatedCapacity);
	}
	
	public String getAllocatedCapacityText() {
		// Like the display text, the field is refreshed only when this getter runs.
		allocatedCapacityText = CapacityUtils.getGiBMod1CapacityText(storageType, getAllocatedCapacity());
		return allocatedCapacityText;
	}
	
	public void setAllocatedCapacity(long allocatedCapacity) { this.allocatedCapacity = allocatedCapacity; }
	
	public long getAllocatedCapacityBytes() {
		return getCapacityBytes(dataType, (sam == SAM.standard ? detailedCapacity : allocatedCapacity));
	}
	
	
	public NIVolumeID getNiVolumeID() {
		return niVolumeID;
	}
	
	/**
	 * Get node of pool that this volume is in
	 * 
	 * @return int node corresponding to the volume's pool
	 */
	public int getNode() {
		StorageImageContainer imageContainer = getStorageImageContainer();
		
		ExtentPool pool = imageContainer.getExtentPool(getPoolNumber());
		
		int node = -1;
		
		if(pool != null) node = pool.getServerNumber();
		
		return node;
	}
	
	public int getTargetPoolNumber() { return targetPoolNumber; }
	public void setTargetPoolNumber(int targetPoolNumber) { this.targetPoolNumber = targetPoolNumber; }	
	
	/**
	 * get the percent value of the volume (that indicates amount of 
	 * migration done)
	 * <p>
	 * This calculated percent complete is a truncated value between migration % complete.
	 * <p>
	 * The percent completion is done as follows for fb, mainframe volumes:
	 * <ul>
	 * <li> ([Allocated Capacity] - [Migrating Capacity]) / [Allocated Capacity]
	 * <li> Example: Capacity, migrating capacity in blocks, cylinders
	 * </ul>
	 * 
	 * 
	 * @return the percent, 0 if not migrating or out of range
	 */
	public int getMigratingPercent() 
	{ 
		// Uses the same standard-versus-allocated choice as getAllocatedCapacity.
		long allocatedCapacity = (sam == SAM.standard ? detailedCapacity : this.allocatedCapacity);
		
		int migrationPercent = 0;
		
		// No migration and an empty volume both give 0. A migration that has moved everything
		// reaches 0 through the first test, not 100.
		if(migratingCapacity == 0 || allocatedCapacity == 0) return migrationPercent;
			
		// Integer division truncates. Example: allocated 1000 and migrating 250 give (750 × 100) /
		// 1000 = 75; migrating 1 of 1000 gives 99, not 99.9.
		migrationPercent = (int) ((allocatedCapacity - migratingCapacity) * 100 / allocatedCapacity);
		
		// A migrating capacity larger than the allocated one gives a negative result; it is logged
		// and reported as 0.
		if (migrationPercent < 0 || migrationPercent > 100) {
			log.log(CLASSNAME, "getMigratingPercent", "Migration percent out of range=" + migrationPercent + ", Allocated capacity=" + allocatedCapacity + ", Migrating capacity=" + migratingCapacity);
			return 0;
		}
		
		return migrationPercent; 	
	}

	/**
	 * get the display capacity of the volume
	 * 
	 * <B>Note</B>: variable detailedCapacity should have the capacity of the fb/ckd
	 * volume which depends on getStorageType()
	 */
	public long getDisplayCapacity() { return detailedCapacity; }
	
	public long getDetailedCapacity() { return detailedCapacity; }
	
    /**
     * Gets the text for display in properties views.
     * 
     * This text is the volume's capacity base data in cylinders or blocks (depending on open system/mainframe capacity unit) 
     * in full precision.  Capacity unit is "block" if open system volume.
     * 
     * @return properties view text for detailed capacity
     * 
     */
	public String getDetailedCapacityText() {
		String capacityText = Long.toString(getDetailedCapacity());
		try {
			// The bundle key depends on the storage type, so the unit text (blocks or cylinders)
			// comes from the resource bundle; any lookup failure leaves the bare number.
			detailedCapacityText = GemBundles.getStringWithDefault(GemBundles.Volumes, "volume.detailedCapacityText." + getStorageType(), new Object[]{capacityText});
		} catch (Exception e) {
			detailedCapacityText = capacityText;
		}
		return detailedCapacityText;
	}
	
	public void setDetailedCapacity(long detailedCapacity) { this.detailedCapacity = detailedCapacity; }

	
	
	public String getLunId() { return lunId; }
	public void setLunId(String lunId) { this.lunId = lunId; }
    
    public Map<Integer, String> getLunIdMap() { return lunIdMap; }
    
    public State getBackupState() { return backupState; }
    public void setBackupState(State backupState) { this.backupState = backupState; }
    
    /**
     * Set the lunId map for this volume.
     * @param lunIdMap   Map with hostId->lunId mapping for this particular volume
     */
    public void setLunIdMap(Map<Integer, String> lunIdMap) { this.lunIdMap = lunIdMap; }
    
    /**
	 * Rebuild the hostId->lunId map of this volume from the attached host systems.
	 */
    public void setLunIdMap()
    {
        // Reset to null first so that a volume with no attached host systems ends with a null map,
        // not an empty one.
        lunIdMap = null;
        Collection<HostSystem> hostSystems = getAttachedHostSystems();
        
        if ( ! hostSystems.isEmpty()) {
            lunIdMap = new HashMap<Integer, String>();
            for (HostSystem hs : hostSystems)
            { 
                int hostId = hs.getHostId();
                // A host system whose volume group or volume list is missing still gets an entry,
                // with an empty LUN ID.
                String volLunId = "";
                VolumeGroup volumeGroup = hs.getVolumeGroup();
				if (volumeGroup != null) {
					VolumeList volumeList = volumeGroup.getVolumeList();
					if (volumeList != null) {
						volLunId = volumeList.getLunIdText(getVolumeAddress());
					}
				}
                // Keyed by host ID; if two attached host systems share an ID, the last one
                // iterated wins.
                lunIdMap.put(hostId, volLunId);
            }
        }
        log.logCache(CLASSNAME, "setLunIdMap", "Current lunId Map for Volume" + volId + "is " + lunIdMap);
    }
    
    
    
    public boolean isHostVolumeBean() { return isHostVolumeBean; }    
    public void setHostVolumeBean(boolean isHostVolumeBean) { this.isHostVolumeBean = isHostVolumeBean; }

    public String getHostClusterId() { return hostClusterId; }    
    public void setHostClusterId(String hostClusterId) { this.hostClusterId = hostClusterId; }
	
	
	public void setNiVolumeID(NIVolumeID niVolumeID) {
		this.niVolumeID = niVolumeID;
	}

	public VolumeMapping getMapping() { return mapping; }
	public void setMapping(VolumeMapping mapping) { this.mapping = mapping; }
	
	public int getPerformanceGroupNumber() { return performanceGroupNumber; }
	public void setPerformanceGroupNumber(int performanceGroupNumber) { this.performanceGroupNumber = performanceGroupNumber; }	
	
	public int getResourceGroupNumber() { return resourceGroupNumber; }
	public void setResourceGroupNumber(int resourceGroupNumber) { this.resourceGroupNumber = resourceGroupNumber; }
	
	public String getResourceGroupLabel() {
		// -1 means no resource group; the cached label, initially empty, is then returned without
		// a lookup. Otherwise the field is overwritten with the container's current label.
		if(resourceGroupNumber != -1){
			StorageImageContainer imageContainer = getStorageImageContainer();
			resourceGroupLabel = imageContainer.getResourceGroup(resourceGroupNumber).getLabel();
		}
		return resourceGroupLabel;
	}
	public void setResourceGroupLabel(String resourceGroupLabel) { this.resourceGroupLabel = resourceGroupLabel; }
    
    public void setSafeguardedCapacity(long safeguardedCapacity){
        this.safeguardedCapacity = safeguardedCapacity;
    }    
    
    /**
     * @return the safeguarded capacity of the volume
     */
    public long getSafeguardedCapacity() {
        return safeguardedCapacity;
    }
    
    public String getSafeguardedCapacityText() {
        // Zero or negative capacity shows as empty text.
        if(getSafeguardedCapacity() > 0)
            return CapacityUtils.getGiBMod1CapacityText(storageType, getSafeguardedCapacity());
        else
            return "";
    }

    public void setSafeguardedLocation(int safeguardedLocation) {
        this.safeguardedLocation = safeguardedLocation;
    }

    public int getSafeguardedLocation() {
        return safeguardedLocation;
    }
    
    public boolean getIsSafeguarded() {
        return isSafeguarded;
    }

    public void setSafeguarded(boolean isSafeguarded) {
        log.log(CLASSNAME, "setSafeguarded", "Setting safeguard property for volume: "+ volId + " to: " + isSafeguarded);
        this.isSafeguarded = isSafeguarded;
    }

    public boolean getRecovered() {
        return recovered;
    }

    public void setRecovered(boolean recovered) {
        this.recovered = recovered;
    }
    
    public void setBackupType(VolumeType.BackupType backupType){
        this.backupType = backupType;
    }
    
    public VolumeType.BackupType getBackupType(){
        return this.backupType;
    }
		

    public enum VolumeType
    {
        fb_base,
        fb_map,
        ckd_base,
        ckd_cross_cu_alias,
        ckd_map,
        ckd_single_cu_alias,
        unknown;
        
        public static enum BackupType {
        	backup,
        	regular
        }
                
        /**
         * Return the corresponding enum for the volume type specified by the ESSNI NIVolume::getVolumeType() of an
         * NIVolume instance.
         * @param niVolumeType The ESSNI volume type corresponding to an instance of NIVolume::getVolumeType()
         * @return Corresponding GEM VolumeType enum
         */
        public static VolumeType getVolumeTypeEnum(NIVolumeType niVolumeType)
        {
        	// Any type not listed, including null, gives unknown.
        	VolumeType enumValue = VolumeType.unknown;
        	// Note: Since the implementation of the NIVolumeType enum is an anonymous class rather than a real
            // enum, this is implemented as a chain of instanceof checks rather than a
            // switch statement on a constant value.
            if((Object) niVolumeType instanceof NIVolumeTypeFixedBlockBase)
                enumValue = VolumeType.fb_base;
            else if((Object) niVolumeType instanceof NIVolumeTypeFixedBlockMap)
                enumValue = VolumeType.fb_map;
            else if ((Object) niVolumeType instanceof NIVolumeTypeCKDBase)
                enumValue = VolumeType.ckd_base;
            else if((Object) niVolumeType instanceof NIVolumeTypeCKDCrossCUAlias)
                enumValue = VolumeType.ckd_cross_cu_alias;
            else if((Object) niVolumeType instanceof NIVolumeTypeCKDMap)
                enumValue = VolumeType.ckd_map;
            else if(niVolumeType instanceof NIVolumeTypeCKDSingleCuAlias)
                enumValue = VolumeType.ckd_single_cu_alias;
            return enumValue;
        }
        
        /**
         * @param dataType
         * @return NI volume type that represents this Volume Type, null if none
         */
        public static NIVolumeType getNIValue(VolumeType dataType)
        {
    		// unknown gives null, unlike DataType.getNIValue, which falls back to an explicit
    		// unknown option.
    		Object o = null;
			 if (dataType == fb_base) o = NIVolumeTypeFixedBlockBase.Option;
		     else if (dataType == fb_map) o = NIVolumeTypeFixedBlockMap.Option; 
		     else if (dataType == ckd_base) o = NIVolumeTypeCKDBase.Option; 
		     else if (dataType == ckd_cross_cu_alias) o = NIVolumeTypeCKDCrossCUAlias.Option; 
		     else if (dataType == ckd_map) o = NIVolumeTypeCKDMap.Option;
		     else if (dataType == ckd_single_cu_alias) o = NIVolumeTypeCKDSingleCuAlias.Option;
	    	return (NIVolumeType) o;
        }
    }
    
    
    /**
     * MTM - machine type/model for volumes
     */
    public enum MTM
    {
    	mtm_2107_900,
        mtm_2107_A01,
        mtm_2107_A81,
    	mtm_2107_A02,
        mtm_2107_A82,
    	mtm_2107_A03,
        mtm_2107_A83,
    	mtm_2107_A04,
        mtm_2107_A84,
    	mtm_2107_A05,
        mtm_2107_A85,
    	mtm_2107_A06,
        mtm_2107_A86,
    	mtm_2107_A07,
        mtm_2107_A87,
    	mtm_2107_050,
        mtm_2107_099,
    	mtm_3380_2,
    	mtm_3380_3,
    	mtm_3390_3,
    	mtm_3390_9,
    	mtm_3390_a,
        unknown,
        ;
        public static MTM getMTMEnum(int niMTMValue)
        {
        	// Any code not listed gives unknown.
        	MTM enumValue = MTM.unknown;
        	if(niMTMValue == 1)
        		enumValue = MTM.mtm_2107_900; 
        	else if(niMTMValue == 10)
				enumValue = MTM.mtm_2107_A01; 
			else if(niMTMValue == 11)
				enumValue = MTM.mtm_2107_A81; 
			else if(niMTMValue == 12)
				enumValue = MTM.mtm_2107_A02; 
			else if(niMTMValue == 13)
				enumValue = MTM.mtm_2107_A82; 
			else if(niMTMValue == 14)
				enumValue = MTM.mtm_2107_A03; 
			else if(niMTMValue == 15)
				enumValue = MTM.mtm_2107_A83; 
			else if(niMTMValue == 16)
				enumValue = MTM.mtm_2107_A04; 
			else if(niMTMValue == 17)
				enumValue = MTM.mtm_2107_A84; 
			else if(niMTMValue == 18)
				enumValue = MTM.mtm_2107_A05; 
			else if(niMTMValue == 19)
				enumValue = MTM.mtm_2107_A85; 
			else if(niMTMValue == 20)
				enumValue = MTM.mtm_2107_A06; 
			else if(niMTMValue == 21) 
				enumValue = MTM.mtm_2107_A86; 
			else if(niMTMValue == 22)
				enumValue = MTM.mtm_2107_A07; 
			else if(niMTMValue == 23)
				enumValue = MTM.mtm_2107_A87; 
			else if(niMTMValue == 9)
				enumValue = MTM.mtm_2107_050;
			else if(niMTMValue == 8)
				enumValue = MTM.mtm_2107_099;
			else if(niMTMValue == 40)
				enumValue = MTM.mtm_3380_2;  
			else if(niMTMValue == 41)
				enumValue = MTM.mtm_3380_3;  
			else if(niMTMValue == 42)
				enumValue = MTM.mtm_3390_3; 
			else if(niMTMValue == 43)
				enumValue = MTM.mtm_3390_9; 
			else if(niMTMValue == 44)
				enumValue = MTM.mtm_3390_a; 
        	return enumValue;
        }
    }
    
    /**
     * Device type of a mainframe volume, derived from its capacity in cylinders
     */
    public enum DeviceType
    {
    	_3390_1,
    	_3390_3,
    	_3390_9,
    	_3390_27,
    	_3390_54,
    	_3390_other,
    	_3380_2,
    	_3380_3,
    	_3380_other,
    	unknown,
    	
    	;
    	
    	/**
    	 * Only exact cylinder counts from Constants.DEVICETYPE_SIZE match a named model; any other
    	 * size gives the _other value of its family.
    	 */
    	public static DeviceType fromCapacityInCylinder(long detailedCapacity, DataType dataType) {
    		
    		if (dataType == DataType.type_3380) {
    			if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3380_2)) {
    				return _3380_2;
    			} else if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3380_3)) {
    				return _3380_3;
    			} else {
    				return _3380_other;
    			}
    		} else if (dataType == DataType.type_3390 || dataType == DataType.type_3390_extended) {
    			// 3390 and 3390 extended share the same size table.
    			if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3390_1)) {
    				return _3390_1;
    			} else if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3390_3)) {
    				return _3390_3;
    			} else if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3390_9)) {
    				return _3390_9;
    			} else if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3390_27)) {
    				return _3390_27;
    			} else if (detailedCapacity == Constants.DEVICETYPE_SIZE.get(_3390_54)) {
    				return _3390_54;
    			} else {
    				return _3390_other;
    			}
    		} else {
    			// Fixed-block and unknown data types have no device type.
    			return unknown;
    		}
    	}
    }
    
    /**
     * Easy Tier tier options for a volume
     */
    public enum BeaconTierOption
    {
    	SSD,
    	SSD_HC,
    	SSD_HC2,
    	ENT,
    	NL,
    	nlexclude,
    	hddexclude,
    	unknown;
    	
    	public static BeaconTierOption getBeaconTierOption(int value)
    	{
    		// Any code not listed gives unknown, which isValidBeaconTierOption rejects.
    		BeaconTierOption tier = BeaconTierOption.unknown;
    		if(value == 0)
    			tier = BeaconTierOption.SSD;
    		else if(value == 5)
    			tier = BeaconTierOption.SSD_HC;
    		else if(value == 1)
    			tier = BeaconTierOption.ENT;
    		else if(value == 4)
    			tier = BeaconTierOption.NL;
    		else if(value == 132)
    			tier = BeaconTierOption.nlexclude;
    		else if(value == 133)
    			tier = BeaconTierOption.hddexclude;
    		else if(value == 6)
    			tier = BeaconTierOption.SSD_HC2;
    		return tier;
    	}
    	
    	/**
    	 * @return NI beacon option for the tier, null if none
    	 */
    	public static NIBeaconOption getNIBeaconOption(BeaconTierOption tier)
    	{
    		// unknown gives null.
    		Object o = null;
    		 if (tier == SSD) o = NIBeaconSSDTier.option;
    	     else if (tier == ENT) o = NIBeaconEnterpriseTier.option;
    	     else if (tier == NL) o = NIBeaconNearLineTier.option;
    	     else if (tier == nlexclude) o = NIBeaconExcludeNearLineTier.option;
    	     else if (tier == SSD_HC) o = NIBeaconHighCapFlashTier.option;
    	     else if (tier == hddexclude) o = NIBeaconExcludeHDDTier.option;
    	     else if (tier == SSD_HC2) o = NIBeaconFlashTwoTier.option;
    		return (NIBeaconOption) o;
    	}
    	
    	public static boolean isValidBeaconTierOption(BeaconTierOption tier)
    	{
    		return tier != null && tier != BeaconTierOption.unknown;
    	}
    	
    	public static Set<BeaconTierOption> getAllValidBeaconTierOptions()
    	{
    		// A new mutable set is built on each call, holding every option except unknown.
    		Set<BeaconTierOption> tiers = new HashSet<BeaconTierOption>();
    		for (BeaconTierOption tier : values()) {
    			if (isValidBeaconTierOption(tier)) tiers.add(tier);
    		}
    		return tiers;
    	}
    }
    
    public enum DataType
    {      
    	type_3380,				
	    type_3390,
	    type_3390_extended,		
	    block_512,               
	    block_512_protected,
	    block_520,
	    block_520_protected,
	    block_520_var,
	    block_520_protected_var,
	    
	    unknown;

        /**
         * Return the corresponding enum for the datatype specified by the ESSNI getDataType() of an
         * NIVolume instance.
         * @param niDataType The ESSNI data type corresponding to an instance of NIVolume::getDataType()
         * @return Corresponding GEM DataType enum
         */
        public static DataType getDataTypeEnum(NIDataType niDataType)
        {
            // Note: Since the implementation of the NIDataType enum is an anonymous class rather than a real
            // enum, this is implemented as a chain of instanceof checks rather than a
            // switch statement on a constant value.
        	DataType enumValue = DataType.unknown;
            if ((Object) niDataType instanceof NIDataType3380)
                enumValue = DataType.type_3380;
            else if ((Object) niDataType instanceof NIDataType3390)
            	enumValue = DataType.type_3390;
            else if ((Object) niDataType instanceof NIDataType3390Extended)
            	enumValue = DataType.type_3390_extended;
            else if ((Object) niDataType instanceof NIDataTypeBlock512)
            	enumValue = DataType.block_512;
            else if ((Object) niDataType instanceof NIDataTypeBlock512T10DIF)
            	enumValue = DataType.block_512_protected;
            else if ((Object) niDataType instanceof NIDataTypeBlock520Protected)
            	enumValue = DataType.block_520_protected;
            else if ((Object) niDataType instanceof NIDataTypeBlock520Unprotected)
                enumValue =  DataType.block_520;
            else if ((Object) niDataType instanceof NIDataTypeBlock520ProtectedVarSize)
            	enumValue = DataType.block_520_protected_var;
            else if ((Object) niDataType instanceof NIDataTypeBlock520UnprotectedVarSize)
            	enumValue =  DataType.block_520_var;
            return enumValue;
        }
        
        /**
         * @param dataType
         * @return NI data type that represents this data type
         */
        public static NIDataType getNIValue(DataType dataType)
        {
    		// Starts from the explicit unknown option, so this never returns null, even for
    		// unknown.
    		Object o = NIDataTypeUnknown.Option;
			 if (dataType == block_520_protected_var) o = NIDataTypeBlock520ProtectedVarSize.Option;
		     else if (dataType == block_520_var) o = NIDataTypeBlock520UnprotectedVarSize.Option; 
		     else if (dataType == type_3380) o = NIDataType3380.Option; 
		     else if (dataType == type_3390) o = NIDataType3390.Option;
		     else if (dataType == type_3390_extended) o = NIDataType3390Extended.Option;
		     else if (dataType == block_512) o = NIDataTypeBlock512.Option; 
		     else if (dataType == block_512_protected) o = NIDataTypeBlock512T10DIF.Option;
		     else if (dataType == block_520_protected) o = NIDataTypeBlock520Protected.Option; 
		     else if (dataType == block_520) o = NIDataTypeBlock520Unprotected.Option;
	    	return (NIDataType) o;
        }
    }
    
    
    /**
    * Create the GUI display name using the volume nickname and id.
    */
   public static String createGUIDisplayName(int id, String unmodifiedName)
    {
		return (unmodifiedName + "_" + Utils.hexStringFromLong(id, 4).toUpperCase());
    }
    
    /**
    * Create the GUI display name using the volume nickname and id.
    */
   public static String createGUIDisplayName(int lssNumber, int volumeNumber, String unmodifiedName)
    {
        // The LSS and volume numbers are each formatted to two hex digits and upper-cased after an
        // underscore.
        return (unmodifiedName + "_" + Utils.hexStringFromLong(lssNumber, 2).toUpperCase() + Utils.hexStringFromLong(volumeNumber, 2).toUpperCase());
    }
    
    public boolean getIsIbmIVolume() { return isIbmIVolume; }    
    public void setIbmIVolume(boolean isIbmIVolume) { this.isIbmIVolume = isIbmIVolume; }
    
    
    @Override
    public String toString()
    {
    	StringBuilder buffer = new StringBuilder("[");
    	buffer.append("lssNumber=" + lssNumber + ",");
    	buffer.append("volumeNumber=" + volumeNumber + ",");    	
    	buffer.append("accessState=" + accessState + ",");
    	buffer.append("alias=" + alias + ",");
    	buffer.append("allocatedCapacity=" + allocatedCapacity + ",");
    	buffer.append("baseVolNumber=" + baseVolNumber + ",");
    	buffer.append("configurationState=" + configurationState + ",");
    	buffer.append("dataType=" + dataType + ",");
        buffer.append("volumeType=" + volumeType + ",");
    	buffer.append("detailedCapacity=" + detailedCapacity + ",");    	
    	buffer.append("eam=" + eam + ",");
    	buffer.append("lssId=" + lssId + ",");
    	buffer.append("migratingCapacity=" + migratingCapacity + ",");
    	buffer.append("mtm=" + mtm + ",");
    	buffer.append("nickname=" + nickname + ",");
		buffer.append("niVolumeID=" + niVolumeID + ",");
		buffer.append("performanceGroupNumber=" + performanceGroupNumber + ",");    	
    	buffer.append("poolNumber=" + poolNumber + ",");
		buffer.append("resourceGroupNumber=" + resourceGroupNumber + ",");
		buffer.append("mapping=" + mapping + ",");
    	buffer.append("sam=" + sam + ",");
    	buffer.append("state=" + state + ",");
    	buffer.append("storageType=" + storageType + ",");
    	buffer.append("volId=" + volId + ",");
    	buffer.append("guid=" + guid + ",");
    	buffer.append("volser=" + volser + ",");
    	buffer.append("backupType=" + backupType);
    	
    	// Backup fields are only written for backup volumes.
    	if(backupType == VolumeType.BackupType.backup){
    	    buffer.append(",backupCapacity=" + safeguardedCapacity + ",");
    	    buffer.append(",backupLocation=" + safeguardedLocation + ",");
    	    buffer.append(",isSafeguarded=" + isSafeguarded);
    	}
    	
    	buffer.append("]");
    	return buffer.toString();
    }

    public String getIDString() {
    	StringBuffer buffer = new StringBuffer();    	
    	buffer.append("voladdr = " + Volume.getVolumeAddressText(lssNumber, volumeNumber) + ", ");
    	// The base volume is printed in decimal and only when it is 0 or more, so an alias with no
    	// known base leaves it out.
    	if (baseVolNumber > -1) {
    		buffer.append("baseVol = " + baseVolNumber + ", ");
    	}
    	buffer.append("name = " + getNickname() + ", ");
    	return buffer.toString();
    }
    
    /**
     * Returns a four-digit hex string from volume/lss number
     * 
     * @param inLssNumber
     * @param inVolNumber
     * @return the volume address text
     */
    public static String getVolumeAddressText(int inLssNumber, int inVolNumber) {
    	// Each part is padded to two upper-case hex digits. The result is four characters only for
    	// values 0..255; larger values give more digits. Example: (0x1A, 3) gives "1A03".
    	String lssNumStr = Integer.toHexString(inLssNumber);
		if (inLssNumber < 0x10) {
			lssNumStr =  "0" + lssNumStr;
		}	    		
		String volNumStr = Integer.toHexString(inVolNumber);
		if (inVolNumber < 0x10) {
			volNumStr = "0" + volNumStr;
		}	    	
		String volumeAddress = lssNumStr.toUpperCase() + volNumStr.toUpperCase();
		
		return volumeAddress;
    }
    
    public static String getVolumeAddressText(int volAddress) {
    	// Same byte split as the address constructor.
    	int lssNumber = volAddress >>> 8;
    	int volNumber = volAddress & 0xFF;
    	
    	return getVolumeAddressText(lssNumber, volNumber);
    }
    

    public static int getVolumeAddress(String volumeId) {
    	// The first four characters must be hex digits; a shorter string or a host-bean suffix
    	// before the fourth character makes parsing throw.
    	return Integer.parseInt(volumeId.substring(0, 4), 16);
    }
    
    public static int getLSSNumber(int volAddress) {
    	return volAddress >>> 8;
    }
    
    public static int getVolNumber(int volAddress) {
    	return (volAddress & 0xFF);
    }
    /**
     * Returns a four-digit hex string from volumeID object
     * 
     * @param volID
     * @return the volume address text
     */
    public static String getVolumeAddressText(NIVolumeID volID) {
    	return getVolumeAddressText(volID.getLSS().getLSSNumber(), volID.getVolNumber());
    }
    
    /**
     * Built from the packed address with Utils formatting, rather than the manual padding of the
     * static overloads.
     */
    public String getVolumeAddressText() {
    	return Utils.hexStringFromLong(getVolumeAddress(), 4).toUpperCase();
    }
    
    
	/**
	 * get capacity in bytes from volume data type and capacity
	 * 
	 * Capacity unit depends on data type.  Always specified as count rather than bytes
	 * (Number of blocks or number of cylinders)
	 * 
	 * @return capacity in bytes, 0 for an unknown data type
	 */
	
	public static long getCapacityBytes(DataType inDataType, long inCapacity) {
		// An unknown data type gives 0 bytes.
		long bytes = 0;		
		if (inDataType == DataType.block_512 || inDataType == DataType.block_512_protected
				|| inDataType == DataType.block_520 || inDataType == DataType.block_520_protected 
						|| inDataType == DataType.block_520_var || inDataType == DataType.block_520_protected_var) { //Open systems volume
			// All block types, the 520-byte ones included, are counted at 512 bytes per block
			// here. Example: 2097152 blocks give 1073741824 bytes.
			bytes = inCapacity * 512;
		}
		else if (inDataType == DataType.type_3390 || inDataType == DataType.type_3390_extended) {
			// The factor is bytes per cylinder for the data type. Example: 10 cylinders of 3390
			// give 8499600 bytes.
			bytes = inCapacity * 849960;
		}
		else if (inDataType == DataType.type_3380) {
			bytes = inCapacity * 712140;
		}

		return bytes;
	}
	
	/**
	 * get capacity in bytes for volume
	 * 
	 * Capacity unit depends on data type.  Always specified as count rather than bytes
	 * (Number of blocks or number of cylinders)
	 * 
	 * Volume must have already set the fields dataType, detailedCapacity which are used here.
	 * 
	 * @return capacity in bytes
	 */
	public long getCapacityBytes() {
		return getCapacityBytes(getDataType(), getDetailedCapacity());
	}
	
	/**
	 * Returns true if this volume is compatible with the given host type, false otherwise
	 * @param hostType
	 * @return true if compatible
	 */
	public boolean isCompatible(Host.HostType hostType) {
		// A 512 host accepts only the two 512 data types, and a 520 host accepts any of the four
		// 520 variants; CKD volumes and any other logical size never match.
		return (Host.LogicalSize.getLogicalSize(hostType) == Host.LogicalSize.block_512 
									&& (getDataType() == Volume.DataType.block_512 || getDataType() == Volume.DataType.block_512_protected))
				|| (Host.LogicalSize.getLogicalSize(hostType) == Host.LogicalSize.block_520 
													&& (getDataType() == Volume.DataType.block_520 || getDataType() == Volume.DataType.block_520_protected
													|| getDataType() == Volume.DataType.block_520_var || getDataType() == Volume.DataType.block_520_protected_var));
	}
	
		
	/**
	 * Returns true if this volume is compatible with the given volume, false otherwise
	 * @param inputVolume
	 * @return true if compatible
	 */
	public boolean isCompatible(Volume inputVolume) {
		// Any 520 variant matches any other 520 variant, but block_512 matches only plain
		// block_512, not block_512_protected; the relation is symmetric.
		return (inputVolume.getDataType() == Volume.DataType.block_520_protected || inputVolume.getDataType() == Volume.DataType.block_520
										|| inputVolume.getDataType() == Volume.DataType.block_520_protected_var || inputVolume.getDataType() == Volume.DataType.block_520_var)
									 && (this.getDataType() == Volume.DataType.block_520_protected || this.getDataType() == Volume.DataType.block_520
										|| this.getDataType() == Volume.DataType.block_520_protected_var || this.getDataType() == Volume.DataType.block_520_var)
				|| inputVolume.getDataType() == Volume.DataType.block_512 && this.getDataType() == Volume.DataType.block_512;
	}
	
	
	/**
	 * Get the collection of host objects attached to this volume.
	 */
	public Collection<Host> getAttachedHosts() {
		// A set, so a host reached through several volume groups is counted once.
		Set<Host> attachedHosts = new HashSet<Host>();
		Collection<VolumeGroup> volumeGroups = ((StorageImageContainer) getContainer()).getVolumeGroups();
		for(VolumeGroup volumeGroup : volumeGroups) {
			VolumeList volList = volumeGroup.getVolumeList();
			if (volList != null && volList.contains(lssNumber, volumeNumber)) {
				List<Host> volumeGroupHosts = volumeGroup.getAttachedHosts();	
				attachedHosts.addAll(volumeGroupHosts);
			}									
		}
		return attachedHosts;
	}
	
	
	/**
	 * Get the collection of host clusters which this volume is mapped to.
	 * 
	 * The host clusters of the image are searched for a volume list containing this volume;
	 * the set of mapped host clusters is not cached.
	 */
	public Collection<HostCluster> getAttachedHostClusters() {
		Set<HostCluster> attachedHostClusters = new HashSet<HostCluster>();
		// get image, search through host clusters returned
		StorageImageContainer sic = (StorageImageContainer) getContainer();
		 
		Collection<HostCluster> hostClusters = sic.getHostClusters();
		
		Iterator<HostCluster> hostClusterIter = hostClusters.iterator();
		while(hostClusterIter.hasNext()){
			HostCluster hostCluster = hostClusterIter.next();
			VolumeList volumeList = hostCluster.getVolumeList();
			if (volumeList != null && volumeList.contains(lssNumber, volumeNumber)) {
				attachedHostClusters.add(hostCluster);
			}
		}
		
		return attachedHostClusters;
	}
	
	/**
	 * Get the collection of host systems attached to this volume
	 * <p>
	 * Host systems can be attached to a volume via their volume groups, if the volume group actually has the volume in its volumme list. 
	 */
	public Collection<HostSystem> getAttachedHostSystems() {
		Set<HostSystem> attachedHostSystems = new HashSet<HostSystem>();
		Collection<VolumeGroup> volumeGroups = ((StorageImageContainer) getContainer()).getVolumeGroups();
		for(VolumeGroup volumeGroup : volumeGroups) {
			VolumeList volList = volumeGroup.getVolumeList();
			if (volList != null && volList.contains(lssNumber, volumeNumber)) {
				List<HostSystem> volumeGroupHostSystems = volumeGroup.getAttachedHostSystems();	
				attachedHostSystems.addAll(volumeGroupHostSystems);
			}									
		}
		return attachedHostSystems;
	}
	
	/**
	 * Get the collection of any host ports the volume is attached to that are not assigned to a host system.
	 */
	public Collection<HostPort> getAttachedUnassignedHostPorts() {
		Set<HostPort> attachedHostPorts = new HashSet<HostPort>();
		Collection<VolumeGroup> volumeGroups = ((StorageImageContainer) getContainer()).getVolumeGroups();
		for(VolumeGroup volumeGroup : volumeGroups) {
			VolumeList volList = volumeGroup.getVolumeList();
			if (volList != null && volList.contains(lssNumber, volumeNumber)) {
				List<HostPort> volumeGroupUnassignedHostPorts = volumeGroup.getAttachedUnassignedHostPorts();
				attachedHostPorts.addAll(volumeGroupUnassignedHostPorts);
			}								
		}
		return attachedHostPorts;
	}
    
    /**
     * Volume groups with no attached hosts are skipped even when they contain this volume.
     */
    public Collection<VolumeGroup> getAttachedVolumeGroups() {
        List<VolumeGroup> attachedVolumeGroups = new ArrayList<VolumeGroup>();
        
        Collection<VolumeGroup> volumeGroups = ((StorageImageContainer) getContainer()).getVolumeGroups();
        for(VolumeGroup volumeGroup : volumeGroups) {
        	// This check runs before the volume-list null check, so a group without hosts is
        	// skipped first.
        	if (volumeGroup.getAttachedHosts().size() == 0) continue;
            VolumeList volumeList = volumeGroup.getVolumeList();
            if ((volumeList != null) && (volumeList.contains(lssNumber, volumeNumber))) {
                attachedVolumeGroups.add(volumeGroup);
            }
        }
        return attachedVolumeGroups;
    }
    
    /**
	 * Get the number of host systems currently attached to this volume
	 * <p>
	 * Host systems can be attached to a volume via their volume groups, if the volume group actually has the volume in its volumme list. 
	 */
    public int getNumberOfHosts() {
    	Collection<HostSystem> hostSystems = getAttachedHostSystems();
    	return hostSystems.size();
    }

	/**
	 * Get the number of unassigned host ports currently attached to this volume
	 * <p>
	 * Host ports can be attached to a volume via their volume groups, if the volume group actually has the volume in its volumme list. 
	 */
    public int getNumberOfHostPorts() {
    	Collection<HostPort> hostPorts = getAttachedUnassignedHostPorts();
    	return hostPorts.size();
    }

	/**
	 * When no NIVolumeID is cached, one is built from the container's ESS ID and this volume's
	 * numbers; that built ID is not stored back.
	 */
	public NIVolumeID getVolumeID() {
		NIVolumeID volID = niVolumeID;
		if (volID == null) {
			StorageImageContainer unitContainer = (StorageImageContainer) getContainer();
			NIESSID essID = (NIESSID) unitContainer.getNIResourceID();					//get the essID
			NILSSID lssID = new NILSSID(essID, getLSSNumber());
			volID = new NIVolumeID(lssID, getVolumeNumber());
		}
		return volID;
	}
	
	/**
	 * Same packing as getVolumeAddress(int, int), taken from an NI identifier.
	 */
	public static int getVolumeAddress(NIVolumeID niVolumeID) {
		int lssNumber = niVolumeID.getLSS().getLSSNumber();
		return (lssNumber * 256) + niVolumeID.getVolNumber();
	}
    /**
     * Performs a clone operation on this volume object. The container object is set
     * to the original container object (shallow clone); the lunId map is copied.
     * @return Clone of the volume object
     */
    
   public synchronized Object clone() {
        
       Volume objectClone = null;
        
       try {
           // super.clone copies fields shallowly, so the container and every other reference are
           // shared with the original.
           objectClone = (Volume) super.clone();
           
           Map<Integer, String> lunMap = objectClone.getLunIdMap();
          
           if (lunMap != null) {
        	   // Only the lunId map is copied, so changes to the clone's map do not reach the
        	   // original; its String values are immutable and can stay shared. The map must be a
        	   // HashMap for this cast to succeed.
        	   Object cpLunIdMap = ((HashMap) lunMap).clone();
        	   objectClone.setLunIdMap((Map)cpLunIdMap);
           }
           
       } catch (CloneNotSupportedException cnse) {
           // On failure the error is reported through the logger and null is returned unless
           // throwUnexpectedError throws.
           cnse.printStackTrace(System.err);
           log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning Volume object", cnse);
       }
        
       return objectClone;
   }
   
}
