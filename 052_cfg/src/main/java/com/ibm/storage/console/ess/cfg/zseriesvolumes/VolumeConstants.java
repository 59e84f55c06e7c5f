package com.ibm.storage.console.ess.cfg.zseriesvolumes;

/**
 * This interface contains all the constants used by the classes in the zSeries Volumes package
 *
 */
public interface VolumeConstants {
	
	/**
	 * Page size for paged tables. For example, 25 volumes span 3 pages: 10, 10 and 5.
	 */
	public static final int TABLE_NUMBER_OF_ROWS_PER_PAGE = 10;
	public static final int GAP_BETWEEN_COMPONENTS  = 20;
	
	/** The ID to locate the CrModSelectSegPoolStep page and resources in the wizard. This is the FIRST Step. */
	public static final String WIZARD_CR_MOD_SELECT_SEG_POOL = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModSelectSegPoolStep";	
	/**
	 * The modify wizard registers its step under this separate ID rather than the create ID. Step
	 * IDs must be unique within a wizard because findStep locates steps by them.
	 */
	public static final String WIZARD_MODIFY_SELECT_SEG_POOL = "com.ibm.storage.console.ess.cfg.zseriesvolumes.ModifySelectSegPoolStep";

	/** The ID to locate the CrModDefineVolCharacteristicsStep page and resources in the wizard. This is the SECOND Step. */
	public static final String WIZARD_CR_MOD_DEFINE_VOL_CHARACTERISTICS = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolCharacteristicsStep";
	/**
	 * Modify counterpart of the ID above. ModifyVolumeWizard both adds and finds this step by it,
	 * so both uses must keep the same constant.
	 */
	public static final String WIZARD_MODIFY_DEFINE_VOL_CHARACTERISTICS = "com.ibm.storage.console.ess.cfg.zseriesvolumes.ModifyDefineVolCharacteristicsStep";
	
	/** The ID to locate the CrModDefineVolPropsStep page and resources in the wizard. This is the THIRD Step. */
	public static final String WIZARD_CR_MOD_DEFINE_VOL_PROPERTIES = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolPropsStep";
	/**
	 * Modify counterpart of the ID above. ModifyVolumeWizard both adds and finds this step by it.
	 */
	public static final String WIZARD_MODIFY_DEFINE_VOL_PROPERTIES = "com.ibm.storage.console.ess.cfg.zseriesvolumes.ModifyDefineVolPropsStep";
	
	/** The ID to locate the CrModDefineVolNicknamesStep page and resources in the wizard. This is the FOURTH Step. */
	public static final String WIZARD_CR_MOD_DEFINE_VOL_NICKNAMES = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineVolNicknamesStep";
	/**
	 * Modify counterpart of the ID above. ModifyVolumeWizard both adds and finds this step by it.
	 */
	public static final String WIZARD_MODIFY_DEFINE_VOL_NICKNAMES = "com.ibm.storage.console.ess.cfg.zseriesvolumes.ModifyDefineVolNicknamesStep";
	
	/** The ID to locate the CrModDefineAliasAssignmentsStep page and resources in the wizard. This is the FIFTH Step. */
	public static final String WIZARD_CR_MOD_DEFINE_ALIAS_ASSIGNMENTS = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModDefineAliasAssignmentsStep";
				
	/** The ID to locate the CrModVerificationStep page and resources in the wizard. This is the SIXTH Step. */
	public static final String WIZARD_CR_MOD_VERIFICATION = "com.ibm.storage.console.ess.cfg.zseriesvolumes.CrModVerificationStep";
		
	/** The ID to locate the notebook tab AddToVolGrpTab page and resources */
	public static final String NOTEBOOK_ADD_TO_VOL_GRP_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.AddToVolGrpTab";
		
	/** The ID to locate the notebook tab VolumeStatusGeneralTab page and resources */
	public static final String NOTEBOOK_STATUS_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.VolumeStatusGeneralTab";
	
	/** The ID to locate the notebook tab VolumePropsTab page and resources */
	public static final String NOTEBOOK_PROPS_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.VolumePropsTab";	
	
