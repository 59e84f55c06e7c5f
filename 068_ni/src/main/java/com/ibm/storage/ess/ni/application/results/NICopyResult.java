package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * Result of a copy-services request. Each int field here is a compile-time constant, so Java
 * copies its value into every class that uses it; changing a value means rebuilding those classes
 * too. Codes come in several widths: one byte (0x05 to 0xD8), two bytes, 0x0Fxx codes and full
 * 32-bit 0xBE70xxxx values. In many two-byte codes the high byte repeats a one-byte code and the
 * low byte qualifies it, as 0xB601 sits under 0xB6. Always compare against the full value, since a
 * one-byte code never equals its own qualified forms.
 */
public interface NICopyResult extends NIResult {
    /**
     * Values are sparse and not declared in numeric order, so never derive a code from its
     * neighbour or its position. Check the whole list before adding a value, since two names here
     * already share 0x9C.
     */
    public static final int VOLUMES_SIZE_EXCEEDED = 0x05;
    public static final int NOT_READY_FOR_RESYNC = 0x11;
    public static final int VOLUMES_NOT_SIMPLEX = 0x12;
    public static final int VOLUME_LONG_BUSY = 0x13;
    public static final int PINNED_DATA = 0x15;
    public static final int INVALID_PPRC_SECONDARY = 0x16;
    public static final int NO_PPRC_EXISTS = 0x1B;
    public static final int PPRC_COPY_PENDING = 0x1C;
    public static final int VOL_EXPASION_IN_PROGRESS = 0x1F;
    public static final int DEVICE_STATUS_CANNOT_BE_DETERMINED = 0x22;
    public static final int VOLUME_MISMATCH = 0x26;
    public static final int RESERVED_CODE_30 = 0x30;
    public static final int RESERVED_CODE_31 = 0x31;
    public static final int RESERVED_CODE_32 = 0x32;
    public static final int CODE_LOAD_IN_PROGRESS = 0x37;
    public static final int PATH_LIMITED_EXCEEDED = 0x51;
    public static final int CHANNEL_EXTENDER_ERROR = 0x52;
    public static final int INVALID_SSID = 0x53;
    public static final int SECONDARY_ERROR = 0x54;
    public static final int PATH_ESTABLISH_FAILED = 0x55;
    public static final int PINNED_DATA_DURING_ESTABLISH = 0x56;
    public static final int WRITE_PROHIBITED_BY_SUSPEND = 0x57;
    public static final int PREEXISTING_PPRC = 0x58;
    public static final int PAIRS_REMAIN = 0x59;
    public static final int PATH_TIMEOUT = 0x5A;
    public static final int TARGET_ONLINE = 0x60;
    public static final int LSS_OWNERSHIP = 0x62;
    public static final int VOLUME_RESERVED = 0x65;
    public static final int SECONDARY_TERMINATED = 0x70; /* 112 */
    /**
     * The 0x74xx, 0x79xx, 0x7Bxx, 0x7Dxx, 0x89xx and 0x92xx codes have no one-byte constant for
     * their high byte in this interface, so matching on the high byte alone finds nothing here.
     */
    public static final int SOURCE_VOLUME_SOFT_FENCED = 0x7901;
    public static final int TARGET_VOLUME_SOFT_FENCED = 0x7902;
    public static final int SET_SPID_FENCE_TOKEN_NOT_MATCH = 0x7D01;
    public static final int DEVICE_IN_SPID_FENCE_STATE = 0x7D02;
    public static final int RESET_SPID_FENCE_TOKEN_NOT_MATCH = 0x7D03;
    public static final int SPID_FENCE_OP_IN_PROCESS = 0x7D04;
    public static final int SPID_FENCE_INTERNAL_ERROR = 0x7D05;
    public static final int SPECIAL_INTERCEPT_SET = 0x80;
    public static final int RELATIONSHIP_COUNT_EXCEEDED = 0x82;
    public static final int BATTERY_FEATURE_UNAVAILABLE = 0x83;
    public static final int INVALID_FLASHCOPY_VOLUMES = 0x84;
    public static final int INVALID_FLASHCOPY_TARGET = 0x85;
    public static final int FEATURE_NOT_INSTALLED = 0x86;
    public static final int VOLUME_IN_USE = 0x87;
    public static final int SOURCE_FULL_FOR_SE_TARGET = 0x88;
    public static final int RELATIONSHIP_PRESERVE_MIRROR_OPERATION = 0x90;
    /**
     * These are hex values: 0x890B is followed by 0x8910 and 0x8914, so 0x890C to 0x890F and
     * 0x8911 to 0x8913 are not declared.
     */
    public static final int PRESERVE_MIRROR_FAILED_SRCVOL_NOT_PPRC_PRIMARY = 0x8901;
    public static final int PRESERVE_MIRROR_FAILED_VOL_NOT_IN_SAME_SFI = 0x8902;
    public static final int PRESERVE_MIRROR_FAILED_SOURCE_PPRC_NOT_DUPLEX = 0x8903;
    public static final int PRESERVE_MIRROR_FAILED_TARGET_PPRC_NOT_DUPLEX = 0x8904;
    public static final int PRESERVE_MIRROR_FAILED_MICROCODE_NOT_SUPPORT = 0x8905;
    public static final int PRESERVE_MIRROR_FAILED_ALREADY_EXISTED = 0x8906;
    public static final int COMMAND_FAILED_SEND_TO_SECONDARY = 0x8907;
    public static final int INVALID_OPTION_FOR_NON_PRESERVE_MIRROR_PAIR = 0x8908;
    public static final int INVALID_USE_PRESERVE_MIRROR_SET_FOR_PPRC = 0x8909;
    public static final int SECONDARY_CU_NO_SUPPORT_CR_TYPE2 = 0x890A;
    public static final int PPRC_NO_SET_PRESERVE_MIRROR = 0x890B;
    public static final int MTPPRC_NO_SUPPORT_RPFC = 0x8910;
    public static final int MTPPRC_NO_SUPPORT_OP = 0x8914;
    public static final int GLOBAL_MIRROR_BLOCKING_ESTABLISH_PMFLC = 0x8915;
    /**
     * In the 0x7Bxx group the upper digit of the low byte follows the names: 0x7B1x are CKD,
     * 0x7B2x FB, 0x7B3x passthrough and 0x7B4x user resource scope codes.
     */
    public static final int GLOBAL_MIRROR_SESSION_OR_MASTER_NUMBER_VIOLATION = 0x7B01;
    public static final int GLOBAL_MIRROR_SESSION_SUBORDINATE_DISALLOWED = 0x7B02;
    public static final int GLOBAL_MIRROR_SESSION_DISALLOWED = 0x7B03;
    public static final int ENCRYPTION_GROUP_SCOPE_MISMATCH = 0x7B04;
    public static final int SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B05;
    public static final int TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B06;
    public static final int CKD_PPRC_SECONDARY_RESOURCE_SCOPE_VIOLATION = 0x7B10;
    public static final int CKD_PPRC_PRIMARY_RESOURCE_SCOPE_VIOLATION = 0x7B11;
    public static final int CKD_FLASHCOPY_FULL_VOLUME_TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B12;
    public static final int CKD_FLASHCOPY_FULL_VOLUME_SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B13;
    public static final int CKD_FLASHCOPY_DATASET_TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B14;
    public static final int CKD_FLASHCOPY_DATASET_SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B15;
    public static final int FB_PPRC_SECONDARY_RESOURCE_SCOPE_VIOLATION = 0x7B20;
    public static final int FB_PPRC_PRIMARY_RESOURCE_SCOPE_VIOLATION = 0x7B21;
    public static final int FB_FLASHCOPY_FULL_VOLUME_TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B22;
    public static final int FB_FLASHCOPY_FULL_VOLUME_SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B23;
    /** Reserved for FB_FLASHCOPY_DATASET_TARGET_RESOURCE_SCOPE_VIOLATION */
    public static final int RESERVED_FOR_FB_FLASHCOPY_DATASET_TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B24;
    /** Reserved for FB_FLASHCOPY_DATASET_SOURCE_RESOURCE_SCOPE_VIOLATION */
    public static final int RESERVED_FOR_FB_FLASHCOPY_DATASET_SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B25;
    public static final int PASSTHROUGH_GLOBAL_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CONNECTION_DEVICE = 0x7B30;
    public static final int PASSTHROUGH_GLOBAL_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CONNECTION_LSS = 0x7B31;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DESTINATION_VOLUME = 0x7B40;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DESTINATION_LSS = 0x7B41;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CREATE_RESOURCE = 0x7B42;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_MODIFY_RESOURCE = 0x7B43;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DELETE_RESOURCE = 0x7B44;
    /**
     * 0x7406 to 0x7409, 0x740B, 0x7411, 0x7413 and 0x7414 are not declared, so an unmatched code
     * from this range needs a default branch.
     */
    public static final int MULTITARGET_PPRC_FAILED_PRIMARY_CEC_MICROCODE_EC_INACTIVE = 0x7401;
    public static final int MULTITARGET_PPRC_FAILED_SECONDARY_CEC_MICROCODE_EC_INACTIVE = 0x7402;
    public static final int MULTITARGET_PPRC_FAILED_MORE_THEN_TWO_ACTIVE_RELATIONSHIP = 0x7403;
    public static final int MULTITARGET_PPRC_FAILED_MORE_THEN_THREE_RELATIONSHIP = 0x7404;
    public static final int MULTITARGET_PPRC_FAILED_MULTI_SECONDARY_TO_BE_MULTI_PRIMARY = 0x7405;
    public static final int MULTITARGET_PPRC_FAILED_VOLUME_INVALID_CASCADE_MODE = 0x740A;
    public static final int MULTITARGET_PPRC_FAILED_INCRE_RESYNC_BITMAP_UNMATCH = 0x740C;
    public static final int MULTITARGET_PPRC_FAILED_MORE_THEN_SIXTEEN_ASSOCIATION_ESTABLISHED = 0x740D;
    public static final int MULTITARGET_PPRC_FAILED_MORE_THEN_FOUR_VOLUME_RELATIONSHIP_ASSOCIATED = 0x740E;
    public static final int MULTITARGET_PPRC_FAILED_OUT_OF_SYNC_TRACK_BITMAP_UNVAILABLE = 0x740F;
    public static final int MULTITARGET_PPRC_FAILED_FC_PENDING_SET_OUT_OF_SYNC_BITMAP_IN_PROGRESS = 0x7410;
    public static final int MULTITARGET_PPRC_FAILED_FORCE_PRESERVE_MIRROR_WITHDRAW = 0x7412;
    public static final int MULTITARGET_PPRC_FAILED_FORCE_TO_SECONDARY = 0x7415;
    public static final int VOLUME_NOT_RESTORABLE = 0x8A;
    public static final int CRITICAL_VOLUME_MODE_UNAVAILABLE = 0x8B;
    public static final int FLASH_INITIALIZE_IN_PROGRESS = 0x8C;
    public static final int REMOTE_ESTABLISH_EXISTING = 0x8D;
    public static final int FLC_TARGET_OR_SECONDARY_IS_GM_PRIMARY = 0x8E;
    public static final int FLASHCOPY_TARGET_EXISTING = 0x8F;
    public static final int ESTABLISH_FLC_FAILED_BY_TARGET_STATE = 0x9201;
    public static final int WITHDRAW_FLC_FAILED_BY_TARGET_STATE = 0x9202;
    public static final int ESTABLISH_FLC_FAILED_BY_DATA_TYPE = 0x9203;
    public static final int INBAND_PATH_UNAVAILABLE = 0x94;
    public static final int INVALID_PPRC_TRANSITION = 0x96;
    /** == DEQ increment mismatch in lcu_alloc_pprc_remove_task */
    public static final int INCREMENT_MISMATCH = 0x97;
    /** == Mutual request for same task in DEQ */
    public static final int INCORRECT_PEER_TO_PEER_STATE = 0x98;
    /**
     * Shares the high byte 0x97 with INCREMENT_MISMATCH even though the names point to unrelated
     * failures, so a check on the high byte alone would mix the two up.
     */
    public static final int WITHDRAW_FLC_TO_SECONDARY_FAILED = 0x9701;
    /** == Action not supported, typically for vcom sscon detach */
    public static final int ACTION_NOT_SUPPORTED = 0x99;
    /** == Increment recycle in progress, or too many in progress */
    public static final int INCREMENT_INTERNAL_ERROR = 0x9A;
    /**
     * These share the high byte with INCREMENT_INTERNAL_ERROR (0x9A). By their names, 0x9A0x cover
     * PPRC volumes and 0x9A1x cover FlashCopy volumes.
     */
    public static final int PPRC_SEC_IS_ESE_VOL = 0x9A01;
    public static final int PPRC_PRI_SEC_TSE_VOL = 0x9A02;
    public static final int PPRC_PRI_IS_ESE_VOL = 0x9A03;
    public static final int FLC_TGT_IS_ESE_VOL = 0x9A10;
    public static final int FLC_SRC_TGT_TSE_VOL = 0x9A11;
    public static final int FLC_SRC_IS_ESE_VOL = 0x9A12;

