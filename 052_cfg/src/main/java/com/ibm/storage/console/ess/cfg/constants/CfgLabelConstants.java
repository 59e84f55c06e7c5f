package com.ibm.storage.console.ess.cfg.constants;

// String key constants for configuration labels, wizard steps, rank actions, columns, and ESS unit tabs.
public class CfgLabelConstants {

    // prefix labels
    private static final String LAB="LAB_"; //$NON-NLS-1$
    /**
     * UAS is the second key namespace. Every constant here whose name ends in _UA is built from
     * it, and the rest are built from LAB. The prefix is part of the key, so "UAS_X_UA" and
     * "LAB_X_UA" would be two different keys with separate text.
     */
    private static final String UAS="UAS_"; //$NON-NLS-1$
    
    /**
     * Each value is a compile-time constant, because the prefix is a static final String set from
     * a literal. The joined string, e.g. "LAB_LABEL_STORAGE_IMAGES", is copied into every class
     * that reads the field. A change to a prefix or suffix reaches a caller only when that caller
     * is recompiled.
     */
    public static final String LABEL_STORAGE_IMAGES = LAB+"LABEL_STORAGE_IMAGES"; //$NON-NLS-1$    
    public static final String SELECT_STORAGE_UNIT = LAB+"SELECT_STORAGE_UNIT"; //$NON-NLS-1$
    
    /**
     * The suffix repeats the field name, so a key can be read off the field: NA gives "LAB_NA".
     * Renaming a field alone leaves its key unchanged. Editing the suffix changes the key that is
     * looked up.
     */
    public static final String NA = LAB+"NA"; //$NON-NLS-1$
    public static final String NO_NICKNAME = LAB+"NO_NICKNAME"; //$NON-NLS-1$
    public static final String UNASSIGNED = LAB+"UNASSIGNED"; //$NON-NLS-1$
    public static final String LABEL_CKD_STRING = LAB+"LABEL_CKD_STRING"; //$NON-NLS-1$
    public static final String LABEL_FB_STRING = LAB+"LABEL_FB_STRING"; //$NON-NLS-1$
    public static final String LABEL_SELECT_SEG_TYPE = LAB+"LABEL_SELECT_SEG_TYPE"; //$NON-NLS-1$
    public static final String LABEL_UNAVAILABLE = LAB+"LABEL_UNAVAILABLE"; //$NON-NLS-1$
    public static final String YES_STRING = LAB+"YES_STRING"; //$NON-NLS-1$
    public static final String NO_STRING = LAB+"NO_STRING"; //$NON-NLS-1$

    public static final String BROWSE = LAB+"BROWSE"; //$NON-NLS-1$
    public static final String SELECT_ONE = LAB+"SELECT_ONE";
    
    public static final String WIZARD_STEP_TITLE_SELECT_ARRAY = LAB+"WIZARD_STEP_TITLE_SELECT_ARRAY"; //$NON-NLS-1$
    /**
     * Each wizard step has a title key from LAB and a description key from UAS. Adding a step's
     * title without its _UA description leaves the pair incomplete.
     */
    public static final String WIZARD_STEP_DESCR_SELECT_ARRAY_UA = UAS+"WIZARD_STEP_DESCR_SELECT_ARRAY_UA"; //$NON-NLS-1$
    public static final String WIZARD_STEP_TITLE_DEFINE_RANK = LAB+"WIZARD_STEP_TITLE_DEFINE_RANK"; //$NON-NLS-1$
    public static final String WIZARD_STEP_DESCR_DEFINE_RANK_UA = UAS+"WIZARD_STEP_DESCR_DEFINE_RANK_UA"; //$NON-NLS-1$
    public static final String WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL = LAB+"WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL"; //$NON-NLS-1$
    public static final String WIZARD_STEP_DESCR_SELECT_SEGMENTPOOL_UA = UAS+"WIZARD_STEP_DESCR_SELECT_SEGMENTPOOL_UA"; //$NON-NLS-1$
    public static final String WIZARD_STEP_TITLE_VERIFICATION = LAB+"WIZARD_STEP_TITLE_VERIFICATION"; //$NON-NLS-1$
    public static final String WIZARD_STEP_DESCR_VERIFICATION_UA = UAS+"WIZARD_STEP_DESCR_VERIFICATION_UA"; //$NON-NLS-1$

