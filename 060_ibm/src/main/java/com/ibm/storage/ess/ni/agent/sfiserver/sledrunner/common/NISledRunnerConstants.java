/*
 * Collects the numeric codes shared by the SledRunner classes: kernel-pipe component, command and
 * sub-command values, and bit flags naming which global, class and profile fields a request sets.
 * It also holds index and size limits, protocol versions, block eyecatchers, report command codes,
 * durations, timeouts and resource types. Nested interfaces group related codes under a qualified
 * name such as OsKpipeCompID.OS_COMPONENT_ID. The top-level fields are inherited unqualified by
 * every class that implements this interface, as NIDAPairDeviceMapping and NISledRunnerInterface
 * do. Every interface field is implicitly public, static and final, so all values are compile-time
 * constants.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

/**
 * Definitions of constants used in SledRunner communication.
 */
public interface NISledRunnerConstants
{
    /*********************************************************************
     * Constants for KPIPE (kernel pipe) communication
     */
    public static interface OsKpipeCompID
    {
        /**
         * NISledRunnerKpipeInterface passes this value as both the key and the value of its first
         * request option.
         */
        public final static int OS_COMPONENT_ID = 0;
    }
    
    /**
     * The command ID values that NISledRunnerKpipeInterface puts into its request options, 1 and
     * 3, equal these two constants, though it writes them as literals.
     */
    public static interface OsKpipeCmds
    {
        public final static int OS_KPIPE_CMD_SLED = 1;
        public final static int OS_KPIPE_CMD_COMP_VAR = 3;
    }

    /**
     * Sub-command codes are numbered 0 to 9 with no gaps.
     */
    public static interface OsKpipeSledSubCmds
    {
        public final static int OS_KPIPE_SLED_QUERY               = 0;
        public final static int OS_KPIPE_SLED_CHANGE_GLOBAL       = 1;
        public final static int OS_KPIPE_SLED_CREATE_CLASS        = 2;
        public final static int OS_KPIPE_SLED_CHANGE_CLASS        = 3;
        public final static int OS_KPIPE_SLED_DELETE_CLASS        = 4;
        public final static int OS_KPIPE_SLED_CREATE_PROFILE      = 5;
        public final static int OS_KPIPE_SLED_CHANGE_PROFILE      = 6;
        public final static int OS_KPIPE_SLED_DELETE_PROFILE      = 7;
        public final static int OS_KPIPE_SLED_GET_MAP             = 8;
        public final static int OS_KPIPE_SLED_SET_MAP             = 9;
        /**
         * One past the highest sub-command code, 9, and so equal to their count.
         */
        public final static int OS_KPIPE_SLED_MAX                 = 10;

        /**
         * Shares the value 0 with OS_KPIPE_SLED_QUERY in this same interface, so a value alone
         * does not show which of the two is meant.
         */
        public final static int OS_KPIPE_CMD_COMP_VAR_QUERY       = 0;
    }
    
    
    /*********************************************************************
     * Constants for in-kernel SledRunner communication
     */
    public static interface OsSledGlobalInputs
    {
        /**
         * Each global input is a single bit from 0x1 to 0x800, so several can be ORed into one
         * word; for example, enabling throttling (0x1) and automatic adjustment (0x2) gives 0x3.
         */
        public final static int OS_SLED_SET_ENABLE_THROTTLING             = 0x00000001;
        public final static int OS_SLED_SET_ENABLE_AUTOMATIC_ADJUSTMENT   = 0x00000002;
        public final static int OS_SLED_SET_ENABLE_QOS_THROTTLING_FB      = 0x00000004;
        public final static int OS_SLED_SET_ENABLE_QOS_THROTTLING_CKD     = 0x00000008;
        public final static int OS_SLED_SET_ENABLE_CAP_THROTTLING_FB      = 0x00000010;
        public final static int OS_SLED_SET_ENABLE_CAP_THROTTLING_CKD     = 0x00000020;
        public final static int OS_SLED_SET_ENABLE_CACHE_CONTROL_FB       = 0x00000040;
        public final static int OS_SLED_SET_ENABLE_CACHE_CONTROL_CKD      = 0x00000080;
        public final static int OS_SLED_SET_DEFAULT_QOS_TARGET            = 0x00000100;
        public final static int OS_SLED_SET_DEFAULT_PENALTY_FACTOR_CEILING= 0x00000200;
        public final static int OS_SLED_SET_DEFAULT_SET_FB_CLASS_INDEX    = 0x00000400;
        public final static int OS_SLED_SET_DEFAULT_SET_CKD_CLASS_INDEX   = 0x00000800;
        /**
         * The OR of all twelve global bits above, 0x1 through 0x800.
         */
        public final static int OS_SLED_GLOBAL_SET_MASK                   = 0x00000FFF;
    }
    
