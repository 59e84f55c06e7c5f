/*
 * Gathers the string keys for labels, table columns, actions, status texts and user-assistance
 * messages of the ras package into one class of static fields with an empty constructor and no
 * methods; nothing here looks a key up or checks it. The values follow a single pattern, the field
 * name behind a RAS_ or RUA_ prefix, with RUA_ on the entries grouped as user assistance, so
 * callers pass a field instead of retyping its text. Most fields are public static final Strings
 * set from constant expressions, which the Java compiler copies into each class that reads them.
 * The user-group, user-account and user-administration assistance fields omit final and are read
 * as ordinary static variables at run time.
 */
package com.ibm.storage.console.ess.ras.constants;

/*
 * Label or resource string constants for the ras package.
 * The format of the static headers is
 * 1. If it is common, prefix it with RAS_CMN_
 *
 */

public class RasLabelConstants {

	/**
	 * Prefix joined to the key text by the initialisers just below. Both operands are compile-time
	 * constants, so RAS + "CMN_COLUMN_COMPONENT" is folded by the compiler into the single literal
	 * "RAS_CMN_COLUMN_COMPONENT" (4 + 20 = 24 characters), the same kind of value the spelled-out
	 * literals further down produce. Being private, it cannot be referenced outside this class.
	 */
	private static final String RAS = "RAS_";
	/**
	 * Holds the four-character prefix that starts the user-assistance keys; like RAS it is
	 * private, so other classes see only the finished key strings.
	 */
	private static final String RUA = "RUA_";

    /**
     * Built from RAS, as are the four keys right after the Message resources heading; editing RAS
     * changes these five strings and no others, because every later key writes its prefix into the
     * literal itself.
     */
    public final static String CMN_COLUMN_COMPONENT = RAS + "CMN_COLUMN_COMPONENT";

    //
    // Message resources keys
    //
    public final static String CMN_STATIC_TEXT_ALL = RAS + "CMN_STATIC_TEXT_ALL";
    /**
     * SELECT, INFO and NONE, like ALL, sit under the common CMN_STATIC_TEXT_ stem rather than a
     * screen-specific one, and being public they can be read from any class that needs the word.
     */
    public final static String CMN_STATIC_TEXT_SELECT = RAS + "CMN_STATIC_TEXT_SELECT";
    public final static String CMN_STATIC_TEXT_INFO = RAS + "CMN_STATIC_TEXT_INFO";
    public final static String CMN_STATIC_TEXT_NONE = RAS + "CMN_STATIC_TEXT_NONE";
    /**
     * From here on the RAS_ prefix is written inside each literal. The result is still a constant
     * expression, so readers get the same inlining; the only difference from the lines above is
     * that a change to RAS would leave these values as they are.
     */
    public final static String CMN_STATIC_TEXT_ATTENTION = "RAS_CMN_STATIC_TEXT_ATTENTION";
    public final static String CMN_STATIC_TEXT_STORAGE_UNIT = "RAS_CMN_STATIC_TEXT_STORAGE_UNIT";
    public final static String CMN_STATIC_TEXT_STORAGE_COMPLEX = "RAS_CMN_STATIC_TEXT_STORAGE_COMPLEX";
    /**
     * OPEN, CLOSED and UNKNOWN are three independent strings; this class holds no mapping from a
     * state value to one of them, so whoever shows a state picks the key.
     */
    public final static String CMN_STATIC_TEXT_OPEN = "RAS_CMN_STATIC_TEXT_OPEN";
    public final static String CMN_STATIC_TEXT_CLOSED = "RAS_CMN_STATIC_TEXT_CLOSED";
    public final static String CMN_STATIC_TEXT_UNKNOWN = "RAS_CMN_STATIC_TEXT_UNKNOWN";
    public final static String CMN_STATIC_TEXT_PROBLEM = "RAS_CMN_STATIC_TEXT_PROBLEM";
    public final static String CMN_STATIC_TEXT_EVENT = "RAS_CMN_STATIC_TEXT_EVENT";
    public final static String CMN_STATIC_TEXT_HEARTBEAT = "RAS_CMN_STATIC_TEXT_HEARTBEAT";
    public final static String CMN_STATIC_TEXT_HARDWARE = "RAS_CMN_STATIC_TEXT_HARDWARE";
    public final static String CMN_STATIC_TEXT_SOFTWARE = "RAS_CMN_STATIC_TEXT_SOFTWARE";
    public final static String CMN_STATIC_TEXT_CABLING = "RAS_CMN_STATIC_TEXT_CABLING";
    /**
     * PROBLEM_TYPE_DATA_LOSS and CMN_STATIC_TEXT_DATALOSS a few lines down are two different keys:
     * their strings differ in stem and in the underscore inside DATA_LOSS, so each resolves on its
     * own and text edited for one does not reach the other.
     */
    public final static String PROBLEM_TYPE_DATA_LOSS = "RAS_PROBLEM_TYPE_DATA_LOSS";
    public final static String PROBLEM_TYPE_NETWORK = "RAS_PROBLEM_TYPE_NETWORK";

    public final static String CMN_STATIC_TEXT_TEST = "RAS_CMN_STATIC_TEXT_TEST";
    public final static String CMN_STATIC_TEXT_DATALOSS = "RAS_CMN_STATIC_TEXT_DATALOSS";
    /**
     * The value is the 23-character key "RAS_CMN_STATIC_TEXT_DOT", not a punctuation character;
     * the character itself appears only through whatever text the key resolves to.
     */
    public final static String CMN_STATIC_TEXT_DOT = "RAS_CMN_STATIC_TEXT_DOT";

    /**
     * Heading keys for the log table. They carry no position, so declaration order here says
     * nothing about column order, and DATE and TIME are two separate headings rather than one
     * combined key.
     */
    public final static String LOGS_COLUMN_MESSAGE_ID = "RAS_LOGS_COLUMN_MESSAGE_ID";
    public final static String LOGS_COLUMN_DATE = "RAS_LOGS_COLUMN_DATE";
    public final static String LOGS_COLUMN_TIME = "RAS_LOGS_COLUMN_TIME";
    public final static String LOGS_COLUMN_TYPE = "RAS_LOGS_COLUMN_TYPE";
    public final static String LOGS_COLUMN_SEVERITY = "RAS_LOGS_COLUMN_SEVERITY";
    public final static String LOGS_COLUMN_STATUS = "RAS_LOGS_COLUMN_STATUS";
    public final static String LOGS_COLUMN_ERROR_CODE = "RAS_LOGS_COLUMN_ERROR_CODE";
    public final static String LOGS_COLUMN_MESSAGE = "RAS_LOGS_COLUMN_MESSAGE";

    //columns of log details panel
    public final static String LOG_DETAILS_ACTION_ORDER = "RAS_LOG_DETAILS_ACTION_ORDER";
    /**
     * The LOG_DETAILS_ stem (singular LOG) and the LOGS_ stem (plural) start two separate
     * families; because the strings keep that difference, RAS_LOG_DETAILS_ACTION_ORDER can never
     * equal any RAS_LOGS_ key.
     */
    public final static String LOG_DETAILS_ACTION_MAINTENANCE = "RAS_LOG_DETAILS_ACTION_MAINTENANCE";
    public final static String LOG_DETAILS_ACTION_TAKE_OFFLINE = "RAS_LOG_DETAILS_ACTION_TAKE_OFFLINE";
    public final static String LOG_DETAILS_ACTION_BRING_ONLINE = "RAS_LOG_DETAILS_ACTION_BRING_ONLINE";
    public final static String LOG_DETAILS_ACTION_START_REPAIR = "RAS_LOG_DETAILS_ACTION_START_REPAIR";


    // log range and date chooser text
    public final static String LOGS_STATIC_TEXT_RADIO_RANGE_LOG = "RAS_LOGS_STATIC_TEXT_RADIO_RANGE_LOG";
    /**
     * The two radio keys and three chooser keys are caption text only; no default range, dates or
     * time format are stored beside them.
     */
    public final static String LOGS_STATIC_TEXT_RADIO_ALL_LOG = "RAS_LOGS_STATIC_TEXT_RADIO_ALL_LOG";
    public final static String LOGS_STATIC_TEXT_CHOOSER_FROM_DATE = "RAS_LOGS_STATIC_TEXT_CHOOSER_FROM_DATE";
    public final static String LOGS_STATIC_TEXT_CHOOSER_TO_DATE = "RAS_LOGS_STATIC_TEXT_CHOOSER_TO_DATE";
    public final static String LOGS_STATIC_TEXT_CHOOSER_TIME = "RAS_LOGS_STATIC_TEXT_CHOOSER_TIME";

    // columns in hardware/cabling chooser in log details
    public final static String LOG_DETAILS_COLUMN_STATE = "RAS_LOG_DETAILS_COLUMN_STATE";
    /**
     * RAS_LOG_DETAILS_COLUMN_STATE is a different string from PROPERTIES_STATUS_STATE and
     * COLUMN_LONG_RUNNING_TASK_STATE further down, so the three headings can be worded differently
     * and rewording one leaves the others untouched.
     */
    public final static String LOG_DETAILS_COLUMN_SERIAL_NUMBER = "RAS_LOG_DETAILS_COLUMN_SERIAL_NUMBER";
    public final static String LOG_DETAILS_COLUMN_PART_NUMBER = "RAS_LOG_DETAILS_COLUMN_PART_NUMBER";
    public final static String LOG_DETAILS_COLUMN_ENCLOSURE = "RAS_LOG_DETAILS_COLUMN_ENCLOSURE";
    public final static String LOG_DETAILS_COLUMN_CRULC = "RAS_LOG_DETAILS_COLUMN_CRULC";