    /**
     * These rank keys sit under UAS, not LAB. So RANK_STATESTATUS_UA and ACTION_STATESTATUS are
     * different strings even though the words overlap: "UAS_RANK_STATESTATUS_UA" versus
     * "LAB_ACTION_STATESTATUS".
     */
    public static final String RANK_STATESTATUS_UA = UAS+"RANK_STATESTATUS_UA"; //$NON-NLS-1$
    public static final String RANK_OPERATIONS_UA = UAS+"RANK_OPERATIONS_UA"; //$NON-NLS-1$
    public static final String RANK_ADDRANKTOSEGMENTPOOL_UA = UAS+"RANK_ADDRANKTOSEGMENTPOOL_UA"; //$NON-NLS-1$

    public static final String BTN_RANK_ARRAY_CREATE = LAB+"BTN_RANK_ARRAY_CREATE"; //$NON-NLS-1$

    public static final String TXT_RANK_DEFINE_RANK_NUMBER = LAB+"TXT_RANK_DEFINE_RANK_NUMBER"; //$NON-NLS-1$

    public static final String BTN_RANK_SEGMENTPOOL_CREATE = LAB+"BTN_RANK_SEGMENTPOOL_CREATE"; //$NON-NLS-1$

    public static final String TXT_RANK_DATA_STATE = LAB+"TXT_RANK_DATA_STATE"; //$NON-NLS-1$
    public static final String TXT_RANK_CONFIGURATION_STATE = LAB+"TXT_RANK_CONFIGURATION_STATE"; //$NON-NLS-1$
    public static final String BTN_RANK_RESERVE_RANK = LAB+"BTN_RANK_RESERVE_RANK"; //$NON-NLS-1$
    public static final String BTN_RANK_RELEASE_RANK = LAB+"BTN_RANK_RELEASE_RANK"; //$NON-NLS-1$
    public static final String BTN_RANK_REPAIR_RANK = LAB+"BTN_RANK_REPAIR_RANK"; //$NON-NLS-1$
    public static final String TXT_RANK_RANK_NUMBER = LAB+"TXT_RANK_RANK_NUMBER"; //$NON-NLS-1$
    public static final String TXT_RANK_ARRAY_NUMBER = LAB+"TXT_RANK_ARRAY_NUMBER"; //$NON-NLS-1$
    public static final String TXT_RANK_RAID_TYPE = LAB+"TXT_RANK_RAID_TYPE"; //$NON-NLS-1$
    public static final String TXT_RANK_SEGMENTPOOL_ASSIGNMENT = LAB+"TXT_RANK_SEGMENTPOOL_ASSIGNMENT"; //$NON-NLS-1$
    public static final String TXT_RANK_STORAGE_TYPE = LAB+"TXT_RANK_STORAGE_TYPE"; //$NON-NLS-1$
    public static final String TXT_RANK_TOTAL_STORAGE = LAB+"TXT_RANK_TOTAL_STORAGE"; //$NON-NLS-1$

    public static final String RANKS_AVAILABLE_ARRAYS_LABEL = LAB+"RANKS_AVAILABLE_ARRAYS_LABEL"; //$NON-NLS-1$
    public static final String RANKS_EXTENT_POOL_LABEL = LAB+"RANKS_EXTENT_POOL_LABEL"; //$NON-NLS-1$
    public static final String RANKS_ASSIGNED_ARRAYS_LABEL = LAB+"RANKS_ASSIGNED_ARRAYS_LABEL"; //$NON-NLS-1$