    /** == Running out of FlashCopy relation, the relation has to be target or target */
    public static final int TARGET_RESERVED = 0x9B;

    /**
     * FLASHCOPY_ESS_LIMITATION_EXCEEDED and HARDWARE_ERROR_OR_LACK_RESOURCE are both 0x9C. A
     * received 0x9C cannot tell them apart, and a switch naming both as case labels fails to
     * compile as a duplicate label.
     */
    public static final int FLASHCOPY_ESS_LIMITATION_EXCEEDED = 0x9C;
    /**
     * Same value as the previous constant, so any test for one also matches the other.
     */
    public static final int HARDWARE_ERROR_OR_LACK_RESOURCE = 0x9C;
    public static final int FLASHCOPY_VOLUME_LIMITATION_EXCEEDED = 0x9D;
    public static final int OUT_OF_SPACE = 0x9F;
    public static final int INVALID_INBAND_FLASHCOPY_SOURCE = 0xA0;

    /* error code for inband commands */
    public static final int DUPLICATE_SOURCE_DESTINTATION_PORT = 0xA1;
    public static final int MIXED_ADAPTERS_SPECIFIED = 0xA2;
    public static final int INVALID_WWNN_FOR_ESS = 0xA3;
    public static final int INVALID_FCP_CONFIGURATION = 0xA4;
    public static final int INVALID_FLC_EXTENT = 0xA5;
    public static final int FLASHCOPY_TARGET_LIMITATION_EXCEEDED = 0xA6;
    public static final int CASCADING_FLASHCOPY_PROHIBITED = 0xA7;
    /** Rev Safe or SDMT FRR */
    public static final int RELATIONSHIP_EXCEED_MAXIMUM_NUM = 0xA8;

