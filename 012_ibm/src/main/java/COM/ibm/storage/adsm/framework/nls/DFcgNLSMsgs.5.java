package COM.ibm.storage.adsm.framework.nls;

// Message key constants for the framework's user interface and messages.
public interface DFcgNLSMsgs {

  // This part is for Command Line Interface messages.

  public final static DFcgMessage CLI_CONN_YES = new DFcgMessage("CLI_CONN_YES");
  /**
   * The string passed to each DFcgMessage matches its field name in every entry here. Keep the two
   * the same when adding or renaming an entry, because the string is the only value the object
   * receives and the Java identifier never reaches it.
   */
  public final static DFcgMessage CLI_CONN_NO = new DFcgMessage("CLI_CONN_NO");


  ///////////////////////////////////////////////////////////////////////////
  // This section is for GUI messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage GUI_NOT_CONNECTED = new DFcgMessage("GUI_NOT_CONNECTED");
  /**
   * DFcgMessage instances are not compile-time constants, so the Java compiler does not copy these
   * fields into the classes that read them. A changed key string takes effect without recompiling
   * callers. All fields here are created together the first time any one of them is read.
   */
  public final static DFcgMessage GUI_COMM_FAILURE_Question = new DFcgMessage("GUI_COMM_FAILURE_Question");

  // This section is for DOM messages.

