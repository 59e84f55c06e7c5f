package com.ibm.storage.ess.ni.application.results;

/**
 * Every constant here is implicitly public static final, and each is an int compile-time constant,
 * so its value is copied into any class that uses it. Changing a number here has no effect on
 * those classes until they are recompiled. All codes are negative. Some pairs of names share one
 * value, as noted at each declaration. A returned code therefore does not always identify a single
 * name, and two names with the same value cannot both be case labels in one switch.
 */
public interface NIConfigResult extends NIResult
{
	/**
	 * These range of codes specify errors related to ranks.
	 */
	public static final int INPUT_ARRAY_NOT_EQUAL_TO_UNASSIGN =            -1101966815;
	/**
	 * Declaration order does not follow numeric order, and the section headings do not mark
	 * contiguous numeric ranges. Match a code against the specific constants rather than against a
	 * section's bounds.
	 */
	public static final int FAIL_RANK_RETURNED_NON_ZERO =                  -1101966814;
	public static final int ERROR_SETTING_STRUCTURE_ATTRIBUTES =           -1101966813;
	public static final int DELETE_RAID_ARRAY_RETURNED_NON_ZERO =          -1101966812;
	public static final int FAILURE_TO_NOTIFY_ARRAY_DELETED =              -1101966811;
	public static final int FAILED_START_FORMAT	=                          -1101966810;
	public static final int FAILED_GENERATE_SERIAL_NUMBER_FOR_ARRAY =      -1101966809;
	public static final int ERROR_SETTING_STRUCTURE_VALUES =               -1101966808;
	public static final int FAILED_NOTIFY_ARRAY_CREATED =			       -1101966807;
	public static final int CHANGE_SERIAL_NUMBER_RETURNED_NON_ZERO =       -1101966800;
	public static final int UNFENCE_LOGICAL_VOLUMES_RETURNED_NON_ZERO =    -1101966799;
	public static final int UNSUCCESSFUL_RANK_DEFINE =                     -1101966798;
	public static final int UNSUCCESSFUL_RANK_UNDEFINE =                   -1101966797;
	public static final int UNSUCCESSFUL_SET_RANK_OFFLINE_DA_ERROR =       -1101966796;
	public static final int UNSUCCESSFUL_UNDEFINE_RESOURCE_DA_ERROR =      -1101966795;
	public static final int UNSUCCESSFUL_DEFINE_RESOURCE_SERVICE_INTENT =  -1101966794;
	public static final int UNSUCCESSFUL_UNDEFINE_RESOURCE_SERVICE_INTENT =-1101966793;
	public static final int UNSUCCESSFUL_FAIL_RANK_SERVICE_INTENT =        -1101966792;
	public static final int UNSUCCESSFUL_INITIATE_REPAIR_SERVICE_INTENT =  -1101966791;
	public static final int UNSUCCESSFUL_REBUILD_ARRAYS_SERVICE_INTENT =   -1101966784;
	public static final int UNSUCCESSFUL_UNFENCE_VOLUMES_SERVICE_INTENT =  -1101966783;
	public static final int UNSUCCESSFUL_RANK_ASSIGN_SERVICE_INTENT_RANK_ID = -1101966782;
	public static final int UNSUCCESSFUL_RANK_ASSIGN_SERVICE_INTENT_PLEX_ID = -1101966781;
	public static final int UNSUCCESSFUL_RANK_UNASSIGN_SERVICE_INTENT_RANK_ID = -1101966780;
	public static final int UNSUCCESSFUL_RANK_RESERVE_SERVICE_INTENT_RANK_ID =  -1101966779;
	public static final int UNSUCCESSFUL_RANK_RELEASE_SERVICE_INTENT_RAKN_ID =  -1101966778;

