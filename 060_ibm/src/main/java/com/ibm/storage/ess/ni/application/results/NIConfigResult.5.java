package com.ibm.storage.ess.ni.application.results;

/**
 * Holds only int result codes, and every code declared here is negative. Fields of an interface
 * are implicitly public, static and final, so each is a compile-time constant. javac copies the
 * value into every class that names it, so a changed value reaches only classes recompiled against
 * it. A type that implements or extends this interface sees these names unqualified, and a field
 * of the same name in that type hides the one here.
 */
public interface NIConfigResult extends NIResult
{

    /**
     * These six form three pairs of consecutive values: -1101654013/-1101654012,
     * -1101645824/-1101645823 and -1101641728/-1101641727. A new code must not reuse any value
     * already taken in this interface, because a switch with two case labels of the same value
     * does not compile.
     */
    public static final int QUERY_VOL_VR_FAILED_NULL_PTR = -1101654013;
    public static final int QUERY_VOL_VR_FAILED_ALLOC__BITMAP_MEMORY = -1101654012;
    public static final int QUERY_EXT_USAGE_VR_FAILED_GET_ATTRIB = -1101645824;
    public static final int QUERY_VOLUME_VR_FAILED_GET_ATTRIB = -1101645823;
    public static final int QUERY_EXT_USAGE_VR_FAILED_DA_ERRORCODE = -1101641728;
    public static final int QUERY_VOL_VR_FAILED_DA_ERRORCODE = -1101641727;

    /**
     * This code, -1101905099, stands apart from the -11018969xx run that follows. It is near the
     * extent-pool codes declared later at -1101905152 to -1101905150 and -1101905024 to
     * -1101905017, so check those before taking a nearby value.
     */
    public static final int QUERY_CONFIG_ACTIONS_DA_ERRORCODE = -1101905099;
    public static final int QUERY_CONFIG_ACTIONS_INPUT_SYNTAX_ERROR = -1101896906;
    /**
     * REPCAP and VIRCAP each have their own pair of codes: -1101896904/-1101896903 for REPCAP and
     * -1101896896/-1101896895 for VIRCAP. A check written against one kind of capacity does not
     * match the other.
     */
    public static final int QUERY_CONFIG_ACTIONS_REQ_REPCAP_SMALLER_THAN_EXISTING = -1101896904;
    public static final int QUERY_CONFIG_ACTIONS_REQ_REPCAP_NOT_VALID = -1101896903;
    public static final int QUERY_CONFIG_ACTIONS_REQ_VIRCAP_SMALLER_THAN_EXISTING = -1101896896;
    public static final int QUERY_CONFIG_ACTIONS_REQ_VIRCAP_NOT_VALID = -1101896895;
    /**
     * -1101896894 ends this run, and -1101896893 is already taken by
     * FAILED_CREATE_ENCRYPTED_EXT_POOL_ENCRYPTION_AUTHORIZATION_LIC_NOT_INSTALLED further down.
     * The run cannot grow by one past this value.
     */
    public static final int QUERY_CONFIG_ACTIONS_INSUFFICIENT_EXTENTS_AVAILABLE = -1101896894;
        
    /**
     * These are six consecutive codes, from -1099688128 to -1099688123. Nearby, -1099688129 to
     * -1099688138 and -1099688145 to -1099688150 are unused in this interface. -1099688139 to
     * -1099688144 and -1099688151 to -1099688160 are taken by the key-label and port codes.
     */
    public static final int ESE_REPCAP_LARGER_THAN_POOL_TOTAL_REAL_CAP = -1099688128;
    public static final int ESE_REP_CREATE_FAILE_FOR_ALREADY_EXIST = -1099688127;
    public static final int ESE_REP_MODIFY_FAILE_FOR_NOT_EXIST = -1099688126;
    public static final int INSUFFICIENT_SPACE_FOR_ESE_REPCAP_INCREASE = -1099688125;
    public static final int CAN_NOT_DECREASE_ESE_REPCAP_BELOW_CAP_ALLOCATE = -1099688124;
    public static final int CAN_NOT_DECREASE_SEGLIMIT_BELOW_ESE_REPOSITORY = -1099688123;
    
    /**
     * Array codes lie in more than one range: these two at -1102036736 and -1102024408, and the
     * RAID and ODM codes declared later at -1102028542 to -1102028539 and -1102024406 to
     * -1102024405. -1102024407 is unused between them.
     */
    public static final int ARRAY_FAILED_SN_IS_BLANK = -1102036736;
    public static final int ARRAY_FAILED_INVALID_ENCRYPT_VALUE = -1102024408;


