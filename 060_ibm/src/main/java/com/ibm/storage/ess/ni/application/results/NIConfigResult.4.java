package com.ibm.storage.ess.ni.application.results;

/**
 * Holds only result codes and adds them to those of NIResult. Fields of an interface are always
 * public, static and final, so each one here is a compile-time constant. Java copies such values
 * into every class that reads them, so changing a number takes effect only after every class using
 * it is recompiled. Names are referenced exactly as spelled, so renaming one breaks every caller.
 */
public interface NIConfigResult extends NIResult
{

   /* Non-unique enterprise name */
   public final static int NON_UNIQUE_ENTERPRISE_NAME = -1099689983;

   /* Failed to create enterprise database */
   public final static int FAILED_DATABASE_CREATION = -1099689982;

   /* Failed to add enterprise to database */
   public final static int FAILED_ENTERPRISE_ADDITION = -1099689981;

   /* Failed to overwrite database */
   public final static int FAILED_OVERWRITE_DATABASE = -1099689980;

   /* ESS unavailable */
   public final static int ESS_UNAVAILABLE = -1099689979;

   /* Enterprise does not exist */
   public final static int NONEXISTANT_ENTERPRISE = -1099689978;

   /* Changes pending */
   public final static int CHANGES_PENDING = -1099689977;

   /* Parse error */
   public final static int PARSE_ERROR = -1099689976;

   /**
    * These two topology codes are declared out of numeric order: -1103757291 comes first, then
    * -1103757293, and -1103757292 is not used here.
    */
   public final static int TOPOLOGY_CHANGE_FAILED_BY_INVALID_RESOURCE_STATE = -1103757291;

   public final static int TOPOLOGY_SCSI_FCP_FICON_NOT_SUPPORTED = -1103757293;

   /* Enterprise not opened */
   public final static int ENTERPRISE_NOT_OPEN = -1099689975;

   /**
    * Seven above ENTERPRISE_NOT_OPEN (-1099689975), so -1099689974..-1099689969 are unused between
    * the two groups.
    */
   public final static int ENTERPRISE_ALREADY_EXISTS = -1099689968;
   public final static int UNABLE_TO_ADD_VOLUME = -1099689967;
   public final static int SCSI_HOST_PORT_ALREADY_EXISTS = -1099689966;
   public final static int INVALID_FILE_TYPE = -1099689965;
   public final static int FAILED_TO_CHANGE_PORT_TOPOLOGY_NEED_FORCE = -1099689424;

   /* Volume creation and extent query failures */

   public static final int FAILED_SESA_AV_CHECK_NOT_ENOUGH_EXTENTS = -1099689205;

      /**
       * Consecutive with the line above: -1099689205, -1099689204, -1099689203.
       */
      public static final int FAILED_QUERY_EXTENT_DESCRIPTOR_NO_CONFIGURATION = -1099689204;

      public static final int FAILED_MODIFY_Z_HYPER_LINK_WRITE_PREVIOUS_CALL_IN_PROGRESS = -1099689203;

    /* Small extent query failures */
    public static final int FAILED_QUERY_SMALL_EXTENT_CLIENT_NOT_UPDATE = -1099689428;


   /* DDM formatting/deformatting */
   public static final int FAILED_RANK_CREATION_DDMS_FORMAT = -1100939247;
   /**
    * Declared out of order. -1100939230 sits next to -1100939231 in the volume group block, and
    * -1100939225 and -1100939216 come after the -1100939229..-1100939226 codes in the LSS block.
    */
   public static final int FAILED_RANK_CREATION_DDMS_REPAIR = -1100939230;
   public static final int REPAIR_RANK_FAILED_DDMS_NOTEXIST_IN_PDM = -1100939225;
   public static final int REPAIR_RANK_FAILED_ARRAY_NOTEXIST_IN_PDM = -1100939216;
   /* SCSI host port creation */

   public static final int FAILED_SHP_CREATE_HOST_TYPE_TOO_LONG = -1101438930;
   public static final int FAILED_SHP_CREATE_INVALID_LBS = -1101438929;
   public static final int FAILED_SHP_CREATE_INVALID_ADDR_DISCOVERY = -1101438928;

