/*
 * Defines a checked exception for the command line layer that carries a numeric error ID, optional
 * extra data, an optional caught exception and, in one case, message text, instead of using the
 * standard Exception message and cause. The integer constants group the IDs into numeric bands,
 * for example 250 to 284 for missing resources and 310 to 331 for badly formatted input IDs, and
 * callers pass one of them to a constructor. The constructor that takes a Class turns the generic
 * format-error and no-resource IDs into a per-type ID by scanning one of two lookup tables with
 * getIDTableEntry, and keeps the generic ID when no row matches. Another constructor wraps a
 * CliUtilityException under the CLIUTIL_EXCEPTION ID and copies its data and message. All state is
 * read back through the getters, and setExceptionData is the only way to change anything after
 * construction.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.cli.utils.oracle.CliUtilityException;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NICECEnclosure;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIFanFRU;
import com.ibm.storage.ess.ni.application.resource.NIFanSenseFRU;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NINVCFRU;
import com.ibm.storage.ess.ni.application.resource.NIPRPCFRU;
import com.ibm.storage.ess.ni.application.resource.NIPowerSupplyFRU;
import com.ibm.storage.ess.ni.application.resource.NIProcessorComplexEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * No constructor calls a superclass constructor with arguments, so Throwable's own message and
 * cause stay unset: getMessage and getCause return null unless they are set afterwards. The ID,
 * data, text and caught exception are reachable only through this class's getters.
 */
public class CliException extends Exception {
    /**
     * Fixed serialization version. Serializing an instance also writes the exceptionData and
     * caught exception objects, so whatever they hold must itself be serializable for
     * serialization to succeed.
     */
    private static final long serialVersionUID = 1L;

    /** Common CLI exceptions */
    public static final int ID_CLI_EXCEPTION = 0;
    public static final int ID_NI_RESOURCE_ID_NULL = 1;
    public static final int ID_NI_RESULT_NULL = 2;
    public static final int ID_NO_NIESSID = 3;

    /**
     * Result IDs from ID_NI_RESULT (100) stay below ID_NI_RESULT_END (120). Values 100 to 113 are
     * all taken, which leaves 114 to 119 free inside that band.
     */
    public static final int ID_NI_RESULT = 100;
    public static final int ID_NI_CONFIG_RESULT = 101;
    public static final int ID_NI_CONFIG_QUERY_RESULT = 102;
    public static final int ID_NI_CONFIG_CREATED_RESULT = 103;
    public static final int ID_NI_COPYSERVICES_RESULT = 104;
    public static final int ID_NI_ASYNCPPRC_RESULT = 105;
    public static final int ID_NI_SESSION_RESULT = 106;
    public static final int ID_NI_ASYNCPPRCSTATUS = 107;
    public static final int ID_NI_LOGICAL_PATH_QUERY_RESULT = 108;
    public static final int ID_NI_CANDIDATE_CONNECTION_RESULT = 109;
    public static final int ID_NI_COPYSERVICES_QUERY_RESULT = 110;
    
    public static final int ID_NI_TARGET_INDICATOR_SET_RESULT = 112;
    
    public static final int ID_NI_CONSISTENCY_GROUP_ATTRIBUTE_RESULT = 113;

    
    /**
     * Declared after 112 and 113 but numerically 111, this fills the gap between
     * ID_NI_COPYSERVICES_QUERY_RESULT and ID_NI_TARGET_INDICATOR_SET_RESULT.
     */
    public static final int ID_NI_PINNED_TRACK_DATA_RESULT =111;
    public static final int ID_NI_RESULT_END = 120;
    public static final int ID_NI_ERROR_CODE = 130;

    /**
     * The timeout and exception IDs 150 and 200 lie between the NI error code band and the
     * unsupported command IDs at 210 and 211.
     */
    public static final int ID_NI_EVENT_TIMEOUT = 150;

    public static final int ID_NI_EXCEPTION = 200;

    public static final int ID_COMMAND_UNSUPPORTED = 210;
    public static final int ID_COMMAND_UNSUPPORTED_PLATFORM = 211;

    /**
     * The unsupported parameter IDs run from 220 to 222, and the no-instance IDs follow at 230 and
     * 231.
     */
    public static final int ID_PARAMETER_UNSUPPORTED = 220;
    public static final int ID_NI_GET_SESTG_ERROR = 221;
    public static final int ID_NI_SESTG_CONFIG_STATE_ERROR = 222;

    public static final int ID_NO_INSTANCE_MATCHED  = 230;
    public static final int ID_NO_INSTANCE_GENERIC  = 231;