	/** The ID to locate the notebook tab AdvOpsGeneralTab page and resources */
	public static final String NOTEBOOK_ADV_OPS_GEN_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsGeneralTab";	
		
	/** The ID to locate the notebook tab AdvOpsQueriesTab page and resources */
	public static final String NOTEBOOK_PROPS_ADV_OPS_QUERY_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsQueriesTab";	
		
	/** The ID to locate the notebook tab AdvOpsPersistCacheTab page and resources */
	public static final String NOTEBOOK_PROPS_ADV_OPS_PERSIST_CACHE_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsPersistCacheTab";	
		
	/** The ID to locate the notebook tab AdvOpsCopyServicesTab page and resources */
	public static final String NOTEBOOK_PROPS_ADV_OPS_CS_TAB = "com.ibm.storage.console.ess.cfg.zseriesvolumes.AdvOpsCopyServicesTab";
		
	/**
	 * Each key's value equals its own name. Changing a value breaks any lookup stored under the
	 * old text, and two constants with the same value would overwrite each other in a shared
	 * table.
	 */
	public static final String ZVOL_ESS_STR_KEY = "ZVOL_ESS_STR_KEY";
	public static final String ZVOL_LSS_STR_KEY = "ZVOL_LSS_STR_KEY";
	public static final String ZVOL_VOL_GRP_STR_KEY = "ZVOL_VOL_GRP_STR_KEY";
	public static final String ZVOL_HOST_ATTACH_STR_KEY = "ZVOL_HOST_ATTACH_STR_KEY";
	public static final String ZVOL_FILTER_SELECT_STR_KEY = "ZVOL_FILTER_SELECT_STR_KEY";
	public static final String ZVOL_FILTER_STR_KEY = "ZVOL_FILTER_STR_KEY";
	
	/**
	 * Action keys follow the same rule: the value is the constant name, and each value must stay
	 * distinct from every other key.
	 */
	public static final String ZVOL_ACTION_SEP_ACT_KEY = "ZVOL_ACTION_SEP_ACT_KEY";
	public static final String ZVOL_ACTION_CREATE_VOL_KEY = "ZVOL_ACTION_CREATE_VOL_KEY";
	public static final String ZVOL_ACTION_MODIFY_VOL_KEY = "ZVOL_ACTION_MODIFY_VOL_KEY";
	public static final String ZVOL_ACTION_DELETE_VOL_KEY = "ZVOL_ACTION_DELETE_VOL_KEY";
	public static final String ZVOL_ACTION_COPY_VOL_KEY = "ZVOL_ACTION_COPY_VOL_KEY";
	public static final String ZVOL_ACTION_PASTE_VOL_KEY = "ZVOL_ACTION_PASTE_VOL_KEY";	
	public static final String ZVOL_ACTION_STATE_STATUS_KEY = "ZVOL_ACTION_STATE_STATUS_KEY";
	public static final String ZVOL_ACTION_ADV_OPS_KEY = "ZVOL_ACTION_ADV_OPS_KEY";
	public static final String ZVOL_ACTION_ADD_TO_VOL_GRP_KEY = "ZVOL_ACTION_ADD_TO_VOL_GRP_KEY";
	public static final String ZVOL_ACTION_PROPERTIES_KEY = "ZVOL_ACTION_PROPERTIES_KEY";
	public static final String ZVOL_ACTION_PRINT_REP_KEY = "ZVOL_ACTION_PRINT_REP_KEY";
	public static final String ZVOL_ACTION_DOWNLOAD_SPRST_KEY = "ZVOL_ACTION_DOWNLOAD_SPRST_KEY";	
	public static final String ZVOL_ACTION_DEF_ADDR_ALL_KEY = "ZVOL_ACTION_DEF_ADDR_ALL_KEY";
	public static final String ZVOL_ACTION_ADD_ALIASES = "ZVOL_ACTION_ADD_ALIASES";
	
	// OSV (ZVOL) Actions
	public static final String OSV_ACTION_RESTORE_ACCESS_TASK_KEY = "OSV_ACTION_RESTORE_ACCESS_TASK_KEY";
	