    /**
     * Both neighbours of -1101970909 are taken: -1101970910 by RANK_CREATE_UNABLE_QUERY_EXTPOOL
     * and -1101970908 by the spare enroll code further down. The -11019709xx codes are declared
     * across this interface in no numeric order, so search the whole file before picking one.
     */
    public static final int RANK_FAILED_SN_IS_BLANK = -1101970909;
    /**
     * This code and the next are consecutive (-1101962652, -1101962651). The -11019626xx codes
     * that follow are also spread out of order, down to -1101962617 near the end of the interface.
     */
    public static final int RANK_FAILED_ENCRYPTGRP_LESS_THAN_ZERO = -1101962652;
    public static final int ENCRYPTGRP_GREATER_THAN_MAXINUME_SUPPORTED = -1101962651;    
    /**
     * Not the same code as MAXIUME_AND_STATES_OF_ENCRYPTGRP_NOT_OBTAINED (-1101905152), declared
     * later. The names are much alike but the values differ, so a test for one does not catch the
     * other.
     */
    public static final int QUERY_ENCRYPTGRP_MAXIMUM_OR_STATES_FAILED = -1101970920;
    public static final int ENCRYPTGRP_FOR_RANK_NONZERO_NOT_CONFIGURED_ACCESSIBLE = -1101962650;
    public static final int ENCRYPTGRP_NONZERO_OR_NOT_SUPPORTED_BY_ARRAY = -1101962649;
    /**
     * -1101962632 is declared out of value order between -1101962649 and -1101962648. It sits
     * directly beside ENCRYPTGRP_KEY_LABEL_INVALID at -1101962633.
     */
    public static final int ENCRYPTGRP_NONZERO_BUT_UNENABLED_FOR_ARRAYSITES = -1101962632;
    public static final int FAILED_GET_ENCRYPT_INFORMATION_FROM_ARRAYSITES = -1101970919;
    /**
     * Distinct from ENCRYPTGRP_IS_ZERO_ALREADY_CONFIGURED_FOR_EXTPOOL (-1101896911), declared
     * later. This one lies in the -11019626xx group with RANK_FAILED_ENCRYPTGRP_LESS_THAN_ZERO,
     * while the other lies with the extent-pool codes.
     */
    public static final int ENCRYPTGRP_IS_ZERO_AND_ALREADY_CONFIGURED = -1101962648;
    public static final int ENCRYPTGRP_NOT_MATCH_THAT_OF_EXISTING_RANKS = -1101962647; 
    public static final int UNABLE_QUERY_THE_EXISTING_RANKS = -1101970911;
    /**
     * Three codes here have closely matching names about encryption group mismatches: this one at
     * -1101962640, ENCRYPTGRP_FOR_RANK_AND_EXTPOOL_NOT_MATCH at -1101962637 and
     * FAILED_CREATE_RANK_AS_ENCRYPTION_GROUP_ID_NOT_MATCH_EXTENTPOOLS at -1101962622. Each value
     * must be handled on its own.
     */
    public static final int ENCRYPTGRP_NOT_MATCH_THAT_OF_SEGMENT_POOL = -1101962640;
    /**
     * Separate from FAILED_CREATE_RANK_AS_EXTENTPOOLS_INFORMATION_INDETERMINABLE (-1101970906) and
     * FAILED_CREATE_RANK_AS_EXTENTPOOLS_ENCRYPTION_GROUP_ID_INDETERMINABLE (-1101970905), declared
     * later. All three are -11019709xx values but none equals another.
     */
    public static final int RANK_CREATE_UNABLE_QUERY_EXTPOOL = -1101970910;
    /**
     * The five codes from here to ENCRYPTGRP_BEING_DEGRADED fill -1101983232 to -1101983228 with
     * no gap but are not declared in value order. The lowest, -1101983232, is declared second and
     * this one, -1101983230, first. The next free value below the run is -1101983233, and above it
     * -1101983227.
     */
    public static final int CREATE_RANK_MACHINE_STATE_NOT_CORRECT = -1101983230;
    public static final int STORAGE_IMAGE_NOT_DUAL_LAPR_OPERATIONAL = -1101983232;
    public static final int ONE_OF_LAPRS_IS_RECOVERYING = -1101983231;
    public static final int ENCRYPT_CERTIFICATE_NOT_PRESENT = -1101983229;
    public static final int ENCRYPTGRP_BEING_DEGRADED = -1101983228;
    /**
     * These three are consecutive, from -1101970928 to -1101970926. Together with
     * QUERY_ENCRYPTGRP_MAXIMUM_OR_STATES_FAILED (-1101970920) and
     * FAILED_GET_ENCRYPT_INFORMATION_FROM_ARRAYSITES (-1101970919), they leave -1101970925 to
     * -1101970921 unused.
     */
    public static final int DEVICE_ADAPTER_RANK_CREATE_PRECHECK_FAILED = -1101970928;
    public static final int PARAMETERS_NOT_SUPPORTED_BY_STORAGE_IMAGE = -1101970927;
    public static final int FAILED_CREATE_RANK_MISSING_GLOBAL_DATA = -1101970926;
    /**
     * -1101962639 follows ENCRYPTGRP_NOT_MATCH_THAT_OF_SEGMENT_POOL (-1101962640). The codes after
     * it skip to -1101962635, and the two values between, -1101962637 and -1101962636, are taken
     * by the encryption group codes declared later.
     */
    public static final int LIC_FEATURE_OR_ACTIVATION_CODE_VIOLATION = -1101962639;
    public static final int EXTENTPOOL_RANK_OR_ENCRYPTGRP_EXCEEDED_LIMIT = -1101962635;
    public static final int REQUEST_INCOMPARE_WITH_CURRENT_CONFIGURATION = -1101962634;
    public static final int ENCRYPTGRP_KEY_LABEL_INVALID = -1101962633;
    /**
     * The create and relabel forms of the same label check have separate codes, -1099688141 and
     * -1099688140. A handler for one does not match the other. -1099688142, just below, belongs to
     * INVALID_TO_MODIFYPATHSTATUS_WHEN_PORT_DISABLED in the port section.
     */
    public static final int ENCRYPTGRP_SECONDARY_KEY_LABEL_SAME_AS_PRIMARY = -1099688141;
    public static final int RELABEL_ENCRYPTGRP_SECONDARY_KEY_LABEL_SAME_AS_PRIMARY = -1099688140;
    /**
     * -1099688139 is the last value of this short run. Above it, -1099688138 up to -1099688129 are
     * unused before the ESE codes begin at -1099688128.
     */
    public static final int RELABEL_FAILED_UNABLE_TO_QUERY_EXISTING_LABELS = -1099688139;
    /**
     * These three are consecutive, from -1099688095 to -1099688093. Their names do not say whether
     * they apply to ranks, pools or volumes, and the values alone give no more.
     */
    public static final int CONFIGURATION_FAIL_DUE_TO_UNSUCCESS_QUERY = -1099688095;
    public static final int CONFIGURATION_FAIL_DUE_TO_OVER_PROVISIONING_RATIO = -1099688094;
    public static final int CONFIGURATION_FAIL_POOL_NOT_EXIST = -1099688093;
    