    public static interface OsSledClassInputs
    {
        /**
         * Class inputs are fourteen single bits from 0x1 to 0x2000.
         */
        public final static int OS_SLED_CLASS_SET_CLASS_INDEX             = 0x00000001;
        public final static int OS_SLED_CLASS_SET_PROFILE_INDEX           = 0x00000002;
        public final static int OS_SLED_CLASS_SET_CLASS_NAME              = 0x00000004;
        public final static int OS_SLED_CLASS_SET_CONTROL_PRIORITY        = 0x00000008;
        public final static int OS_SLED_CLASS_SET_QOS_TARGET              = 0x00000010;
        public final static int OS_SLED_CLASS_SET_PENALTY_FACTOR_CEILING  = 0x00000020;
        public final static int OS_SLED_CLASS_SET_TPIOPS_CAP              = 0x00000040;
        public final static int OS_SLED_CLASS_SET_TPMBPS_CAP              = 0x00000080;
        public final static int OS_SLED_CLASS_SET_ALLOW_THROTTLING        = 0x00000100;
        public final static int OS_SLED_CLASS_SET_THROTTLE_TO_CEILING     = 0x00000200;
        public final static int OS_SLED_CLASS_SET_CACHE_UTILIZATION       = 0x00000400;
        public final static int OS_SLED_CLASS_SET_ENABLE_CACHE_UTILIZATION= 0x00000800;
        public final static int OS_SLED_CLASS_SET_ENABLE_TPIOPS_CAP       = 0x00001000;
        public final static int OS_SLED_CLASS_SET_ENABLE_TPMBPS_CAP       = 0x00002000;
        /**
         * The OR of all fourteen class bits, so a value ANDed with it keeps only the defined class
         * flags; for example, 0x4010 & 0x3FFF = 0x0010.
         */
        public final static int OS_SLED_CLASS_SET_MASK                    = 0x00003FFF;
    }
    
    public static interface OsSledProfileInputs
    {
        /**
         * Profile inputs are thirteen single bits from 0x1 to 0x1000. Unlike the class inputs
         * there is no class-index bit, so every later bit sits one position lower than its class
         * counterpart; QOS_TARGET is 0x8 here and 0x10 for a class.
         */
        public final static int OS_SLED_PROFILE_SET_PROFILE_INDEX         = 0x00000001;
        public final static int OS_SLED_PROFILE_SET_PROFLIE_NAME          = 0x00000002;
        public final static int OS_SLED_PROFILE_SET_CONTROL_PRIORITY      = 0x00000004;
        public final static int OS_SLED_PROFILE_SET_QOS_TARGET            = 0x00000008;
        public final static int OS_SLED_PROFILE_SET_PENALTY_FACTOR_CEILING= 0x00000010;
        public final static int OS_SLED_PROFILE_SET_TPIOPS_CAP            = 0x00000020;
        public final static int OS_SLED_PROFILE_SET_TPMBPS_CAP            = 0x00000040;
        public final static int OS_SLED_PROFILE_SET_ALLOW_THROTTLING      = 0x00000080;
        public final static int OS_SLED_PROFILE_SET_THROTTLE_TO_CEILING   = 0x00000100;
        public final static int OS_SLED_PROFILE_SET_CACHE_UTILIZATION     = 0x00000200;
        public final static int OS_SLED_PROFILE_SET_ENABLE_CACHE_UTILIZATION   = 0x00000400;
        public final static int OS_SLED_PROFILE_SET_ENABLE_TPIOPS_CAP     = 0x00000800;
        public final static int OS_SLED_PROFILE_SET_ENABLE_TPMBPS_CAP     = 0x00001000;
        /**
         * The OR of all thirteen profile bits.
         */
        public final static int OS_SLED_PROFILE_SET_MASK                  = 0x00001FFF;
    }
    
