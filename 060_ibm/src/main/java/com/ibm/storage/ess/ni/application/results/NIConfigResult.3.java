package com.ibm.storage.ess.ni.application.results;

/**
 * Result codes for configuration requests. Interface fields are implicitly public static final
 * compile-time constants, so callers copy the numbers into their own class files, and a changed
 * value only takes effect once those callers are recompiled. Every code begins with 0xbe5, so the
 * top bit is set and each value is negative as an int. Compare codes with ==, never by sign or
 * order.
 */
public interface NIConfigResult extends NIResult {
	// The following are errors for CKDLogicalVolumeClass
	public static final int CKD_VRAV_NOT_EXIST_OR_ABNORMAL = 0xbe535447;
	public static final int CKD_RAV_NOT_EXIST_OR_ABNORMAL = 0xbe535448;
	public static final int REQUESTEDCAPACITY_EXCEED_RAV_CAPACITY = 0xbe535449;
	
	// The following are errors for Fixed BlockLogicalVolumeClass 
	public static final int FAILED_LV_CREATE_DA_PRECHECK_WRONG_CONDITIONS = 0xbe535484;

	//the following are results for batch_vol_creation
	public static final int BATCH_VOLUME_UNEXPECTED_ERROR_VALIDATING_INPUT_PARAMS = 0xbe535884;
	
	/**
	 * Batch creation codes use 0xbe5358xx and run consecutively from 0xbe535884.
	 */
	public static final int BATCH_VOLUME_CREATION_ONLY_SUPPORT_BASE_VOLUMES = 0xbe535885;
	
	public static final int BATCH_VOLUME_EXCEPTION_UPDATING_CFGSTATE_FOR_VOLUMES = 0xbe535886;
	
	//changing user name in DA fails
	public static final int BATCH_VOLUME_FAILED_CHANGE_USER_NAME_IN_DA = 0xbe535887;
	
	public static final int BATCH_VOLUME_EXCEPTION_DOING_RM_UPDATE= 0xbe535888;
	
	//the following are error codes for LogicalVolumeClass
	/** Base Logical volume doesn't exist. **/
	public static final int FAILED_LV_BASE_LV_NOT_EXIST= 0xbe536444;
	/**
	 * Logical volume checks use 0xbe5364xx. The values are not contiguous (0xbe536448 is absent),
	 * so check any new value against the whole list.
	 */
	public static final int LV_VOLUME_TYPE_INVALID_ALIAS_VOLUME_GROUP = 0xbe536445;
	public static final int LV_VOLUME_TYPE_INVALID_BASE_LOGICAL_VOLUME_NUMBER = 0xbe536446;
	public static final int LV_DATATYPE_ATTRIBUTE_INVALID = 0xbe536447;
	public static final int LV_VOLUME_TYPE_INCONSISTENT_LOGICAL_VOLUME_NUMBERS = 0xbe536449;

	// The following are errors for Alias logical volume
	public static final int FAILED_LV_CREATE_ALIAS_INVALID_VG_TYPE = 0xbe536454;
	public static final int FAILED_LV_CREATE_ALIAS_BASE_DIFF_LSSGRP = 0xbe536456;
	public static final int FAILED_LV_CREATE_ALIAS_BASE_MAX_ALIAS = 0xbe536457;
	public static final int FAILED_LV_CREATE_ALIAS_BASE_DIFF_VG = 0xbe536458;
	
	/** No ranks found assigned to the extent pool configured with server and pool. **/
	public static final int FAILED_VOLUME_CREATION_NO_RANKS_ASSIGNED_TO_EXTENT_POOL = 0xbe536461;

	/** Invalid size for volume. **/
	public static final int LV_VOLUME_SIZE_INVALID = 0xbe536999;

	/**
	 * The harvest code sits in the 0xbe538xxx block, apart from FAILED_LSS_HARVEST (0xbe548002).
	 */
	public static final int FAILED_LV_HARVEST					= 0xbe538001;