    /**
     * ID_NO_RESOURCE is the generic value that the Class-taking constructor refines. Every value
     * from 251 to 283 appears in idTableNoResourceError. 284 is not in that table, so it only
     * results from passing it in directly.
     */
    public static final int ID_NO_RESOURCE = 250;
    public static final int ID_NO_RESOURCE_ARRAYSITE = 251;
    public static final int ID_NO_RESOURCE_ARRAY = 252;
    public static final int ID_NO_RESOURCE_RANK = 253;
    public static final int ID_NO_RESOURCE_EXTENTPOOL = 254;
    public static final int ID_NO_RESOURCE_ADDRESS_GROUP = 255;
    public static final int ID_NO_RESOURCE_ESS = 256;
    public static final int ID_NO_RESOURCE_IOPORT = 257;
    public static final int ID_NO_RESOURCE_LSS = 258;
    public static final int ID_NO_RESOURCE_STORAGE_FACILITY = 259;
    public static final int ID_NO_RESOURCE_STORAGE_SERVER = 260;
    public static final int ID_NO_RESOURCE_VOLUME_GROUP = 261;
    public static final int ID_NO_RESOURCE_VOLUME = 262;
    public static final int ID_NO_RESOURCE_STORAGE_PLEX = 263;
    public static final int ID_NO_RESOURCE_ENCL = 264;
    public static final int ID_NO_RESOURCE_CEC_ECNL = 265;
    public static final int ID_NO_RESOURCE_HMC_ENCL = 266;
    public static final int ID_NO_RESOURCE_IO_ENCL = 267;
    public static final int ID_NO_RESOURCE_PCX_ENCL = 268;
    public static final int ID_NO_RESOURCE_RACK_ENCL = 269;
    public static final int ID_NO_RESOURCE_STORAGE_ENCL = 270;
    public static final int ID_NO_RESOURCE_FRU = 271;
    public static final int ID_NO_RESOURCE_BATTERY_FRU = 272;
    public static final int ID_NO_RESOURCE_DA_FRU = 273;
    public static final int ID_NO_RESOURCE_FAN_FRU = 274;
    public static final int ID_NO_RESOURCE_FANSENSE_FRU = 275;
    public static final int ID_NO_RESOURCE_HBA_FRU = 276;
    public static final int ID_NO_RESOURCE_IC_FRU = 277;
    public static final int ID_NO_RESOURCE_NVC_FRU = 278;
    public static final int ID_NO_RESOURCE_PPS_FRU = 279;
    public static final int ID_NO_RESOURCE_RPC_FRU = 280;
    public static final int ID_NO_RESOURCE_DDM_FRU = 281;
    public static final int ID_NO_RESOURCE_HOSTPORT = 282;
    public static final int ID_NO_RESOURCE_NETWORKPORT = 283;
    public static final int NO_RESOURCE_STORAGE_FACILITY_CONNECTED = 284;

    /**
     * The ESS ID checks use 301 and 302, just below the input format band that starts at 310.
     */
    public static final int ID_ESSID_INCORRECT_FORMAT = 301;
    public static final int ID_ESSID_INCONSISTENT_DATA = 302;

    /**
     * ID_INPUT_ID_FORMAT_ERROR is the generic value that the Class-taking constructor refines.
     * idTableInputFormatError maps to 311 through 331, except 323 and 325, which are only used
     * when passed in directly, and 329, which is not declared.
     */
    public static final int ID_INPUT_ID_FORMAT_ERROR = 310;
    public static final int ID_INPUT_ARRAYSITE_ID_FORMAT_ERROR = 311;
    public static final int ID_INPUT_ARRAY_ID_FORMAT_ERROR = 312;
    public static final int ID_INPUT_RANK_ID_FORMAT_ERROR = 313;
    public static final int ID_INPUT_EXTENTPOOL_ID_FORMAT_ERROR = 314;
    public static final int ID_INPUT_ADDRESS_GROUP_ID_FORMAT_ERROR = 315;
    public static final int ID_INPUT_ESS_ID_FORMAT_ERROR = 316;
    public static final int ID_INPUT_IO_PORT_ID_FORMAT_ERROR = 317;
    public static final int ID_INPUT_LSS_ID_FORMAT_ERROR = 318;
    public static final int ID_INPUT_STORAGE_FACILITY_ID_FORMAT_ERROR = 319;
    public static final int ID_INPUT_STORAGE_SERVER_ID_FORMAT_ERROR = 320;
    public static final int ID_INPUT_VOLUME_GROUP_ID_FORMAT_ERROR = 321;
    public static final int ID_INPUT_VOLUME_ID_FORMAT_ERROR = 322;
    public static final int ID_INPUT_PARAMETER_DUPLICATED = 323;
    public static final int ID_INPUT_NETWORK_PORT_ID_FORMAT_ERROR = 324;
    public static final int ID_INPUT_VOLUME_INVALID_DATA_TYPE = 325;
    public static final int ID_INPUT_DEVICE_ADAPTER_PAIR_ID_FORMAT_ERROR = 326;
    public static final int ID_INPUT_PERFORMANCE_GROUP_ID_FORMAT_ERROR = 327;
    public static final int ID_INPUT_HOST_PORT_ID_FORMAT_ERROR = 328;
    public static final int ID_INPUT_KEY_SERVER_ID_FORMAT_ERROR = 330;
    public static final int ID_INPUT_ENCRYPTION_GROUP_ID_FORMAT_ERROR = 331;

    /**
     * The parameter validation IDs continue through 341 to 347 and 351 to 365. The numbers in
     * between are unused.
     */
    public static final int ID_INPUT_PARAMETER_VALUE_INVALID = 341;
    public static final int ID_INPUT_PARAMETER_INVALID = 342;
    
