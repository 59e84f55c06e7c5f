/*
 * Holds only string constants for the servlet layer, grouped as page and list commands,
 * command-processing values, request parameter names, storage device and copy option keys, and
 * role names. With no methods it carries no state and needs no call order; classes use the fields
 * by qualified name or by implementing the interface. Each field is a compile-time constant, so
 * the Java compiler copies its literal into every class that reads it, and a changed value reaches
 * those classes only after they are recompiled too.
 */
package com.ibm.storage.csm.gui.servlet;

/**
 *  This class contains an enumerated list of commands
 *  required for the user interface. The commands are 
 *  passed as HTTP parameters, and map directly to a 
 *  requested CSM presentation - such as Session Details.
 */
public interface PageCommands{
	
	  // Session View constants
	  public final static String HEALTH_PAGE          = "getHealth";
	  /**
	   * These values mix capitalised literals such as "SessionDetails" with lower-camel ones such
	   * as "getSessions"; the case is part of the value, so a recased literal no longer equals the
	   * old one under String.equals.
	   */
	  public final static String SESSIONS_OVERVIEW_PAGE = "getSessions";
	  public final static String SERVER_CONNECTIVITY_PAGE = "SrvrCnnt";
	  /**
	   * The literal "ServerDetails" shares no wording with the constant name, so trace a request
	   * value by searching for the literal rather than the name.
	   */
	  public final static String STORAGE_DEVICE_STATUS_PAGE = "ServerDetails";
	  public final static String SESSION_DETAIL_PAGE = "SessionDetails";
	  public final static String SESSION_ERROR_PAGE = "SessionErrors";
	  public final static String SESSION_ROLE_VIEW_PAGE = "roleView";
	  public final static String SESSION_PROGRESS_PAGE = "sessionProgress";
	  public final static String SESSION_MESSAGES_PAGE = "SessionMessages";
	  /**
	   * Differs from MODIFY_ESS_STORAGE_DEVICE and MODIFY_SVC_STORAGE_DEVICE below in both wording
	   * and case, so the three literals are never equal to one another.
	   */
	  public final static String MODIFY_STORAGE_DEVICE_PAGE = "ModifyStorageDevice";
	  public final static String GET_ROLE_LIST = "getRoleList";
	  public final static String GET_STORAGE_DEVICE_LIST = "getSSList";
	  public final static String GET_LSS_DEVICE_LIST = "getLSSList";
	  /**
	   * A separate literal from GET_LSS_DEVICE_LIST: "getLSSList" is a prefix of "getLSSList2", so
	   * a startsWith test for the first would also accept the second, while equals tells them
	   * apart.
	   */
	  public final static String GET_LSS_DEVICE_LIST2 = "getLSSList2";
	  public final static String GET_VOL_DEVICE_LIST = "getVolumeList";
	  /**
	   * The session variants add "Session" after "get", so "getSSList" and "getSessionSSList" are
	   * distinct strings even though they share their ending.
	   */
	  public final static String GET_SESSION_STORAGE_DEVICE_LIST = "getSessionSSList";
	  public final static String GET_SESSION_LSS_DEVICE_LIST = "getSessionLSSList";
	  public final static String GET_SESSION_VOL_DEVICE_LIST = "getSessionVolumeList";
	  public final static String GET_SESSION_TYPES = "getSessionTypes";
	  public final static String CREATE_LOG_PACKAGE = "createLog";
	  public final static String GET_VOLUME_DETAIL = "getVolumeDetail";
	  public final static String GET_PATH_OVERVIEW = "getPathOverview";
	  public final static String GET_PATH_DETAILS = "getPathDetails";
	  public final static String GET_CANDIDATE_PATHS = "getCandidatePaths";
	  public final static String GET_SESSION_OPTIONS = "getSessionOptions";
	  public final static String GET_CSM_SERVER_HOSTNAMES = "getCSMServerHostnames";
	  public final static String LOG = "log";
	  public final static String CONSOLE = "Console";
	  public final static String DATA_EXPOSURE = "dataExposure";
	  public final static String MANAGEMENT_SERVERS = "managementServers";
	  public final static String PAIR_INFO = "pairInfo";
	  public final static String GET_HEARTBEAT = "getHeartbeat";
	  public final static String SET_HEARTBEAT = "setHeartbeat";
	  /**
	   * Its name marks it as a parameter key rather than a command, and it sits beside the two
	   * heartbeat commands; the code itself fixes only the literal "enabled".
	   */
	  public final static String HEARTBEAT_ENABLED_PARM = "enabled";
	  public final static String GET_LOCATIONS = "getLocations";
	  public final static String GET_NUM_SITES = "getNumSites";
	  public final static String GET_SESSION_IMAGE = "getSessionImage";
	  public final static String GET_USERS_GROUPS = "getUsersAndGroups";
	  public final static String GET_SESSIONS_USER_ACCESS = "getSessionsUserAccess";
	  public final static String GET_USER_ACCESS = "getUserAccess";
	  public final static String GET_DEFINED_USERS = "getDefinedUsers";
	  public final static String REFRESH_CONSOLE = "refreshConsole";