    /** Inhibit flashcopy */
    public static final int FLASHCOPY_INHIBITED = 0xA9;

    public static final int VOLUME_INACCESSIBLE = 0xAD;

    /** FlashCopy target exists */
    public static final int FLC_TARGET_EXISTS = 0xAE;
    /** FlashCopy source exists */
    public static final int FLC_SOURCE_EXISTS = 0xAF;
    /** Establishment collision ESCON/FCP or FCP/ESCON */
    public static final int ESCON_FCP_ESTABLISH_COLLISION = 0xB0;
    /** Establishment collision FCP/FICON or FICON/FCP */
    public static final int FCP_FICON_PATH_ESTABLISH_COLLISION = 0xB1;
    /**
     * During the process to remove the PPRC relationship, another removal for
     * the same PPRC relationship was issued.
     */
    public static final int ESCON_FCP_REMOVE_COLLISION = 0xB2;
    /** Path type mismatches. */
    public static final int PATH_TYPE_MISMATCH = 0xB3;
    /** relation exists on the withdraw set request */
    public static final int REVERSE_BITMAP_NON_ZERO = 0xB4;
    /** No Volume to Zero the Extent Pool */
    public static final int NO_VOLUME_ZERO = 0xB5;
    /** FlashCopy source/target is mis-matched */
    public static final int EXISTING_FLASHCOPY_STATE = 0xB6;
    /* Additional Error Codes relative to Existing FlashCopy Relation */
    /** Change Recording request has been specified for an existing relation that
     * does not specify Change Recording. */
    public static final int EXISTING_FLASHCOPY_STATE_CHANGE_RECORDING_EXIST = 0xB601;
    /** Change Recording type1 has not been already active for a relation */
    public static final int EXISTING_FLASHCOPY_STATE_CHANGE_RECORDING_TYPE1_NOT_ACTIVE = 0xB602;
    /** Change Recording type2 has not been already active for a relation */
    public static final int EXISTING_FLASHCOPY_STATE_CHANGE_RECORDING_TYPE2_NOT_ACTIVE = 0xB603;
    /** No Relation exists for this LUN */
    public static final int EXISTING_FLASHCOPY_STATE_NO_RELATIONSHIP = 0xB604;
    /** Change Recording type mismatch */
    public static final int EXISTING_FLASHCOPY_STATE_CHANGE_RECORDING_TYPE_MISMATCH = 0xB605;
    /** Sequence numbers not equal */
    public static final int EXISTING_FLASHCOPY_STATE_SEQ_NUM_NOT_EQUAL = 0xB606;
    /** Relation is reversed relation */
    public static final int EXISTING_FLASHCOPY_STATE_REVERSE = 0xB607;
    /** Relation is NOT reversed */
    public static final int EXISTING_FLASHCOPY_STATE_NOT_REVERSED = 0xB608;
    /** Previous specificed option was FAST reverse restore */
    public static final int EXISTING_FLASHCOPY_STATE_PREVIOUS_SPECIFIED_FAST_REVERSE_STORE = 0xB609;
    /** Out of space for bitmap */
    public static final int EXISTING_FLASHCOPY_STATE_OUT_OF_SPACE = 0xB60A;
    /** Relation IS In "Failed" State */
    public static final int EXISTING_FLASHCOPY_STATE_FAILED_STATE = 0xB60B;
    /** Relation does not exist */
    public static final int EXISTING_FLASHCOPY_STATE_RELATION_NOT_EXIST = 0xB60C;
    /** Relation has been marked for release - wait for release command */
    public static final int EXISTING_FLASHCOPY_STATE_RELEASE_ERROR = 0xB60D;
    /** Relation has errored - no commands allowed until release */
    public static final int EXISTING_FLASHCOPY_STATE_ERROR = 0xB60E;
    /** Waiting to release a relation since the FCP is already full
     * (cannot allocate the needed FCP resources to do I/O at this time) */
    public static final int EXISTING_FLASHCOPY_STATE_WAITING_TO_RELEASE = 0xB60F;
    /** Target volume is already a source volume */
    public static final int EXISTING_FLASHCOPY_STATE_TARGET_IS_SOURCE = 0xB610;
    /** Relation is reversible */
    public static final int EXISTING_FLASHCOPY_STATE_RELATION_REVERTIBLE = 0xB611;
    /** Target is initial target of incremental relation */
    public static final int EXISTING_FLASHCOPY_STATE_TARGET_OF_INCREMENTAL_RELATION = 0xB612;
    /** Volume is undergoing asynchronous copy of physical extent */
    public static final int EXISTING_FLASHCOPY_STATE_PHASE2_RESTRICTION = 0xB613;
    /** Source volume of an FRR is in failed state, cannot initiate FRR */
    public static final int EXISTING_FLASHCOPY_STATE_SOURCE_IN_FAILED_RELATION = 0xB614;
    /** FRR has been accepted, restore is being processed */
    public static final int EXISTING_FLASHCOPY_STATE_COMMAND_ACCEPTED = 0xB615;
    /** target is source of single target relationship */
    public static final int EXISTING_FLASHCOPY_STATE_TARGET_VOLUME_IS_SOURCE_VOLUME_OF_SGC = 0xB616;
    /** Long busy timer expired before command received for flc */
    public static final int EXISTING_FLASHCOPY_STATE_FLC_LONG_BUSY_TIMER_EXPIRED_BEFORE_CMD_RCV = 0xB620;

