package COM.ibm.storage.adsm.framework.nls;

/**
 * Interface of message keys. Each constant is a DFcgMessage built from its own key name.
 */
public interface DFcgNLSMsgs {

    /**
     * Interface fields are implicitly public, static and final, so the modifiers on each line add
     * nothing. Each field holds one DFcgMessage, created when the interface is first initialized
     * and shared by every user of the constant. The string passed in is the field name spelled
     * exactly, so a rename must change both or the field and its key will no longer match.
     */
    static final public DFcgMessage DSI_SM_MFS_MIGSTART = new DFcgMessage("DSI_SM_MFS_MIGSTART");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MIGSTOP = new DFcgMessage("DSI_SM_MFS_MIGSTOP");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_HIGH_THRESHOLD_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC = new DFcgMessage("DSI_SM_MFS_LOW_THRESHOLD_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT = new DFcgMessage("DSI_SM_MFS_MGMT");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_FDA_DESC = new DFcgMessage("DSI_SM_MFS_MGMT_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_PREF = new DFcgMessage("DSI_SM_MFS_MGMT_PREF");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MGMT_SETTINGS = new DFcgMessage("DSI_SM_MFS_MGMT_SETTINGS");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_STUB_SIZE_LONG = new DFcgMessage("DSI_SM_MFS_STUB_SIZE_LONG");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_STUB_SIZE_LONG_FDA_DESC = new DFcgMessage("DSI_SM_MFS_STUB_SIZE_LONG_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED = new DFcgMessage("DSI_SM_MFS_PREMIGRATED");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED_FDA_DESC = new DFcgMessage("DSI_SM_MFS_PREMIGRATED_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_PREMIGRATED_SIZE = new DFcgMessage("DSI_SM_MFS_PREMIGRATED_SIZE");  //$NON-NLS-1$
    /**
     * These two keys carry the DSI_PREFER prefix although they sit among the MFS settings keys.
     * The field name is the key, so their position in the file does not group them.
     */
    static final public DFcgMessage DSI_PREFER_SBAR_WARNING_BLOCKSIZE = new DFcgMessage("DSI_PREFER_SBAR_WARNING_BLOCKSIZE");  //$NON-NLS-1$
    static final public DFcgMessage DSI_PREFER_SBAR_WARNING_BLOCKSIZE_MULT = new DFcgMessage("DSI_PREFER_SBAR_WARNING_BLOCKSIZE_MULT");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_QUOTA_FDA_DESC = new DFcgMessage("DSI_SM_MFS_QUOTA_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES = new DFcgMessage("DSI_SM_MFS_CANDIDATES");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_PREF = new DFcgMessage("DSI_SM_MFS_CANDIDATES_PREF");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_FDA_DESC = new DFcgMessage("DSI_SM_MFS_CANDIDATES_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_CANDIDATES_ATTRS = new DFcgMessage("DSI_SM_MFS_CANDIDATES_ATTRS");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MAX_CANDIDATES_NUM = new DFcgMessage("DSI_SM_MFS_MAX_CANDIDATES_NUM");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_MAX_CANDIDATES_FDA_DESC = new DFcgMessage("DSI_SM_MFS_MAX_CANDIDATES_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_AGE_FACTOR_FDA_DESC = new DFcgMessage("DSI_SM_MFS_AGE_FACTOR_FDA_DESC");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_MFS_SIZE_FACTOR_FDA_DESC = new DFcgMessage("DSI_SM_MFS_SIZE_FACTOR_FDA_DESC");  //$NON-NLS-1$

    // LOGON
    static final public DFcgMessage DSI_SM_LOGON = new DFcgMessage("DSI_SM_LOGON");  //$NON-NLS-1$
    static final public DFcgMessage DSI_SM_LOGON_FDA_DESC = new DFcgMessage("DSI_SM_LOGON_FDA_DESC");  //$NON-NLS-1$

    // actions (see the *_TOOLTIP, too)
    static final public DFcgMessage DSI_SM_CLIENT_NODE_EDIT = new DFcgMessage("DSI_SM_CLIENT_NODE_EDIT");
    static final public DFcgMessage DSI_SM_CLIENT_NODE_ADD = new DFcgMessage("DSI_SM_CLIENT_NODE_ADD");

    /**
     * This key sits between the action keys and the tooltip keys but has no TOOLTIP suffix.
     */
    static final public DFcgMessage DSI_SM_NODE_DEACTIVATED = new DFcgMessage("DSI_SM_NODE_DEACTIVATED");
    // tooltips
    static final public DFcgMessage DSI_SM_NODE_ADD_TOOLTIP = new DFcgMessage("DSI_SM_NODE_ADD_TOOLTIP");
    static final public DFcgMessage DSI_SM_NODE_EDIT_TOOLTIP = new DFcgMessage("DSI_SM_NODE_EDIT_TOOLTIP");
    static final public DFcgMessage DSI_SM_NODE_REMOVE_TOOLTIP = new DFcgMessage("DSI_SM_NODE_REMOVE_TOOLTIP");

    // special text strings
    static final public DFcgMessage DSI_SM_NODE_ACTIVE = new DFcgMessage("DSI_SM_NODE_ACTIVE");
    static final public DFcgMessage DSI_SM_NODE_NOT_MANAGEABLE = new DFcgMessage("DSI_SM_NODE_NOT_MANAGEABLE");
    static final public DFcgMessage DSI_SM_NODE_NOT_MANAGED = new DFcgMessage("DSI_SM_NODE_NOT_MANAGED");

    // Tooltips
    static final public DFcgMessage DSI_SM_REFRESH_TOOLTIP = new DFcgMessage("DSI_SM_REFRESH_TOOLTIP");

    /**
     * The save and import tooltip keys are independent of DSI_SM_REFRESH_TOOLTIP just above,
     * though all three end in TOOLTIP.
     */
    static final public DFcgMessage DSI_SM_SAVE_SETTINGS_TOOLTIP = new DFcgMessage("DSI_SM_SAVE_SETTINGS_TOOLTIP");
    static final public DFcgMessage DSI_SM_IMPORT_SETTINGS_TOOLTIP = new DFcgMessage("DSI_SM_IMPORT_SETTINGS_TOOLTIP");

    // SIGNOFF_ALL
    static final public DFcgMessage DSI_SM_SIGNOFF_AND_CLOSE_DIALOG_TEXT = new DFcgMessage("DSI_SM_SIGNOFF_AND_CLOSE_DIALOG_TEXT");

    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_SIGNED_OFF = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_SIGNED_OFF");

    // popup menu actions
    static final public DFcgMessage DSI_SM_DEBUG_CONSOLE = new DFcgMessage("DSI_SM_DEBUG_CONSOLE");
    static final public DFcgMessage DSI_SM_DEBUG_CONSOLE_TITLE = new DFcgMessage("DSI_SM_DEBUG_CONSOLE_TITLE");
    static final public DFcgMessage DSI_SM_FRAME_TITLE_DEBUG = new DFcgMessage("DSI_SM_FRAME_TITLE_DEBUG");
    static final public DFcgMessage DSI_SM_CLOSE = new DFcgMessage("DSI_SM_CLOSE");
    static final public DFcgMessage DSI_SM_SAVE_AS = new DFcgMessage("DSI_SM_SAVE_AS");
    static final public DFcgMessage DSI_SM_ERROR_MESSAGE = new DFcgMessage("DSI_SM_ERROR_MESSAGE");
    static final public DFcgMessage DSI_SM_WARNING_MESSAGE = new DFcgMessage("DSI_SM_WARNING_MESSAGE");

    static final public DFcgMessage DSI_SM_DOWNLOAD_NOW = new DFcgMessage("DSI_SM_DOWNLOAD_NOW");

    // SM: general - logic messages
    static final public DFcgMessage DSI_SM_WARNING_NODE_UPDATE = new DFcgMessage("DSI_SM_WARNING_NODE_UPDATE");
    static final public DFcgMessage DSI_SM_WARNING_NODE_REMOVE = new DFcgMessage("DSI_SM_WARNING_NODE_REMOVE");
    static final public DFcgMessage DSI_SM_WARNING_FS_UNMANAGE = new DFcgMessage("DSI_SM_WARNING_FS_UNMANAGE");

    // login dialog (SM_NLS)
    static final public DFcgMessage DSI_SM_LOGON_DESCRIPTION = new DFcgMessage("DSI_SM_LOGON_DESCRIPTION");

    // Node tree
    static final public DFcgMessage DSI_SM_FILE_SYSTEMS = new DFcgMessage("DSI_SM_FILE_SYSTEMS");

    // FS properties dialog
    // dialog - titel
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_TITLE = new DFcgMessage("DSI_SM_FS_PROPERTIES_TITLE");
    // popup menu
    static final public DFcgMessage DSI_SM_GENERAL_PROPERTIES = new DFcgMessage("DSI_SM_GENERAL_PROPERTIES");

    static final public DFcgMessage DSI_SM_FILE_SYSTEM_SPACE_FORMAT = new DFcgMessage("DSI_SM_FILE_SYSTEM_SPACE_FORMAT");

    // abbreviations
    static final public DFcgMessage DSI_SM_LOW_THRESHOLD_ABBREVIATION = new DFcgMessage("DSI_SM_LOW_THRESHOLD_ABBREVIATION");
    static final public DFcgMessage DSI_SM_HIGH_THRESHOLD_ABBREVIATION = new DFcgMessage("DSI_SM_HIGH_THRESHOLD_ABBREVIATION");
    static final public DFcgMessage DSI_SM_QUOTA_ABBREVIATION = new DFcgMessage("DSI_SM_QUOTA_ABBREVIATION");

    /**
     * This key has no SM infix and is looked up exactly as DSI_FILESIZE_BYTES_LONG.
     */
    static final public DFcgMessage DSI_FILESIZE_BYTES_LONG = new DFcgMessage("DSI_FILESIZE_BYTES_LONG");

    // Node tree popup menu
    static final public DFcgMessage DSI_SM_FS_SHOW_ALL = new DFcgMessage("DSI_SM_FS_SHOW_ALL");
    static final public DFcgMessage DSI_SM_FS_SHOW_MANAGED_ONLY = new DFcgMessage("DSI_SM_FS_SHOW_MANAGED_ONLY");
    static final public DFcgMessage DSI_SM_FS_SHOW_MANAGEABLE_ONLY = new DFcgMessage("DSI_SM_FS_SHOW_MANAGEABLE_ONLY");
    static final public DFcgMessage DSI_SM_REFRESH_AUTOM = new DFcgMessage("DSI_SM_REFRESH_AUTOM");
    static final public DFcgMessage DSI_SM_REFRESH_INTERVAL = new DFcgMessage("DSI_SM_REFRESH_INTERVAL");

    // GENERAL - FRAME
    static final public DFcgMessage DSI_SM_GENERAL_PROPERTIES_FDA_DESC = new DFcgMessage("DSI_SM_GENERAL_PROPERTIES_FDA_DESC");

    // messages for the status bar
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_MODIFIED = new DFcgMessage("DSI_SM_FS_PROPERTIES_MODIFIED");
    static final public DFcgMessage DSI_SM_FS_PROPERTIES_NOT_MODIFIED = new DFcgMessage("DSI_SM_FS_PROPERTIES_NOT_MODIFIED");
    static final public DFcgMessage DSI_SM_EDITING_PROPERTIES = new DFcgMessage("DSI_SM_EDITING_PROPERTIES");

    // Status bar
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_DEACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_DEACTIVATED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_GLOBAL_REACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_GLOBAL_REACTIVATED");

    /**
     * Connecting follows the same three-part naming as the global deactivate and reactivate keys
     * above.
     */
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_CONNECTING = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_CONNECTING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_CONNECTED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_CONNECTED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED = new DFcgMessage("DSI_SM_STATUS_BAR_NODE_NOT_CONNECTED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_LOADED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_LOADED");

    static final public DFcgMessage DSI_SM_HELP_TOPICS_FDA_DESC = new DFcgMessage("DSI_SM_HELP_TOPICS_FDA_DESC");

    // Status bar
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_UNMANAGING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_UNMANAGING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_UNMANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_UNMANAGED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_UNMANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_UNMANAGED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_MANAGING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_MANAGING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_MANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_MANAGED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_MANAGED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_MANAGED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_DEACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_DEACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_DEACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_DEACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_DEACTIVATED");

    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_REACTIVATING = new DFcgMessage("DSI_SM_STATUS_BAR_FS_REACTIVATING");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_REACTIVATED");
    static final public DFcgMessage DSI_SM_STATUS_BAR_FS_NOT_REACTIVATED = new DFcgMessage("DSI_SM_STATUS_BAR_FS_NOT_REACTIVATED");

    static final public DFcgMessage DSI_SM_HELP_ONLINE = new DFcgMessage("DSI_SM_HELP_ONLINE");

    static final public DFcgMessage DSI_SM_FS_CHOOSE_COLUMNS = new DFcgMessage("DSI_SM_FS_CHOOSE_COLUMNS");

    // ---------------------------------------------------------------------------
    // search and filter dialog
    // ---------------------------------------------------------------------------
    // title
    static final public DFcgMessage DSI_FIND_SEARCH_AND_FILTER = new DFcgMessage("DSI_FIND_SEARCH_AND_FILTER");
    /**
     * This key uses the DSW prefix, unlike the DSI keys around it, and both the field and its
     * string carry that prefix. It is looked up under that exact name, not a DSI form.
     */
    static final public DFcgMessage DSW_MENU_FIND = new DFcgMessage("DSW_MENU_FIND");

    /**
     * Input fields (row labels) for the search and filter dialog
     */
    static final public DFcgMessage DSI_FIND_SEARCH_FILES = new DFcgMessage("DSI_FIND_SEARCH_FILES");

    /**
     * Like every field here, this key string equals its field name. Row labels for the dialog are
     * separate keys, not variants of one key.
     */
    static final public DFcgMessage DSI_FIND_SEARCH_OPTIONS = new DFcgMessage("DSI_FIND_SEARCH_OPTIONS");

    static final public DFcgMessage DSI_FIND_SEL_DATE = new DFcgMessage("DSI_FIND_SEL_DATE");

    // selection box
    static final public DFcgMessage DSI_FIND_OWNER_AND_GROUP = new DFcgMessage("DSI_FIND_OWNER_AND_GROUP");

    static final public DFcgMessage DSI_FIND_SEL_TYPE = new DFcgMessage("DSI_FIND_SEL_TYPE");

    static final public DFcgMessage DSI_FIND_FILES_NAME = new DFcgMessage("DSI_FIND_FILES_NAME");

    static final public DFcgMessage DSI_FIND_FILES_MODIFIED = new DFcgMessage("DSI_FIND_FILES_MODIFIED");

    static final public DFcgMessage DSI_FIND_FILES_ACCESSED = new DFcgMessage("DSI_FIND_FILES_ACCESSED");

    static final public DFcgMessage DSI_FIND_FILES_ARCHIVED = new DFcgMessage("DSI_FIND_FILES_ARCHIVED");

    static final public DFcgMessage DSI_FIND_FILES_BACKED_UP = new DFcgMessage("DSI_FIND_FILES_BACKED_UP");

    static final public DFcgMessage DSI_FIND_START_PATH = new DFcgMessage("DSI_FIND_START_PATH");

    static final public DFcgMessage DSI_FIND_FILES_INSPECTED = new DFcgMessage("DSI_FIND_FILES_INSPECTED");

    static final public DFcgMessage DSI_FIND_MATCHES_FOUND = new DFcgMessage("DSI_FIND_MATCHES_FOUND");

    /**
     * selection, e. g. "Modified after"
     */
    static final public DFcgMessage DSI_FIND_AFTER_DATE = new DFcgMessage("DSI_FIND_AFTER_DATE");
    static final public DFcgMessage DSI_FIND_BEFORE_DATE = new DFcgMessage("DSI_FIND_BEFORE_DATE");
    static final public DFcgMessage DSI_FIND_EXACTLY_ON_DATE = new DFcgMessage("DSI_FIND_EXACTLY_ON_DATE");
    static final public DFcgMessage DSI_FIND_BETWEEN_DATE = new DFcgMessage("DSI_FIND_BETWEEN_DATE");
    // = "and" = conjunction (UND)
    static final public DFcgMessage DSI_FIND_AND_DATE = new DFcgMessage("DSI_FIND_AND_DATE");

    static final public DFcgMessage DSI_FIND_PREVIOUS_YEAR = new DFcgMessage("DSI_FIND_PREVIOUS_YEAR");
    static final public DFcgMessage DSI_FIND_NEXT_YEAR = new DFcgMessage("DSI_FIND_NEXT_YEAR");
    static final public DFcgMessage DSI_FIND_PREVIOUS_MONTH = new DFcgMessage("DSI_FIND_PREVIOUS_MONTH");
    static final public DFcgMessage DSI_FIND_NEXT_MONTH = new DFcgMessage("DSI_FIND_NEXT_MONTH");
    /**
     * Seven separate keys, one per weekday, starting with Monday; each is its own entry with no
     * shared base key.
     */
    static final public DFcgMessage DSI_FIND_MONDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_MONDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_TUESDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_TUESDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_WEDNESDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_WEDNESDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_THURSDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_THURSDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_FRIDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_FRIDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_SATURDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_SATURDAY_ABBREVIATION");
    static final public DFcgMessage DSI_FIND_SUNDAY_ABBREVIATION = new DFcgMessage("DSI_FIND_SUNDAY_ABBREVIATION");

    // ---------------------------------------------------------------------------
    // MENU
    static final public DFcgMessage DSI_FIND_SEARCH_RESULTS = new DFcgMessage("DSI_FIND_SEARCH_RESULTS");

    static final public DFcgMessage DSI_MENU_SELECT_ALL_FILES = new DFcgMessage("DSI_MENU_SELECT_ALL_FILES");
    static final public DFcgMessage DSI_MENU_RESET_SEARCH_CRITERIA = new DFcgMessage("DSI_MENU_RESET_SEARCH_CRITERIA");

    // search state
    static final public DFcgMessage DSI_FIND_COMPLETED = new DFcgMessage("DSI_FIND_COMPLETED");  //$NON-NLS-1$
    static final public DFcgMessage DSI_FIND_STOP_BY_USER = new DFcgMessage("DSI_FIND_STOP_BY_USER");  //$NON-NLS-1$

    static final public DFcgMessage DSI_FIND_CLOSE = new DFcgMessage("DSI_FIND_CLOSE");

    // ---------------------------------------------------------------------------
    // tree filter:
    static final public DFcgMessage DSI_FIND_TREE_FILTERED = new DFcgMessage("DSI_FIND_TREE_FILTERED");
    static final public DFcgMessage DSI_FIND_MATCHES_UNDERNEATH = new DFcgMessage("DSI_FIND_MATCHES_UNDERNEATH");
    static final public DFcgMessage DSI_FIND_MATCHES_INFO = new DFcgMessage("DSI_FIND_MATCHES_INFO");

    // popup menu
    static final public DFcgMessage DSI_MENU_SEARCH = new DFcgMessage("DSI_MENU_SEARCH");

    static final public DFcgMessage DSI_MENU_STOP = new DFcgMessage("DSI_MENU_STOP");

    static final public DFcgMessage DSI_MENU_FILTER = new DFcgMessage("DSI_MENU_FILTER");

    static final public DFcgMessage DSI_FIND_REMOVE_FILTER = new DFcgMessage("DSI_FIND_REMOVE_FILTER");
    /**
     * This is a separate key from DSI_FIND_REMOVE_FILTER just above, differing only in its prefix.
     * Changing one entry leaves the other untouched.
     */
    static final public DFcgMessage DSW_MENU_REMOVE_FILTER = new DFcgMessage("DSW_MENU_REMOVE_FILTER");

    // ---------------------------------------------------------------------------
    // ACTIONS
    static final public DFcgMessage DSI_FIND_FILTER_APPLYING = new DFcgMessage("DSI_FIND_FILTER_APPLYING");
    static final public DFcgMessage DSI_FIND_FILTER_APPLIED = new DFcgMessage("DSI_FIND_FILTER_APPLIED");
    static final public DFcgMessage DSI_FIND_FILTER_NOT_APPLIED = new DFcgMessage("DSI_FIND_FILTER_NOT_APPLIED");

    // ---------------------------------------------------------------------------
    // actions - tooltips
    static final public DFcgMessage DSI_FIND_SEARCH_TOOLTIP = new DFcgMessage("DSI_FIND_SEARCH_TOOLTIP");
    static final public DFcgMessage DSI_FIND_FILTER_TOOLTIP = new DFcgMessage("DSI_FIND_FILTER_TOOLTIP");
    static final public DFcgMessage DSI_FIND_STOP_TOOLTIP = new DFcgMessage("DSI_FIND_STOP_TOOLTIP");

    static final public DFcgMessage DSI_FIND_CONFIRM_REMOVE_FILTER = new DFcgMessage("DSI_FIND_CONFIRM_REMOVE_FILTER");

}