	public static final int FAILED_RANK_CREATION_RAID_TYPE =               -1101966777;
	public static final int FAILED_RANK_CREATION_ARRAY_INFO =              -1101966776;
	public static final int FAILED_RANK_CREATION_ASSIGN_ARRAY =            -1101966775;
	public static final int FAILED_RANK_CREATION_ARRAY_SERIAL_NUMBER =     -1101966768;
	public static final int FAILED_RANK_DELETION_UNASSIGN_ARRAY =         -1101966767;
	public static final int FAILED_RANK_CREATION_RESOURCE_INFO =           -1101966766;
	public static final int FAILED_RANK_DELETION_RESOURCE_INFO =           -1101966765;
	public static final int FAILED_RANK_ASSIGN_ACTION_TYPE_MISMATCH =      -1101966764;
	public static final int FALIED_RANK_ASSIGN_DA_CONFIGURATION =          -1101966763;
	public static final int FAILED_RANK_UNASSIGN_DA_CONFIGURATION =        -1101966762;
	public static final int FAILED_RANK_RESERVE_DA_CONFIGURATION =         -1101966761;
	public static final int FAILED_RANK_RELEASE_DA_CONFIGURATION =         -1101966760;
	public static final int MISMATCH_RANK_DELETION_HANDLE =                -1101966759;
	
	public static final int FAILED_DELETE_LAST_RANK_LSS_EXISTANCE =        -1101966752;
	public static final int FAILED_RANK_CREATION_SERIAL_NUMBER_GENERATION= -1101963263;
	public static final int FAILED_RANK_CREATION_DEVICE_ADAPTER_OFFLINE =  -1101962596;
	/**
	 * At -1101970839 this value lies below every other rank code in this block, so a lower-bound
	 * test built from its neighbours would miss it.
	 */
	public static final int RANK_CREATION_NOTALLOWED_UNKNOW_IF_DEVICE_ADPATER_ONLINE =      -1101970839;
	public static final int FAILED_RECONFIG_UNEXPECTED_CONFIG_STATE =      -1101963262;
	public static final int FAILED_RANK_DATASTATE_INACCESSIBLE  =          -1101962656;
	public static final int FAILED_RANK_DATASTATE_FAILED        =          -1101962655;
	public static final int FAILED_RANK_DATASTATE_REPAIRING     =          -1101962654;
	public static final int FAILED_RANK_DA_SET_ONLINE           =          -1101962653;
	
	public static final int FAILED_RANK_DELETION_NOT_FULLY_CREATED =       -1101962631;
	public static final int FAILED_RANK_CREATION_FORMATTING_ERROR  = 	   -1101962629;
	public static final int REJECTED_RANK_ASSIGNATION              =       -1101962628;
	public static final int REJECTED_RANK_REASSIGNATION            =       -1101962627;
	public static final int RANK_SEGSIZE_PARAMETER_INVALID         =       -1101962626;
	public static final int FAILED_RANK_CREATION_SEGSIZE_NOT_MATCH =	   -1101962595;
	public static final int FAILED_RANK_CREATION_1GB_RANK_TO_NOT_1GB_POOL = -1101962594;
	
	/**
	 * These two values fall inside the span of the extent pool codes further down (-1101914113 to
	 * -1101889530), even though they are declared under the rank heading. A range test for extent
	 * pool codes would also accept them.
	 */
	public static final int TERMINATED_QUERY_CONFIGURATION_ACTIONS_REPOSITORY_NOT_SUPPORTED = -1101896809;
	public static final int TERMINATED_QUERY_CONFIGURATION_ACTIONS_VRAV_NOT_SUPPORTED =       -1101896808;
	
	/**
	 * These range of codes specify errors related to logical volume, such as CKD volume, FB volume, etc.
	 */
	public static final int TSE_VOLUME_CANNOT_CREATE_ON_SMALL_POOL     = -1101831024;
	/**
	 * This logical volume block interleaves numerically with the later block under the same
	 * heading. Its values run from -1101831024 to -1101831018, next to
	 * FAILED_ESE_VOLUME_CREATE_REPOSITORY_ZERO at -1101831025 in that later block.
	 */
	public static final int REJECTED_LOGICAL_VOLUME_CREATION           = -1101831023;
	public static final int REJECTED_LOGICAL_VOLUME_CREATION_SMALL_EXTENT_NOT_ALLOW_CAP = -1101831022;
	public static final int REJECTED_LOGICAL_VOLUME_EXPAND_SMALL_EXTENT_NOT_ALLOW_CAP   = -1101831021;
	public static final int VOLUME_CANNOT_MIGRATE_FROM_SMALL_TO_LARGE_POOL = -1101831020;
	public static final int VOLUME_CANNOT_MIGRATE_FROM_LARGE_TO_SMALL_POOL = -1101831019;
	public static final int VOLUME_CAP_CANNOT_EXPAND_FOR_EXTENTS_FORMATTING = -1101831018;
	
