/*
 * Collects, in one interface, the numeric result codes that a copy operation's result can carry,
 * and exposes the resource pair that the result concerns. The codes are grouped into pair-state,
 * establish, FlashCopy, preserve-mirror, session, asynchronous and server-side families.
 * Implementing classes inherit every constant, so code holding a result compares its returned code
 * against these names rather than raw numbers. Most values are non-negative ints, several are
 * negative ints and one is a long, so comparisons must keep the declared type and sign.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * Extends NIResult, so a copy result also works wherever a general result is expected; a constant
 * declared here hides any same-named field that NIResult may declare.
 */
public interface NICopyResult extends NIResult {
    // PPRCXDPairState results
    // base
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
    /**
     * The three reserved constants still occupy 0x30, 0x31 and 0x32, so any new name given one of
     * these values would be indistinguishable from them.
     */
    public static final int RESERVED_CODE_30 = 0x30;
    public static final int RESERVED_CODE_31 = 0x31;
    public static final int RESERVED_CODE_32 = 0x32;
    public static final int CODE_LOAD_IN_PROGRESS = 0x37;
    // establish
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
    public static final int SECONDARY_TERMINATED = 0x70;
    /**
     * The fence values are two bytes wide, 0x7901 to 0x7D05, so they fit an int but not a byte;
     * keeping only the low byte would turn 0x7D01 into 0x01 and 0x7902 into 0x02.
     */
    public static final int SOURCE_VOLUME_SOFT_FENCED = 0x7901;
    public static final int TARGET_VOLUME_SOFT_FENCED = 0x7902;
    public static final int SET_SPID_FENCE_TOKEN_NOT_MATCH = 0x7D01;
    public static final int DEVICE_IN_SPID_FENCE_STATE = 0x7D02;
    public static final int RESET_SPID_FENCE_TOKEN_NOT_MATCH = 0x7D03;
    public static final int SPID_FENCE_OP_IN_PROCESS = 0x7D04;
    public static final int SPID_FENCE_INTERNAL_ERROR = 0x7D05;

    /**
     * SPECIAL_INTERCEPT_SET at 0x80 sits between the establish values and the FlashCopy values
     * that start at 0x82.
     */
    public static final int SPECIAL_INTERCEPT_SET = 0x80;
    // possible results on FlashCopy transfer
    // base
    public static final int RELATIONSHIP_COUNT_EXCEEDED = 0x82;
    public static final int BATTERY_FEATURE_UNAVAILABLE = 0x83;
    public static final int INVALID_FLASHCOPY_VOLUMES = 0x84;
    public static final int INVALID_FLASHCOPY_TARGET = 0x85;
    public static final int FEATURE_NOT_INSTALLED = 0x86;
    public static final int VOLUME_IN_USE = 0x87;
    public static final int SOURCE_FULL_FOR_SE_TARGET = 0x88;
    public static final int RELATIONSHIP_PRESERVE_MIRROR_OPERATION = 0x90;
    // Preserve Mirror failure reasons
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
    public static final int MTPPRC_NO_SUPPORT_RPFC = 0x8910;  //MT-PPRC does not support RPC
    public static final int GLOBAL_MIRROR_BLOCKING_ESTABLISH_PMFLC = 0x8915;
    /**
     * The Global Mirror and resource-scope values use upper byte 0x7B and run from 0x7B01 to
     * 0x7B44, so they cannot collide with the 0x89xx values listed just before them.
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
    /**
     * Both RESERVED_FOR_ names still hold real values, 0x7B24 and 0x7B25, which complete the range
     * 0x7B20 to 0x7B25.
     */
    public static final int RESERVED_FOR_FB_FLASHCOPY_DATASET_TARGET_RESOURCE_SCOPE_VIOLATION = 0x7B24;
    public static final int RESERVED_FOR_FB_FLASHCOPY_DATASET_SOURCE_RESOURCE_SCOPE_VIOLATION = 0x7B25;
    public static final int PASSTHROUGH_GLOBAL_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CONNECTION_DEVICE = 0x7B30;
    public static final int PASSTHROUGH_GLOBAL_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CONNECTION_LSS = 0x7B31;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DESTINATION_VOLUME = 0x7B40;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DESTINATION_LSS = 0x7B41;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_CREATE_RESOURCE = 0x7B42;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_MODIFY_RESOURCE = 0x7B43;
    public static final int USER_RESOURCE_SCOPE_VIOLATION_DETECTED_AT_DELETE_RESOURCE = 0x7B44;
    /**
     * Multi-target values use upper byte 0x74 and skip 0x7406 to 0x7409, 0x740B and 0x7411.
     */
    public static final int MULTITARGET_PPRC_FAILED_PRIMARY_CEC_MICROCODE_EC_INACTIVE  = 0x7401;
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
    /**
     * The listing returns here to one-byte values, 0x8A to 0x8F, continuing the run from 0x82 to
     * 0x88 above.
     */
    public static final int VOLUME_NOT_RESTORABLE = 0x8A;
    public static final int CRITICAL_VOLUME_MODE_UNAVAILABLE = 0x8B;
    public static final int FLASH_INITIALIZE_IN_PROGRESS = 0x8C;
    public static final int REMOTE_ESTABLISH_EXISTING = 0x8D;
    public static final int FLC_TARGET_OR_SECONDARY_IS_GM_PRIMARY = 0x8E;
    public static final int FLASHCOPY_TARGET_EXISTING = 0x8F;
    /**
     * 0x9201 and 0x9202 share upper byte 0x92, and no 0x92 constant exists; 0x9701 below has the
     * upper byte of INCREMENT_MISMATCH at 0x97 but is a different int.
     */
    public static final int ESTABLISH_FLC_FAILED_BY_TARGET_STATE = 0x9201;
    public static final int WITHDRAW_FLC_FAILED_BY_TARGET_STATE = 0x9202;
    public static final int INBAND_PATH_UNAVAILABLE = 0x94;
    public static final int INVALID_PPRC_TRANSITION = 0x96;
    public static final int INCREMENT_MISMATCH = 0x97;
    public static final int INCORRECT_PEER_TO_PEER_STATE = 0x98;
    public static final int WITHDRAW_FLC_TO_SECONDARY_FAILED = 0x9701;
    public static final int ACTION_NOT_SUPPORTED = 0x99;
    public static final int INCREMENT_INTERNAL_ERROR = 0x9A;