    /**
     * Both carry the 0xB6 high byte of EXISTING_FLASHCOPY_STATE, like the qualifiers above them.
     * 0xB621 to 0xB625 and 0xB627 to 0xB62B are not declared.
     */
    public static final int GLOBAL_MIRROR_BLOCKING_ESTABLISH_FLC = 0xB626;

    public static final int SAFEGUARDED_STATE_FOUND_IN_ESTABLISH_FLC = 0xB62C;

    public static final int VM_MINIDISK = 0xB7;
    public static final int INVALID_REVERTIBLE_RELATIONSHIP = 0xB8;
    public static final int WITHDRAW_FLC_SPLIT_EXISTING_RELATIONSHIP_FAILED = 0xB9;
    /** Change recording already exists on source for relationship */
    public static final int CHANGE_RECORDING_ALREADY_ACTIVE = 0xBA;
    public static final int FLASH_COPY_FRR_INVALID_STATE = 0xBC;
    /** ESSP PPRC Establish requires the Space Efficient Target and error */
    public static final int SPACE_EFFICIENT_NOT_SPECIFIED_ON_ESTABLISH = 0xBD;
    /** Space Efficient Repositories are Offline */
    public static final int SPACE_EFFICIENT_FAILED_REPOSITORY_OFFLINE = 0xBE;
    /** Command rejected volume reserved */
    public static final int PPRC_RECOVERY_COMMAND_REJECTED = 0xBF;

