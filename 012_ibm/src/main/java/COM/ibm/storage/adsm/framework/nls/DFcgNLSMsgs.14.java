package COM.ibm.storage.adsm.framework.nls;

// Constants of the interface DFcgNLSMsgs, each a DFcgMessage keyed by its own name,
// for the storage management interface's messages, help links, and preference labels.
public interface DFcgNLSMsgs
{
  /**
   * Java makes every field here public, static and final whether or not it says so, so
   * implementing classes can use these names unqualified. Each value is built with new, so it is
   * not a compile-time constant. Callers therefore read it at run time instead of copying it into
   * their own class files, and a changed key takes effect without recompiling them.
   */
  public static final DFcgMessage DSI_SM_MFS_MAX_PREMIGRATION_LEVEL_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_MAX_PREMIGRATION_LEVEL_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECONCILE_PROCESS_ID_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECONCILE_PROCESS_ID_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_PROCESSED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_PROCESSED_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_ORPHANS_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_ORPHANS_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_STATUS_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRATION_STATUS_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_PERIOD_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRATION_PERIOD_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRED_ON_SERVER_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_EXPIRED_ON_SERVER_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_NEWLY_MARKED_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_NEWLY_MARKED_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_FILES_PREVIOUSLY_MARKED_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_FILES_PREVIOUSLY_MARKED_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_REC_MIGRATED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_REC_MIGRATED_FILES_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_REC_PREMIGRATED_FILES_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_REC_PREMIGRATED_FILES_FDA_DESC");

  /**
   * This key has no _FDA_DESC ending, unlike the entries around it. The suffix belongs to the key
   * string, so it cannot be added or dropped on the field alone.
   */
  public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS_OF_MAXIMUM =
    new DFcgMessage("DSI_SM_MFS_WORKING_MIGRATORS_OF_MAXIMUM");

  public static final DFcgMessage DSI_FDA_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_FDA_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_HELP_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_HELP_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_REFRESH_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_REFRESH_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_CLOSE_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_CLOSE_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_ACT_OPTIONS_BUTTON_TOOLTIP =
    new DFcgMessage("DSI_SM_ACT_OPTIONS_BUTTON_TOOLTIP");

  public static final DFcgMessage DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING_FDA_DESC");