    /**
     * These values run 0x9A01 to 0x9A03 and 0x9A10 to 0x9A12; shifting any of them right by 8
     * gives 0x9A, the value of INCREMENT_INTERNAL_ERROR, yet none of them equals 0x9A.
     */
    public static final int PPRC_SEC_IS_ESE_VOL       = 0x9A01;
    public static final int PPRC_PRI_SEC_TSE_VOL      = 0x9A02;
    public static final int PPRC_PRI_IS_ESE_VOL       = 0x9A03;
    public static final int FLC_TGT_IS_ESE_VOL        = 0x9A10;
    public static final int FLC_SRC_TGT_TSE_VOL       = 0x9A11;
    public static final int FLC_SRC_IS_ESE_VOL        = 0x9A12;

    public static final int TARGET_RESERVED = 0x9B;
    /**
     * FLASHCOPY_ESS_LIMITATION_EXCEEDED and the next constant both equal 0x9C, so an equality test
     * cannot tell them apart, and a switch cannot list both as separate case labels.
     */
    public static final int FLASHCOPY_ESS_LIMITATION_EXCEEDED = 0x9C;
    public static final int HARDWARE_ERROR_OR_LACK_RESOURCE = 0x9C;
    public static final int FLASHCOPY_VOLUME_LIMITATION_EXCEEDED = 0x9D;
    public static final int OUT_OF_SPACE = 0x9F;
    public static final int INVALID_INBAND_FLASHCOPY_SOURCE = 0xA0;
    public static final int DUPLICATE_SOURCE_DESTINTATION_PORT = 0xA1;
    public static final int MIXED_ADAPTERS_SPECIFIED = 0xA2;
    public static final int INVALID_WWNN_FOR_ESS = 0xA3;
    public static final int INVALID_FCP_CONFIGURATION = 0xA4;
    public static final int INVALID_FLC_EXTENT = 0xA5;
    public static final int FLASHCOPY_TARGET_LIMITATION_EXCEEDED = 0xA6;
    public static final int CASCADING_FLASHCOPY_PROHIBITED = 0xA7;
    /**
     * RELATIONSHIP_EXCEED_MAXIMUM_NUM is 0xA8, while RELATIONSHIP_EXCEED_MAXIMUM_NUMBER further
     * down is 0x0FA8; their low bytes match, but the two compare unequal.
     */
    public static final int RELATIONSHIP_EXCEED_MAXIMUM_NUM = 0xA8;
    public static final int FLASHCOPY_INHIBITED = 0xA9;
    public static final int VOLUME_INACCESSIBLE = 0xAD;
    public static final int FLC_TARGET_EXISTS = 0xAE;
    public static final int FLC_SOURCE_EXISTS = 0xAF;
    public static final int ESCON_FCP_ESTABLISH_COLLISION = 0xB0;
    public static final int FCP_FICON_PATH_ESTABLISH_COLLISION = 0xB1;
    public static final int ESCON_FCP_REMOVE_COLLISION = 0xB2;
    public static final int PATH_TYPE_MISMATCH = 0xB3;
    public static final int REVERSE_BITMAP_NON_ZERO = 0xB4;
    public static final int NO_VOLUME_ZERO = 0xB5;
    public static final int EXISTING_FLASHCOPY_STATE = 0xB6;
    /**
     * 0xB620 and 0xB626 have the upper byte 0xB6 of EXISTING_FLASHCOPY_STATE, but they are
     * separate codes and never equal it.
     */
    public static final int EXISTING_FLASHCOPY_STATE_FLC_LONG_BUSY_TIMER_EXPIRED_BEFORE_CMD_RCV = 0xB620;
    public static final int GLOBAL_MIRROR_BLOCKING_ESTABLISH_FLC = 0xB626;
    // flash copy statuses
    public static final int VM_MINIDISK = 0xB7;
    public static final int INVALID_REVERTIBLE_RELATIONSHIP = 0xB8;
    public static final int WITHDRAW_FLC_SPLIT_EXISTING_RELATIONSHIP_FAILED = 0xB9;
    public static final int CHANGE_RECORDING_ALREADY_ACTIVE = 0xBA;
    public static final int FLASH_COPY_FRR_INVALID_STATE = 0xBC;
    public static final int SPACE_EFFICIENT_NOT_SPECIFIED_ON_ESTABLISH = 0xBD;
    public static final int SPACE_EFFICIENT_FAILED_REPOSITORY_OFFLINE = 0xBE;
    public static final int PPRC_RECOVERY_COMMAND_REJECTED = 0xBF;
    public static final int FAILOVER_PRIMARY_INVALID = 0xC0;
    public static final int FAILOVER_SECONDARY_INVALID = 0xC1;
    public static final int FAILBACK_PRIMARY_INVALID = 0xC2;
    public static final int FAILBACK_PRIMARY_NOT_SUSPENDED = 0xC3;
    public static final int XDC_CONSISTENCY_CANNOT_MAINTAIN = 0xC4;
    public static final int VOLUMES_IN_SESSION = 0xC5;
    public static final int CASCADING_SECONDARY_SYNCHRONOUS = 0xC6;
    public static final int CASCADING_SECONDARY_NONCASCADE = 0xC7;
    public static final int CASCADING_PRIMARY_EXTENDED_DISTANCE = 0xC8;
    public static final int SESSION_ALREADY_OPEN = 0xC9;
    public static final int VOLUME_IN_SESSION = 0xCA;