	/**
	 * These range of codes specify errors related to auxiliary volume creation on small-extent pools.
	 */
	public static final int REJECTED_AUX_VOLUME_CREATION_SMALL_POOL_NOT_ALLOW_RAV = -1101635545;
	/**
	 * This value and the one above (-1101635545 and -1101635544) are adjacent, and no other code
	 * in the interface falls near them.
	 */
	public static final int REJECTED_AUX_VOLUME_CREATION_SMALL_POOL_NOT_ALLOW_VRAV = -1101635544;
	
	/*
	 * Codes for rank creation and its notifications
	 */
	public static final int FAILED_RANK_CREATION_SERVER_UNAVAILABLE = -1101959167;
	/**
	 * The rank creation notification codes (-1101959167 to -1101959161) sit numerically among the
	 * earlier rank codes, although they are declared after the volume codes.
	 */
	public static final int FAILED_EHA_NOTIFY_FIRST_RANK_CREATED = -1101959166;
	public static final int FAILED_LSS_NOTIFY_FIRST_RANK_CREATED = -1101959165;
	public static final int FAILED_PLEX_NOTIFY_FIRST_RANK_CREATED = -1101959164;
	public static final int FAILED_RANK_CREATION_NOTIFY_ARRAY_CREATED = -1101959163;
	public static final int FAILED_RANK_CREATION_DA_FAILED = -1101959162;
	public static final int INCOMPLETE_RANK_CREATION_DA_QUERY_FAILURE = -1101959161;
	
	/*
	 * Codes for reconfig
	 */
	public static final int FAILED_RANK_RECONFIG_SERVER_OFFLINE = -1101955071;
	public static final int FAILED_RANK_RECONFIG_INFO_RETRIEVAL_ERROR = -1101955070;
	public static final int FAILED_RANK_RECONFIG_INFO_SETTING_ERROR = -1101955069;
	public static final int FAILED_RANK_RECONFIG_UPDATING_STATE = -1101955068;
	public static final int FAILED_RANK_HARVEST = -1101955067;
	
	
	/*
	 * Codes for extent pools
	 */
	public static final int FAILED_EXTENTPOOL_COMMAND_RM_SINGLE             = -1101914113;
	