      /**
       * These three continue the run at -1101430783..-1101430781 declared further down under
       * undefine and modify. Together they form one unbroken run from -1101430783 to -1101430778,
       * so a new value in that range would collide.
       */
      public final static int  FAILED_SHP_DOWNLOAD_IML= -1101430780;
      public final static int  ABORT_SHP_DELETE_PREVIOUS_SHP_DELETE_FAILED =-1101430779;
       public final static int  FAILED_MTM_AND_SERIAL_UPDATE=-1101430778;

   /* SCSI host port modify */

   public static final int FAILED_SHP_MODIFY_PORT_SPEED_FORMAT_INVALID = -1101438939;

   /* SCSI host and host port query, create and modify */

   public static final int FAILED_SHP_CREATE_QUERY_HOST_FAILURE = -1099689456;
   /**
    * Runs from -1099689456 down by one per constant to -1099689443.
    */
   public static final int FAILED_SHP_MODIFY_QUERY_HOST_FAILURE = -1099689455;
   public static final int FAILED_SHP_MODIFY_HOST_CONFIG_MISMATCH = -1099689454;
   public static final int FAILED_SHP_MODIFY_UNKNOWN_HOST_ASSIGNMENT = -1099689453;
   public static final int FAILED_SHP_MODIFY_PORT_ASSIGNED_TO_HOST = -1099689452;
   public static final int FAILED_SCSI_HOST_CREATE_ALREADY_EXIST = -1099689451;
   public static final int FAILED_SCSI_HOST_CREATE_UNKNOWN_HOST_TYPE = -1099689450;
   public static final int FAILED_SCSI_HOST_MODIFY_QUERY_HOST_FAILURE = -1099689449;
   public static final int FAILED_SCSI_HOST_MODIFY_QUERY_INNER_PORTS_FAILURE = -1099689448;
   public static final int FAILED_QUERY_SCSI_HOST_NOT_EXIST = -1099689447;
   public static final int FAILED_QUERY_VOLGRP_ERROR = -1099689446;
   public static final int FAILED_ASSIGN_VOLUME_MAX_REACHED = -1099689445;
   public static final int FAILED_MODIFY_VOLUME_MAP_DUE_TO_MASK = -1099689444;
   public static final int FAILED_SCSI_HOST_RENAME_ALREADY_EXIST = -1099689443;

   /* SCSI host port undefine and modify */

     public static final int FAILED_UNDEFINE_SCSI_HOST_PORT_UNACCESSIBLE_ATTIRIBUTES     =  -1101430783;
     public static final int FAILED_UNDEFINE_SCSI_HOST_PORT_API_METADATA_ERROR   =         -1101430782;

    public static final int FAILED_MODIFY_SCSI_HOST_PORT_UNACCESSIBLE_VOLUMEGROUP_INFO   =-1101430781 ;

   /* IML status */

    public static final int FAILED_QUERY_IML_STATUS_MNTA_STATUS = -1101250560;
    /**
     * The two IML status codes are not consecutive: -1101250560 and -1101262848 differ by 12288.
     */
    public static final int FAILED_QUERY_IML_STATUS_MALLOC_PSD =  -1101262848;

   /* LSS creation and Logical configuration */

   public static final int INTERNAL_LOGICAL_CONFIG_ERROR =        -1101004799;
   /**
    * Starts the run -1100939263..-1100939255, one per constant through
    * DELETE_VOLUME_FAILED_VOLUME_DOES_NOT_EXIST.
    */
   public static final int FAILED_ARRAY_CREATION_NOT_ON_SAME_LOOP = -1100939263;