    /**
     * Rank Cretion and Cryptographic Erase failed
     */
    public static final int RANK_CREATION_AND_CRYPTIOGRAPHIC_ERASE_FAILED = -1101970912;
    
    /**
     * Encryption Group of Ranks and their Extent Pool do no match.
     */
    public static final int ENCRYPTGRP_FOR_RANK_AND_EXTPOOL_NOT_MATCH = -1101962637;
    
    /**
     * Encyrption Group ID is nonzero and the Encryption State is not Accessible.
     */
    public static final int ENCRYPTGRP_NONZERO_AND_STATE_NOT_ACCESSIBLE = -1101962636;

    /**
     * Encryption Group ID for extent pool is less than zero.
     */
    public static final int ENCRYPTGRP_FOR_EXTEPOOL_LESS_THAN_ZERO = -1101896920;
    
    /**
     * Encryption Group ID for extent pool greater than maximum encryption groups supported by the device adapter.
     */
    public static final int ENCRYPTGRP_FOR_EXTPOOL_GREATER_THAN_SUPPORTED = -1101896919;
    
    /**
     * Maximum Encryption Groups supported by the device adapter and states for all encryption groups were not obtained.
     */
    public static final int MAXIUME_AND_STATES_OF_ENCRYPTGRP_NOT_OBTAINED = -1101905152;
    
    /**
     * Encryption Group for Extent Pool is nonzero but the Encyrption State is not Accessible. 
     */
    public static final int ENCRYPTGRP_FOR_EXTPOOL_NONZERO_NOT_CONFIGURED_ACCESSIBLE = -1101896912;

    /**
     * Encryption Group ID is zero but it has already been configured for extent pool..
     */
    public static final int ENCRYPTGRP_IS_ZERO_ALREADY_CONFIGURED_FOR_EXTPOOL = -1101896911;
    
    /**
     * Encryption Group for extent pool does not match that of existing extent pools.
     */
    public static final int ENCRYPTGRP_FOR_EXTPOOL_NOT_MATCH_EXISTING = -1101896910;
    
    /**
     * Obtain encryptgrpid from existing extent pool failed due to internal error.
     */
    public static final int OBTAIN_ENCRYPTGRP_FROM_EXTPOOL_FAILED = -1101905151;
    
    //Port Configuration Error Code Starts:
    /**
     * Invalid Config option.
     */
    public static final int INVALID_CONFIG_OPTION = -1099688160;
    
    /**
     * Invalid Option is specified when the port is already configured.
     */
    public static final int INVALID_OPTION_FOR_MODIFY = -1099688159;
    
    /**
     * Invalid PortId specified.
     */
    public static final int INVALID_PORTID_SPECIFIED = -1099688158;
    
    /**
     * Invalid Port Condition specified.
     */
    public static final int INVALID_PORTCONDITION_SPECIFIED = -1099688157;
    
    /**
     * Invalid Parameter for Port.
     */
    public static final int INVALID_INPUT_FOR_CONFIG_OPTION = -1099688156;
    
    /**
     * Invalid option for deconfigure.
     */
    public static final int INVALID_OPTION_FOR_DECONFIGURE = -1099688155;
    
    /**
     * Invalid to modify when the port is in unconfigured status.
     */
    public static final int INVALID_TO_MODIFY_WHEN_PORT_UNCONFIGURED = -1099688154;
    