	  // Command Processing constants
	  public final static String COMMAND_PAGE = "command";
	  public final static String QUERY_TASK_PAGE      = "query";
	  
	  public final static String QUERY_ID = "id";
	  /**
	   * From here most literals are short keys such as "id" and "cmd"; the constant name PAGE_NAME
	   * and its literal "cmd" differ, just as COMMAND holds "type" further down.
	   */
	  public final static String PAGE_NAME = "cmd";
	  /**
	   * "query" from QUERY_TASK_PAGE is a prefix of "queryAllCommands", so only an exact
	   * comparison keeps the two apart.
	   */
	  public final static String QUERY_ALL_COMMANDS   = "queryAllCommands";
	  /**
	   * Holds "device", the same literal as STORAGE_DEVICE_NAME, so the two constants are equal
	   * strings and interchangeable wherever they are compared or used as keys.
	   */
	  public final static String DEVICE_NAME = "device";
	  public final static String SESSION_NAME = "session";
	  public final static String ROLE_NAME = "role";
	  public final static String LSS_NAME = "lss";
	  public final static String VOLUME_NAME = "volume";
	  public final static String SORT_KEY = "sort";
	  public final static String PAIR_START = "start";
	  public final static String PAIR_STOP = "stop";
	  public final static String COMMAND_NAME = "commandName";
	  public final static String TABLE_KEY = "tableKey";
	  public final static String MAX = "max";
	  public final static String ACCESS_LEVEL = "accessLevel";
	  public final static String SESSION_TABLE = "sessionTable";
	  public final static String USER_TABLE = "userTable";
	  public final static String GROUP = "group";

	  public final static String SESSION_DESCRIPTION = "description";
	  public final static String SESSION_TYPE = "sessionType";
	  public final static String DEVICE_TYPE = "deviceType";
	  
	  /**
	   * Three distinct literals grouped after DEVICE_TYPE; "All" has only its first letter
	   * capitalised while "ESS" and "SVC" are fully upper case.
	   */
	  public final static String DEVICE_TYPE_ESS   = "ESS";
	  public final static String DEVICE_TYPE_SVC   = "SVC";
	  public final static String DEVICE_TYPE_ALL   = "All";
	  
	  /**
	   * The literal is "type", not "command"; COMMAND_PAGE's "command" and COMMAND_NAME's
	   * "commandName" are separate strings, so none of the three stands for another.
	   */
	  public final static String COMMAND = "type";
	  
	  /**
	   * Every literal from here to CACHED_TABLE_REQUEST differs from every other in the block, so
	   * no two of them can match the same value under equals.
	   */
	  public final static String REMOVE_SESSION       = "removeSession";
	  public final static String CREATE_SESSION       = "createSession";
	  public final static String ADD_ESS_STORAGE_DEVICE     = "addESSStorageDevice";
	  public final static String ADD_SVC_STORAGE_DEVICE     = "addSVCStorageDevice";
	  public final static String MODIFY_ESS_STORAGE_DEVICE     = "modifyESSStorageDevice";
	  public final static String MODIFY_SVC_STORAGE_DEVICE     = "modifySVCStorageDevice";
	  public final static String REMOVE_STORAGE_DEVICE     = "removeStorageDevice";
	  public final static String RECONNECT_STORAGE_DEVICE     = "reconnectStorageDevice";
	  public final static String MATCH_COPY_SETS      = "matchCopySets";
	  public final static String ADD_COPY_SETS        = "addCopySets";
	  public final static String REMOVE_COPY_SETS     = "removeCopySets";
	  public final static String SESSION_ACTION       = "sessionAction";
	  public final static String GET_SESSION_CS_LIST       = "getSessionCopySetsList";
	  /**
	   * "getSessionCopySetsList" is a prefix of this literal, which adds "Table" at the end.
	   */
	  public final static String GET_SESSION_CS_LIST_TABLE       = "getSessionCopySetsListTable";
	  public final static String MODIFY_SESSION_OPTIONS       = "modifySessionOptions";
	  /**
	   * Just "paths", unlike the get-prefixed path literals GET_PATH_OVERVIEW and GET_PATH_DETAILS
	   * above.
	   */
	  public final static String RUN_PATHS_COMMAND       = "paths";
	  public final static String CHECK_HA_COMMAND = "checkHACommand";
	  public final static String HA_RECONNECT = "haReconnect";
	  public final static String HA_SET_STAND_BY = "haSetStandBy";
	  public final static String HA_TAKEOVER = "haTakeOver";
	  public final static String HA_DEFINE_STAND_BY = "haDefineStandBy";
	  public final static String HA_REMOVE_SERVER = "haRemoveServer";
	  public final static String HA_REMOVE_ACTIVE_SERVER = "haRemoveActiveServer";
	  public final static String REMOVE_PATH = "removePath";
	  /**
	   * The constant is named for config but holds "refreshStorageDevice", so search by the
	   * literal when tracing it.
	   */
	  public final static String REFRESH_CONFIG = "refreshStorageDevice";
	  public final static String MATCH_VOLS_BY_FILTER = "matchVolumesWithFilter";
	  public final static String PROTECT_VOLUMES = "protectVolumes";
	  public final static String CHECK_SESSION_COMMAND = "checkSessionCommand";
	  public final static String GET_VOLS_IN_LSS = "getVolumesInLSS";
	  public final static String MODIFY_LOCATION = "modifyLocation";
	  public final static String GET_SITE_NAMES = "getSiteNames";
	  public final static String CHANGE_SESSION_LOCATION = "changeSessionLocation";
	  public final static String SET_ACCESS_RIGHTS = "setAccessRights";
	  public final static String SET_USER_ACCESS_RIGHTS = "setUserAccessRights";
	  /**
	   * REMOVE_ACCESS holds "removeUserAccess", with "User" in the literal but not in the constant
	   * name.
	   */
	  public final static String REMOVE_ACCESS = "removeUserAccess";
	  public final static String EXPORT_CSV = "exportCSV";
	  /**
	   * "exportCSV" and "csvImport" spell the CSV part in different case, so neither can be built
	   * from the other by swapping the verb.
	   */
	  public final static String CSV_IMPORT = "csvImport";
	  public final static String REQUERY_PAIR_STATES = "requeryPairStates";
	  public final static String CACHED_TABLE_REQUEST = "cachedTableRequest";
	  
