package COM.ibm.storage.adsm.framework.nls;

/**
 * Message keys used by the client GUI for national language support.
 */
public interface DFcgNLSMsgs {

  // menu text
  
  public static final DFcgMessage DSI_SM_FS_REACTIVATE = new DFcgMessage("DSI_SM_FS_REACTIVATE");
  /**
   * Fields in an interface are implicitly public static final, so each DFcgMessage here is built
   * once, when the interface is initialized, and every user shares that one instance. Each key
   * string repeats its field name exactly. Keep new entries in that form so a constant and the key
   * it carries cannot drift apart. Menu actions pair a label key with a matching _TOOLTIP key.
   */
  public static final DFcgMessage DSI_SM_FS_REACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_FS_REACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_DEACTIVATE = new DFcgMessage("DSI_SM_NODE_GLOBAL_DEACTIVATE");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_REACTIVATE = new DFcgMessage("DSI_SM_NODE_GLOBAL_REACTIVATE");
  public static final DFcgMessage DSI_SM_NODE_GLOBAL_REACTIVATE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_GLOBAL_REACTIVATE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_SPACE_USAGE = new DFcgMessage("DSI_SM_NODE_SPACE_USAGE");
  /**
   * The chart title key sits between the node space-usage label and that label's tooltip. It has
   * no tooltip of its own, so the pairing skips over it.
   */
  public static final DFcgMessage DSI_SM_SPACE_USAGE_CHART_TITLE = new DFcgMessage("DSI_SM_SPACE_USAGE_CHART_TITLE");
  public static final DFcgMessage DSI_SM_NODE_SPACE_USAGE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_SPACE_USAGE_TOOLTIP");
  public static final DFcgMessage DSI_SM_NODE_PROPERTIES = new DFcgMessage("DSI_SM_NODE_PROPERTIES");
  public static final DFcgMessage DSI_SM_NODE_PROPERTIES_TOOLTIP = new DFcgMessage("DSI_SM_NODE_PROPERTIES_TOOLTIP");
  
  /**
   * Add, edit and remove have no _TOOLTIP partner, unlike the actions above them.
   */
  public static final DFcgMessage DSI_SM_NODE_ADD = new DFcgMessage("DSI_SM_NODE_ADD");
  public static final DFcgMessage DSI_SM_NODE_EDIT = new DFcgMessage("DSI_SM_NODE_EDIT");
  public static final DFcgMessage DSI_SM_NODE_REMOVE = new DFcgMessage("DSI_SM_NODE_REMOVE");
  
  public static final DFcgMessage DSI_SM_FILE_MENU = new DFcgMessage("DSI_SM_FILE_MENU");
  public static final DFcgMessage DSI_SM_EDIT_MENU = new DFcgMessage("DSI_SM_EDIT_MENU");
  public static final DFcgMessage DSI_SM_VIEW_MENU = new DFcgMessage("DSI_SM_VIEW_MENU");
  public static final DFcgMessage DSI_SM_ACTIONS_MENU = new DFcgMessage("DSI_SM_ACTIONS_MENU");
  public static final DFcgMessage DSI_SM_WINDOW_MENU = new DFcgMessage("DSI_SM_WINDOW_MENU");
  public static final DFcgMessage DSI_SM_HELP_MENU = new DFcgMessage("DSI_SM_HELP_MENU");

  public static final DFcgMessage DSI_SM_EXIT_MENU = new DFcgMessage("DSI_SM_EXIT_MENU");
  public static final DFcgMessage DSI_SM_SAVE_SETTINGS_MENU = new DFcgMessage("DSI_SM_SAVE_SETTINGS_MENU");
  /**
   * Saving settings now and saving them on exit are separate keys, so each menu item's text can be
   * translated on its own.
   */
  public static final DFcgMessage DSI_SM_SAVE_SETTINGS_ON_EXIT_MENU = new DFcgMessage("DSI_SM_SAVE_SETTINGS_ON_EXIT_MENU");

  public static final DFcgMessage DSI_SM_IMPORT_SETTINGS_MENU = new DFcgMessage("DSI_SM_IMPORT_SETTINGS_MENU");

  public static final DFcgMessage DSI_SM_BANNER_AREA = new DFcgMessage("DSI_SM_BANNER_AREA");
  public static final DFcgMessage DSI_SM_TOOLBAR = new DFcgMessage("DSI_SM_TOOLBAR");
  public static final DFcgMessage DSI_SM_REMEMBER_VIEW_SETTINGS = new DFcgMessage("DSI_SM_REMEMBER_VIEW_SETTINGS");
  public static final DFcgMessage DSI_SM_RESET_VIEW_SETTINGS = new DFcgMessage("DSI_SM_RESET_VIEW_SETTINGS");
 