    /**
     * Invalid option for ModifyPathStatus.
     */
    public static final int INVALID_OPTION_FOR_MODIFYPATHSTATUS = -1099688153;
    
    /**
     * Invalid PathStatus specified.
     */
    public static final int INVALID_PATHSTATUS_SPECIFIED = -1099688152;
    
    /**
     * Invalid to modify path status when the port is in unconfigured status.
     */
    public static final int INVALID_TO_MODIFYPATHSTATUS_WHEN_PORT_UNCONFIGURED = -1099688151;
    
    /**
     * Invalid to configure when the port is configured.
     */
    public static final int INVALID_TO_CONFIGURE_WHEN_PORT_CONFIGURED = -1099688144;
    
    /**
     * Invalid to configure when the ServerID is configured.
     */
    public static final int INVALID_TO_CONFIGURE_WHEN_SERVER_ID_CONFIGURED = -1099688144;
    
    /**
     * Invalid to deconfigure when the port is deconfigured.
     */
    public static final int INVALID_TO_DECONFIGURE_WHEN_PORT_DECONFIGURED = -1099688143;
    
    /**
     * Invalid to modify path status when the port is disabled.
     */
    public static final int INVALID_TO_MODIFYPATHSTATUS_WHEN_PORT_DISABLED = -1099688142;

    //EKM error codes
    /**
     * P_EKM_REASON_BAD_OEM_TYPE_OR_ASC_ASCQ_REQUEST
     */
    public static final int REASON_EKM_BAD_OEM_TYPE_OR_ASC_ASCQ_REQUEST = -1105859070;
    
    /**
     * P_EKM_REASON_UNEXPECTED_INTERNAL_PROGRAMMING_ERROR
     */
    public static final int REASON_EKM_UNEXPECTED_INTERNAL_PROGRAMMING_ERROR = -1105859057;
    
    /**
     * P_EKM_REASON_UNEXPECTED_INTERNAL_ERROR
     */
    public static final int REASON_EKM_UNEXPECTED_INTERNAL_ERROR = -1105859037;
    
    /**
     * P_EKM_REASON_INVALID_DRIVE_CERTIFICATE
     */
    public static final int REASON_EKM_INVALID_DRIVE_CERTIFICATE = -1105859035;
    
    /**
     * P_EKM_REASON_INVALID_SIGNATURE
     */
    public static final int REASON_EKM_INVALID_SIGNATURE = -1105859031;
    
    /**
     * P_EKM_REASON_NO_SIGNATURE_OR_SIGNATURE_UNVERIFIED
     */
    public static final int REASON_EKM_NO_SIGNATURE_OR_SIGNATURE_UNVERIFIED = -1105859029;
    
    /**
     * P_EKM_REASON_UNEXPECTED_DSK_COUNT_OR_PAYLOAD
     */
    public static final int REASON_EKM_UNEXPECTED_DSK_COUNT_OR_PAYLOAD = -1105859028;
    
    /**
     * P_EKM_REASON_INVLAID_MESSAGE_TYPE
     */
    public static final int REASON_EKM_INVLAID_MESSAGE_TYPE = -1105859027;
    
    /**
     * P_EKM_REASON_INVLAID_SIGNATURE_TYPE
     */
    public static final int REASON_EKM_INVLAID_SIGNATURE_TYPE = -1105859026;
    
    /**
     * P_EKM_REASON_INVALID_SYMMETRIC_KEY_SET
     */
    public static final int REASON_EKM_INVALID_SYMMETRIC_KEY_SET = -1105859023;
    
    /**
     * P_EKM_REASON_EK_EEDK_FLAGS_CONFLICT_WITH_SUBPAGE
     */
    public static final int REASON_EKM_EK_EEDK_FLAGS_CONFLICT_WITH_SUBPAGE = -1105858847;
    
    /**
     * P_EKM_REASON_DRIVE_NOT_CONFIGURED_IN_DRIVETABLE
     */
    public static final int REASON_EKM_DRIVE_NOT_CONFIGURED_IN_DRIVETABLE = -1105858815;
    
    /**
     * ESS Config Pending from DA. 
     */
    public static final int FAILED_EG_RAS_ESSSFI_CONFIG_PENDING = -1106046958;
    
    /**
     * Encryptiojn group requested ESS configuartion commands failed on DA
     */
    public static final int FAILED_EG_RAS_ESSSFI_CONFIG_COMMNAD_FAILED = -1106046957;
    
    /**
     * No EKM path.
     */
    public static final int FAILED_EG_RAS_ESSSFI_NO_EKM_PATH_ERR = -1106046956;
    
    /**
     * Key Resource Manager host communication failure.
     */
    public static final int FAILED_EG_RAS_KRM_COMMUNICATION_FAILURE = -1106046955;
    
    /**
     * Key Label exceeds maximum allowed length.
     */
    public static final int FAILED_EG_RAS_KEY_LABEL_EXCEED_MAXIMUM_LENGTH = -1106046954;
    
    /**
     * Incorrect machine state.
     */
    public static final int FAILED_EG_RAS_INCORRECT_MACHINE_STATE = -1106046953;
    