	  /**
	   * Equal to DEVICE_NAME's "device"; both constants name one key.
	   */
	  public final static String STORAGE_DEVICE_NAME       = "device";
	  public final static String SUBSYSTEM_TYPE       = "subsystemType";
	  /**
	   * The cluster keys come in 0 and 1 pairs that differ only in the digit, for example
	   * "cluster0IP" and "cluster1IP".
	   */
	  public final static String CLUSTER_0_IP         = "cluster0IP";
	  public final static String CLUSTER_1_IP         = "cluster1IP";
	  public final static String CLUSTER_0_PORT       = "cluster0Port";
	  public final static String CLUSTER_1_PORT       = "cluster1Port";
	  public final static String CLUSTER_0_USERNAME   = "cluster0UserName";
	  public final static String CLUSTER_1_USERNAME   = "cluster1UserName";
	  public final static String CLUSTER_0_PASSWORD   = "cluster0Password";
	  public final static String CLUSTER_1_PASSWORD   = "cluster1Password";
	  public final static String ICAT_SERVER   = "ICATServer";
	  /**
	   * Keys without a cluster prefix; "userName" is a different string from "cluster0UserName"
	   * and "cluster1UserName".
	   */
	  public final static String USER_NAME = "userName";
	  public final static String PASSWORD = "password";
	  public final static String PORT = "port";
	  public final static String ACTION = "action";
	  public final static String FILTER = "filter";
	  public final static String FORCE = "force";
	  public final static String SOURCE_LSS = "srcLSS";
	  public final static String TARGET_LSS = "tgtLSS";
	  public final static String SOURCE_PORTS = "srcPorts";
	  public final static String TARGET_PORTS = "tgtPorts";
	  public final static String CONS_GROUP = "consGroup";
	  /**
	   * The role part is lower case here ("h1j3"), while the role constants at the end hold
	   * upper-case "H1" and "H2".
	   */
	  public final static String CONS_GROUP_H1_J3 = "consGrouph1j3";
	  public final static String CONS_GROUP_H2_J3 = "consGrouph2j3";
	  public final static String FC_INCREMENTAL = "incremental";
	  public final static String FC_PERSISTENT = "persistent";
	  public final static String FC_NBGC = "nbgc";
	  /**
	   * The literal "failFC" puts FC last, unlike the constant name FC_FAIL.
	   */
	  public final static String FC_FAIL = "failFC";
	  public final static String HSIB_ENABLED = "hsibEnabled";
	  public final static String CONF_DATA_LOAD = "confDataLoad";
	  public final static String PLANNED_SWAP = "plannedSwap";
	  public final static String UNPLANNED_SWAP = "unplannedSwap";
	  public final static String SERVER_ADDRESS = "serverAd"; 
	  public final static String COMMAND_TEXT = "cmdText";
	  public final static String LOCATION = "location";
	  public final static String SESSION_SITES = "sites";
	  /**
	   * "site" is a prefix of "sites", so the two keys differ by one trailing letter.
	   */
	  public final static String SITE_NAME = "site";				
	  public final static String LAST_MESSAGE_ID = "lastMessageId";
	  public final static String RESET_SECONDARY_RESERVE = "resetReserve";
	  public final static String FREEZE_STOP = "freezeStop";
	  public final static String SVC_FC = "SVCFC";
	  /**
	   * "SVCFC" appears inside "seqSVCFC", and both differ in case from the lower-camel keys
	   * around them.
	   */
	  public final static String SVC_FC_SEQ = "seqSVCFC";
	  public final static String FAIL_IF_TGT_ONLINE = "failTgtOnline";
	  
		// role names
		public static final String H1 = "H1";
		/**
		 * Each role literal is upper case and equal to its constant's name.
		 */
		public static final String H2 = "H2";
		public static final String T1 = "T1";
		public static final String T2 = "T2";
		public static final String J1 = "J1";
		public static final String J2 = "J2";
		

	}