    public static final int ID_INPUT_CAPACITY_NOT_VALID = 345;
    public static final int ID_INPUT_PARAMETER_NOT_SUPPORTED_VOLUME_GROUP = 346;
    public static final int ID_INPUT_PARAMETER_NOT_VALID_FOR_EXTENT = 347;
    
    public static final int ID_INPUT_PARAMETER_OUT_OF_RANGE = 351;
    public static final int ID_INPUT_PARAMETER_FORMAT_ERROR = 352;
    public static final int ID_INPUT_DATE_TIME_FORMAT_ERROR = 353;
    public static final int ID_INPUT_PARAMETER_NOMULTIPLETARGETS = 354;
    public static final int ID_INPUT_NAME_TOO_LONG = 355;
    public static final int ID_INPUT_NO_REQUIRED_PARAMETER = 356;
    public static final int ID_INPUT_PARAMETER_TOPOLOGY_NOT_SUPPORTED = 357;
    public static final int ID_INPUT_PARAMETER_EXCLUSIVE = 358;
    public static final int ID_INPUT_ONE_FLAG_REQUIRED = 359;
    public static final int ID_INPUT_PARAMETER_MISSING_DEPENDENCY = 360;
    public static final int ID_INPUT_LCU_INVALID = 361;
    public static final int ID_INPUT_LCU_ALREADY_EXIST = 362;
    public static final int ID_INPUT_SSID_INVALID = 363;
    public static final int ID_INPUT_LSS_TYPE_NOT_LCU = 364;
    public static final int ID_INPUT_LSS_TYPE_NOT_LSS = 365;

    /**
     * The volume input IDs run from 370 to 381, with 371 unused. The file and key IDs from 382
     * continue the same 300 band.
     */
    public static final int ID_INPUT_VOLUME_NOT_SE = 370;
    public static final int ID_INPUT_VOLUME_ALREADY_EXIST = 372;
    public static final int ID_INPUT_VOLUME_OUT_OF_RANGE = 373;
    public static final int ID_INPUT_VOLUME_TYPE_NOT_CKD = 374;
    public static final int ID_INPUT_VOLUME_TYPE_NOT_FB = 375;
    public static final int ID_INPUT_VOLUME_INVALID_LCU = 376;
    public static final int ID_INPUT_VOLUME_INVALID_LSS = 377;
    public static final int ID_INPUT_VOLUME_ASSIGNED_TO_VOLUME_GROUP = 378;
    public static final int ID_INPUT_VOLUME_CROSS_LCU = 379;
    public static final int ID_INPUT_VOLUME_CROSS_LSS = 380;
    public static final int ID_INPUT_VOLUME_ALIAS_CROSS_LCU = 381;

    /** Same as ID_NO_RESOURCE 250*/
    public static final int ID_INPUT_RESOURCE_NOT_FOUND = 250;
    /**
     * The line above gives ID_INPUT_RESOURCE_NOT_FOUND the value 250, so a switch over exception
     * IDs cannot have case labels for both it and ID_NO_RESOURCE. Passing either one to the
     * Class-taking constructor runs the no-resource table lookup.
     */
    public static final int ID_INPUT_FILE_NOT_FOUND = 382;
    public static final int ID_INPUT_FILE_IO_ERROR  = 383;
    public static final int ID_LMCKEY_FORMAT_ERROR = 385;
    public static final int ID_LMCKEY_ID_ERROR = 386;
    public static final int ID_COUNTRY_INVALID = 388;
    public static final int ID_STATE_COUNTRY_MISMATCH = 389;
    public static final int ID_CONTACT_INFO_REQUIRED = 390;

    public static final int ID_NO_DEVID = 391;
    public static final int ID_NO_REMOTE_DEVID = 392;

    public static final int ID_MAX_NUMBER_ALLOWED_EXCEEDED = 394;
    public static final int ID_OFFLOADSS_NO_STATE_SAVE = 399;

    /**
     * The volume group IDs sit in the 800 band even though they are declared between the 300s and
     * 400s. ID_INPUT_EXTENTPOOL_LSS_MISMATCH at 820 is in the same band.
     */
    public static final int ID_VOLUME_GROUP_ADD_ERROR = 800;
    public static final int ID_VOLUME_GROUP_ADD_ERROR_INVALID_SLOT = 801;
    public static final int ID_VOLUME_GROUP_ADD_ERROR_SLOT_USED = 802;
    public static final int ID_VOLUME_GROUP_ADD_ERROR_MAX_REACHED = 803;
    public static final int ID_VOLUME_GROUP_ADD_ERROR_ALREADY_EXIST = 804;
    public static final int ID_VOLUME_GROUP_REMOVE_ERROR = 805;
    public static final int ID_VOLUME_GROUP_REMOVE_ERROR_VOLUME_NOT_EXIST = 806;
    public static final int ID_VOLUME_GROUP_ADD_ERROR_VOLUME_LIST_NULL = 807;
    public static final int ID_VOLUME_GROUP_QUERY_FAILED = 808;

    public static final int ID_INPUT_EXTENTPOOL_LSS_MISMATCH = 820;