    public static final String COLUMN_RANK_RANK_NUMBER = LAB+"COLUMN_RANK_RANK_NUMBER"; //$NON-NLS-1$
    public static final String COLUMN_RANK_DATA_STATE = LAB+"COLUMN_RANK_DATA_STATE"; //$NON-NLS-1$
    /**
     * The HIDDEN keys are distinct strings from the visible data state column key just above.
     * Giving text to one does not cover the other.
     */
    public static final String COLUMN_RANK_HIDDEN_DATA_STATE = LAB+"COLUMN_RANK_HIDDEN_DATA_STATE"; //$NON-NLS-1$
    public static final String COLUMN_RANK_HIDDEN_CONFIGURATION_STATE = LAB+"COLUMN_RANK_HIDDEN_CONFIGURATION_STATE"; //$NON-NLS-1$
    public static final String COLUMN_RANK_STORAGE_TYPE = LAB+"COLUMN_RANK_STORAGE_TYPE"; //$NON-NLS-1$
    public static final String COLUMN_RANK_ARRAY_NUMBER = LAB+"COLUMN_RANK_ARRAY_NUMBER"; //$NON-NLS-1$
    public static final String COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL = LAB+"COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL"; //$NON-NLS-1$
    public static final String COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER = LAB+"COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER"; //$NON-NLS-1$
    public static final String COLUMN_RANK_TOTAL_STORAGE = LAB+"COLUMN_RANK_TOTAL_STORAGE"; //$NON-NLS-1$
    public static final String COLUMN_RANK_USED_STORAGE = LAB+"COLUMN_RANK_USED_STORAGE"; //$NON-NLS-1$

    /**
     * These generic action keys are separate from the ESS_ACTION_ keys further down. ACTION_CREATE
     * is "LAB_ACTION_CREATE", while ESS_ACTION_CREATE is "LAB_ESS_ACTION_CREATE", so each needs
     * its own text.
     */
    public static final String ACTION_CREATE = LAB+"ACTION_CREATE"; //$NON-NLS-1$
    public static final String ACTION_DELETE = LAB+"ACTION_DELETE"; //$NON-NLS-1$
    public static final String ACTION_MODIFY = LAB+"ACTION_MODIFY"; //$NON-NLS-1$
    public static final String ACTION_PROPERTIES = LAB+"ACTION_PROPERTIES"; //$NON-NLS-1$
    public static final String ACTION_STATESTATUS = LAB+"ACTION_STATESTATUS"; //$NON-NLS-1$
    public static final String ACTION_OPERATIONS = LAB+"ACTION_OPERATIONS"; //$NON-NLS-1$
    public static final String ACTION_ADDTOSEGMENTPOOL = LAB+"ACTION_ADDTOSEGMENTPOOL"; //$NON-NLS-1$
    public static final String ACTION_REMOVEFROMSEGMENTPOOL = LAB+"ACTION_REMOVEFROMSEGMENTPOOL"; //$NON-NLS-1$
    public static final String ACTION_PRINTREPORT = LAB+"ACTION_PRINTREPORT"; //$NON-NLS-1$
    public static final String ACTION_DOWNLOADSPREADSHEETFORMAT = LAB+"ACTION_DOWNLOADSPREADSHEETFORMAT"; //$NON-NLS-1$
    public static final String ACTION_IMPORT = LAB+"ACTION_IMPORT"; //$NON-NLS-1$
    public static final String ACTION_IMPORT_FROM_FILE = LAB+"ACTION_IMPORT_FROM_FILE"; //$NON-NLS-1$

    /**
     * There is one label key per rank configuration state. The value, e.g.
     * "LAB_RANK_CONFIGURATIONSTATE_RESERVED", is a key for display text and not the state value
     * itself.
     */
    public static final String RANK_CONFIGURATIONSTATE_NORMAL = LAB+"RANK_CONFIGURATIONSTATE_NORMAL"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_CONFIGURING = LAB+"RANK_CONFIGURATIONSTATE_CONFIGURING"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_UNASSIGNED = LAB+"RANK_CONFIGURATIONSTATE_UNASSIGNED"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_RESERVED = LAB+"RANK_CONFIGURATIONSTATE_RESERVED"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_DECONFIGURING = LAB+"RANK_CONFIGURATIONSTATE_DECONFIGURING"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_CONFIGURATION_ERRORS = LAB+"RANK_CONFIGURATIONSTATE_CONFIGURATION_ERRORS"; //$NON-NLS-1$
    public static final String RANK_CONFIGURATIONSTATE_CONFIGURATION_PENDING = LAB+"RANK_CONFIGURATIONSTATE_CONFIGURATION_PENDING"; //$NON-NLS-1$