    // fixed layout text fields of log details
    public final static String LOG_DETAILS_STATIC_TEXT_MESSAGE_ID = "RAS_LOG_DETAILS_STATIC_TEXT_MESSAGE_ID";
    /**
     * Eleven fixed captions for the details view, from MESSAGE_ID through NUM_OCCURENCES, each a
     * separate key under RAS_LOG_DETAILS_STATIC_TEXT_.
     */
    public final static String LOG_DETAILS_STATIC_TEXT_MESSAGE = "RAS_LOG_DETAILS_STATIC_TEXT_MESSAGE";
    public final static String LOG_DETAILS_STATIC_TEXT_ACTION = "RAS_LOG_DETAILS_STATIC_TEXT_ACTION";
    public final static String LOG_DETAILS_STATIC_TEXT_ERROR_CODE = "RAS_LOG_DETAILS_STATIC_TEXT_ERROR_CODE";
    public final static String LOG_DETAILS_STATIC_TEXT_MACHINE_TYPE_MODEL = "RAS_LOG_DETAILS_STATIC_TEXT_MACHINE_TYPE_MODEL";
    public final static String LOG_DETAILS_STATIC_TEXT_TYPE = "RAS_LOG_DETAILS_STATIC_TEXT_TYPE";
    public final static String LOG_DETAILS_STATIC_TEXT_SEVERITY = "RAS_LOG_DETAILS_STATIC_TEXT_SEVERITY";
    public final static String LOG_DETAILS_STATIC_TEXT_STATUS = "RAS_LOG_DETAILS_STATIC_TEXT_STATUS";
    /**
     * FIRST_OCCURENCE, LAST_OCCURENCE and NUM_OCCURENCES keep that spelling inside their key
     * strings as well; an entry named with OCCURRENCE is a different string and would not equal
     * these keys.
     */
    public final static String LOG_DETAILS_STATIC_TEXT_FIRST_OCCURENCE = "RAS_LOG_DETAILS_STATIC_TEXT_FIRST_OCCURENCE";
    public final static String LOG_DETAILS_STATIC_TEXT_LAST_OCCURENCE = "RAS_LOG_DETAILS_STATIC_TEXT_LAST_OCCURENCE";
    public final static String LOG_DETAILS_STATIC_TEXT_NUM_OCCURENCES = "RAS_LOG_DETAILS_STATIC_TEXT_NUM_OCCURENCES";

    /**
     * Action keys for the log table; the RAS_LOGS_LRT_ keys below also speak of closing and test
     * creation but are distinct strings, so the action text and the related task text can be
     * changed independently.
     */
    public final static String LOGS_ACTIONS_DETAILS = "RAS_LOGS_ACTIONS_DETAILS";
    public final static String LOGS_ACTIONS_CLOSE = "RAS_LOGS_ACTIONS_CLOSE";
    public final static String LOGS_ACTIONS_CREATE_TEST = "RAS_LOGS_ACTIONS_CREATE_TEST";

    // Log table text
    public final static String LOGS_TITLE_LOG_ENTRIES = "RAS_LOGS_TITLE_LOG_ENTRIES";
    /**
     * Both instruction keys start with RUA_ although they sit beside the plain title key above,
     * which places them with the user-assistance entries while the title stays a RAS_ label.
     */
    public final static String LOGS_UA_PREFILTER_INSTRUCTIONS = "RUA_LOGS_UA_PREFILTER_INSTRUCTIONS";
    public final static String LOGS_UA_TABLE_INSTRUCTIONS = "RUA_LOGS_UA_TABLE_INSTRUCTIONS";

    //these are LRT specific labels
    public final static String LOGS_LRT_CLOSE_TITLE = "RAS_LOGS_LRT_CLOSE_TITLE";
    /**
     * Only a failed and a success result key exist for these tasks; this class offers no third
     * result text.
     */
    public final static String LOGS_LRT_STATUS_FAILED = "RAS_LOGS_LRT_STATUS_FAILED";
    public final static String LOGS_LRT_STATUS_SUCCESS = "RAS_LOGS_LRT_STATUS_SUCCESS";

    /**
     * CLOSE_ENTRY and VERIFY_ENTRY share the RAS_LOGS_LRT_ stem with CLOSE_TITLE; all three are
     * complete keys, not fragments meant to be joined.
     */
    public final static String LOGS_LRT_CLOSE_ENTRY = "RAS_LOGS_LRT_CLOSE_ENTRY";
    public final static String LOGS_LRT_VERIFY_ENTRY = "RAS_LOGS_LRT_VERIFY_ENTRY";

    /**
     * CREATE_TEST_TITLE and SEND_TEST relate to LOGS_ACTIONS_CREATE_TEST above by name only;
     * nothing in this class links the three.
     */
    public final static String LOGS_LRT_CREATE_TEST_TITLE = "RAS_LOGS_LRT_CREATE_TEST_TITLE";
    public final static String LOGS_LRT_SEND_TEST = "RAS_LOGS_LRT_SEND_TEST";