	/**
	 * Link parameter keys. Their values are plain names, so they must not repeat any other key
	 * that is used in the same parameter table.
	 */
	public static final String ZVOL_STATE_LINK_PARAM = "ZVOL_STATE_LINK_PARAM";
	public static final String ZVOL_VOL_GRP_LINK_PARAM = "ZVOL_VOL_GRP_LINK_PARAM";
	public static final String ZVOL_HOST_ATTACH_LINK_PARAM = "ZVOL_HOST_ATTACH_LINK_PARAM";
	public static final String ZVOL_NICK_LINK_PARAM = "ZVOL_NICK_LINK_PARAM";
	
	public static final String ZVOL_CREATE_NEW_VOL_GRP_STR_KEY = "ZVOL_CREATE_NEW_VOL_GRP_STR_KEY";
	public static final String ZVOL_VOL_TYPE_STR_KEY = "ZVOL_VOL_TYPE_STR_KEY";
	public static final String ZVOL_SEL_VOL_GRP_STR_KEY = "ZVOL_SEL_VOL_GRP_STR_KEY";
	public static final String ZVOL_RAID_TYPE_STR_KEY = "ZVOL_RAID_TYPE_STR_KEY";
	public static final String ZVOL_SEL_VOL_GRP_SELECTION_KEY = "ZVOL_SEL_VOL_GRP_SELECTION_KEY";
	public static final String ZVOL_QTY_TXT_KEY = "ZVOL_QTY_TXT_KEY";	
	public static final String ZVOL_QTY_VAL_KEY = "ZVOL_QTY_VAL_KEY";
	public static final String ZVOL_GEN_NICK_KEY = "ZVOL_GEN_NICK_KEY";
	public static final String ZVOL_PREF_NICK_KEY = "ZVOL_PREF_NICK_KEY";
	public static final String ZVOL_SUFF_NICK_KEY = "ZVOL_SUFF_NICK_KEY";
	public static final String ZVOL_INCR_VAL_NICK_KEY = "ZVOL_INCR_VAL_NICK_KEY";
	public static final String ZVOL_SPREAD_ON_LSS_KEY = "ZVOL_SPREAD_ON_LSS_KEY";
	public static final String ZVOL_DIVIDE_ACROSS_LSS_KEY = "ZVOL_DIVIDE_ACROSS_LSS_KEY";
	public static final String ZVOL_AVAIL_ADDR_KEY = "ZVOL_AVAIL_ADDR_KEY";
	public static final String ZVOL_STORAGE_KEY = "ZVOL_STORAGE_KEY";
	public static final String ZVOL_CREATE_NEW_KEY = "ZVOL_CREATE_NEW_KEY";
	
	public static final String ZVOL_STATUS_ACCESS_STATE_VAL_KEY = "ZVOL_STATUS_ACCESS_STATE_VAL_KEY";
	public static final String ZVOL_STATUS_CONFIG_STATE_VAL_KEY = "ZVOL_STATUS_CONFIG_STATE_VAL_KEY";
	public static final String ZVOL_STATUS_DATA_STATE_VAL_KEY = "ZVOL_STATUS_DATA_STATE_VAL_KEY";
	
	public static final String ZVOL_PROPS_NICKNAME_KEY = "ZVOL_PROPS_NICKNAME_KEY";
	public static final String ZVOL_PROPS_DEVICE_KEY = "ZVOL_PROPS_DEVICE_KEY";
	
	public static final String ZVOL_CREATE_NEW_LCU_KEY = "ZVOL_CREATE_NEW_LCU_KEY";

	/** The parameter passed into the Panel model that contains the Volume ID for which to retrieve the info. */
	public static final String ZVOL_VOLUME_ID = "ZVOL_VOLUME_ID";
	
	/**
	 * Separate from ZVOL_VOLUME_ID, so a single ID and a collection of IDs never share a key in
	 * the same table.
	 */
	public static final String ZVOL_VOLUME_ID_VECTOR = "ZVOL_VOLUME_ID_VECTOR";
	