	/**
	 * The extent pool codes are not monotonic in declaration order. This value (-1101901056) sits
	 * between FAILED_EXTENTPOOL_COMMAND_RM_SINGLE (-1101914113) and
	 * FAILED_EXTENTPOOL_RANK_REPAIR_GET_RT (-1101910015) only by position. Numerically it is
	 * greater than both.
	 */
	public static final int EXTENTPOOL_CANNOT_GENERATE_ID                   = -1101901056;
	public static final int FAILED_EXTENTPOOL_RANK_REPAIR_GET_RT            = -1101910015;
	public static final int FAILED_EXTENTPOOL_RANK_REPAIR_GET_FIELD         = -1101910014;
	public static final int INVALID_RANKGROUP_VALUE                         = -1101901055;
	public static final int INVALID_EXTENT_TYPE_VALUE                       = -1101901054;
	public static final int INVALID_EXTENT_LIMIT_ENABLED_VALUE_IN_DEFINE    = -1101901053;
	public static final int INVALID_EXTENT_LIMIT_VALUE_IN_DEFINE            = -1101901052;
	public static final int INVALID_EXTENT_THRESHOLD_VALUE_IN_DEFINE        = -1101901051;
	public static final int FAILED_GET_NUMRANKS_FROM_RMC                    = -1101901050;
	public static final int INVALID_NUMRANKS_VALUE_IN_UNDEFINE              = -1101901049;
	public static final int FAILED_ALLOCATE_MEM_PDAQUERYDATA                = -1101901047;
	public static final int FAILED_ALLOCATE_MEM_PDS                         = -1101901040;
	public static final int FAILED_DA_DATA_QUERY                            = -1101901039;
	public static final int FAILED_GET_EXTENTPOOL_ATTRIBUTE                 = -1101901038;
	public static final int INVALID_EXTENTLIMIT_ENABLED_VALUE_IN_SET        = -1101901037;
	public static final int INVALID_EXTENTLIMIT_VALUE_IN_SET                = -1101901036;
	public static final int INVALID_EXTENT_THRESHOLD_VALUE_IN_SET           = -1101901035;
	public static final int LOCAL_SERVER_NOT_ONLINE                         = -1101901034;
	public static final int FAILED_CREATE_EXTENT_POOL_DA_CALL               = -1101901033;
	public static final int FAILED_DELETE_EXTENT_POOL_DA_CALL               = -1101901032;
	public static final int FAILED_QUERY_EXTENT_POOL_DA_CALL                = -1101901031;
	public static final int FAILED_IDENTIFY_EXTENT_RESOURCE                 = -1101901024;
	public static final int FAILED_MODIFY_EXTENT_LIMIT                      = -1101901017;
	public static final int INVALID_ESE_MINIMUM_LIMIT_CREATE                = -1101901015;
	public static final int INVALID_ESE_MAXIMUM_LIMIT_CREATE                = -1101901008;
	public static final int INVALID_ESE_THRESHOLD_CREATE                    = -1101901007;
	public static final int INVALID_ESE_MINIMUM_LIMIT_UPDATE                = -1101901006;
	public static final int INVALID_ESE_MAXIMUM_LIMIT_UPDATE                = -1101901005;
	public static final int INVALID_ESE_THRESHOLD_UPDATE                    = -1101901004;
	public static final int INVALID_ESEMIN_ESEMAX_LIMIT                     = -1101901003;
	public static final int NO_AVAILABLE_EXT_TO_INCREASE_ESEMIN             = -1101901002;
	public static final int NO_AVAILABLE_EXT_TO_DECREASE_ESEMAX             = -1101901001;
	public static final int CAN_NOT_UPDATE_ESEMIN_ESEMAX_LIMIT              = -1101901000;
	
	/**
	 * The last codes in the extent pool block (-1101897727 to -1101889530) are spread far apart.
	 * They are not a continuation of the -1101901056 to -1101901000 run above them.
	 */
	public static final int FAILED_EXTENT_DOWNLOAD_FORCE                    = -1101897727;
	public static final int INVALID_EXTENT_USERNAME_LENGTH                  = -1101896927;
	public static final int FAILED_EXTENT_DOWNLOAD                          = -1101889535;
	public static final int FAILED_QUERYEXTENTAVAILABILITY_DETERMINE_NUM_OF_TIERS = -1101889531;
	public static final int FAILED_QUERYEXTENTAVAILABILITY_DETERMINE_POOL_MANAGED = -1101889530;
 
 	
 	/**
	 * These range of codes specify errors related to logical volume, such as CKD volume, FB volume, etc.
	 */	
	public static final int LOGICAL_VOLUME_CREATE_REJECT_DA_PRECONDITION_NOT_MET  =       -1101839259;
	/**
	 * These logical volume codes range from -1101852671 up to -1101839214 and are listed out of
	 * numeric order. The block also holds values from -1101835264 to -1101835194 and from
	 * -1101831103 to -1101831025. FAILED_LV_CS_RELATIONSHIP (-1101068230) lies far outside all of
	 * them.
	 */
	public static final int	FAILED_LOGICAL_VOLUME_EXPANSION_NO_NON_ESE_EXTENT     =       -1101851546;
	public static final int	FAILED_LOGICAL_VOLUME_CREATE_LOCAL_SERVER_OFFLINE     =       -1101852671;
	public static final int	FAILED_LOGICAL_VOLUME_DELETE_LOCAL_SERVER_OFFLINE     =       -1101852670;
	/**
	 * Same value as FAILED_LV_RM_QUORUM_NOT_MET. A result of -1101848577 equals both names, and
	 * nothing in the code alone tells the two cases apart.
	 */
	public static final int	FAILED_LOGICAL_VOLUME_COMMAND_RM_SINGLE               =       -1101848577;
	public static final int	FAILED_LV_QUERY_EXTENT_SUMMARY_DACFGSGVOL_FAIL        =       -1101839288;
	public static final int	FAILED_LOGICAL_VOLUME_CREATE_LSS_STATE                =       -1101839280;
	
