package COM.ibm.storage.adsm.framework.nls;

/**
 * Constants of this interface are implicitly public, static and final, and each one wraps its own
 * key string. Reading any of them initializes the interface, which runs every initializer below
 * and builds all of the DFcgMessage objects at once. A class that only implements this interface
 * does not trigger that, because the interface declares no default methods.
 */
public interface DFcgNLSMsgs {
    /**
     * The key passed to each constructor is the constant's own name, character for character.
     * Nothing here ties the two together, so renaming a field leaves its key unchanged, and
     * editing a key leaves the field name unchanged.
     */
    public static final DFcgMessage DSI_SM_ABOUT_PRODUCT = new DFcgMessage("DSI_SM_ABOUT_PRODUCT");
    /**
     * The field type is DFcgMessage, not String or a primitive, so none of these are compile-time
     * constants. Callers read the field at run time instead of inlining it, and the constants
     * cannot serve as switch case labels or annotation values.
     */
    public static final DFcgMessage DSI_SM_MFS_VIEW_ACTIVITIES = new DFcgMessage(
            "DSI_SM_MFS_VIEW_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TOOLTIP = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TOOLTIP");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TITLE");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ACTIVITIES_TITLE");
    /**
     * DSI_SM_MFS_MASTER_PROCESS_ID and DSI_SM_MFS_PROCESS_ID (declared further down) are separate
     * constants with separate keys. One is not derived from the other.
     */
    public static final DFcgMessage DSI_SM_MFS_MASTER_PROCESS_ID = new DFcgMessage(
            "DSI_SM_MFS_MASTER_PROCESS_ID");
    public static final DFcgMessage DSI_SM_MFS_START_TIME = new DFcgMessage(
            "DSI_SM_MFS_START_TIME");
    public static final DFcgMessage DSI_SM_MFS_UPDATE_TIME = new DFcgMessage(
            "DSI_SM_MFS_UPDATE_TIME");
    public static final DFcgMessage DSI_SM_MFS_NO_ACTIVITIES_DETECTED = new DFcgMessage(
            "DSI_SM_MFS_NO_ACTIVITIES_DETECTED");
    public static final DFcgMessage DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS = new DFcgMessage(
            "DSI_SM_MFS_LAST_RUNNING_PROCESS_DETAILS");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_INFO = new DFcgMessage(
            "DSI_SM_MFS_PROCESS_INFO");
    public static final DFcgMessage DSI_SM_MFS_SCANNING_STATUS = new DFcgMessage(
            "DSI_SM_MFS_SCANNING_STATUS");
    public static final DFcgMessage DSI_SM_MFS_START_LOCATION = new DFcgMessage(
            "DSI_SM_MFS_START_LOCATION");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_LOCATION = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_LOCATION");
    public static final DFcgMessage DSI_SM_MFS_FILES_ANALYZED = new DFcgMessage(
            "DSI_SM_MFS_FILES_ANALYZED");
    /**
     * DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX, declared further down, has its own key. Changing either
     * key leaves the other untouched.
     */
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND");
    public static final DFcgMessage DSI_SM_MFS_FILES_SKIPPED = new DFcgMessage(
            "DSI_SM_MFS_FILES_SKIPPED");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXCLUDED = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXCLUDED");
    public static final DFcgMessage DSI_SM_MFS_FILES_TOO_SMALL = new DFcgMessage(
            "DSI_SM_MFS_FILES_TOO_SMALL");
    public static final DFcgMessage DSI_SM_MFS_SYMBOLIC_LINKS = new DFcgMessage(
            "DSI_SM_MFS_SYMBOLIC_LINKS");
    public static final DFcgMessage DSI_SM_MFS_OTHER_SKIPPED_FILES = new DFcgMessage(
            "DSI_SM_MFS_OTHER_SKIPPED_FILES");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_DETAILS = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_DETAILS");
    public static final DFcgMessage DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES = new DFcgMessage(
            "DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES");
    public static final DFcgMessage DSI_SM_STATUS_REFRESHING_ACTIVITIES = new DFcgMessage(
            "DSI_SM_STATUS_REFRESHING_ACTIVITIES");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_DIRECTORIES_ABBREVIATION = new DFcgMessage(
            "DSI_SM_DIRECTORIES_ABBREVIATION");
    /**
     * Each *_REFRESHED_ON constant has its own key: SCOUT here, AUTOMIG and RECONCILE further
     * down, plus DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON. Editing one affects no other.
     */
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_ID = new DFcgMessage("DSI_SM_MFS_PROCESS_ID");
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND_OF_MAX");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_ACTIVITIES_TITLE");
    /**
     * The key repeats the field name's spelling exactly, as every entry in this interface does.
     * DSI_SM_MFS_RECONCILATION_PROCESS_STARTED and DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED
     * below follow the same spelling.
     */
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_ACTIVITIES_TITLE");
    public static final DFcgMessage DSI_SM_ACTIVITIES_ON = new DFcgMessage("DSI_SM_ACTIVITIES_ON");
    public static final DFcgMessage DSI_SM_NEW_MIGRATED_FILES = new DFcgMessage(
            "DSI_SM_NEW_MIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_MONITOR_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_RECONCILE_ACTIVITIES_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_MFS_RECONCILE_ACTIVITIES_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS = new DFcgMessage(
            "DSI_SM_MFS_WORKING_MIGRATORS");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_STATUS_TITLE = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_STATUS_TITLE");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_SPACE = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_SPACE");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_THRESHOLD = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_THRESHOLD");
    public static final DFcgMessage DSI_SM_MFS_LOW_HIGH_THRESHOLD = new DFcgMessage(
            "DSI_SM_MFS_LOW_HIGH_THRESHOLD");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_STATUS_TITLE = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_STATUS_TITLE");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_SPACE = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_SPACE");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL");
    public static final DFcgMessage DSI_SM_MFS_MAX_PREMIGRATION_LEVEL = new DFcgMessage(
            "DSI_SM_MFS_MAX_PREMIGRATION_LEVEL");
    public static final DFcgMessage DSI_SM_MFS_MIGRATING_FILES_TO_SERVER = new DFcgMessage(
            "DSI_SM_MFS_MIGRATING_FILES_TO_SERVER");
    /**
     * Each ACTIVATED_BY_* value is a distinct constant with a distinct key, separate from
     * DSI_SM_MFS_ACTIVATED_BY above.
     */
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_HIGH_THRESHOLD_REACHED = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_HIGH_THRESHOLD_REACHED");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_NO_SPACE_CONDITION = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_NO_SPACE_CONDITION");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_USER = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_USER");
    public static final DFcgMessage DSI_SM_MFS_USER_QUOTA_REACHED = new DFcgMessage(
            "DSI_SM_MFS_USER_QUOTA_REACHED");
    public static final DFcgMessage DSI_SM_MFS_NEW_CANDIDATES = new DFcgMessage(
            "DSI_SM_MFS_NEW_CANDIDATES");
    public static final DFcgMessage DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON = new DFcgMessage(
            "DSI_SM_ACTIVITIES_STATUS_REFRESHED_ON");
    public static final DFcgMessage DSI_SM_MFS_RECONCILE_STATUS = new DFcgMessage(
            "DSI_SM_MFS_RECONCILE_STATUS");
    public static final DFcgMessage DSI_SM_MFS_PROCESSED_FILES = new DFcgMessage(
            "DSI_SM_MFS_PROCESSED_FILES");
    public static final DFcgMessage DSI_SM_MFS_ORPHANS_FILES = new DFcgMessage(
            "DSI_SM_MFS_ORPHANS_FILES");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_STATUS = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRATION_STATUS");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRATION_PERIOD = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRATION_PERIOD");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXPIRED_ON_SERVER = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXPIRED_ON_SERVER");
    public static final DFcgMessage DSI_SM_MFS_FILES_NEWLY_MARKED = new DFcgMessage(
            "DSI_SM_MFS_FILES_NEWLY_MARKED");
    public static final DFcgMessage DSI_SM_MFS_FILES_PREVIOUSLY_MARKED = new DFcgMessage(
            "DSI_SM_MFS_FILES_PREVIOUSLY_MARKED");
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_STARTED = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_PROCESS_STARTED");
    public static final DFcgMessage DSI_SM_MFS_READING_PREMIGRATION_TABLE = new DFcgMessage(
            "DSI_SM_MFS_READING_PREMIGRATION_TABLE");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_TABLE_READ = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_TABLE_READ");
    public static final DFcgMessage DSI_SM_MFS_QUERY_MIGRATION_LIST = new DFcgMessage(
            "DSI_SM_MFS_QUERY_MIGRATION_LIST");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_LIST_RETRIEVED = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_LIST_RETRIEVED");
    public static final DFcgMessage DSI_SM_MFS_QUERY_BACKUP_LIST = new DFcgMessage(
            "DSI_SM_MFS_QUERY_BACKUP_LIST");
    public static final DFcgMessage DSI_SM_MFS_BACKUP_LIST_RETRIEVED = new DFcgMessage(
            "DSI_SM_MFS_BACKUP_LIST_RETRIEVED");
    public static final DFcgMessage DSI_SM_MFS_TRAVERSING_FILE_SYSTEM = new DFcgMessage(
            "DSI_SM_MFS_TRAVERSING_FILE_SYSTEM");
    public static final DFcgMessage DSI_SM_MFS_UPDATING_PREMIGRATION_DB = new DFcgMessage(
            "DSI_SM_MFS_UPDATING_PREMIGRATION_DB");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_DB_UPDATED = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_DB_UPDATED");
    public static final DFcgMessage DSI_SM_MFS_EXPIRING_FILES_ON_SERVER = new DFcgMessage(
            "DSI_SM_MFS_EXPIRING_FILES_ON_SERVER");
    public static final DFcgMessage DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED = new DFcgMessage(
            "DSI_SM_MFS_RECONCILATION_PROCESS_COMPLETED");
    public static final DFcgMessage DSI_SM_MFS_FILE_SYSTEM_TRAVERSED = new DFcgMessage(
            "DSI_SM_MFS_FILE_SYSTEM_TRAVERSED");
    public static final DFcgMessage DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING = new DFcgMessage(
            "DSI_SM_MFS_RECALL_DAEMON_NOT_RUNNING");
    public static final DFcgMessage DSI_SM_MFS_LATEST_MIGRATED_FILES = new DFcgMessage(
            "DSI_SM_MFS_LATEST_MIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_LATEST_MIGRATED_DATA = new DFcgMessage(
            "DSI_SM_MFS_LATEST_MIGRATED_DATA");
    public static final DFcgMessage DSI_SM_MFS_LATEST_PREMIGRATED_FILES = new DFcgMessage(
            "DSI_SM_MFS_LATEST_PREMIGRATED_FILES");
    public static final DFcgMessage DSI_SM_MFS_LATEST_PREMIGRATED_DATA = new DFcgMessage(
            "DSI_SM_MFS_LATEST_PREMIGRATED_DATA");
    public static final DFcgMessage DSI_SM_FS_REFRESH = new DFcgMessage("DSI_SM_FS_REFRESH");
    /**
     * From here on, many keys end in _FDA_DESC. Several of them are an earlier key with that
     * suffix appended. For example, "DSI_SM_MFS_START_TIME" plus "_FDA_DESC" gives the key at the
     * DSI_SM_MFS_START_TIME_FDA_DESC entry. The suffixed constant is built independently, so
     * adding or renaming a base entry does not add or rename its counterpart.
     */
    public static final DFcgMessage DSI_FDA_BUTTON = new DFcgMessage("DSI_FDA_BUTTON");
    public static final DFcgMessage DSI_FDA_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_FDA_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_HELP_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_HELP_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_PROPERTIES = new DFcgMessage("DSI_SM_PROPERTIES");
    public static final DFcgMessage DSI_SM_ERROR_LOADING_STATUS = new DFcgMessage(
            "DSI_SM_ERROR_LOADING_STATUS");
    /**
     * The FDA_DESC entries do not follow the order of the entries they echo, and some have no
     * unsuffixed twin in this interface. Look up a counterpart by name, not by position.
     */
    public static final DFcgMessage DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_ERROR_LOADING_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_ERROR_LOADING_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_STATUS_SEARCHING_CANDIDATES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_NO_ACTIVITIES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_NO_ACTIVITIES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_START_TIME_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_START_TIME_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_UPDATE_TIME_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_UPDATE_TIME_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_START_LOCATION_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_START_LOCATION_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_LOCATION_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_LOCATION_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_ANALYZED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_ANALYZED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CANDIDATES_FOUND_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CANDIDATES_FOUND_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_EXCLUDED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_EXCLUDED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_TOO_SMALL_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_TOO_SMALL_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SYMBOLIC_LINKS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SYMBOLIC_LINKS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_OTHER_SKIPPED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_OTHER_SKIPPED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_DETAILS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PROCESS_INFO_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PROCESS_INFO_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_SCANNING_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_SCANNING_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_FILES_SKIPPED_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_FILES_SKIPPED_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVITIES_TITLE_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVITIES_TITLE_FDA_DESC");
    /**
     * The ACT_*_BUTTON and REFRESH_* entries here have no unsuffixed counterpart declared in this
     * interface.
     */
    public static final DFcgMessage DSI_SM_ACT_REFRESH_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_REFRESH_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_ACT_CLOSE_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_CLOSE_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_ACT_OPTIONS_BUTTON_FDA_DESC = new DFcgMessage(
            "DSI_SM_ACT_OPTIONS_BUTTON_FDA_DESC");
    public static final DFcgMessage DSI_SM_REFRESH_AUTOM_FDA_DESC = new DFcgMessage(
            "DSI_SM_REFRESH_AUTOM_FDA_DESC");
    public static final DFcgMessage DSI_SM_REFRESH_INTERVAL_FDA_DESC = new DFcgMessage(
            "DSI_SM_REFRESH_INTERVAL_FDA_DESC");
    /**
     * The master and non-master AUTOMIG process id entries are two separate keys, matching the
     * split between DSI_SM_MFS_MASTER_SCOUT_PROCESS_ID_FDA_DESC and
     * DSI_SM_MFS_SCOUT_PROCESS_ID_FDA_DESC above.
     */
    public static final DFcgMessage DSI_SM_MFS_MASTER_AUTOMIG_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MASTER_AUTOMIG_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_AUTOMIG_PROCESS_ID_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_AUTOMIG_PROCESS_ID_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_ACTIVATED_BY_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_ACTIVATED_BY_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_WORKING_MIGRATORS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_WORKING_MIGRATORS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATION_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATION_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_MIGRATED_DATA_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_MIGRATED_DATA_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_THRESHOLD_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_THRESHOLD_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_LOW_HIGH_THRESHOLD_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_LOW_HIGH_THRESHOLD_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATION_STATUS_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATION_STATUS_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_FILES_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_FILES_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_PREMIGRATED_DATA_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_PREMIGRATED_DATA_FDA_DESC");
    public static final DFcgMessage DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL_FDA_DESC = new DFcgMessage(
            "DSI_SM_MFS_CURRENT_PREMIGRATION_LEVEL_FDA_DESC");
}