  public final static DFcgMessage DSI_DOM_MACHINE_LABEL = new DFcgMessage("DSI_DOM_MACHINE_LABEL");
  public final static DFcgMessage DSI_DOM_DATADIR_LABEL = new DFcgMessage("DSI_DOM_DATADIR_LABEL");
  public final static DFcgMessage DSI_DOM_DBRESTORE_LABEL = new DFcgMessage("DSI_DOM_DBRESTORE_LABEL");
  public final static DFcgMessage DSI_DOM_DBACTIVATE_LABEL = new DFcgMessage("DSI_DOM_DBACTIVATE_LABEL");
  public final static DFcgMessage DSI_DOM_DBACTIVATE_OTHER_LABEL = new DFcgMessage("DSI_DOM_DBACTIVATE_OTHER_LABEL");
  public final static DFcgMessage DSI_DOM_ACTIVATE_Complete = new DFcgMessage("DSI_DOM_ACTIVATE_Complete");
  public final static DFcgMessage DSI_DOM_NoDbsToActivate = new DFcgMessage("DSI_DOM_NoDbsToActivate");
  /**
   * The DSI_OBJINFO_TYPE_DOM entries are distinct from the DSI_DOM entries with similar endings.
   * For example, DSI_OBJINFO_TYPE_DOM_SERVER and DSI_DOM_SERVER are two different constants with
   * two different key strings.
   */
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_MACHINE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_MACHINE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_SERVER = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_SERVER");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DATADIR = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DATADIR");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DIR = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DIR");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_DB = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_DB");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_LOG = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_LOG");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_RESTORE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_RESTORE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_RESTORELOG = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_RESTORELOG");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_ACTIVATE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_ACTIVATE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_NODE = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_NODE");
  public final static DFcgMessage DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER = new DFcgMessage("DSI_OBJINFO_TYPE_DOM_ACTIVATE_OTHER");
  public final static DFcgMessage DSI_DOM_INACTIVATELOG_Complete = new DFcgMessage("DSI_DOM_INACTIVATELOG_Complete");
  public final static DFcgMessage DSI_DOM_NoLogsToInactivate = new DFcgMessage("DSI_DOM_NoLogsToInactivate");
  public final static DFcgMessage DSI_DOM_ARCHIVELOG_Complete = new DFcgMessage("DSI_DOM_ARCHIVELOG_Complete");
  public final static DFcgMessage DSI_DOM_OBJECTS_ACTIVATED = new DFcgMessage("DSI_DOM_OBJECTS_ACTIVATED");
  public final static DFcgMessage DSI_DOM_OBJECTS_INACTIVATED = new DFcgMessage("DSI_DOM_OBJECTS_INACTIVATED");
  /**
   * Each line constructs its own DFcgMessage. Even if two entries were given the same key string,
   * they would still be two distinct objects, and an identity comparison between them would be
   * false.
   */
  public final static DFcgMessage DSI_DOM_SERVER = new DFcgMessage("DSI_DOM_SERVER");
  public final static DFcgMessage DSI_DOM_DB_LOGGED = new DFcgMessage("DSI_DOM_DB_LOGGED");
  public final static DFcgMessage DSI_DOM_VERSION = new DFcgMessage("DSI_DOM_VERSION");
  public final static DFcgMessage DSI_DOM_BUILD = new DFcgMessage("DSI_DOM_BUILD");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING = new DFcgMessage("DSI_DOM_TXN_LOGGING");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_ARCHIVAL = new DFcgMessage("DSI_DOM_TXN_LOGGING_ARCHIVAL");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_LINEAR = new DFcgMessage("DSI_DOM_TXN_LOGGING_LINEAR");
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_CIRCULAR = new DFcgMessage("DSI_DOM_TXN_LOGGING_CIRCULAR");
  public final static DFcgMessage DSI_DOM_TXN_NO_LOGGING = new DFcgMessage("DSI_DOM_TXN_NO_LOGGING");
  /**
   * This key sits in the DOM section but does not start with DSI_DOM. A search on that prefix
   * alone will miss it.
   */
  public final static DFcgMessage DSI_PIT_USE_IT_DOM = new DFcgMessage("DSI_PIT_USE_IT_DOM");

  /**
   * This group continues the DOM section after a blank line. The blank line carries no meaning,
   * and these keys belong to the same DSI_DOM family as those above.
   */
  public final static DFcgMessage DSI_DOM_TXN_LOGGING_ID = new DFcgMessage("DSI_DOM_TXN_LOGGING_ID");
  public final static DFcgMessage DSI_DOM_ACTIVATE_BUTTON = new DFcgMessage("DSI_DOM_ACTIVATE_BUTTON");
  public final static DFcgMessage DSI_DOM_ACTIVATEDB = new DFcgMessage("DSI_DOM_ACTIVATEDB");
  public final static DFcgMessage DSI_DOM_APPLYLOG = new DFcgMessage("DSI_DOM_APPLYLOG");
  public final static DFcgMessage DSI_DOM_RESTLOG_LABEL = new DFcgMessage("DSI_DOM_RESTLOG_LABEL");
  public final static DFcgMessage DSI_DOM_ARCHLOG_BUTTON = new DFcgMessage("DSI_DOM_ARCHLOG_BUTTON");
  public final static DFcgMessage DSI_DOM_INACTIVATELOG_BUTTON = new DFcgMessage("DSI_DOM_INACTIVATELOG_BUTTON");
  public final static DFcgMessage DSI_OS_LABEL = new DFcgMessage("DSI_OS_LABEL");

  ///////////////////////////////////////////////////////////////////////////
  // This section is for web messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage DSW_MENU_FILE = new DFcgMessage("DSW_MENU_FILE");
  /**
   * Interface fields are implicitly public, static and final, so the modifiers written on each
   * line add nothing. Any class that implements this interface can use these names unqualified. A
   * field of the same name declared in such a class hides the one here.
   */
  public final static DFcgMessage DSW_MENU_FILE_CONNECTION_INFO = new DFcgMessage("DSW_MENU_FILE_CONNECTION_INFO");
  public final static DFcgMessage DSW_MENU_EDIT = new DFcgMessage("DSW_MENU_EDIT");
  public final static DFcgMessage DSW_MENU_EDIT_SELECT = new DFcgMessage("DSW_MENU_EDIT_SELECT");
  public final static DFcgMessage DSW_MENU_EDIT_DESELECT = new DFcgMessage("DSW_MENU_EDIT_DESELECT");
  public final static DFcgMessage DSW_MENU_EDIT_BSLOC = new DFcgMessage("DSW_MENU_EDIT_BSLOC");
  public final static DFcgMessage DSW_MENU_EDIT_INCLUDE_ITEM = new DFcgMessage("DSW_MENU_EDIT_INCLUDE_ITEM");
  public final static DFcgMessage DSW_MENU_EDIT_EXCLUDE_ITEM = new DFcgMessage("DSW_MENU_EDIT_EXCLUDE_ITEM");

  /**
   * ADSM appears in these key names as given. The key strings must stay exactly as written,
   * including case, for the entries to keep matching their field names.
   */
  public final static DFcgMessage DSW_MENU_ADSM = new DFcgMessage("DSW_MENU_ADSM");
  public final static DFcgMessage DSW_MENU_ADSM_BACKUP = new DFcgMessage("DSW_MENU_ADSM_BACKUP");
  public final static DFcgMessage DSW_MENU_ADSM_RESTORE = new DFcgMessage("DSW_MENU_ADSM_RESTORE");
  public final static DFcgMessage DSW_MENU_ADSM_RESTART_RESTORE = new DFcgMessage("DSW_MENU_ADSM_RESTART_RESTORE");
  public final static DFcgMessage DSW_MENU_ADSM_ARCHIVE = new DFcgMessage("DSW_MENU_ADSM_ARCHIVE");
  public final static DFcgMessage DSW_MENU_ADSM_RETRIEVE = new DFcgMessage("DSW_MENU_ADSM_RETRIEVE");
  public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN");

  public final static DFcgMessage DSW_MENU_UTILITIES = new DFcgMessage("DSW_MENU_UTILITIES");
  public final static DFcgMessage DSW_MENU_UTILS_CHANGE_PASSWORD = new DFcgMessage("DSW_MENU_UTILS_CHANGE_PASSWORD");
  public final static DFcgMessage DSW_MENU_UTILS_NODE_ACCESS_LIST = new DFcgMessage("DSW_MENU_UTILS_NODE_ACCESS_LIST");
  public final static DFcgMessage DSW_MENU_UTILS_ANOTHER_USER = new DFcgMessage("DSW_MENU_UTILS_ANOTHER_USER");
  public final static DFcgMessage DSW_MENU_UTILS_VIEW_POLICY = new DFcgMessage("DSW_MENU_UTILS_VIEW_POLICY");
  public final static DFcgMessage DSW_MENU_UTILS_DELETE_ARCHIVE = new DFcgMessage("DSW_MENU_UTILS_DELETE_ARCHIVE");
  public final static DFcgMessage DSW_MENU_UTILS_DELETE_DATA = new DFcgMessage("DSW_MENU_UTILS_DELETE_DATA");

  public final static DFcgMessage DSW_MENU_VIEW = new DFcgMessage("DSW_MENU_VIEW");
  /**
   * The two display keys differ only in ACTIVEINACTIVE_FILES versus ACTIVEFILESONLY. Take care not
   * to swap them when wiring menu items, since nothing in these declarations ties either key to a
   * particular menu position.
   */
  public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES");
  public final static DFcgMessage DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY = new DFcgMessage("DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY");
  public final static DFcgMessage DSW_MENU_VIEW_FILE_DETAILS = new DFcgMessage("DSW_MENU_VIEW_FILE_DETAILS");
  public final static DFcgMessage DSW_MENU_VIEW_EXPAND = new DFcgMessage("DSW_MENU_VIEW_EXPAND");
  public final static DFcgMessage DSW_MENU_VIEW_EXPAND_ENTIRE = new DFcgMessage("DSW_MENU_VIEW_EXPAND_ENTIRE");
  public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE");
  public final static DFcgMessage DSW_MENU_VIEW_COLLAPSE_ENTIRE = new DFcgMessage("DSW_MENU_VIEW_COLLAPSE_ENTIRE");

  public final static DFcgMessage DSW_MENU_HELP_INTERNET_RESOURCES = new DFcgMessage("DSW_MENU_HELP_INTERNET_RESOURCES");
  public final static DFcgMessage DSW_MENU_HELP_PROD_URL = new DFcgMessage("DSW_MENU_HELP_PROD_URL");
  public final static DFcgMessage DSW_MENU_HELP_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSW_MENU_HELP_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSW_MENU_HELP_BRAND_URL = new DFcgMessage("DSW_MENU_HELP_BRAND_URL");
  public final static DFcgMessage DSW_MENU_HELP_REDBOOKS_URL = new DFcgMessage("DSW_MENU_HELP_REDBOOKS_URL");
  public final static DFcgMessage DSW_MENU_HELP_README = new DFcgMessage("DSW_MENU_HELP_README");
  public final static DFcgMessage DSW_MENU_HELP_BOOKS = new DFcgMessage("DSW_MENU_HELP_BOOKS");
  public final static DFcgMessage DSW_MENU_HELP = new DFcgMessage("DSW_MENU_HELP");
  public final static DFcgMessage DSW_MENU_HELP_TOPICS = new DFcgMessage("DSW_MENU_HELP_TOPICS");
  public final static DFcgMessage DSW_MENU_HELP_GET_STARTED = new DFcgMessage("DSW_MENU_HELP_GET_STARTED");

  public final static DFcgMessage DSW_STATUS_INTERNET_RESOURCES = new DFcgMessage("DSW_STATUS_INTERNET_RESOURCES");
  public final static DFcgMessage DSW_MENU_ABOUT_ADSM = new DFcgMessage("DSW_MENU_ABOUT_ADSM");

  public final static DFcgMessage DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE = new DFcgMessage("DSW_MENU_ADSM_BACKUP_DOMAIN_IMAGE");
  public final static DFcgMessage DSW_MENU_UTILS_ASRDISKETTE = new DFcgMessage("DSW_MENU_UTILS_ASRDISKETTE");
  public final static DFcgMessage DSW_CREATE_ASRDISKETTE = new DFcgMessage("DSW_CREATE_ASRDISKETTE");
  public final static DFcgMessage DSW_CREATE_ASRDISKETTE_TITLE = new DFcgMessage("DSW_CREATE_ASRDISKETTE_TITLE");
  /**
   * These keys carry the DSI prefix although they are declared in the web section. The prefix is
   * part of the key string and the section headings only group the declarations. Moving an entry
   * to another section changes its position and nothing else.
   */
  public final static DFcgMessage DSI_DISKINFO_SERIAL = new DFcgMessage("DSI_DISKINFO_SERIAL");
  public final static DFcgMessage DSI_DISKINFO_LUN = new DFcgMessage("DSI_DISKINFO_LUN");
  public final static DFcgMessage DSI_DISKINFO_EXPLAIN = new DFcgMessage("DSI_DISKINFO_EXPLAIN");

  public final static DFcgMessage DSW_MENU_UTILS_ADVANCED = new DFcgMessage("DSW_MENU_UTILS_ADVANCED");
  /**
   * This key has the DSJ prefix inside the web section. As above, the key string is what
   * distinguishes it, not where it is declared.
   */
  public final static DFcgMessage DSJ_VIEWDISKINFO_NOT_SUPPORTED = new DFcgMessage("DSJ_VIEWDISKINFO_NOT_SUPPORTED");
  public final static DFcgMessage DSI_COLDNT_ACQUIRE_SERIAL = new DFcgMessage("DSI_COLDNT_ACQUIRE_SERIAL");
  public final static DFcgMessage DSW_MENU_UTILS_QRY_DISKINFO = new DFcgMessage("DSW_MENU_UTILS_QRY_DISKINFO");
  public final static DFcgMessage DSI_DISKINFO_DIALOG = new DFcgMessage("DSI_DISKINFO_DIALOG");
  public final static DFcgMessage DSI_DISKINFO_DISKNAME = new DFcgMessage("DSI_DISKINFO_DISKNAME");

  /**
   * These status keys line up with the DSW_MENU_HELP URL keys, but their names do not follow one
   * pattern. The books entry is DSW_STATUS_BOOKS_URL while its menu counterpart is
   * DSW_MENU_HELP_BOOKS. Pairing the two lists by name alone fails on that entry, so match them by
   * hand.
   */
  public final static DFcgMessage DSW_STATUS_PROD_URL = new DFcgMessage("DSW_STATUS_PROD_URL");
  public final static DFcgMessage DSW_STATUS_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSW_STATUS_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSW_STATUS_BRAND_URL = new DFcgMessage("DSW_STATUS_BRAND_URL");
  public final static DFcgMessage DSW_STATUS_README = new DFcgMessage("DSW_STATUS_README");
  public final static DFcgMessage DSW_STATUS_REDBOOKS_URL = new DFcgMessage("DSW_STATUS_REDBOOKS_URL");
  public final static DFcgMessage DSW_STATUS_BOOKS_URL = new DFcgMessage("DSW_STATUS_BOOKS_URL");

  public final static DFcgMessage DSW_MENU_UTILS_DPESSDB2 = new DFcgMessage("DSW_MENU_UTILS_DPESSDB2");
  public final static DFcgMessage DSW_MENU_UTILS_CFGWIZ = new DFcgMessage("DSW_MENU_UTILS_CFGWIZ");

  ///////////////////////////////////////////////////////////////////////////
  // This section is for Java version of ADSM messages.
  ///////////////////////////////////////////////////////////////////////////

  public final static DFcgMessage DSM_MENU_HELP_INTERNET_RESOURCES = new DFcgMessage("DSM_MENU_HELP_INTERNET_RESOURCES");
  /**
   * This block repeats the DSW_MENU_HELP URL, readme and books keys with a DSM prefix. Each DSW
   * and DSM pair is two separate constants with different key strings, so editing one leaves its
   * counterpart unchanged. DSW_MENU_HELP, DSW_MENU_HELP_TOPICS and DSW_MENU_HELP_GET_STARTED have
   * no DSM counterpart here.
   */
  public final static DFcgMessage DSM_MENU_HELP_PROD_URL = new DFcgMessage("DSM_MENU_HELP_PROD_URL");
  public final static DFcgMessage DSM_MENU_HELP_PROD_TECH_SUPPORT_URL = new DFcgMessage("DSM_MENU_HELP_PROD_TECH_SUPPORT_URL");
  public final static DFcgMessage DSM_MENU_HELP_BRAND_URL = new DFcgMessage("DSM_MENU_HELP_BRAND_URL");
  public final static DFcgMessage DSM_MENU_HELP_REDBOOKS_URL = new DFcgMessage("DSM_MENU_HELP_REDBOOKS_URL");
  public final static DFcgMessage DSM_MENU_HELP_README = new DFcgMessage("DSM_MENU_HELP_README");
  public final static DFcgMessage DSM_MENU_HELP_BOOKS = new DFcgMessage("DSM_MENU_HELP_BOOKS");

  // Strings for the ESSDB2 configuration wizard - Begin
  public final static DFcgMessage DSI_ESSDB2CFGWIZ_TITLE = new DFcgMessage("DSI_ESSDB2CFGWIZ_TITLE");
  /**
   * The wizard's keys use three different prefixes: DSI_ESSDB2, DSI_PREFER_CFGWIZ and
   * DSI_GENERIC_CFGWIZ. The Begin and End markers, not a shared prefix, mark which entries belong
   * to the wizard. New wizard keys go between those markers.
   */
  public final static DFcgMessage DSI_PREFER_CFGWIZ_ERROR_BETWEEN = new DFcgMessage("DSI_PREFER_CFGWIZ_ERROR_BETWEEN");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_NOT_LENGTH_MORE = new DFcgMessage("DSI_PREFER_CFGWIZ_NOT_LENGTH_MORE");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_REQUIRED = new DFcgMessage("DSI_PREFER_CFGWIZ_REQUIRED");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_CHAR_ERROR_BETWEEN = new DFcgMessage("DSI_PREFER_CFGWIZ_CHAR_ERROR_BETWEEN");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_NOT_MORE = new DFcgMessage("DSI_PREFER_CFGWIZ_NOT_MORE");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_AT_LEAST = new DFcgMessage("DSI_PREFER_CFGWIZ_AT_LEAST");
  public final static DFcgMessage DSI_PREFER_CFGWIZ_LENGTH_AT_LEAST = new DFcgMessage("DSI_PREFER_CFGWIZ_LENGTH_AT_LEAST");
  public final static DFcgMessage DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED = new DFcgMessage("DSI_ESSDB2_CFGWIZ_NOT_SUPPORTED");
  public final static DFcgMessage DSI_GENERIC_CFGWIZ_COMPLETED = new DFcgMessage("DSI_GENERIC_CFGWIZ_COMPLETED");
  public final static DFcgMessage DSI_ESSDB2_NOT_DETECTED = new DFcgMessage("DSI_ESSDB2_NOT_DETECTED");
  public final static DFcgMessage DSI_GENERIC_CFGWIZ_CANCEL = new DFcgMessage("DSI_GENERIC_CFGWIZ_CANCEL");
  // Strings for the ESSDB2 configuration wizard - End

  // Language string
  public final static DFcgMessage DSJ_LANGUAGE_ID = new DFcgMessage("DSJ_LANGUAGE_ID");


  // Help base string
  public final static DFcgMessage DSJ_HELPBASE = new DFcgMessage("DSJ_HELPBASE");

  // Object attribute strings
  public final static DFcgMessage DSJ_OBJINFO_ATTRIB_COMPRESSED = new DFcgMessage("DSJ_OBJINFO_ATTRIB_COMPRESSED");
  /**
   * These object attribute keys use the DSJ prefix, while the object information extras further
   * down use DSO. The two groups are separate key families despite the similar names.
   */
  public final static DFcgMessage DSJ_OBJINFO_ATTRIB_ENCRYPTED = new DFcgMessage("DSJ_OBJINFO_ATTRIB_ENCRYPTED");


  public final static DFcgMessage DSW_TSM_HOMEPAGE = new DFcgMessage("DSW_TSM_HOMEPAGE"); // TSM home page
  public final static DFcgMessage DSW_TECHSUPT_HOMEPAGE = new DFcgMessage("DSW_TECHSUPT_HOMEPAGE"); // Technical Support home page
  public final static DFcgMessage DSW_TIVOLI_HOMEPAGE = new DFcgMessage("DSW_TIVOLI_HOMEPAGE"); // Tivoli home page
  public final static DFcgMessage DSW_TSMPUBS_HOMEPAGE = new DFcgMessage("DSW_TSMPUBS_HOMEPAGE"); // TSM publications home page
  public final static DFcgMessage DSW_REDBOOKS_HOMEPAGE = new DFcgMessage("DSW_REDBOOKS_HOMEPAGE"); // Redbooks home page

  // This section is for the file chooser dialog.
  public final static DFcgMessage DSI_FILECHOOSER_FILESTYPE = new DFcgMessage("DSI_FILECHOOSER_FILESTYPE");
  public final static DFcgMessage DSI_FILECHOOSER_LOOKIN = new DFcgMessage("DSI_FILECHOOSER_LOOKIN");
  public final static DFcgMessage DSI_FILECHOOSER_LIST = new DFcgMessage("DSI_FILECHOOSER_LIST");
  public final static DFcgMessage DSI_FILECHOOSER_NEWFOLDER = new DFcgMessage("DSI_FILECHOOSER_NEWFOLDER");
  public final static DFcgMessage DSI_FILECHOOSER_HOME = new DFcgMessage("DSI_FILECHOOSER_HOME");

  // This section is for Extra info for Object Information dialog box.
  public final static DFcgMessage DSO_OBJINFO_EASIZE = new DFcgMessage("DSO_OBJINFO_EASIZE");
  public final static DFcgMessage DSO_OBJINFO_ACLSIZE = new DFcgMessage("DSO_OBJINFO_ACLSIZE");
  public final static DFcgMessage DSO_OBJINFO_LAST_ACCESS = new DFcgMessage("DSO_OBJINFO_LAST_ACCESS");
  public final static DFcgMessage DSO_OBJINFO_LAST_CHANGED = new DFcgMessage("DSO_OBJINFO_LAST_CHANGED");
  public final static DFcgMessage DSO_OBJINFO_ALLOC_SIZE = new DFcgMessage("DSO_OBJINFO_ALLOC_SIZE");

  // This section is for JavaGUI Applet
  public final static DFcgMessage DSJ_REGISTRY_MACHINE_HIVE = new DFcgMessage("DSJ_REGISTRY_MACHINE_HIVE");
  /**
   * The two registry hive keys sit in the applet section alongside the menu keys. Their grouping
   * here does not link them to any particular menu entry.
   */
  public final static DFcgMessage DSJ_REGISTRY_USERS_HIVE = new DFcgMessage("DSJ_REGISTRY_USERS_HIVE");
  public final static DFcgMessage DSJ_APPLET_PREF_TITLE = new DFcgMessage("DSJ_APPLET_PREF_TITLE");
  public final static DFcgMessage DSJ_MENU_EDIT_APPLET_PREF = new DFcgMessage("DSJ_MENU_EDIT_APPLET_PREF");
  public final static DFcgMessage DSJ_MENU_EDIT_CLIENT_PREF = new DFcgMessage("DSJ_MENU_EDIT_CLIENT_PREF");
  public final static DFcgMessage DSJ_MENU_EDIT_JAVA_DIAGNOSTIC = new DFcgMessage("DSJ_MENU_EDIT_JAVA_DIAGNOSTIC");
  public final static DFcgMessage DSJ_MENU_FILE_JAVAGUI_EXIT = new DFcgMessage("DSJ_MENU_FILE_JAVAGUI_EXIT");

  /**
   * This DSI key follows the JavaGUI applet section without a heading of its own. It is a separate
   * constant like every other entry, and its placement has no effect on its key.
   */
  public final static DFcgMessage DSI_IE_INFILES_BORDER_ARC = new DFcgMessage("DSI_IE_INFILES_BORDER_ARC");

}