	// User Assistance Keys
    public final static String LOG_UA_ERRORCODE_MSG_CONTACTIBM	=	"RUA_LOG_UA_ERRORCODE_MSG_CONTACTIBM";
    public final static String LOG_UA_ERRORCODE_MSG_SOFTWARE	=	"RUA_LOG_UA_ERRORCODE_MSG_SOFTWARE";
    public final static String LOG_UA_ERRORCODE_MSG_TEST		=	"RUA_LOG_UA_ERRORCODE_MSG_TEST";
    /**
     * The three IRC keys separate total failure, partial failure and a possible cable cause; this
     * class stores no rule for choosing one, only the three distinct keys.
     */
    public final static String LOG_UA_ERRORCODE_MSG_IRC_TOTAL_FAILURE	=	"RUA_LOG_UA_ERRORCODE_MSG_IRC_TOTAL_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_IRC_PARTIAL_FAILURE	=	"RUA_LOG_UA_ERRORCODE_MSG_IRC_PARTIAL_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_IRC_POSSIBLE_CABLE	=	"RUA_LOG_UA_ERRORCODE_MSG_IRC_POSSIBLE_CABLE";
    public final static String LOG_UA_ERRORCODE_MSG_SBOD_TOTAL_FAILURE	=	"RUA_LOG_UA_ERRORCODE_MSG_SBOD_TOTAL_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_SBOD_POSSIBLE_FAILURE = "RUA_LOG_UA_ERRORCODE_MSG_SBOD_POSSIBLE_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_FDP_ERROR	=	"RUA_LOG_UA_ERRORCODE_MSG_FDP_ERROR";
    public final static String LOG_UA_ERRORCODE_MSG_RDP_NO_FUNCTION	=	"RUA_LOG_UA_ERRORCODE_MSG_RDP_NO_FUNCTION";
    public final static String LOG_UA_ERRORCODE_MSG_RDP_INAPPROPRIATE	= "RUA_LOG_UA_ERRORCODE_MSG_RDP_INAPPROPRIATE";
    public final static String LOG_UA_ERRORCODE_MSG_PSF_ERROR	=	"RUA_LOG_UA_ERRORCODE_MSG_PSF_ERROR";
    public final static String LOG_UA_ERRORCODE_MSG_PSF_OVERHEAT=	"RUA_LOG_UA_ERRORCODE_MSG_PSF_OVERHEAT";
    public final static String LOG_UA_ERRORCODE_MSG_BBU_TOTAL_FAILURE	= "RUA_LOG_UA_ERRORCODE_MSG_BBU_TOTAL_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_DDM_NO_FUNCTION	=	"RUA_LOG_UA_ERRORCODE_MSG_DDM_NO_FUNCTION";
    public final static String LOG_UA_ERRORCODE_MSG_DDM_NOT_ENOUGH_SPARES	= "RUA_LOG_UA_ERRORCODE_MSG_DDM_NOT_ENOUGH_SPARES";
    public final static String LOG_UA_ERRORCODE_MSG_DDM_INAPPROPRIATE = "RUA_LOG_UA_ERRORCODE_MSG_DDM_INAPPROPRIATE";
    public final static String LOG_UA_ERRORCODE_MSG_MULTI_CRU_ERROR	=	"RUA_LOG_UA_ERRORCODE_MSG_MULTI_CRU_ERROR";
    public final static String LOG_UA_ERRORCODE_MSG_DATA_LOSS	=	"RUA_LOG_UA_ERRORCODE_MSG_DATA_LOSS";
    public final static String LOG_UA_ERRORCODE_MSG_CABLE_ERROR	=	"RUA_LOG_UA_ERRORCODE_MSG_CABLE_ERROR";
    public final static String LOG_UA_ERRORCODE_MSG_SU_CABLE_ERROR	= 	"RUA_LOG_UA_ERRORCODE_MSG_SU_CABLE_ERROR";
    public final static String LOG_UA_ERRORCODE_MSG_SU_MISSING	=	"RUA_LOG_UA_ERRORCODE_MSG_SU_MISSING";
    public final static String LOG_UA_ERRORCODE_MSG_ALIEN_ARRAY	=	"RUA_LOG_UA_ERRORCODE_MSG_ALIEN_ARRAY";
    public final static String LOG_UA_ERRORCODE_MSG_HEARTBEAT_RECORD	=	"RUA_LOG_UA_ERRORCODE_MSG_HEARTBEAT_RECORD";
    public final static String LOG_UA_ERRORCODE_MSG_CODELOAD_ERROR	= 	"RUA_LOG_UA_ERRORCODE_MSG_CODELOAD_ERROR";
    /**
     * TOTAL_HARVEST_FAILURE and TOTAL_HARVEST_FAILURE_WITH_CLEAR_PDM are separate keys, and the
     * longer string begins with the whole shorter one; a test such as
     * startsWith("RUA_LOG_UA_ERRORCODE_MSG_TOTAL_HARVEST_FAILURE") is true for both, whereas
     * equals tells them apart.
     */
    public final static String LOG_UA_ERRORCODE_MSG_TOTAL_HARVEST_FAILURE	= "RUA_LOG_UA_ERRORCODE_MSG_TOTAL_HARVEST_FAILURE";
    public final static String LOG_UA_ERRORCODE_MSG_TOTAL_HARVEST_FAILURE_WITH_CLEAR_PDM	= "RUA_LOG_UA_ERRORCODE_MSG_TOTAL_HARVEST_FAILURE_WITH_CLEAR_PDM";
    public final static String LOG_UA_ERRORCODE_MSG_NONERROR_BEGAN_WITH_EMPTY_PDM = "RUA_LOG_UA_ERRORCODE_MSG_NONERROR_BEGAN_WITH_EMPTY_PDM";
    public final static String LOG_UA_ERRORCODE_MSG_BOTH_KONAS	=	"RUA_LOG_UA_ERRORCODE_MSG_BOTH_KONAS";
    public final static String LOG_UA_ERRORCODE_MSG_MISSING_HW_ERRORS	= 	"RUA_LOG_UA_ERRORCODE_MSG_MISSING_HW_ERRORS";
    public final static String LOG_UA_ERRORCODE_MSG_SM_SEMI_OPERATIONAL	= "RUA_LOG_UA_ERRORCODE_MSG_SM_SEMI_OPERATIONAL";
    public final static String LOG_UA_ERRORCODE_MSG_SW_DDM_PROBLEM	=	"RUA_LOG_UA_ERRORCODE_MSG_SW_DDM_PROBLEM";
    public final static String LOG_UA_ERRORCODE_MSG_RDP_VPD_NO_UPDATE	= "RUA_LOG_UA_ERRORCODE_MSG_RDP_VPD_NO_UPDATE";
    public final static String LOG_UA_ERRORCODE_MSG_ENCLOSURE_LIGHTS = "RUA_LOG_UA_ERRORCODE_MSG_ENCLOSURE_LIGHTS";
    public final static String LOG_UA_ERRORCODE_MSG_SBOD_CABLES		=	"RUA_LOG_UA_ERRORCODE_MSG_SBOD_CABLES";
    public final static String LOG_UA_ERRORCODE_MSG_NO_RDP_RETRIEVED	=	"RUA_LOG_UA_ERRORCODE_MSG_NO_RDP_RETRIEVED";
    public final static String LOG_UA_ERRORCODE_MSG_NO_KONA_INFO	=	"RUA_LOG_UA_ERRORCODE_MSG_NO_KONA_INFO";
    public final static String LOG_UA_ERRORCODE_MSG_NO_PSF_INFO	=	"RUA_LOG_UA_ERRORCODE_MSG_NO_PSF_INFO";
    public final static String LOG_UA_ERRORCODE_MSG_NO_BBU_INFO	=	"RUA_LOG_UA_ERRORCODE_MSG_NO_BBU_INFO";
    public final static String LOG_UA_ERRORCODE_MSG_SM_LCPSS_FOLLOWER = "RUA_LOG_UA_ERRORCODE_MSG_SM_LCPSS_FOLLOWER";
    public final static String LOG_UA_ERRORCODE_MSG_NO_LCPSS	=	"RUA_LOG_UA_ERRORCODE_MSG_NO_LCPSS";
    public final static String LOG_UA_ERRORCODE_MSG_LCPSS_SINGLE_CLUSTER	= "RUA_LOG_UA_ERRORCODE_MSG_LCPSS_SINGLE_CLUSTER";
    /**
     * The four CL_FAILURE_ keys differ only in their last segment (KONA0, KONA1, LEFT_BBU,
     * RIGHT_BBU). Appending a suffix held in a variable, for example
     * "RUA_LOG_UA_ERRORCODE_MSG_CL_FAILURE_" + side with side set to "KONA0", gives a string equal
     * to CL_FAILURE_KONA0 but, unless interned, not the same object, so such a key must be
     * compared with equals and not ==.
     */
    public final static String LOG_UA_ERRORCODE_MSG_CL_FAILURE_KONA0	= "RUA_LOG_UA_ERRORCODE_MSG_CL_FAILURE_KONA0";
    public final static String LOG_UA_ERRORCODE_MSG_CL_FAILURE_KONA1	= "RUA_LOG_UA_ERRORCODE_MSG_CL_FAILURE_KONA1";
    public final static String LOG_UA_ERRORCODE_MSG_CL_FAILURE_LEFT_BBU	= "RUA_LOG_UA_ERRORCODE_MSG_CL_FAILURE_LEFT_BBU";
    public final static String LOG_UA_ERRORCODE_MSG_CL_FAILURE_RIGHT_BBU	= "RUA_LOG_UA_ERRORCODE_MSG_CL_FAILURE_RIGHT_BBU";
    public final static String LOG_UA_ERRORCODE_MSG_AC_CABLE_OUT	=	"RUA_LOG_UA_ERRORCODE_MSG_AC_CABLE_OUT";
    /**
     * Declared with the error-code keys but not one of them: its string starts RUA_LOG_DETAILS_
     * rather than RUA_LOG_UA_ERRORCODE_MSG_, so a prefix test for the error-code family leaves it
     * out.
     */
    public final static String LOG_DETAILS_UA_INSTRUCTIONS = "RUA_LOG_DETAILS_UA_INSTRUCTIONS";


    // physical summary labels
    public final static String PHY_SUMMARY_UA_PREFILTER_INSTRUCTIONS = "RUA_PHY_SUMMARY_UA_PREFILTER_INSTRUCTIONS";

    /**
     * Six part column keys: BBU, DDM, FDP, PSF, PROC_CARD and RDP. The SYSTEM_SUMMARY_*_NAME keys
     * further down list PC, BBU, PSF, DDM, FDP and RDP, and the PROPERTIES_MAINTENANCE_*_NAME keys
     * add OTHER and CONECTOR_SFP; all are separate strings, so changing a part label in one family
     * leaves the others as they are.
     */
    public final static String PHY_SUM_COLUMN_BBU = "RAS_PHY_SUM_COLUMN_BBU";
    public final static String PHY_SUM_COLUMN_DDM = "RAS_PHY_SUM_COLUMN_DDM";
    public final static String PHY_SUM_COLUMN_FDP = "RAS_PHY_SUM_COLUMN_FDP";
    public final static String PHY_SUM_COLUMN_PSF = "RAS_PHY_SUM_COLUMN_PSF";
    public final static String PHY_SUM_COLUMN_PROC_CARD = "RAS_PHY_SUM_COLUMN_PROC_CARD";
    public final static String PHY_SUM_COLUMN_RDP = "RAS_PHY_SUM_COLUMN_RDP";


    /**
     * PHY_SUM_ACTIONS_LOGS and SYSTEM_SUMMARY_ACTION_LOGS below are different strings, as are
     * PHY_SUM_ACTIONS_PROPERTIES and ACTION_PROPERTIES_LRT_TASK; similar wording here never means
     * a shared key.
     */
    public final static String PHY_SUM_ACTIONS_LOGS = "RAS_PHY_SUM_ACTIONS_LOGS";
    public final static String PHY_SUM_ACTIONS_PROPERTIES = "RAS_PHY_SUM_ACTIONS_PROPERTIES";

    public final static String PHY_SUM_ENCLOSURE_NUMBER = "RAS_PHY_SUM_ENCLOSURE_NUMBER";

    // System Summary
    public static final String SYSTEM_SUMMARY_ACTION_PHYSICAL_SUMMARY = "RAS_SYSTEM_SUMMARY_ACTION_PHYSICAL_SUMMARY";
    /**
     * The five action keys share the RAS_SYSTEM_SUMMARY_ACTION_ stem, and the LOGS string is a
     * prefix of LOGS_FOR_RESOURCE, so only an exact comparison separates those two.
     */
    public static final String SYSTEM_SUMMARY_ACTION_PHYSICAL_RESOURCE_STATE = "RAS_SYSTEM_SUMMARY_ACTION_PHYSICAL_RESOURCE_STATE";
    public static final String SYSTEM_SUMMARY_ACTION_LOGICAL_RESOURCE_STATE = "RAS_SYSTEM_SUMMARY_ACTION_LOGICAL_RESOURCE_STATE";
    public static final String SYSTEM_SUMMARY_ACTION_LOGS = "RAS_SYSTEM_SUMMARY_ACTION_LOGS";
    public static final String SYSTEM_SUMMARY_ACTION_LOGS_FOR_RESOURCE = "RAS_SYSTEM_SUMMARY_ACTION_LOGS_FOR_RESOURCE";
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX";
    /**
     * The caption key above and these five item keys hold text only; no duration is stored beside
     * them, so a chosen item cannot be turned into a refresh period from this class.
     */
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX_30SEC_ITEM = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_30SEC_ITEM";
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX_1MIN_ITEM = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_1MIN_ITEM";
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX_3MIN_ITEM = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_3MIN_ITEM";
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX_5MIN_ITEM = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_5MIN_ITEM";
    public static final String SYSTEM_SUMMARY_REFRESH_COMBOBOX_10MIN_ITEM = "RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_10MIN_ITEM";
    public static final String SYSTEM_SUMMARY_RESOURCE_COMBOBOX = "RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX";
    public static final String SYSTEM_SUMMARY_STORAGEPLEX_COMBOBOX = "RAS_SYSTEM_SUMMARY_STORAGEPLEX_COMBOBOX";
    /**
     * LOGICAL_ITEM, PHYSICAL_ITEM and ALL_ITEM run parallel to the ALL_LOGICAL_, ALL_PHYSICAL_ and
     * ALL_RESOURCES_NORMAL messages further down, but only by name; the item captions and the
     * all-normal messages are six separate keys.
     */
    public static final String SYSTEM_SUMMARY_RESOURCE_COMBOBOX_LOGICAL_ITEM = "RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_LOGICAL_ITEM";
    public static final String SYSTEM_SUMMARY_RESOURCE_COMBOBOX_PHYSICAL_ITEM = "RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_PHYSICAL_ITEM";
    public static final String SYSTEM_SUMMARY_RESOURCE_COMBOBOX_ALL_ITEM = "RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_ALL_ITEM";
    /**
     * Seven column headings for the summary table, RESOURCE_TYPE through STORAGE_PLEX;
     * STORAGE_UNIT here is a different string from CMN_STATIC_TEXT_STORAGE_UNIT and
     * MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT.
     */
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE_TYPE = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE_TYPE";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_STATUS = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STATUS";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_NICKNAME = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_NICKNAME";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_UNIT = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_UNIT";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_IMAGE = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_IMAGE";
    public static final String SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_PLEX = "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_PLEX";