	// The following are errors for LogicalSubsystemClass
	public static final int FAILED_LOGICAL_SUBSYSTEM_CREATE_LOCAL_OFFLINE	= 0xbe541001;
	/**
	 * LSS codes use the 0xbe54xxxx range. Here the fourth hex digit separates offline (1), state
	 * (4), parameter (5), switch and force (6) and download/harvest (8) failures.
	 */
	public static final int FAILED_LOGICAL_SUBSYSTEM_DELETE_LOCAL_OFFLINE	= 0xbe541002;
	public static final int FAILED_QUERY_TRITON_BITMAP_LOCAL_OFFLINE = 0xbe541003;
	/**
	 * Codes ending in fff sit at the top of their class's x1xxx block. The same pattern gives
	 * 0xbe581fff for volume groups and 0xbe591fff for SCSI host ports, so each class's code stays
	 * distinct.
	 */
	public static final int FAILED_LOGICAL_SUBSYSTEM_COMMAND_RM_SINGLE 	= 0xbe541fff;

	// LSS status related error codes.
	public static final int FAILED_CHANGE_LOGICAL_SUBSYSTEM_STATE	= 0xbe544001;
	public static final int FAILED_LSS_RESOURCE_ACTION_INVOKE_LOGICAL_SUBSYSTEM_STATE = 0xbe544002;
	public static final int FAILED_TRITON_QUERY_ACTION_LSS_NOT_CONFIGURED = 0xbe544003;
	public static final int FAILED_TRITON_QUERY_ACTION_MICROCODE_ERROR = 0xbe544004;

	/**
	 * The license-key lookup codes follow the state codes in the 0xbe5440xx block. The matching
	 * switch-off and key-off results sit in 0xbe5460xx.
	 */
	public static final int UNABLE_TO_DETERMINE_TRITON_LIC_KEY_INSTALLED = 0xbe544005;
	public static final int UNABLE_TO_DETERMINE_EASY_TIER_LIC_KEY_INSTALLED = 0xbe544006;

	/**
	 * The suffixes in this block look decimal but are hex. 0xbe545509 is followed by 0xbe545510, a
	 * step of 7, and 0x50a through 0x50f are not used. A new code here must still be a value not
	 * already listed.
	 */
	public static final int INCONSISTENT_SPECIFIED_DEVICETYPE      	        = 0xbe545500;
	public static final int NONEXISTENT_LOGICAL_SUBSYSTEM   		= 0xbe545501;
	public static final int CANNOT_DELETE_NUMBER_CONFIGURED_DEVICES_RESOURCE = 0xbe545502;
	public static final int INCORRECT_LOGICAL_SUBSYSTEM_LENGTH		= 0xbe545503;
	public static final int INCORRECT_LOGICAL_SUBSYSTEM_BASE		= 0xbe545504;
	public static final int CANNOT_RECEATE_LOGICAL_SUBSYSTEM_RESOURCE	= 0xbe545505;
	public static final int INCORRECT_DEVICETYPE_LENGTH			= 0xbe545506;
	public static final int DEVICETYPE_NOT_CKD				= 0xbe545507;
	public static final int INVALID_LSS_IDENTIFIER_LENGTH			= 0xbe545508;
	public static final int INVALID_LSS_IDENTIFIER_FORMAT			= 0xbe545509;
	public static final int LSS_IDENTIFIER_VALUE_ONLY_FOR_CKD		= 0xbe545510;
	public static final int INVALID_CKDBASECUTYPE_VALUE			= 0xbe545511;
	public static final int LSS_CKDBASECUTYPE_VALUE_ONLY_FOR_CKD		= 0xbe545512;
	public static final int CANNOT_SET_CCSESSIONTIMEOUT_VALUE		= 0xbe545513;
	public static final int CANNOT_SET_XRCSESSIONTIMEOUT_VALUE		= 0xbe545514;
	public static final int CANNOT_SET_CRITICALMODEENABLED_VALUE		= 0xbe545515;
	public static final int CANNOT_SET_EXTENDEDLONGBUSYENABLED_VALUE	= 0xbe545516;
	public static final int CANNOT_SET_EXTENDEDLONGBUSYTIME_VALUE		= 0xbe545517;
	public static final int UNABLE_TO_CREATE_LSS_RESOURCE          	= 0xbe545518;
	public static final int UNABLE_TO_DELETE_LSS_RESOURCE          	= 0xbe545519;
	public static final int UNABLE_TO_MODIFY_LSS_RESOURCE          	= 0xbe545520;
	public static final int UNABLE_TO_OBTAIN_LSS_RESOURCE_INFO     	= 0xbe545521;
	public static final int FAILED_REQUESTED_LSS_CLASS_ACTION      	= 0xbe545522;
	public static final int FAILED_REQUESTED_LSS_RESOURCE_ACTION           	= 0xbe545523;
	public static final int LSS_IDENTIFIER_SHOULD_BE_NON_ZERO      	= 0xbe545524;
	public static final int LSS_IDENTIFIER_ALREADY_USED            	= 0xbe545525;
	public static final int UNABLE_TO_IDENTIFY_LSS_RESOURCE_HANDLE 	= 0xbe545526;

