/*
 * Collects the fixed strings that name pages, request parameters and command values, as public
 * static final String fields on an interface with no methods. A class can implement the interface
 * to use the names unqualified, or refer to them as PageCommands.NAME. Each field is set from a
 * string literal, so it is a compile-time constant that the compiler copies into every class that
 * uses it; after a value changes, all of those classes must be recompiled or they keep the old
 * string. Some groups pair a key with its allowed values, such as DEVICE_TYPE with DEVICE_TYPE_ESS
 * and DEVICE_TYPE_SVC.
 */
package com.ibm.storage.csm.gui.servlet;

/**
 * Declares only constants, so implementing it adds these names to a class's scope and no
 * behaviour.
 */
public interface PageCommands {

//  ---------------------------------------------------------------------------
//  Page Names
//  ---------------------------------------------------------------------------

    public static final String HEALTH_PAGE = "getHealth";
    /**
     * The page values follow no single style: some start with get, some are abbreviated and some
     * are capitalised. Use each exactly as written rather than rebuilding it from the constant
     * name.
     */
    public static final String SESSIONS_OVERVIEW_PAGE = "getSessions";
    public static final String SERVER_CONNECTIVITY_PAGE = "SrvrCnnt";
    public static final String STORAGE_DEVICE_STATUS_PAGE = "ServerDetails";
    public static final String SESSION_DETAIL_PAGE = "SessionDetails";
    public static final String SESSION_ERROR_PAGE = "SessionErrors";
    public static final String SESSION_ROLE_VIEW_PAGE = "roleView";
    public static final String SESSION_PROGRESS_PAGE = "sessionProgress";
    public static final String SESSION_MESSAGES_PAGE = "SessionMessages";
    public static final String MODIFY_STORAGE_DEVICE_PAGE = "ModifyStorageDevice";

//  ---------------------------------------------------------------------------
//  Get Page Names
//  ---------------------------------------------------------------------------

    public static final String GET_ROLE_LIST = "getRoleList";
    /**
     * Constant names and their values do not always match word for word; this one says
     * STORAGE_DEVICE but its value is "getSSList", so search by value when tracing a request
     * string back to its constant.
     */
    public static final String GET_STORAGE_DEVICE_LIST = "getSSList";
    public static final String GET_LSS_DEVICE_LIST = "getLSSList";
    /**
     * Has its own value, distinct from GET_LSS_DEVICE_LIST, so the two are separate names and not
     * aliases of one another.
     */
    public static final String GET_LSS_DEVICE_LIST2 = "getLSSList2";
    public static final String GET_VOL_DEVICE_LIST = "getVolumeList";
    public static final String GET_SESSION_STORAGE_DEVICE_LIST = "getSessionSSList";
    public static final String GET_SESSION_LSS_DEVICE_LIST = "getSessionLSSList";
    public static final String GET_SESSION_VOL_DEVICE_LIST = "getSessionVolumeList";
    public static final String GET_SESSION_TYPES = "getSessionTypes";
    public static final String CREATE_LOG_PACKAGE = "createLog";
    public static final String GET_VOLUME_DETAIL = "getVolumeDetail";
    public static final String GET_PATH_OVERVIEW = "getPathOverview";
    public static final String GET_PATH_DETAILS = "getPathDetails";
    public static final String GET_CANDIDATE_PATHS = "getCandidatePaths";
    public static final String GET_SESSION_OPTIONS = "getSessionOptions";
    public static final String GET_CSM_SERVER_HOSTNAMES = "getCSMServerHostnames";
    public static final String LOG = "log";
    public static final String CONSOLE = "Console";
    public static final String DATA_EXPOSURE = "dataExposure";
    public static final String MANAGEMENT_SERVERS = "managementServers";
    public static final String PAIR_INFO = "pairInfo";
    /**
     * GET_HEARTBEAT and SET_HEARTBEAT are a read and write pair; HEARTBEAT_ENABLED_PARM below is
     * the only parameter listed in the heartbeat group.
     */
    public static final String GET_HEARTBEAT = "getHeartbeat";
    public static final String SET_HEARTBEAT = "setHeartbeat";

//  ---------------------------------------------------------------------------
//  Heartbeat Parameters
//  ---------------------------------------------------------------------------

    public static final String HEARTBEAT_ENABLED_PARM = "enabled";

//  ---------------------------------------------------------------------------
//  XML Page Names
//  ---------------------------------------------------------------------------

    public static final String COMMAND_PAGE = "command";
    public static final String QUERY_TASK_PAGE = "query";

//  ---------------------------------------------------------------------------
//  Parameter Names
//  ---------------------------------------------------------------------------

    public static final String QUERY_ID = "id";
    /**
     * The key for the page name is the string "cmd", not "page", so any code reading the page name
     * from a request must look up "cmd".
     */
    public static final String PAGE_NAME = "cmd";
    /**
     * DEVICE_NAME and STORAGE_DEVICE_NAME further down both equal "device", so either constant
     * names the same parameter key.
     */
    public static final String DEVICE_NAME = "device";
    public static final String SESSION_NAME = "session";
    public static final String ROLE_NAME = "role";
    public static final String LSS_NAME = "lss";
    public static final String VOLUME_NAME = "volume";
    public static final String SORT_KEY = "sort";
    public static final String PAIR_START = "start";
    public static final String PAIR_STOP = "stop";
    public static final String SESSION_DESCRIPTION = "description";
    public static final String SESSION_TYPE = "sessionType";
    public static final String DEVICE_TYPE = "deviceType";
    /**
     * DEVICE_TYPE_ESS and DEVICE_TYPE_SVC are values for the DEVICE_TYPE key rather than keys
     * themselves, even though they sit in the names group.
     */
    public static final String DEVICE_TYPE_ESS = "ESS";
    public static final String DEVICE_TYPE_SVC = "SVC";
    
//  ---------------------------------------------------------------------------
//  Parameter Values
//  ---------------------------------------------------------------------------