  public static final DFcgMessage DSI_SM_ABOUT_SPACE_MANAGEMENT_CONSOLE = new DFcgMessage("DSI_SM_ABOUT_SPACE_MANAGEMENT_CONSOLE");
  public static final DFcgMessage DSI_SM_HELP_TOPICS = new DFcgMessage("DSI_SM_HELP_TOPICS");
 

  // shared
  public static final DFcgMessage DSI_SM_FS_STATE_UNKNOWN = new DFcgMessage("DSI_SM_FS_STATE_UNKNOWN");
  /**
   * NOT_DETERMINED is a separate key from STATE_UNKNOWN, with its own text. Replacing one with the
   * other changes what the user reads.
   */
  public static final DFcgMessage DSI_SM_FS_NOT_DETERMINED = new DFcgMessage("DSI_SM_FS_NOT_DETERMINED");
  public static final DFcgMessage DSI_SM_MY_TASKS = new DFcgMessage("DSI_SM_MY_TASKS");
  public static final DFcgMessage DSI_SM_MANAGE_RESOURCES = new DFcgMessage("DSI_SM_MANAGE_RESOURCES");
  
  public static final DFcgMessage DSI_SM_WELCOME = new DFcgMessage("DSI_SM_WELCOME");

  public static final DFcgMessage DSI_SM_FRAME_TITLE = new DFcgMessage("DSI_SM_FRAME_TITLE");
  public static final DFcgMessage DSI_SM_BANNER_TEXT = new DFcgMessage("DSI_SM_BANNER_TEXT");

  public static final DFcgMessage DSI_SM_FS_MANAGE = new DFcgMessage("DSI_SM_FS_MANAGE");
  public static final DFcgMessage DSI_SM_FS_MANAGE_TOOLTIP = new DFcgMessage("DSI_SM_FS_MANAGE_TOOLTIP");
  public static final DFcgMessage DSI_SM_FS_UNMANAGE = new DFcgMessage("DSI_SM_FS_UNMANAGE");
  public static final DFcgMessage DSI_SM_FS_UNMANAGE_TOOLTIP = new DFcgMessage("DSI_SM_FS_UNMANAGE_TOOLTIP");
  
  public static final DFcgMessage DSI_SM_FILE_SYSTEM_MENU = new DFcgMessage("DSI_SM_FILE_SYSTEM_MENU");
  public static final DFcgMessage DSI_SM_CLIENT_NODE_MENU = new DFcgMessage("DSI_SM_CLIENT_NODE_MENU");

  public static final DFcgMessage DSI_SM_CONTENTS_OF = new DFcgMessage("DSI_SM_CONTENTS_OF");
  public static final DFcgMessage DSI_SM_CLIENT_NODES = new DFcgMessage("DSI_SM_CLIENT_NODES");
  