	public static final int FAILED_LSS_DOWNLOAD_FORCE = 0xbe546001;

	/**
	 * The switch and key codes count up from 0xbe546004, separate from FAILED_LSS_DOWNLOAD_FORCE
	 * at 0xbe546001.
	 */
	public static final int TRITON_CONTROL_SWITCH_OFF = 0xbe546004;
	public static final int EASY_TIER_CONTROL_SWITCH_OFF = 0xbe546005;
	public static final int TRITON_LIC_KEY_OFF_OR_NOT_INSTALLED = 0xbe546006;
	public static final int EASY_TIER_LIC_KEY_OFF_OR_NOT_INSTALLED = 0xbe546007;
	public static final int NO_TRITON_VOL_EASY_TIER_AUTOMODE_DISABLED = 0xbe546008;

	public static final int NO_TRITON_SUPPORT_ON_THIS_MODE = 0xbe546009;

	/**
	 * Download and harvest failures for LSS are consecutive: 0xbe548001 and 0xbe548002.
	 */
	public static final int FAILED_LSS_DOWNLOAD = 0xbe548001;
	public static final int FAILED_LSS_HARVEST = 0xbe548002;

	// The following are errors for LockClass
	public static final int LOCK_STILL_HELD_BY_OTHER_HMC	= 0xbe550700;
	/**
	 * The lock codes differ in the fifth hex digit only: 0xbe550700 vs 0xbe552700.
	 */
	public static final int NOT_GRANTED_DUE_TO_DA_PAIR_STILL_CONFIGURING	= 0xbe552700;

	// The following are errors for ESSClass
	public static final int FAILED_MODIFY_SERVICE_INTENT_RMC_ERROR =						0xbe553700;
	/**
	 * ESS codes use 0xbe553700 for the RMC error and 0xbe5557xx for request problems, counting up
	 * in the low digit.
	 */
	public static final int INVALID_PARAMETERS_IN_MODIFY_SERVICE_INTENT_REQUEST =			0xbe555700;
	public static final int INVALID_HMC_ID_FOUND  =											0xbe555701;
	public static final int INGNORED_RESET_SERVICE_INTENT_NOT_CURRENTLY_SET =				0xbe555702;
	public static final int HMC_NOT_AUTHORIZED    =											0xbe555703;
	public static final int FAILED_RESET_SERVICE_ATTEMPT			=						0xbe555704;

	// The following are errors for VolumeGroupClass
	public static final int CANNOT_EXCEED_MAXIMUM_VOLUME_GROUP_COUNT 	= 0xbe581001;
	/**
	 * Volume group codes use 0xbe58xxxx, with the same sub-blocks as LSS: 1 for server not online,
	 * 3 for registry and metadata, 4 for microcode, 6 for request checks, 8 for storage agent and
	 * download.
	 */
	public static final int FAILED_VG_SERVER_NOT_ONLINE_VG				= 0xbe581002;
	public static final int FAILED_VG_SERVER_NOT_ONLINE_VMAP			= 0xbe581003;
	public static final int FAILED_VG_SERVER_NOT_ONLINE_VMASK			= 0xbe581004;
	public static final int FAILED_VG_SERVER_NOT_ONLINE_QUERY			= 0xbe581005;
	public static final int FAILED_VG_COMMAND_RM_SINGLE                 = 0xbe581fff;
	public static final int FAILED_TO_GET_POINTER_TO_VERSION_UPDATE		= 0xbe583001;
	public static final int FAILED_TO_RETRIEVE_REGISTRY_TABLE			= 0xbe583002;
	public static final int FAILED_QUERY_VOLUME_GROUPS =												0xbe583003;

