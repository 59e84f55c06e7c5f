package COM.ibm.storage.adsm.cadmin.csv;

/*
 * [CSDataCon Constants]
 */
public interface SessConst
{

    /**
     * Each SESS_NODE_ and SESS_ADM_ code from 1 to 11 appears once, so any of them can be told
     * apart from the others.
     */
    public static final short SESS_NODE_WDSF_R1 = 1; //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_NODE_OPEN_REG = 2; //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_NODE_UPD_VER = 3;  //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_NODE_GEN = 4;      //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_NODE_SCHED = 5;    //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_ADM_CONS = 6;      //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_ADM_GEN = 7;       //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_ADM_UPD_VER = 8;   //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_ADM_EXP_IMP = 9;   //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_ADM_MOUNT = 10;     //Must be unique in list.  This is not the value used in the register node verb.
    public static final short SESS_NODE_SERVER = 11;  //Must be unique in list.  This is not the value used in the register node verb.

    // Default match method
    static final short SESS_MATCHMETH_DEFAULT = 1;

    /**
     * Action codes 0 to 5 are the row indexes of sessTransition. They must stay contiguous and in
     * this order, or the table lookup picks the wrong row.
     */
    public static final short sessActInit = 0;    /* initialize session data */
    public static final short sessActOpen = 1;    /* initialize data, then hello, sign on */
    public static final short sessActAuthOK = 2;  /* login & chk pw were OK */
    public static final short sessActIO = 3;      /* do (finish) some I/O */
    public static final short sessActClose = 4;   /* sign off, bye, term */
    public static final short sessActTerm = 5;    /* just terminate */

    /* definitions of the states that the session may be in */
    public static final short sUninit = 0;        /* uninitialized */
    /**
     * States sUninit through sTRANSERR (0 to 4) are both the values stored in sessTransition and
     * its column indexes. Renumbering them changes what every table entry means.
     */
    public static final short sInit = 1;          /* initialized */
    public static final short sOpened = 2;        /* says Hello */
    public static final short sSignedOn = 3;      /* logged in */
    public static final short sTRANSERR = 4;      /* transition error */

    /**
     * There are six rows, one per sessAct code, and five columns, one per state, read as
     * sessTransition[action][currentState]. For example, [sessActAuthOK][sOpened] gives sSignedOn.
     * Every action not listed for a state gives sTRANSERR. From sTRANSERR only sessActInit leads
     * back, to sInit.
     */
    public static final short sessTransition[][] =
        {
            {sInit, sTRANSERR, sTRANSERR, sTRANSERR, sInit},
            {sTRANSERR, sOpened, sTRANSERR, sTRANSERR, sTRANSERR},
            {sTRANSERR, sTRANSERR, sSignedOn, sTRANSERR, sTRANSERR},
            {sTRANSERR, sInit, sOpened, sSignedOn, sTRANSERR},
            {sUninit, sInit, sInit, sInit, sTRANSERR},
            {sUninit, sUninit, sTRANSERR, sTRANSERR, sTRANSERR}
        };

    /**
     * Session Queries
     */
    public static final short SESS_MATCH_ANY_CHARACTER = 1;
    /**
     * Query codes are not contiguous: 4, 6, 17, 24, 25, 28, 29, 42 to 47 and 67 to 79 have no name
     * here.
     */
    public static final short SESS_EXACT_MATCH_CHARACTER = 2;
    public static final short SESS_DRVR_INFO = 3;
    public static final short SESS_ID = 5;
    public static final short SESS_NODE_TYPE = 7;
    public static final short SESS_OWNER = 8;
    public static final short SESS_SERVER_HOSTNAME = 9;
    public static final short SESS_SERVER_CHAR_SET = 10;
    public static final short SESS_ENCRYPTION = 11;
    public static final short SESS_MATCH_METHOD = 12;
    public static final short SESS_ARCH_DELETE = 13;
    public static final short SESS_BACK_DELETE = 14;
    public static final short SESS_DISASTERBACKUP_DELETE = 15;
    public static final short SESS_AUTHENTICATION = 16;
    public static final short SESS_VERSION = 18;
    public static final short SESS_SESSION_TYPE = 19;
    public static final short SESS_COMPRESSION = 20;
    public static final short SESS_REGISTRATION_METHOD = 21;
    public static final short SESS_ID_TYPE = 22;
    public static final short SESS_KEY_STATUS = 23;
    public static final short SESS_COMMMETHOD = 26;
    public static final short SESS_SERVER_DATETIME = 27;
    public static final short SESS_LAST_ACCESS_DATE = 30;
    public static final short SESS_COMMUNICATION_ERROR = 31;
    public static final short SESS_SESSION_STATE = 32;
    public static final short SESS_SERVER_TYPE = 33;
    public static final short SESS_SERVER_NAME = 34;
    public static final short SESS_PERM_PLATFORM = 35;
    public static final short SESS_EXECUTABLEDIRP = 36;
    public static final short SESS_PREVIOUS_LOGIN = 37;
    public static final short SESS_FROMNODE = 38;
    public static final short SESS_FROMOWNER = 39;
    public static final short SESS_USEEXTENDEDDATAVERB = 40;
    public static final short SESS_AGENT_FUNC_MAP = 41;
    public static final short SESS_BROWSER_FUNC_MAP = 48;
    public static final short SESS_SERVER_FUNC_MAP = 49;
    public static final short SESS_AGENT_PORT = 50;
    public static final short SESS_TCPD_PORT = 51;
    public static final short SESS_AGENT_CHAR_SET = 52;
    public static final short SESS_AGENT_PLATFORM_NAME = 53;
    public static final short SESS_AGENT_PATH_MAX = 54;
    public static final short SESS_AGENT_NAME_MAX = 55;
    public static final short SESS_AGENT_VOLNAME_MAX = 56;
    public static final short SESS_AGENT_FSNAME_MAX = 57;
    public static final short SESS_AGENT_DIR_DELIMITER = 58;
    public static final short SESS_AGENT_VOL_DELIMITER = 59;
    public static final short SESS_AGENT_NDS_DELIMITER = 60;
    public static final short SESS_AGENT_SRV_DELIMITER = 61;
    public static final short SESS_CASE_PRESERVING = 62;
    public static final short SESS_CASE_INSENSITIVE = 63;
    public static final short SESS_USE_DRIVE_LETTER = 64;
    public static final short SESS_MACHINE_NAME = 65;
    public static final short SESS_AUTHORITY_LEVEL = 66;
    public static final short SESS_USE_FSNAME = 80;

