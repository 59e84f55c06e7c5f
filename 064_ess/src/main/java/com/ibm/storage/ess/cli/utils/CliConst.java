package com.ibm.storage.ess.cli.utils;

/**
 * This is a class for constant definitions.
 */
public class CliConst {
    //----------------------------------------------------------------------
    // Constants for CLI Configuration
    //----------------------------------------------------------------------

    /**
     * Constant: product name.
     */
    public static final String PRODUCT_NAME = "IBM DSCLI";

    /**
     * Constant: The folder path of profile file
     */
    public static final String PROFILE_PATH = "profile";

    /**
     * Constant: The folder path of jar/zip files
     */
    public static final String LIB_PATH = "lib";

    /**
     * Constant: profile name
     */
    public static final String DEFAULT_PROFILE_NAME = "dscli.profile";

    /**
     * Constant: The name of CLI configuration file
     */
    public static final String CLI_CFG_FILE = "CLI.CFG";

    // CLI Parameter Constants ----------------------------------------------

    /**
     * Constant: IP address of the primary HMC.
     */
    public static final String CLI_NAME_HMC_PRIMARY = "hmc1";

    /**
     * Constant: IP address of the secondary HMC.
     */
    public static final String CLI_NAME_HMC_BACKUP = "hmc2";

    /**
     * Constant: user name for HMC's authentication
     */
    public static final String CLI_NAME_USER = "user";

    /**
     * Constant: password for HMC's authentication
     */
    public static final String CLI_NAME_PASSWORD = "passwd";

    /**
     * Constant: path in which the user profiles are saved
     */
    public static final String CLI_NAME_PROFILE = "cfg";

    /**
     * Constant: Specifies the file path containing the user authentication information
     */
    public static final String CLI_NAME_PWFILE = "pwfile";

    /**
     * Constant: port number used to connect to HMC
     */
    public static final String CLI_NAME_PORT = "port";

    /**
     * Constant: Specifies whether the ESS CLI result and status messages should be echoed to the session file and the screen
     */
    public static final String CLI_NAME_ECHO = "echo";

    /**
     * Constant: Storage Image ID prefix (for output preprocessing)
     */
    public static final String CLI_NAME_DEV = "dev";

    /**
     * Constant: Remote Storage Image ID prefix (for output preprocessing)
     */
    public static final String CLI_NAME_REMOTEDEV = "remotedev";

    /**
     * Parameter name "fullid". The string itself is the name that is matched, so editing it
     * renames the parameter for every user of this constant.
     */
    public static final String CLI_NAME_FULLID = "fullid";

    /**
     * Parameter name "no_dev_validation". It has no CLI_NAME_ prefix, unlike its neighbours, so a
     * search for CLI_NAME_ will not find it.
     */
    public static final String CLI_NO_DEV_VALIDATION = "no_dev_validation";

    /**
     * Constant: Specifies whether the ESS CLI commands should be directed to HMC (work in HMC mode)
     */
    public static final String CLI_NAME_HMC = "hmc";

    /**
     * Constant: Specifies whether the ESS CLI interactive interface should display messages
     */
    public static final String CLI_NAME_QUIET = "quiet";

    /**
     * Constant: Specifies whether or not you want the CLI to display any error message notifications
     */
    public static final String CLI_NAME_VERBOSE = "v";

    /**
     * Constant: Specifies whether the table heading is displayed
     */
    public static final String CLI_NAME_HEADER = "hdr";

    /**
     * Constant: If true, specifies that the command output contains the banner
     */
    public static final String CLI_NAME_BANNER = "bnr";

    /**
     * Constant: Controls display paging
     */
    public static final String CLI_NAME_PAGING = "p";

    /**
     * Constant: If true, specifies whether the command output contains the total number of records in the outputs
     */
    public static final String CLI_NAME_ROWNUM = "r";

    /**
     * Constant: Specifies the output format
     */
    public static final String CLI_NAME_FORMAT = "fmt";

    /**
     * Constant: Specifies the delimiter
     */
    public static final String CLI_NAME_DELIM = "delim";

    // CLI Syntax Constants -------------------------------------------------

    /**
     * Constant: replacement string (for DS8000 family, ESS family, IWS family)
     */
    public static final String CLI_SYNTAX_STORAGE_IMAGE = "storage_image_ID";