	public static final int	FAILED_LV_OPERATION_BASE_VOLUME_STATE                 =       -1101839279;
	public static final int	FAILED_LV_ATTRIBUTE_CHANGE_VOLUME_STATE               =       -1101839278;
	public static final int	FAILED_LV_INVOKE_RESOURCE_ACTION_VOLUME_STATE         =       -1101839277;
	public static final int	FAILED_LV_DELETE_BASE_ALIAS_REASSIGN                  =       -1101839275;
	
	public static final int	FAILED_LV_CREATE_NO_SEGMENT                           =       -1101839271;
	public static final int	FAILED_LV_CREATE_NOT_ENOUGH_EXTENT_BY_DA              =       -1101839270;
	
	public static final int	FAILED_LV_CREATE_CLEAN_DIRTY_SEGMENT                  =       -1101839264;
	public static final int	FAILED_QUERY_VOLUME_SERIALS                           =       -1101839262;
	public static final int	FAILED_QUERY_RANK_EXTENTS                             =       -1101839261;
	public static final int	FAILED_CREATE_VOLUME_T10DIF_DISABLED                  =       -1101839260;
	
	/**
	 * Same value as FAILED_LOGICAL_VOLUME_COMMAND_RM_SINGLE, -1101848577. A test against either
	 * name also matches the other.
	 */
	public static final int	FAILED_LV_RM_QUORUM_NOT_MET                           =       -1101848577;
	
	/**
	 * Same value as SERVICE_INTENT_SET_ON_EXTENT_POOL, -1101835224. A result carrying this code
	 * equals both names.
	 */
	public static final int	FAILED_LV_SERVICE_INTENT_IS_SET   = -1101835224;
	
	/**
	 * At -1101068230 this is the only code in the interface above -1101635544, well apart from
	 * every other logical volume code.
	 */
	public static final int	FAILED_LV_CS_RELATIONSHIP = -1101068230;
	
	public static final int FAILED_LV_NOT_ENOUGH_EXTENTS = -1101851547;
	public static final int FAILED_LV_CAPACITY_REQUESTED_LESS_THAN_THE_CURRENT_CAPACITY = -1101831065;
	public static final int FAILED_LV_CAPACITY_REQUESTED_IS_NOT_WITHIN_THE_VALID_CAPACITY_RANGE = -1101831064;
	public static final int FAILED_LV_INVALID_MODEL_TYPE = -1101831056;
	public static final int FAILED_LV_CREATE_PERF_GROUP_ID_MUST_BE_DEFAULT_FOR_TES_ESE_VOLUME = -1101831040;
	public static final int FAILED_LV_CREATE_PERF_GROUP_ID_NOT_EXIST = -1101831039;
	public static final int FAILED_LV_CREATE_PERF_GROUP_ID_MUST_BE_UNSUPPORTED_FOR_ALIAS_VOLUME = -1101831038;
	public static final int FAILED_LV_MODIFY_PERF_GROUP_ID_NOT_ALLOWED_FOR_ALIAS_VOLUME = -1101831037;
	public static final int FAILED_LV_MODIFY_PERF_GROUP_ID_NOT_ALLOWED_FOR_TSE_ESE_VOLUME = -1101831036;
	public static final int FAILED_LV_MODIFY_PERF_GROUP_ID_NOT_EXIST = -1101831035;
	public static final int FAILED_CKD_LV_CREATE_PERF_GROUP_ID_NOT_EXIST = -1101831030;
	public static final int FAILED_CKD_LV_MODIFY_PERF_GROUP_ID_NOT_EXIST = -1101831029;
	public static final int FAILED_CKD_LV_CREATE_PERF_GROUP_MUST_BE_DEFAULT = -1101831028;
	public static final int FAILED_LV_MIGRATION_REJECTED_MANAGED_POOL_MUST_BE_DIFFERENT = -1101831026;
	public static final int FAILED_ESE_VOLUME_CREATE_REPOSITORY_ZERO = -1101831025;
	public static final int FAILED_LV_MODIFY_PERF_GROUP_FAILED_BY_DA = -1101839216;
	
