/*
 * Holds the shared numeric and string constants of the command-line utility: the modes that
 * commands compare, file and resource names, the option keys commands look up, XML tag and
 * attribute names of the device profile, daemon request and response keys, and the exit codes
 * carried by exceptions. Commands pass these codes into CommandParseException and
 * ExcutionFailedException. The console loop in SLDTUtilityMain picks its follow-up tip by
 * comparing them, so changing a value here changes which tip is printed.
 */
package com.ibm.storage.ess.et.sldt.cli;

/**
 * The Constants used in SLDT Utility.
 *
 */
public final class SLDTUtilityConstants {

    /**
     * Option modes returned by getOptionMode; CommandHelp accepts only HELP_MODE and rejects any
     * other mode with EXITCODE_PARSING_INVALID_OPTION.
     */
    public static final int HELP_MODE = 0;
    public static final int OTHERS_MODE = 1;

    public static final int SINGLETON_MODE = 4;
    public static final int MULTIPLE_INSTANCE_MODE = 5;

    public static final int SOCKET_TIMEOUT = 30;
    public static final String PRODUCT_DS8K = "DS8K";

    public static final String COMMAND_PREFIX = "hmtu";

    /**
     * SimpleDateFormat pattern with a 24-hour clock, e.g. 2 pm renders as 14:00:00;
     * CommandChangeDaemon parses the start-time option with its own time-only pattern instead.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String FNAME_SLDT = "hmtu";
    public static final String FNAME_PROFILE = "HeatMapTransfer_profile.xml";
    public static final String FNAME_RELATIONSHIP_CONFIG = "HeatMapTransfer_relationship.xml";
    public static final String FNAME_CONFIG_PROPERTIES = "HeatMapTransfer_config.properties";
    public static final String FNAME_XFER_RESULT = "HeatMapTransfer_transfer_result.xml";
    public static final String FNAME_TEMPLATE_LIST_DEVICE = "list_device_template.xsl";
    public static final String FNAME_TEMPLATE_QUERY_RESULT = "query_result_template.xsl";
    public static final String FNAME_COMMAND_CONFIG = "commandline_configuration.xml";
    public static final String FNAME_MAIN_CLASS = "com.ibm.storage.ess.et.sldt.SLDTDaemon";

    public static final String PACKAGE_TEMPLATE = "com/ibm/storage/ess/et/sldt/cli/template/";
    public static final String PACKAGE_HELP_MSG = "com/ibm/storage/ess/et/sldt/cli/help/msg/";
    public static final String PACKAGE_MAIN = "com/ibm/storage/ess/et/sldt/cli/";

    public static final String FOLDER_CONFIG = "config";
    public static final String FOLDER_PASSWORD = "password";

    public static final String FNAME_MESSAGE_RESOURCE = "utilityMessageResources";
    public static final String BANNER_DATE = "Date/Time: ";
    public static final String BANNER_VER = " IBM HMTU Version: ";

    // parameter set
    public static final String SET_AUTO_DETECT = "autoDetect";
    public static final String SET_RUN_IMMEDIATELY = "runNow";
    public static final String SET_SOCKET_PORT = "port";

    public static final String OPT_WORKDIR = "workdir";

    // option
    public static final String OPT_HMC1 = "hmc1";
    public static final String OPT_HMC2 = "hmc2";
    public static final String OPT_USER = "user";
    public static final String OPT_PASSWORD = "passwd";
    /**
     * The device option is looked up under the key dev; CommandAddDevice and CommandChangeDevice
     * read the SFI only through this key, not through OPT_SFI_2.
     */
    public static final String OPT_SFI = "dev";
    public static final String OPT_SFI_2 = "sfi";

    public static final String OPT_PRODUCT = "product";
    public static final String OPT_RUNNOW = "runnow";
    public static final String OPT_AUTODETECT = "autodetect";
    public static final String OPT_START_TIME = "hmtstarttime";
    public static final String OPT_IS_CHECK_CONNECT = "checkconn";
    /**
     * Holds the same text as OPT_ACTION below, so both constants name one option key.
     */
    public static final String OPT_PWD_ACTION = "action";

    // option value
    public static final String OPT_PWD_ACTION_ADD = "add";
    public static final String OPT_PWD_ACTION_CHANGE = "change";
    public static final String OPT_PWD_ACTION_REMOVE = "remove";

    public static final String OPT_ACTION = "action";
    public static final String OPT_LOAD_PPRC = "load";

    /**
     * The qualified names allow a reference to constants declared further down; since both are
     * compile-time constants, the expression folds to
     * /heatMapTransferManagedDevices/productFamily.
     */
    public static final String XPATH_PRODUCT_NODE = "/"
            + SLDTUtilityConstants.TAG_ROOT
            + "/"
            + SLDTUtilityConstants.TAG_PRODUCT;

    /* TAG used in profile */
    public static final String TAG_ROOT = "heatMapTransferManagedDevices";

    public static final String TAG_PRODUCT = "productFamily";
    public static final String TAG_PRODUCT_ATTR_NAME = "name";
    public static final String TAG_PRODUCT_ATTR_STARTTIME = "startTime";