  /**
   * The three AUTOMIG error keys and their _FDA_DESC variants further down are six separate
   * entries. Removing one of a pair leaves the other in place.
   */
  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_COMM_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_COMM_ERROR");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_OTHER_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_OTHER_ERROR");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR");

  public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_FAILED =
    new DFcgMessage("DSI_SM_MFS_RECONCILATION_PROCESS_FAILED");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_COMM_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_COMM_ERROR_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR_FDA_DESC");

  public static final DFcgMessage DSI_SM_MFS_AUTOMIG_OTHER_ERROR_FDA_DESC =
    new DFcgMessage("DSI_SM_MFS_AUTOMIG_OTHER_ERROR_FDA_DESC");

  /**
   * The DSW_ prefix begins here and belongs to the key string as well as the field name. Each
   * _HOMEPAGE key and its DSW_MENU_HELP_..._URL counterpart are separate entries, and nothing here
   * ties one to the other.
   */
  public static final DFcgMessage DSW_IBM_HOMEPAGE =
    new DFcgMessage("DSW_IBM_HOMEPAGE");

  public static final DFcgMessage DSW_HSM_HOMEPAGE =
    new DFcgMessage("DSW_HSM_HOMEPAGE");

  public static final DFcgMessage DSW_HSM_TECHSUPT_HOMEPAGE =
    new DFcgMessage("DSW_HSM_TECHSUPT_HOMEPAGE");

  public static final DFcgMessage DSW_TIVOLI_REDBOOKS_HOMEPAGE =
    new DFcgMessage("DSW_TIVOLI_REDBOOKS_HOMEPAGE");

  public static final DFcgMessage DSW_MENU_HELP_HSM_PROD_URL =
    new DFcgMessage("DSW_MENU_HELP_HSM_PROD_URL");

  public static final DFcgMessage DSW_MENU_HELP_HSM_PROD_TECH_SUPPORT_URL =
    new DFcgMessage("DSW_MENU_HELP_HSM_PROD_TECH_SUPPORT_URL");

  public static final DFcgMessage DSW_MENU_HELP_IBM_URL =
    new DFcgMessage("DSW_MENU_HELP_IBM_URL");

  public static final DFcgMessage DSW_MENU_HELP_TIVOLI_REDBOOKS_URL =
    new DFcgMessage("DSW_MENU_HELP_TIVOLI_REDBOOKS_URL");

  public static final DFcgMessage DSW_TIVOLI_TECHSUPT_HOMEPAGE =
    new DFcgMessage("DSW_TIVOLI_TECHSUPT_HOMEPAGE");

  public static final DFcgMessage DSW_MENU_HELP_TIVOLI_TECH_SUPPORT_URL =
    new DFcgMessage("DSW_MENU_HELP_TIVOLI_TECH_SUPPORT_URL");

  public static final DFcgMessage DSI_SM_HELP_TOPICS_FDA =
    new DFcgMessage("DSI_SM_HELP_TOPICS_FDA");

  public static final DFcgMessage DSI_SM_CLIENT_NODE_ADD_FDA_DESC =
    new DFcgMessage("DSI_SM_CLIENT_NODE_ADD_FDA_DESC");

  public static final DFcgMessage DSI_SM_CLIENT_NODE_EDIT_FDA_DESC =
    new DFcgMessage("DSI_SM_CLIENT_NODE_EDIT_FDA_DESC");

  public static final DFcgMessage DSI_SM_CHECK_LOG_FILES =
    new DFcgMessage("DSI_SM_CHECK_LOG_FILES");

  public static final DFcgMessage DSI_SM_CHECK_LOCAL_LOG_FILE =
    new DFcgMessage("DSI_SM_CHECK_LOCAL_LOG_FILE");

  public static final DFcgMessage DSI_SM_CONTACT_TECHNICAL_SUPPORT =
    new DFcgMessage("DSI_SM_CONTACT_TECHNICAL_SUPPORT");

  public static final DFcgMessage DSI_SM_TOOLBAR_LABELS =
    new DFcgMessage("DSI_SM_TOOLBAR_LABELS");

  public static final DFcgMessage DSI_SM_FS_STATUS_UPDATED =
    new DFcgMessage("DSI_SM_FS_STATUS_UPDATED");

  public static final DFcgMessage DSI_SM_MFS_LOCK =
    new DFcgMessage("DSI_SM_MFS_LOCK");

  /**
   * From here on, the keys carry DSI_PREFER, DSI_PREFERA, DSI_PREFERW and similar prefixes that
   * group them by name only. The interface gives no other structure, so moving a field does not
   * change its key or the order of anything but initialization.
   */
  public static final DFcgMessage DSI_PREFERS_SCHEDULE_CMD =
    new DFcgMessage("DSI_PREFERS_SCHEDULE_CMD");

  public static final DFcgMessage DSI_PREFERS_PRESCHEDULE =
    new DFcgMessage("DSI_PREFERS_PRESCHEDULE");

  public static final DFcgMessage DSI_PREFERS_POSTSCHEDULE =
    new DFcgMessage("DSI_PREFERS_POSTSCHEDULE");

  public static final DFcgMessage DSI_PREFERS_SCHEDCMD_WAIT =
    new DFcgMessage("DSI_PREFERS_SCHEDCMD_WAIT");

  public static final DFcgMessage DSI_PREFERS_COMMAND =
    new DFcgMessage("DSI_PREFERS_COMMAND");

  public static final DFcgMessage DSI_PREFERS_FORCE =
    new DFcgMessage("DSI_PREFERS_FORCE");

  /**
   * This key begins CLI_ and uses mixed case, and the string keeps that form exactly. Changing the
   * case of the field name or the key alone makes the two differ.
   */
  public static final DFcgMessage CLI_No_File_Spaces_Found_Matching =
    new DFcgMessage("CLI_No_File_Spaces_Found_Matching");

  public static final DFcgMessage DSI_PREFERA_AUTHORIZATION =
    new DFcgMessage("DSI_PREFERA_AUTHORIZATION");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_ACCESS =
    new DFcgMessage("DSI_PREFERA_PASSWORD_ACCESS");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_PROMPT =
    new DFcgMessage("DSI_PREFERA_PASSWORD_PROMPT");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_GENERATE =
    new DFcgMessage("DSI_PREFERA_PASSWORD_GENERATE");

  public static final DFcgMessage DSI_PREFERA_PASSWORD =
    new DFcgMessage("DSI_PREFERA_PASSWORD");

  public static final DFcgMessage DSI_PREFERA_PASSWORD_DIR =
    new DFcgMessage("DSI_PREFERA_PASSWORD_DIR");

  public static final DFcgMessage CLI_TOC_CREATE =
    new DFcgMessage("CLI_TOC_CREATE");

  public static final DFcgMessage DSI_PREFERW_WEBCLIENT =
    new DFcgMessage("DSI_PREFERW_WEBCLIENT");

  public static final DFcgMessage DSI_PREFERW_HTTPPORT =
    new DFcgMessage("DSI_PREFERW_HTTPPORT");

  public static final DFcgMessage DSI_PREFERW_SSLPORT =
    new DFcgMessage("DSI_PREFERW_SSLPORT");

  public static final DFcgMessage DSI_PREFERW_REVOKE =
    new DFcgMessage("DSI_PREFERW_REVOKE");

  public static final DFcgMessage DSI_PREFERM_COMMANDLINE =
    new DFcgMessage("DSI_PREFERM_COMMANDLINE");

  public static final DFcgMessage DSI_PREFERM_QUIET =
    new DFcgMessage("DSI_PREFERM_QUIET");

  public static final DFcgMessage DSI_PREFERM_PAUSE =
    new DFcgMessage("DSI_PREFERM_PAUSE");

  public static final DFcgMessage DSI_PREFERM_DISPLAY_LINE =
    new DFcgMessage("DSI_PREFERM_DISPLAY_LINE");

  public static final DFcgMessage DSI_PREFERW_WEBPORTS =
    new DFcgMessage("DSI_PREFERW_WEBPORTS");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_WRAP =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_WRAP");

  public static final DFcgMessage DSI_PREFERD_DIAGNOSTIC =
    new DFcgMessage("DSI_PREFERD_DIAGNOSTIC");

  public static final DFcgMessage DSI_PREFERD_TRACE =
    new DFcgMessage("DSI_PREFERD_TRACE");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE");

  public static final DFcgMessage DSI_PREFERD_TRACE_FILENAME =
    new DFcgMessage("DSI_PREFERD_TRACE_FILENAME");

  public static final DFcgMessage DSI_PREFERD_TRACE_FLAG =
    new DFcgMessage("DSI_PREFERD_TRACE_FLAG");

  /**
   * The mixed case of BackChoice_NoJournalIncr is reproduced exactly in the key string.
   */
  public static final DFcgMessage DSI_BackChoice_NoJournalIncr =
    new DFcgMessage("DSI_BackChoice_NoJournalIncr");

  /**
   * MAX1_SIZE and MAX2_SIZE are distinct keys. The digit is part of each key string.
   */
  public static final DFcgMessage DSI_PREFERD_TRACE_MAX1_SIZE =
    new DFcgMessage("DSI_PREFERD_TRACE_MAX1_SIZE");

  public static final DFcgMessage DSI_PREFERD_TRACE_ENABLE_SPAN =
    new DFcgMessage("DSI_PREFERD_TRACE_ENABLE_SPAN");

  public static final DFcgMessage DSI_PREFERD_TRACE_MAX2_SIZE =
    new DFcgMessage("DSI_PREFERD_TRACE_MAX2_SIZE");

  public static final DFcgMessage DSI_PREFERB_BACKUP_REG =
    new DFcgMessage("DSI_PREFERB_BACKUP_REG");

  public static final DFcgMessage DSI_PREFERB_BACKUP_AFSMOUNT =
    new DFcgMessage("DSI_PREFERB_BACKUP_AFSMOUNT");

  public static final DFcgMessage DSI_PREFERB_BACKUP_DFSMOUNT =
    new DFcgMessage("DSI_PREFERB_BACKUP_DFSMOUNT");

  public static final DFcgMessage DSI_PREFERB_BACKUP_SYMLINK =
    new DFcgMessage("DSI_PREFERB_BACKUP_SYMLINK");

  public static final DFcgMessage DSI_PREFERB_ARCHIVE_SYMLINK =
    new DFcgMessage("DSI_PREFERB_ARCHIVE_SYMLINK");

  public static final DFcgMessage DSI_PREFERB_VIRTUAL_MOUNT =
    new DFcgMessage("DSI_PREFERB_VIRTUAL_MOUNT");

  public static final DFcgMessage DSI_PREFERB_DOMAIN_GROUP =
    new DFcgMessage("DSI_PREFERB_DOMAIN_GROUP");

  public static final DFcgMessage DSI_PREFERB_BACKUP_TYPE =
    new DFcgMessage("DSI_PREFERB_BACKUP_TYPE");

  public static final DFcgMessage DSI_PREFERB_ALL_LOCAL =
    new DFcgMessage("DSI_PREFERB_ALL_LOCAL");

  public static final DFcgMessage DSI_PREFERB_ALL_LOFS =
    new DFcgMessage("DSI_PREFERB_ALL_LOFS");

  public static final DFcgMessage DSI_PREFERB_DOMAIN_LIST =
    new DFcgMessage("DSI_PREFERB_DOMAIN_LIST");

  public static final DFcgMessage DSI_PREFERV_DIR =
    new DFcgMessage("DSI_PREFERV_DIR");

  public static final DFcgMessage DSI_PREFERV_MOUNT_POINTS =
    new DFcgMessage("DSI_PREFERV_MOUNT_POINTS");

  public static final DFcgMessage DSI_PREFERI_INCLEXCL_TITLE =
    new DFcgMessage("DSI_PREFERI_INCLEXCL_TITLE");

  public static final DFcgMessage DSI_PREFERI_DFSINCLEXCL =
    new DFcgMessage("DSI_PREFERI_DFSINCLEXCL");

  public static final DFcgMessage DSI_PREFERI_DEFINE =
    new DFcgMessage("DSI_PREFERI_DEFINE");

  public static final DFcgMessage DSI_PREFERI_CATEGORY =
    new DFcgMessage("DSI_PREFERI_CATEGORY");

  public static final DFcgMessage DSI_PREFERI_TYPE =
    new DFcgMessage("DSI_PREFERI_TYPE");

  public static final DFcgMessage DSI_PREFERI_FILE_OR_PATTERN =
    new DFcgMessage("DSI_PREFERI_FILE_OR_PATTERN");

  public static final DFcgMessage DSI_PREFERI_MODIFY =
    new DFcgMessage("DSI_PREFERI_MODIFY");

  public static final DFcgMessage DSI_PREFERI_MGMTCLASS =
    new DFcgMessage("DSI_PREFERI_MGMTCLASS");

  public static final DFcgMessage DSI_PREFERI_STATEMENTS =
    new DFcgMessage("DSI_PREFERI_STATEMENTS");

  public static final DFcgMessage DSI_PREFERW_CADMODE =
    new DFcgMessage("DSI_PREFERW_CADMODE");

  public static final DFcgMessage DSI_PREFERW_CADMODE_SCHED =
    new DFcgMessage("DSI_PREFERW_CADMODE_SCHED");

  public static final DFcgMessage DSI_PREFERC_GEN_TCPIP_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_TCPIP_OPT");

  public static final DFcgMessage DSI_PREFERC_GEN_NAMEDPIPE_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_NAMEDPIPE_OPT");

  public static final DFcgMessage DSI_PREFERC_GEN_SHAREDMEMORY_OPT =
    new DFcgMessage("DSI_PREFERC_GEN_SHAREDMEMORY_OPT");

  public static final DFcgMessage DSI_PREFERH_CHECK_THRESHOLDS =
    new DFcgMessage("DSI_PREFERH_CHECK_THRESHOLDS");

  public static final DFcgMessage DSI_PREFERH_RECONCILE_INTERVAL =
    new DFcgMessage("DSI_PREFERH_RECONCILE_INTERVAL");

  public static final DFcgMessage DSI_PREFERH_MIGFILE_EXP =
    new DFcgMessage("DSI_PREFERH_MIGFILE_EXP");

  public static final DFcgMessage DSI_PREFERH_OPTION_FORMAT =
    new DFcgMessage("DSI_PREFERH_OPTION_FORMAT");

  public static final DFcgMessage DSI_PREFERH_KERNEL_MSG =
    new DFcgMessage("DSI_PREFERH_KERNEL_MSG");

  public static final DFcgMessage DSI_PREFERH_RESTORE_MIGSTATE =
    new DFcgMessage("DSI_PREFERH_RESTORE_MIGSTATE");

  public static final DFcgMessage DSI_PREFERG_RETURN_TO_TREE =
    new DFcgMessage("DSI_PREFERG_RETURN_TO_TREE");

  public static final DFcgMessage DSI_PREFERG_NTFS_SECURITY =
    new DFcgMessage("DSI_PREFERG_NTFS_SECURITY");

  public static final DFcgMessage DSI_PREFERG_SERVER_OPTIONS =
    new DFcgMessage("DSI_PREFERG_SERVER_OPTIONS");

  public static final DFcgMessage DSI_PREFERG_SERVER_NAME =
    new DFcgMessage("DSI_PREFERG_SERVER_NAME");

  public static final DFcgMessage DSI_PREFERG_DEFAULT_SERVER =
    new DFcgMessage("DSI_PREFERG_DEFAULT_SERVER");

  public static final DFcgMessage DSI_PREFERG_MIG_SERVER_NAME =
    new DFcgMessage("DSI_PREFERG_MIG_SERVER_NAME");

  public static final DFcgMessage DSI_PREFER_BROWSE =
    new DFcgMessage("DSI_PREFER_BROWSE");

  public static final DFcgMessage DSI_PREFER_SELECT =
    new DFcgMessage("DSI_PREFER_SELECT");

  public static final DFcgMessage DSI_PREFER_CHANGE =
    new DFcgMessage("DSI_PREFER_CHANGE");

  public static final DFcgMessage DSI_PREFER_UPDATE =
    new DFcgMessage("DSI_PREFER_UPDATE");

  public static final DFcgMessage DSI_PREFER_REMOVE =
    new DFcgMessage("DSI_PREFER_REMOVE");

  public static final DFcgMessage DSI_PREFER_MOVEUP =
    new DFcgMessage("DSI_PREFER_MOVEUP");

  public static final DFcgMessage DSI_PREFER_MOVEDOWN =
    new DFcgMessage("DSI_PREFER_MOVEDOWN");

  public static final DFcgMessage DSI_PREFER_PREVIEW =
    new DFcgMessage("DSI_PREFER_PREVIEW");

  public static final DFcgMessage DSI_PREFER_DEFINE =
    new DFcgMessage("DSI_PREFER_DEFINE");

  public static final DFcgMessage DSI_PREFER_MINUTES =
    new DFcgMessage("DSI_PREFER_MINUTES");

  public static final DFcgMessage DSI_PREFER_SECONDS =
    new DFcgMessage("DSI_PREFER_SECONDS");

  public static final DFcgMessage DSI_PREFER_KB =
    new DFcgMessage("DSI_PREFER_KB");

  public static final DFcgMessage DSI_PREFER_SELECT_DIR =
    new DFcgMessage("DSI_PREFER_SELECT_DIR");

  public static final DFcgMessage DSI_CFGWIZ_TITLE =
    new DFcgMessage("DSI_CFGWIZ_TITLE");

  public static final DFcgMessage DSI_PREFERH_HSM_TITLE =
    new DFcgMessage("DSI_PREFERH_HSM_TITLE");

  public static final DFcgMessage DSI_PREFERH_OPTION_LONG =
    new DFcgMessage("DSI_PREFERH_OPTION_LONG");

  public static final DFcgMessage DSI_PREFERH_OPTION_SHORT =
    new DFcgMessage("DSI_PREFERH_OPTION_SHORT");

  /**
   * These keys use the DSI_PREFEI_ prefix, not DSI_PREFERI_ like the entries above. The key
   * strings follow the field names exactly, so the two prefixes are separate keys.
   */
  public static final DFcgMessage DSI_PREFEI_INCLUDE =
    new DFcgMessage("DSI_PREFEI_INCLUDE");

  public static final DFcgMessage DSI_PREFEI_EXCLUDE =
    new DFcgMessage("DSI_PREFEI_EXCLUDE");

  public static final DFcgMessage DSI_PREFEI_NONE =
    new DFcgMessage("DSI_PREFEI_NONE");

  public static final DFcgMessage DSI_PREFEI_ARCHIVE =
    new DFcgMessage("DSI_PREFEI_ARCHIVE");

  public static final DFcgMessage DSI_PREFEI_BACKUP =
    new DFcgMessage("DSI_PREFEI_BACKUP");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_CREATE =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_CREATE");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_IMPORT =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_IMPORT");

  public static final DFcgMessage DSI_CFGWIZ_OPTFILETASK_UPDATE =
    new DFcgMessage("DSI_CFGWIZ_OPTFILETASK_UPDATE");

  /**
   * This entry uses the DSI_PREFERA_ prefix of the earlier group but stands at the end. Position
   * has no effect on the key, only on initialization order.
   */
  public static final DFcgMessage DSI_PREFERA_SEND_PASSWORD_PROG =
    new DFcgMessage("DSI_PREFERA_SEND_PASSWORD_PROG");
}