    public static final String RANKS_DELETE_LONG_RUNNING_TASK_TITLE = LAB+"RANKS_DELETE_LONG_RUNNING_TASK_TITLE"; //$NON-NLS-1$
    public static final String RANKS_REMOVE_FROM_EXTENTPOOL_LONG_RUNNING_TASK_TITLE = LAB+"RANKS_REMOVE_FROM_EXTENTPOOL_LONG_RUNNING_TASK_TITLE"; //$NON-NLS-1$
    public static final String RANKS_CREATE_RANK_LONG_RUNNING_TASK_TITLE = LAB+"RANKS_CREATE_RANK_LONG_RUNNING_TASK_TITLE"; //$NON-NLS-1$
    
    /**
     * These are status keys reported while a long running task proceeds. They are separate from
     * the task title keys above, so a new task kind needs both a title key and its status keys.
     */
    public static final String RANKS_LRT_STATUS_DELETE_VOLUMES_RANKS = LAB+"RANKS_LRT_STATUS_DELETE_VOLUMES_RANKS"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_RESERVE_RANKS = LAB+"RANKS_LRT_STATUS_RESERVE_RANKS"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_UNASSIGN_RANKS = LAB+"RANKS_LRT_STATUS_UNASSIGN_RANKS"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_DELETE_RANKS = LAB+"RANKS_LRT_STATUS_DELETE_RANKS"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_CREATE_UNASSIGNED_RANK = LAB+"RANKS_LRT_STATUS_CREATE_UNASSIGNED_RANK"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_SUCCESS = LAB+"RANKS_LRT_STATUS_SUCCESS"; //$NON-NLS-1$
    public static final String RANKS_LRT_STATUS_ADD_TO_SEGMENT_POOL_RANKS = LAB+"RANKS_LRT_STATUS_ADD_TO_SEGMENT_POOL_RANKS"; //$NON-NLS-1$
    
    
    /*** ESS ***/    

    // actions
    public static final String ESS_ACTION_SEP= LAB+"ESS_ACTION_SEP"; //$NON-NLS-1$
    public static final String ESS_ACTION_STATE= LAB+"ESS_ACTION_STATE"; //$NON-NLS-1$
    public static final String ESS_ACTION_CREATE= LAB+"ESS_ACTION_CREATE"; //$NON-NLS-1$
    public static final String ESS_ACTION_MODIFY= LAB+"ESS_ACTION_MODIFY"; //$NON-NLS-1$
    public static final String ESS_ACTION_DELETE= LAB+"ESS_ACTION_DELETE"; //$NON-NLS-1$
    public static final String ESS_ACTION_POWER_CTRL= LAB+"ESS_ACTION_POWER_CTRL"; //$NON-NLS-1$
    public static final String ESS_ACTION_PHYS_ENCL= LAB+"ESS_ACTION_PHYS_ENCL"; //$NON-NLS-1$
    public static final String ESS_ACTION_PROP= LAB+"ESS_ACTION_PROP"; //$NON-NLS-1$
    public static final String ESS_ACTION_CHANGE_ISERIES_SN= LAB+"ESS_ACTION_CHANGE_ISERIES_SN"; //$NON-NLS-1$

    // tables
    // ess units table
    public static final String ESS_UNITS_NICKNAME_COL= LAB+"ESS_UNITS_NICKNAME_COL"; //$NON-NLS-1$
    /**
     * These column keys of the units table use LAB like the other column keys. The _COL ending is
     * part of the key string, so it cannot be dropped from the field without changing the lookup.
     */
    public static final String ESS_UNITS_SER_NO_COL= LAB+"ESS_UNITS_SER_NO_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_MACHINE_TYPE_COL= LAB+"ESS_UNITS_MACHINE_TYPE_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATE_COL= LAB+"ESS_UNITS_STATE_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_TOTAL_RAW_CAP_COL= LAB+"ESS_UNITS_TOTAL_RAW_CAP_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_SPLEX_COL= LAB+"ESS_UNITS_SPLEX_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_SF_IMG_COL= LAB+"ESS_UNITS_SF_IMG_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_TOTAL_AVAILABLE_CAP_COL= LAB+"ESS_UNITS_TOTAL_AVAILABLE_CAP_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_ISERIES_SN_COL= LAB+"ESS_UNITS_ISERIES_SN_COL"; //$NON-NLS-1$
    public static final String DDM_REMOVED_FAILED= LAB+"DDM_REMOVED_FAILED"; //$NON-NLS-1$
    