   public static final int FAILED_LSS_CREATION_MICROCODE = -1100939262;
   public static final int FAILED_RANK_CREATION_FAILED_DDMS = -1100939261;
   public static final int FAILED_RANK_CREATION_LICENCE_VIOLATION = -1100939260;
   public static final int FAILED_LSS_CREATION_INVALID_ADDRESS_GROUP = -1100939259;
   public static final int FAILED_RANK_CREATION_USER_VOLUME_GROUP_EXISTS = -1100939258;
   public static final int FAILED_RANK_CREATION_RANK_NUMBER_BEYOND_MAX = -1100939257;
   public static final int FAILED_ARRAY_CREATION_TO_MANY_SPARES = -1100939256;
   public static final int DELETE_VOLUME_FAILED_VOLUME_DOES_NOT_EXIST = -1100939255;

   /**
    * Continues downward from -1100939229 to -1100939226 through
    * ADD_VOLUME_FAILED_HOST_AGENT_AND_ROLLBACK_FAILED.
    */
   public static final int FAILED_ARRAY_CREATION_ARRAY_SITE_ASSIGN_RC__SOME_DDMS_MISSING = -1100939229;
   public static final int RANK_DELETE_FAIL_SHP_EXIST=-1100939228;

   public static final int ADD_VOLUME_FAILED_HOST_AGENT_FAILED = -1100939227;
   public static final int ADD_VOLUME_FAILED_HOST_AGENT_AND_ROLLBACK_FAILED = -1100939226;

   /* Volume Group error */

   public static final int INVALID_VOLUME_GROUP_ALIAS = -1100939245;
   public static final int INVALID_VOLUME_GROUP_NON_CONFIGURED_VOLUMES = -1100939244;
   public static final int INVALID_MIXED_FICON_ESCON_VOLUME_GROUP = -1100939243;
    public static final int FICON_ESCON_VG_WRONG_DATA_SHARING_BIT = -1100939242;
   public static final int INVALID_FICON_ESCON_VOLUME_GROUP_MAP = -1100939241;
   public static final int INVALID_SCSI_VOLUME_GROUP_MAP = -1100939240;
   public static final int INVALID_MIXED_SCSI_VOLUME_GROUP = -1100939239;
   public static final int SCSI_VG_WRONG_DATA_SHARING_BIT = -1100939232;
   public static final int INVALID_VOLUME_GROUP_MAP_SCSI_520 = -1100939231;

   /* Feature licensing install */

   public static final int FEATURE_INSTALL_DECRYPTION_FAILURE = -1098776576;
   /**
    * The install codes step by one from -1098776576 to -1098776566, in line order.
    */
   public static final int FEATURE_INSTALL_BIN_FILE_CREATE_FAILURE = -1098776575;
   public static final int FEATURE_INSTALL_BIN_FILE_COPY_FAILURE = -1098776574;
   public static final int FEATURE_INSTALL_SM_VALIDATION_FAILURE = -1098776573;
   public static final int FEATURE_INSTALL_BIN_FILE_UPDATE_FAILURE = -1098776572;
   public static final int FEATURE_INSTALL_BIN_FILE_OPEN_FAILURE = -1098776571;
   public static final int FEATURE_INSTALL_BIN_FILE_FWRITE_FAILURE = -1098776570;
   public static final int FEATURE_INSTALL_BIN_FILE_ENCRYPTION_FAILURE = -1098776569;
   public static final int FEATURE_INSTALL_ACTIVATION_FAILURE = -1098776568;
   public static final int FEATURE_INSTALL_FOLLOWER_ACTIVATION_FAILURE = -1098776567;
   public static final int FEATURE_INSTALL_FOLLOWER_BIN_FILE_COPY_FAILURE = -1098776566;

   /* Feature licensing central */