	public static final int FAILED_UPDATE_VOLUME_GROUP_CONFIGURATIONSTATE				= 0xbe583004;
	public static final int FAILED_UPDATE_OBJECTS_DUE_TO_REGISTRY                       = 0xbe583005;
	
	public static final int FAILED_RETRIEVE_VOLUME_MAP_API_METADATA_ERROR 				= 0xbe583006;
	public static final int FAILED_RETRIEVE_VOLUME_MAP_NONEXISTENT_METADATA 			= 0xbe583007;
	public static final int FAILED_REPLACE_VOLUME_MAP_API_METADATA_ERROR 				= 0xbe583008;
	public static final int FAILED_REPLACE_VOLUME_MAP_API_ERROR							= 0xbe583009;
	/**
	 * Unlike the LSS parameter block, this block counts in hex, so 0xbe583009 is followed by
	 * 0xbe58300a.
	 */
	public static final int FAILED_REPLACE_VOLUME_MAP_NONEXISTENT_METADATA 				= 0xbe58300a;
	public static final int FAILED_RETRIEVE_VOLUME_MASK_API_METADATA_ERROR 				= 0xbe58300b;
	public static final int FAILED_RETRIEVE_VOLUME_MASK_NONEXISTENT_METADATA 			= 0xbe58300c;
	public static final int FAILED_REPLACE_VOLUME_MASK_API_METADATA_ERROR 				= 0xbe58300d;
	public static final int FAILED_REPLACE_VOLUME_MASK_API_ERROR						= 0xbe58300e;
	public static final int FAILED_REPLACE_VOLUMEM_MASK_NONEXISTENT_METADATA			= 0xbe58300f;
	public static final int FAILED_METADATA_VERIFICATION_AT_STARTUP		  				= 0xbe583010;
	/**
	 * FAILED_NOTIFY_FIRST_RANK_CREATED_RM_STARTUP (0xbe593002) is the SCSI host port code for the
	 * same step. Each range keeps its own value.
	 */
	public static final int FAILED_RM_STARTUP_NOTIFY_FIRST_RANK_CREATED                 = 0xbe583011;
	public static final int FAILED_DEFINE_VOLUME_GROUP_API_METADATA_ERROR               =0xbe583012;
	public static final int FAILED_UNDEFINE_VOLUME_GROUP_API_METADATA_ERROR             =0xbe583013;

	/**
	 * This differs from FAILED_INVOKE_RANK_ACTION_DOES_RANK_EXIST (0xbe593009) in the SCSI host
	 * port range. Use the constant from the class range that reports the error.
	 */
	public static final int FAILED_INVOKE_RANK_ACTION_DOESRANKEXIST = 0xbe583014;
	public static final int FAILED_OPEN_SESSION_TO_VALIDATE_METADATA = 0xbe583015;
	public static final int API_ERROR_CHECKING_METADATA = 0xbe583016;
	public static final int API_ERROR_QUERYING_LOGICAL_VOLUME_TYPE = 0xbe583017;
	public static final int FAILED_OPEN_SESSION_TO_QUERY_VOLUME = 0xbe583018;
	public static final int FAILED_VOLUMEGROUP_COMMUNICATION_WITH_RM = 0xbe583019;
	/**
	 * Hex letter case does not change the value: 0xbe58301A equals 0xbe58301a. Check for clashes
	 * by value, not by spelling.
	 */
	public static final int FAILED_VOLUMEGROUP_DELETE_RESOURCE_HANDLE = 0xbe58301A;
	public static final int FAILED_VOLUMEGROUP_QUERY_NO_METADATA = 0xbe58301B;

