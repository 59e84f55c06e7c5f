/*
 * Constants for the heat map transfer daemon: file and folder names under the work directory, keys
 * under which SLDTDaemonService keeps its settings in the factory's shared properties, XML tag and
 * attribute names for the profile, relationship and result documents, storage error codes and exit
 * codes. SLDTDaemonManagerFactory joins FNAME_SLDT onto the user home to form its default work
 * directory, and joins FOLDER_CONFIG with FNAME_CONFIG_PROPERTIES to find its properties.
 * DS8K_PRODUCT is the only product name that the factory compares against. Several constants share
 * one string value, so changing a value may require matching changes to its twins.
 */
package com.ibm.storage.ess.et.sldt;

public class SLDTDaemonConst {
	public static final String PSTCOPIER_HOME = "PSTCOPIER_HOME";

	public static final int LAST_TIME_LIMIT = 2;

	/**
	 * Pattern in java.text.SimpleDateFormat syntax with a 24-hour HH field, so a time renders as
	 * year-month-day followed by hours:minutes:seconds.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static final String THREAD_NAME_MANUAL_XFER = "Thread-ManualXfer";
	public static final String THREAD_NAME_AUTO_XFER = "Thread-AutoXfer";

	/**
	 * Storage error codes are distinct ints from 1 through 11, so a new code needs a value outside
	 * that range to remain distinguishable.
	 */
	public static final int STORAGE_AUTHENTICATION_FAILURE = 1;
	public static final int STORAGE_UNAVAILABLE_SERVER_FAILURE = 2;
	public static final int STORAGE_INVALID_SERVER = 3;
	public static final int STORAGE_ET_UNSUPPORT = 4;
	public static final int STORAGE_PST_UNSUPPORT = 5;
	public static final int STORAGE_INVALID_PEER = 6;
	public static final int STORAGE_INVALID_SFI = 7;
	public static final int STORAGE_OTHER_ERROR = 8;
	public static final int STORAGE_NO_PPRC_FOUND = 9;
	public static final int STORAGE_QUERY_PPRC_FAIL = 10;
	public static final int STORAGE_QUERY_ESS_FAIL = 11;

	/**
	 * SLDTDaemonManagerFactory.DEFAULT_WORK_DIR appends this name to the user home, so renaming it
	 * moves the default work directory away from configuration saved under the old name.
	 */
	public final static String FNAME_SLDT = "hmtu";
	public final static String FNAME_PROFILE = "HeatMapTransfer_profile.xml";
	public final static String FNAME_RELATIONSHIP_CONFIG = "HeatMapTransfer_relationship.xml";
	/**
	 * SLDTDaemonManagerFactory.init reads this from workDir/config, and storeProperties writes it
	 * back there.
	 */
	public final static String FNAME_CONFIG_PROPERTIES = "HeatMapTransfer_config.properties";
	public final static String FNAME_XFER_RESULT = "HeatMapTransfer_transfer_result.xml";
	public final static String FOLDER_CONFIG = "config";
	public final static String FOLDER_PASSWORD = "password";
	public final static String TMP_FOLDER = "data";
	public final static String PACKAGE_NAME = "com.ibm.storage.ess.et.sldt";

	public final static String PSTCOPIER_SRC_VOLUME_XML_FILE = "pst_pprc_src_vol_list.xml";
	public final static String PSTCOPIER_SRC_RESULT_FILE = "RESULT_SRC_GENERATE_DATA";
	public final static String PSTCOPIER_TARGET_RESULT_FILE = "RESULT_TARGET_APPLY_DATA";
	public final static String PSTCOPIER_VOLUME_MAPPING_XML_FILE = "pst_pprc_src_target_mapping.xml";
	public final static String PSTCOPIER_SRC_JAR_FILE = "pst.jar";

	/**
	 * The SET_ names are keys in the factory's Properties, where SLDTDaemonService stores every
	 * value as text: booleans through Boolean.toString, numbers through Integer or Long toString,
	 * and times as epoch milliseconds. Renaming a key leaves values already persisted under the
	 * old name unread.
	 */
	public static final String SET_LOAD_PROFILE = "loadProfile";
	public static final String SET_WORK_DIR = "workDir";
	public static final String SET_AUTO_DETECT = "autoDetect";
	public static final String SET_DATA_TRANSFER_WIN = "dataXferWin";
	public static final String SET_START_NOW = "runNow";
	public static final String SET_SOCKET_PORT = "port";
	public static final String SET_START_TIME = "startTime";
	public static final String SET_MAX_NUM = "maxNum";
	public static final String SET_IGNORE_PST_SUPPORT = "ignorePstSupport";
	/**
	 * daemonStartTime and nextXferTime hold epoch milliseconds; SLDTDaemonService.stop removes
	 * nextXferTime and lastXferStartTime.
	 */
	public static final String SET_SERVER_START_TIME = "daemonStartTime";
	public static final String SET_SERVER_STATUS = "serverStatus";
	public static final String SET_NEXT_XFER_TIME = "nextXferTime";
	public static final String SET_LAST_XFER_START_TIME = "lastXferStartTime";