    // ICO error codes
    public static final int SESSION_NOT_OPEN = 0xCB00;
    public static final int COMPATIBILITY_VOLUME_ADD_IN_MT_SESSION = 0xCB01;
    public static final int MT_VOLUME_ADD_IN_COMPATIBILITY_SESSION = 0xCB02;
    public static final int REMOVED_MT_VOLUME_NO_EXIST_IN_SESSION = 0xCB03;
    public static final int REMOVED_SEC_VOLUME_NO_MATCH_SESSION = 0xCB04;
    public static final int MT_VOLUME_ADD_WITH_COMPATIBILITY_FORMAT = 0xCB05;
    public static final int INVALID_SESSION_STATE = 0xCC;
    public static final int INVALID_SESSION_STATE_FOR_FLC = 0xCD;
    public static final int PAUSE_ON_CG_BOUNDARY_RELATED_FAILURE = 0xCE;

    // ICO error codes for pause on consistency group boundary
    public static final int PAUSE_ON_CG_BOUNDARY_NOT_SUPPORTED_BY_SUBORDINATES = 0xCE01;
    public static final int PAUSE_ON_CG_BOUNDARY_SUSPEND_MEMBER_FAILED = 0xCE02;
    public static final int PAUSE_ON_CG_BOUNDARY_UNSUSPEND_MEMBER_FAILED = 0xCE03;