    /** Copy Services operations errors */
    public static final int ID_INPUT_PAIR_ID_FORMAT_ERROR = 400;
    public static final int ID_INPUT_SINGLE_ID_FORMAT_ERROR = 402;
    public static final int ID_INPUT_DATASET_FLC_SINGLE_ID_FORMAT_ERROR = 403;
    public static final int ID_INPUT_SSID_PAIR_FORMAT_ERROR = 411;
    public static final int ID_INPUT_SSID_SINGLE_FORMAT_ERROR = 412;
    public static final int ID_INPUT_UNEQUAL_ID_NUM = 413;
    /**
     * These copy services flag IDs drop the ID_ prefix. Between 415 and 440 the values 418 to 422,
     * 429, 430, 432 and 436 to 439 are unused.
     */
    public static final int INPUT_FLAGS_PERSISTENT_PAIRS_WAIT = 415;
    public static final int INPUT_FLAGS_NO_COPY_WAIT = 416;
    public static final int INPUT_FLAGS_NO_SINGLE_RESOURCE_WAIT = 417;
    public static final int INPUT_DIFFERENT_PPRC_LIST_ESS_IDS =  423;
    public static final int INPUT_INVALID_PPRCPATH_ESTABLISH_OPTIONS = 424;
    public static final int INPUT_UNCOMPATIBLE_PARMS = 425;
    public static final int INPUT_PARM_VALUE_OVER_MAX = 426;
    public static final int INPUT_PARM_VALUE_UNDER_MIN = 427;
    public static final int INPUT_WRONG_MODE_FOR_TGT_READ = 428;
    		
    public static final int INPUT_INVALID_PARMS_CONDITIONAL = 431;
    public static final int INPUT_MISSING_GROUPED_PARMS = 433;
    public static final int INPUT_MISSING_GROUPED_PARMS_INCLUSIVE = 434;
    public static final int INPUT_INVALID_GROUPED_PARMS = 435;
    

    public static final int INPUT_NO_CANDIDATE_CONNECTION = 440;
    
    /**
     * The copy services IDs resume at 501 to 511, with 505 to 509 unused.
     */
    public static final int ID_INPUT_VOLUMES_DONT_MATCH_LSS = 501;

    public static final int INPUT_SESSION_ID_NEEDED = 502;
    public static final int INACCESSIBLE_GLOBALMIRROR = 503;
    public static final int NOTSTART_GLOBALMIRROR = 504;
    public static final int ID_INPUT_PORT_CANDIDATE_NOT_FOUND = 510;

    public static final int UNABLE_TO_LIST_PPRC = 511;
    
    /**
     * Declared among the copy services IDs but valued in the 600s. 635 to 638 sit after the
     * hardware IDs, which end at 628, leaving 629 to 634 unused.
     */
    public static final int PPRCPATH_NOT_FOUND = 635;
    
    
    public static final int NOT_SAME_SRC_LSS = 636;
    public static final int NOT_SAME_TGT_LSS = 637;
    
    /*
     * User account
     */
    public static final int ID_USER_ACCOUNT_ALREADY_EXIST = 600;
    /**
     * The user account IDs occupy 600 to 607. The password and group IDs continue at 610 to 616.
     */
    public static final int ID_USER_ACCOUNT_NOT_EXIST = 601;
    public static final int ID_USER_ACCOUNT_FILE_NOT_FOUND = 602;
    public static final int ID_USER_ACCOUNT_FILE_ALREADY_EXIST = 603;
    public static final int ID_USER_ACCOUNT_FILE_CREATE_FAILURE = 604;
    public static final int ID_USER_ACCOUNT_FILE_UPDATE_FAILURE = 605;
    public static final int ID_USER_ACCOUNT_FILE_CANNOT_READ = 606;
    public static final int ID_USER_ACCOUNT_FILE_CANNOT_WRITE = 607;

    public static final int ID_INVALID_PASSWORD_FORMAT = 610;
    public static final int ID_INVALID_PASSWORD = 611;
    public static final int ID_INVALID_PWFILE_FORMAT = 614;
    public static final int ID_INVALID_GROUP_NAME = 615;
    
    public static final int INPUT_DIFFERENT_RMPW = 616;
    
    public static final int HARD_UNSUPPORTED_VOL_TYPE = 620;
    public static final int HARD_UNSUPPORTED_VG_TYPE = 621;
    public static final int HARD_VOLGRP_IS_EMPTY = 622;
    public static final int HARD_VOL_CONFIG_LOST = 623;
    
    public static final int HARD_NODATA_TO_OFFLOAD = 624;
    public static final int HARD_NODATA_TO_APPLY = 625;
    public static final int HARD_NODATA_TO_ENABLE = 626;
    public static final int HARD_NODATA_TO_DISABLE = 627;
    public static final int HARD_NO_LIC_KEY = 628;

    public static final int GMIR_SUBOR_MISSING_ID = 638;
    
    /**
     * Errors from external modules
     *
     */
    public static final int ID_EXTERN_IO_EXCEPTION = 650;
    /**
     * The external module IDs run from 650 to 654, followed by the address and input IDs from 661.
     */
    public static final int ID_EXTERN_INTERRUPTED_EXCEPTION = 651;
    public static final int ID_EXTERN_OS_VERSION_NOT_SUPPORTED = 652;
    public static final int ID_EXTERN_NO_VOLUMES_FOUND = 653;
    public static final int ID_EXTERN_EXIT_WITH_ERROR = 654;
    
    
    
