package COM.ibm.storage.adsm.framework.nls;

// Message constants, each one a DFcgMessage keyed by its own name.
public interface DFcgNLSMsgs {


	/**
	 * Interface fields are implicitly public, static and final, so each entry is one shared
	 * DFcgMessage, and any class implementing this interface can use it by its simple name. The
	 * objects are created when the interface is initialized. Because they are objects and not
	 * compile-time constants, callers do not inline them, and first reading any field here
	 * triggers that initialization. In every entry the string passed is identical to the field
	 * name; keep it that way when adding or renaming one.
	 */
	final static DFcgMessage DSI_CONN_SA_INFORMATION = new DFcgMessage( "DSI_CONN_SA_INFORMATION" );

	final static DFcgMessage TRACEFILE_Cannot_Open = new DFcgMessage( "TRACEFILE_Cannot_Open" );

	final static DFcgMessage DSI_Preview_NoFileSys = new DFcgMessage( "DSI_Preview_NoFileSys" );

	final static DFcgMessage LOGFILE_Cannot_Open = new DFcgMessage( "LOGFILE_Cannot_Open" );

	/**
	 * The two restore-complete entries differ only in their last words and are separate objects,
	 * so either one can be handed out independently.
	 */
	final static DFcgMessage dsmEvent_Restore_Complete_No_Failures = new DFcgMessage( "dsmEvent_Restore_Complete_No_Failures" );

	final static DFcgMessage dsmEvent_Restore_Complete_With_Failures = new DFcgMessage( "dsmEvent_Restore_Complete_With_Failures" );

	final static DFcgMessage COM_Invalid_Cloptset_Option = new DFcgMessage( "COM_Invalid_Cloptset_Option" );