    /** PPRC Reason codes */
    public static final int FAILOVER_PRIMARY_INVALID = 0xC0;
    public static final int FAILOVER_SECONDARY_INVALID = 0xC1;
    public static final int FAILBACK_PRIMARY_INVALID = 0xC2;
    public static final int FAILBACK_PRIMARY_NOT_SUSPENDED = 0xC3;
    public static final int XDC_CONSISTENCY_CANNOT_MAINTAIN = 0xC4;
    public static final int VOLUMES_IN_SESSION = 0xC5;
    /** Already cascading relationship*/
    public static final int CASCADING_SECONDARY_SYNCHRONOUS = 0xC6;
    public static final int CASCADING_SECONDARY_NONCASCADE = 0xC7;
    public static final int CASCADING_PRIMARY_EXTENDED_DISTANCE = 0xC8;
    public static final int SESSION_ALREADY_OPEN = 0xC9;
    /** attempting to add a volume that is already been added*/
    public static final int VOLUME_IN_SESSION = 0xCA;

    /**
     * Qualifier 00 under VOLUME_IN_SESSION (0xCA) means no specific reason was given. 0xCA01 to
     * 0xCA03 are the specific reasons.
     */
    public static final int REASON_CODE_QUALIFIER_NOT_SPECIFIED = 0xCA00;
    public static final int VOLUME_IS_IN_ANOTHER_SESSION = 0xCA01;
    public static final int VOLUME_IS_ASSOCIATED_WITH_TWO_SESSION = 0xCA02;
    public static final int VOLUME_SECONDARY_IS_IN_ANOTHER_SESSION = 0xCA03;