    public static final int IP_PARM_MISSING = 661;
    public static final int INVALID_IP_ADDR = 662;
    public static final int INVALID_EMAIL_ADDR = 663;
    public static final int INVALID_EXECMODE_FOR_ACTION = 664;
    public static final int INVALID_USERNAME_OR_PASSWORD = 665;
    
    public static final int FILE_WRITE_FAILURE = 670;
    public static final int FILE_CREATE_FAILURE = 671;
    public static final int FILE_CANNOT_WRITE = 672;
    public static final int FILE_PATH_NOT_EXIST = 673;
    public static final int FILE_NOT_A_FILE = 674;
    public static final int FILE_NOT_EXIST = 675;
    public static final int FILE_CANNOT_READ = 676;
    public static final int FILE_READ_FAILURE = 677;
 
    public static final int AUTH_POL_NOT_EXIST = 680;
    public static final int AUTH_POL_NOT_BASIC = 681;
    public static final int AUTH_POL_TYPE_NOT_SUPPORTED = 682;
    
    public static final int USER_NOT_EXIST = 683;
    public static final int MAP_NOT_IN_FORMAT = 684;
    
    public static final int ACTION_NO_PARAMS = 685;
    public static final int ACTION_INVALID_PARAMS = 686;
    
    public static final int USER_PARTLY_CHANGE = 690;

    
    /**
     * CLIUTIL_EXCEPTION is the ID that the CliUtilityException-wrapping constructor always
     * assigns. Nothing in this class assigns 701 to 710 itself; those values only arrive through
     * the constructors.
     */
    public static final int CLIUTIL_EXCEPTION = 700;
    public static final int PARAMETERS_DEPENDENCY_INCLUSIVE = 701;
    public static final int PARAMETERS_DEPENDENCY_EXCLUSIVE = 702;
    public static final int INVALID_EXECMODE_FOR_COMMAND = 703;
    public static final int FLAG_DEPENDENCY_EXCLUSIVE = 704;
    
    public static final int SET_CERT_ON_NONSECURE_EKM_MANAGER = 710;
    
    /**
     * The connection and command failures use 900 and 901. The syntax and help IDs follow at 905
     * to 908.
     */
    public static final int ID_CLI_CONNECTION_FAILURE = 900;
    public static final int ID_CLI_COMMAND_FAILURE    = 901;
    

    public static final int SYNTAX_LIMITED_COMBINATION = 905;
    public static final int SYNTAX_BADARGUMENT_FORMAT = 906;
    public static final int SYNTAX_NOTARRAYVALUEITEM = 907;
    public static final int MSGHELP_NOT_AVAILABLE = 908;
    
    /**
     * The internal IDs are chained from 1000: ID_GET_METHOD is 1001, ID_INVOKE 1002,
     * ID_GET_CONSTRUCTOR 1011 (1001 + 10), ID_NEW_INSTANCE 1012 and ID_ERROR_PARSING_MESSAGES_FILE
     * 1018 (1012 + 6). The last three are offsets of the parsing ID (1019, 1020, 1021), not of
     * each other. Changing any earlier base shifts every value that depends on it.
     */
    public static final int ID_INTERNAL_ERROR = 1000;
    public static final int ID_GET_METHOD = ID_INTERNAL_ERROR + 1;
    public static final int ID_INVOKE = ID_GET_METHOD + 1;
    public static final int ID_GET_CONSTRUCTOR = ID_GET_METHOD + 10;
    public static final int ID_NEW_INSTANCE = ID_GET_CONSTRUCTOR + 1;
    public static final int ID_ERROR_PARSING_MESSAGES_FILE = ID_NEW_INSTANCE + 6;
    public static final int ID_ERROR_LOADING_MESSAGES_FILE = ID_ERROR_PARSING_MESSAGES_FILE + 1;
    public static final int ID_ERROR_GETTING_ESSID_FAILED = ID_ERROR_PARSING_MESSAGES_FILE + 2;
    public static final int ID_ERROR_REACH_UNTOUCHABLE_AREA = ID_ERROR_PARSING_MESSAGES_FILE + 3;

    /** NI configuration error */
    public static final int ID_NO_PROPERTY_NAME = 2001;

    /** NI operations error */
    public static final int ID_METHOD_NOT_IMPLEMENTED = 3001;
    public static final int ID_RESOURCE_ID_NOT_SUPPORTED = 3002;

    /** Program error */
    public static final int ID_PROGRAM_ERROR = 3100;
    /**
     * The program error IDs use 3100 to 3103 and 3107, leaving 3104 to 3106 unused.
     */
    public static final int ID_PROGRAM_ERROR_UNEXPECTED_CLASS = 3101;
    public static final int ID_PROGRAM_ERROR_DATA_OUT_OF_RANGE = 3102;
    public static final int ID_PROGRAM_ERROR_INDEX_OUT_OF_RANGE = 3103;
    public static final int ID_PROGRAM_ERROR_INVALID_INPUT = 3107;

