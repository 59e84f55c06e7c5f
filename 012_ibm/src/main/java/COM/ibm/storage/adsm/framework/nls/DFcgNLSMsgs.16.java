package COM.ibm.storage.adsm.framework.nls;

/**
 * Every field of an interface is implicitly public, static and final, so these modifiers change
 * nothing. The fields hold objects rather than compile-time constants, so callers are never
 * inlined with a copy. The first access to any field initializes the interface and runs all the
 * initializers below at once, creating one DFcgMessage per field. Each field holds its own object,
 * and a class that implements this interface sees these same instances.
 */
public interface DFcgNLSMsgs {
	/**
	 * The string passed to DFcgMessage is the field name written out as a literal. Renaming a
	 * field does not change its key; only editing the literal does. Keys in this file stay
	 * distinct only while each literal matches its field name, because the compiler rejects
	 * duplicate field names but does not check duplicate strings. A new entry that copies a key
	 * under a different field name still compiles. The //$NON-NLS-1$ marker tells the Eclipse
	 * string-externalization check to skip the first string literal on its line. The key itself is
	 * therefore not flagged as text for translation, and the marker must stay with the literal if
	 * the line is split.
	 */
	public static final DFcgMessage DSI_PREFERB_ALL_LOCAL_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_LOCAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_LOFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_LOFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_AUTO_LOFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_AUTO_NFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_ALL_NFS_FDA_DESC = new DFcgMessage("DSI_PREFERB_ALL_NFS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC = new DFcgMessage("DSI_PREFERB_RETRY_IF_CHANGES_FDA_DESC"); //$NON-NLS-1$	
	public static final DFcgMessage DSI_PREFERB_DOMAIN_LIST_FDA_DESC = new DFcgMessage("DSI_PREFERB_DOMAIN_LIST_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_ADD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC = new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT_REMOVE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_RESTORE_FDA_DESC = new DFcgMessage("DSI_PREFERR_RESTORE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_FILE_EXISTS_FDA_DESC = new DFcgMessage("DSI_PREFERR_FILE_EXISTS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_SHOW_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERR_SHOW_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_LEAVE_INTACT_FDA_DESC = new DFcgMessage("DSI_PREFERR_LEAVE_INTACT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_REPLACE_EXISTING_FDA_DESC = new DFcgMessage("DSI_PREFERR_REPLACE_EXISTING_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_STATEMENT_LIST_FDA_DESC = new DFcgMessage("DSI_PREFERI_STATEMENT_LIST_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_INCLEXCL_TITLE_FDA_DESC = new DFcgMessage("DSI_PREFERI_INCLEXCL_TITLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_TYPE_FDA_DESC = new DFcgMessage("DSI_PREFERI_TYPE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_MGMTCLASS_FDA_DESC = new DFcgMessage("DSI_PREFERI_MGMTCLASS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC = new DFcgMessage("DSI_PREFERI_FILE_OR_PATTERN_FDA_DESC"); //$NON-NLS-1$ 
	public static final DFcgMessage DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC = new DFcgMessage("DSI_PREFERI_INCLUDE_IMAGE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_MODIFY_FDA_DESC = new DFcgMessage("DSI_PREFERI_MODIFY_FDA_DESC"); //$NON-NLS-1$
	/**
	 * This key has no _FDA_DESC ending, unlike its neighbours. The text passed is exactly
	 * DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE, and anything that looks the message up by key must use
	 * that spelling.
	 */
	public static final DFcgMessage DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE = new DFcgMessage("DSI_PREFERI_INCLUDE_EXCLUDE_DEFINE"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_POLLING_FDA_DESC = new DFcgMessage("DSI_PREFERS_POLLING_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PROMPTED_FDA_DESC = new DFcgMessage("DSI_PREFERS_PROMPTED_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_QUERY_SCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_TCP_ADDRESS_FDA_DESC = new DFcgMessage("DSI_PREFERS_TCP_ADDRESS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_TCP_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERS_TCP_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_RETRY_PERIOD_FDA_DESC = new DFcgMessage("DSI_PREFERS_RETRY_PERIOD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_CMD_RETRIES_FDA_DESC = new DFcgMessage("DSI_PREFERS_CMD_RETRIES_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_LOG_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_LOG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PRESCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_PRESCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_PREVENT_ANY_PRESCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE_FDA_DESC = new DFcgMessage("DSI_PREFERS_POSTSCHEDULE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD_FDA_DESC = new DFcgMessage("DSI_PREFERS_PREVENT_ANY_POSTSCHEDULE_CMD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDCMD_WAIT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMON_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMON_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_DURATION_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_DURATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_INTERVAL_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_INTERVAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHAREDMEMORY_OPT_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHAREDMEMORY_OPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHMEM_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_NLS_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_NLS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_DATE_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_DATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_NLS_TIME_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_TIME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_AUTHORIZATION_FDA_DESC = new DFcgMessage("DSI_PREFERA_AUTHORIZATION_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_PASSWORD_DIR_FDA_DESC = new DFcgMessage("DSI_PREFERA_PASSWORD_DIR_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC = new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_GROUPS_FDA_DESC = new DFcgMessage("DSI_PREFERA_GROUPS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_USERS_FDA_DESC = new DFcgMessage("DSI_PREFERA_USERS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC = new DFcgMessage("DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_SCHED_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_SCHED_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_CADMODE_WEBCL_FDA_DESC = new DFcgMessage("DSI_PREFERW_CADMODE_WEBCL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_HTTPPORT_FDA_DESC = new DFcgMessage("DSI_PREFERW_HTTPPORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_REVOKE_FDA_DESC = new DFcgMessage("DSI_PREFERW_REVOKE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_SSLPORT_FDA_DESC = new DFcgMessage("DSI_PREFERW_SSLPORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_WEBCLIENT_FDA_DESC = new DFcgMessage("DSI_PREFERW_WEBCLIENT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERW_WEBPORTS_FDA_DESC = new DFcgMessage("DSI_PREFERW_WEBPORTS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_COMMANDLINE_FDA_DESC = new DFcgMessage("DSI_PREFERM_COMMANDLINE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_DISPLAY_LINE_FDA_DESC = new DFcgMessage("DSI_PREFERM_DISPLAY_LINE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_PAUSE_FDA_DESC  = new DFcgMessage("DSI_PREFERM_PAUSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERM_QUIET_FDA_DESC = new DFcgMessage("DSI_PREFERM_QUIET_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_DIAGNOSTIC_FDA_DESC = new DFcgMessage("DSI_PREFERD_DIAGNOSTIC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FILENAME_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FILENAME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FLAG_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FLAG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_FILE_NAME_BROWSE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_FILE_NAME_BROWSE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC = new DFcgMessage("DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_HSM_TITLE_FDA_DESC = new DFcgMessage("DSI_PREFERH_HSM_TITLE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC = new DFcgMessage("DSI_PREFERH_CHECK_THRESHOLDS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC = new DFcgMessage("DSI_PREFERH_RECONCILE_INTERVAL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_RECALL_DAEMONS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC = new DFcgMessage("DSI_PREFERH_MIN_RECALL_DAEMONS_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_RECONCILE_PROC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC = new DFcgMessage("DSI_PREFERH_MAX_THRESHOLD_PROC_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_MIGFILE_EXP_FDA_DESC = new DFcgMessage("DSI_PREFERH_MIGFILE_EXP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_OPTION_FORMAT_FDA_DESC = new DFcgMessage("DSI_PREFERH_OPTION_FORMAT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_KERNEL_MSG_FDA_DESC = new DFcgMessage("DSI_PREFERH_KERNEL_MSG_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC = new DFcgMessage("DSI_PREFERH_RESTORE_MIGSTATE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * From here on, entries no longer follow the prefix grouping used above. Their position has no
	 * effect on any key or object. Each initializer stands alone and reads no other field, so
	 * entries can be moved without changing what any field holds.
	 */
	public static final DFcgMessage DSI_PREFERC_NLS_NUMBER_FDA_DESC = new DFcgMessage("DSI_PREFERC_NLS_NUMBER_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SCHEDULE_MODE_FDA_DESC = new DFcgMessage("DSI_PREFERS_SCHEDULE_MODE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_SESSION_INIT_FDA_DESC = new DFcgMessage("DSI_PREFERS_SESSION_INIT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC = new DFcgMessage("DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_SPAN_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_SPAN_FDA_DESC"); //$NON-NLS-1$
	/**
	 * MAX1 and MAX2 are part of two separate keys. The digit is part of the literal, so the two
	 * messages stay distinct only while both literals differ.
	 */
	public static final DFcgMessage DSI_PREFERD_TRACE_MAX1_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_MAX1_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERD_TRACE_MAX2_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERD_TRACE_MAX2_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC  = new DFcgMessage("DSI_PREFERB_RESET_LAST_ACCESS_DATE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_MAKE_SPARSE_FILE_FDA_DESC = new DFcgMessage("DSI_PREFERR_MAKE_SPARSE_FILE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERIS_CACHE_SIZE_FDA_DESC  = new DFcgMessage("DSI_PREFERIS_CACHE_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_PRUNE_OLD_FDA_DESC  = new DFcgMessage("DSI_PREFERG_PRUNE_OLD_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERR_REPLACE_READONLY_FDA_DESC  = new DFcgMessage("DSI_PREFERR_REPLACE_READONLY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERI_CATEGORY_FDA_DESC = new DFcgMessage("DSI_PREFERI_CATEGORY_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC = new DFcgMessage("DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERA_SERVICES_ALL_FDA_DESC = new DFcgMessage("DSI_PREFERA_SERVICES_ALL_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_ASNODE_NAME_FDA_DESC = new DFcgMessage("DSI_PREFERG_ASNODE_NAME_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_ERROR_LOG_ENABLE_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERG_ERROR_LOG_ENABLE_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERG_MAX_LOG_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERG_MAX_LOG_SIZE_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_LOG_WRAP_FDA_DESC = new DFcgMessage("DSI_PREFERS_LOG_WRAP_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFERS_MAX_LOG_SIZE_FDA_DESC = new DFcgMessage("DSI_PREFERS_MAX_LOG_SIZE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * These three keys begin DSI_PREFA_ rather than the DSI_PREFERA_ used for the other entries on
	 * lines 59 to 70. The literal passed is exactly as written. Any lookup, resource entry or
	 * search by prefix has to use DSI_PREFA_ to match them.
	 */
	public static final DFcgMessage DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC = new DFcgMessage("DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC"); //$NON-NLS-1$
	/**
	 * The digits are part of the key text and are not read as numbers anywhere in this file.
	 */
	public static final DFcgMessage DSI_PREFA_56BITDES_FDA_DESC = new DFcgMessage("DSI_PREFA_56BITDES_FDA_DESC"); //$NON-NLS-1$
	public static final DFcgMessage DSI_PREFA_128BITAES_FDA_DESC = new DFcgMessage("DSI_PREFA_128BITAES_FDA_DESC"); //$NON-NLS-1$
}