	public static final int	FAILED_LV_RETRY_LATER                                 =       -1101839247;
	public static final int	FAILED_LV_DA_PRECHECK_FAILED                          =       -1101839246;
	public static final int	FAILED_LV_NOT_DUAL_LPAR_IMLED                         =       -1101851532;
	public static final int	FAILED_LV_CHANGE_REJECTED_VOLUME_STATE_NORMAL         =       -1101839243;
	public static final int	FAILED_LV_CHANGE_REJECTED_VOLUME_STATE_ERROR          =       -1101839242;
	public static final int	FAILED_LV_CHANGE_REJECTED_RETRY_FAILED                =       -1101839241;
	public static final int	FAILED_LV_WAS_NOT_ATTEMPTED                           =       -1101839240;
	public static final int	FAILED_LV_VOLUME_NOT_NORMAL_STATE                     =       -1101839239;
	public static final int	FAILED_LV_VOLUME_COULD_NOT_REVERT_SIZE_TO_ORIGINAL    =       -1101839232;
	public static final int	FAILED_LV_IN_START_VOLUME_FLASH_INIT                  =       -1101839231;
	public static final int	FAILED_LV_VOLUME_REVERTED_SIZE_TO_ORIGINAL            =       -1101839230;
	
	public static final int	FAILED_QUERY_BUILDING_MIGRATION_PLAN_IN_PROCESS       =       -1101839214;
	
	/**
	 * Same value as UNABLE_TO_MODIFY_LOGICAL_VOLUME_RESOURCES, -1101835240. Both names compare
	 * equal to the same returned code.
	 */
	public static final int	FAILED_LV_DATATYPE_CHANGE_DA_ERROR                    =       -1101835240;
	/**
	 * Same value as FAILED_LV_INVALID_DATATYPE, -1101835198. Both names compare equal to the same
	 * returned code.
	 */
	public static final int	FAILED_LV_DATATYPE_INVALID                            =       -1101835198;
	/**
	 * Distinct from FAILED_LV_MODIFY_INVALID_CAPACITY and from FAILED_LV_INVALID_CAPACITY
	 * (-1101835199). A check for one capacity code does not catch the other two.
	 */
	public static final int FAILED_LV_CREATE_INVALID_CAPACITY                     =       -1101831103;
	public static final int FAILED_LV_MODIFY_INVALID_CAPACITY                     =       -1101831102;
	public static final int FAILED_LV_DATATYPE_CHANGE_NOT_ALLOWED                 =       -1101831097;
	public static final int FAILED_LV_DATATYPE_NOT_ALLOWED_WITH_CURRENT_SIZE      =       -1101831063;
	