   public static final int FEATURE_BUILD_KEY_FAILED = -1105395568;
   public static final int FEATURE_SEQUENCE_INVALID = -1105395567;
   public static final int FEATURE_CREATE_LIC_FILE_FAILED = -1105395566;
   public static final int FEATURE_DECRYPTING_LIC_FAILED = -1105395565;
   public static final int FEATURE_ENCTRYPTING_LIC_FAILED = -1105395564;
   public static final int FEATURE_LIC_VALIDATION_FAILED = -1105395563;
   public static final int FEATURE_INVALID_FEATURE_TYPE = -1105395562;
   public static final int FEATURE_ERROR_OPENING_LIC_FILE = -1105395561;
   public static final int FEATURE_ERROR_WRITING_LIC_FILE = -1105395560;
   public static final int FEATURE_FILE_VALIDATION_FAILED = -1105395559;
   public static final int FEATURE_ERROR_ACTIVATING_LIC = -1105395558;
   public static final int FEATURE_ERROR_DISPLAYING_LIC_INFO = -1105395557;
   public static final int FEATURE_ERROR_QUERYING_LIC_INFO = -1105395556;
   public static final int FEATURE_ERROR_GETTING_PRODUCT_INFO = -1105395555;
   public static final int FEATURE_INVALID_STORAGE_TYPE = -1105395554;
   public static final int FEATURE_INVALID_KEY_LENGTH = -1105395553;
   public static final int FEATURE_HARDCODED_KEY = -1105395552;
   public static final int FEATURE_MAX_LSS_FOR_CKD = -1105395551;
   public static final int FEATURE_NO_CAPACITY_CAN_BE_SPECIFIED = -1105395550;
   public static final int FEATURE_LIC_CAPACITY_TOO_SMALL = -1105395545;
   public static final int FEATURE_ERROR_DISABLING_LIC_IN_USE = -1105395540;
    /**
     * The block runs -1105395568..-1105395539 with -1105395549..-1105395546 unused. These next
     * four take -1105395544..-1105395541 and sit between -1105395545 and -1105395540, declared out
     * of line order.
     */
    public static final int VERIFY_ADAPTER_CODE_LEVELS = -1105395544;

    public static final int FAILED_WHEN_CPSSDD_NOT_AVAILIBLE= -1105395543;

    public static final int FAILED_WHEN_CANNOT_OPEN_OS_DRIVER_FOR_IOCTAL =-1105395542;

    public static final int FAILED_WHEN_PASSING_INVALID_PARAMETER = -1105395541;

    public static final int DISABLE_ENCRYPTION_LIC_FAILED_FUNCTION_IN_USE = -1105395539;
   /* Network Port */
    public static final int NETWORK_PORT_WRONG_VALUE_IPADDRESS = -1098775808;
    /**
     * Runs -1098775808..-1098775805 in line order.
     */
    public static final int NETWORK_PORT_WRONG_VALUE_NETWORKMASK = -1098775807;
    public static final int NETWORK_PORT_IDENTICAL_TWO_IPADDRESSES = -1098775806;
    public static final int NETWORK_PORT_INCONSISTENT_STATE = -1098775805;


   /**
    * One above FAILED_RANK_CREATION_DDMS_FORMAT, -1100939248 against -1100939247, although it is
    * declared under the network port group.
    */
   public static final int INTERNAL_ERROR_FOLLOWER_RUNS_CONFIG = -1100939248;

    /* Fixed Block volume extent LIC */

     public static final int FB_HARD_EXT_LIC_DISABLE_TO_SET_EXTENTS = -1098973182;

      /**
       * The FB codes come in runs: -1098973182..-1098973178, -1098973168..-1098973165 and
       * -1098973152..-1098973143. The values between the runs are unused.
       */
      public static final int FB_HARD_EXT_SFI_NOT_STORE_INTERNAL_ERR = -1098973181;

      public static final int  FB_HARD_EXT_LUN_NOT_512B_SECTOR =-1098973180;

      public static final int FB_HARD_EXT_LUN_UNCFG_OR_NOT_GOOD = -1098973179;
      public static final int FB_HARD_EXT_LUN_OFFLINE = -1098973178;

      public static final int FB_HARD_EXT_FORMAT_NOT_SUPPORT = -1098973168;
      public static final int FB_HARD_EXT_LEN_NOT_SUPPORT = -1098973167;
      public static final int  FB_HARD_EXT_NUM_NOT_SUPPORT = -1098973166;

      public static final int  FB_HARD_EXT_DATA_LEN_SUPPLIED_ERR = -1098973165;