    // units/status tab
    public static final String ESS_UNITS_STATUS_TAB_UA= UAS+"ESS_UNITS_STATUS_TAB_UA"; //$NON-NLS-1$
    /**
     * The tab's description key just above uses UAS. The labels and mode names from here on use
     * LAB.
     */
    public static final String ESS_UNITS_STATUS_STATE_LBL= LAB+"ESS_UNITS_STATUS_STATE_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_PROBLEM_LOG_LBL= LAB+"ESS_UNITS_STATUS_PROBLEM_LOG_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_PROBL_LOG_BTN= LAB+"ESS_UNITS_STATUS_PROBL_LOG_BTN"; //$NON-NLS-1$
    /**
     * There is one label key per unit mode. Two modes must never share a suffix, because identical
     * values would collapse them into one displayed text.
     */
    public static final String ESS_UNITS_STATUS_FAILED_MODE= LAB+"ESS_UNITS_STATUS_FAILED_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_FORCING_OFFLINE_MODE= LAB+"ESS_UNITS_STATUS_FORCING_OFFLINE_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_OFFLINE_MODE= LAB+"ESS_UNITS_STATUS_OFFLINE_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_ONLINE_MODE= LAB+"ESS_UNITS_STATUS_ONLINE_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_GOING_OFFLINE_MODE= LAB+"ESS_UNITS_STATUS_GOING_OFFLINE_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_GOING_OFFLINE_EXCEPTIONS_MODE= LAB+"ESS_UNITS_STATUS_GOING_OFFLINE_EXCEPTIONS_MODE"; //$NON-NLS-1$
    public static final String ESS_UNITS_STATUS_COMING_ONLINE_MODE= LAB+"ESS_UNITS_STATUS_COMING_ONLINE_MODE"; //$NON-NLS-1$
    
    
    // units/properties tab
    // general tab
    public static final String ESS_UNITS_PROPS_GEN_TAB_TITLE= LAB+"ESS_UNITS_PROPS_GEN_TAB_TITLE"; //$NON-NLS-1$
    /**
     * Each properties sub-tab follows one shape: a TITLE and TEXT key from LAB, a UA key from UAS,
     * then the tab's own labels and columns. The hardware, power, power control and power on/off
     * groups below repeat this shape.
     */
    public static final String ESS_UNITS_PROPS_GEN_TAB_TEXT= LAB+"ESS_UNITS_PROPS_GEN_TAB_TEXT"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_TAB_UA= UAS+"ESS_UNITS_PROPS_GEN_TAB_UA"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_TAB_NICKNAME_LBL= LAB+"ESS_UNITS_PROPS_GEN_TAB_NICKNAME_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_TAB_DESCR_LBL= LAB+"ESS_UNITS_PROPS_GEN_TAB_DESCR_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_MTMS= LAB+"ESS_UNITS_PROPS_GEN_MTMS"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_WWNN= LAB+"ESS_UNITS_PROPS_GEN_WWNN"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_GEN_MACHINE_SIG= LAB+"ESS_UNITS_PROPS_GEN_MACHINE_SIG"; //$NON-NLS-1$       

    // hardware tab
    public static final String ESS_UNITS_PROPS_HARD_TAB_TITLE= LAB+"ESS_UNITS_PROPS_HARD_TAB_TITLE"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARD_TAB_TEXT= LAB+"ESS_UNITS_PROPS_HARD_TAB_TEXT"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARD_TAB_UA= UAS+"ESS_UNITS_PROPS_HARD_TAB_UA"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARD_TAB_VIEW_PHYS_ENCL_BTN= LAB+"ESS_UNITS_PROPS_HARD_TAB_VIEW_PHYS_ENCL_BTN"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARDWARE_MEMORY_COL= LAB+"ESS_UNITS_PROPS_HARDWARE_MEMORY_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARDWARE_DDM_COL= LAB+"ESS_UNITS_PROPS_HARDWARE_DDM_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARDWARE_DA_COL= LAB+"ESS_UNITS_PROPS_HARDWARE_DA_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_HARDWARE_HA_COL= LAB+"ESS_UNITS_PROPS_HARDWARE_HA_COL"; //$NON-NLS-1$