    /**
     * Constant: replacement string (for DS6000 family)
     */
    public static final String CLI_SYNTAX_STORAGE_UNIT = "storage_unit_ID";

    /**
     * Constant: specifies unsupported machine types
     */
    public static final String NAME_UNSUPPORTED_MACHINETYPE = "unsupported_mt";

    //----------------------------------------------------------------------
    // Constants for Multiple Environments
    //----------------------------------------------------------------------

    /** Constant: user name */
    public static final String JAVA_USER_NAME = "user.name";

    /** Constant: user's home */
    public static final String JAVA_USER_HOME = "user.home";

    /** Constant: os name */
    public static final String JAVA_OS_NAME = "os.name";

    /**  Constant: line separator */
    public static final String JAVA_LINE_SEPARATOR = "line.separator";

    /**  Constant: temp directory */
    public static final String JAVA_IO_TMPDIR = "java.io.tmpdir";

    /**  Constant: the line separator of Windows */
    public static final String DEFAULT_LINE_SEPARATOR = "\r\n";

    /**  Constant: If its value is set 'true', "2>&1" is set internally on UNIX. */
    public static final String REDIRECT_STDERR = "com.ibm.storage.ess.cli.redirectstderr2out";

    /**
     * Constant: appropriate message separator (depending on platform)
     */
    public static final String LINE_SEPARATOR = System.getProperty(JAVA_LINE_SEPARATOR, DEFAULT_LINE_SEPARATOR);

    //----------------------------------------------------------------------
    // Constants for CLI Output
    //----------------------------------------------------------------------

    /** Constant: ESS 800 tag in banner header */
    public static final String BANNER_ESS_TAG = "DS: ";
    /**
     * A single space, shared as one constant so every caller joins output with the same separator.
     */
    public static final String ONE_SPACE = " ";
    /**
     * Comma for joining several values into one field, e.g. 1, 2 and 3 become "1,2,3".
     */
    public static final String MULTI_VALUE_SEPARATOR = ",";
    /**
     * Prefix for hexadecimal text, e.g. 255 is "FF" in hex and is shown as "0xFF".
     */
    public static final String HEX_VALUE_PREFIX = "0x";

    //----------------------------------------------------------------------
    // Constants for intl name Keys
    //----------------------------------------------------------------------

    /** Constant: object not found at the time of ls/lsxxx execution */
    public static final String MSG_KEY_LS_NONEEXIST = "app.common.ls.noneexist";

    /** Constant: no instance found for the object while executing a WQL query against the HMC provider */
    public static final String MSG_KEY_LS_WQL_NOINSTANCE = "app.common.ls.wql.noinstances";

    /** Constant: no instance found for the object */
    public static final String MSG_KEY_LS_NOINSTANCE = "esscli.exception.231";

    /** Constant: Record already exist */
    public static final String MSG_KEY_RECORD_ALREADY_EXIST = "esscli.exception.600";

    /** Constant: Record does not exist */
    public static final String MSG_KEY_RECORD_NOT_EXIST = "esscli.exception.601";

    /** Constant: Nothing to change */
    public static final String MSG_KEY_CH_NOOP = "app.common.ch.noop";

    /**  Constant: key for any pwfile exception */
    public static final String MSG_KEY_PWFILE_NOT_EXIST="app.pwfileNotExist";
    /**
     * The pwfile keys are property keys. A key with no matching entry in the loaded message
     * properties makes CliMessage log "not found" instead of printing text.
     */
    public static final String MSG_KEY_PWFILE_CANNOT_READ="app.pwfileCannotRead";
    public static final String MSG_KEY_PWFILE_INVALID_FORMAT="app.pwfileInvalidFormat";
    public static final String MSG_KEY_PWFILE_NOT_INCLUDE_RECORD="app.pwfileNotIncludeRecord";