      public static final int  FB_HARD_EXT_WITH_NON_HEX_DIGIT  = -1098973152;
      public static final int  FB_HARD_EXT_NOT_IN_ORDER_LBA = -1098973151;
      public static final int  FB_HARD_EXT_SIZE_LESS_THAN_128_LBA = -1098973150;
      public static final int  FB_HARD_EXT_OVERLAPPING_LBA  = -1098973149;
      public static final int  FB_HARD_EXT_RANGE_NOT_EXIST_ON_VOL = -1098973148;

      public static final int  FB_HARD_EXT_PROPRIETARY_INFO_INVALID  = -1098973147;
      public static final int  FB_HARD_EXT_RESERVED_UNSUPPORTED_SET = -1098973146;

      public static final int  FB_HARD_EXT_SPECIFICATION_LOST_SET = -1098973145;
      public static final int  FB_HARD_EXT_VALIDATE_WRITE_NOT_SET = -1098973144;
      public static final int  FB_HARD_EXT_VALIDATE_READ_SET = -1098973143;


   /* Aux vol error */
      public static final int FAILED_AUX_VOL_CREATE_MAX_RANKS = -1101639680;
      public static final int AUX_VOL_FAILURE_SERVICE_INTENT_ON_EXTENT_POOL = -1101639679;

      /**
       * -1101656063 and -1101656062 are one apart, and the expand codes resume at -1101656030. A
       * new code here must avoid -1101656042 and -1101656031, which are declared further down.
       */
      public static final int FAILED_AUX_VOL_CREATE_SERVER_OFFLINE = -1101656063;
      public static final int FAILED_AUX_VOL_DELETE_SERVER_OFFLINE = -1101656062;
      public static final int FAILED_AUX_VOL_EXPAND_REJECTED_NOT_ENOUGH_NONSSD_EXTENTS = -1101656030;
      public static final int FAILED_AUX_VOL_EXPAND_NOT_ENOUGH_NONSSD_EXTENTS_FAILED_RESTORE_ORIGINAL_SIZE = -1101656029;
      public static final int FAILED_AUX_VOL_EXPAND_REJECTED_RESERVED_AUX_VOL = -1101656028;

      /**
       * Steps by one from -1101643776 to -1101643768. The rest of this block is sparse
       * (-1101643749, then -1101643742..-1101643729 without -1101643736 and -1101643734), and
       * query codes further down take -1101643767..-1101643763.
       */
      public static final int FAILED_AUX_VOL_CREATE_LIC_KEY_VIOLATION = -1101643776;
      public static final int FAILED_AUX_VOL_CREATE_DA_PRECONDITION_NOT_MET = -1101643775;
      public static final int FAILED_AUX_VOL_CREATE_DA_FAILURE = -1101643774;
      public static final int FAILED_AUX_VOL_CREATE_DA_QUERY_FAILURE = -1101643773;
      public static final int FAILED_AUX_VOL_DELETE_DA_FAILURE = -1101643772;
      public static final int FAILED_AUX_VOL_DELETE_DA_QUERY_FAILURE = -1101643771;
      public static final int FAILED_AUX_VOL_DELETE_LOGICAL_VOL_PRESENT = -1101643770;
      public static final int FAILED_AUX_VOL_MODIFY_USERNAME = -1101643769;
      public static final int FAILED_AUX_VOL_MODIFY_LOGICAL_TRACK_THRESHOLD = -1101643768;
      public static final int RETRY_AUX_VOL_MODIFY_LATER = -1101643749;

      public static final int FAILED_AUX_VOL_MODIFY_RECONFIGURING_ERROR  =  -1101643742;
      public static final int AUX_VOL_MODIFY_REJECTED_OBJECT_STATE_IN_ERROR  =  -1101643741;
      public static final int AUX_VOL_MODIFY_REJECTED_RECONFIGURING  =  -1101643740;
      public static final int FAILED_AUX_VOL_MODFIFY_AND_NOT_ORIGINAL_SIZE  =  -1101643739;
      public static final int AUX_VOL_ABNORMAL_STATE  =  -1101643738;
      public static final int FAILED_AUX_VOL_MODIFY_AND_DA_UNDO_FAILED  =  -1101643737;
      public static final int FAILED_AUX_VOL_MODIFY_AND_DA_UNDO_SUCCEEDED  =  -1101643735;

