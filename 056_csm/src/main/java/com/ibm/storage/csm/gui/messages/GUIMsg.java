/*
 * Holds the message keys that the GUI layer hands to MessageProvider. Each key is built as ID plus
 * a four-digit number and a severity letter, so every key here starts with "IWNG".
 * MessageProvider.getProviderName maps that prefix to the bundle named by GUI_MSG_FILE, and
 * getMessageTypeName reads the final letter, so both parts of a key decide how the message is
 * rendered. Keys are grouped into number ranges by servlet area. The class is abstract and holds
 * only constants; CommMsg extends it with keys in a range this class does not use.
 */
package com.ibm.storage.csm.gui.messages;

public abstract class GUIMsg {
	
	/**
	 * Equals the bundle base name that getProviderName returns for keys starting with ID, so
	 * lookups for these keys resolve to this name.
	 */
	public static final String GUI_MSG_FILE = "CGMessages";
	
	public static final String PRODUCT_ID = "IWN";
	public static final String COMPONENT_ID = "G";
	/**
	 * Evaluates to "IWNG". Changing either part changes every key below, and also the bundle
	 * chosen for each key, because getProviderName matches on this prefix.
	 */
	public static final String ID = PRODUCT_ID + COMPONENT_ID;
	
	public static final String ERROR = "E";
	public static final String INFO = "I";
	public static final String WARNING = "W";
	
	//user messages
	public static final String USER_SUCCESSFULLY_AUTHENTICATED = ID + "1000I";
    public static final String USER_CREDENTIALS_INVALID = ID + "1001E";
    public static final String USER_LOGGED_OUT = ID + "1002I";
    
    //session query servlet messages
    public static final String SESSION_QUERY_SUCCESS = ID + "3000I";
    public static final String SESSION_NOT_FOUND = ID + "3001E";
    public static final String TASK_NOT_FOUND = ID + "3002E";
    public static final String DEVICE_NOT_FOUND = ID + "3003E";

    //copyset match servlet messages
    public static final String COPYSET_MATCH_SUCCESSFUL = ID + "3500I";
    public static final String COPYSET_MATCH_TYPES_INCOMPATIBLE = ID + "3501E";
    public static final String PROTECTING_ZERO_VOLUMES = ID + "3502W";
    
    //path servlet messages
    public static final String PATH_QUERY_SUCCESS = ID + "4000I";
    public static final String PATH_ERROR = ID + "4001E";
    public static final String PATH_TARGET_NO_WWNN = ID + "4002E";
    public static final String PATH_COMMAND_SUCCEEDED = ID + "4003I";
    public static final String PATH_COMMAND_FAILED = ID + "4004E";
    
    //command execution servlet messages
    public static final String NULL_MAP = ID + "5000E";
    public static final String NULL_REQEST = ID + "5001E";
    public static final String NULL_DEVICE_NAME = ID + "5002E";
    public static final String NULL_SESSION_NAME = ID + "5003E";
    public static final String NULL_ROLE_PAIR_NAME = ID + "5004E";
    public static final String NULL_TASK_ID = ID + "5005E";
    public static final String UNRECOGNIZED_REQUEST = ID + "5006E";
    
    //wizard execution servlet messages
    public static final String NULL_WIZARD_REQUEST = ID + "5007E";
    public static final String UNRECOGNIZED_WIZARD_REQEUST = ID + "5008E";
    public static final String NULL_WIZARD_PAGE_NAME = ID + "5009E";
    public static final String UNRECOGNIZED_WIZARD_PAGE_NAME = ID + "5010E";

    //command execution servlet errors
    public static final String NULL_COMMAND = ID + "5011E";
    public static final String NULL_COMMAND_SESSION_NAME = ID + "5012E";
    public static final String NULL_COMMAND_DEVICE_NAME = ID + "5013E";
    public static final String INADEQUATE_ADD_ESS_INFO = ID + "5014E";
    public static final String INADEQUATE_ADD_SVC_INFO = ID + "5015E";
    public static final String INADEQUATE_MODIFY_ESS_INFO = ID + "5016E";
    public static final String INADEQUATE_MODIFY_SVC_INFO = ID + "5017E";
    public static final String UNRECOGNIZED_COMMAND = ID + "5018E";
    public static final String NULL_COMMAND_SESSION_TYPE = ID + "5019E";
    public static final String NULL_COPY_SETS = ID + "5020E";
    public static final String NULL_VOLUME_NAME = ID + "5021E";
    public static final String NULL_FORCE_ARG = ID + "5022E";
    public static final String NULL_FILTER = ID + "5023E";
    public static final String INVALID_DEVICE_TYPE = ID + "5024E";
    public static final String NULL_SOURCE_LSS = ID + "5025E";
    public static final String NULL_TARGET_LSS = ID + "5026E";
    public static final String NULL_PAGE_FACTORY_RESPONSE = ID + "5027E";
    public static final String NULL_LSS_PARAMETER = ID + "5028E";
    public static final String INADEQUATE_COMMAND_ARGS = ID + "5029E";
    
   
    //user servlet messages
    public static final String USER_QUERY_ERROR = ID + "6000E";
    public static final String USER_QUERY_SUCCESS = ID + "6001I";
    public static final String NO_USERS_OR_GROUPS_FOUND = ID + "6002E";
    public static final String USER_CONTROL_LIST_ERROR = ID + "6003E";
    public static final String SET_ACCESS_ERROR = ID + "6004E";
    public static final String SET_ACCESS_WARNING = ID + "6005W";
    public static final String SET_ACCESS_SUCCESS = ID + "6006I";
    public static final String NULL_USER_NAME = ID + "6007E";
    public static final String NULL_GROUP = ID + "6008E";
    public static final String NULL_SESSION_TABLE_KEY = ID + "6009E";
    public static final String NULL_USER_TABLE_KEY = ID + "6010E";
    public static final String NULL_ACCESS_LEVEL = ID + "6011E";
    
    //communication/response messages
    public static final String NETWORK_ERROR = ID + "9995E";
    public static final String SERVER_ERROR = ID + "9996E";
    public static final String SERVER_INVALID_DATA = ID + "9997E";
  
    //defaults
    public static final String INTERNAL_ERROR = ID + "9998E";
    public static final String UNKNOWN_ERROR = ID + "9999E";
}