    /**
     * SYSTEM_SUMMARY_LOGICAL and SYSTEM_SUMMARY_PHYSICAL lack the _ITEM ending of the combobox
     * keys above, so they are separate entries from LOGICAL_ITEM and PHYSICAL_ITEM even though the
     * words match.
     */
    public static final String SYSTEM_SUMMARY_LOGICAL = "RAS_SYSTEM_SUMMARY_LOGICAL";
    public static final String SYSTEM_SUMMARY_PHYSICAL = "RAS_SYSTEM_SUMMARY_PHYSICAL";
    public final static String SYSTEM_SUMMARY_ARRAYS = "RAS_SYSTEM_SUMMARY_ARRAYS";
    public final static String SYSTEM_SUMMARY_RANKS = "RAS_SYSTEM_SUMMARY_RANKS";
    /**
     * FB and CKD volumes each get their own key rather than sharing one volumes key with a
     * qualifier.
     */
    public final static String SYSTEM_SUMMARY_VOLUMES_FB = "RAS_SYSTEM_SUMMARY_VOLUMES_FB";
    public final static String SYSTEM_SUMMARY_VOLUMES_CKD = "RAS_SYSTEM_SUMMARY_VOLUMES_CKD";



    public final static String SYSTEM_SUMMARY_ENCLOSURE = "RAS_SYSTEM_SUMMARY_ENCLOSURE";
    public final static String SYSTEM_SUMMARY_ALL_RESOURCES_NORMAL = "RAS_SYSTEM_SUMMARY_ALL_RESOURCES_NORMAL";
    public final static String SYSTEM_SUMMARY_ALL_LOGICAL_RESOURCES_NORMAL = "RAS_SYSTEM_SUMMARY_ALL_LOGICAL_RESOURCES_NORMAL";
    public final static String SYSTEM_SUMMARY_ALL_PHYSICAL_RESOURCES_NORMAL = "RAS_SYSTEM_SUMMARY_ALL_PHYSICAL_RESOURCES_NORMAL";
    
    /**
     * A separate key from CMN_STATIC_TEXT_STORAGE_COMPLEX and
     * PROPERTIES_STATUS_HARVEST_STORAGE_COMPLEX; the MSG_ in its name is part of the key text and
     * is not read as a marker by anything here.
     */
    public final static String SYSTEM_SUMMARY_MSG_STORAGE_COMPLEX = "RAS_SYSTEM_SUMMARY_MSG_STORAGE_COMPLEX";

    /**
     * Uses the shorter SYS_SUMMARY_ stem and puts UA at the end, unlike
     * LOGS_UA_PREFILTER_INSTRUCTIONS and PHY_SUMMARY_UA_PREFILTER_INSTRUCTIONS; since the string
     * follows the field name, a search for the RAS_SYSTEM_SUMMARY_ or RUA_SYSTEM_SUMMARY_ stem
     * does not find it.
     */
    public final static String SYS_SUMMARY_PREFILTER_INSTRUCTIONS_UA = "RUA_SYS_SUMMARY_PREFILTER_INSTRUCTIONS_UA";

    public final static String SYSTEM_SUMMARY_PC_NAME     = "RAS_SYSTEM_SUMMARY_PC_NAME";
    public final static String SYSTEM_SUMMARY_BBU_NAME    = "RAS_SYSTEM_SUMMARY_BBU_NAME";
    public final static String SYSTEM_SUMMARY_PSF_NAME    = "RAS_SYSTEM_SUMMARY_PSF_NAME";
    public final static String SYSTEM_SUMMARY_DDM_NAME    = "RAS_SYSTEM_SUMMARY_DDM_NAME";
    public final static String SYSTEM_SUMMARY_FDP_NAME    = "RAS_SYSTEM_SUMMARY_FDP_NAME";
    public final static String SYSTEM_SUMMARY_RDP_NAME    = "RAS_SYSTEM_SUMMARY_RDP_NAME";

    // Statistics Performance
    public static final String PERFORMANCE_ACTION_VIEW_PERFORMANCE_REPORT = "RAS_PERFORMANCE_ACTION_VIEW_PERFORMANCE_REPORT";
    public static final String PERFORMANCE_ACTION_PRINT_REPORT = "RAS_PERFORMANCE_ACTION_PRINT_REPORT";
    public static final String PERFORMANCE_ACTION_DOWNLOAD_SPREADSHEET = "RAS_PERFORMANCE_ACTION_DOWNLOAD_SPREADSHEET";
    
    public static final String PERFORMANCE_RULE_STOPPED = "RAS_PERFORMANCE_RULE_STOPPED";
    
    public static final String PERFORMANCE_LAST_REFRESH = "RAS_PERFORMANCE_LAST_REFRESH";
    public static final String PERFORMANCE_SPINBOX_TIME_SCALE = "RAS_PERFORMANCE_SPINBOX_TIME_SCALE";
    
    // Statistics Performance - Define and Select Report and Resource Chooser
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_TEXT = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_TEXT";
    /**
     * Each performance tab below declares a TEXT, a TITLE and a UA key, and only the UA key starts
     * with RUA_; the define tab also adds captions for the storage unit title, report selection,
     * three checkboxes and the sampling interval spinner.
     */
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_TITLE = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_TITLE";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_UA = "RUA_MONITOR_SYSTEM_PERF_DEFINE_TAB_UA";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_STORAGE_UNIT_TITLE = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_STORAGE_UNIT_TITLE";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_SELECT_STAT_REPORT_TITLE = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SELECT_STAT_REPORT_TITLE";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_LOGICAL_VOLUME_CHECKBOX_LABEL = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_LOGICAL_VOLUME_CHECKBOX_LABEL";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_RAID_CHECKBOX_LABEL = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_RAID_CHECKBOX_LABEL";
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_HBA_CHECKBOX_LABEL = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_HBA_CHECKBOX_LABEL";
    /**
     * The spinner key is its caption only; no minimum, maximum or step for the sampling interval
     * is defined in this class.
     */
    public final static String MONITOR_SYSTEM_PERF_DEFINE_TAB_SAMPLING_INTERVAL_SPINNER_LABEL = "RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SAMPLING_INTERVAL_SPINNER_LABEL";
    
    // Statistics Performance - RAID/Rank Stats Tab
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TEXT = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TEXT";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TITLE = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TITLE";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_UA = "RUA_MONITOR_SYSTEM_PERF_RAID_TAB_UA";
    /**
     * Named with the PERFORMANCE_ stem although declared in the RAID group; the volume and HBA
     * groups each have their own PERFORMANCE_*_REFRESH_COMBOBOX_LABEL, giving three separate
     * refresh captions.
     */
    public final static String PERFORMANCE_RAID_REFRESH_COMBOBOX_LABEL = "RAS_PERFORMANCE_RAID_REFRESH_COMBOBOX_LABEL";
    /**
     * Eight column keys: the RAID and NUM_DISKS_IN_RANK headings, then read/write pairs for
     * IO_SEC_TO_DISK, DISK_SERVICE_TIME and MB_SEC_TO_DISK.
     */
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_RAID = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_RAID";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_NUM_DISKS_IN_RANK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_NUM_DISKS_IN_RANK";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK";
    /**
     * The RAID tab's TOTAL item is its own key; the volume and HBA tabs declare their own TOTAL
     * keys too, so the three strings differ only in the tab part of the name.
     */
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_TOTAL = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_TOTAL";
    public final static String MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_RANK = "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_RANK";

    // Statistics Performance - Volume Details Tab
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TEXT = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TEXT";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TITLE = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TITLE";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_UA = "RUA_MONITOR_SYSTEM_PERF_VOLUME_TAB_UA";
    public final static String PERFORMANCE_VOLUME_REFRESH_COMBOBOX_LABEL = "RAS_PERFORMANCE_VOLUME_REFRESH_COMBOBOX_LABEL";
    /**
     * These five column keys carry no tab segment (MONITOR_SYSTEM_PERF_TABLE_COLUMN_) although
     * declared under the volume tab, so MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE and
     * MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_STORAGE_TYPE below are two different keys.
     */
    public final static String MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME = "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME";
    public final static String MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE = "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE";
    public final static String MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME = "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME";
    public final static String MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE = "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE";
    public final static String MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE = "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO";
    /**
     * WRIE is part of the key string as well as the field name, so an entry written with WRITE
     * would not equal it; the HBA key WRIE_MB_IO below has the same form.
     */
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_STORAGE_TYPE = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_STORAGE_TYPE";
    /**
     * SELECT here is specific to the volume tab and differs from the common CMN_STATIC_TEXT_SELECT
     * near the top of the class.
     */
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_TOTAL = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_TOTAL";
    public final static String MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_VOLUME = "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_VOLUME";