	/**
	 * The XPath is TAG_PROFILE_ROOT followed by TAG_PRODUCT, so the three strings must change
	 * together.
	 */
	public static final String XPATH_PRODUCT_NODE = "/heatMapTransferManagedDevices/productFamily";

	public static final String TAG_PROFILE_ROOT = "heatMapTransferManagedDevices";

	public static final String TAG_PRODUCT = "productFamily";
	public static final String TAG_PRODUCT_ATTR_NAME = "name";
	public static final String TAG_PRODUCT_ATTR_STARTTIME = "startTime";
	/**
	 * These values are identical to DEVICE, SFI, PRIMARY_HMC_ADDR and SECONDARY_HMC_ADDR further
	 * down.
	 */
	public static final String TAG_DEVICE = "device";
	public static final String TAG_DEVICE_ATTR_USER = "userName";
	public static final String TAG_DEVICE_ATTR_SFI = "sfi";
	public static final String TAG_DEVICE_ATTR_HMC2 = "secondaryHMCip";
	public static final String TAG_DEVICE_ATTR_HMC1 = "primaryHMCip";
	public static final String TAG_DEVICE_ATTR_PWDFILE = "passwdFile";

	public static final String ARG_DEVICE_ID = "deviceIds";
	public static final String XPATH_ARG_CONNECTION = "/deviceconnections/connection";
	public static final String RESP_CONNECT_DEVICE = "device";
	public static final String RESP_CONNECT_STATUS = "status";

	public static final int NETWORK_CONNECTION_RETRY = 3;
	public static final long SOCKET_CONNECTION_TIMEOUT = 10;
	public static final long CMD_CONNECTION_TIMEOUT = 1800;

	public static final String PST_COPIER_VERSION = "1.0";
	public static final String CLIENT_PSTCOPIER = "PSTCOPIER";

	/**
	 * EXITCODE_SUCCESS follows the usual process convention of 0 for success, and 100 covers any
	 * other failure.
	 */
	public static final int EXITCODE_OHTER_ERROR = 100;
	public static final int EXITCODE_SUCCESS = 0;

	public final static String DS8K_PRODUCT = "DS8K";

	public final static String PRODUCT = "product";

	public final static String NAME = "name";
	public final static String DEVICES = "devices";
	public final static String DEVICE = "device";
	public final static String SFI = "sfi";
	public final static String STARTTIME = "startTime";
	public final static String PRIMARY_HMC_ADDR = "primaryHMCip";
	/**
	 * USER and PASSWORD are capitalised, unlike the other names, and XML name matching is
	 * case-sensitive.
	 */
	public final static String USER = "User";
	public final static String PASSWORD = "Password";
	public final static String SECONDARY_HMC_ADDR = "secondaryHMCip";

	public final static String TRANSFER_WINDOW = "transferWindow";

	public final static String MACHINE = "machine";
	public final static String SOURCE_DEVICE_ID = "sourceDeviceID";
	public final static String TARGET_DEVICE_ID = "targetDeviceID";
	public final static String TARGET_DEVICE_ID1 = "targetDeviceID1";
	public final static String TYPE = "type";
	public final static String STATE = "state";
	public final static String VOLUME_CNT = "volumeCnt";
	public final static String VOLUME = "volume";
	public final static String VOLUME_MAPPING = "volumeMapping";
	public final static String ID = "id";
	public static final String SOURCE_VOL_ID = "srcVolumeID";
	public final static String TARGET_VOL_ID = "targetVolumeID";
	public final static String TARGET_VOL_ID1 = "targetVolumeID1";

	/**
	 * Both prefixes end in ": " so that a value can be appended directly.
	 */
	public static final String DATA_XFER_WINDOW = "data transfer window: ";
	public static final String SUSPEND_DATA_XFER = "suspend data transfer: ";

	public final static String RELATIONSHIPS = "relationships";
	public final static String RELATIONSHIP = "relationship";
	public final static String SESSION_ID = "sessionID";
	
	public final static String HMTU_ENCODING = "hmtuEncoding";
}