    /* Client capabilities (mask) */
    public static final short MAP_CLIENT_DYNAMIC_NODE_TYPES = 0x0000;
    /**
     * The client values are the entries of clientCapabilityTable, which marks them as bit offsets.
     * Names that share a value, 6 for UNICODE_ENABLED and EXTENDED_DATA and 8 for ENHANCED_SIGNON
     * and POINT_IN_TIME, refer to the same offset.
     */
    public static final short MAP_CLIENT_ENHANCED_REST_ORDER = 0x0001;
    public static final short MAP_CLIENT_VERSION_2 = 0x0003;
    public static final short MAP_CLIENT_CONFIRM_ON_RESTORE = 0x0004;
    public static final short MAP_CLIENT_ADSM_VERSION_1_COMPFIX = 0x0005;
    public static final short MAP_CLIENT_UNICODE_ENABLED = 0x0006;
    public static final short MAP_CLIENT_EXTENDED_DATA = 0x0006;
    public static final short MAP_CLIENT_ENHANCED_SIGNON = 0x0008;
    public static final short MAP_CLIENT_POINT_IN_TIME = 0x0008;
    public static final short MAP_CLIENT_REST_ORDER_20_BYTES = 0x0009;

    /* Server Capabilities (mask) */
    public static final short MAP_SERVER_DYNAMIC_NODE_TYPES = 0x0000;
    /**
     * Four server names share 0x0006, so they all refer to one capability position.
     */
    public static final short MAP_SERVER_ENHANCED_REST_ORDER = 0x0001;
    public static final short MAP_SERVER_SPACE_MANAGEMENT = 0x0002;
    public static final short MAP_SERVER_PARTIAL_RETRIEVE = 0x0003;
    public static final short MAP_SERVER_UNICODE_ENABLED = 0x0004;
    public static final short MAP_SERVER_EXTENDED_DATA = 0x0005;
    public static final short MAP_SERVER_NOQUERYRESTORE = 0x0006;
    public static final short MAP_SERVER_ENHANCED_SIGNON = 0x0006;
    public static final short MAP_SERVER_ENHANCED_BEGINTXN = 0x0006;
    public static final short MAP_SERVER_VERSION_3 = 0x0006;
    public static final short MAP_SERVER_VERSION_32 = 0x0007;

    /* Bit mask table for each byte in dsmRetCapa */
    public static final short[] dsmMaskTable =
        { 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1 };

    /**
     * Every entry is an offset taken from the MAP_CLIENT_ constants. dsmMaskTable above turns a
     * position 0 to 7 within a byte into its mask, high bit first, so position 3 gives 0x10.
     */
    public static final short[] clientCapabilityTable =
        { MAP_CLIENT_DYNAMIC_NODE_TYPES, MAP_CLIENT_ENHANCED_REST_ORDER,
            MAP_CLIENT_VERSION_2, MAP_CLIENT_CONFIRM_ON_RESTORE,
            MAP_CLIENT_POINT_IN_TIME, MAP_CLIENT_UNICODE_ENABLED,
            MAP_CLIENT_ADSM_VERSION_1_COMPFIX, MAP_CLIENT_UNICODE_ENABLED,
            MAP_CLIENT_REST_ORDER_20_BYTES }; //Bit offsets

    /**
     * TSM / DDsm Login Message Constants
     */
    public static final short LMsg_Login = 0x0001;
    public static final short LMsg_PasswordExpired = 0x0002;
    public static final short LMsg_Password = 0x0003;
    public static final short LMsg_NewPassword = 0x0004;
    public static final short LMsg_OpenRegistration = 0x0005;
    public static final short LMsg_Information = 0x0006;
    public static final short LMsg_Login_Successful = 0x0007;
    public static final short LMsg_Connection_Info = 0x0008;
    /**
     * These two restart at 1 and 2, so they overlap LMsg_Login and LMsg_PasswordExpired and form a
     * separate set of codes.
     */
    public static final short LMsg_LoginMsg_Connecting = 0x0001;
    public static final short LMsg_LoginMsg_LoginFailed = 0x0002;
    public static final int TCPIP_TIMEOUT = 180000;

}