	//RMI Related return values
	public static final int FAILED_MICROCODE_ADD_VOLUME_TO_VOLUMEGROUP              = 0xbe584001;
	/**
	 * Microcode failures for volume groups use 0xbe5840xx and count in hex up to 0xbe58400a.
	 */
	public static final int FAILED_MICROCODE_REMOVE_VOLUME_FROM_VOLUMEGROUP         = 0xbe584002;
	public static final int FAILED_MICROCODE_QUERY_VOLUMEGROUP_FOR_VOLUME 		    = 0xbe584003;
	public static final int FAILED_MICROCODE_DOWNLOAD_VOLUMEGROUP_FROM_METADATA              = 0xbe584004;
	public static final int FAILED_MICROCODE_RETRIEVE_VOLUME_MAP_FOR_VOLUME_GROUP                    = 0xbe584005;
	public static final int FAILED_MICROCODE_REPLACE_VOLUME_MAP_FOR_VOLUMEGROUP                      = 0xbe584006;
	public static final int FAILED_MICROCODE_RETRIEVE_VOLUME_MASK_FOR_VOLUMEGROUP                    = 0xbe584007;
	public static final int FAILED_MICROCODE_REPLACE_VOLUME_MASK_FOR_VOLUMEGROUP                     = 0xbe584008;
	public static final int FAILED_MICROCODE_DEFINE_VOLUMEGROUP                     = 0xbe584009;
	public static final int FAILED_MICROCODE_UNDEFINE_VOLUMEGROUP                   = 0xbe58400a;
	
    //Other errors for VolumeGroup
    public static final int FALIED_DEFINE_VOLUME_GROUP                              = 0xbe586001;
    /**
     * Request and state failures for volume groups use 0xbe586xxx, continuing through 0xbe586017.
     */
    public static final int FAILED_UNDEFINE_VOLUME_GROUP_STILL_ASSIGNED_TO_HOST_PORTS = 0xbe586002;
    public static final int FAILED_REPLACE_VOLUME_MASK                              = 0xbe586003;
    public static final int FAILED_UNDEFINE_VOLUMEGROUP_REQUIRED                    = 0xbe586004;
    public static final int FAILED_DEFINE_VOLUMEGROUP_INVALID_USERNAME              = 0xbe586005;
    /** Volume group does not support replacing volume masks. Use volume map of alias instead **/
    public static final int FAILED_REPLACE_VOLUME_MASK_GROUP_ONLY_SUPPORTS_MAPS     = 0xbe586006;
    /** Invalid volume number specified (e.g. not conform to "xx:xx"/"xxx:xx" format.) **/
    public static final int FAILED_QUERY_VOLUME_GROUPS_INVALID_VOLUME_NUMBER        = 0xbe586007;
    public static final int FAILED_RETRIEVE_VOLUME_MAP_GROUP_ONLY_SUPPORTS_MASKS    =0xbe586008;
    public static final int FAILED_REPLACE_VOLUME_MAP_GROUP_ONLY_SUPPORTS_MASKS     =0xbe586009;
    public static final int FAILED_REPLACE_VOLUME_MAP                               =0xbe58600a;
    public static final int FAILED_RETRIEVE_VOLUME_MASK_GROUP_ONLY_SUPPORTS_MAPS    =0xbe58600b;

    public static final int FAILED_MODIFY_RESERVED_VOLUME_GROUP 					= 0xbe58600c;
    public static final int FAILED_VG_DOWNLOAD_FORCE	= 0xbe58600d;
    public static final int FAILED_VG_ADD_LOGICAL_VOLUME_INVALID_PARAMETER  		= 0xbe58600e;
    public static final int FAILED_VG_REMOVE_LOGICAL_VOLUME_INVALID_PARAMETER 		= 0xbe58600f;
    public static final int FAILED_VG_QUERY_INVALID_PARAMETER 						= 0xbe586010;
    public static final int FAILED_VG_MODIFY_INVALID_USERNAME 						= 0xbe586011;
    public static final int FAILED_VOLUME_MAP_REPLACE_INVALID_PARAMETER 			= 0xbe586012;
    public static final int FAILED_VG_VOLUME_MASK_REPLACE_INVALID_PARAMETER			= 0xbe586013;
    public static final int FAILED_VG_VOLUME_MASK_REPLACE_CANNONT_MODIFY_VG_MASK	= 0xbe586014;
    public static final int FAILED_VG_VOLUME_MAP_REPLACE_VOLUME_DOES_NOT_EXIST		= 0xbe586015;
    public static final int FAILED_VG_VOLUME_MASK_REPLACE_VOLUME_DOES_NOT_EXIST		= 0xbe586016;
    public static final int FAILED_VG_QUERY_VOLUME_DOES_NOT_EXIST 					= 0xbe586017;

