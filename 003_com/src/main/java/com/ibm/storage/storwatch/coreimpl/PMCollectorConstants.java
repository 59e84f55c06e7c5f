/*
 * Shared constants for the performance collector: integer codes for database space checks, task
 * states and collection outcomes, string labels for task states, property keys, and CIM class and
 * method names. Nothing here holds state or runs code. Each value is a compile-time constant, so
 * it is copied into the classes that use it, and changing one means rebuilding those classes too.
 */
package com.ibm.storage.storwatch.coreimpl;

/**
 * Constants for PM Collector
 * 
 */
public interface PMCollectorConstants {

	/**
	 * Space-check codes run 0 to 5 with no gaps and reuse the same ints as RETURN_NORMAL through
	 * RETURN_CANCEL_STATOFF, so a bare int does not say which group it came from.
	 */
	public static final int DB2INFO_SPACE_OK = 0;
	public static final int DB2INFO_SPACE_BELOW_W = 1;
	public static final int DB2INFO_SPACE_BELOW_C = 2;
	public static final int DB2INFO_SPACE_NOTSET = 3;
	public static final int DB2INFO_SPACE_ERROR = 4;
	public static final int DB2INFO_SPACE_SET_ERROR = 5;

	public static final String DB2INFO_W = "WARNING";
	public static final String DB2INFO_C = "CRITICAL";
	public static final String DB2INFO_TABLE = "db2infothreshold";

	//Performance Collector task status
	public static final String RUNNING_STR = "RUNNING";
	/**
	 * These strings share names with the int states below, e.g. TIMEOUT_STR with TIMEOUT = 2;
	 * DUPLICATED_STR has no int partner, and CREATED (7) has no string here.
	 */
	public static final String TIMEOUT_STR = "TIMEOUT";
	public static final String ABORTED_STR = "ABORTED";
	public static final String CANCELED_STR = "CANCELED";
	public static final String COMPLETED_STR = "COMPLETED";
	public static final String DUPLICATED_STR = "DUPLICATED";
	public static final String CANCELING_STR = "CANCELING";
	public static final String COMPLETED_ERR_STR = "COMPLETED_ERR";

	public static final String NA = "NA";
	/**
	 * Defaults are strings, so callers parse them before arithmetic:
	 * Integer.parseInt(DEFAULT_SAMPLEINTERVAL) gives 15.
	 */
	public static final String DEFAULT_PORT = "80";
	public static final String DEFAULT_DURATION = "60";
	public static final String DEFAULT_SAMPLEINTERVAL = "15";

	// volume types
	public static final String LODE_STONE = "SVC";
	public static final String ESS = "ESS";
	public static final String NEW_PORT = "SFS";

	/**
	 * If a caller splits a key on this with String.split, it must escape it first, because a bare
	 * "+" is a regex quantifier and makes split throw.
	 */
	public static final String KEY_DELIMITER = "+";
	public static final String DEVICE_IP = "DEVICE_IP";
	public static final String DEVICE_PORT = "DEVICE_PORT";
	public static final String DEVICE_USER = "DEVICE_USER";
	public static final String DEVICE_PWD = "DEVICE_PWD";

	/**
	 * Codes 1, 3, 5, 7 and 8 equal RUNNING_INT, ABORTED_INT, COMPLETED_INT, CREATED_INT and
	 * COMPLETED_ERR_INT in the purge constants.
	 */
	public static final int RUNNING = 1;
	public static final int TIMEOUT = 2;
	public static final int ABORTED = 3;
	public static final int CANCELED = 4;
	public static final int COMPLETED = 5;
	public static final int CANCELING = 6;
	public static final int CREATED = 7;
	public static final int COMPLETED_ERR = 8;

	/**
	 * YES and NO are upper case, ON and OFF lower case; String.equals is case sensitive, so
	 * "ON".equals(ON) is false.
	 */
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final String SSH = "SSH";
	public static final String ON = "on";
	public static final String OFF = "off";

	public static final String CIM = "CIM";
	/**
	 * The one-letter _W_ and _C_ differ from the full words DB2INFO_W and DB2INFO_C, so a value
	 * stored in one form never equals the other.
	 */
	public static final String _Y_ = "Y";
	public static final String _N_ = "N";
	public static final String _C_ = "C";
	public static final String _W_ = "W";
	public static final String CIMOM_PROPERTIES = "cimom.properties";
	public static final String _PORT = "Port";
	public static final String TRUST_STORE = "TrustStore";
	public static final String TRUST_PASSWORD = "TrustPassword";
	public static final String _INTERVAL = "Interval";