    /**
     * Rank creation failed as initiating spare enroll or unenroll failed.
     */
    public static final int FAILED_RANK_CREATION_INITIATE_SPARE_ENROLL_OR_UNENROLL_FAILED = -1101970908;
    
    /**
     * Obtain Raid assocaited encryption group ID from query Rank failed.
     */
    public static final int FAILED_RANK_QUERY_ESSRANK_EG_CLASS_ACTION_FAILED = -1101970907;
    
    /**
     * Initiating arrays creation fails as using RAID6 is not supported with the given parameters. 
     */
    public static final int FAILED_INITIATE_RAID6_ARRAY_CREATE_AS_UNSUPPORTED_PARAMETER = -1102028542;
    
    /**
     * Initiating arrays creation fails as using RAID5 is not supported with the given parameters. 
     */
    public static final int FAILED_INITIATE_RAID5_ARRAY_CREATE_AS_UNSUPPORTED_PARAMETER = -1102028541;
    
    /**
     * Nearline DDMs can only be used with RAID6.
     */
    public static final int FAILED_CREATE_ARRAY_NEARLINE_DDMS_CAN_ONLY_BE_USED_WITH_RAID6 = -1102028539;
    
    /**
     * Array creation failed as the returned ODM is NULL due to initernal error.
     */
    public static final int FAILED_CREATE_ARRAY_AS_NULL_ODM_INTERNAL_ERROR = -1102024406;
    
    /**
     * Array creation failed due to initernal error.
     */
    public static final int FAILED_CREATE_ARRAY_AS_INTERNAL_ERROR = -1102024405;
    
    /**
     * Repository creation failed as the control swtich settings.
     */
    public static final int FAILED_INITIATE_REPOSITORY_CREATE_AS_CONTROL_SWITCH_SETTINGS = -1101635557;
    
    /**
     * Repository creation failed as the returned ODM is NULL due to initernal error.
     */
    public static final int FAILED_CREATE_REPOSITORY_AS_NULL_ODM_INTERNAL_ERROR = -1101631488;
    
    /**
     * Repository creation failed due to initernal error.
     */
    public static final int FAILED_CREATE_REPOSITORY_AS_INTERNAL_ERROR = -1101631487;
    
    /**
     * Repository creation failed as array exist on rank.
     */
    public static final int FAILED_CREATE_REPOSITORY_AS_ARRAY_EXIST_ON_RANK = -1101627388;
    
    /**
     * Rank assign failed as repository exist on extentpool.
     */
    public static final int FAILED_INITIATE_RANK_ASSIGN_AS_REPOSITORY_EXIST_ON_EXTENTPOOL = -1101962624;
    
    /**
     * Rank creation failed as the rank assignment subtask failed.
     */
    public static final int FAILED_CREATE_RANK_AS_RANK_ASSGIN_SUBTASK_FAILED = -1101962623;
    
    /**
     * Unassign rank failed as the number of ranks is not enough.
     */
    public static final int FAILED_UNASSIGN_RANK_INPUT_NOT_ENOUGH = -1101962618;
    
    /**
     * Reserve rank failed as the number of ranks is not enough.
     */
    public static final int FAILED_RESERVE_RANK_INPUT_NOT_ENOUGH = -1101962617;
    
    /**
     * Rank assigning failed due to internal error.
     */
    public static final int FAILED_ASSIGN_RANK_AS_INTERNAL_ERROR = -1101959160;
    
    /**
     * Rank assigning failed as DA return a null odm due to internal error.
     */
    public static final int FAILED_ASSIGN_RANK_AS_NULL_ODM_INTERNAL_ERROR = -1101959159;
    
    /**
     * Rank creation failed as rank assigning subtask failed due to initernal error.
     */
    public static final int FAILED_CREATE_RANK_AS_RANK_ASSIGN_SUBTASK_INTERNAL_ERROR = -1101959158;
    
    /**
     * Rank creation failed as rank assigning subtask returned null odm due to internal error.
     */
    public static final int FAILED_CREATE_RANK_AS_RANK_ASSIGN_SUBTASK_NULL_ODM_INTERNAL_ERRLR = -1101959157;
    
    /**
     * Rank assigning failed as no permission to assign rank with arrays.  .
     */
    public static final int FAILED_ASSIGN_RANK_AS_ARRAY_EXIST_ON_RANK = -1101955066;
    
    /**
     * Rank assigning failed as permission undeterminable.
     */
    public static final int FAILED_ASSIGN_RANK_AS_PERMISSION_UNDETERMINABLE = -1101955065;
    
    /**
     * Rank creation failed as permission undeterminable.
     */
    public static final int FAILED_CREATE_RANK_AS_PERMISSION_UNDETERMINABLE = -1101955064;
    
    /**
     * Repository expanding failed as no normal rank exist on extentpool.
     */
    public static final int FAILED_INITIATE_REPOSITORY_EXPAND_AS_NO_NORMAL_RANK = -1101635556;
    