    /**
     * The values run from 0xCB00 to 0xCB06 with no one-byte 0xCB declared, so a bare 0xCB matches
     * nothing in this group.
     */
    public static final int SESSION_NOT_OPEN = 0xCB00;
    public static final int COMPATIBILITY_VOLUME_ADD_IN_MT_SESSION = 0xCB01;
    public static final int MT_VOLUME_ADD_IN_COMPATIBILITY_SESSION = 0xCB02;
    public static final int REMOVED_MT_VOLUME_NO_EXIST_IN_SESSION = 0xCB03;
    public static final int REMOVED_SEC_VOLUME_NO_MATCH_SESSION = 0xCB04;
    public static final int MT_VOLUME_ADD_WITH_COMPATIBILITY_FORMAT = 0xCB05;
    public static final int ADDED_VOLUME_ALREADY_IN_SESSION_SEC_VOL_NOT_MATCH_SEC_IN_SESSION = 0xCB06;

    /** There is no session */
    public static final int INVALID_SESSION_STATE = 0xCC;
    public static final int INVALID_SESSION_STATE_FOR_FLC = 0xCD;
    /** Pause on CG boundary related failure */
    public static final int PAUSE_ON_CG_BOUNDARY_RELATED_FAILURE = 0xCE;
    /** Pause on CG boundary is not supported by the subordinates */
    public static final int PAUSE_ON_CG_BOUNDARY_NOT_SUPPORTED_BY_SUBORDINATES = 0xCE01;
    /** The suspend member failed */
    public static final int PAUSE_ON_CG_BOUNDARY_SUSPEND_MEMBER_FAILED = 0xCE02;
    /** The unsuspend member failed */
    public static final int PAUSE_ON_CG_BOUNDARY_UNSUSPEND_MEMBER_FAILED = 0xCE03;