    /**
     * Storage agent, download and improper-configuration codes share the 0xbe5880xx block.
     */
    public static final int FAILED_STORAGE_AGENT_QUERY_VOLUMEGROUPS                 = 0xbe588001;
    public static final int FAILED_UNDEFINE_VOLUMEGROUP                             = 0xbe588002;
    public static final int FAILED_STORAGE_AGENT_REPLACE_VOLUME_MAP                 = 0xbe588003;
    public static final int FAILED_STORAGE_AGENT_REPLACE_VOLUME_MASK                = 0xbe588004;
    
    public static final int FAILED_VG_DOWNLOAD_IML = 0xbe588005;
    public static final int ABORT_VG_DELETE_ERROR_DELETING_PREVIOUS_VG=0xbe588006;
    public static final int FAILED_VG_VOLUME_MASK_REPLACE_IMPROPER_VOLUME_CONFIGURATION=0xbe588007;
    public static final int FAILED_VG_VOLUME_MAP_REPLACE_IMPROPER_VOLUME_CONFIGURATION=0xbe588008;
	public static final int FAILED_VG_QUERY_IMPROPER_VOLUME_CONFIGURATION=0xbe588009;
	
    // The following are errors for SCSIHostPort Class
    public static final int MAXIMUM_SCSI_HOST_PORTS_EXISTS                          = 0xbe591001;
    /**
     * SCSI host port codes use 0xbe59xxxx with the same sub-blocks: 1 offline, 3 metadata and
     * registry, 4 microcode, 6 request checks.
     */
    public static final int FAILED_SHP_SERVER_NOT_ONLINE_SHP                        = 0xbe591002;
    public static final int FAILED_SHP_COMMAND_RM_SINGLE                            = 0xbe591fff;
    /**
     * Pairs with FAILED_METADATA_VERIFICATION_AT_STARTUP (0xbe583010) in the volume group range.
     */
    public static final int FAILED_RM_STARTUP_VERIFICATION_OF_METADATA              = 0xbe593001;
    public static final int FAILED_NOTIFY_FIRST_RANK_CREATED_RM_STARTUP             = 0xbe593002;
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_API_METADATA_ERROR         = 0xbe593003;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_API_METADATA_ERROR         = 0xbe593004;
    
    public static final int FAILED_RETRIEVE_ADDRESSDISCOVERY_FROM_REGISTRY          = 0xbe593005;
    public static final int FAILED_RETRIEVE_LOGICALBLOCKSIZE_FROM_REGISTRY          = 0xbe593006;
    public static final int FAILED_RETRIEVE_SCSI_VOLUMEGROUP_FROM_REGISTRY          = 0xbe593007;
    public static final int FAILED_RETRIEVE_DATA_FROM_REGISTRY                      = 0xbe593008;
    /**
     * The volume group counterpart with a near-identical name is 0xbe583014. The two values are
     * distinct and must not be swapped.
     */
    public static final int FAILED_INVOKE_RANK_ACTION_DOES_RANK_EXIST                = 0xbe593009;
    public static final int FAILED_OPEN_SESSION_TO_VERIFY_METADATA_EXISTENCE		 = 0xbe59300a;
    public static final int API_ERROR_CHECKING_FOR_METADATA                          = 0xbe59300b;
    public static final int FAILED_SCSI_HOST_PORT_COMMUNICATION_WITH_RM              = 0xbe59300c;
    public static final int FAILED_SCSI_HP_DELETE_INVALID_RESOURCE_HANDLE            = 0xbe59300d;
    