    // power tab
    public static final String ESS_UNITS_PROPS_PWR_TAB_TITLE= LAB+"ESS_UNITS_PROPS_PWR_TAB_TITLE"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_TEXT= LAB+"ESS_UNITS_PROPS_PWR_TAB_TEXT"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_UA= UAS+"ESS_UNITS_PROPS_PWR_TAB_UA"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_PWR_CTRL_BTN= LAB+"ESS_UNITS_PROPS_PWR_TAB_PWR_CTRL_BTN"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_PWR_MODE_COL= LAB+"ESS_UNITS_PROPS_PWR_PWR_MODE_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_REQ_PWR_MODE_COL= LAB+"ESS_UNITS_PROPS_PWR_REQ_PWR_MODE_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_SCHED_LBL= LAB+"ESS_UNITS_PROPS_PWR_SCHED_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_DAYOFWEEK_COL= LAB+"ESS_UNITS_PROPS_PWR_DAYOFWEEK_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_POWERONTIME_COL= LAB+"ESS_UNITS_PROPS_PWR_POWERONTIME_COL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_POWEROFFTIME_COL= LAB+"ESS_UNITS_PROPS_PWR_POWEROFFTIME_COL"; //$NON-NLS-1$
    /**
     * There is one label key per power control mode. As with the other groups, the key is the mode
     * name with LAB_ in front, e.g. "LAB_ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO".
     */
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_LOCAL= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_LOCAL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_MANUAL= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_MANUAL"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_SCHEDULED= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_SCHEDULED"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO_SCHEDULED= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_AUTO_SCHEDULED"; //$NON-NLS-1$
    public static final String ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_S390= LAB+"ESS_UNITS_PROPS_PWR_TAB_CTRL_MODE_S390"; //$NON-NLS-1$

    // power control/mode
    public static final String ESS_UNITS_POWER_CTRL_MODE_TAB_TITLE= LAB+"ESS_UNITS_POWER_CTRL_MODE_TAB_TITLE"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_CTRL_MODE_TAB_TEXT= LAB+"ESS_UNITS_POWER_CTRL_MODE_TAB_TEXT"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_CTRL_MODE_TAB_UA= UAS+"ESS_UNITS_POWER_CTRL_MODE_TAB_UA"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_LOCAL_LBL= LAB+"ESS_UNITS_POWER_LOCAL_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_REMOTE_LBL= LAB+"ESS_UNITS_POWER_REMOTE_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_SET_PWR_CTRL_MODE_LBL= LAB+"ESS_UNITS_POWER_SET_PWR_CTRL_MODE_LBL"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_CRT_PWR_CTRL_LBL= LAB+"ESS_UNITS_POWER_CRT_PWR_CTRL_LBL"; //$NON-NLS-1$

    // power on/off
    public static final String ESS_UNITS_POWER_PWR_ONOFF_TAB_TITLE= LAB+"ESS_UNITS_POWER_PWR_ONOFF_TAB_TITLE"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_PWR_ONOFF_TAB_TEXT= LAB+"ESS_UNITS_POWER_PWR_ONOFF_TAB_TEXT"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_PWR_ONOFF_TAB_UA= UAS+"ESS_UNITS_POWER_PWR_ONOFF_TAB_UA"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_TURN_ONOFF = LAB+"ESS_UNITS_POWER_TURN_ONOFF"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_PWR_ON_BTN = LAB+"ESS_UNITS_POWER_PWR_ON_BTN"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_PWR_OFF_BTN = LAB+"ESS_UNITS_POWER_PWR_OFF_BTN"; //$NON-NLS-1$
    public static final String ESS_UNITS_POWER_MONDAY_LBL = LAB+"ESS_UNITS_POWER_MONDAY_LBL"; //$NON-NLS-1$


}