    /** Thread framework listener errors */
    public static final int ID_PROGRAM_ERROR_CANT_ADD_LISTENER = 4001;
    /**
     * The listener and thread IDs form their own 4000 band, 4001 to 4003.
     */
    public static final int ID_PROGRAM_ERROR_CANT_REMOVE_LISTENER = 4002;
    public static final int ID_PROGRAM_ERROR_THREAD_INTERRUPTED = 4003;

    /** Exception identification */
    private int exceptionID = ID_CLI_EXCEPTION;

    /** English-type message  */
    private String exceptionText = null;
    
    /** Additional exception data */
    private Object exceptionData = null;
    
    /** The caught exception, if any */
    private Exception exception = null;

    
    /**
     * Constructs an CliException with exception ID and exception data.
     *
     * @param exceptionID    exception ID as defined in the class
     * @param exceptionData  additional exception data for this ID
     */
    public CliException (int exceptionID, Object exceptionData) { 
        // Stores the data reference exactly as passed, with no wrapping. It may be null, a single
        // value or an array. The exception text and the caught exception stay null.
        this.exceptionID = exceptionID;
        this.exceptionData = exceptionData;
    }

    /**
     * Constructs a CliException with exception ID and an integer value
     * stored as the exception data.
     *
     * @param exceptionID  exception ID as defined in the class
     * @param value        integer exception data
     */
    public CliException (int exceptionID, int value) { 
        // Boxes the int, so getExceptionData returns an Integer. The Class-taking constructor
        // differs: it wraps its data in a one-element Object array.
        this.exceptionID = exceptionID;
        this.exceptionData = new Integer( value );
    }
    
    /**
     * Constructor that catch another exception and flag it as CliException
     * 
     * @param e  the thrown exception
     * @param exceptionID    as defined in the class
     * @param exceptionData  additional data for this exception
     */
    public CliException (Exception e, int exceptionID, Object exceptionData) { 
        // Keeps the caught exception in this class's own field, not as the Throwable cause. It is
        // reachable through getException but not through getCause, and printStackTrace prints no
        // "Caused by" section for it. A null e is stored as is.
        this.exceptionID = exceptionID;
        this.exception = e;
        this.exceptionData = exceptionData;
    }

    /**
     * Constructor: CliException(int exceptionID, Class, Object)
     *
     * To handle the ID_INPUT_ID_FORMAT_ERROR in which correspond input parameter
     * type will be searched out from the table.
     *
     * We also have an ID_NO_RESOURCE 250 in which the message will be
     * updated to specific resource name checking with the id table.
     *
     * @param exceptionID  exception ID as defined in the class
     * @param type         input parameter class type for ID_INPUT_ID_FORMAT_ERROR,
     *                     resource class type for ID_NO_RESOURCE
     * @param data         the resource id
     */
    public CliException (int exceptionID, Class type, Object data) {
        // The two lookup tables are instance fields, but Java runs field initializers before the
        // rest of a constructor body, so they are already filled when this body reads them. id
        // stays 0 only in the fall-through branch. Both lookups return a nonzero value, because
        // every table entry and both defaults (310 and 250) are nonzero.
        int id = 0;
        /**
         * 1. Search the table for input id messaging
         */
        if ( exceptionID == ID_INPUT_ID_FORMAT_ERROR )
        {
           // idTableInputFormatError pairs each NI identifier class with its own format-error ID.
           // For example, NIRankID.class yields 313, while a type that matches no row, such as
           // String.class, keeps the generic 310.
           id = getIDTableEntry( idTableInputFormatError, type, ID_INPUT_ID_FORMAT_ERROR );
        }
        /**
         * 2. Search the table for no resource errors (including CEC enclosures)
         */
        else if ( exceptionID == ID_NO_RESOURCE )
        {
           // idTableNoResourceError is keyed by NI resource classes, so the caller passes the
           // resource's class. For example, NIVolume.class yields 262, and a type that matches no
           // row keeps the generic 250.
           id = getIDTableEntry( idTableNoResourceError, type, ID_NO_RESOURCE );
        }
        /**
         * 3. Update here if there is any other scenario to be handled
         *  Any messaging -> idException should be added as the new exceptionId
         *  in the class.
         */
        else
        {
            // Other exception ID that is not covered here
            // we use the default one.
            this.exceptionID = exceptionID;
        }

        // In the two lookup branches, exceptionID still holds its default 0 at this point and id
        // carries the result. In the fall-through branch id is 0, so the value already assigned is
        // kept. For example, (ID_PARAMETER_UNSUPPORTED, SomeClass, data) leaves exceptionID at
        // 220.
        this.exceptionID = (id == 0 ) ? this.exceptionID : id ;
        // The data is always wrapped in a one-element array, even when it is null or already an
        // array. getExceptionData then returns an Object[] of length 1 with the passed value at
        // index 0, and an array argument ends up nested rather than spread.
        this.exceptionData = new Object[] {data};
    }