    /**
     * The values from 0xD0 to 0xD7 skip 0xD5.
     */
    public static final int TOPOLOGY_MISSING_PATHS = 0xD0;
    public static final int EXISTING_MASTER_PROCESS = 0xD1;
    public static final int NON_EXISTENT_ASYNC_CONFIGURATION = 0xD2;
    public static final int MAX_MASTERS_SPECIFIED = 0xD3;
    public static final int MISMATCHED_SEQUENCE_NUMBERS = 0xD4;
    public static final int ALREADY_PROCESSING_ASYNC_COMMAND = 0xD6;
    public static final int ASYNC_STRUCTURES_UNAVAILABLE = 0xD7;
    /**
     * This is the only long constant. Comparing it with an int code widens the int and works, but
     * it cannot serve as a case label in a switch over int, and assigning it to an int needs a
     * cast.
     */
    public static final long CONSISTENT_DATA_COMPROMISED = 0xD8L;
    /**
     * Server-side values occupy the 0x0F00 block from 0x0F02 to 0x0F21, skipping 0x0F1A to 0x0F1F.
     */
    public static final int COPY_SERVICES_SERVER_INTERNAL_ERROR = 0x0F02;
    public static final int ACTION_NOT_SUPPORTED_BY_ESS = 0x0F03;
    public static final int ESS_NOT_FOUND = 0x0F04;
    public static final int LSS_NOT_FOUND = 0x0F05;
    public static final int VOLUMES_NOT_FOUND = 0x0F06;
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
    public static final int REDRIVE_COMMAND_FEW_SECONDS = 0x0F20;
    public static final int REDRIVE_COMMAND_FEW_MINUTES = 0x0F21;
    public static final int RELATIONSHIP_EXCEED_MAXIMUM_NUMBER = 0x0FA8;

    // CP error code setPPRC establish pair command
    public static final int PPRC_XD_INVALID_TRANSITION      = 0x0FAA;
    public static final int PPRC_ESTABLISH_FAILED_INCR_RESYNC_NOT_RUNNING = 0x0F71;
    public static final int PPRC_BIFYL_TIME_SEQUENCE_NUM_DIFFERENCE = 0x0F72;
    public static final int UNCOMMON_PPRC_VOLUME_FOR_INCR_RESYNC_ESTABLISH = 0x0F73;
    public static final int UNSUPPORTED_NUM_OF_PPRC_SECONDARY_VOLUMES = 0x0F74;
    public static final int UNSUPPORTED_NUM_OF_SYNC_ASYC_SECONDARY_VOLUMES = 0x0F75;
    public static final int UNSUPPORTED_NUM_OF_SECONDARY_FOR_CASCADING_PRIMARY = 0x0F76;
    public static final int RESUME_SUPSEND_ISSUED_WHEN_INCR_RESYNC_NO_RUNNING = 0x0F77;

    // network error: ALIAS doesn't support specific feature
    public static final int ALIAS_ADDRESS_NOT_ALLOWED = -1099956124;

    // internal results - only have meaning in internals
    public static final int INTERVENTION_REQUIRED = -1099939840;
    public static final int EQUIPMENT_CHECK = -1099952128;

    // new codes
    public static final int PRESERVE_MIRROR_FAILE_RCU = -1099952074;
    public static final int SOURCE_PPRC_TERMINATE_PRIOR_TO_WITHDRAW = -1099952073;
    public static final int DATA_INACCESSIBLE = -1099952072;
    public static final int OUT_OF_SPACE_IN_SEFLC_EXTENT_POOL = -1099952071;

    // Overall simulated FLC state for safe free
    public static final int PERF_NO_LSS_CONFIGURED = -1099890944;
    public static final int PERF_RESOURCE_NOT_CONFIGURED = -1099890943;

    /**
     * This is the only abstract method; the declaration sets no null rule, so callers cannot
     * assume from it that a pair is always present.
     */
    NIResourceIDPair getResourcePair();
}