	/**
	 * The four connect entries that follow are distinct objects with distinct keys. A reference
	 * comparison against one of them never matches another, even though the names differ only in
	 * their exception suffix.
	 */
	final static DFcgMessage DSJ_CONNECT_SOCKETEXCEPTION = new DFcgMessage( "DSJ_CONNECT_SOCKETEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_UNKNOWNHOSTEXCEPTION = new DFcgMessage( "DSJ_CONNECT_UNKNOWNHOSTEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_IOEXCEPTION = new DFcgMessage( "DSJ_CONNECT_IOEXCEPTION" );

	final static DFcgMessage DSJ_CONNECT_EXCEPTION = new DFcgMessage( "DSJ_CONNECT_EXCEPTION" );

	final static DFcgMessage DSJ_AGENT_AUTH_FAILED = new DFcgMessage( "DSJ_AGENT_AUTH_FAILED" );

	final static DFcgMessage DSJ_CHECKSESS_PROTOCOL_ERROR = new DFcgMessage( "DSJ_CHECKSESS_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_ABORT_BAD_VERIFIER = new DFcgMessage( "DSJ_ABORT_BAD_VERIFIER" );

	final static DFcgMessage DSJ_CONNECT_FAILURE = new DFcgMessage( "DSJ_CONNECT_FAILURE" );

	final static DFcgMessage DSJ_NONE_SELECTED = new DFcgMessage( "DSJ_NONE_SELECTED" );

	final static DFcgMessage DSJ_TCPIP_BROWSER_FAILURE = new DFcgMessage( "DSJ_TCPIP_BROWSER_FAILURE" );

	final static DFcgMessage DSJ_TCPIP_CLIENT_FAILURE = new DFcgMessage( "DSJ_TCPIP_CLIENT_FAILURE" );

	final static DFcgMessage DSJ_UNKNOWN_BROWSER_ERROR = new DFcgMessage( "DSJ_UNKNOWN_BROWSER_ERROR" );

	final static DFcgMessage DSJ_UNKNOWN_CLIENT_ERROR = new DFcgMessage( "DSJ_UNKNOWN_CLIENT_ERROR" );

	final static DFcgMessage DSJ_COMM_BROWSER_PROTOCOL_ERROR = new DFcgMessage( "DSJ_COMM_BROWSER_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_COMM_CLIENT_PROTOCOL_ERROR = new DFcgMessage( "DSJ_COMM_CLIENT_PROTOCOL_ERROR" );

	final static DFcgMessage DSJ_INCORRECT_NODENAME = new DFcgMessage( "DSJ_INCORRECT_NODENAME" );

	final static DFcgMessage DSJ_Reboot_Machine = new DFcgMessage( "DSJ_Reboot_Machine" );

	final static DFcgMessage DSJ_INVALID_DESTINATION_DIRECTORY = new DFcgMessage( "DSJ_INVALID_DESTINATION_DIRECTORY" );

	final static DFcgMessage DSJ_ERROR_STARTING_AGENT = new DFcgMessage( "DSJ_ERROR_STARTING_AGENT" );

	final static DFcgMessage DSJ_Expand_Entire_Warning = new DFcgMessage( "DSJ_Expand_Entire_Warning" );

	final static DFcgMessage DSJ_ID_OR_PW_UNKNOWN = new DFcgMessage( "DSJ_ID_OR_PW_UNKNOWN" );

	final static DFcgMessage DSJ_APPLET_AGENT_OUT_OF_SYNC = new DFcgMessage( "DSJ_APPLET_AGENT_OUT_OF_SYNC" );

	final static DFcgMessage DSJ_OPERATION_REQUIRES_CLIENT_OWNER = new DFcgMessage( "DSJ_OPERATION_REQUIRES_CLIENT_OWNER" );

	final static DFcgMessage DSJ_IMAGE_OPERATION_NOT_SUPPORTED = new DFcgMessage( "DSJ_IMAGE_OPERATION_NOT_SUPPORTED" );

	final static DFcgMessage CLI_Reboot_Required_Before_Continuing = new DFcgMessage( "CLI_Reboot_Required_Before_Continuing" );

	final static DFcgMessage DSI_Lvsa_Not_Installed = new DFcgMessage( "DSI_Lvsa_Not_Installed" );

	final static DFcgMessage DSI_PREFER_PREFERENCES_EDITOR = new DFcgMessage( "DSI_PREFER_PREFERENCES_EDITOR" );

	final static DFcgMessage DSI_PREFERG_GENERAL_PREFERENCES = new DFcgMessage( "DSI_PREFERG_GENERAL_PREFERENCES" );

	final static DFcgMessage DSI_PREFERB_BACKUP_PREFERENCES = new DFcgMessage( "DSI_PREFERB_BACKUP_PREFERENCES" );

	final static DFcgMessage DSI_PREFERR_RESTORE_PREFERENCES = new DFcgMessage( "DSI_PREFERR_RESTORE_PREFERENCES" );

	final static DFcgMessage DSI_PREFERW_CLIENT_PREFERENCES = new DFcgMessage( "DSI_PREFERW_CLIENT_PREFERENCES" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_PREFERENCES = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_PREFERENCES" );

	final static DFcgMessage DSI_PREFERIS_SNAPSHOT_PREFERENCES = new DFcgMessage( "DSI_PREFERIS_SNAPSHOT_PREFERENCES" );

	final static DFcgMessage DSI_PREFERI_INCLUDE_EXCLUDE_PREFERENCES = new DFcgMessage( "DSI_PREFERI_INCLUDE_EXCLUDE_PREFERENCES" );

	final static DFcgMessage DSI_PREFERC_GEN_COMMUNICATION_PREF = new DFcgMessage( "DSI_PREFERC_GEN_COMMUNICATION_PREF" );

	final static DFcgMessage DSI_PREFERS_SCHEDULE_PREF = new DFcgMessage( "DSI_PREFERS_SCHEDULE_PREF" );

	final static DFcgMessage DSI_PREFERM_COMMANDLINE_PREF = new DFcgMessage( "DSI_PREFERM_COMMANDLINE_PREF" );

	/**
	 * This entry shares the DSI_PREFERR prefix with the restore entries but has its own key.
	 * Grouping by prefix alone would wrongly sweep it in with them.
	 */
	final static DFcgMessage DSI_PREFERR_MISCELLANEOUS = new DFcgMessage( "DSI_PREFERR_MISCELLANEOUS" );

	/**
	 * This entry and DSI_PREFERG_BYTES_PER_TRANS_FORMAT have similar names but different keys and
	 * different objects, so they are not interchangeable.
	 */
	final static DFcgMessage DSI_PREFERG_BYTE_PER_TRANSFER_FORMAT = new DFcgMessage( "DSI_PREFERG_BYTE_PER_TRANSFER_FORMAT" );

	/**
	 * This entry is likewise separate from DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT, despite both
	 * naming the error log.
	 */
	final static DFcgMessage DSI_PREFERG_ERROR_LOG_RETENTION_FORMAT = new DFcgMessage( "DSI_PREFERG_ERROR_LOG_RETENTION_FORMAT" );

	final static DFcgMessage DSI_PREFERG_GENERAL_SAVING = new DFcgMessage( "DSI_PREFERG_GENERAL_SAVING" );

	final static DFcgMessage DSI_PREFERG_GENERAL_SAVED = new DFcgMessage( "DSI_PREFERG_GENERAL_SAVED" );

	final static DFcgMessage DSI_PREFERG_BYTES_PER_TRANS_FORMAT = new DFcgMessage( "DSI_PREFERG_BYTES_PER_TRANS_FORMAT" );

	final static DFcgMessage DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT = new DFcgMessage( "DSI_PREFERG_ERROR_LOG_KEEP_ENTRIES_FORMAT" );

	final static DFcgMessage DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME = new DFcgMessage( "DSI_PREFERG_CHOOSE_ERROR_LOG_FILE_NAME" );

	final static DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_ADD = new DFcgMessage( "DSI_PREFERB_VIRTUAL_MOUNT_ADD" );

	final static DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_REMOVE = new DFcgMessage( "DSI_PREFERB_VIRTUAL_MOUNT_REMOVE" );

	final static DFcgMessage DSI_PREFERB_BACKUP_SAVING = new DFcgMessage( "DSI_PREFERB_BACKUP_SAVING" );

	final static DFcgMessage DSI_PREFERB_BACKUP_SAVED = new DFcgMessage( "DSI_PREFERB_BACKUP_SAVED" );

	final static DFcgMessage DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT = new DFcgMessage( "DSI_PREFERB_CHOOSE_VIRTUAL_MOUNT" );

	final static DFcgMessage DSI_PREFERI_STATEMENT_LIST = new DFcgMessage( "DSI_PREFERI_STATEMENT_LIST" );

	final static DFcgMessage DSI_PREFERI_INCLEXCL_SAVING = new DFcgMessage( "DSI_PREFERI_INCLEXCL_SAVING" );

	final static DFcgMessage DSI_PREFERI_INCLEXCL_SAVED = new DFcgMessage( "DSI_PREFERI_INCLEXCL_SAVED" );

	final static DFcgMessage DSI_PREFERR_RESTORE_SAVING = new DFcgMessage( "DSI_PREFERR_RESTORE_SAVING" );

	final static DFcgMessage DSI_PREFERR_RESTORE_SAVED = new DFcgMessage( "DSI_PREFERR_RESTORE_SAVED" );

	final static DFcgMessage DSI_PREFERW_PORTS = new DFcgMessage( "DSI_PREFERW_PORTS" );

	final static DFcgMessage DSI_PREFERD_CHOOSE_TRACE_FILE_NAME = new DFcgMessage( "DSI_PREFERD_CHOOSE_TRACE_FILE_NAME" );

	final static DFcgMessage Session_connection_error = new DFcgMessage( "Session_connection_error" );

	/**
	 * The key repeats the field name letter for letter, spelling included. Changing the spelling
	 * on only one side breaks the name-equals-key rule every entry here follows.
	 */
	final static DFcgMessage DSI_PREFERIS_CHACE_SETTINGS = new DFcgMessage( "DSI_PREFERIS_CHACE_SETTINGS" );

	final static DFcgMessage DSI_PREFERC_GEN_COMMSETTINGS = new DFcgMessage( "DSI_PREFERC_GEN_COMMSETTINGS" );

	final static DFcgMessage DSI_PREFERC_TCPIP_ADMIN_PORT = new DFcgMessage( "DSI_PREFERC_TCPIP_ADMIN_PORT" );

	final static DFcgMessage DSI_PREFERS_SESSION_INIT = new DFcgMessage( "DSI_PREFERS_SESSION_INIT" );

	final static DFcgMessage DSI_PREFERS_SESSION_CLIENT = new DFcgMessage( "DSI_PREFERS_SESSION_CLIENT" );

	final static DFcgMessage DSI_PREFERS_SESSION_SERVER = new DFcgMessage( "DSI_PREFERS_SESSION_SERVER" );

	final static DFcgMessage DSI_PREFERS_RETRY_SETTINGS = new DFcgMessage( "DSI_PREFERS_RETRY_SETTINGS" );

	final static DFcgMessage DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD = new DFcgMessage( "DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD" );

	final static DFcgMessage DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD = new DFcgMessage( "DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD" );

	final static DFcgMessage DSI_PREFERA_AUTHORIZATION_PREF = new DFcgMessage( "DSI_PREFERA_AUTHORIZATION_PREF" );

	final static DFcgMessage DSI_PREFERA_SERVICES = new DFcgMessage( "DSI_PREFERA_SERVICES" );

	final static DFcgMessage DSI_PREFERA_SERVICES_ALL = new DFcgMessage( "DSI_PREFERA_SERVICES_ALL" );

	final static DFcgMessage DSI_PREFERC_NLS_FORMAT = new DFcgMessage( "DSI_PREFERC_NLS_FORMAT" );

	final static DFcgMessage DSI_PREFERH_HSM_PREF = new DFcgMessage( "DSI_PREFERH_HSM_PREF" );

	final static DFcgMessage DSI_PREFERH_NUMBER_RECALL_DAEMONS = new DFcgMessage( "DSI_PREFERH_NUMBER_RECALL_DAEMONS" );

	/**
	 * The two generic entries are not tied to any one preferences page, so any page may share
	 * them.
	 */
	final static DFcgMessage DSI_GENERIC_MINIMUM = new DFcgMessage( "DSI_GENERIC_MINIMUM" );

	final static DFcgMessage DSI_GENERIC_MAXIMUM = new DFcgMessage( "DSI_GENERIC_MAXIMUM" );

	final static DFcgMessage DSI_PREFERH_MAX_NUMBER_PROC = new DFcgMessage( "DSI_PREFERH_MAX_NUMBER_PROC" );

	final static DFcgMessage DSI_PREFERH_HSM_PERIOD = new DFcgMessage( "DSI_PREFERH_HSM_PERIOD" );

	final static DFcgMessage DSI_PREFERH_HSM_MAX_MIN = new DFcgMessage( "DSI_PREFERH_HSM_MAX_MIN" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_SAVING = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_SAVING" );

	final static DFcgMessage DSI_PREFERD_DIAGNOSTIC_SAVED = new DFcgMessage( "DSI_PREFERD_DIAGNOSTIC_SAVED" );

	/**
	 * From here on, entries come in LOADING and LOADED pairs, one pair per page name. Each half is
	 * its own key, so the in-progress and finished states stay distinct.
	 */
	final static DFcgMessage DSI_PREFER_GENERAL_LOADING = new DFcgMessage( "DSI_PREFER_GENERAL_LOADING" );

	final static DFcgMessage DSI_PREFER_GENERAL_LOADED = new DFcgMessage( "DSI_PREFER_GENERAL_LOADED" );

	final static DFcgMessage DSI_PREFER_BACKUP_LOADING = new DFcgMessage( "DSI_PREFER_BACKUP_LOADING" );

	final static DFcgMessage DSI_PREFER_BACKUP_LOADED = new DFcgMessage( "DSI_PREFER_BACKUP_LOADED" );

	final static DFcgMessage DSI_PREFER_RESTORE_LOADING = new DFcgMessage( "DSI_PREFER_RESTORE_LOADING" );

	/**
	 * The key carries RESTOREP, unlike its LOADING partner's RESTORE. As everywhere in this
	 * interface, the key is the field name exactly as written.
	 */
	final static DFcgMessage DSI_PREFER_RESTOREP_LOADED = new DFcgMessage( "DSI_PREFER_RESTOREP_LOADED" );

	final static DFcgMessage DSI_PREFER_INCLUDE_EXCLUDE_LOADING = new DFcgMessage( "DSI_PREFER_INCLUDE_EXCLUDE_LOADING" );

	final static DFcgMessage DSI_PREFER_INCLUDE_EXCLUDE_LOADED = new DFcgMessage( "DSI_PREFER_INCLUDE_EXCLUDE_LOADED" );

	final static DFcgMessage DSI_PREFER_IMAGE_SNAPSHOT_LOADING = new DFcgMessage( "DSI_PREFER_IMAGE_SNAPSHOT_LOADING" );

	final static DFcgMessage DSI_PREFER_IMAGE_SNAPSHOT_LOADED = new DFcgMessage( "DSI_PREFER_IMAGE_SNAPSHOT_LOADED" );

	final static DFcgMessage DSI_PREFER_SCHEDULER_LOADING = new DFcgMessage( "DSI_PREFER_SCHEDULER_LOADING" );

	final static DFcgMessage DSI_PREFER_SCHEDULER_LOADED = new DFcgMessage( "DSI_PREFER_SCHEDULER_LOADED" );

	final static DFcgMessage DSI_PREFER_REGIONAL_SETTING_LOADING = new DFcgMessage( "DSI_PREFER_REGIONAL_SETTING_LOADING" );

	final static DFcgMessage DSI_PREFER_REGIONAL_SETTING_LOADED = new DFcgMessage( "DSI_PREFER_REGIONAL_SETTING_LOADED" );

	final static DFcgMessage DSI_PREFER_COMMUNICATION_LOADING = new DFcgMessage( "DSI_PREFER_COMMUNICATION_LOADING" );

	final static DFcgMessage DSI_PREFER_COMMUNICATION_LOADED = new DFcgMessage( "DSI_PREFER_COMMUNICATION_LOADED" );

	final static DFcgMessage DSI_PREFER_AUTHORIZATION_LOADING = new DFcgMessage( "DSI_PREFER_AUTHORIZATION_LOADING" );

	final static DFcgMessage DSI_PREFER_AUTHORIZATION_LOADED = new DFcgMessage( "DSI_PREFER_AUTHORIZATION_LOADED" );

	final static DFcgMessage DSI_PREFER_WEB_CLIENT_LOADING = new DFcgMessage( "DSI_PREFER_WEB_CLIENT_LOADING" );

	final static DFcgMessage DSI_PREFER_WEB_CLIENT_LOADED = new DFcgMessage( "DSI_PREFER_WEB_CLIENT_LOADED" );

	final static DFcgMessage DSI_PREFER_HSM_LOADING = new DFcgMessage( "DSI_PREFER_HSM_LOADING" );

	final static DFcgMessage DSI_PREFER_HSM_LOADED = new DFcgMessage( "DSI_PREFER_HSM_LOADED" );

	final static DFcgMessage DSI_PREFER_COMMAND_LINE_LOADING = new DFcgMessage( "DSI_PREFER_COMMAND_LINE_LOADING" );

	final static DFcgMessage DSI_PREFER_COMMAND_LINE_LOADED = new DFcgMessage( "DSI_PREFER_COMMAND_LINE_LOADED" );

	final static DFcgMessage DSI_PREFER_DIAGNOSTIC_LOADING = new DFcgMessage( "DSI_PREFER_DIAGNOSTIC_LOADING" );

	final static DFcgMessage DSI_PREFER_DIAGNOSTIC_LOADED = new DFcgMessage( "DSI_PREFER_DIAGNOSTIC_LOADED" );

	final static DFcgMessage DSI_PREFERM_DISPLAY_ON_SCREEN = new DFcgMessage( "DSI_PREFERM_DISPLAY_ON_SCREEN" );

	final static DFcgMessage DSI_GENERIC_ADD_DOTDOTDOT = new DFcgMessage( "DSI_GENERIC_ADD_DOTDOTDOT" );

	final static DFcgMessage DSI_PREFER_WARNING = new DFcgMessage( "DSI_PREFER_WARNING" );

	final static DFcgMessage DSI_PREFER_ERROR_INDICATOR = new DFcgMessage( "DSI_PREFER_ERROR_INDICATOR" );

	final static DFcgMessage DSI_PREFER_OPTIONS_SAVED = new DFcgMessage( "DSI_PREFER_OPTIONS_SAVED" );

	final static DFcgMessage DSI_PREFER_RESET_TOOLTIP = new DFcgMessage( "DSI_PREFER_RESET_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_CANCEL_TOOLTIP = new DFcgMessage( "DSI_PREFER_CANCEL_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_APPLY_TOOLTIP = new DFcgMessage( "DSI_PREFER_APPLY_TOOLTIP" );

	final static DFcgMessage DSI_PREFER_OK_TOOLTIP = new DFcgMessage( "DSI_PREFER_OK_TOOLTIP" );

	/**
	 * The SBAR entries form their own group with their own keys, separate from the saving, saved,
	 * loading and loaded pairs above, even where the wording overlaps.
	 */
	final static DFcgMessage DSI_PREFER_SBAR_NO_CHANGES = new DFcgMessage( "DSI_PREFER_SBAR_NO_CHANGES" );

	final static DFcgMessage DSI_PREFER_SBAR_OPTIONS_SAVED = new DFcgMessage( "DSI_PREFER_SBAR_OPTIONS_SAVED" );

	final static DFcgMessage DSI_PREFER_SBAR_CLOSING = new DFcgMessage( "DSI_PREFER_SBAR_CLOSING" );

	final static DFcgMessage DSI_PREFER_SBAR_RELOADING = new DFcgMessage( "DSI_PREFER_SBAR_RELOADING" );

	final static DFcgMessage DSI_PREFER_SBAR_RELOADED = new DFcgMessage( "DSI_PREFER_SBAR_RELOADED" );

	final static DFcgMessage DSI_PREFER_SBAR_NO_RELOAD_NECESSARY = new DFcgMessage( "DSI_PREFER_SBAR_NO_RELOAD_NECESSARY" );

	final static DFcgMessage DSI_PREFER_SBAR_WARNING_DEFAULT = new DFcgMessage( "DSI_PREFER_SBAR_WARNING_DEFAULT" );

	final static DFcgMessage DSI_PREFER_SBAR_ERROR_BETWEEN = new DFcgMessage( "DSI_PREFER_SBAR_ERROR_BETWEEN" );

	final static DFcgMessage DSI_PREFER_SBAR_NOT_LENGTH_MORE = new DFcgMessage( "DSI_PREFER_SBAR_NOT_LENGTH_MORE" );

	final static DFcgMessage DSI_PREFER_SETTING_LOADED = new DFcgMessage( "DSI_PREFER_SETTING_LOADED" );

	/**
	 * An entry ending in _FDA is a different object and key from the entry of the same name
	 * without the suffix. For example, DSI_PREFERCW_IMPORT_OPTIONS_FILE and
	 * DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA are two constants.
	 */
	final static DFcgMessage DSI_PREFERCW_CREATE_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_CREATE_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFER_LOADING_SETTING = new DFcgMessage( "DSI_PREFER_LOADING_SETTING" );

	final static DFcgMessage DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFERCW_IMPORT_OPTIONS_FILE = new DFcgMessage( "DSI_PREFERCW_IMPORT_OPTIONS_FILE" );

	final static DFcgMessage DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA = new DFcgMessage( "DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION" );

	final static DFcgMessage DSI_PREFERCW_CHOOSE_OPTIONS_FILE_NAME_LOCATION = new DFcgMessage( "DSI_PREFERCW_CHOOSE_OPTIONS_FILE_NAME_LOCATION" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION_FDA = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION_FDA" );

	final static DFcgMessage DSI_PREFERCW_ASK_OPTIONS_FILE_NAME = new DFcgMessage( "DSI_PREFERCW_ASK_OPTIONS_FILE_NAME" );

	final static DFcgMessage DSI_PREFERCW_ASK_OPTIONS_FILE_NAME_FDA = new DFcgMessage( "DSI_PREFERCW_ASK_OPTIONS_FILE_NAME_FDA" );

	/**
	 * DSI_PREFER_SAVING_SETTING and DSI_PREFER_LOADING_SETTING are singular forms with their own
	 * keys, apart from the per-page saving and loading entries above.
	 */
	final static DFcgMessage DSI_PREFER_SAVING_SETTING = new DFcgMessage( "DSI_PREFER_SAVING_SETTING" );

	final static DFcgMessage DSI_PREFERCW_OPTIONS_FILE_NAME_BROWSE_FDA = new DFcgMessage( "DSI_PREFERCW_OPTIONS_FILE_NAME_BROWSE_FDA" );

}