    public static final String COMMAND = "type";
    /**
     * COMMAND, just above, is the key "type"; the entries from here on are the values grouped
     * under it, not further keys.
     */
    public static final String REMOVE_SESSION = "removeSession";
    public static final String CREATE_SESSION = "createSession";
    /**
     * Adding and modifying a device come in separate ESS and SVC forms, while removing,
     * reconnecting and refreshing a device each have one value with no ESS or SVC split.
     */
    public static final String ADD_ESS_STORAGE_DEVICE = "addESSStorageDevice";
    public static final String ADD_SVC_STORAGE_DEVICE = "addSVCStorageDevice";
    public static final String MODIFY_ESS_STORAGE_DEVICE = "modifyESSStorageDevice";
    public static final String MODIFY_SVC_STORAGE_DEVICE = "modifySVCStorageDevice";
    public static final String REMOVE_STORAGE_DEVICE = "removeStorageDevice";
    public static final String RECONNECT_STORAGE_DEVICE = "reconnectStorageDevice";
    public static final String MATCH_COPY_SETS = "matchCopySets";
    public static final String ADD_COPY_SETS = "addCopySets";
    public static final String REMOVE_COPY_SETS = "removeCopySets";
    public static final String SESSION_ACTION = "sessionAction";
    public static final String GET_SESSION_CS_LIST = "getSessionCopySetsList";
    public static final String MODIFY_SESSION_OPTIONS = "modifySessionOptions";
    public static final String RUN_PATHS_COMMAND = "paths";
    public static final String HA_RECONNECT = "haReconnect";
    public static final String HA_SET_STAND_BY = "haSetStandBy";
    public static final String HA_TAKEOVER = "haTakeOver";
    public static final String HA_DEFINE_STAND_BY = "haDefineStandBy";
    public static final String HA_REMOVE_SERVER = "haRemoveServer";
    public static final String REMOVE_PATH = "removePath";
    /**
     * The constant is REFRESH_CONFIG but the string is "refreshStorageDevice"; match on the string
     * when tracing a request.
     */
    public static final String REFRESH_CONFIG = "refreshStorageDevice";

//  ---------------------------------------------------------------------------
//  Device XML Parameters
//  ---------------------------------------------------------------------------

    public static final String STORAGE_DEVICE_NAME = "device";
    public static final String SUBSYSTEM_TYPE = "subsystemType";
    /**
     * The CLUSTER_0_ and CLUSTER_1_ keys form matching sets of IP, port, user name and password,
     * one set per cluster, and differ only in the digit.
     */
    public static final String CLUSTER_0_IP = "cluster0IP";
    public static final String CLUSTER_1_IP = "cluster1IP";
    public static final String CLUSTER_0_PORT = "cluster0Port";
    public static final String CLUSTER_1_PORT = "cluster1Port";
    public static final String CLUSTER_0_USERNAME = "cluster0UserName";
    public static final String CLUSTER_1_USERNAME = "cluster1UserName";
    public static final String CLUSTER_0_PASSWORD = "cluster0Password";
    public static final String CLUSTER_1_PASSWORD = "cluster1Password";
    
    /**
     * These four keys are a separate set from the per-cluster ones, with no cluster number in
     * their strings, such as "userName" and "port".
     */
    public static final String ICAT_SERVER = "ICATServer";
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String PORT = "port";

//  ---------------------------------------------------------------------------
//  Pair XML Parameters
//  ---------------------------------------------------------------------------

    public static final String ACTION = "action";
    public static final String FILTER = "filter";
    public static final String FORCE = "force";
    public static final String SOURCE_LSS = "srcLSS";
    public static final String TARGET_LSS = "tgtLSS";
    public static final String SOURCE_PORTS = "srcPorts";
    public static final String TARGET_PORTS = "tgtPorts";
    public static final String CONS_GROUP = "consGroup";
    /**
     * The three FC_ values are plain words with no fc prefix in the string, so only the constant
     * names carry that grouping.
     */
    public static final String FC_INCREMENTAL = "incremental";
    public static final String FC_PERSISTENT = "persistent";
    public static final String FC_NBGC = "nbgc";

//  ---------------------------------------------------------------------------
//  Reconnect XML Parameters
//  ---------------------------------------------------------------------------

    public static final String SERVER_ADDRESS = "serverAd";
    
//  ---------------------------------------------------------------------------
//  Other
//  ---------------------------------------------------------------------------

    public static final String COMMAND_TEXT = "cmdText";
    public static final String H1 = "H1";
    public static final String H2 = "H2";
    public static final String T1 = "T1";
    public static final String T2 = "T2";
    public static final String J1 = "J1";
    public static final String J2 = "J2";
    
}