	public static final int	INCORRECT_VOLUME_NUMBER_LENGTH                        =       -1101835264;
	public static final int	INCORRECT_VOLUME_NUMBER_BASE                          =       -1101835263;
	public static final int	CANNOT_RECREATE_VOLUME_NUMBER                         =       -1101835262;
	public static final int	NONEXISTENT_VOLUME_EXTENTPOOL_RESOURCE                =       -1101835261;
	public static final int	INCONSISTENT_RANKGROUP_AND_LSSGROUP                   =       -1101835260;
	public static final int	INCOMPATIBLE_EXTENTTYPE_AND_DATATYPE                  =       -1101835259;
	public static final int INCONSISTENT_STARTING_LVN_AND_ENDING_LVN		     =       -1101835258;
	public static final int NONEXISTENT_ASSOCIATED_LSS						     =       -1101835257;
	public static final int INCONSISTENT_DATATYPE_AND_DEVICETYPE 		     =       -1101835256;
	public static final int INCORRECT_VOLUMETYPE_VALUE                           =       -1101835255;
	public static final int	REQUIRED_EXTENTPOOL_ATTRIBUTE                         =       -1101835248;
	public static final int	REQUIRED_DATATYPE_ATTRIBUTE                           =       -1101835247;
	public static final int	REQUIRED_REQUESTEDCAPACITY_ATTRIBUTE                  =       -1101835246;
	public static final int NONEXISTENT_BASE_VOLUME                             =       -1101835245;
	public static final int UNASSIGNABLE_ALIAS                                  =       -1101835244;
	public static final int	LOGICAL_VOLUME_ACTION_NOT_SUPPORTED                   =       -1101835243;
	public static final int INVALID_LOGICAL_VOLUME_USERNAME                     =       -1101835242;
	public static final int TYPE_MISMATCH_VOLUMETYPE_DATATYPE                   =       -1101835241;
	/**
	 * Same value as FAILED_LV_DATATYPE_CHANGE_DA_ERROR, -1101835240. A switch over result codes
	 * can hold only one of these two names as a case label.
	 */
	public static final int	UNABLE_TO_MODIFY_LOGICAL_VOLUME_RESOURCES             =       -1101835240;
	public static final int INVALID_LSS_VALUE                                =       -1101835239;
	public static final int ACTION_ONLY_SUPPORTED_FOR_CKD                    =       -1101835232;
	public static final int SPECIFIED_LSS_NON_EXISTENT				         =		-1101835231;
	public static final int VOLUMETYPE_REQUIRED_FOR_CREATE_VOLUMES               =       -1101835230;
	public static final int INVALID_VOLUMETYPE_FOR_CREATE_VOLUMES                =       -1101835229;
	public static final int MISMATCH_DATATYPE_VOLUMETYPE_IN_CREATE_VOLUMES      =       -1101835228;
	public static final int INVALID_DATATYPE_FOR_CREATE_VOLUMES				    =       -1101835227;
	public static final int	FAILED_CREATE_LSS_IN_CREATE_VOLUMES                =        -1101835226;
	public static final int NON_EXISTENT_LSS_IN_CREATE_ALIAS_VOLUME               =       -1101835225;
	/**
	 * Same value as FAILED_LV_SERVICE_INTENT_IS_SET, -1101835224. A switch over result codes can
	 * hold only one of these two names as a case label.
	 */
	public static final int SERVICE_INTENT_SET_ON_EXTENT_POOL                   =       -1101835224;
	
	public static final int CREATE_VOLUMES_DA_CALL_RETURNED_NON_ZERO			  =       -1101835223;
	public static final int ADD_VOLUMES_ESS_HOST_AGENT_RETURNED_NON_ZERO		  =       -1101835216;
	public static final int SET_VOLUME_CREATE_PARAMS_RETURNED_NON_ZERO 			  =       -1101835215;
	public static final int ADD_DEVICES_LSS_CALL_RETURNED_NON_ZERO				  =       -1101835214;
	public static final int ADD_DEVICES_ADDRESS_GROUP_CALL_RETURNED_NON_ZERO 	  =		  -1101835213;
	public static final int REMOVE_DEVICES_LSS_CALL_RETURNED_NON_ZERO			  =       -1101835212;
	public static final int REMOVE_DEVICES_ADDRESS_GROUP_CALL_RETURNED_NON_ZERO   =       -1101835211;
	public static final int DELETE_VOLUMES_DA_CALL_NON_ZERO						  =       -1101835210;
	public static final int REMOVE_VOLUMES_HOST_AGENT_RETURNED_NON_ZERO			  =       -1101835209;
	public static final int DELETE_LSS_RESOURCE_RETURNED_NON_ZERO			      =       -1101835208;
	public static final int ADD_VOLUMES_EXTENT_POOL_RETURNED_NON_ZERO             =       -1101835207;
	public static final int FAILED_IDENTIFY_VOLUME_RESOURCES    =                          -1101835200;
	/**
	 * Differs from FAILED_LV_CREATE_INVALID_CAPACITY (-1101831103) and
	 * FAILED_LV_MODIFY_INVALID_CAPACITY (-1101831102). All three are separate codes despite the
	 * similar names.
	 */
	public static final int FAILED_LV_INVALID_CAPACITY         =                           -1101835199;
	/**
	 * Same value as FAILED_LV_DATATYPE_INVALID, -1101835198. A switch over result codes can hold
	 * only one of these two names as a case label.
	 */
	public static final int FAILED_LV_INVALID_DATATYPE         =                           -1101835198;
	public static final int FAILED_LV_CREATE_LSS               =                           -1101835197;
	public static final int FAILED_SEV_ALLOCATION_METHOD =                                 -1101835196;
	public static final int FAILED_SEV_NO_NORMAL_VRAV =                                    -1101835195;
	public static final int FB_VRAV_NOT_EXIST_OR_ABNORMAL =									-1101835194;
}