      public static final int FIRST_AUX_VOLUME_CREATE_PRECHECK_FAILED_INACTIVE_CLUSTER =  -1101643733;
      public static final int FAILED_FIRST_AUX_VOLUME_CREATE_INACTIVE_CLUSTER =  -1101643732;
      public static final int FAILED_AUX_VOL_CREATE_REJECTED_NOT_ENOUGH_NONSSD_EXTENTS = -1101643731;
      public static final int FAILED_AUX_VOL_CREATE_NOT_ENOUGH_NONSSD_EXTENTS = -1101643730;
      public static final int FAILED_CREATE_SE_STORAGE_ABNORMAL_RANK_STATE = -1101643729;


    // adding auxiliary volume to extent pools.
    public static final int FAILED_AUX_VOL_CREATE_EXTPOOL_DOESNT_EXIST = -1101635580;
    public static final int INVALID_EXTENT_POOL_RANK_GROUP_0 = -1101635579;
    public static final int INVALID_EXTENT_POOL_RANK_GROUP_1 = -1101635578;
    public static final int EXTPOOL_ALREADY_HAS_AUX_V0L = -1101635577;
    public static final int EXTPOOL_WITH_NO_REAL_CONFIG_RANKS = -1101635576;
    public static final int INVALID_STORAGE_ALLOC_METHOD = -1101635575;

    // failures during adding a rank to the extent pool that contains auxiliary volume.
    public static final int INVALID_MODIFY_TO_VIRTUAL_RANK = -1101635563;
    public static final int FAILED_AUX_VOL_MODIFY_RECONFIGURING_STATE = -1101635561;
    public static final int AUX_VOL_REQ_MODIFY_LESS_THAN_CURRENT = -1101635560;
    public static final int AUX_VOL_REQ_MODIFY_LESS_THAN_MINIMUM = -1101635559;

      /* Some trivial error*/
    public static final int AUX_VOL_CAPACTIY_OR_CAPACITY_ALLOC_NOT_AVAILABLE = -1101643745;
    /**
     * Declared after -1101643745 but one lower, so the numeric order is reversed relative to the
     * line order.
     */
    public static final int DA_CAP_NOT_EQUAL_REQ_AUX_VOL_MODIFY = -1101643746;

    /* Customer errors */

    public static final int INVALID_AUX_VOL_NUMBER_FORMAT = -1101635584;
    public static final int AUX_VOL_ALREADY_EXIST = -1101635583;
    public static final int INVALID_AUX_VOL_TYPE = -1101635582;
    public static final int AUX_VOL_USERNAME_TOO_LONG = -1101635581;


    public static final int INCOMPATIBLE_AUX_VOL_EXTPOOL = -1101635569;

    public static final int INVALID_AUX_VOL_NUMBER = -1101635572;
    public static final int INVALID_AUX_VOL_USERNAME = -1101635571;
    public static final int UNSUPPORTED_MODIFY_AUX_VOL_ACTION = -1101635570;
    public static final int INVAVLID_LOG_TRACK_THRESH_REPOSITORY = -1101635574;
    public static final int INVAVLID_LOG_TRACK_THRESH_VR = -1101635573;

    public static final int VALIDATE_AUX_VOLS_BAD_PARAMETERS = -1101635552;
    public static final int VALIDATE_AUX_VOLS_INSUFFICIENT_VIRCAP = -1101635551;
    /**
     * Numerically this sits next to -1101643745 and -1101643746 under the trivial errors, one step
     * from each.
     */
    public static final int DA_AUX_VOL_MODIFY_PRECHECK_FAILED = -1101643744;
    /**
     * Numerically this belongs with the expand codes -1101656030..-1101656028, not with the
     * customer errors around it.
     */
    public static final int FAILED_AUX_VOL_MODIFY_NOT_DUAL_IML = -1101656031;

   public static final int FAILED_AUX_VOL_MODIFY_NOT_ENOUGH_EXTENTS = -1101656042;