    // Statistics Performance - HBA Stats
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TEXT = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TEXT";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TITLE = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TITLE";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_UA = "RUA_MONITOR_SYSTEM_PERF_HBA_TAB_UA";
    public final static String PERFORMANCE_HBA_REFRESH_COMBOBOX_LABEL = "RAS_PERFORMANCE_HBA_REFRESH_COMBOBOX_LABEL";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION";
    /**
     * Five HBA combobox items: TOTAL, ECKD, SCSI, PPRC and ALL. TOTAL and ALL are separate keys,
     * and ALL here differs from CMN_STATIC_TEXT_ALL and SYSTEM_SUMMARY_RESOURCE_COMBOBOX_ALL_ITEM.
     */
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_TOTAL = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_TOTAL";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ECKD = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ECKD";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_SCSI = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_SCSI";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_PPRC = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_PPRC";
    public final static String MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ALL = "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ALL";
    
    //Statistics Performance Reports
    public final static String PERFORMANCE_COLUMN_NAME_FREQUENCY = "RAS_PERFORMANCE_COLUMN_NAME_FREQUENCY";
    public final static String PERFORMANCE_COLUMN_NAME_LOGICAL_VOLUME = "RAS_PERFORMANCE_COLUMN_NAME_LOGICAL_VOLUME";
    public final static String PERFORMANCE_COLUMN_NAME_NICKNAME = "RAS_PERFORMANCE_COLUMN_NAME_NICKNAME";
    public final static String PERFORMANCE_COLUMN_NAME_RAID_RANK = "RAS_PERFORMANCE_COLUMN_NAME_RAID_RANK";
    public final static String PERFORMANCE_COLUMN_NAME_HOST_ADAPTER = "RAS_PERFORMANCE_COLUMN_NAME_HOST_ADAPTER";
    
    /**
     * One of three download-related keys, with PERFORMANCE_ACTION_DOWNLOAD_SPREADSHEET and
     * ACTION_DOWNLOADSPREADSHEETFORMAT; none is built from another.
     */
    public final static String DOWNLOAD_SPREADSHEET_LABEL=  "RAS_DOWNLOAD_SPREADSHEET_LABEL";

    // Constants for Long Running Tasks portlet
    public static final String COLUMN_LONG_RUNNING_TASK_STATUS = "RAS_COLUMN_LONG_RUNNING_TASK_STATUS";
    public static final String COLUMN_LONG_RUNNING_TASK_FINISH = "RAS_COLUMN_LONG_RUNNING_TASK_FINISH";
    public static final String COLUMN_LONG_RUNNING_TASK_START = "RAS_COLUMN_LONG_RUNNING_TASK_START";
    public static final String COLUMN_LONG_RUNNING_TASK_TASK = "RAS_COLUMN_LONG_RUNNING_TASK_TASK";
    public static final String COLUMN_LONG_RUNNING_TASK_RESOURCE = "RAS_COLUMN_LONG_RUNNING_TASK_RESOURCE";
    public static final String COLUMN_LONG_RUNNING_TASK_STATE = "RAS_COLUMN_LONG_RUNNING_TASK_STATE";

    /**
     * ACTION_TERMINATE_LRT_TASK and LONG_RUNNING_TASK_TERMINATE_BUTTON_LABLE both name termination
     * but are different keys; likewise ACTION_DELETE_LRT_TASK here and the general ACTION_DELETE
     * below.
     */
    public static final String ACTION_DELETE_LRT_TASK = "RAS_ACTION_DELETE_LRT_TASK";
    public static final String ACTION_TERMINATE_LRT_TASK = "RAS_ACTION_TERMINATE_LRT_TASK";
    public static final String ACTION_PROPERTIES_LRT_TASK = "RAS_ACTION_PROPERTIES_LRT_TASK";

    // Constants for User Administration Portlet
    public static final String COLUMN_USER_ADMINISTRATION_USER_NAME = "RAS_COLUMN_USER_ADMINISTRATION_USER_NAME";
    public static final String COLUMN_USER_ADMINISTRATION_USER_GROUP_ROLE = "RAS_COLUMN_USER_ADMINISTRATION_USER_GROUP_ROLE";
    public static final String COLUMN_USER_ADMINISTRATION_FAILED_LOGINS = "RAS_COLUMN_USER_ADMINISTRATION_FAILED_LOGINS";
    public static final String COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS = "RAS_COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS";

    
    //User Administrator StaticText
    public final static String LABEL_STORAGE_COMPLEXES = "RAS_LABEL_STORAGE_COMPLEXES";
    
    //User Administrator Action/Button names
    public final static String ACTION_PRINTREPORT="RAS_ACTION_PRINTREPORT";
    public final static String ACTION_DOWNLOADSPREADSHEETFORMAT="RAS_ACTION_DOWNLOADSPREADSHEETFORMAT";
    public final static String ACTION_MANAGELDAPGROUPS ="RAS_ACTION_MANAGELDAPGROUPS";
    public final static String ACTION_LDAPSETTINGS    = "RAS_ACTION_LDAPSETTINGS";
    public final static String ACTION_PASSWORDSETTINGS ="RAS_ACTION_PASSWORDSETTINGS";
    /**
     * UNLOCK_USER and LOCK_USER here, and LABEL_ACCOUNT_UNLOCK and LABEL_ACCOUNT_LOCK among the
     * account labels, are two separate pairs of keys, so an action caption and a field caption
     * with the same word resolve independently.
     */
    public final static String ACTION_UNLOCK_USER ="RAS_ACTION_UNLOCK_USER";
    public final static String ACTION_LOCK_USER  ="RAS_ACTION_LOCK_USER"; 
    public final static String ACTION_USERACCOUNT ="RAS_ACTION_USERACCOUNT"; 
    public final static String ACTION_DELETE ="RAS_ACTION_DELETE"; 
    public final static String ACTION_MODIFY_USER   ="RAS_ACTION_MODIFY_USER"; 
    public final static String ACTION_ADD_USER  ="RAS_ACTION_ADD_USER"; 
    
    
    //User Administrator  Messages
    public final static String STORAGE_COMPLEX_SELECT_ONE="RAS_STORAGE_COMPLEX_SELECT_ONE";    
    /**
     * STORAGE_COMPLEX_LOCALHOST below and PROPERTIES_STORAGE_COMPLEX_LOCALHOST near the end of the
     * class are two keys whose strings differ by the PROPERTIES_ segment.
     */
    public final static String STORAGE_COMPLEX_LRT_DEFAULT = "RAS_STORAGE_COMPLEX_LRT_DEFAULT";
    public final static String STORAGE_COMPLEX_LOCALHOST = "RAS_STORAGE_COMPLEX_LOCALHOST";
    public final static String STORAGE_COMPLEX_INTERNAL = "RAS_STORAGE_COMPLEX_INTERNAL";

    //User groups
    public static String ADMINISTRATOR_USER_GROUP = "RAS_ADMINISTRATOR_USER_GROUP";
    /**
     * These user-group fields, like the account labels and the three user-administration
     * assistance keys after them, are declared without final. They are therefore not compile-time
     * constants: reading classes fetch the current value at run time instead of inlining the text,
     * a value assigned to one is seen by every later reader, and none can serve as a switch case
     * label or annotation value, which need constant expressions.
     */
    public static String MONITOR_USER_GROUP = "RAS_MONITOR_USER_GROUP";
    public static String OP_COPY_SERVICES_USER_GROUP = "RAS_OP_COPY_SERVICES_USER_GROUP";
    public static String OP_LOG_CONFIG_USER_GROUP = "RAS_OP_LOG_CONFIG_USER_GROUP";
    public static String OP_PHYSICAL_CONFIG_USER_GROUP = "RAS_OP_PHYSICAL_CONFIG_USER_GROUP";
    public static String OP_SERVICE_FUNCTIONS_GROUP = "RAS_OP_SERVICE_FUNCTIONS_GROUP";
    /**
     * NO_ACCESS is a key like the group keys beside it; its value "RAS_NO_ACCESS" is a label key
     * and grants or denies nothing in this class.
     */
    public static String NO_ACCESS ="RAS_NO_ACCESS"; 

    //User Account Labels
    public static String LABEL_CONFIRM_PASSWORD = "RAS_LABEL_CONFIRM_PASSWORD";
    /**
     * LABEL_PASSWORD, LABEL_CONFIRM_PASSWORD and CHANGE_PASSWORD are three separate captions;
     * GROUP_ASSIGNMENT_LABEL and CHANGE_PASSWORD do not use the LABEL_ stem the others in this
     * block start with.
     */
    public static String LABEL_PASSWORD="RAS_LABEL_PASSWORD";
    public static String LABEL_USER_NAME="RAS_LABEL_USER_NAME";
    public static String LABEL_FAILED_LOGINS="RAS_LABEL_FAILED_LOGINS";
    public static String LABEL_PASSWORD_EXPIRES=  "RAS_LABEL_PASSWORD_EXPIRES";
    public static String LABEL_ACCOUNT_LOCK =  "RAS_LABEL_ACCOUNT_LOCK";
    public static String LABEL_ACCOUNT_UNLOCK =  "RAS_LABEL_ACCOUNT_UNLOCK";
    public static String GROUP_ASSIGNMENT_LABEL =  "RAS_GROUP_ASSIGNMENT_LABEL";
    public static String CHANGE_PASSWORD =  "RAS_CHANGE_PASSWORD";
    