    /**
     * Repository expanding failed as rank with SATA drives exist on extentpool.
     */
    public static final int FAILED_EXPAND_REPOSITORY_AS_RANK_WITH_SATA_DRIVE_EXIST_ON_EXTENTPOOL = -1101635555;
    
    /**
     * Repository expanding failed as DA return null odm due to internal error.
     */
    public static final int FAILED_EXPAND_REPOSITORY_AS_NULL_ODM_INTERNAL_ERROR = -1101631486;
    
    /**
     * Repository expanding failed due to internal error.
     */
    public static final int FAILED_EXPAND_REPOSITORY_AS_INTERNAL_ERROR = -1101631485;
    
    /**
     * Repository expanding failed as array exist on extentpool.
     */
    public static final int FAILED_EXPAND_REPOSITORY_AS_ARRAY_EXIST_ON_EXTENTPOOL = -1101627387;
    
    /**
     * Rank creation failed as encyrption group ID not match extentpools.
     */
    public static final int FAILED_CREATE_RANK_AS_ENCRYPTION_GROUP_ID_NOT_MATCH_EXTENTPOOLS = -1101962622;
    
    /**
     * Failed to obtain encryption state of extentpools from extentpool query.
     */
    public static final int FAILED_CREATE_RANK_AS_EXTENTPOOLS_INFORMATION_INDETERMINABLE = -1101970906;
    
    /**
     * Failed to obtain encryption group ID from extentpool query.
     */
    public static final int FAILED_CREATE_RANK_AS_EXTENTPOOLS_ENCRYPTION_GROUP_ID_INDETERMINABLE = -1101970905;
    
    /**
     * Failed to create key management server that already exist in plex A or plex B.
     */
    public static final int FAILED_CREATE_DUPLICATED_KEY_MANAGEMENT_SERVER_IN_ONE_PLEX = -1099632615;
    
    /**
     * Failed to create key management server as certificate not selected.
     */
    public static final int FAILED_TO_CREATE_KMIP_KEY_MANAGEMENT_SERVER_CERTIFICATE_NOT_SPECIFIED = -1099632614;
    
    /**
     * Failed to create key management server as the key protocols are intermixed.
     */
    public static final int FAILED_TO_CREATE_KEY_MANAGEMENT_SERVER_KEY_PROTOCOL_INTERMIX = -1099632613;
    
    /**
     * Failed to install certificate on lpar and invalid parameter returned by storage facility.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_ON_LPAR_INVALID_PARAMETER = -1099632612;
    
    /**
     * Failed to install certificate on lpar and error encountered for transfer of certificate got from user on lpar.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_ON_LPAR_ERROR_ENCOUNTERED_ON_TRANSFER = -1099632611;
    
    /**
     * Failed to install certificate on lpar and error returned from DA.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_ON_LPAR_ERROR_RETURNED_FROM_DA = -1099632610;
    
    /**
     * Failed to creatend encrytpion group and encyrption authority with intermixed key server protocol.
     */
    public static final int FAILED_TO_CREATE_ENCRYPTION_GROUP_PROTOCOL_INTERMIX = -1099632609;
    
    /**
     * Failed to create encrytpion group with less than two key servers.
     */
    public static final int FAILED_TO_CREATE_ENCRYPTION_GROUP_LESS_THAN_TWO_SERVERS = -1099632608;
    
    /**
     * Failed to install certificate on lpar.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_ON_LPAR = -1099632607;
    
    /**
     * Failed to install certificate as the password is invalid.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_INVALID_PASSWORD_WRONG = -1099632606;
    
    /**
     * Failed to install certificate as certificate file read error.
     */
    public static final int FAILED_TO_INSTALL_CERTIFICATE_FILE_IO_EXCEPTION = -1099632605;
    
    /**
     * Failed to create encyrption group as the group id is invalid.
     */
    public static final int INVALID_ENCRYPTION_GROUP_ID = -1099632604;
    
    /**
     * Failed to export certificate as the export path is invalid.
     */
    public static final int INVALID_CERT_EXPORT_PATH = -1099632603;
    
    /**
     * Failed to export certificate as file already exist and can not be overwritten.
     */
    public static final int CERT_FILE_EXIST_OVERWRITTEN_FALSE = -1099632602;
    
    /**
     * Failed as the key server does not exist.
     */
    public static final int KEY_SERVER_NOT_EXIST = -1099632601;
    
    /**
     * Failed as TSE RPQ is not installed.
     */
    public static final int TSE_RPQ_NOT_INSTALLED = -1099632600;
    
    /**
     * Failed to install Software PID because of system environment issue.
     */
    public static final int FAILED_INSTALL_SWPID_SYS_ENVIRONMENT_ISSUE = -1099632599;
    
    /**
     * Failed to install Software PID because a problem with untar on HMC.
     */
    public static final int FAILED_INSTALL_SWPID_UNPACK_ISSUE_HMC = -1099632598;
    
    /**
     * Failed to install Software PID because a problem with untar on LPAR.
     */
    public static final int FAILED_INSTALL_SWPID_UNPACK_ISSUE_LPAR = -1099632597;
    