    public static final int INVALID_REQ_CAPACITY_AUX_VOL_CREATE = -1101635566;
    public static final int REQ_CAPACITY_AUX_VOL_CREATE_BELOW_MIN = -1101635565;
    public static final int REQ_CAPACITY_AUX_VOL_CREATE_ABOVE_MAX = -1101635564;


    public  static final int INVALID_THRESHOLD_MODIFY_AUX_VOL_REPOS = -1101635568;
    public static final int INVALID_THRESHOLD_MODIFY_AUX_VOL_VR = -1101635567;
    public static final int INVALID_THRESHOLD_MODIFY_RAV_NOT_EXIST = -1101635550;

    /* Unknown error */

    public static final int UNABBLE_TO_IDENTIFY_AUX_VOL = -1101639678;
    public static final int UNABLE_TO_CHANGE_AUX_VOL_ATTR= -1101639677;
    public static final int UNABLE_TO_INVOKE_AUX_VOL_ACTION = -1101639676;

       /**
        * One above -1101654016, the first of the extent usage query codes further down. These
        * share a block with -1101654015 and -1101654014.
        */
       public static final int AUX_VOL_FAILURE_NO_ALT_SERVER = -1101654017;

    /* vir cap */

    public static final int ADD_AUX_VOL_FAILED = -1101627392;
    public static final int CREATE_VIRTUAL_RANK_FAILED = -1101627391;
    public static final int ADD_VIRTUAL_RANKS_FAILED = -1101627390;
    public static final int DELETE_VIRTUAL_RANK_FAILED = -1101627389;

      /* Space efficient storage errors */

     public static final int CREATE_SE_FAILED_NOT_ENOUGH_EXTENTS = -1101635549;
     public static final int EXPAND_SE_FAILED_NOT_ENOUGH_EXTENTS = -1101635548;
     public static final int CREATE_PRECHECK_FAILED_TSE_REPOSITORY_NOT_SUPPORTED = -1101635547;
     public static final int CREATE_FAILED_TSE_REPOSITORY_NOT_SUPPORTED = -1101635546;

     /* add for failure on query extent from aux vols command*/
     public static final int QUERY_RANK_EXTENTS_AUXVOL_FAILED = -1101643767;
     public static final int QUERY_EXT_SUMMARY_AUXVOL_FAILED = -1101643766;
     public static final int QUERY_EXT_USAGE_VR_FAILED_DATA_STRUCTURE = -1101654016;
     public static final int QUERY_EXT_USAGE_VR_NULL_PTR = -1101654015;

     public static final int FAILED_AUX_VOL_CREATE_NO_ENOUGH_EXTEXTS = -1101643765;

     public static final int FAILED_AUX_VOL_CREATE_RAS_MISMATCH_DA = -1101643764;

     public static final int FAILED_AUX_VOL_CREATE_CLEANING_UP_DIRTY_EXTENTS = -1101643763;
     public static final int QUERY_VOL_VR_FAILED_ALLOC_MEMORY = -1101654014;

   // Call home, device and volume type, e-mail and charset validation

     public static final int CALL_HOME_REQUIRES_CONTACT_INFO = -1101000702;
     public static final int UNKNOWN_DEVICE_TYPE = -1101000701;
     public static final int UNSUPPORTED_VOLUME_DATA_TYPE = -1101000700;
     public static final int UNKNOWN_VOLUME_TYPE = -1101000699;
     public static final int UNKNOWN_VOLUME_GROUP_TYPE = -1101000698;
     public static final int INVALID_EMAIL_ADDRESSES = -1101000697;
     public static final int INVALID_CONTACT_EMAIL_ADDRESS = -1101000696;
     public static final int INVALID_LOCAL_CHARSET_STRING = -1101000695;

    /**
     * Takes -1100939246, between -1100939247 for DDM format and -1100939245 for the volume group
     * codes. That leaves no free value in the span -1100939248..-1100939239.
     */
    public static final int LOGICAL_CONFIGURATION_BLOCKED_WHILE_HARVEST = -1100939246;

}