    //User Administration UA
    public static String  USERADMIN_ADD_USER_UA="RUA_USERADMIN_ADD_USER_UA";
    /**
     * Non-final like the fields above, so these RUA_ keys, unlike the other user-assistance keys,
     * are not inlined into reading classes.
     */
    public static String  USERADMIN_MODIFY_USER_UA="RUA_USERADMIN_MODIFY_USER_UA";
    public static String USERADMIN_PASSWORD_SETTINGS_UA="RUA_USERADMIN_PASSWORD_SETTINGS_UA";
    
    // System Properties/Status View
    public static final String MONITOR_SYSTEM_PROPS_STATUS_TAB_TEXT = "RAS_MONITOR_SYSTEM_PROPS_STATUS_TAB_TEXT";
    /**
     * The status and general tabs each declare TEXT, TITLE and UA keys; the general tab adds a
     * second assistance key, MONITOR_SYSTEM_PROPS_GENERAL_OFFLINE_TAB_UA, kept apart from the
     * plain one.
     */
    public static final String MONITOR_SYSTEM_PROPS_STATUS_TAB_TITLE = "RAS_MONITOR_SYSTEM_PROPS_STATUS_TAB_TITLE";
    public static final String MONITOR_SYSTEM_PROPS_STATUS_TAB_UA = "RUA_MONITOR_SYSTEM_PROPS_STATUS_TAB_UA";
	public static final String MONITOR_SYSTEM_STATUS_REFRESH_BUTTON = "RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON";
    public static final String MONITOR_SYSTEM_PROPS_GENERAL_TAB_TITLE = "RAS_MONITOR_SYSTEM_PROPS_GENERAL_TAB_TITLE";
    public static final String MONITOR_SYSTEM_PROPS_GENERAL_TAB_TEXT = "RAS_MONITOR_SYSTEM_PROPS_GENERAL_TAB_TEXT";
    public static final String MONITOR_SYSTEM_PROPS_GENERAL_TAB_UA = "RUA_MONITOR_SYSTEM_PROPS_GENERAL_TAB_UA";
    public static final String MONITOR_SYSTEM_PROPS_GENERAL_OFFLINE_TAB_UA = "RUA_MONITOR_SYSTEM_PROPS_GENERAL_OFFLINE_TAB_UA";
    /**
     * Four combobox keys: SCOMPLEX, SUNIT, ENCLOSURE and RESOURCE; their order here is declaration
     * order only and sets no hierarchy at run time.
     */
    public static final String MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX = "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX";
    public static final String MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT = "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT";
    public static final String MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE = "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE";
    public static final String MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE = "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE";
    public static final String MONITOR_SYSTEM_STATUS_MCONSOLE2 = "RAS_MONITOR_SYSTEM_STATUS_MCONSOLE2";
    public static final String MONITOR_SYSTEM_STATUS_AVAILABLE = "RAS_MONITOR_SYSTEM_STATUS_AVAILABLE";
    public static final String MONITOR_SYSTEM_STATUS_NOTAVAILABLE = "RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE";
    /**
     * ATTENTION here and CMN_STATIC_TEXT_ATTENTION near the top are distinct keys, as are
     * AVAILABLE and NOTAVAILABLE, neither derived from the other.
     */
    public static final String MONITOR_SYSTEM_STATUS_ATTENTION = "RAS_MONITOR_SYSTEM_STATUS_ATTENTION";
    
    // System Status 
    
    public final static String MONITOR_SYSTEM_STATUS_NORMAL = "RAS_MONITOR_SYSTEM_STATUS_NORMAL";
    public final static String MONITOR_SYSTEM_STATUS_ALERT = "RAS_MONITOR_SYSTEM_STATUS_ALERT";
    public final static String MONITOR_SYSTEM_STATUS_RESUMING = "RAS_MONITOR_SYSTEM_STATUS_RESUMING";    
    /**
     * QUESCING here and QUIESCING further down are two different strings, each kept as spelled, so
     * each needs its own resource entry and one constant never stands for both.
     */
    public final static String MONITOR_SYSTEM_STATUS_QUESCING = "RAS_MONITOR_SYSTEM_STATUS_QUESCING";    
    public final static String MONITOR_SYSTEM_STATUS_ONLINE = "RAS_MONITOR_SYSTEM_STATUS_ONLINE";    
    public final static String MONITOR_SYSTEM_STATUS_OFFLINE = "RAS_MONITOR_SYSTEM_STATUS_OFFLINE";    
    public final static String MONITOR_SYSTEM_STATUS_FENCED = "RAS_MONITOR_SYSTEM_STATUS_FENCED"; 
    public final static String MONITOR_SYSTEM_STATUS_REBUILDING = "RAS_MONITOR_SYSTEM_STATUS_REBUILDING";    
    public final static String MONITOR_SYSTEM_STATUS_CERTIFYING = "RAS_MONITOR_SYSTEM_STATUS_CERTIFYING";
    /**
     * MIGRATINGSOURCE and MIGRATIONTARGET differ from MIGRATING_SOURCE and MIGRATION_TARGET
     * further down only by an underscore, yet that makes them four distinct keys.
     */
    public final static String MONITOR_SYSTEM_STATUS_MIGRATINGSOURCE = "RAS_MONITOR_SYSTEM_STATUS_MIGRATINGSOURCE";
    public final static String MONITOR_SYSTEM_STATUS_MIGRATIONTARGET = "RAS_MONITOR_SYSTEM_STATUS_MIGRATIONTARGET";
    public final static String MONITOR_SYSTEM_STATUS_FAILED = "RAS_MONITOR_SYSTEM_STATUS_FAILED";
    /**
     * This string starts with the whole of MONITOR_SYSTEM_STATUS_FAILED's string, just as
     * MISSING_FAILED starts with MISSING and REMOVED_FAILED with REMOVED; a prefix test over
     * status keys would match both members of each pair, while equals keeps them apart.
     */
    public static final String MONITOR_SYSTEM_STATUS_FAILED_DEFERED_SERVICE = "RAS_MONITOR_SYSTEM_STATUS_FAILED_DEFERED_SERVICE";
    public final static String MONITOR_SYSTEM_STATUS_CHARGED = "RAS_MONITOR_SYSTEM_STATUS_CHARGED";
    public final static String MONITOR_SYSTEM_STATUS_DISCONNECTED_FAILED = "RAS_MONITOR_SYSTEM_STATUS_DISCONNECTED_FAILED";    
    public final static String MONITOR_SYSTEM_STATUS_INAPPROPRIATE = "RAS_MONITOR_SYSTEM_STATUS_INAPPROPRIATE";    
    public final static String MONITOR_SYSTEM_STATUS_INITIALIZING = "RAS_MONITOR_SYSTEM_STATUS_INITIALIZING";
    public final static String MONITOR_SYSTEM_STATUS_INSTALLING = "RAS_MONITOR_SYSTEM_STATUS_INSTALLING";    
    public final static String MONITOR_SYSTEM_STATUS_INTER_FAILED = "RAS_MONITOR_SYSTEM_STATUS_INTER_FAILED";
    public final static String MONITOR_SYSTEM_STATUS_MIGRATING_SOURCE = "RAS_MONITOR_SYSTEM_STATUS_MIGRATING_SOURCE";
    public final static String MONITOR_SYSTEM_STATUS_MIGRATION_TARGET = "RAS_MONITOR_SYSTEM_STATUS_MIGRATION_TARGET";  
    public final static String MONITOR_SYSTEM_STATUS_MISSING = "RAS_MONITOR_SYSTEM_STATUS_MISSING";    
    public final static String MONITOR_SYSTEM_STATUS_MISSING_FAILED = "RAS_MONITOR_SYSTEM_STATUS_MISSING_FAILED";    
    public final static String MONITOR_SYSTEM_STATUS_NEW = "RAS_MONITOR_SYSTEM_STATUS_NEW";        
    public final static String MONITOR_SYSTEM_STATUS_PFSED = "RAS_MONITOR_SYSTEM_STATUS_PFSED";    
    public final static String MONITOR_SYSTEM_STATUS_NIXED = "RAS_MONITOR_SYSTEM_STATUS_NIXED";
    public final static String MONITOR_SYSTEM_STATUS_QUIESCING = "RAS_MONITOR_SYSTEM_STATUS_QUIESCING";    
    public final static String MONITOR_SYSTEM_STATUS_REMOVED = "RAS_MONITOR_SYSTEM_STATUS_REMOVED";    
    public final static String MONITOR_SYSTEM_STATUS_REMOVED_FAILED = "RAS_MONITOR_SYSTEM_STATUS_REMOVED_FAILED";    
    public final static String MONITOR_SYSTEM_STATUS_VERIFYING = "RAS_MONITOR_SYSTEM_STATUS_VERIFYING";
    public static final String MONITOR_SYSTEM_STATUS_FORMATTING = "RAS_MONITOR_SYSTEM_STATUS_FORMATTING";
    public static final String MONITOR_SYSTEM_STATUS_INACCESSIBLE_UNAVAILABLE = "RAS_MONITOR_SYSTEM_STATUS_INACCESSIBLE_UNAVAILABLE";
	