  /**
   * From here on, each option label key is followed by an _FDA_DESC key that holds its
   * description. Option values such as QUIET and VERBOSE are named under their option and keep the
   * same pairing. A new option should add both keys together.
   */
  public static final DFcgMessage DSI_PREFER_VIEW = new DFcgMessage("DSI_PREFER_VIEW"); // Preferences View
  public static final DFcgMessage DSI_NODE_OPTS = new DFcgMessage("DSI_NODE_OPTS"); // Client node options
  public static final DFcgMessage DSI_GENERAL_OPTS_CLIENT = new DFcgMessage("DSI_GENERAL_OPTS_CLIENT"); // General client node options
  public static final DFcgMessage DSI_GENERAL_OPTS_NLSDATADIR = new DFcgMessage("DSI_GENERAL_OPTS_NLSDATADIR"); // NLS Data Directory
  public static final DFcgMessage DSI_GENERAL_OPTS_NLSDATADIR_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_NLSDATADIR_FDA_DESC"); // General client node options/NLSDATADIR 
  public static final DFcgMessage DSI_GENERAL_OPTS_DIRFORTSM = new DFcgMessage("DSI_GENERAL_OPTS_DIRFORTSM"); // Directory for Tivoli Storage Manager Files
  public static final DFcgMessage DSI_GENERAL_OPTS_DIRFORTSM_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_DIRFORTSM_FDA_DESC"); // Description for directory for tsm files
  public static final DFcgMessage DSI_GENERAL_OPTS_ERRORPROG = new DFcgMessage("DSI_GENERAL_OPTS_ERRORPROG"); // Program for Error Processing
  public static final DFcgMessage DSI_GENERAL_OPTS_ERRORPROG_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_ERRORPROG_FDA_DESC"); // Description for error program
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE"); // Message Output mode
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_FDA_DESC"); // Description for message output mode
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_QUIET = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_QUIET"); // Quiet
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_QUIET_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_QUIET_FDA_DESC"); // Description for message output mode/quiet
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_VERBOSE = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_VERBOSE"); // Verbose
  public static final DFcgMessage DSI_GENERAL_OPTS_MSGMODE_VERBOSE_FDA_DESC = new DFcgMessage("DSI_GENERAL_OPTS_MSGMODE_VERBOSE_FDA_DESC"); // Description for message output mode/verbose
  public static final DFcgMessage DSI_SERVER_OPTS = new DFcgMessage("DSI_SERVER_OPTS"); // Server options
  public static final DFcgMessage DSI_SERVER_OPTS_PREF = new DFcgMessage("DSI_SERVER_OPTS_PREF"); // Server attribute prefix
  public static final DFcgMessage DSI_SERVER_OPTS_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_FDA_DESC"); // Server attribute options
  public static final DFcgMessage DSI_SERVER_OPTS_TYPE = new DFcgMessage("DSI_SERVER_OPTS_TYPE"); // Server attribute type
  public static final DFcgMessage DSI_SERVER_OPTS_TYPE_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_TYPE_FDA_DESC"); // server attribute options/type 
  public static final DFcgMessage DSI_SERVER_OPTS_VERSION = new DFcgMessage("DSI_SERVER_OPTS_VERSION"); // Server attribute version
  public static final DFcgMessage DSI_SERVER_OPTS_VERSION_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_VERSION_FDA_DESC"); // server attribute options/version
  public static final DFcgMessage DSI_SERVER_OPTS_LASTACCESSDATE = new DFcgMessage("DSI_SERVER_OPTS_LASTACCESSDATE"); // Last access date
  public static final DFcgMessage DSI_SERVER_OPTS_LASTACCESSDATE_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_LASTACCESSDATE_FDA_DESC"); // server attribute options/last access date
  public static final DFcgMessage DSI_SERVER_OPTS_DELBACKFILES = new DFcgMessage("DSI_SERVER_OPTS_DELBACKFILES"); // Delete backup files
  public static final DFcgMessage DSI_SERVER_OPTS_DELBACKFILES_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_DELBACKFILES_FDA_DESC"); // server attribute options/delbackfiles
  public static final DFcgMessage DSI_SERVER_OPTS_DELARCHFILES = new DFcgMessage("DSI_SERVER_OPTS_DELARCHFILES"); // Delete archive files
  public static final DFcgMessage DSI_SERVER_OPTS_DELARCHFILES_FDA_DESC = new DFcgMessage("DSI_SERVER_OPTS_DELARCHFILES_FDA_DESC"); // server attribute options/delarchfiles
  public static final DFcgMessage DSI_POLICY_OPTS = new DFcgMessage("DSI_POLICY_OPTS"); // Policy options
  public static final DFcgMessage DSI_POLICY_OPTS_PREF = new DFcgMessage("DSI_POLICY_OPTS_PREF"); // attr: Policy attribute prefix
  public static final DFcgMessage DSI_POLICY_OPTS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_FDA_DESC"); // attr: Policy options 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVESET = new DFcgMessage("DSI_POLICY_OPTS_ACTIVESET"); // Active policy set 
  /**
   * These policy _FDA_DESC keys have no trailing comment. Each one describes the label key on the
   * line above it.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVESET_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_ACTIVESET_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_DEFMGMTCLASS = new DFcgMessage("DSI_POLICY_OPTS_DEFMGMTCLASS"); // Default management class 
  public static final DFcgMessage DSI_POLICY_OPTS_DEFMGMTCLASS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_DEFMGMTCLASS_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_DOMAIN = new DFcgMessage("DSI_POLICY_OPTS_DOMAIN"); // Policy domain 
  public static final DFcgMessage DSI_POLICY_OPTS_DOMAIN_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_DOMAIN_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVATIONDATE = new DFcgMessage("DSI_POLICY_OPTS_ACTIVATIONDATE"); // Activation date 
  public static final DFcgMessage DSI_POLICY_OPTS_ACTIVATIONDATE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_ACTIVATIONDATE_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCLIST = new DFcgMessage("DSI_POLICY_OPTS_MCLIST"); // Management class list
  public static final DFcgMessage DSI_POLICY_OPTS_MCLIST_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCLIST_FDA_DESC"); 
  /**
   * The MC keys name the fields of one management class entry in the list keyed by MCLIST. Each
   * still has its own _FDA_DESC partner.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_MCPREF = new DFcgMessage("DSI_POLICY_OPTS_MCPREF"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCPREF_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCPREF_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCNAME = new DFcgMessage("DSI_POLICY_OPTS_MCNAME"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCNAME_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCNAME_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESC_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESC_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCSMTECH = new DFcgMessage("DSI_POLICY_OPTS_MCSMTECH"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCSMTECH_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCSMTECH_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCAUTOMIG = new DFcgMessage("DSI_POLICY_OPTS_MCAUTOMIG"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCAUTOMIG_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCAUTOMIG_FDA_DESC");
  public static final DFcgMessage DSI_POLICY_OPTS_MCMIGREQBACK = new DFcgMessage("DSI_POLICY_OPTS_MCMIGREQBACK"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCMIGREQBACK_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCMIGREQBACK_FDA_DESC");  
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESTINATION = new DFcgMessage("DSI_POLICY_OPTS_MCDESTINATION"); 
  public static final DFcgMessage DSI_POLICY_OPTS_MCDESTINATION_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_MCDESTINATION_FDA_DESC");
  /**
   * Unlike the MSGMODE values, COPY_TYPE_SELECT and COPY_TYPE_NONE have no _FDA_DESC partner.
   */
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_SELECT = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_SELECT"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_TYPE_NONE = new DFcgMessage("DSI_POLICY_OPTS_COPY_TYPE_NONE"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_BACK = new DFcgMessage("DSI_POLICY_OPTS_COPY_BACK"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_BACK_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_BACK_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_NAME = new DFcgMessage("DSI_POLICY_OPTS_COPY_NAME"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_NAME_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_NAME_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_FREQ = new DFcgMessage("DSI_POLICY_OPTS_COPY_FREQ"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_FREQ_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VEREXISTS = new DFcgMessage("DSI_POLICY_OPTS_COPY_VEREXISTS"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VEREXISTS_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_VEREXISTS_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VERDELETED = new DFcgMessage("DSI_POLICY_OPTS_COPY_VERDELETED"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_VERDELETED_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_VERDELETED_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETEXTRA = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETEXTRA"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETEXTRA_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETEXTRA_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETONLY = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETONLY"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETONLY_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETONLY_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETVER = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETVER"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_RETVER_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_RETVER_FDA_DESC"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_SERIAL = new DFcgMessage("DSI_POLICY_OPTS_COPY_SERIAL"); 
  public static final DFcgMessage DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_SERIAL_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_DEST = new DFcgMessage("DSI_POLICY_OPTS_COPY_DEST"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_DEST_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_DEST_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_FDA_DESC"); 
    /**
     * MODIFIED and ABSOLUTE nest under COPY_MODE by name, the same way QUIET and VERBOSE nest
     * under MSGMODE. Each has its own _FDA_DESC.
     */
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_MODIFIED = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_MODIFIED"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_MODIFIED_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_MODIFIED_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_MODE_ABSOLUTE_FDA_DESC"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_ARCH = new DFcgMessage("DSI_POLICY_OPTS_COPY_ARCH"); 
    public static final DFcgMessage DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC = new DFcgMessage("DSI_POLICY_OPTS_COPY_ARCH_FDA_DESC"); 

  /**
   * FS_INFO and FS_UTILIZATION_TITLE have no description key. The NAME, TYPE, SIZE and STATE keys
   * below have only an _FDA_DESC form, with no separate label key.
   */
  public static final DFcgMessage DSI_SM_FS_INFO = new DFcgMessage("DSI_SM_FS_INFO");
  public static final DFcgMessage DSI_SM_FS_UTILIZATION_TITLE = new DFcgMessage("DSI_SM_FS_UTILIZATION_TITLE");
  public static final DFcgMessage DSI_SM_FS_NAME_FDA_DESC = new DFcgMessage("DSI_SM_FS_NAME_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_TYPE_FDA_DESC = new DFcgMessage("DSI_SM_FS_TYPE_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_SIZE_FDA_DESC = new DFcgMessage("DSI_SM_FS_SIZE_FDA_DESC");
  public static final DFcgMessage DSI_SM_FS_STATE_FDA_DESC = new DFcgMessage("DSI_SM_FS_STATE_FDA_DESC");

  /**
   * The server name has only a description key. THRESHOLD goes back to the usual label plus
   * _FDA_DESC pair.
   */
  public static final DFcgMessage DSI_SM_MFS_SERVER_NAME_FDA_DESC = new DFcgMessage("DSI_SM_MFS_SERVER_NAME_FDA_DESC");
  public static final DFcgMessage DSI_SM_MFS_THRESHOLD = new DFcgMessage("DSI_SM_MFS_THRESHOLD");
  public static final DFcgMessage DSI_SM_MFS_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_THRESHOLD_FDA_DESC");

}