	/** The parameter passed into the Panel model that contains the Selection ID for which to retrieve the info. */
	public static final String ZVOL_SELECTION_ID = "ZVOL_SELECTION_ID";
	
	/** The parameter passed into the Panel model that contains the Hosts for which to retrieve the info. */
	public static final String ZVOL_HOST_ATTACH = "ZVOL_HOST_ATTACH";
	
	/** The parameter passed into the Panel model that contains the LSS associated with the parent holding the info.
	 */
	public static final String ZVOL_LSS_ID = "ZVOL_LSS_ID";
	
	/** The parameter passed into the Panel model that contains the Volume Group associated with the parent holding the info.
	 */
	public static final String ZVOL_VOL_GRP_ID = "ZVOL_VOL_GRP_ID";
	
	/** 
	 * The parameter passed into the Panel model that contains the ESS associated with the parent holding the info.
	 */
	public static final String ZVOL_ESS_ID = "ZVOL_ESS_ID";	
	
	/** 
	 * The parameter passed into the Panel model that contains the type of volume
	 */
	public static final String ZVOL_DEVICE_TYPE = "ZVOL_DEVICE_TYPE";
	
	/**
	 * Button keys whose values repeat their names, like the other keys here.
	 */
	public static final String ZVOL_OK_BUTTON = "ZVOL_OK_BUTTON";
	public static final String ZVOL_CANCEL_BUTTON = "ZVOL_CANCEL_BUTTON";
	public static final String ZVOL_CONTINUE_BUTTON = "ZVOL_CONTINUE_BUTTON";
	
	public static final String ZVOL_CREATE_WIZARD = "ZVOL_CREATE_WIZARD";	
	
	public static final int VOL_NO_SIZE = 4;
	
	/**
	 * VolumeDefineAddressAllocationPolicyModel.getInitParams writes the base address under
	 * ZVOL_BASE_ADDR_NO and the ordering choice under ZVOL_ASC_DESC_ADDR_SEL. These keys must stay
	 * distinct so the two values do not overwrite each other in one Hashtable.
	 */
	public static final String ZVOL_BASE_START_ADDR_KEY = "ZVOL_BASE_START_ADDR_KEY";
	public static final String ZVOL_BASE_ADDR_NO = "ZVOL_BASE_ADDR_NO";
	public static final String ZVOL_ASC_DESC_ADDR_SEL = "ZVOL_ASC_DESC_ADDR_SEL";
	public static final String ZVOL_BASE_START_ADDR = "ZVOL_BASE_START_ADDR";
	public static final String ZVOL_ASC_DESC = "ZVOL_ASC_DESC";
	
	/**
	 * These hold literal message text rather than resource keys, unlike the key constants above.
	 */
	public static final String ZVOL_ERR_MEDIATOR_NULL = "Mediator is NULL";
	public static final String ZVOL_ERR_RESULT = "NIConfigQueryResult is either NULL or not successful";
	public static final String ZVOL_ERR_COLLECTION = "Collection is either NULL or has size 0";
	public static final String ZVOL_ERR_ARRAY = "Array is either NULL or has size 0";
	public static final String ZVOL_ERR_NULL_REF = "The reference is NULL";
	public static final String ZVOL_ERR_NULL_PARAM = "Received NULL parameter";
	public static final String ZVOL_ERR_ASSERT = "Assert: I shouldn't have gotten here - corrupted data";
	
	// The number of volumes that can be generated in a batch
	public static final int VOLUMES_IN_BATCH = 256;
	
	// The number of addresses in an LCU - 0x00 - 0xFF (inclusive)
	public static final int ADDRESSES_IN_LCU = 256;
	
	// The key for the parameter needed to pass the array of volume IDs 
	public static final String VOLUME_IDS_ARRAY = "VOLUME_IDS_ARRAY";
	
	// OSV Keys
	public static final String OSV_GEN_HEX_KEY = "OSV_GEN_HEX_KEY";
	public static final String OSV_HEX_SUFF_NICK_KEY = "OSV_HEX_SUFF_NICK_KEY";
}