    public static final String TAG_DEVICE = "device";
    public static final String TAG_DEVICE_ATTR_USER = "userName";
    public static final String TAG_DEVICE_ATTR_SFI = "sfi";
    public static final String TAG_DEVICE_ATTR_HMC2 = "secondaryHMCip";
    public static final String TAG_DEVICE_ATTR_HMC1 = "primaryHMCip";
    public static final String TAG_DEVICE_ATTR_PWDFILE = "passwdFile";
    public static final String TAG_DEVICE_ATTR_CONNECT = "connect";

    public static final String TAG_DEVICE_MAX_HMC1_LENGTH = "maxHMC1length";
    public static final String TAG_DEVICE_MAX_HMC2_LENGTH = "maxHMC2length";

    public static final String ARG_DEVICE_ID = "deviceIds";
    public static final String XPATH_ARG_CONNECTION = "/deviceconnections/connection";
    public static final String RESP_CONNECT_DEVICE = "device";
    public static final String RESP_CONNECT_STATUS = "status";

    /**
     * Exit codes travel inside the utility's exceptions; main also passes
     * EXITCODE_INVALID_PARAMETER and EXITCODE_INVALID_STARTUP_OPTION straight to System.exit.
     */
    public static final int EXITCODE_SUCCESS = 0;

    /* parameter 0~10*/
    public static final int EXITCODE_INVALID_PARAMETER = 1;

    public static final int EXITCODE_INTERNAL_ERROR = 5;
    public static final int EXITCODE_INVALID_STARTUP_OPTION = 6;

    /**
     * SLDTUtilityMain answers EXITCODE_PARSING_INVALID_COMMAND with a general tip, while any other
     * parse code prints the failing command's usage when the exception carries a command.
     */
    public static final int EXITCODE_PARSING_INVALID_COMMAND = 10;
    public static final int EXITCODE_PARSING_INVALID_OPTION = 11;
    public static final int EXITCODE_PARSING_INVALID_ARGUMENT = 12;
    public static final int EXITCODE_PARSING_OPTION_REQUIRED = 13;
    public static final int EXITCODE_PARSING_ARGUMENT_REQUIRED = 14;

    /* main process 20~99*/
    public static final int EXITCODE_EXECUTE_WORK_DIR_NOT_EXIST = 20;
    public static final int EXITCODE_EXECUTE_DEVICE_PROFILE_INVALID = 21;
    public static final int EXITCODE_EXECUTE_DEVICE_PROFILE_NOT_EXIST = 22;

    public static final int EXITCODE_EXECUTE_DEVICE_ALREADY_EXIST_WHEN_ADD = 23;
    public static final int EXITCODE_EXECUTE_DEVICE_NOT_EXIST = 24;
    public static final int EXITCODE_EXECUTE_DEVICE_DUPLICATE = 25;
    public static final int EXITCODE_EXECUTE_HMCIP_CAN_NOT_CONNECTN = 26;

    public static final int EXITCODE_EXECUTE_DAEMON_ALREADY_RUNNING = 27;
    public static final int EXITCODE_EXECUTE_START_DAEMON_FAIL = 28;
    /**
     * CommandChangeDaemon treats EXITCODE_EXECUTE_DAEMON_UNAVAILABLE and
     * EXITCODE_EXECUTE_COMMUNICATE_WITH_DAEMON_FAIL from a connection attempt as the daemon being
     * down, and still updates the profile.
     */
    public static final int EXITCODE_EXECUTE_DAEMON_UNAVAILABLE = 29;
    public static final int EXITCODE_EXECUTE_GET_PORT_FAIL = 30;

    public static final int EXITCODE_EXECUTE_COMMUNICATE_WITH_DAEMON_FAIL = 31;
    public static final int EXITCODE_EXECUTE_GET_QUERY_DATA_FAIL = 32;
    public static final int EXITCODE_EXECUTE_STOP_DAEMON_FAIL = 33;
    public static final int EXITCODE_EXECUTE_DAEMON_NOT_RUNNING = 34;

    public static final int EXITCODE_EXECUTE_SET_PASSWORD_FAIL = 35;
    public static final int EXITCODE_EXECUTE_FIND_PASSWORD_FILE_FAIL = 36;
    public static final int EXITCODE_EXECUTE_GET_DEVICE_CONNECTION_FAIL = 37;

    public static final int EXITCODE_EXECUTE_INVALID_SFI_FORMAT = 38;
    public static final int EXITCODE_EXECUTE_GET_SERVER_INFO_FAIL = 39;

    public static final int EXITCODE_CHANGE_SERVER_OPTION_REQUIRE = 40;
    public static final int EXITCODE_MANAGE_SERVER_XFER_ALREADY_INPROGRESS = 41;
    /**
     * Of the execution codes, only this one also makes the console loop print the command's usage;
     * CommandChangeDaemon raises it when no start time is given.
     */
    public static final int EXITCODE_NOTHING_TO_CHANGE = 42;
    /**
     * CommandChangeDevice raises this when exactly one of user and password is given; giving both
     * or neither passes.
     */
    public static final int EXITCODE_BOTH_USER_PWD_PROVIDED = 43;
    public static final int EXITCODE_UNSUPPORTED_ENCODING = 44;

    public static final String HMTU_ENCODING = "hmtuEncoding";
    public static final String DAEMON_EXTENDED_HEAP_SIZE = "daemonXmx";
}