	public static final String START_STATISTICS_COLLECTION = "StartStatisticsCollection";
	public static final String STOP_STATISTICS_COLLECTION = "StopStatisticsCollection";
	public static final String IBMTS2145_CLUSTERING_SERVICE = "IBMTS2145_ClusteringService";
	/**
	 * The extension is upper case, so a name ending in ".log" fails
	 * String.endsWith(LOG_EXTENSION).
	 */
	public static final String LOG_EXTENSION = ".LOG";
	public static final String STORWATCH_SAVEOBJECT = "StorWatch.saveObjects";
	public static final String PCTASK = "PCTask";
	public static final String APPS = "Apps";
	public static final String PMGR = "Pmgr";
	public static final String OUTPUT = "output";
	public static final String REPORT = "report";
	public static final String CGI_PATH = "/cgi/ibminfotransfer";
	public static final String ENABLE_STR = "enable";
	public static final String DISABLE_STR = "disable";
	public static final String COLON = ":";
	public static final String SERIAL_NUMBER_STR = "SerialNumber";
	public static final String PATH_NAME_API = "PathNameAPI";
	
	//ICAT constants
	public static final String pmProperties = "storwatch.properties";
	public static final String ICAT_PROTOCOL = "ess.icat.protocol";
	public static final String ICAT_IP = "ess.icat.ip";
	public static final String ICAT_USERID = "ess.icat.user";
	public static final String ICAT_PW = "ess.icat.pw";
	public static final String ICAT_NAMESPACE = "ess.icat.namespace";
	public static final String ICAT_PORT = "ess.icat.port";
	public static final String ICAT_ESS_VERSION= "ess.icat.version";	//current version number
	public static final String ICAT_SAVE_RAW_DATA = "ess.icat.rawdata";	// y/n
	public static final String ICAT_STOP_PERF = "ess.icat.stopPerf";	// y/n
	
	public static final String ICATVERSIONREQUIRED = "1.2.0.24";
	public static final String SVC_ICAT_VER = "1.2.0.3";
	
	public static final String ESS_IBMTSESS_Provider = "IBMTSESS_Provider";
	/**
	 * In Java source each doubled backslash is one character, so the runtime value starts with a
	 * single backslash.
	 */
	public static final String ESS_icatNamespace = "\\root\\ibm";
	public static final String ESS_StorageSystem = "IBMTSESS_StorageSystem";
	public static final String ESS_PhysialPackage = "IBMTSESS_PhysicalPackage";
	public static final String ESS_Volume = "IBMTSESS_Volume";
	public static final String ESS_VolumeSpace = "IBMTSESS_VolumeSpace";
	public static final String ESS_PerfStatService = "IBMTSESS_PerformanceStatisticsService";
	public static final String UNDEFINED ="undefined";
	
	public static final int RETURN_NORMAL = 0;
	public static final int RETURN_NODATA = 1;
	public static final int RETURN_CANCEL = 2;
	public static final int RETURN_FAILED_START = 3;
	public static final int RETURN_FAILED_RETRIVE = 4;
	public static final int RETURN_CANCEL_STATOFF = 5;
	public static final int RETURN_FAILED_CONNECT = 6;
	public static final int RETURN_DUPDATA = 7;
	
	// ICAT Data Manager constants
   public static final String DM_SuperUserId_KEY  = "MDM.SuperUserID";
   /**
    * Both placeholders hold the same five-asterisk string, so an equality test cannot tell a user
    * ID placeholder from a password placeholder.
    */
   public static final String DM_SuperUserPwd_KEY = "MDM.SuperUserPassword";
   public static final String NO_USERID = "*****";
   public static final String NO_PASSWORD = "*****";
   public static final String core_DM_SVCconfiguration = "core.DM.SVCconfiguration";
   public static final String DM_SoapAccessPoint_KEY  = "MDM.DM.SOAPAccessPoint";
   public static final String DM_SoapURI =  "http://localhost:9080/DMCoserverSoap/servlet/rpcrouter";
}