    /**
     * Failed to install Software PID because of problems with distribution of files on LPAR.
     */
    public static final int FAILED_INSTALL_SWPID_DISTRIBUTE_ISSUE = -1099632596;
    
    /**
     * Failed to install Software PID because of problems encountered when installing on HMC.
     */
    public static final int FAILED_INSTALL_SWPID_HMC_INSTALL_ISSUE = -1099632595;
    
    /**
     * Failed to install Software PID because of problems encountered when installing on LPAR.
     */
    public static final int FAILED_INSTALL_SWPID_LPAR_INSTALL_ISSUE = -1099632594;
    
    /**
     * Failed to install Software PID because of prerequisite problems on LPAR.
     */
    public static final int FAILED_INSTALL_SWPID_LPAR_PREREQUISITE_ISSUE = -1099632593;

    /**
     * Failed to uninstall Software PID on HMC.
     */
    public static final int FAILED_UNINSTALL_SWPID_ON_HMC = -1099632592;
    
    /**
     * Failed to uninstall Software PID on LPAR.
     */
    public static final int FAILED_UNINSTALL_SWPID_ON_LPAR = -1099632591;
    
    /**
     * Failed to find CSM certificate file on HMC.
     */
    public static final int FAILED_FIND_CSM_FILE_ON_HMC = -1099632590;
    
    /**
     * Failed to import CSM cert to ESS.
     */
    public static final int FAILED_IMPORT_CSM_CERTFILE_ON_HMC = -1099632589;
    
    /**
     * Failed to uninstall Software PID because of prerequisite problems on LPAR.
     */
    public static final int FAILED_UNINSTALL_SWPID_PREREQUISITE_ISSUE_ON_LPAR = -1099632588;
    
    /**
     * Failed to run CSM key application  DA command to hardware management console.
     */
    public static final int FAILED_APPLY_CSM_KEY_CANNOT_SEND_CMD_HMC = -1099632587;
    
    /**
     * Failed to run CSM key application on hardware management console.
     */
    public static final int FAILED_APPLY_CSM_KEY_ON_HMC_PROCESS = -1099632586;
    
    /**
     * SoftWare PID not supported on machine type 283.
     */
    public static final int SOFTWARE_PID_NOT_SUPPORTED_ON_MACHINE_283 = -1099632585;
    
    /**
     * Cust cert not updated on one or the other lpars.
     */
    public static final int CUST_CERT_NOT_UPDATED = -1099632582;
    
    /**
     * Cust cert is corrupt.
     */
    public static final int CUST_CERT_CORRUPT = -1099632581;
    
    /**
     * Cannot find expected service name on cert.
     */
    public static final int CUST_CERT_COMMON_NAME_NOT_VALID = -1099632580;
    
    /**
     * Cannot find SHA-256 on signature algorithim.
     */
    public static final int CUST_CERT_ALGORITHM_NOT_SHA256 = -1099632579;
    
    /**
     * Customer cert public key exponent is invalid.
     */
    public static final int CUST_CERT_EXPONENT_INVALID = -1099632578;
    
    /**
     * NotBefore date of CSM cert is after the current time.
     */
    public static final int CUST_CERT_NOT_BEFORE_AFTER_TODAY = -1099632577;
    
    /**
     * NotAfter date of CSM cert is before the current time.
     */
    public static final int CUST_CERT_NOT_AFTER_BEFORE_TODAY = -1099632576;
    
    /**
     * Customer cert PublicKey Size is invalid.
     */
    public static final int CUST_CERT_KEY_SIZE_INVALID = -1099632575;
    
    /**
     * Invalid Key server ID.
     */
    public static final int INVALID_KEY_SERVER_ID = -1099632574;
    
    /**
     * Customer cert not dual operational.
     */
    public static final int CUST_CERT_NOT_DUAL_OPERATIONAL = -1099632573;
    
    /**
     * RAID5 creation requested without confirming the disclaimer.
     */
    public static final int CREATE_RAID5_WITHOUT_DISCLAIMER = -1099632572;
    
    /**
     * Cannot use RAID5 with capacities > = 1TBs.
     */
    public static final int CREATE_RAID5_1TB_OR_GREATER_NOT_ALLOWED = -1099632571;
    
    /**
     * Gen 1 of Customer cert is active.
     */
    public static final int CUST_CERT_GEN1_ACTIVE = -1099632570;
    
    /**
     * More than one keyset on certificate.
     */
    public static final int CUST_CERT_MORE_THAN_ONE_KEY = -1099632569;
    
    /**
     * No private key in .p12.
     */
    public static final int CUST_CERT_NO_PRIVATE_KEY = -1099632568;
    
    /**
     * Wrong key algorithm in .p12.
     */
    public static final int CUST_CERT_KEY_ALGORITHM_INCORRECT = -1099632567;
    
    /**
     * Cannot find certificate that matches key.
     */
    public static final int CUST_CERT_NO_MATCHED_CERT = -1099632566;
    
    /**
     * Fail to get the LPAR time.
     */
    public static final int CUST_CERT_FAIL_GET_LPAR_TIME = -1099632565;
    