    //System Status location
    public final static String MONITOR_SYSTEM_LOCATION_P1 = "RAS_MONITOR_SYSTEM_LOCATION_P1";
    public final static String MONITOR_SYSTEM_LOCATION_P1C1 = "RAS_MONITOR_SYSTEM_LOCATION_P1C1";
    public final static String MONITOR_SYSTEM_LOCATION_P1C2 = "RAS_MONITOR_SYSTEM_LOCATION_P1C2";  
    public final static String MONITOR_SYSTEM_LOCATION_P1C4 = "RAS_MONITOR_SYSTEM_LOCATION_P1C4";
    public final static String MONITOR_SYSTEM_LOCATION_E1 = "RAS_MONITOR_SYSTEM_LOCATION_E1";     
    public final static String MONITOR_SYSTEM_LOCATION_E2 = "RAS_MONITOR_SYSTEM_LOCATION_E2";    
    public final static String MONITOR_SYSTEM_LOCATION_ROW = "RAS_MONITOR_SYSTEM_LOCATION_ROW";
    public final static String MONITOR_SYSTEM_LOCATION_COLUMN = "RAS_MONITOR_SYSTEM_LOCATION_COLUMN";     
    public final static String MONITOR_SYSTEM_LOCATION_P1E10 = "RAS_MONITOR_SYSTEM_LOCATION_P1E10";
    public final static String MONITOR_SYSTEM_LOCATION_P1E11 = "RAS_MONITOR_SYSTEM_LOCATION_P1E11";                                                        
    //some more system statuses
    public final static String MONITOR_SYSTEM_STATUS_KONA0_DOWN = "RAS_MONITOR_SYSTEM_STATUS_KONA0_DOWN"; 
    public final static String MONITOR_SYSTEM_STATUS_KONA1_DOWN = "RAS_MONITOR_SYSTEM_STATUS_KONA1_DOWN";
    public final static String MONITOR_SYSTEM_STATUS_BOTH_KONA_DOWN = "RAS_MONITOR_SYSTEM_STATUS_BOTH_KONA_DOWN";
    /**
     * Four power-state keys, ON, TURNING_ON, TURNING_OFF and OFF; they carry no ordering or
     * transition rule, only text keys.
     */
    public final static String MONITOR_SYSTEM_STATUS_POWER_ON = "RAS_MONITOR_SYSTEM_STATUS_POWER_ON"; 
    public final static String MONITOR_SYSTEM_STATUS_POWER_TURNING_ON = "RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_ON";
    public final static String MONITOR_SYSTEM_STATUS_POWER_TURNING_OFF = "RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_OFF";
    public final static String MONITOR_SYSTEM_STATUS_POWER_OFF = "RAS_MONITOR_SYSTEM_STATUS_POWER_OFF";
    
    /**
     * Five disk-usage keys, separate from PROPERTIES_GENERAL_DDM_USAGE, which is the caption
     * rather than one of these values.
     */
    public final static String MONITOR_SYSTEM_STATUS_DISK_USAGE_ARRAY_MEMBER = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_ARRAY_MEMBER";
    public final static String MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_NOT_REQUIRED = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_NOT_REQUIRED";
    public final static String MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_REQUIRED = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_REQUIRED";
    public final static String MONITOR_SYSTEM_STATUS_DISK_USAGE_UNASSIGNED = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_UNASSIGNED";
    public final static String MONITOR_SYSTEM_STATUS_DISK_USAGE_UNCONFIGURED = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_UNCONFIGURED";
    

    // System Property General Tab
    public static final String PROPERTIES_GENERAL_LOCATION = "RAS_PROPERTIES_GENERAL_LOCATION" ;
    public static final String PROPERTIES_GENERAL_IDENTIFIER = "RAS_PROPERTIES_GENERAL_IDENTIFIER" ;
    public static final String PROPERTIES_GENERAL_MODEL_TYPE = "RAS_PROPERTIES_GENERAL_MODEL_TYPE" ;
    public static final String PROPERTIES_GENERAL_ENCLOSURE_TYPE = "RAS_PROPERTIES_GENERAL_ENCLOSURE_TYPE" ;
    public static final String PROPERTIES_GENERAL_MANUFACTURER_OF_PART = "RAS_PROPERTIES_GENERAL_MANUFACTURER_OF_PART" ;
    public static final String PROPERTIES_GENERAL_PART_ORDER_NUMBER = "RAS_PROPERTIES_GENERAL_PART_ORDER_NUMBER" ;
    public static final String PROPERTIES_GENERAL_SERIAL_NUMBER = "RAS_PROPERTIES_GENERAL_SERIAL_NUMBER" ;
    public static final String PROPERTIES_GENERAL_HARDWARE_EC_LEVEL = "RAS_PROPERTIES_GENERAL_HARDWARE_EC_LEVEL" ;
    public static final String PROPERTIES_GENERAL_FIRMWARE_LEVEL = "RAS_PROPERTIES_GENERAL_FIRMWARE_LEVEL" ;
    public static final String PROPERTIES_GENERAL_DDM_CAPACITY = "RAS_PROPERTIES_GENERAL_DDM_CAPACITY" ;
    public static final String PROPERTIES_GENERAL_DDM_RPM = "RAS_PROPERTIES_GENERAL_DDM_RPM" ;
    public static final String PROPERTIES_GENERAL_DDM_CLASS = "RAS_PROPERTIES_GENERAL_DDM_CLASS" ;
    public static final String PROPERTIES_GENERAL_DDM_USAGE = "RAS_PROPERTIES_GENERAL_DDM_USAGE" ;
    
    public static final String PROPERTIES_GENERAL_DDMTYPE = "RAS_PROPERTIES_GENERAL_DDMTYPE" ;
    
    /**
     * Six keys under PROPERTIES_GENERAL_SUNIT_; the two address captions are numbered _1 and _2,
     * and no key for a third address exists here.
     */
    public static final String PROPERTIES_GENERAL_SUNIT_MTMS = "RAS_PROPERTIES_GENERAL_SUNIT_MTMS" ;
    public static final String PROPERTIES_GENERAL_SUNIT_MSIGN = "RAS_PROPERTIES_GENERAL_SUNIT_MSIGN" ;
    public static final String PROPERTIES_GENERAL_SUNIT_WWNN = "RAS_PROPERTIES_GENERAL_SUNIT_WWNN" ;
    public static final String PROPERTIES_GENERAL_SUNIT_NICKNAME = "RAS_PROPERTIES_GENERAL_SUNIT_NICKNAME" ;
    public static final String PROPERTIES_GENERAL_SUNIT_IPADDR_1 = "RAS_PROPERTIES_GENERAL_SUNIT_IPADDR_1" ;
    public static final String PROPERTIES_GENERAL_SUNIT_IPADDR_2 = "RAS_PROPERTIES_GENERAL_SUNIT_IPADDR_2" ;

    // System Property Hardware Tab
    public static final String PROPERTIES_HARDWARE_SUNIT_MEMORY = "RAS_PROPERTIES_HARDWARE_SUNIT_MEMORY" ;
    public static final String PROPERTIES_HARDWARE_SUNIT_DDMS = "RAS_PROPERTIES_HARDWARE_SUNIT_DDMS" ;
    public static final String PROPERTIES_HARDWARE_SUNIT_DAP = "RAS_PROPERTIES_HARDWARE_SUNIT_DAP" ;
    public static final String PROPERTIES_HARDWARE_SUNIT_HA = "RAS_PROPERTIES_HARDWARE_SUNIT_HA" ;
    //Message Resource/Information Text
    public static final String PROPERTIES_GENERAL_MESSAGE_INFO_NOT_AVAILABLE = "RAS_PROPERTIES_GENERAL_MESSAGE_INFO_NOT_AVAILABLE";    
    
    /**
     * CONSOLE1 and CONSOLE2 form a numbered pair with no third, and both differ as strings from
     * PROPERTIES_GENERAL_SUNIT_NICKNAME above.
     */
    public final static String PROPERTIES_GENERAL_SPLEX_CONSOLE1_NICKNAME="RAS_PROPERTIES_GENERAL_SPLEX_CONSOLE1_NICKNAME";
    public final static String PROPERTIES_GENERAL_SPLEX_CONSOLE2_NICKNAME="RAS_PROPERTIES_GENERAL_SPLEX_CONSOLE2_NICKNAME";

    // System Property Status Tab
    public final static String PROPERTIES_STATUS_STATUS = "RAS_PROPERTIES_STATUS_STATUS";
    public final static String PROPERTIES_STATUS_STATE = "RAS_PROPERTIES_STATUS_STATE";
    /**
     * The DISCOVERY_STATUS_COLUMN key and the DISCOVERY key at the end of this group differ only
     * by the _STATUS_COLUMN suffix; the sixteen HARVEST_ keys between them are independent
     * constants whose declaration order sets no sequence at run time.
     */
    public final static String PROPERTIES_STATUS_HARVEST_DISCOVERY_STATUS_COLUMN = "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY_STATUS_COLUMN";
    public final static String PROPERTIES_STATUS_HARVEST_DA = "RAS_PROPERTIES_STATUS_HARVEST_DA";
    public final static String PROPERTIES_STATUS_HARVEST_FIRMWARE = "RAS_PROPERTIES_STATUS_HARVEST_FIRMWARE";
    public final static String PROPERTIES_STATUS_HARVEST_ENCLOSURES = "RAS_PROPERTIES_STATUS_HARVEST_ENCLOSURES";
    public final static String PROPERTIES_STATUS_HARVEST_STORAGE_UNIT = "RAS_PROPERTIES_STATUS_HARVEST_STORAGE_UNIT";
    public final static String PROPERTIES_STATUS_HARVEST_STORAGE_COMPLEX = "RAS_PROPERTIES_STATUS_HARVEST_STORAGE_COMPLEX";
    public final static String PROPERTIES_STATUS_HARVEST_LIC_KEYS = "RAS_PROPERTIES_STATUS_HARVEST_LIC_KEYS";
    public final static String PROPERTIES_STATUS_HARVEST_DEVICE_HOST = "RAS_PROPERTIES_STATUS_HARVEST_DEVICE_HOST";
    public final static String PROPERTIES_STATUS_HARVEST_NETWORK_PORTS = "RAS_PROPERTIES_STATUS_HARVEST_NETWORK_PORTS";
    public final static String PROPERTIES_STATUS_HARVEST_PC = "RAS_PROPERTIES_STATUS_HARVEST_PC";
    public final static String PROPERTIES_STATUS_HARVEST_EXPANSION_CARDS = "RAS_PROPERTIES_STATUS_HARVEST_EXPANSION_CARDS";
    public final static String PROPERTIES_STATUS_HARVEST_PSF = "RAS_PROPERTIES_STATUS_HARVEST_PSF";
    public final static String PROPERTIES_STATUS_HARVEST_BBU = "RAS_PROPERTIES_STATUS_HARVEST_BBU";
    public final static String PROPERTIES_STATUS_HARVEST_DDM = "RAS_PROPERTIES_STATUS_HARVEST_DDM";
    public final static String PROPERTIES_STATUS_HARVEST_FINISHING = "RAS_PROPERTIES_STATUS_HARVEST_FINISHING";
    public final static String PROPERTIES_STATUS_HARVEST_COMPLETE = "RAS_PROPERTIES_STATUS_HARVEST_COMPLETE";
    public static final String PROPERTIES_STATUS_HARVEST_DISCOVERY = "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY";

