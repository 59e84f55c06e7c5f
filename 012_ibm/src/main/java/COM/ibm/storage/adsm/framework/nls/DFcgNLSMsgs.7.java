package COM.ibm.storage.adsm.framework.nls;

/**
 * One DFcgMessage per message key. Interface fields are always public, static and final, so the
 * modifiers on each line are redundant. Any class that implements this interface can use the names
 * without qualifying them. DFcgMessage is neither a primitive nor String, so none of these fields
 * is a compile-time constant. All of them are built together, in the order written, the first time
 * any one of them is read. If the DFcgMessage constructor throws at that point, the interface
 * fails to initialize and every field here becomes unreadable, not just the one that failed.
 */
public interface DFcgNLSMsgs {

    /**
     * Every entry keeps one rule: the string passed to the constructor is exactly the field's own
     * name, character for character, including case and underscores. Renaming a field does not
     * change its string, so a rename has to edit both to keep the rule. A new entry should follow
     * the same pattern.
     */
    public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL             = new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_LOCAL");
    public final static DFcgMessage DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE             = new DFcgMessage("DSI_CONN_FS_PORTABLEBACKUPSETS_REMOTE");
    /**
     * These pair with the two DSI_CONN_FS_ entries above, with the same LOCAL and REMOTE split,
     * under the DSI_OBJINFO_TYPE_ prefix. The two prefixes give separate objects with different
     * strings, so one cannot stand in for the other.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL          = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL");
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE         = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE");
    public final static DFcgMessage DSI_OBJINFO_TYPE_PORTABLEBACKUPSET                = new DFcgMessage("DSI_OBJINFO_TYPE_PORTABLEBACKUPSET");    	
        
    /**
     * Each line calls new, so every field is its own object. No two fields share an instance, and
     * == between two different fields is always false.
     */
    public final static DFcgMessage DSI_WHAT_IMAGE_TO_RESTORE                         = new DFcgMessage("DSI_WHAT_IMAGE_TO_RESTORE");
    public final static DFcgMessage DSI_IMAGE_PLUS_INCREMENTAL                        = new DFcgMessage("DSI_IMAGE_PLUS_INCREMENTAL");
    public final static DFcgMessage DSI_DELETE_INACTIVE_IMAGE                         = new DFcgMessage("DSI_DELETE_INACTIVE_IMAGE");
    public final static DFcgMessage DSI_RESTORE_IMAGE_ONLY                            = new DFcgMessage("DSI_RESTORE_IMAGE_ONLY");
    public final static DFcgMessage DSI_BACKUP_IMAGE_TOC                              = new DFcgMessage("DSI_BACKUP_IMAGE_TOC");
    /**
     * SYSVOL and COMPLUSDB each appear once under DSI_CONN_FS_ and once under DSI_OBJINFO_TYPE_.
     * As with the portable backup set entries, each pair holds two distinct objects with distinct
     * strings.
     */
    public final static DFcgMessage DSI_CONN_FS_SYSVOL                                = new DFcgMessage("DSI_CONN_FS_SYSVOL");   
    public final static DFcgMessage DSI_OBJINFO_TYPE_SYSVOL                           = new DFcgMessage("DSI_OBJINFO_TYPE_SYSVOL");
    public final static DFcgMessage DSI_CONN_FS_COMPLUSDB                             = new DFcgMessage("DSI_CONN_FS_COMPLUSDB");
    public final static DFcgMessage DSI_OBJINFO_TYPE_COMPLUSDB                        = new DFcgMessage("DSI_OBJINFO_TYPE_COMPLUSDB");
    public final static DFcgMessage DSI_STATUS                                        = new DFcgMessage("DSI_STATUS");
    public final static DFcgMessage DSI_CONN_FS_CERTSRV                               = new DFcgMessage("DSI_CONN_FS_CERTSRV");
    public final static DFcgMessage DSI_ABOUT_ADSM_TITEL                              = new DFcgMessage("DSI_ABOUT_ADSM_TITEL");
    /**
     * The DSI_COLUMN_ entries form a set of their own. Declaration order only affects the order in
     * which the objects are built during initialization. Nothing here ties a field to a position
     * or index.
     */
    public final static DFcgMessage DSI_COLUMN_NAME                                   = new DFcgMessage("DSI_COLUMN_NAME");
    public final static DFcgMessage DSI_COLUMN_SIZE                                   = new DFcgMessage("DSI_COLUMN_SIZE");
    public final static DFcgMessage DSI_COLUMN_MODIFIED                               = new DFcgMessage("DSI_COLUMN_MODIFIED");
    public final static DFcgMessage DSI_COLUMN_CREATED                                = new DFcgMessage("DSI_COLUMN_CREATED");
    public final static DFcgMessage DSI_COLUMN_MANAGEMENT                             = new DFcgMessage("DSI_COLUMN_MANAGEMENT");
    public final static DFcgMessage DSI_COLUMN_DIRECTORY                              = new DFcgMessage("DSI_COLUMN_DIRECTORY");
    public final static DFcgMessage DSI_COLUMN_BACKEDUP                               = new DFcgMessage("DSI_COLUMN_BACKEDUP");
    public final static DFcgMessage DSI_COLUMN_ARCHIVED                               = new DFcgMessage("DSI_COLUMN_ARCHIVED");
    public final static DFcgMessage DSI_COLUMN_ACCESSED                               = new DFcgMessage("DSI_COLUMN_ACCESSED");
    public final static DFcgMessage DSI_CONN_SERVER_NAME                              = new DFcgMessage("DSI_CONN_SERVER_NAME");
    public final static DFcgMessage DSI_CONN_SERVER_TYPE                              = new DFcgMessage("DSI_CONN_SERVER_TYPE");
    public final static DFcgMessage DSI_CONN_SERVER_VERSION                           = new DFcgMessage("DSI_CONN_SERVER_VERSION");
    public final static DFcgMessage DSI_CONN_DEL_BACKUP                               = new DFcgMessage("DSI_CONN_DEL_BACKUP");
    public final static DFcgMessage DSI_CONN_DEL_ARCHIVE                              = new DFcgMessage("DSI_CONN_DEL_ARCHIVE");
    public final static DFcgMessage DSI_CONN_ACCESS_DATE                              = new DFcgMessage("DSI_CONN_ACCESS_DATE");
    public final static DFcgMessage DSI_CONN_ACCESS_NODE                               = new DFcgMessage("DSI_CONN_ACCESS_NODE");
    public final static DFcgMessage DSI_CONN_USER_NAME                                = new DFcgMessage("DSI_CONN_USER_NAME");
    public final static DFcgMessage DSI_CONN_ACCESS_USER                              = new DFcgMessage("DSI_CONN_ACCESS_USER");
    public final static DFcgMessage DSI_CONN_WINDOW_TITLE                             = new DFcgMessage("DSI_CONN_WINDOW_TITLE");
    public final static DFcgMessage DSI_CONN_OK                                       = new DFcgMessage("DSI_CONN_OK");
    public final static DFcgMessage DSI_CONN_SELECT                                   = new DFcgMessage("DSI_CONN_SELECT");
    public final static DFcgMessage DSI_ACTIVITIES_SELECTED                           = new DFcgMessage("DSI_ACTIVITIES_SELECTED");
    public final static DFcgMessage DSI_CONN_BE_PATIENT                               = new DFcgMessage("DSI_CONN_BE_PATIENT");
    public final static DFcgMessage DSI_CONN_FS_LOCAL                                 = new DFcgMessage("DSI_CONN_FS_LOCAL");
    public final static DFcgMessage DSI_CONN_FS_REMOVABLE                             = new DFcgMessage("DSI_CONN_FS_REMOVABLE");
    public final static DFcgMessage DSI_CONN_FS_NETWORK                               = new DFcgMessage("DSI_CONN_FS_NETWORK");
    public final static DFcgMessage DSI_POLICY_WINDOW_TITLE                           = new DFcgMessage("DSI_POLICY_WINDOW_TITLE");
    public final static DFcgMessage DSI_POLICY_TITLE                                  = new DFcgMessage("DSI_POLICY_TITLE");
    public final static DFcgMessage DSI_NO_ACTIVITIES                                 = new DFcgMessage("DSI_NO_ACTIVITIES");
    public final static DFcgMessage DSI_POLICY_DOMAIN                                 = new DFcgMessage("DSI_POLICY_DOMAIN");
    public final static DFcgMessage DSI_POLICY_ACTIVE_POLICY                          = new DFcgMessage("DSI_POLICY_ACTIVE_POLICY");
    public final static DFcgMessage DSI_POLICY_ACTIVATION_DATE                        = new DFcgMessage("DSI_POLICY_ACTIVATION_DATE");
    public final static DFcgMessage DSI_POLICY_DEFAULT_MGM_CLASS                      = new DFcgMessage("DSI_POLICY_DEFAULT_MGM_CLASS");
    public final static DFcgMessage DSI_POLICY_MGM_CLASS                              = new DFcgMessage("DSI_POLICY_MGM_CLASS");
    /**
     * The DSI_PIT_ entries have their own OK and CANCEL, separate from the DSI_ARCOPT_,
     * DSI_BACKOPT_ and DSI_CHGPASS_ ones further down. Each prefix's buttons are separate objects
     * with separate strings, so changing one leaves the others as they are.
     */
    public final static DFcgMessage DSI_PIT_WINDOW_TITLE                              = new DFcgMessage("DSI_PIT_WINDOW_TITLE");
    public final static DFcgMessage DSI_PIT_TITLE                                     = new DFcgMessage("DSI_PIT_TITLE");
    public final static DFcgMessage DSI_PIT_NOTE                                      = new DFcgMessage("DSI_PIT_NOTE");
    public final static DFcgMessage DSI_PIT_USE_IT                                    = new DFcgMessage("DSI_PIT_USE_IT");
    public final static DFcgMessage DSI_PIT_CANCEL                                    = new DFcgMessage("DSI_PIT_CANCEL");
    public final static DFcgMessage DSI_PIT_OK                                        = new DFcgMessage("DSI_PIT_OK");
    public final static DFcgMessage DSI_PIT_DAY                                       = new DFcgMessage("DSI_PIT_DAY");
    public final static DFcgMessage DSI_PIT_MONTH                                     = new DFcgMessage("DSI_PIT_MONTH");
    public final static DFcgMessage DSI_PIT_YEAR                                      = new DFcgMessage("DSI_PIT_YEAR");
    public final static DFcgMessage DSI_PIT_HOUR                                      = new DFcgMessage("DSI_PIT_HOUR");
    public final static DFcgMessage DSI_PIT_MINUTE                                    = new DFcgMessage("DSI_PIT_MINUTE");
    public final static DFcgMessage DSI_NODES                                         = new DFcgMessage("DSI_NODES");
    public final static DFcgMessage DSI_OPTIONS_BUTTON                                = new DFcgMessage("DSI_OPTIONS_BUTTON");
    public final static DFcgMessage DSI_ACTIVE_TITLE_NASBACKUP                        = new DFcgMessage("DSI_ACTIVE_TITLE_NASBACKUP");
    public final static DFcgMessage DSI_ACTIVE_TITLE_NASRESTORE                       = new DFcgMessage("DSI_ACTIVE_TITLE_NASRESTORE");
    public final static DFcgMessage DSI_ACTIVE_ELAPSED_TIME                           = new DFcgMessage("DSI_ACTIVE_ELAPSED_TIME");
    public final static DFcgMessage DSI_DISMISS_BUTTON                                = new DFcgMessage("DSI_DISMISS_BUTTON");
    public final static DFcgMessage DSI_ACTIVE_TRANSFER_RATE                          = new DFcgMessage("DSI_ACTIVE_TRANSFER_RATE");
    public final static DFcgMessage DSI_ACTIVE_BYTES_TRANSFERRED                      = new DFcgMessage("DSI_ACTIVE_BYTES_TRANSFERRED");
    public final static DFcgMessage DSI_ACTIVE_COMPRESSIO_RATIO                       = new DFcgMessage("DSI_ACTIVE_COMPRESSIO_RATIO");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_INSPECTED                      = new DFcgMessage("DSI_ACTIVE_OBJECTS_INSPECTED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_BACKED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_BACKED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_FAILED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_FAILED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_MARKED                         = new DFcgMessage("DSI_ACTIVE_OBJECTS_MARKED");
    public final static DFcgMessage DSI_ACTIVE_TITLE                                  = new DFcgMessage("DSI_ACTIVE_TITLE");
    public final static DFcgMessage DSI_ACTIVE_VIEW                                   = new DFcgMessage("DSI_ACTIVE_VIEW");
    public final static DFcgMessage DSI_ACTIVE_LASTERRMSG                             = new DFcgMessage("DSI_ACTIVE_LASTERRMSG");
    public final static DFcgMessage DSI_ACTIVE_AGGR_TRASNFER_RATE                     = new DFcgMessage("DSI_ACTIVE_AGGR_TRASNFER_RATE");
    public final static DFcgMessage DSI_ACTIVE_STATUS                                 = new DFcgMessage("DSI_ACTIVE_STATUS");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_UPDATED                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_UPDATED");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_REBOUND                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_REBOUND");
    public final static DFcgMessage DSI_NASDIFF_NASDIFF                               = new DFcgMessage("DSI_NASDIFF_NASDIFF");
    public final static DFcgMessage DSI_FILESIZE_TB                                   = new DFcgMessage("DSI_FILESIZE_TB");
    public final static DFcgMessage DSI_ACTIVE_STATUS_WAITING                         = new DFcgMessage("DSI_ACTIVE_STATUS_WAITING");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_ARCHIVED                       = new DFcgMessage("DSI_ACTIVE_OBJECTS_ARCHIVED");
    public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHIVE                          = new DFcgMessage("DSI_ACTIVE_TITLE_ARCHIVE");
    public final static DFcgMessage DSI_ACTIVE_OBJECTS_DELETED                        = new DFcgMessage("DSI_ACTIVE_OBJECTS_DELETED");
    public final static DFcgMessage DSI_ACTIVE_TITLE_ARCHDELETE                  	  = new DFcgMessage("DSI_ACTIVE_TITLE_ARCHDELETE");
    public final static DFcgMessage DSI_NASFULL_NASFULL                               = new DFcgMessage("DSI_NASFULL_NASFULL");
    public final static DFcgMessage DSI_MENU_CLOSE_WINDOW                             = new DFcgMessage("DSI_MENU_CLOSE_WINDOW");
    public final static DFcgMessage DSI_MENU_FILE_DETAILS                             = new DFcgMessage("DSI_MENU_FILE_DETAILS");
    public final static DFcgMessage DSI_MENU_HELP                                     = new DFcgMessage("DSI_MENU_HELP");
    public final static DFcgMessage DSI_REPORT_BUTTON                                 = new DFcgMessage("DSI_REPORT_BUTTON");
    public final static DFcgMessage DSI_EXPAND_BUTTON                                 = new DFcgMessage("DSI_EXPAND_BUTTON");
    public final static DFcgMessage DSI_MENU_SELECT_FILE                              = new DFcgMessage("DSI_MENU_SELECT_FILE");
    public final static DFcgMessage DSI_MENU_DESELECT_FILE                            = new DFcgMessage("DSI_MENU_DESELECT_FILE");
    /**
     * The mixed case in this name carries into the string too. The string matches the field name
     * exactly, so any change to the field's case has to be made in the string as well.
     */
    public final static DFcgMessage DSI_Stat_Bytes_LanFree                            = new DFcgMessage("DSI_Stat_Bytes_LanFree");
    public final static DFcgMessage DSI_Stat_Bytes_SrvFree                            = new DFcgMessage("DSI_Stat_Bytes_SrvFree");
    /**
     * The tab in the spacing before the initializer has no effect. Only the field name and the
     * string literal matter.
     */
    public final static DFcgMessage DSI_PREFERS_CLIENT_SESSINIT                      	  = new DFcgMessage("DSI_PREFERS_CLIENT_SESSINIT");
    public final static DFcgMessage DSI_PREFERC_ADMIN_PORT                            = new DFcgMessage("DSI_PREFERC_ADMIN_PORT");
    public final static DFcgMessage DSI_AS_NODE_NAME                                  = new DFcgMessage("DSI_AS_NODE_NAME");
    public final static DFcgMessage DSI_MENU_HELP_ABOUT                               = new DFcgMessage("DSI_MENU_HELP_ABOUT");
    public final static DFcgMessage DSI_COLLAPSE_BUTTON                               = new DFcgMessage("DSI_COLLAPSE_BUTTON");
    public final static DFcgMessage DSI_CONN_SERVER_INFO                              = new DFcgMessage("DSI_CONN_SERVER_INFO");
    public final static DFcgMessage DSI_CONN_CLIENT_INFO                              = new DFcgMessage("DSI_CONN_CLIENT_INFO");
    public final static DFcgMessage DSI_CONN_AUTH_INFO                                = new DFcgMessage("DSI_CONN_AUTH_INFO");
    public final static DFcgMessage DSI_ARCOPT_OK                                     = new DFcgMessage("DSI_ARCOPT_OK");
    public final static DFcgMessage DSI_ARCOPT_CANCEL                                 = new DFcgMessage("DSI_ARCOPT_CANCEL");
    public final static DFcgMessage DSI_ARCOPT_OVERRIDE                               = new DFcgMessage("DSI_ARCOPT_OVERRIDE");
    public final static DFcgMessage DSI_ARCOPT_DELETE_AFTER                           = new DFcgMessage("DSI_ARCOPT_DELETE_AFTER");
    public final static DFcgMessage DSI_ARCOPT_MANAGEMENT_CLASS                       = new DFcgMessage("DSI_ARCOPT_MANAGEMENT_CLASS");
    public final static DFcgMessage DSI_ARCOPT_COMPRESS_GROW                          = new DFcgMessage("DSI_ARCOPT_COMPRESS_GROW");
    public final static DFcgMessage DSI_ARCOPT_COMPRESS                               = new DFcgMessage("DSI_ARCOPT_COMPRESS");
    public final static DFcgMessage DSI_ARCOPT_TITEL                                  = new DFcgMessage("DSI_ARCOPT_TITEL");
    public final static DFcgMessage DSI_ARCOPT_HEADER                                 = new DFcgMessage("DSI_ARCOPT_HEADER");
    public final static DFcgMessage DSI_NASBACKUP_NASBACKUP                           = new DFcgMessage("DSI_NASBACKUP_NASBACKUP");
    public final static DFcgMessage DSI_NASRESTORE_NASRESTORE                         = new DFcgMessage("DSI_NASRESTORE_NASRESTORE");
    public final static DFcgMessage DSI_BACKUP_BACKUP                                 = new DFcgMessage("DSI_BACKUP_BACKUP");
    public final static DFcgMessage DSI_OBJINO_EXCLUDED_CHECKBOX                      = new DFcgMessage("DSI_OBJINO_EXCLUDED_CHECKBOX");
    public final static DFcgMessage DSI_OBJINFO_IESOURCE                              = new DFcgMessage("DSI_OBJINFO_IESOURCE");
    public final static DFcgMessage DSI_OBJINFO_IEPATTERN                             = new DFcgMessage("DSI_OBJINFO_IEPATTERN");
    public final static DFcgMessage DSI_BACKUP_TITEL                                  = new DFcgMessage("DSI_BACKUP_TITEL");
    public final static DFcgMessage DSI_ADVANCED_LABEL                                = new DFcgMessage("DSI_ADVANCED_LABEL");
    /**
     * This is a second OK and CANCEL pair, this time under DSI_BACKOPT_. It is distinct from the
     * DSI_ARCOPT_ pair above and the DSI_CHGPASS_ pair below.
     */
    public final static DFcgMessage DSI_BACKOPT_OK                                    = new DFcgMessage("DSI_BACKOPT_OK");
    public final static DFcgMessage DSI_BACKOPT_CANCEL                                = new DFcgMessage("DSI_BACKOPT_CANCEL");
    public final static DFcgMessage DSI_BACKOPT_TITEL                                 = new DFcgMessage("DSI_BACKOPT_TITEL");
    public final static DFcgMessage DSI_BACKOPT_COMPRESS                              = new DFcgMessage("DSI_BACKOPT_COMPRESS");
    public final static DFcgMessage DSI_BACKOPT_COMPRESS_GROW                         = new DFcgMessage("DSI_BACKOPT_COMPRESS_GROW");
    public final static DFcgMessage DSI_BACKOPT_EFFICIENT                             = new DFcgMessage("DSI_BACKOPT_EFFICIENT");
    public final static DFcgMessage DSI_BACKOPT_HEADER                                = new DFcgMessage("DSI_BACKOPT_HEADER");
    public final static DFcgMessage DSI_PREFERCW_WIZARD_COMPLETED_NOTE                = new DFcgMessage("DSI_PREFERCW_WIZARD_COMPLETED_NOTE");
    public final static DFcgMessage DSI_CHGPASS_OK                                    = new DFcgMessage("DSI_CHGPASS_OK");
    public final static DFcgMessage DSI_CHGPASS_CANCEL                                = new DFcgMessage("DSI_CHGPASS_CANCEL");
    public final static DFcgMessage DSI_CHGPASS_TITEL                                 = new DFcgMessage("DSI_CHGPASS_TITEL");
    public final static DFcgMessage DSI_CHGPASS_PASSWORD_EXPIRED                      = new DFcgMessage("DSI_CHGPASS_PASSWORD_EXPIRED");
    public final static DFcgMessage DSI_CHGPASS_CURRENT                               = new DFcgMessage("DSI_CHGPASS_CURRENT");
    public final static DFcgMessage DSI_CHGPASS_NEW                                   = new DFcgMessage("DSI_CHGPASS_NEW");
    public final static DFcgMessage DSI_CHGPASS_VERIFY_NEW                            = new DFcgMessage("DSI_CHGPASS_VERIFY_NEW");
    public final static DFcgMessage DSI_RC_Diff_Rebuild                               = new DFcgMessage("DSI_RC_Diff_Rebuild");
    public final static DFcgMessage DSI_RC_Diff_Missing_Component                     = new DFcgMessage("DSI_RC_Diff_Missing_Component");
    public final static DFcgMessage DSI_HUBSMALL_LARGE                                = new DFcgMessage("DSI_HUBSMALL_LARGE");
    /**
     * These two entries differ only in their last word. Keep both strings exactly as written so
     * each stays equal to its own field name.
     */
    public final static DFcgMessage DSI_BackDelChoice_Active                          = new DFcgMessage("DSI_BackDelChoice_Active");
    public final static DFcgMessage DSI_BackDelChoice_Inactive                        = new DFcgMessage("DSI_BackDelChoice_Inactive");
    public final static DFcgMessage DSI_HUB_SMALL                                     = new DFcgMessage("DSI_HUB_SMALL");
    public final static DFcgMessage DSI_HUB_TITEL                                     = new DFcgMessage("DSI_HUB_TITEL");
    public final static DFcgMessage DSI_LOGIN_WINDOW_TITEL                            = new DFcgMessage("DSI_LOGIN_WINDOW_TITEL");
    public final static DFcgMessage DSI_LOGIN_TITEL                                   = new DFcgMessage("DSI_LOGIN_TITEL");
    public final static DFcgMessage DSI_LOGIN_PASSWORD                                = new DFcgMessage("DSI_LOGIN_PASSWORD");
    public final static DFcgMessage DSI_LOGIN_CANCEL                                  = new DFcgMessage("DSI_LOGIN_CANCEL");
    public final static DFcgMessage DSI_LOGIN_LOGIN                                   = new DFcgMessage("DSI_LOGIN_LOGIN");
    public final static DFcgMessage DSI_PASSWORD_TITEL                                = new DFcgMessage("DSI_PASSWORD_TITEL");
    public final static DFcgMessage DSI_PASSWORD_LOGIN                                = new DFcgMessage("DSI_PASSWORD_LOGIN");
    public final static DFcgMessage DSI_PASSWORD_CANCEL                               = new DFcgMessage("DSI_PASSWORD_CANCEL");
    public final static DFcgMessage DSI_PASSWORD_ENTER_PASSWORD                       = new DFcgMessage("DSI_PASSWORD_ENTER_PASSWORD");
    public final static DFcgMessage DSI_OBJINFO_WHERE                                 = new DFcgMessage("DSI_OBJINFO_WHERE");
    public final static DFcgMessage DSI_OBJINFO_KIND                                  = new DFcgMessage("DSI_OBJINFO_KIND");
    public final static DFcgMessage DSI_OBJINFO_TYPE_DESCRIPTION                      = new DFcgMessage("DSI_OBJINFO_TYPE_DESCRIPTION");
    public final static DFcgMessage DSI_OBJINFO_TITEL                                 = new DFcgMessage("DSI_OBJINFO_TITEL");
    public final static DFcgMessage DSI_OBJINFO_WINDOW_TITEL                          = new DFcgMessage("DSI_OBJINFO_WINDOW_TITEL");
    public final static DFcgMessage DSI_OBJINFO_NAME                                  = new DFcgMessage("DSI_OBJINFO_NAME");
    public final static DFcgMessage DSI_OBJINFO_SIZE                                  = new DFcgMessage("DSI_OBJINFO_SIZE");
    public final static DFcgMessage DSI_OBJINFO_USER_ID                               = new DFcgMessage("DSI_OBJINFO_USER_ID");
    public final static DFcgMessage DSI_OBJINFO_GROUP_ID                              = new DFcgMessage("DSI_OBJINFO_GROUP_ID");
    public final static DFcgMessage DSI_OBJINFO_MODIFY_TIME                           = new DFcgMessage("DSI_OBJINFO_MODIFY_TIME");
    public final static DFcgMessage DSI_OBJINFO_CHANGE_TIME                           = new DFcgMessage("DSI_OBJINFO_CHANGE_TIME");
    public final static DFcgMessage DSI_OBJINFO_ACCESS_TIME                           = new DFcgMessage("DSI_OBJINFO_ACCESS_TIME");
    /**
     * The entries end here. A new entry can go anywhere in the interface, but adding one means
     * another object is constructed when the interface is first read.
     */
    public final static DFcgMessage DSI_OBJINFO_TYPE_DIRECTORY                        = new DFcgMessage("DSI_OBJINFO_TYPE_DIRECTORY");
    public final static DFcgMessage DSI_OBJINFO_TYPE_VOLUME                           = new DFcgMessage("DSI_OBJINFO_TYPE_VOLUME");
}
