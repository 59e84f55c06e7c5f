package COM.ibm.storage.adsm.framework.nls;

// Message constants for hub, connection, archive, restore, and system-object dialog text.
public interface DFcgNLSMsgs {
    /**
     * Each field passes its own name, spelled exactly the same, as the key string. The string
     * literal is what DFcgMessage receives. Renaming only the field leaves the key as it was, and
     * editing only the string changes the key while the field name stays. The $NON-NLS-1$ marker
     * tells the Eclipse string-externalization tooling not to flag the first literal on the line
     * for translation, since the key itself is not display text.
     */
    public final static DFcgMessage DSI_IE_EXFILES_BORDER_ARC = new DFcgMessage("DSI_IE_EXFILES_BORDER_ARC"); //$NON-NLS-1$
    /**
     * Interface fields are implicitly public, static and final. Any class that implements this
     * interface can name these constants without qualification. Code in the same package or
     * elsewhere uses the DFcgNLSMsgs prefix.
     */
    public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON      = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON     = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON     = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON    = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON"); //$NON-NLS-1$
    /**
     * These initializers create objects, so none of the fields is a compile-time constant. The
     * first access to any one of them initializes the interface. That builds every DFcgMessage
     * listed here at once, and each field then holds that single instance for the life of its
     * class loader.
     */
    public final static DFcgMessage DSJ_HUB_WELCOME            = new DFcgMessage("DSJ_HUB_WELCOME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_HEADER      = new DFcgMessage("DSJ_HUB_BACKUP_HEADER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_TEXT        = new DFcgMessage("DSJ_HUB_BACKUP_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_HEADER     = new DFcgMessage("DSJ_HUB_ARCHIVE_HEADER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_TEXT       = new DFcgMessage("DSJ_HUB_ARCHIVE_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_BACKUP_BUTTON_TEXT = new DFcgMessage("DSJ_HUB_BACKUP_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RESTORE_BUTTON_TEXT  = new DFcgMessage("DSJ_HUB_RESTORE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_ARCHIVE_BUTTON_TEXT  = new DFcgMessage("DSJ_HUB_ARCHIVE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_HUB_RETRIEVE_BUTTON_TEXT = new DFcgMessage("DSJ_HUB_RETRIEVE_BUTTON_TEXT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_BACKOPTIONS_NTSECURITY_CHECK = new DFcgMessage("DSJ_BACKOPTIONS_NTSECURITY_CHECK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_RESTOPTIONS_NTSECURITY_CHECK = new DFcgMessage("DSJ_RESTOPTIONS_NTSECURITY_CHECK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_ARCHDESCR_OK           = new DFcgMessage("DSJ_ARCHDESCR_OK"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CHGPASS_USERID         = new DFcgMessage("DSJ_CHGPASS_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_LOGIN_USERID           = new DFcgMessage("DSJ_LOGIN_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_PASSWORD_USERID        = new DFcgMessage("DSJ_PASSWORD_USERID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONNECTION_TITLE       = new DFcgMessage("DSJ_CONNECTION_TITLE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_USER_ID    = new DFcgMessage("DSJ_CONN_CLIENT_USER_ID"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_IP_ADDR    = new DFcgMessage("DSJ_CONN_CLIENT_IP_ADDR"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_NODE_NAME  = new DFcgMessage("DSJ_CONN_CLIENT_NODE_NAME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_TYPE       = new DFcgMessage("DSJ_CONN_CLIENT_TYPE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_CLIENT_VERSION    = new DFcgMessage("DSJ_CONN_CLIENT_VERSION"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTHORITY_LEVEL   = new DFcgMessage("DSJ_CONN_AUTHORITY_LEVEL"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_SYSTEM       = new DFcgMessage("DSJ_CONN_AUTH_SYSTEM"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_POLICY       = new DFcgMessage("DSJ_CONN_AUTH_POLICY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_OWNER        = new DFcgMessage("DSJ_CONN_AUTH_OWNER"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_ACCESS       = new DFcgMessage("DSJ_CONN_AUTH_ACCESS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_CONN_AUTH_NONE         = new DFcgMessage("DSJ_CONN_AUTH_NONE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_NOTE       = new DFcgMessage("DSJ_APPLET_PREF_NOTE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_ENABLE_TRACEFLAGS = new DFcgMessage("DSJ_APPLET_PREF_ENABLE_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_ENTER_TRACEFLAGS  = new DFcgMessage("DSJ_APPLET_PREF_ENTER_TRACEFLAGS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_FILECHOOSER_FILEFILTER_ALL    = new DFcgMessage("DSI_FILECHOOSER_FILEFILTER_ALL"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_OK_BUTTON         = new DFcgMessage("DSJ_APPLET_PREF_OK_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_CANCEL_BUTTON = new DFcgMessage("DSJ_APPLET_PREF_CANCEL_BUTTON"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_APPLET_PREF_TRACE_NOTE    = new DFcgMessage("DSJ_APPLET_PREF_TRACE_NOTE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INDIRS_BORDER = new DFcgMessage("DSI_IE_INDIRS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXDIRS_BORDER = new DFcgMessage("DSI_IE_EXDIRS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_DIRS = new DFcgMessage("DSI_IE_INCLUDE_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_DIRS = new DFcgMessage("DSI_IE_EXCLUDE_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_WRITE_PROMPT = new DFcgMessage("DSI_IE_WRITE_PROMPT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_PREVIEW = new DFcgMessage("DSI_IE_PREVIEW"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_FILES = new DFcgMessage("DSI_IE_INCLUDE_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BACKUPSET_FILEFILTER = new DFcgMessage("DSI_BACKUPSET_FILEFILTER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INFILES_BORDER = new DFcgMessage("DSI_IE_INFILES_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_INCLUDE_SUBDIR = new DFcgMessage("DSI_IE_INCLUDE_SUBDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_FILES = new DFcgMessage("DSI_IE_EXCLUDE_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_ALLDIR = new DFcgMessage("DSI_IE_EXCLUDE_ALLDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXFILES_BORDER = new DFcgMessage("DSI_IE_EXFILES_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_EXCLUDE_SUBDIR = new DFcgMessage("DSI_IE_EXCLUDE_SUBDIR"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_EDIT_SELECT       = new DFcgMessage("DSJ_EDIT_SELECT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_EDIT_DESELECT     = new DFcgMessage("DSJ_EDIT_DESELECT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ONE_FILE = new DFcgMessage("DSI_IE_ONE_FILE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_FILES_EXT = new DFcgMessage("DSI_IE_FILES_EXT"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_MATCHING_FILES = new DFcgMessage("DSI_IE_MATCHING_FILES"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ENTER_PATTERN = new DFcgMessage("DSI_IE_ENTER_PATTERN"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_DIR_BORDER = new DFcgMessage("DSI_IE_DIR_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ONE_DIR = new DFcgMessage("DSI_IE_ONE_DIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_SEL_DIR = new DFcgMessage("DSI_IE_SEL_DIR"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ALL_DIRS = new DFcgMessage("DSI_IE_ALL_DIRS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_FS_BORDER = new DFcgMessage("DSI_IE_FS_BORDER"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_ALL_FS = new DFcgMessage("DSI_IE_ALL_FS"); //$NON-NLS-1$
    public final static DFcgMessage DSI_IE_SEL_FS = new DFcgMessage("DSI_IE_SEL_FS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_DISPLAYACTIVEFILESONLY = new DFcgMessage("DSJ_VIEW_DISPLAYACTIVEFILESONLY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_VIEW_FILEDETAILS     = new DFcgMessage("DSJ_VIEW_FILEDETAILS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_DOS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_DOS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_MAC = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_MAC"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NFS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NFS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_FTAM = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_FTAM"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_LONG = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_LONG"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_BINDERY = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_BINDERY"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_ROOT = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_ROOT"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_NDS = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_NDS"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SSINFO = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SSINFO"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE_SCHEMA = new DFcgMessage("DSJ_OBJINFO_NAMESPACE_SCHEMA"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_KIND_NODE   = new DFcgMessage("DSJ_OBJINFO_KIND_NODE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_NAMESPACE   = new DFcgMessage("DSJ_OBJINFO_NAMESPACE"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_OBJINFO_SHORT_NAME  = new DFcgMessage("DSJ_OBJINFO_SHORT_NAME"); //$NON-NLS-1$
    public final static DFcgMessage DSJ_ARCOPT_SYMLINKS = new DFcgMessage("DSJ_ARCOPT_SYMLINKS");      //$NON-NLS-1$

    public final static DFcgMessage DSJ_MENU_VIEW_TASK_LIST         = new DFcgMessage("DSJ_MENU_VIEW_TASK_LIST");      //$NON-NLS-1$

    /**
     * The system-object keys are split between this block and the CLI_SYSOBJ block further down.
     * When searching for one, check both places.
     */
    public final static DFcgMessage CLI_SYSOBJ_EVENT_LOG            = new DFcgMessage("CLI_SYSOBJ_EVENT_LOG");      //$NON-NLS-1$
    public final static DFcgMessage CLI_SYSOBJ_RSM_DB               = new DFcgMessage("CLI_SYSOBJ_RSM_DB");         //$NON-NLS-1$
    public final static DFcgMessage CLI_SYSOBJ_WMI                  = new DFcgMessage("CLI_SYSOBJ_WMI");
    /**
     * These two WMIDB keys sit here, not under the "Conn - Dlg" and "ObjInfoDlg" headings where
     * the other DSI_CONN_FS and DSI_OBJINFO_TYPE keys are grouped.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_WMIDB          = new DFcgMessage("DSI_OBJINFO_TYPE_WMIDB"); //$NON-NLS-1$
    public final static DFcgMessage DSI_CONN_FS_WMIDB               = new DFcgMessage("DSI_CONN_FS_WMIDB"); //$NON-NLS-1$


    public final static DFcgMessage DSI_BACKDEL_TITLE            = new DFcgMessage("DSI_BACKDEL_TITLE");      //$NON-NLS-1$
    public final static DFcgMessage DSW_MENU_UTILS_DELETE_BACKUP = new DFcgMessage("DSW_MENU_UTILS_DELETE_BACKUP");     //$NON-NLS-1$
    /**
     * The key keeps the mixed case of the field name. Java string comparison is case sensitive, so
     * DSI_BackDel_Question and an all-capitals form would be two different keys.
     */
    public final static DFcgMessage DSI_BackDel_Question         = new DFcgMessage("DSI_BackDel_Question"); //$NON-NLS-1$

	/**
	 * Lines from here on are indented with tabs instead of spaces. That has no effect on the
	 * constants themselves.
	 */
	public final static DFcgMessage CLI_SYSOBJ_SYSTEMSTATE 		   = new DFcgMessage("CLI_SYSOBJ_SYSTEMSTATE"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_SYSTEMSERVICES 	   = new DFcgMessage("CLI_SYSOBJ_SYSTEMSERVICES"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SystemWriter_Excluded 	   = new DFcgMessage("CLI_SystemWriter_Excluded"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SystemWriter_Not_Valid 	   = new DFcgMessage("CLI_SystemWriter_Not_Valid"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_ASR				   = new DFcgMessage("CLI_SYSOBJ_ASR"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_GROUPLIST		   = new DFcgMessage("CLI_SYSOBJ_GROUPLIST"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_BIT_SERVICE		   = new DFcgMessage("CLI_SYSOBJ_BIT_SERVICE"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_DHCP_DB			   = new DFcgMessage("CLI_SYSOBJ_DHCP_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_RSS_DB			   = new DFcgMessage("CLI_SYSOBJ_RSS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_TLS_DB			   = new DFcgMessage("CLI_SYSOBJ_TLS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_IIS_DB			   = new DFcgMessage("CLI_SYSOBJ_IIS_DB"); //$NON-NLS-1$
	public final static DFcgMessage CLI_SYSOBJ_WINS_DB			   = new DFcgMessage("CLI_SYSOBJ_WINS_DB"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ACTIVE_TITLE_BACKDELETE  = new DFcgMessage("DSI_ACTIVE_TITLE_BACKDELETE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackDel_Complete          = new DFcgMessage("DSI_BackDel_Complete"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackDel_Stopped           = new DFcgMessage("DSI_BackDel_Stopped"); //$NON-NLS-1$

    // Messages for RegistryInfo
    public final static DFcgMessage dsmEvent_Save_RegistryKey_Failed       = new DFcgMessage("dsmEvent_Save_RegistryKey_Failed");       //$NON-NLS-1$
    /**
     * This key and the one above it begin in lower case, and the literal repeats that exactly.
     * Changing the case in the string gives a different key.
     */
    public final static DFcgMessage dsmEvent_Message_Too_Long               = new DFcgMessage("dsmEvent_Message_Too_Long");             //$NON-NLS-1$





    public final static DFcgMessage DSI_BackChoice_Org_Incr    = new DFcgMessage("DSI_BackChoice_Org_Incr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ACCUSER_DEFAULTNODE    = new DFcgMessage("DSI_ACCUSER_DEFAULTNODE"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_Incr        = new DFcgMessage("DSI_BackChoice_Incr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_PartIncr    = new DFcgMessage("DSI_BackChoice_PartIncr"); //$NON-NLS-1$
    public final static DFcgMessage DSI_BackChoice_Selective   = new DFcgMessage("DSI_BackChoice_Selective"); //$NON-NLS-1$

    public final static DFcgMessage DSI_ACTIVITY               = new DFcgMessage("DSI_ACTIVITY"); //$NON-NLS-1$
    public final static DFcgMessage DSI_ArchiveMCMenuItem      = new DFcgMessage("DSI_ArchiveMCMenuItem"); //$NON-NLS-1$
	public final static DFcgMessage DSI_BackChoice_Image       = new DFcgMessage("DSI_BackChoice_Image"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ARCHIVE_ARCHIVE        = new DFcgMessage("DSI_ARCHIVE_ARCHIVE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_CLASS                  = new DFcgMessage("DSI_CLASS"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ARCHIVE_DESCRIPTION    = new DFcgMessage("DSI_ARCHIVE_DESCRIPTION"); //$NON-NLS-1$
	/**
	 * The key is spelled DSI_ARCHIVE_TITEL in both the field name and the literal. Changing the
	 * spelling in only one of them breaks their match.
	 */
	public final static DFcgMessage DSI_ARCHIVE_TITEL          = new DFcgMessage("DSI_ARCHIVE_TITEL"); //$NON-NLS-1$
	public final static DFcgMessage DSI_NODE_NAME              = new DFcgMessage("DSI_NODE_NAME"); //$NON-NLS-1$
	/**
	 * The four file-size keys are separate entries. Code that picks a unit chooses among these
	 * fields, so adding a unit here does not change which one is chosen.
	 */
	public final static DFcgMessage DSI_FILESIZE_BYTES         = new DFcgMessage("DSI_FILESIZE_BYTES"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_KB            = new DFcgMessage("DSI_FILESIZE_KB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_MB            = new DFcgMessage("DSI_FILESIZE_MB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_FILESIZE_GB            = new DFcgMessage("DSI_FILESIZE_GB"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ButtonStop             = new DFcgMessage("DSI_ButtonStop"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ADMIN_ID				= new DFcgMessage("DSI_ADMIN_ID"); //$NON-NLS-1$
	public final static DFcgMessage DSI_CONN_SERVER_INFORMATION = new DFcgMessage("DSI_CONN_SERVER_INFORMATION"); //$NON-NLS-1$
	public final static DFcgMessage DSI_DATE_STARTED           = new DFcgMessage("DSI_DATE_STARTED"); //$NON-NLS-1$
	public final static DFcgMessage DSI_BackChoice_ImageIncr   = new DFcgMessage("DSI_BackChoice_ImageIncr"); //$NON-NLS-1$

	/**
	 * No space separates the semicolon from the marker on this and the next few lines. The marker
	 * still applies, because it only has to follow the literal on the same line.
	 */
	public final static DFcgMessage DSI_RESTART_REPLACE_ALL    = new DFcgMessage("DSI_RESTART_REPLACE_ALL");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_TITLE          = new DFcgMessage("DSI_RESTART_TITLE");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_EXPLAIN        = new DFcgMessage("DSI_RESTART_EXPLAIN");//$NON-NLS-1$
    public final static DFcgMessage DSI_RESTART_CANCEL         = new DFcgMessage("DSI_RESTART_CANCEL"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_RESTART        = new DFcgMessage("DSI_RESTART_RESTART"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_WINDOW_TITLE   = new DFcgMessage("DSI_RESTART_WINDOW_TITLE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_DELETE         = new DFcgMessage("DSI_RESTART_DELETE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_COLHDR_SOURCE  = new DFcgMessage("DSI_RESTART_COLHDR_SOURCE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_RESTART_COLHDR_STARTDATE = new DFcgMessage("DSI_RESTART_COLHDR_STARTDATE"); //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_TITLE           = new DFcgMessage("DSI_ACCUSER_TITLE");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_NODE            = new DFcgMessage("DSI_ACCUSER_NODE");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_USER            = new DFcgMessage("DSI_ACCUSER_USER");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_MYSELF          = new DFcgMessage("DSI_ACCUSER_MYSELF");      //$NON-NLS-1$
	public final static DFcgMessage DSI_ACCUSER_SET             = new DFcgMessage("DSI_ACCUSER_SET");      //$NON-NLS-1$

   // Conn - Dlg; description of different filsystems
	public static final DFcgMessage DSI_CONN_FS_REGISTRY = new DFcgMessage("DSI_CONN_FS_REGISTRY");      //$NON-NLS-1$
	/**
	 * The modifier order differs from the fields above ("static final" here, "final static"
	 * there), but Java treats both orders the same.
	 */
	public static final DFcgMessage DSI_CONN_FS_EVENTLOG = new DFcgMessage("DSI_CONN_FS_EVENTLOG");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_IMAGE = new DFcgMessage("DSI_CONN_FS_IMAGE");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_PORTABLEMEDIA = new DFcgMessage("DSI_CONN_FS_PORTABLEMEDIA");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_SYSTEMOBJECT = new DFcgMessage("DSI_CONN_FS_SYSTEMOBJECT");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_ACTIVEDIR = new DFcgMessage("DSI_CONN_FS_ACTIVEDIR");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_RSM = new DFcgMessage("DSI_CONN_FS_RSM");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_CLUSTERDB = new DFcgMessage("DSI_CONN_FS_CLUSTERDB");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_RAW = new DFcgMessage("DSI_CONN_FS_RAW");      //$NON-NLS-1$
	public static final DFcgMessage DSI_CONN_FS_FILELEVEL = new DFcgMessage("DSI_CONN_FS_FILELEVEL");      //$NON-NLS-1$

   // ObjInfoDlg - Type of the object for different filesystems
	public static final DFcgMessage DSI_OBJINFO_TYPE_VOLUME_RAW = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME_RAW");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_REGISTRY = new DFcgMessage("DSI_OBJINFO_TYPE_REGISTRY");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_EVENTLOG = new DFcgMessage("DSI_OBJINFO_TYPE_EVENTLOG");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_PORTABLEMEDIA = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEMEDIA");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_SYSTEMOBJECT = new DFcgMessage("DSI_OBJINFO_TYPE_SYSTEMOBJECT");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_ACTIVEDIR = new DFcgMessage("DSI_OBJINFO_TYPE_ACTIVEDIR");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_RSM = new DFcgMessage("DSI_OBJINFO_TYPE_RSM");      //$NON-NLS-1$
	public static final DFcgMessage DSI_OBJINFO_TYPE_CLUSTERDB = new DFcgMessage("DSI_OBJINFO_TYPE_CLUSTERDB");      //$NON-NLS-1$

}