    /**
     * Both index ranges start at 0.
     */
    public static interface OsSledIndexStart 
    {
        public final static int OS_SLED_CLASS_INDEX_START   = 0;
        public final static int OS_SLED_PROFILE_INDEX_START = 0;
    }
        
    /**
     * Last valid index in each table, one less than its size; with 32 entries the range is 0 to
     * 31. These nested constants can name OS_SLED_MAX_CLASS and OS_SLED_MAX_PROFILE unqualified
     * because a nested interface sees the enclosing interface's members.
     */
    public static interface OsSledIndexEnd 
    {
        public final static int OS_SLED_CLASS_INDEX_END     = OS_SLED_MAX_CLASS - 1;
        public final static int OS_SLED_PROFILE_INDEX_END   = OS_SLED_MAX_PROFILE - 1;
    }

    public static interface OsSledCtrlVersion 
    {               
        public final static int OS_SLED_CTRL_VERSION_1 = 0x1;
        /**
         * The version in use, an alias for version 1; code that refers to this name follows
         * whatever it points at.
         */
        public final static int OS_SLED_CTRL_VERSION = OS_SLED_CTRL_VERSION_1;
    }    
    
    /**
     * Zero denotes success here, the same value as SRI_NI_RC_OK below.
     */
    public static final int OS_SPAL_E_OK = 0;
    /**
     * Table sizes; the index end constants above are derived from these two, so changing a size
     * moves the last valid index with it.
     */
    public static final int OS_SLED_MAX_CLASS = 32;
    public static final int OS_SLED_MAX_PROFILE = 32;
    public static final int OS_SLED_NAME_LENGTH = 24;
    public static final int OS_SLED_MAP_NUM_MAX = 1000;
    public static final int OS_SLED_FILE_NAME_LENGTH = 64;    
    
    
    /*********************************************************************
     * Constants for UI communication
     */
    
    final int SR_NI_PROTOCOL_VERSION_1 = 1;
    /**
     * Like the other fields, these protocol versions are implicitly public, static and final
     * despite having no modifiers.
     */
    final int SR_NI_PROTOCOL_VERSION_2 = 2;
    final int SR_NI_PROTOCOL_VERSION_3 = 3;
    /**
     * Aliases version 3, the highest version defined here.
     */
    final int SR_NI_PROTOCOL_VERSION   = SR_NI_PROTOCOL_VERSION_3;
    
    /**
     * @brief  Identifies a SL-SR-NI InfoCenter or custom application command block.
     */
    public static final int SR_NI_COMMAND_EYECATCHER = 0x51ED0001;

    
    /**
     * @brief Identifies a SL-SR-NI InfoCenter or custom application response block.
     */
    public static final int SR_NI_RESPONSE_EYECATCHER = 0x51ED0002;
    
    /**
     * @brief Identifies a SL-SR-NI performance information block
     */
    public static final int SR_NI_REPORT_CLASS_EYECATCHER = 0x51ED0101;
    
    /**
     * @brief Identifies a SL-SR-NI Resource(s) performance information block
     */
    public static final int SR_NI_REPORT_RESOURCE_EYECATCHER = 0x51ED0102;
    
    /**
     * @brief new string eyecatcher
     */
    public static final int SR_NI_STRING_EYECATCHER = 0x51ED0103;
    
    /**
     * @brief Report type, class
     */
    public static final int SR_NI_REPORT_TYPE_CLASS = 0x51ED0201;
    /**
     * @brief Report type, resource
     */
    public static final int SR_NI_REPORT_TYPE_RESOURCE = 0x51ED0202;
    