    /** Constant: key for any syntax error */
    public static final String MSG_KEY_SYNTAX_OBJNOTEXIST = "syntax.objectnotexist";
    /**
     * Syntax error keys. Each value must match its properties entry character for character.
     */
    public static final String MSG_KEY_SYNTAX_PARAMETER_NOMULTIPLETARGETS = "syntax.parameter.nomultipletargets";
    public static final String MSG_KEY_SYNTAX_EXCLUSIVE = "syntax.exclusiveparameterspecified";
    public static final String MSG_KEY_SYNTAX_NOTVALUEARRAYITEM = "syntax.notvaluearrayitem";
    public static final String MSG_KEY_SYNTAX_BADARGUMENT_FORMAT = "syntax.badargumentformat";
    /**
     * The value is spelled "missingreqiredparameter". It is kept exactly as written because it
     * must match the key in the message properties.
     */
    public static final String MSG_KEY_SYNTAX_PARAMETER_REQUIRED = "syntax.missingreqiredparameter";

    /** Constant: name for message keys */
    public static final String MSG_KEY_DATE_TIME = "DATE_TIME";
    /**
     * Like DATE_TIME, this is an upper-case name rather than a dotted key.
     */
    public static final String MSG_KEY_VERSION = "VERSION";

    /**
     * Key for an HMC address that was rejected, meaning the hmc1/hmc2 values.
     */
    public static final String MSG_KEY_INVALIDIPADDR = "syntax.invalidHMCAddress";

    /**
     * Keys for an unrecognised result code and for a general internal error.
     */
    public static final String MSG_KEY_UNKNOWN_ERROR_CODE = "esscli.niResult.unknownErrorCode";
    public static final String MSG_KEY_INTERNALERROR = "app.internalError";

    /**
     * Connection keys. DSCLI_PROFILE_UNKNOWN_DEVID below is also upper case rather than dotted.
     */
    public static final String MSG_KEY_CONNECTION_FAILURE = "connection.failure";
    public static final String MSG_KEY_CONNECTION_INVALID_PEERS = "connection.invalidPeers";
    public static final String MSG_KEY_DSCLI_PROFILE_UNKNOWN_DEVID = "DSCLI_PROFILE_UNKNOWN_DEVID";

    /**
     * Key for the warning that a task may run for a long time.
     */
    public static final String MSG_KEY_LONG_TASK_WARNING = "common.longTaskWarning";

    /**
     * Log failure keys, one each for writing, opening and any other log error.
     */
    public static final String MSG_KEY_LOG_WRITE_FAILURE = "app.log.writeFailure";
    public static final String MSG_KEY_LOG_OPEN_FAILURE= "app.log.openFailure";
    public static final String MSG_KEY_LOG_GENERIC_FAILURE = "app.log.genericFailure";

    //----------------------------------------------------------------------
    // Constants for Copy Services State Values
    //----------------------------------------------------------------------
    public static final String CS_RELATIONSHIP_STATE_VALID="valid";
    /**
     * Copy Services relationship states are lower-case tokens. Some are shortened, e.g.
     * "validation_req" and "volume_inaccess", so they must be compared against these exact
     * strings.
     */
    public static final String CS_RELATIONSHIP_STATE_INVALID ="invalid";
    public static final String CS_RELATIONSHIP_STATE_VALIDATION_REQUIRED="validation_req";
    public static final String CS_RELATIONSHIP_STATE_VOLUME_INACCESSIBLE="volume_inaccess";
    public static final String CS_RELATIONSHIP_STATE_TARGET_FAILED="tgt_failed";
    public static final String CS_RELATIONSHIP_STATE_PATH_UNAVAILABLE="path_unavailable";
    public static final String CS_RELATIONSHIP_STATE_DATASET="dataset";

    /**
     * PPRC states are display text, capitalised and containing spaces. This sets them apart from
     * the relationship state tokens above.
     */
    public static final String PPRC_COPY_PENDING="Copy Pending";
    public static final String PPRC_FULL_DUPLEX="Full Duplex";
    public static final String PPRC_SUSPENDED="Suspended";
    public static final String PPRC_SECONDARY_COPY_PENDING="Secondary Copy Pending";
    public static final String PPRC_SECONDARY_FULL_DUPLEX="Secondary Full Duplex";
    public static final String PPRC_SECONDARY_SUSPENDED="Secondary Suspended";
    public static final String PPRC_SIMPLEX="Simplex";
    /**
     * "Unknown" is the only PPRC value that does not name a copy state.
     */
    public static final String PPRC_UNKNOWN="Unknown";

    /**
     * "noSort" is camel case, unlike the all-lower-case parameter names above.
     */
    public static final String PARAM_NAME_NOSORT="noSort";

}