    /*
     * input ID parameter messaging table here
     *
     */
    private Object  [][] idTableInputFormatError =
    {
      { NIArraySiteID.class,                     (new Integer(ID_INPUT_ARRAYSITE_ID_FORMAT_ERROR)) },
      { NIArrayID.class,                         (new Integer(ID_INPUT_ARRAY_ID_FORMAT_ERROR)) },
      { NIRankID.class,                          (new Integer(ID_INPUT_RANK_ID_FORMAT_ERROR)) },
      { NIExtentPoolID.class,                    (new Integer(ID_INPUT_EXTENTPOOL_ID_FORMAT_ERROR)) },
      { NIAddressGroupID.class,                  (new Integer(ID_INPUT_ADDRESS_GROUP_ID_FORMAT_ERROR)) },
      { NIESSID.class,                           (new Integer(ID_INPUT_ESS_ID_FORMAT_ERROR)) },
      { NIHostPortID.class,						(new Integer(ID_INPUT_HOST_PORT_ID_FORMAT_ERROR)) },
      { NIIOPortID.class,                        (new Integer(ID_INPUT_IO_PORT_ID_FORMAT_ERROR)) },
      { NILSSID.class,                           (new Integer(ID_INPUT_LSS_ID_FORMAT_ERROR)) },
      { NIStorageFacilityID.class,               (new Integer(ID_INPUT_STORAGE_FACILITY_ID_FORMAT_ERROR)) },
      { NIStorageServerID.class,                 (new Integer(ID_INPUT_STORAGE_SERVER_ID_FORMAT_ERROR)) },
      { NIVolumeGroupID.class,                   (new Integer(ID_INPUT_VOLUME_GROUP_ID_FORMAT_ERROR)) },
      { NIVolumeID.class,                        (new Integer(ID_INPUT_VOLUME_ID_FORMAT_ERROR)) },
      { NICECNetworkPortID.class,                (new Integer(ID_INPUT_NETWORK_PORT_ID_FORMAT_ERROR)) },
      { NIEKMServerID.class,                (new Integer(ID_INPUT_KEY_SERVER_ID_FORMAT_ERROR)) },
      { NIEncryptionGroupID.class,                (new Integer(ID_INPUT_ENCRYPTION_GROUP_ID_FORMAT_ERROR)) },
      { NIDeviceAdapterPairID.class,             (new Integer(ID_INPUT_DEVICE_ADAPTER_PAIR_ID_FORMAT_ERROR)) },
      { NIPerformanceGroupID.class,              (new Integer(ID_INPUT_PERFORMANCE_GROUP_ID_FORMAT_ERROR)) }
      
    };

    /*
     * This is for the general NO_RESOURCE errors by type,
     * including enclosures and FRUs
     */
    private Object  [][] idTableNoResourceError =
    {
      { NIArraySite.class,                   (new Integer(ID_NO_RESOURCE_ARRAYSITE)) },
      { NIArray.class,                       (new Integer(ID_NO_RESOURCE_ARRAY)) },
      { NIRank.class,                        (new Integer(ID_NO_RESOURCE_RANK)) },
      { NIExtentPool.class,                  (new Integer(ID_NO_RESOURCE_EXTENTPOOL)) },
      { NIAddressGroup.class,                (new Integer(ID_NO_RESOURCE_ADDRESS_GROUP)) },
      { NIESS.class,                         (new Integer(ID_NO_RESOURCE_ESS)) },
      { NIHostPort.class,                         (new Integer(ID_NO_RESOURCE_HOSTPORT)) },
      { NIIOPort.class,                      (new Integer(ID_NO_RESOURCE_IOPORT)) },
      { NILSS.class,                         (new Integer(ID_NO_RESOURCE_LSS)) },
      { NIStorageFacility.class,             (new Integer(ID_NO_RESOURCE_STORAGE_FACILITY)) },
      { NIStorageServer.class,               (new Integer(ID_NO_RESOURCE_STORAGE_SERVER)) },
      { NIVolumeGroup.class,                 (new Integer(ID_NO_RESOURCE_VOLUME_GROUP)) },
      { NIVolume.class,                      (new Integer(ID_NO_RESOURCE_VOLUME)) },
      { NIStoragePlex.class,                 (new Integer(ID_NO_RESOURCE_STORAGE_PLEX)) },
      { NICECEnclosure.class,                (new Integer(ID_NO_RESOURCE_CEC_ECNL)) },
      { NIHMCEnclosure.class,                (new Integer(ID_NO_RESOURCE_HMC_ENCL)) },
      { NIIOEnclosure.class,                 (new Integer(ID_NO_RESOURCE_IO_ENCL)) },
      { NIProcessorComplexEnclosure.class,   (new Integer(ID_NO_RESOURCE_PCX_ENCL)) },
      { NIRackEnclosure.class,               (new Integer(ID_NO_RESOURCE_RACK_ENCL)) },
      { NIStorageEnclosure.class,            (new Integer(ID_NO_RESOURCE_STORAGE_ENCL)) },
      { NIEnclosure.class,                   (new Integer(ID_NO_RESOURCE_ENCL)) },
      { NIBatteryFRU.class,                  (new Integer(ID_NO_RESOURCE_BATTERY_FRU)) },
      { NIDeviceAdapterFRU.class,            (new Integer(ID_NO_RESOURCE_DA_FRU)) },
      { NIFanFRU.class,                      (new Integer(ID_NO_RESOURCE_FAN_FRU)) },
      { NIFanSenseFRU.class,                 (new Integer(ID_NO_RESOURCE_FANSENSE_FRU)) },
      { NIHostAdapterFRU.class,              (new Integer(ID_NO_RESOURCE_HBA_FRU)) },
      { NIFCICFRU.class,                     (new Integer(ID_NO_RESOURCE_IC_FRU)) },
      { NINVCFRU.class,                      (new Integer(ID_NO_RESOURCE_NVC_FRU)) },
      { NIPowerSupplyFRU.class,              (new Integer(ID_NO_RESOURCE_PPS_FRU)) },
      { NIPRPCFRU.class,                     (new Integer(ID_NO_RESOURCE_RPC_FRU)) },
      { NIStorageDeviceFRU.class,            (new Integer(ID_NO_RESOURCE_DDM_FRU)) },
      { NIFRU.class,                         (new Integer(ID_NO_RESOURCE_FRU)) },
      { NICECNetworkPort.class,                   (new Integer(ID_NO_RESOURCE_NETWORKPORT)) }
     };