    /**
     * Microcode failures for SCSI host ports use 0xbe5940xx, matching 0xbe5840xx for volume
     * groups.
     */
    public static final int MICROCODE_ERROR_FAILED_MODIFY_SCSI_HOST_PORT            = 0xbe594001;
    public static final int MICROCODE_ERROR_FAILED_DEFINE_SCSI_HOST_PORT            = 0xbe594002;
    public static final int MICROCODE_ERROR_FAILED_UNDEFINE_SCSI_HOST_PORT          = 0xbe594003;
    public static final int MICROCODE_ERROR_FAILED_DOWNLOAD_SCSI_HOST_PORT_INFO     = 0xbe594004;
    
    /**
     * CREATE and DEFINE names both appear in this block with separate values. For example, WWPN
     * length is 0xbe596003 for create and 0xbe59600b for define, so pick by the constant, not the
     * wording.
     */
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_INVALID_GROUP_IDENTIFIER    = 0xbe596001;
    public static final int FAILED_CREATE_SCSI_HOST_PORT_INVALID_TYPE_LENGTH         = 0xbe596002;
    public static final int FAILED_CREATE_SCSI_HOST_PORT_INVALID_WWPN_LENGTH        = 0xbe596003;
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_OVERRIDE_DEFAULT_PRIORITY   = 0xbe596004;
    
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_GROUP_IDENTIFIER    = 0xbe596005;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_TOPOLOGY_IDENTIFIER = 0xbe596006;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_ADDRESS_DISCOVERY_VALUE= 0xbe596007;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_LOGICAL_BLOCK_SIZE      =0xbe596008;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_NONEXISTENT_GROUP               =0xbe596009;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_GROUP                   =0xbe59600a;
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_INVALID_WWPN_LENGTH             =0xbe59600b;
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_INVALID_VALUE                   =0xbe59600c;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_PORTMASK_LENGTH         =0xbe59600d;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVLID_VALUE                    =0xbe59600e;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_GROUP_TYPE              =0xbe59600f;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_PROFILE_LENGTH          =0xbe596010;
    public static final int FAILED_DEFINE_SCSI_HOST_PORT_INVALID_PROFILE_LENGTH          =0xbe596011;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_LOGICALBLOCKSIZE        =0xbe596012;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_PRIORITY_VALUE          =0xbe596013;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_VOLUMEGROUP_TYPE_0      =0xbe596014;
    public static final int FAILED_MODIFY_SCSI_HOST_PORT_INVALID_VOLUMEGROUP_TYPE_1      =0xbe596015;
    public static final int FAILED_CREATE_SCSI_HOST_PORT_NON_UNIQUE_WWPN                 =0xbe596016;
    public static final int FAILED_SHP_DOWNLOAD_FORCE                                    =0xbe596017;
    public static final int FAILED_SHP_CREATE_PORTPROFILE_UNSUPPORTED                    =0xbe596018;
    public static final int FAILED_SHP_MODIFY_PORTPROFILE_UNSUPPORTED                    =0xbe596019;
    public static final int FAILED_SHP_MODIFY_INVALID_USER_HOST_NAME                     =0xbe59601a;
    public static final int FAILED_SHP_MODIFY_INVALID_USER_HOST_DESCRIPTION              =0xbe59601b;
    public static final int FAILED_SHP_CREATE_INVALID_USER_HOST_NAME                     =0xbe59601c;
    public static final int FAILED_SHP_CREATE_INVALID_USER_HOST_DESCRIPTION              =0xbe59601d;
    public static final int FAILED_SHP_CREATE_INVALID_ATTRIBUTE_CHAR                     =0xbe59601e;
    public static final int FAILED_SHP_MODIFY_INVALID_ATTRIBUTE_CHAR                     =0xbe59601f;
    /**
     * Numbering resumes at 0xbe596022 after 0xbe59601f. 0xbe596020 and 0xbe596021 are not defined
     * in this interface.
     */
    public static final int FAILED_SHP_CREATE_CONFLICTING_PORT_MASK                      =0xbe596022;
    public static final int FAILED_SHP_MODIFY_CONFLICTING_PORT_MASK                      =0xbe596023;
    public static final int FAILED_SHP_MODIFY_PORT_SPEED_LENGTH_INVALID                  =0xbe596024;
}