    public static final int TOPOLOGY_MISSING_PATHS = 0xD0;
    public static final int EXISTING_MASTER_PROCESS = 0xD1; // already existing master session
    public static final int NON_EXISTENT_ASYNC_CONFIGURATION = 0xD2;
    public static final int MAX_MASTERS_SPECIFIED = 0xD3;
    public static final int MISMATCHED_SEQUENCE_NUMBERS = 0xD4;
    public static final int ALREADY_PROCESSING_ASYNC_COMMAND = 0xD6;
    /**
     * The next constant, CONSISTENT_DATA_COMPROMISED, is a long. It cannot be a case label in a
     * switch over int, and an int code has to widen before the comparison; 0xD8 == 0xD8L is true.
     */
    public static final int ASYNC_STRUCTURES_UNAVAILABLE = 0xD7;// possible to need FlashCopy or Hardware failure

    // global mirror reason codes for inband commands
    /** Global Mirror Consistent Data Compromised */
    public static final long CONSISTENT_DATA_COMPROMISED = 0xD8L;

    /**
     * The 0x0Fxx series is its own range. Its low byte can repeat a one-byte code, as 0x0FA8 does
     * with 0xA8, so these values must not be reduced to their low byte.
     */
    public static final int COPY_SERVICES_SERVER_INTERNAL_ERROR = 0x0F02;
    public static final int ACTION_NOT_SUPPORTED_BY_ESS = 0x0F03;
    public static final int ESS_NOT_FOUND = 0x0F04;
    public static final int LSS_NOT_FOUND = 0x0F05;
    public static final int VOLUMES_NOT_FOUND = 0x0F06;
    /** cannot create the pair since volumes have different capacities */
    public static final int PAIR_CAPACITY_MISMATCH = 0x0F07;
    public static final int ESS_NOT_AVAILABLE = 0x0F08;
    public static final int COPY_FEATURE_NOT_INSTALLED = 0x0F09;
    public static final int CKD_MANAGEMENT_DISABLED = 0x0F0A;
    public static final int COPY_FEATURE_NOT_SUPPORTED = 0x0F0B;
    public static final int PARAMETER_INVALID = 0x0F0C;
    public static final int PARAMTER_TRACK_INVALID = 0x0F0D;
    public static final int PPRC_SECONDARY_COMMAND_INVALID = 0x0F0E;
    public static final int REDRIVE_COMMAND = 0x0F0F;
    public static final int DEVICE_NOT_FOUND = 0x0F10;
    public static final int ASYNC_COPY_FEATURE_NOT_INSTALLED = 0x0F11;
    public static final int SESSION_COMMAND_NOT_DEFINED = 0x0F12;
    public static final int SESSION_NUMBER_INVALID = 0x0F13;
    public static final int SESSION_MEMBER_NOT_DEFINED = 0x0F14;
    public static final int ASYNC_COMMAND_NOT_DEFINED = 0x0F15;
    public static final int MASTER_SERIAL_NUMBER_NOT_DEFINED = 0x0F16;
    public static final int SUBORDINATE_COUNT_OUT_OF_RANGE = 0x0F17;
    public static final int FCP_QUERY_NOT_SUPPORTED = 0x0F18;
    public static final int STATUS_CANNOT_BE_DETERMINED = 0x0F19;
    /**
     * These are hex, so 0x0F20 directly follows 0x0F19 and nothing is declared from 0x0F1A to
     * 0x0F1F.
     */
    public static final int REDRIVE_COMMAND_FEW_SECONDS = 0x0F20; /* redrive in a few seconds */
    public static final int REDRIVE_COMMAND_FEW_MINUTES = 0x0F21; /* redrive in a few minutes */
    /**
     * Not the same as RELATIONSHIP_EXCEED_MAXIMUM_NUM (0xA8) despite the near-identical name. Only
     * the 0x0F prefix separates them, so pick the one that matches the width of the code received.
     */
    public static final int RELATIONSHIP_EXCEED_MAXIMUM_NUMBER = 0x0FA8;
    /** transition is blocked in LPAR, from duplex/pending does not affect others */
    public static final int PPRC_XD_INVALID_TRANSITION = 0x0FAA;

