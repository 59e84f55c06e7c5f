package com.ibm.storage.console.ess.cfg.openvolumes;

/**
 *
 * <code>com.ibm.storage.console.ess.cfg.openvolumes.VolumeConstants</code> contains constants common across volume specific classes.
 *
 */
public interface VolumeConstants 
{
    /**
     * Interface fields are implicitly public static final. These compile-time constants are copied
     * into every class that uses them, so changing a value requires recompiling those classes.
     */
    int TABLE_NUMBER_OF_ROWS_PER_PAGE = 10;
    int GAP_BETWEEN_COMPONENTS = 20;
    /* Volume wizard step and notebook tab classes */
    String WIZARD_CR_MOD_SELECT_SEG_POOL = "com.ibm.storage.console.ess.cfg.openvolumes.CrModSelectSegPoolStep";
    /**
     * Wizard steps and notebook tabs are named by fully qualified class name in plain strings.
     * Renaming or moving one of those classes does not update these values.
     */
    String WIZARD_CR_MOD_DEFINE_VOL_CHARACTERISTICS = "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolCharacteristicsStep";
    String WIZARD_CR_MOD_DEFINE_VOL_PROPERTIES = "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolPropsStep";
    String WIZARD_CR_MOD_DEFINE_VOL_NICKNAMES = "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolNicknamesStep";
    String WIZARD_CR_MOD_VERIFICATION = "com.ibm.storage.console.ess.cfg.openvolumes.CrModVerificationStep";
    String NOTEBOOK_STATUS_TAB = "";
    String NOTEBOOK_ADD_TO_VOL_GRP_TAB = "";    
    String NOTEBOOK_PROPS_TAB = "com.ibm.storage.console.ess.cfg.openvolumes.VolumePropsTab";
    String NOTEBOOK_ADV_OPS_GEN_TAB = "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsGeneralTab";
    String NOTEBOOK_PROPS_ADV_OPS_QUERY_TAB = "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsQueriesTab";
    String NOTEBOOK_PROPS_ADV_OPS_PERSIST_CACHE_TAB = "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsPersistCacheTab";
    String NOTEBOOK_PROPS_ADV_OPS_CS_TAB = "com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsCopyServicesTab";

    /* Strings used to categorize the VolumePage tables id's */
    String OSV_ESS_STR_KEY 	          = "OSV_ESS_STR_KEY";
    /**
     * Each key's value repeats its own name, so the values stay distinct as long as the names do.
     */
    String OSV_LSS_STR_KEY 	          = "OSV_LSS_STR_KEY";
    String OSV_VOL_GRP_STR_KEY          = "OSV_VOL_GRP_STR_KEY";	
    String OSV_HOST_ATTACH_STR_KEY = "OSV_HOST_ATTACH_STR_KEY";	
    String OSV_FILTER_SELECT_STR_KEY = "OSV_FILTER_SELECT_STR_KEY";
    String OSV_FILTER_STR_KEY = "OSV_FILTER_STR_KEY";

    /* Action separators */
    String OSV_ACTION_SEP_ACT_KEY 	          = "OSV_ACTION_SEP_ACT_KEY";
    /* Volume actions table*/
    String OSV_ACTION_CREATE_VOL_KEY  = "OSV_ACTION_CREATE_VOL_KEY";    
    String OSV_ACTION_MODIFY_VOL_KEY  = "OSV_ACTION_MODIFY_VOL_KEY";
    String OSV_ACTION_DELETE_VOL_KEY  = "OSV_ACTION_DELETE_VOL_KEY";	
    String OSV_ACTION_COPY_VOL_KEY =            "OSV_ACTION_COPY_VOL_KEY";
    String OSV_ACTION_PASTE_VOL_KEY =           "OSV_ACTION_PASTE_VOL_KEY";
    String OSV_ACTION_STATE_STATUS_KEY = "OSV_ACTION_STATE_STATUS_KEY";
    String OSV_ACTION_ADV_OPS_KEY =   "OSV_ACTION_ADV_OPS_KEY"; 
    String OSV_ACTION_ADD_TO_VOL_GRP_KEY =   "OSV_ACTION_ADD_TO_VOL_GRP_KEY";    
    String OSV_ACTION_PROPERTIES_KEY =   "OSV_ACTION_PROPERTIES_KEY"; 	
    String OSV_ACTION_RESTORE_ACCESS_TASK_KEY =   "OSV_ACTION_RESTORE_ACCESS_TASK_KEY"; 	
    String OSV_ACTION_PRINT_REP_KEY =   "OSV_ACTION_PRINT_REP_KEY"; 
    String OSV_ACTION_DOWNLOAD_SPRST_KEY =   "OSV_ACTION_DOWNLOAD_SPRST_KEY"; 