    // System Property Maintenance Tab
    public static final String PROPERTIES_MAINTENANCE_UA_INSTRUCTIONS = "RUA_PROPERTIES_MAINTENANCE_UA_INSTRUCTIONS";
    public static final String PROPERTIES_MAINTENANCE_UA_VIEW_ANIMATION_TEXT = "RUA_PROPERTIES_MAINTENANCE_UA_VIEW_ANIMATION_TEXT";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP";
    public static final String PROPERTIES_MAINTENANCE_NOT_SELECTED = "RUA_PROPERTIES_MAINTENANCE_NOT_SELECTED";
    /**
     * Twelve step-by-step keys, a REMOVE and a REPLACE for each of six parts; no key is built from
     * a part name at run time here, so each pair is referenced directly.
     */
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REPLACE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REPLACE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REPLACE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REPLACE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REPLACE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REMOVE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REMOVE";
    public static final String PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REPLACE = "RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REPLACE";
    /**
     * Five tab and action captions: TAB_TITLE, VIEW_EFFECTS, ORDER, VIEW and REPLAY; ORDER is
     * distinct from LOG_DETAILS_ACTION_ORDER in the log details group.
     */
    public static final String PROPERTIES_MAINTENANCE_TAB_TITLE = "RAS_PROPERTIES_MAINTENANCE_TAB_TITLE";
    public static final String PROPERTIES_MAINTENANCE_VIEW_EFFECTS = "RAS_PROPERTIES_MAINTENANCE_VIEW_EFFECTS";
    public static final String PROPERTIES_MAINTENANCE_ORDER = "RAS_PROPERTIES_MAINTENANCE_ORDER";
    public static final String PROPERTIES_MAINTENANCE_VIEW = "RAS_PROPERTIES_MAINTENANCE_VIEW";
    public static final String PROPERTIES_MAINTENANCE_REPLAY = "RAS_PROPERTIES_MAINTENANCE_REPLAY";
    /**
     * Eight part-name keys: the six names found in the system-summary set plus OTHER and
     * CONECTOR_SFP, whose string keeps the CONECTOR spelling.
     */
    public static final String  PROPERTIES_MAINTENANCE_PC_NAME     = "RAS_PROPERTIES_MAINTENANCE_PC_NAME";
    public static final String  PROPERTIES_MAINTENANCE_BBU_NAME    = "RAS_PROPERTIES_MAINTENANCE_BBU_NAME";
    public static final String  PROPERTIES_MAINTENANCE_OTHER_NAME    = "RAS_PROPERTIES_MAINTENANCE_OTHER_NAME";
    public static final String  PROPERTIES_MAINTENANCE_PSF_NAME    = "RAS_PROPERTIES_MAINTENANCE_PSF_NAME";
    public static final String  PROPERTIES_MAINTENANCE_DDM_NAME    = "RAS_PROPERTIES_MAINTENANCE_DDM_NAME";
    public static final String  PROPERTIES_MAINTENANCE_FDP_NAME    = "RAS_PROPERTIES_MAINTENANCE_FDP_NAME";
    public static final String  PROPERTIES_MAINTENANCE_RDP_NAME    = "RAS_PROPERTIES_MAINTENANCE_RDP_NAME";
    public static final String  PROPERTIES_MAINTENANCE_CONECTOR_SFP_NAME    = "RAS_PROPERTIES_MAINTENANCE_CONECTOR_SFP_NAME";
    
    public final static String PROPERTIES_STORAGE_COMPLEX_LOCALHOST = "RAS_PROPERTIES_STORAGE_COMPLEX_LOCALHOST";
    
 // Global Support Portal Constants
    public final static String CONTACT_IBM_INSTRUCTIONS_UA = "RUA_CONTACT_IBM_INSTRUCTIONS_UA";
    public final static String CONTACT_IBM__LINK_LABEL = "RAS_CONTACT_IBM__LINK_LABEL";
    
    //Long Running Tasks
    public final static String LONG_RUNNING_TASK_UNINITIALIZED_STATE =  "RAS_LONG_RUNNING_TASK_UNINITIALIZED_STATE";
    public final static String LONG_RUNNING_TASK_INPROGRESS_STATE = "RAS_LONG_RUNNING_TASK_INPROGRESS_STATE";
    public final static String LONG_RUNNING_TASK_FINISHED_STATE = "RAS_LONG_RUNNING_TASK_FINISHED_STATE";
    public final static String LONG_RUNNING_TASK_TERMINATING_STATE = "RAS_LONG_RUNNING_TASK_TERMINATING_STATE";
    public final static String LONG_RUNNING_TASK_TERMINATED_STATE = "RAS_LONG_RUNNING_TASK_TERMINATED_STATE";
    public final static String LONG_RUNNING_TASK_ERROR_STATE = "RAS_LONG_RUNNING_TASK_ERROR_STATE";

    public final static String LONG_RUNNING_TASK_NAME_LABEL ="RAS_LONG_RUNNING_TASK_NAME_LABEL";   
    public final static String LONG_RUNNING_TASK_RESOURCE_LABEL ="RAS_LONG_RUNNING_TASK_RESOURCE_LABEL";
    public final static String LONG_RUNNING_TASK_START_LABEL ="RAS_LONG_RUNNING_TASK_START_LABEL";
    public final static String LONG_RUNNING_TASK_FINISH_LABEL ="RAS_LONG_RUNNING_TASK_FINISH_LABEL";
    public final static String LONG_RUNNING_TASK_STATUS_LABEL ="RAS_LONG_RUNNING_TASK_STATUS_LABEL";
    public final static String LONG_RUNNING_TASK_STATE_LABEL ="RAS_LONG_RUNNING_TASK_STATE_LABEL";
    public final static String LONG_RUNNING_TASK_VIEW_SUMMARY_BUTTON_LABEL = "RAS_LONG_RUNNING_TASK_VIEW_SUMMARY_BUTTON_LABEL";

    /**
     * LABLE is part of both the field name and the key string, so an entry written with LABEL
     * would not equal it; the return-parent key below ends in LABEL, so the two button keys differ
     * in that ending.
     */
    public final static String LONG_RUNNING_TASK_TERMINATE_BUTTON_LABLE ="RAS_LONG_RUNNING_TASK_TERMINATE_BUTTON_LABLE";
    public final static String LONG_RUNNING_TASK_RETURN_PARENT_BUTTON_LABEL = "RAS_LONG_RUNNING_TASK_RETURN_PARENT_BUTTON_LABEL";
 
    public final static String LONG_RUNNING_TASK_INDICATOR_PAGE_UA = "RUA_LONG_RUNNING_TASK_INDICATOR_PAGE_UA";
    public final static String LONG_RUNNING_TASK_SUMMARY_PAGE_UA = "RUA_LONG_RUNNING_TASK_SUMMARY_PAGE_UA";    
    /**
     * The auto-refresh caption and its three choices (disable, 10 and 20 seconds) form a set
     * separate from the five system-summary refresh items; no key is shared between the sets and
     * no interval value is stored.
     */
    public final static String LRT_SUMMARY_PAGE_AUTO_REFRESH_LABEL = "RAS_LRT_SUMMARY_PAGE_AUTO_REFRESH_LABEL";
    public final static String LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH = "RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH";
    public final static String LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH = "RAS_LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH";
    public final static String LRT_SUMMARY_PAGE_20_SEC_AUTO_REFRESH = "RAS_LRT_SUMMARY_PAGE_20_SEC_AUTO_REFRESH";       
    
    //Audit Logs
    public final static String AUDIT_LOGS_SPLEX = "RAS_AUDIT_LOGS_SPLEX";
    public final static String AUDIT_LOGS_EXPORT_BTN = "RAS_AUDIT_LOGS_EXPORT_BTN";
    
    /**
     * Declared at the end, away from the other LOG_DETAILS_ keys near the top; its string still
     * begins RAS_LOG_DETAILS_, so it belongs to that family by key text alone.
     */
    public static final String LOG_DETAILS_VOLUME_NUMBER = "RAS_LOG_DETAILS_VOLUME_NUMBER";
    
    
    /**
     * Public and empty: an instance can be created but holds nothing, since every field is static
     * and each key is read through the class name. No two fields share a value, because each
     * string is its prefix followed by its own field name.
     */
    public RasLabelConstants(){}

}