    /**
     * More than one certificate found that matches key.
     */
    public static final int CUST_CERT_MORE_THAN_ONE_MATCHED_CERT = -1099632564;
    
    /**
     * Certificate is a Certificate Authority cert and not a SSL cert.
     */
    public static final int CUST_CERT_CA_INDICATOR_IS_TRUE = -1099632563;
    
    /**
     * RDP data could not be updated.
     */
    public static final int FAIL_TO_UPDATE_RDP = -1099632559;
    
    /**
     * The RDP data is not available.
     */
    public static final int RDP_DATA_NOT_AVAILABLE = -1099632558;
    
    /**
     * Failed to create encrypted rank as the undeterminable Encyrption Group Authorization License.
     */
    public static final int FAILED_CREATE_ENCRYPTED_RANK_ENCRYPTION_AUTHORIZATION_LIC_UNDETERMINED = -1101970895;
    
    /**
     * Failed to create encrypted rank as Encrypiton Group Authorization License not installed..
     */
    public static final int FAILED_CREATE_ENCRYPTED_RANK_ENCRYPTION_AUTHORIZATION_LIC_NOT_INSTALLED = -1101962620;
    
    /**
     * Failed to create encyrpted extent pool as the undeterminable Encyrption Group Authorization License.
     */
    public static final int FAILED_CREATE_ENCRYPTED_EXT_POOL_ENCRYPTION_AUTHORIZATION_LIC_UNDETERMINED = -1101905150;
    
    /**
     * Failed to create encyrpted extent pool as the Encyrption Group Authorization License not installed.
     */
    public static final int FAILED_CREATE_ENCRYPTED_EXT_POOL_ENCRYPTION_AUTHORIZATION_LIC_NOT_INSTALLED = -1101896893;
    
    //VirtualRank Error Code Starts
    /**
     * Failed to delete VirtualRank auxiliary volume as the LocalServer is offline.
     */
    public static final int MP_FAILED_DELETE_VIRTUAL_RANK_AUXILIARY_VOLUME_LOCAL_SERVER_OFFLINE = -1101917322;

    /**
     * Failed to depopulate mirrored VirtualRanks due to code download in progress.
     */
    public static final int MP_FAILED_DEPOPULATE_VIRTUAL_RANK_CONCURRENT_CODE_LOAD = -1101917321;

    /**
     * Failed retrieve internal registry entry.
     */
    public static final int MP_FAILED_OBTAIN_DATA_FROM_INTERNAL_REGISTRY = -1101909127;

    /**
     * Failed query VirtualRank extent usage when depopulate mirrored VirtualRanks.
     */
    public static final int MP_FAILED_QUERY_VIRTUAL_RANK_EXTENT_USAGE = -1101905024;

    /**
     * Failed detect invalid VirtualRank auxiliary volume type when depopulate mirrored VirtualRanks.
     */
    public static final int MP_FAILED_DETECT_INVALID_VIRTUAL_RANK_AUXILIARY_VOLUME_TYPE = -1101905023;

    /**
     * Failed expand VirtualRank auxiliary volume capacity when depopulate mirrored VirtualRanks.
     */
    public static final int MP_FAILED_EXPAND_VIRTUAL_RANK_AUXILIARY_VOLUME_CAPACITY = -1101905022;

    /**
     * Failed delete VirtualRank auxiliary volume when depopulate mirrored VirtualRanks.
     */
    public static final int MP_FAILED_DELETE_VIRTUAL_RANK_AUXILIARY_VOLUME = -1101905021;

    /**
     * Failed change VirtualRank to reserved state when depopulate mirrored VirtualRanks.
     */
    public static final int MP_FAILED_CHANGE_VIRTUAL_RANK_TO_RESERVED = -1101905020;

    /**
     *  Failed depopulate mirrored VirtualRank upon DA request.
     */
    public static final int MP_FAILED_DEPOPULATE_VIRTUAL_RANK_DA_ERROR = -1101905019;

    /**
     *  Failed to find a valid VirtualRank to expand auxiliary volume.
     */
    public static final int MP_FAILED_NOT_FOUND_VALID_VIRTUAL_RANK_TO_EXPAND = -1101905018;

    /**
     *  Failed to find valid VirtualRank to contain remaining auxiliary volume.
     */
    public static final int MP_FAILED_NOT_FOUND_VALID_VIRTUAL_RANK_TO_CONTAIN_REMAIN = -1101905017;

    /**
     * Reject capacity consolidation as insufficient remaining capacity to consolidate.
     */
    public static final int MP_REJECTED_INSUFFICIENT_CAPACITY_VIRTUAL_RANK_CONSOLIDATION = -1101896842;

    /**
     * Reject capacity consolidation as collapsed VirtualRank capacity too large.
     */
    public static final int MP_REJECTED_COMBINED_VIRTUAL_CAPACITY_TOO_LARGE = -1101896841;

    /**
     * Reject capacity consolidation as other ongoing capacity consolidations exist.
     */
    public static final int MP_REJECTED_TOO_MANY_ONGOING_VIRTUAL_CAPACITY_CONSOLIDATION = -1101896840;
}