    /*Link parameters*/
    String OSV_STATE_LINK_PARAM = "OSV_STATE_LINK_PARAM";
    /**
     * Link parameter values also repeat their names, which keeps them apart from the table keys
     * above.
     */
    String OSV_VOL_GRP_LINK_PARAM = "OSV_VOL_GRP_LINK_PARAM";
    String OSV_HOST_ATTACH_LINK_PARAM = "OSV_HOST_ATTACH_LINK_PARAM";
    String OSV_NICK_LINK_PARAM = "OSV_NICK_LINK_PARAM";

    /*Text Fields*/
    String OSV_CREATE_NEW_VOL_GRP_STR_KEY = "OSV_CREATE_NEW_VOL_GRP_STR_KEY";
    /**
     * Text field, combo, spinner, nickname, size, LSS, status and property keys follow the same
     * rule: the value equals the constant's name.
     */
    String OSV_VOL_TYPE_STR_KEY = "OSV_VOL_TYPE_STR_KEY";   
    String OSV_SEL_VOL_GRP_STR_KEY = "OSV_SEL_VOL_GRP_STR_KEY";	
    String OSV_RAID_TYPE_STR_KEY = "OSV_RAID_TYPE_STR_KEY";
    /*Combo Boxes*/
    String OSV_SEL_VOL_GRP_SELECTION_KEY = "OSV_SEL_VOL_GRP_SELECTION_KEY";
    /*Spinners, Quantity*/
    String OSV_QTY_TXT_KEY = "OSV_QTY_TXT_KEY";	
    String OSV_QTY_VAL_KEY = "OSV_QTY_VAL_KEY";	
    /*Nicknames*/			
    String OSV_GEN_NICK_KEY = "OSV_GEN_NICK_KEY";
    String OSV_GEN_HEX_KEY = "OSV_GEN_HEX_KEY";			
    String OSV_PREF_NICK_KEY = "OSV_PREF_NICK_KEY";		
    String OSV_SUFF_NICK_KEY = "OSV_SUFF_NICK_KEY";	
    String OSV_HEX_SUFF_NICK_KEY = "OSV_HEX_SUFF_NICK_KEY";	
    String OSV_INCR_VAL_NICK_KEY = "OSV_INCR_VAL_NICK_KEY";	
    /*Volume Size*/
    String OSV_CALC_MAX_SIZE_STR_KEY = "OSV_CALC_MAX_SIZE_STR_KEY";
    String OSV_CALC_MAX_SIZE_COMBO_STR_KEY = "OSV_CALC_MAX_SIZE_COMBO_STR_KEY";
    String OSV_CALC_MAX_QTY_STR_KEY = "OSV_CALC_MAX_QTY_STR_KEY";
    String OSV_CALC_MAX_SIZE_BTN_KEY = "OSV_CALC_MAX_SIZE_BTN_KEY";
    String OSV_CALC_MAX_QTY_BTN_KEY = "OSV_CALC_MAX_QTY_BTN_KEY";
    /*LSS Selection page*/
    String OSV_CHECK_LSS_KEY = "OSV_CHECK_LSS_KEY";
    String OSV_LSS_SELECTION_KEY = "OSV_LSS_SELECTION_KEY";
    String OSV_SPREAD_ON_LSS_KEY = "OSV_SPREAD_ON_LSS_KEY";
    String OSV_DIVIDE_ACROSS_LSS_KEY = "OSV_DIVIDE_ACROSS_LSS_KEY";    
    String OSV_AVAIL_ADDR_KEY = "OSV_AVAIL_ADDR_KEY";
    String OSV_STORAGE_KEY = "OSV_STORAGE_KEY";
    String OSV_CREATE_NEW_KEY = "OSV_CREATE_NEW_KEY";
    /*Volume Status*/			
    String OSV_STATUS_ACCESS_STATE_VAL_KEY = "OSV_STATUS_ACCESS_STATE_VAL_KEY";
    String OSV_STATUS_CONFIG_STATE_VAL_KEY = "OSV_STATUS_CONFIG_STATE_VAL_KEY";		
    String OSV_STATUS_DATA_STATE_VAL_KEY = "OSV_STATUS_DATA_STATE_VAL_KEY";
    /*Volume Properties*/
    String OSV_PROPS_NICKNAME_KEY = "OSV_PROPS_NICKNAME_KEY";
    String OSV_PROPS_DEVICE_KEY = "OSV_PROPS_DEVICE_KEY";
    