    /*
     * get entry matching the class from the table
     *
     * @param table   the table to be used to check match objects
     * @param type    the class type that will be used to check with the table objects
     * @param defaultValue default data when the class object is not defined in the table
     *
     * Return the data either default value if no match or Integer exception ID.
     */
    private int getIDTableEntry( Object [][] table, Class type, int defaultValue)
    {
       // Scans the rows in table order, and the first row whose class is the given type or a
       // supertype of it wins. A row placed after a row for one of its supertypes can never match.
       // A new row for a subtype must therefore go above its supertype's row, as the NIEnclosure
       // and NIFRU rows sit below the rows listed before them.
       for (int i=0; i< table.length ; i++ ) {
           // isAssignableFrom is true when type equals the row class or extends or implements it.
           // It throws NullPointerException for a null type, so a null type makes the constructor
           // fail at the first row. The casts rely on column 0 holding a Class and column 1 an
           // Integer, which holds for both tables.
           if( ((Class)table[i][0]).isAssignableFrom(type) )
               return ((Integer)table[i][1]).intValue();
       }
       // Reached only when no row matches. Callers pass the generic ID they began with, so the
       // exception keeps 310 or 250 rather than 0.
       return defaultValue;
    }

    /**
     * Returns the exception ID as defined in this class.
     *
     * @return int;  the exception ID
     */
    public int getExceptionID() {
        // Different names can share a value here: 250 stands for both ID_NO_RESOURCE and
        // ID_INPUT_RESOURCE_NOT_FOUND, so the number alone cannot tell them apart.
        return exceptionID;
    }
    
    /**
     * Returns the thrown exception that was caught.
     *
     * @return Exception; null in case there was no thrown exception caught
     */
    public Exception getException() {
        // Set by the Exception-taking constructor to its argument, and by the wrapping constructor
        // to the CliUtilityException itself. The other three constructors leave it null.
        return exception;
    }

    
    /**
     * Returns the additional data of this exception.
     *
     * @return Object;  data related to the thrown exception
     */
    public Object getExceptionData() {
        // The shape depends on the constructor: the reference as passed, a boxed Integer, a
        // one-element Object array, or the wrapped exception's data or its inner message in a
        // one-element array.
        return exceptionData;
    }
    
    /**
     * Returns the English-type text of this exception, if any.
     *
     * @return String;  exception text, or null
     */
    public String getExceptionText() {
        // Only the CliUtilityException-wrapping constructor sets this field, and there is no
        // setter, so it is null for every other constructor.
        return exceptionText;
    }
    
    /**
     * Sets the additional exception data.
     *
     * @param exceptionData  additional data
     */
    public void setExceptionData(Object exceptionData) {
        // Replaces the data outright, dropping any one-element wrapping a constructor applied. The
        // ID is not looked up again, so a table-refined ID stays as it was.
        this.exceptionData = exceptionData;
    }

	/**
	 * Wraps a CliUtilityException under the fixed ID 700. A null ce throws NullPointerException at
	 * ce.getExceptionData(), so ce must not be null.
	 */
	public CliException(CliUtilityException ce) {
		exceptionID= CLIUTIL_EXCEPTION;
		// The data is taken by reference, in whatever shape the CliUtilityException holds it.
		exceptionData = ce.getExceptionData();
		// The wrapper itself, not its inner exception, becomes the caught exception, so the inner
		// one is reached only through the wrapper.
		exception = ce;
		// This is the only place exceptionText is assigned. It takes the wrapper's message, which
		// may be null.
		exceptionText = ce.getMessage();
		// Fall back to the wrapped exception's message when no data was supplied
		if (exceptionData==null){
			// If both the data and the inner exception are null, exceptionData stays null.
			// Example: a ce with null data that wraps an exception whose message is "disk full"
			// gives the one-element array {"disk full"}, the same shape the Class-taking
			// constructor produces.
			Exception e = ce.getException();
			// A non-null inner exception whose message is null still produces a one-element array,
			// holding null.
			if (e!=null)
				exceptionData = new Object[] {e.getMessage()};
		}
	}
}