    /** PPRC establish failed because increment resynchronization is not running */
    public static final int PPRC_ESTABLISH_FAILED_INCR_RESYNC_NOT_RUNNING = 0x0F71;
    /**
     * The big difference of time sequence number (BIFYL) between current PPRC
     * copy pair and previous PPRC copy pair, which have possible exceeded the
     * threshold value
     */
    public static final int PPRC_BIFYL_TIME_SEQUENCE_NUM_DIFFERENCE = 0x0F72;
    /**
     * There are already two PPRC copy pairs between the secondary domain of the
     * calling domain and primary domain that have common volume
     */
    public static final int UNCOMMON_PPRC_VOLUME_FOR_INCR_RESYNC_ESTABLISH = 0x0F73;
    /** unsupported number of pprc secondary volumes */
    public static final int UNSUPPORTED_NUM_OF_PPRC_SECONDARY_VOLUMES = 0x0F74;
    /**
     * unsupported number of sync secondary volumes and async secondary volumes
     */
    public static final int UNSUPPORTED_NUM_OF_SYNC_ASYC_SECONDARY_VOLUMES = 0x0F75;
    /**
     * when the primary domain or calling domain is a cascading primary domain
     * that could only calling domain or possible primary domain become
     * secondary domain
     */
    public static final int UNSUPPORTED_NUM_OF_SECONDARY_FOR_CASCADING_PRIMARY = 0x0F76;
    /**
     * resume or resync failed due to when increment resynchronization is not
     * running
     */
    public static final int RESUME_SUPSEND_ISSUED_WHEN_INCR_RESYNC_NO_RUNNING = 0x0F77;

    /**
     * These 32-bit values have the top bit set, so as Java ints they are negative: 0xBE700064 is
     * -1099956124. Widening to long sign-extends it to 0xFFFFFFFFBE700064, so comparing it with a
     * long that holds 3195011172 fails unless the int is masked with 0xFFFFFFFFL first.
     */
    public static final int ALIAS_ADDRESS_NOT_ALLOWED = 0xBE700064;

    /**
     * Every value in this block shares the upper half 0xBE70; only the low 16 bits tell them
     * apart, here 0x4000 against 0x1000.
     */
    public static final int INTERVENTION_REQUIRED = 0xBE704000;
    public static final int EQUIPMENT_CHECK = 0xBE701000;

    public static final int PRESERVE_MIRROR_FAILE_RCU = 0xBE701036;

    public static final int SOURCE_PPRC_TERMINATE_PRIOR_TO_WITHDRAW = 0xBE701037;
    /** Data inaccessible, write inhibit */
    public static final int DATA_INACCESSIBLE = 0xBE701038;
    /** Out of Space in Allocated Extents - Extent Pool Issue*/
    public static final int OUT_OF_SPACE_IN_SEFLC_EXTENT_POOL = 0xBE701039;

    /** Performance not configured */
    public static final int PERF_NO_LSS_CONFIGURED = 0xBE70FF00;
    /** Performance not configured on resource */
    public static final int PERF_RESOURCE_NOT_CONFIGURED = 0xBE70FF01;

    public NIResourceIDPair getResourcePair();
}