    /* used to transfer volume id(s) from one model to the other */
    String OSV_VOLUME_ID = "OSV_VOLUME_ID";
    /* used to transfer volume id array from one model to the other */
    String OSV_VOLUME_ID_VECTOR = "OSV_VOLUME_ID_VECTOR";
    /* used in case processes needs information about selection */
    String OSV_SELECTION_ID = "OSV_SELECTION_ID";
    /* used to transfer host attachment of a volume */
    String OSV_HOST_ATTACH = "OSV_HOST_ATTACH";
    /* used to transfer LSS id of a volume */
    String OSV_LSS_ID = "OSV_LSS_ID";
    /* used to transfer Volume Group of a volume */
    String OSV_VOL_GRP_ID = "OSV_VOL_GRP_ID";
    /* used to transfer ESS id of a volume */
    String OSV_ESS_ID = "OSV_ESS_ID";
    /* used to transfer device type of a volume */
    String OSV_DEVICE_TYPE = "OSV_DEVICE_TYPE";	
    /* used to transfer whole volume when needed */
    String OSV_VOLUME = "OSV_VOLUME";
    /* use to identify ok options */
    String OSV_OK_BUTTON          = "OSV_OK_BUTTON";
    /* use to identify cancel options */
    String OSV_CANCEL_BUTTON          = "OSV_CANCEL_BUTTON";
    /* use to identify continue options */
    String OSV_CONTINUE_BUTTON          = "OSV_CONTINUE_BUTTON";
    /**
     * The value equals the constant's name, like the other keys.
     */
    String OSV_CREATE_WIZARD="OSV_CREATE_WIZARD";	
    /* Volume Sizes Constants */
    int VOL_NO_SIZE = 4;
    /* Error messages */
    String OSV_ERR_MEDIATOR_NULL = "Mediator is NULL";
    /**
     * The OSV_ERR_ strings are literal message text, not keys. OSV_ERR_NULL_PARAM is the message
     * of the fatal ConsoleException raised for null constructor or populate arguments in this
     * package.
     */
    String OSV_ERR_RESULT = "NIConfigQueryResult is either NULL or not successful";
    String OSV_ERR_COLLECTION = "Collection is either NULL or has size 0";
    String OSV_ERR_ARRAY = "Array is either NULL or has size 0";
    String OSV_ERR_NULL_REF = "The reference is NULL";
    String OSV_ERR_NULL_PARAM = "Received NULL parameter";
    String OSV_ERR_ASSERT = "Assert: I shouldn't have gotten here - corrupted ( backend ) data";
    /**
     * Batch limits are separate constants for each case. The create limit of 64 is a quarter of
     * the general 256.
     */
    int VOLUMES_IN_BATCH = 256;
    int VOLUMES_IN_BATCH_CREATE = 64;
    String VOLUME_IDS_ARRAY = "VOLUME_IDS_ARRAY";
    String VOLUMES_IN_GROUPS = "VOLUMES_IN_GROUPS";
    String VIEW_SELECTED_VOLUMES = "VIEW_SELECTED_VOLUMES";
    String VIEW_VOLUMES_IN_GROUPS = "VIEW_VOLUMES_IN_GROUPS";
    String IS_OPEN_VOLUMES = "IS_OPEN_VOLUMES";
    String ZVOL_LSS_ID = "ZVOL_LSS_ID";
    /**
     * The iSeries quantity limit of 32 is kept apart from the batch limits below, which are 16 for
     * both the general and the create case.
     */
    int ISERIES_MAX_VOLUME_QUANTITY = 32;
    int VOLUMES_IN_BATCH_REEF = 16;
    int VOLUMES_IN_BATCH_REEF_CREATE = 16;	
    String ISERIES_WARNING = "ISERIES_WARNING";
    String ALIAS_NO_STATE = "ALIAS_NO_STATE";
    
}