    /**
     * Class report data (minute)
     */
    public static final int SR_NI_CMD_GET_REPORT_CLASS = 0x00000001;
    
    /**
     * Resource report data (minute)
     */
    public static final int SR_NI_CMD_GET_REPORT_RESOURCE = 0x00000002;
    
    /**
     * Class and Resource report data (minute)
     */
    public static final int SR_NI_CMD_GET_REPORT_CLASS_RESOURCE = 0x00000003;
    
    /**
     * Seconds per minute
     */
    public static final int SR_NI_SECONDS_PER_MINUTE = 60;

    
    /**
     * Multiplying by this turns seconds into milliseconds; for example, DURATION_15_MINUTES * 1000
     * = 900 * 1000 = 900000, the value of SR_NI_COMMAND_TIMEOUT.
     */
    public static final int SR_NI_MILLIS_PER_SECOND = 1000;
    
    /**
     * Duration in second
     */
    public static final int DURATION_MINUTE      = SR_NI_SECONDS_PER_MINUTE; /* 1 minute */
    /**
     * Each duration is in seconds and built from the one before: 300, 900, 3600, 14400 and 86400,
     * with the week at 604800, well within int range. Changing DURATION_MINUTE therefore scales
     * them all.
     */
    public static final int DURATION_5_MINUTES   = 5 * DURATION_MINUTE;      /* 5 minutes */
    public static final int DURATION_15_MINUTES  = 15 * DURATION_MINUTE;     /* 15 minutes */
    public static final int DURATION_HOUR        = 60 * DURATION_MINUTE;     /* 60 minutes */
    public static final int DURATION_4_HOURS     = 4 * DURATION_HOUR;        /* 4 hours */
    public static final int DURATION_24_HOURS    = 24 * DURATION_HOUR;       /* 24 hours */
    public static final int DURATION_WEEK        = 7 * DURATION_24_HOURS;    /* 1 week */
    
    
    /**
     * Zero is success, as with OS_SPAL_E_OK above.
     */
    public static final int SRI_NI_RC_OK = 0; /*< SledRunner NI request/querie successful. */
    
    /**
     * @brief  All/Any categories
     */
    public static final int SR_NI_WILDCARD = -1;
    
    /**
     * @brief Any categories (if already marked as Index) or Undefined Category by index number
     */
    public static final int SR_NI_UNDEFINED = -1;

    /**
     * @brief Default(Original) class index
     */
    public static final int SR_NI_DEFAULT_CLASS_INDEX = 16777215;
   
    /**
     * @brief Response Bytes number for unlimited class buffer
     */
    public static final int SR_NI_RESPONSE_BYTES_UNLIMITED = 268435455;
    
    /**
     * @brief Command timeout in milliseconds
     * It is the 15 minute
     */
    public final static int SR_NI_COMMAND_TIMEOUT = 900000;
    
    /**
     * @brief Try to reconnect to host when connect failed
     */
    public final static int SR_NI_CONNECT_ATTEMPT_MAXIMUM = 2;
    
    /**
     * @brief Reconnect after when connect failed
     */
    public final static int SR_NI_RETRY_INTERVAL = 10000;
    
    /**
     * @brief SledRunner NI server port
     */
    public static final int SR_NI_SERVER_PORT = 21801;
    
    /**
     * Resource type for rank
     * 0x52
     * R
     */
    public static final int SR_NI_RESOURCE_TYPE_RANK = 82;
    
    /**
     * Resource type for DA pair
     * 0x0101
     */
    public static final int SR_NI_RESOURCE_TYPE_DAPAIR = 257;
    
    /**
     * Resource type for processor complex
     * 0x0102
     */
    public static final int SR_NI_RESOURCE_TYPE_PROC_CPLX = 258;  
    
    /**
     * Application Resource type: All 
     */
    public static final int SR_NI_RESOURCE_TYPE_ALL = SR_NI_UNDEFINED; 
}
