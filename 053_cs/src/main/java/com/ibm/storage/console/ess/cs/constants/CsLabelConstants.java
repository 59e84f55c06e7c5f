/*
 * Holds the lookup keys for the console's labels and user-assistance texts as public string
 * constants, grouped by screen: shared buttons and yes/no values, the PPRC tab and its create
 * wizard, PPRC properties and suspend panels, async PPRC sessions, FlashCopy, the future logical
 * copy wizards and logical paths. Each public key is one of two private prefixes followed by a
 * fixed suffix that usually equals the field name. Every value is a constant expression, so the
 * compiler copies it into each class that reads it. There are no methods and no mutable state, and
 * nothing here turns a key into display text.
 */
package com.ibm.storage.console.ess.cs.constants;

/**
 * Every member is static, so callers read keys through the class name and never need an instance.
 * Because each public field is a compile-time constant, changing a value here takes effect in
 * another class only once that class is recompiled too.
 */
public class CsLabelConstants {
	/** Prefixes for label and UA keys in this class */
	private static final String CSL = "CSL_";
	/**
	 * UAC_ is the second prefix, used mostly for user-assistance descriptions; CSL_ is used for
	 * labels. The prefix is part of the key, so swapping it on a field points that field at a
	 * different entry, for example "UAC_FLC_VERIFICATION_DESCRIPTION" instead of
	 * "CSL_FLC_VERIFICATION_DESCRIPTION".
	 */
	private static final String UAC = "UAC_";

	// ==================================================
	// I18N keys: Labels - common to tabs
	// ==================================================

	/** Label: OK - for button */
	public static final String BUTTON_OK_STRING = CSL + "BUTTON_OK_STRING";

	/** Label: Cancel - for button */
	public static final String BUTTON_CANCEL_STRING = CSL
			+ "BUTTON_CANCEL_STRING";

	/** Label: YES - for boolean true */
	public static final String YES = CSL + "YES";

	/** Label: NO - for boolean false */
	public static final String NO = CSL + "NO";
	
	/** Lowercase Labels: yes/no - for boolean value */
	public static final String LOWERCASE_YES = CSL + "LOWERCASE_YES";
	/**
	 * LOWERCASE_NO resolves to "CSL_LOWERCASE_NO", which is a separate key from "CSL_NO" held by
	 * NO, so the lowercase and capitalized forms are two entries and must be kept in step by
	 * whoever edits the text.
	 */
	public static final String LOWERCASE_NO = CSL + "LOWERCASE_NO";	

	/**
	 * Resolves to "CSL_ENABLED_STRING"; together with DISABLED_STRING it forms a pair of keys for
	 * showing a boolean setting as words rather than as YES or NO.
	 */
	public static final String ENABLED_STRING = CSL + "ENABLED_STRING";
	
	/**
	 * Resolves to "CSL_DISABLED_STRING", the counterpart of ENABLED_STRING; the two keys differ
	 * only in their suffix, so a typo in either suffix silently yields a key with no matching
	 * entry.
	 */
	public static final String DISABLED_STRING = CSL + "DISABLED_STRING";

	// ==================================================
	// I18N keys: Labels - PPRC tab
	// ==================================================

	/** Label: Source Id or Primary Volume */
	public static final String PPRC_COLUMN_SOURCE_ID = CSL
			+ "PPRC_COLUMN_SOURCE_ID";

	/** Label: Source nickname or Primary Volume nickname */
	public static final String PPRC_COLUMN_SOURCE_NICKNAME = CSL
			+ "PPRC_COLUMN_SOURCE_NICKNAME";

	/** Label: Target Id or Secondary Volume */
	public static final String PPRC_COLUMN_TARGET_ID = CSL
			+ "PPRC_COLUMN_TARGET_ID";

	/** Label: Target nickname or Secondary Volume nickname */
	public static final String PPRC_COLUMN_TARGET_NICKNAME = CSL
			+ "PPRC_COLUMN_TARGET_NICKNAME";

	/** Label: Type */
	public static final String PPRC_COLUMN_TYPE = CSL + "PPRC_COLUMN_TYPE";

	/** Label: PPRC state */
	public static final String PPRC_COLUMN_STATE = CSL + "PPRC_COLUMN_STATE";

	/** Value: Flag set indicating volume is relationship cascading */
	public static final String PPRC_VALUE_CASCADING_TRUE = CSL
			+ "PPRC_VALUE_CASCADING_TRUE";

	/** Value: Flag set indicating volume is not relationship cascading */
	public static final String PPRC_VALUE_CASCADING_FALSE = CSL
			+ "PPRC_VALUE_CASCADING_FALSE";

	/** Value: Flag set indicating volume is configured for synch PPRC */
	public static final String PPRC_TYPE_SYNCHRONOUS = CSL
			+ "PPRC_TYPE_SYNCHRONOUS";

	/** Value: Flag set indicating volume is configured for extended distance */
	public static final String PPRC_TYPE_EXTENDED_DIST = CSL
			+ "PPRC_TYPE_EXTENDED_DIST";

	// States

	/** Value: PPRC duplex state */
	public static final String PPRC_STATE_FULL_DUPLEX = CSL
			+ "PPRC_STATE_FULL_DUPLEX";

	/** Value: PPRC copy pending state */
	public static final String PPRC_STATE_COPY_PENDING = CSL
			+ "PPRC_STATE_COPY_PENDING";

	/** Value: PPRC suspend state */
	public static final String PPRC_STATE_SUSPEND = CSL + "PPRC_STATE_SUSPEND";

	/** Value: PPRC not part of a remote copy pair state */
	public static final String PPRC_STATE_NOT_PART_OF_REMOTE_COPY_PAIR = CSL
			+ "PPRC_STATE_NOT_PART_OF_REMOTE_COPY_PAIR";

	/** Value: Secondary copy pending state */
	public static final String PPRC_SECONDARY_COPY_PENDING = CSL
			+ "PPRC_SECONDARY_COPY_PENDING";

	/** Value: N/A state */
	public static final String PPRC_INVALID_STATE = CSL + "PPRC_INVALID_STATE";

	/** Value: PPRC Secondary duplex state */
	public static final String PPRC_STATE_SECONDARY_FULL_DUPLEX = CSL
			+ "PPRC_STATE_SECONDARY_FULL_DUPLEX";

	/** Value: PPRC Secondary suspend state */
	public static final String PPRC_STATE_SECONDARY_SUSPENDED = CSL
			+ "PPRC_STATE_SECONDARY_SUSPENDED";

	// Actions

	/** Value: Create action for tab menu */
	public static final String PPRC_ACTION_CREATE = CSL + "PPRC_ACTION_CREATE";
	
	/** Value: Delete action for tab menu */
	public static final String PPRC_ACTION_DELETE = CSL + "PPRC_ACTION_DELETE";	

	/** Value: Suspend action for tab menu */
	public static final String PPRC_ACTION_SUSPEND = CSL
			+ "PPRC_ACTION_SUSPEND";

	/** Value: Convert action for tab menu */
	public static final String PPRC_ACTION_CONVERT = CSL
			+ "PPRC_ACTION_CONVERT";

	/** Value: copy action for tab menu */
	public static final String PPRC_ACTION_COPY = CSL + "PPRC_ACTION_COPY";

	/** Value: Failback action for tab menu */
	public static final String PPRC_ACTION_FAILBACK = CSL
			+ "PPRC_ACTION_FAILBACK";

	/** Value: Failover action for tab menu */
	public static final String PPRC_ACTION_FAILOVER = CSL
			+ "PPRC_ACTION_FAILOVER";

	/** Value: Properties action for tab menu */
	public static final String PPRC_ACTION_PROPERTIES = CSL
			+ "PPRC_ACTION_PROPERTIES";
	
	// ==================================================
	// I18N keys: Labels - PPRC Pairs UA
	// ==================================================
	
	/** UA Label: Select Source Volumes */
	public static final String PPRC_SELECT_SOURCE_VOLUMES = CSL
			+ "PPRC_SELECT_SOURCE_VOLUMES";
	
	/** UA Description: Select Source Volumes */
	public static final String PPRC_SELECT_SOURCE_VOLUMES_DESCRIPTION = UAC
			+ "PPRC_SELECT_SOURCE_VOLUMES_DESCRIPTION";		
	
	/** UA Tree: All LSS element */
	public static final String PPRC_LSS = CSL
			+ "PPRC_LSS";	
	
	/** UA Tree: All Hosts element */
	public static final String PPRC_HOST = CSL
			+ "PPRC_HOST";
	
	/** UA Tree: All Volumes Groups element */
	public static final String PPRC_VOL_GRP = CSL
			+ "PPRC_VOL_GRP";
	

	/** UA Tree: CKD Volumes element */
	public static final String PPRC_ALL_CKD = CSL
			+ "PPRC_ALL_CKD";
	

	/** UA Tree: FB Volumes element */
	public static final String PPRC_ALL_FB = CSL
			+ "PPRC_ALL_FB";	
	
	/** Label: Target Volume Table */
	public static final String PPRC_TARGET_VOL_TABLE = CSL
			+ "PPRC_TARGET_VOL_TABLE";
	
	/** UA Label: Select Target Volumes */
	public static final String PPRC_SELECT_TARGET_VOLUMES = CSL
			+ "PPRC_SELECT_TARGET_VOLUMES";
	
	/** UA Description: Select Target Volumes */
	public static final String PPRC_SELECT_TARGET_VOLUMES_DESCRIPTION = UAC
			+ "PPRC_SELECT_TARGET_VOLUMES_DESCRIPTION";
	
	/** UA Label: Select Copy Options */
	public static final String PPRC_SELECT_COPY_OPTIONS = CSL
			+ "PPRC_SELECT_COPY_OPTIONS";
	
	/** UA Description: Select Copy Options */
	public static final String PPRC_SELECT_COPY_OPTIONS_DESCRIPTION = UAC
			+ "PPRC_SELECT_COPY_OPTIONS_DESCRIPTION";		
		
	/** UA Label: Define Pairing Method */
	public static final String PPRC_DEFINE_PAIRING_METHOD = CSL
			+ "PPRC_DEFINE_PAIRING_METHOD";
	
	/** UA Label: Automated */
	public static final String PPRC_AUTOMATED_PAIRING = CSL
			+ "PPRC_AUTOMATED_PAIRING";
	
	/** UA Label: Manual */
	public static final String PPRC_MANUAL_PAIRING = CSL
			+ "PPRC_MANUAL_PAIRING";
	
	/** UA Label: Select Target Volumes Manually */
	public static final String PPRC_MANUAL_SELECT_TARGET_VOLUMES = CSL
			+ "PPRC_MANUAL_SELECT_TARGET_VOLUMES";
	
	/** UA Description: Select Target Volumes Manually */
	public static final String PPRC_MANUAL_SELECT_TARGET_VOLUMES_DESCRIPTION = UAC
			+ "PPRC_MANUAL_SELECT_TARGET_VOLUMES_DESCRIPTION";
	
	// Columns for Step 1: "Select Source Volumes"
	
	public static final String PPRC_SOURCE_NICKNAME = CSL
			+ "PPRC_SOURCE_NICKNAME";			
	/**
	 * Under the Step 1 heading this resolves to "CSL_PPRC_SOURCE_NUMBER"; it is a different key
	 * from PPRC_COLUMN_SOURCE_ID, so the wizard column and the PPRC tab column can carry different
	 * wording.
	 */
	public static final String PPRC_SOURCE_NUMBER = CSL
			+ "PPRC_SOURCE_NUMBER";
	/**
	 * Resolves to "CSL_PPRC_TARGET_COMPLEX"; although it is named for the target, it sits with the
	 * Step 1 source columns, and its mirror PPRC_SOURCE_COMPLEX sits with the Step 2 target
	 * columns.
	 */
	public static final String PPRC_TARGET_COMPLEX = CSL
			+ "PPRC_TARGET_COMPLEX";
	

	
	// Columns for Step 2: "Select Target Volumes"
	
	public static final String PPRC_TARGET_NICKNAME = CSL
			+ "PPRC_TARGET_NICKNAME";
	/**
	 * Resolves to "CSL_PPRC_TARGET_NUMBER", the Step 2 counterpart of PPRC_SOURCE_NUMBER; keeping
	 * the suffixes symmetric lets source and target tables be labeled alike.
	 */
	public static final String PPRC_TARGET_NUMBER = CSL
			+ "PPRC_TARGET_NUMBER";
	/**
	 * Resolves to "CSL_PPRC_SOURCE_COMPLEX"; it is grouped with the Step 2 target columns in the
	 * same crossed way that PPRC_TARGET_COMPLEX is grouped with Step 1.
	 */
	public static final String PPRC_SOURCE_COMPLEX = CSL
			+ "PPRC_SOURCE_COMPLEX";
	
	// Field common to columns for Step 1 and Step 2
	public static final String PPRC_SOURCE_CAPACITY = CSL
			+ "PPRC_SOURCE_CAPACITY";
	/**
	 * Resolves to "CSL_PPRC_TARGET_CAPACITY"; along with PPRC_SOURCE_CAPACITY it falls under the
	 * heading for fields common to Step 1 and Step 2, so both tables share these two capacity
	 * keys.
	 */
	public static final String PPRC_TARGET_CAPACITY = CSL
			+ "PPRC_TARGET_CAPACITY";
	
	// Fields for Step 3: "Select Copy Options"
	
	public static final String PPRC_SYNCHRONOUS = CSL
			+ "PPRC_SYNCHRONOUS";
	/**
	 * Resolves to "CSL_PPRC_EXTENDED"; it is a different key from PPRC_TYPE_EXTENDED_DIST, so the
	 * Step 3 option label and the type value in the main table are edited separately.
	 */
	public static final String PPRC_EXTENDED = CSL
			+ "PPRC_EXTENDED";
	/**
	 * Resolves to "CSL_PPRC_INITIALCOPY"; the suffix has no underscore between the two words, so
	 * the entry must be spelled the same way to be found.
	 */
	public static final String PPRC_INITIALCOPY = CSL
			+ "PPRC_INITIALCOPY";
	/**
	 * Resolves to "CSL_PPRC_RELATIONSHIP_CASCADING", the Step 3 option label; the cascading yes/no
	 * values in the table use the separate PPRC_VALUE_CASCADING_TRUE and _FALSE keys.
	 */
	public static final String PPRC_RELATIONSHIP_CASCADING = CSL
			+ "PPRC_RELATIONSHIP_CASCADING";
	/**
	 * Resolves to "CSL_PPRC_PERMIT_READ_ACCESSTARGET"; like the keys that follow, its suffix joins
	 * some words without an underscore, and the entry has to match that spelling exactly.
	 */
	public static final String PPRC_PERMIT_READ_ACCESSTARGET = CSL
			+ "PPRC_PERMIT_READ_ACCESSTARGET";
	/**
	 * Resolves to "CSL_PPRC_IF_TARGET_ONLINE_TOHOST", another Step 3 option key whose suffix
	 * equals the field name.
	 */
	public static final String PPRC_IF_TARGET_ONLINE_TOHOST = CSL
			+ "PPRC_IF_TARGET_ONLINE_TOHOST";
	/**
	 * Resolves to "CSL_PPRC_SUSPEND_RELATIONSHIP"; this Step 3 option key is distinct from
	 * PPRC_ACTION_SUSPEND, the menu action key.
	 */
	public static final String PPRC_SUSPEND_RELATIONSHIP = CSL
			+ "PPRC_SUSPEND_RELATIONSHIP";
	/**
	 * Resolves to "CSL_PPRC_ENABLE_CRITICAL_VOLMODE"; the properties panel uses the separate
	 * PPRC_PROPS_CRITICAL_MODE_ENABLED key, so the two places can word this setting differently.
	 */
	public static final String PPRC_ENABLE_CRITICAL_VOLMODE = CSL
			+ "PPRC_ENABLE_CRITICAL_VOLMODE";	
	/**
	 * Resolves to "CSL_PPRC_RELATIONSHIP_RESETRESERVE", the last Step 3 option key.
	 */
	public static final String PPRC_RELATIONSHIP_RESETRESERVE = CSL
			+ "PPRC_RELATIONSHIP_RESETRESERVE";
	
	// Verification table fields
	public static final String PPRC_VERIFICATION = CSL
			+ "PPRC_VERIFICATION";
	/**
	 * Resolves to "CSL_PPRC_ALL_VOLUMES"; it is distinct from FLC_ALL_VOLUMES even though the name
	 * suffix is alike, because the PPRC_ and FLC_ parts keep the PPRC and future logical copy
	 * screens on separate entries.
	 */
	public static final String PPRC_ALL_VOLUMES = CSL
			+ "PPRC_ALL_VOLUMES";	
	
    // Action Description
	public static final String PPRC_COPY_UA = CSL
	+ "PPRC_COPY_UA";
	
	// Action Description
	public static final String PPRC_CONVERT_UA = CSL
	+ "PPRC_CONVERT_UA";
	
	// Action Description
	public static final String PPRC_FAILOVER_UA = CSL
	+ "PPRC_FAILOVER_UA";
	
	// Action Description
	public static final String PPRC_FAILBACK_UA = CSL
	+ "PPRC_FAILBACK_UA";
	
	// CheckBox string used for MySelection Check Box on Failback screen
	public static final String PPRC_FAILBACK_CHECK_BOX_STRING = CSL
	+ "PPRC_FAILBACK_CHECK_BOX_STRING";
	
	// ==================================================
	// PPRC Properties I18N keys
	// ==================================================

	/** UA Description: Properties General Tab */
	public static final String PPRC_PROPS_GENERAL_UA = CSL
			+ "PPRC_PROPS_GENERAL_UA";

	/** UA Description: Properties Tracks Tab */
	public static final String PPRC_PROPS_TRACK_UA = CSL
			+ "PPRC_PROPS_TRACK_UA";

	/** Value: Last Suspended */
	public static final String PPRC_PROPS_LAST_SUSPENDED = CSL
			+ "PPRC_PROPS_LAST_SUSPENDED";

	/** Value: Status */
	public static final String PPRC_PROPS_STATUS = CSL + "PPRC_PROPS_STATUS";

	/** Value: Suspend Reason */
	public static final String PPRC_PROPS_SUSPEND_REASON = CSL
			+ "PPRC_PROPS_SUSPEND_REASON";

	/** Value: Read Access to the Target */
	public static final String PPRC_PROPS_READ_ACCESS_TO_THE_TARGET = CSL
			+ "PPRC_PROPS_READ_ACCESS_TO_THE_TARGET";

	// Reason Strings

	/** Value: Reason Freeze */
	public static final String PPRC_PROPS_REASON_FREEZE = CSL
			+ "PPRC_PROPS_REASON_FREEZE";

	/** Value: Reason Host Source */
	public static final String PPRC_PROPS_REASON_HOST_SOURCE = CSL
			+ "PPRC_PROPS_REASON_HOST_SOURCE";

	/** Value: Reason Host Target */
	public static final String PPRC_PROPS_REASON_HOST_TARGET = CSL
			+ "PPRC_PROPS_REASON_HOST_TARGET";

	/** Value: Reason Internal Conditions Both */
	public static final String PPRC_PROPS_REASON_INTERNAL_CONDITIONS_BOTH = CSL
			+ "PPRC_PROPS_REASON_INTERNAL_CONDITIONS_BOTH";

	/** Value: Reason Internal Conditions Target */
	public static final String PPRC_PROPS_REASON_INTERNAL_CONDITIONS_TARGET = CSL
			+ "PPRC_PROPS_REASON_INTERNAL_CONDITIONS_TARGET";

	/** Value: Reason Not Suspended */
	public static final String PPRC_PROPS_REASON_NOT_SUSPENDED = CSL
			+ "PPRC_PROPS_REASON_NOT_SUSPENDED";

	/** Value: Reason Power */
	public static final String PPRC_PROPS_REASON_POWER = CSL
			+ "PPRC_PROPS_REASON_POWER";

	/** Value: Reason Simplex Target */
	public static final String PPRC_PROPS_REASON_SIMPLEX_TARGET = CSL
			+ "PPRC_PROPS_REASON_SIMPLEX_TARGET";

	/** Value: Reason Update Target */
	public static final String PPRC_PROPS_REASON_UPDATE_TARGET = CSL
			+ "PPRC_PROPS_REASON_UPDATE_TARGET";

	/** Value: Reason Unknown */
	public static final String PPRC_PROPS_REASON_UNKNOWN = CSL
			+ "PPRC_PROPS_REASON_UNKNOWN";

	/** Value: Reason Volume Not Configured */
	public static final String PPRC_PROPS_REASON_VOL_NOT_CONFIGURED = CSL
			+ "PPRC_PROPS_REASON_VOL_NOT_CONFIGURED";

	/** Value: Reason Volume Not In Remote Copy Pair */
	public static final String PPRC_PROPS_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP = CSL
			+ "PPRC_PROPS_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP";

	// ==================================================
	// PPRC Suspend I18N keys
	// ================================================

	/** UA Description: Available Sources */
	public static final String PPRC_SUSPEND_UA = CSL + "PPRC_SUSPEND_UA";

	/** Value: Sources */
	public static final String PPRC_SUSPEND_SOURCES = CSL
			+ "PPRC_SUSPEND_SOURCES";

	/** Value: Secondaries */
	public static final String PPRC_SUSPEND_TARGETS = CSL
			+ "PPRC_SUSPEND_TARGETS";

	// ==================================================
	// ASYNC PPRC I18N keys
	// ==================================================
	public static final String ASYNC_STORAGE_IMAGE_LABEL = CSL
			+ "ASYNC_STORAGE_IMAGE_LABEL";	
	
	/**
	 * Resolves to "CSL_ASYNC_STORAGE_UNIT_LABEL"; the image, unit and plex labels for async
	 * sessions are three separate keys, not one key with a parameter.
	 */
	public static final String ASYNC_STORAGE_UNIT_LABEL = CSL
			+ "ASYNC_STORAGE_UNIT_LABEL";	
	
	/**
	 * Resolves to "CSL_ASYNC_STORAGE_PLEX_LABEL"; the logical-path screens use
	 * PATH_STORAGE_PLEX_LABEL instead, which is a different entry.
	 */
	public static final String ASYNC_STORAGE_PLEX_LABEL = CSL
			+ "ASYNC_STORAGE_PLEX_LABEL";	
	
	// Columns for Async session
	
	public static final String COLUMN_ASYNCPPRC_SESSID = CSL
			+ "COLUMN_ASYNCPPRC_SESSID";			
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_STORAGE_IMAGE", a column header of the async session
	 * table; the failures tab has its own COLUMN_ASYNCPPRC_FAILURE_STORAGE_IMAGE key.
	 */
	public static final String COLUMN_ASYNCPPRC_STORAGE_IMAGE = CSL
			+ "COLUMN_ASYNCPPRC_STORAGE_IMAGE";	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_STATE"; this is only the column header, while the cell
	 * values use the ASYNC_STATE_ keys below.
	 */
	public static final String COLUMN_ASYNCPPRC_STATE = CSL
			+ "COLUMN_ASYNCPPRC_STATE";	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GROUPTIME"; the suffix writes GROUPTIME as one
	 * word, unlike the CONSIST_GRP_ keys in the properties panel.
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GROUPTIME = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GROUPTIME";		
	
	// General Action Labels for Async 
	
	public static final String ACTION_PROPERTIES = CSL
			+ "ACTION_PROPERTIES";	
	
	/**
	 * Resolves to "CSL_ACTION_RESUME"; the ACTION_ keys in this group carry no PPRC_ or ASYNC part
	 * in their suffix, so any screen using the same constant shows the same text.
	 */
	public static final String ACTION_RESUME = CSL
			+ "ACTION_RESUME";		
	
	/**
	 * Resolves to "CSL_ACTION_PAUSE", paired with ACTION_RESUME; the matching state value is
	 * ASYNC_STATE_PAUSED, a separate key.
	 */
	public static final String ACTION_PAUSE = CSL
			+ "ACTION_PAUSE";		
	
	/**
	 * Resolves to "CSL_ACTION_VOLUMES", the last of the general async action keys.
	 */
	public static final String ACTION_VOLUMES = CSL
			+ "ACTION_VOLUMES";		
	
	/**
	 * This is the first key in the async group built with the UAC_ prefix, giving
	 * "UAC_MAIN_ASYNC_INSTRUCTIONS", so it names a user-assistance entry and not a label entry.
	 */
	public static final String MAIN_ASYNC_INSTRUCTIONS = UAC
			+ "MAIN_ASYNC_INSTRUCTIONS";
	
	/**
	 * Resolves to "CSL_ASYNC_STATE_RUNNING"; the running, paused and fatal keys are the state
	 * values shown under the COLUMN_ASYNCPPRC_STATE header.
	 */
	public static final String ASYNC_STATE_RUNNING = CSL
			+ "ASYNC_STATE_RUNNING";

	/**
	 * Resolves to "CSL_ASYNC_STATE_PAUSED".
	 */
	public static final String ASYNC_STATE_PAUSED = CSL
			+ "ASYNC_STATE_PAUSED";	
	/**
	 * Resolves to "CSL_ASYNC_STATE_FATAL", the third of the three async state keys defined here.
	 */
	public static final String ASYNC_STATE_FATAL = CSL
			+ "ASYNC_STATE_FATAL";	
	
	// Properties Async panel
	
	public static final String COLUMN_ASYNCPPRC_PROPS_SESSID = CSL
			+ "COLUMN_ASYNCPPRC_PROPS_SESSID";
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_MASTER_ESS"; from here to the last-successful-attempt key,
	 * the keys are row labels of the async properties panel, each suffix equal to its field name.
	 */
	public static final String COLUMN_ASYNCPPRC_MASTER_ESS = CSL
			+ "COLUMN_ASYNCPPRC_MASTER_ESS";	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_MASTER_LSS"; the verification step uses the separate
	 * COLUMN_ASYNCPPRC_VERIF_MASTER_LSS key.
	 */
	public static final String COLUMN_ASYNCPPRC_MASTER_LSS = CSL
			+ "COLUMN_ASYNCPPRC_MASTER_LSS";	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_SUBORDINATE_ID"; when a session lists none,
	 * ASYNC_NO_SUBORDINATES supplies a separate key.
	 */
	public static final String COLUMN_ASYNCPPRC_SUBORDINATE_ID = CSL
			+ "COLUMN_ASYNCPPRC_SUBORDINATE_ID";
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_INTERVAL"; the create wizard labels the same
	 * setting through ASYNCPPRC_CREATE_CONSIST_GRP_LBL, a different entry.
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GRP_INTERVAL = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GRP_INTERVAL";
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_MAX_COORDINATION_INTERVAL"; its create-wizard counterpart
	 * is ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL.
	 */
	public static final String COLUMN_ASYNCPPRC_MAX_COORDINATION_INTERVAL = CSL
			+ "COLUMN_ASYNCPPRC_MAX_COORDINATION_INTERVAL";
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_TIME_WR_INHIBITED_REMOTE"; its create-wizard counterpart
	 * is ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL.
	 */
	public static final String COLUMN_ASYNCPPRC_TIME_WR_INHIBITED_REMOTE = CSL
			+ "COLUMN_ASYNCPPRC_TIME_WR_INHIBITED_REMOTE";
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_ATTEMPTS"; this key and the next three each
	 * label one counter or timestamp row, so adding a row needs a new key here and a new entry.
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GRP_ATTEMPTS = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GRP_ATTEMPTS";
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_SUCCESSFUL_ATTEMPTS".
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GRP_SUCCESSFUL_ATTEMPTS = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GRP_SUCCESSFUL_ATTEMPTS";
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_UNSUCCESSFUL_ATTEMPTS".
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GRP_UNSUCCESSFUL_ATTEMPTS = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GRP_UNSUCCESSFUL_ATTEMPTS";	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_LAST_SUCCESSFUL_ATTEMPT", the last row label
	 * of the async properties panel.
	 */
	public static final String COLUMN_ASYNCPPRC_CONSIST_GRP_LAST_SUCCESSFUL_ATTEMPT = CSL
			+ "COLUMN_ASYNCPPRC_CONSIST_GRP_LAST_SUCCESSFUL_ATTEMPT";	
	
	// Properties Async Tabs
	
	public static final String PROPS_ASYNC_GENERAL_TAB_UA = UAC
			+ "PROPS_ASYNC_GENERAL_TAB_UA";	
	
	/**
	 * Resolves to "CSL_PROPS_ASYNC_GENERAL_TABTEXT"; each async properties tab has a CSL_ key for
	 * its tab text and a UAC_ key for its description, as PROPS_ASYNC_GENERAL_TAB_UA shows.
	 */
	public static final String PROPS_ASYNC_GENERAL_TABTEXT = CSL
			+ "PROPS_ASYNC_GENERAL_TABTEXT";
	
	/**
	 * Resolves to "UAC_PROPS_ASYNC_FAILURES_TAB_UA", the description half of the failures tab
	 * pair.
	 */
	public static final String PROPS_ASYNC_FAILURES_TAB_UA = UAC
			+ "PROPS_ASYNC_FAILURES_TAB_UA";		
	
	/**
	 * Resolves to "CSL_PROPS_ASYNC_FAILURES_TABTEXT", the tab-text half of the failures tab pair.
	 */
	public static final String PROPS_ASYNC_FAILURES_TABTEXT = CSL
			+ "PROPS_ASYNC_FAILURES_TABTEXT";
	
	// Properties Async Failures Tab labels
	
	public static final String LAB_SEL_FAILURE = CSL
			+ "LAB_SEL_FAILURE";	
	
	/**
	 * Resolves to "CSL_LABEL_FIRST_FAILURE"; the first, previous and recent failure keys are three
	 * separate entries, apparently offered as choices under LAB_SEL_FAILURE.
	 */
	public static final String LABEL_FIRST_FAILURE = CSL
			+ "LABEL_FIRST_FAILURE";
	
	/**
	 * Resolves to "CSL_LABEL_PREVIOUS_FAILURE".
	 */
	public static final String LABEL_PREVIOUS_FAILURE = CSL
			+ "LABEL_PREVIOUS_FAILURE";
	
	/**
	 * Resolves to "CSL_LABEL_RECENT_FAILURE".
	 */
	public static final String LABEL_RECENT_FAILURE = CSL
			+ "LABEL_RECENT_FAILURE";	
	
	/**
	 * Resolves to "CSL_LAB_FAILURE_DATA"; this suffix and LAB_SEL_FAILURE use LAB_ while the
	 * choice keys use LABEL_, and each entry must match its own spelling.
	 */
	public static final String LAB_FAILURE_DATA = CSL
			+ "LAB_FAILURE_DATA";
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_FAILURE_MASTER_STATE", the first of four failure-data
	 * column keys.
	 */
	public static final String COLUMN_ASYNCPPRC_FAILURE_MASTER_STATE = CSL
			+ "COLUMN_ASYNCPPRC_FAILURE_MASTER_STATE";
	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_FAILURE_REASON"; the PPRC suspend reasons use the separate
	 * PPRC_PROPS_REASON_ keys.
	 */
	public static final String COLUMN_ASYNCPPRC_FAILURE_REASON = CSL
			+ "COLUMN_ASYNCPPRC_FAILURE_REASON";	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_FAILURE_LSS".
	 */
	public static final String COLUMN_ASYNCPPRC_FAILURE_LSS = CSL
			+ "COLUMN_ASYNCPPRC_FAILURE_LSS";	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_FAILURE_STORAGE_IMAGE".
	 */
	public static final String COLUMN_ASYNCPPRC_FAILURE_STORAGE_IMAGE = CSL
			+ "COLUMN_ASYNCPPRC_FAILURE_STORAGE_IMAGE";				
	
	/**
	 * Resolves to "CSL_ASYNC_NO_SUBORDINATES"; this entry is shown in place of subordinate values,
	 * so it holds its own text rather than reusing PPRC_INVALID_STATE.
	 */
	public static final String ASYNC_NO_SUBORDINATES = CSL
			+ "ASYNC_NO_SUBORDINATES";	
	
	/**
	 * Resolves to "CSL_FAILOVER_OR_WARMSTART"; the suffix has no ASYNC or PPRC part, so the key is
	 * not tied to one screen by name.
	 */
	public static final String FAILOVER_OR_WARMSTART = CSL
			+ "FAILOVER_OR_WARMSTART";		
	
	
	// Define ASync PPRC constants for the Create flash copy workflow
	
	public static final String ASYNCPPRC_SESSION_VOLUMES_UA = UAC
			+ "ASYNCPPRC_SESSION_VOLUMES_UA";			
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_NICKNAME"; the SESSION_VOLUMES keys from here to
	 * the CKD device type are the columns and values of the session volume table.
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_NICKNAME = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_NICKNAME";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_NUMBER".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_NUMBER = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_NUMBER";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_STATUS".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_STATUS = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_STATUS";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_TYPE"; the FB and CKD device type keys below
	 * supply the values shown in this column.
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_TYPE = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_TYPE";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_CAPACITY".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_CAPACITY = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_CAPACITY";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_RAID".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_RAID = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_RAID";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_EXTENT_POOL".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_EXTENT_POOL = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_EXTENT_POOL";		
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_FB"; it is a different entry from
	 * FLC_ALL_FB and PPRC_ALL_FB.
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_FB = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_FB";		
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_CKD".
	 */
	public static final String ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_CKD = CSL
			+ "ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_CKD";			
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SEL_VOLUMES_STEP"; each wizard step key below is a CSL_ title,
	 * usually followed by a UAC_ description whose suffix adds _UA.
	 */
	public static final String ASYNCPPRC_SEL_VOLUMES_STEP = CSL
			+ "ASYNCPPRC_SEL_VOLUMES_STEP";	
	
	/**
	 * Resolves to "UAC_ASYNCPPRC_SEL_VOLUMES_STEP_UA".
	 */
	public static final String ASYNCPPRC_SEL_VOLUMES_STEP_UA = UAC
			+ "ASYNCPPRC_SEL_VOLUMES_STEP_UA";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_DEF_ASYNC_PROPS_STEP".
	 */
	public static final String ASYNCPPRC_DEF_ASYNC_PROPS_STEP = CSL
			+ "ASYNCPPRC_DEF_ASYNC_PROPS_STEP";	
	
	/**
	 * Resolves to "UAC_ASYNCPPRC_DEF_ASYNC_PROPS_STEP_UA".
	 */
	public static final String ASYNCPPRC_DEF_ASYNC_PROPS_STEP_UA = UAC
			+ "ASYNCPPRC_DEF_ASYNC_PROPS_STEP_UA";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_SEL_CONTROL_PATHS_STEP".
	 */
	public static final String ASYNCPPRC_SEL_CONTROL_PATHS_STEP = CSL
			+ "ASYNCPPRC_SEL_CONTROL_PATHS_STEP";	
	
	/**
	 * Resolves to "UAC_ASYNCPPRC_SEL_SUBORDINATES_STEP_UA".
	 */
	public static final String ASYNCPPRC_SEL_SUBORDINATES_STEP_UA = UAC
			+ "ASYNCPPRC_SEL_SUBORDINATES_STEP_UA";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_VERIFICATION_STEP"; the PPRC and future logical copy wizards use
	 * PPRC_VERIFICATION and FLC_VERIFICATION, which are separate entries.
	 */
	public static final String ASYNCPPRC_VERIFICATION_STEP = CSL
			+ "ASYNCPPRC_VERIFICATION_STEP";
	
	/**
	 * Resolves to "UAC_ASYNCPPRC_VERIFICATION_STEP_UA".
	 */
	public static final String ASYNCPPRC_VERIFICATION_STEP_UA = UAC
			+ "ASYNCPPRC_VERIFICATION_STEP_UA";			
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_SESSION_NUMBER_LBL"; the create-wizard control labels from
	 * here on end in _LBL, while button keys end in _BTN.
	 */
	public static final String ASYNCPPRC_CREATE_SESSION_NUMBER_LBL = CSL
			+ "ASYNCPPRC_CREATE_SESSION_NUMBER_LBL";
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_SELECT_VOLUMES_TREE_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_SELECT_VOLUMES_TREE_LBL = CSL
			+ "ASYNCPPRC_CREATE_SELECT_VOLUMES_TREE_LBL";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_SELECT_MASTER_TREE_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_SELECT_MASTER_TREE_LBL = CSL
			+ "ASYNCPPRC_CREATE_SELECT_MASTER_TREE_LBL";			
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_SELECTED_VOLUMES_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_SELECTED_VOLUMES_LBL = CSL
			+ "ASYNCPPRC_CREATE_SELECTED_VOLUMES_LBL";	

	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_CREATE_FLASHCOPY_BTN"; the doubled CREATE comes from
	 * joining the wizard name with the button name, and the entry must repeat it.
	 */
	public static final String ASYNCPPRC_CREATE_CREATE_FLASHCOPY_BTN = CSL
			+ "ASYNCPPRC_CREATE_CREATE_FLASHCOPY_BTN";		
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_CREATE_PPRC_BTN", with the same doubled CREATE.
	 */
	public static final String ASYNCPPRC_CREATE_CREATE_PPRC_BTN = CSL
			+ "ASYNCPPRC_CREATE_CREATE_PPRC_BTN";
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_AVAIL_SESS_BTN".
	 */
	public static final String ASYNCPPRC_CREATE_AVAIL_SESS_BTN = CSL
			+ "ASYNCPPRC_CREATE_AVAIL_SESS_BTN";
	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_CONSIST_GRP_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_CONSIST_GRP_LBL = CSL
			+ "ASYNCPPRC_CREATE_CONSIST_GRP_LBL";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL = CSL
			+ "ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL".
	 */
	public static final String ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL = CSL
			+ "ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL";	
	
	/**
	 * Resolves to "CSL_ASYNCPPRC_CREATE_CREATE_PATH_BTN"; the path screens have their own
	 * BUTTON_CREATE_PATHS key, a different entry.
	 */
	public static final String ASYNCPPRC_CREATE_CREATE_PATH_BTN = CSL
			+ "ASYNCPPRC_CREATE_CREATE_PATH_BTN";	
	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_VERIF_SUBORDINATES"; the four VERIF keys are the
	 * verification table columns and stay apart from the properties panel keys.
	 */
	public static final String COLUMN_ASYNCPPRC_VERIF_SUBORDINATES = CSL
			+ "COLUMN_ASYNCPPRC_VERIF_SUBORDINATES";	
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_VERIF_MASTER_LSS".
	 */
	public static final String COLUMN_ASYNCPPRC_VERIF_MASTER_LSS = CSL
			+ "COLUMN_ASYNCPPRC_VERIF_MASTER_LSS";
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_VERIF_VOLUMES".
	 */
	public static final String COLUMN_ASYNCPPRC_VERIF_VOLUMES = CSL
			+ "COLUMN_ASYNCPPRC_VERIF_VOLUMES";		
	
	/**
	 * Resolves to "CSL_COLUMN_ASYNCPPRC_VERIF_SESSID"; it differs from COLUMN_ASYNCPPRC_SESSID and
	 * COLUMN_ASYNCPPRC_PROPS_SESSID, so the three session-id headers can differ.
	 */
	public static final String COLUMN_ASYNCPPRC_VERIF_SESSID = CSL
			+ "COLUMN_ASYNCPPRC_VERIF_SESSID";	
	
	// ==================================================
	// Flashcopy I18N keys
	// ==================================================

	/** Value: create string */
	public static final String ACTION_CREATE = CSL + "ACTION_CREATE";

	/** Value: modify string */
	public static final String ACTION_MODIFY = CSL + "ACTION_MODIFY";
	
	/** Value: delete string */
	public static final String ACTION_DELETE = CSL + "ACTION_DELETE";	

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_CREATE"; it is a different key from the generic
	 * ACTION_CREATE above and from PPRC_ACTION_CREATE, so each menu's wording is set
	 * independently.
	 */
	public static final String FLASHCOPY_ACTION_CREATE = CSL
			+ "FLASHCOPY_ACTION_CREATE";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_RECORD_CHANGES".
	 */
	public static final String FLASHCOPY_ACTION_RECORD_CHANGES = CSL
			+ "FLASHCOPY_ACTION_RECORD_CHANGES";
	
	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_DELETE"; the confirmation text for it uses
	 * FLASHCOPY_DELETE_UA, which has the CSL_ prefix rather than UAC_.
	 */
	public static final String FLASHCOPY_ACTION_DELETE = CSL
	+ "FLASHCOPY_ACTION_DELETE";	

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_INITBGCOPY"; its description key is
	 * FLASHCOPY_INIT_BKCOPY_UA, whose suffix spells the words differently.
	 */
	public static final String FLASHCOPY_ACTION_INITBGCOPY = CSL
			+ "FLASHCOPY_ACTION_INITBGCOPY";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_REFRESHTARGET".
	 */
	public static final String FLASHCOPY_ACTION_REFRESHTARGET = CSL
			+ "FLASHCOPY_ACTION_REFRESHTARGET";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_REVERSE".
	 */
	public static final String FLASHCOPY_ACTION_REVERSE = CSL
			+ "FLASHCOPY_ACTION_REVERSE";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_RESTORE".
	 */
	public static final String FLASHCOPY_ACTION_RESTORE = CSL
			+ "FLASHCOPY_ACTION_RESTORE";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_UPDATE".
	 */
	public static final String FLASHCOPY_ACTION_UPDATE = CSL
			+ "FLASHCOPY_ACTION_UPDATE";

	/**
	 * Resolves to "CSL_FLASHCOPY_ACTION_PROPERTIES", the last FlashCopy menu key.
	 */
	public static final String FLASHCOPY_ACTION_PROPERTIES = CSL
			+ "FLASHCOPY_ACTION_PROPERTIES";

	// Tree nodes for volumes grids

	/** Value: LSS str */
	public static final String FC_LSS_STR = CSL + "FC_LSS_STR";

	/** Value: Volume Group str */
	public static final String FC_VOL_GRP_STR = CSL + "FC_VOL_GRP_STR";

	/** Value: Host str */
	public static final String FC_HOST_ATTACH_STR = CSL + "FC_HOST_ATTACH_STR";

	/** Value: Storage type str */
	public static final String FLC_STORAGE_TYPE_STR = CSL + "FLC_STORAGE_TYPE_STR";

	/** Value: Select by string */
	public static final String FC_FILTER_SELECT_STR = CSL + "FC_FILTER_SELECT_STR";	
	
	/** Value:  LSS str */
	public static final String FC_LSS = CSL + "FC_LSS";

	/** Value:  Volume Group str */
	public static final String FC_VOL_GRP = CSL + "FC_VOL_GRP";

	/** Value:  Host str */
	public static final String FC_HOST = CSL + "FC_HOST";

	// MainTable column headers

	/** Value: Source volume nickname column head */
	public static final String FC_MAIN_COLUMN_SOURCE_VOL_NICKNAME = CSL
			+ "FC_MAIN_COLUMN_SOURCE_VOL_NICKNAME";

	/** Value: Source volume number column head */
	public static final String FC_MAIN_COLUMN_SOURCE_VOL_NO = CSL
			+ "FC_MAIN_COLUMN_SOURCE_VOL_NO";

	/** Value: Target volume nickname column head */
	public static final String FC_MAIN_COLUMN_TARGET_VOL_NICKNAME = CSL
			+ "FC_MAIN_COLUMN_TARGET_VOL_NICKNAME";

	/** Value: Target volume number column head */
	public static final String FC_MAIN_COLUMN_TARGET_VOL_NO = CSL
			+ "FC_MAIN_COLUMN_TARGET_VOL_NO";

	/** Value: Status column head */
	public static final String FC_MAIN_COLUMN_STATUS = CSL + "FC_MAIN_COLUMN_STATUS";

	/** Value: Persistent column head */
	public static final String FC_MAIN_COLUMN_PERSISTANT = CSL
			+ "FC_MAIN_COLUMN_PERSISTANT";
	
	/** Value: Change recording column head */
	public static final String FC_MAIN_COLUMN_CHANGE_RECORDING = CSL
	+ "FC_MAIN_COLUMN_CHANGE_RECORDING";
	
	/** Value: Restorable column head */
	public static final String FC_MAIN_COLUMN_RESTORABLE = CSL
	+ "FC_MAIN_COLUMN_RESTORABLE";
	
	/** Value: Sequence number column head */
	public static final String FC_MAIN_COLUMN_SEQ_NUMBER = CSL
	+ "FC_MAIN_COLUMN_SEQ_NUMBER";
	
	/** Value: Capacity column head */
	public static final String FC_MAIN_COLUMN_SOURCE_VOL_CAPACITY = CSL
	+ "FC_MAIN_COLUMN_SOURCE_VOL_CAPACITY";
	
	/** Value: Capacity column head */
	public static final String FC_MAIN_COLUMN_TARGET_VOL_CAPACITY = CSL
	+ "FC_MAIN_COLUMN_TARGET_VOL_CAPACITY";

	// Status types

	/** Value: Status none */
	public static final String FC_STATUS_NONE = CSL + "FC_STATUS_NONE";

	/** Value: Running in background */
	public static final String FC_STATUS_BKGROUND_RUNNING = CSL
			+ "FC_STATUS_BKGROUND_RUNNING";

	/** Value: Completed */
	public static final String FC_STATUS_COMPLETE = CSL + "FC_STATUS_COMPLETE";

	/** Value: Running */
	public static final String FC_STATUS_RUNNING = CSL + "FC_STATUS_RUNNING";

	/** Value: View... (combo box choice) */
	public static final String FC_STATUS_VIEW = CSL + "FC_STATUS_VIEW";

	// UA strings
	
	/** Value: Delete flashcopy UA */
	public static final String FLASHCOPY_DELETE_UA = CSL + "FLASHCOPY_DELETE_UA";	

	/** Init Background UA */
	public static final String FLASHCOPY_INIT_BKCOPY_UA = UAC
			+ "FLASHCOPY_INIT_BKCOPY_UA";

	/** Restore Target UA */
	public static final String FLASHCOPY_RESTORE_TARGET_UA = UAC
			+ "FLASHCOPY_RESTORE_TARGET_UA";

	/** Update Target UA */
	public static final String FLASHCOPY_UPDATE_TARGET_UA = UAC
			+ "FLASHCOPY_UPDATE_TARGET_UA";

	/** Flashcopy properties General tab UA */
	public static final String FLASHCOPY_PROPS_GENERAL_UA = UAC
			+ "FLASHCOPY_PROPS_GENERAL_UA";

	/** Flashcopy properties Tracks tab UA */
	public static final String FLASHCOPY_PROPS_TRACK_UA = UAC
			+ "FLASHCOPY_PROPS_TRACK_UA";

	/** String "Create" */
	public static final String PROPS_CREATE = CSL + "PROPS_CREATE";

	/** String "Last Refreshed" */
	public static final String PROPS_REFRESH = CSL + "PROPS_REFRESH";

	/** String "Source:" */
	public static final String PROPS_SOURCE_ID = CSL + "PROPS_SOURCE_ID";

	/** String "Target:" */
	public static final String PROPS_TARGET_ID = CSL + "PROPS_TARGET_ID";

	/** String "Source Volume:" */
	public static final String PROPS_SOURCE_VOL_NICKNAME = CSL
			+ "PROPS_SOURCE_VOL_NICKNAME";

	/** String "Target Volume:" */
	public static final String PROPS_TARGET_VOL_NICKNAME = CSL
			+ "PROPS_TARGET_VOL_NICKNAME";

	/** String "Refresh Interval:" */
	public static final String PROPS_REFRESH_INTERVAL = CSL
			+ "PROPS_REFRESH_INTERVAL";

	/** String "Disable" */
	public static final String PROPS_DISABLE = CSL + "PROPS_DISABLE";

	/** String "1 minute" */
	public static final String PROPS_1_MINUTE = CSL + "PROPS_1_MINUTE";

	/** String "2 minutes" */
	public static final String PROPS_2_MINUTES = CSL + "PROPS_2_MINUTES";

	/** String "5 minutes" */
	public static final String PROPS_5_MINUTES = CSL + "PROPS_5_MINUTES";

	/** String "15 minutes" */
	public static final String PROPS_15_MINUTES = CSL + "PROPS_15_MINUTES";

	/** String "Attribute" */
	public static final String PROPS_ATTRIBUTE = CSL + "PROPS_ATTRIBUTE";

	/** String "Value" */
	public static final String PROPS_VALUE = CSL + "PROPS_VALUE";

	/** String "General" */
	public static final String PROPS_GENERAL_TAB_TITLE = CSL + "PROPS_GENERAL_TAB_TITLE";

	/** String "Tracks" */
	public static final String PROPS_TRACKS_TAB_TITLE = CSL + "PROPS_TRACKS_TAB_TITLE";

	// ==================================================
	// Future Logical CopyUA I18N keys
	// ==================================================

	// Define relationships UA
	public static final String FLC_DEFINE_RELATIONSHIP = CSL
			+ "FLC_DEFINE_RELATIONSHIP";
	
	/**
	 * Resolves to "UAC_FLC_DEFINE_RELATIONSHIP_DESCRIPTION"; in this wizard a step's CSL_ title
	 * key is usually followed by a UAC_ key whose suffix adds _DESCRIPTION.
	 */
	public static final String FLC_DEFINE_RELATIONSHIP_DESCRIPTION = UAC
	+ "FLC_DEFINE_RELATIONSHIP_DESCRIPTION";
	
	/**
	 * Resolves to "CSL_FLC_SELECT_SOURCE_VOLUMES".
	 */
	public static final String FLC_SELECT_SOURCE_VOLUMES = CSL
	+ "FLC_SELECT_SOURCE_VOLUMES";
	
	/**
	 * Resolves to "UAC_FLC_SELECT_SOURCE_VOLUMES_DESCRIPTION".
	 */
	public static final String FLC_SELECT_SOURCE_VOLUMES_DESCRIPTION = UAC
	+ "FLC_SELECT_SOURCE_VOLUMES_DESCRIPTION";

	/**
	 * Resolves to "CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE"; the one-to-one and one-to-many
	 * target steps have separate title keys.
	 */
	public static final String FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE = CSL
	+ "FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE";
	
	/**
	 * Resolves to "UAC_FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE_DESCRIPTION".
	 */
	public static final String FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE_DESCRIPTION = UAC
	+ "FLC_SELECT_TARGET_VOLUMES_ONE_TO_ONE_DESCRIPTION";
	
	/**
	 * Resolves to "CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY"; its description key is declared
	 * further down as FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION.
	 */
	public static final String FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY = CSL
	+ "FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY";
	
	/**
	 * Resolves to "CSL_FLC_ADVANCED_OPTIONS".
	 */
	public static final String FLC_ADVANCED_OPTIONS = CSL
	+ "FLC_ADVANCED_OPTIONS";
	
	/**
	 * Resolves to "CSL_FLC_COMMON_OPTIONS".
	 */
	public static final String FLC_COMMON_OPTIONS = CSL
	+ "FLC_COMMON_OPTIONS";	
	
	/**
	 * Resolves to "CSL_FLC_VERIFICATION".
	 */
	public static final String FLC_VERIFICATION = CSL
	+ "FLC_VERIFICATION";
	/**
	 * Resolves to "CSL_FLC_VERIFICATION_TABLE".
	 */
	public static final String FLC_VERIFICATION_TABLE = CSL
	+ "FLC_VERIFICATION_TABLE";
	/**
	 * Resolves to "CSL_FLC_OPTIONS_VERIFICATION_TABLE".
	 */
	public static final String FLC_OPTIONS_VERIFICATION_TABLE = CSL
	+ "FLC_OPTIONS_VERIFICATION_TABLE";
	/**
	 * Resolves to "CSL_FLC_ENABLED_OPTIONS".
	 */
	public static final String FLC_ENABLED_OPTIONS = CSL
	+ "FLC_ENABLED_OPTIONS";
	/**
	 * Resolves to "CSL_FLC_DISABLED_OPTIONS".
	 */
	public static final String FLC_DISABLED_OPTIONS = CSL
	+ "FLC_DISABLED_OPTIONS";	
	/**
	 * Resolves to "CSL_FLC_FILTER_SELECT_BY"; it differs from FC_FILTER_SELECT_STR, so the two
	 * filters can word their prompt differently.
	 */
	public static final String FLC_FILTER_SELECT_BY = CSL
	+ "FLC_FILTER_SELECT_BY";
	/**
	 * Resolves to "CSL_FLC_TARGET_VOL_TREE".
	 */
	public static final String FLC_TARGET_VOL_TREE = CSL
	+ "FLC_TARGET_VOL_TREE";
	/**
	 * Resolves to "UAC_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION".
	 */
	public static final String FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION = UAC
	+ "FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION";
	/**
	 * Resolves to "CSL_FLC_REC_CHANGES_VERIFICATION_TABLE".
	 */
	public static final String FLC_REC_CHANGES_VERIFICATION_TABLE = CSL
	+ "FLC_REC_CHANGES_VERIFICATION_TABLE";	
	
	// Labels for different relationships
	
	public static final String FLC_ONE_TO_ONE_RELATIONSHIP = CSL
	+ "FLC_ONE_TO_ONE_RELATIONSHIP";
	/**
	 * Resolves to "CSL_FLC_ONE_TO_MANY_RELATIONSHIP".
	 */
	public static final String FLC_ONE_TO_MANY_RELATIONSHIP = CSL
	+ "FLC_ONE_TO_MANY_RELATIONSHIP";	
	
	// Labels for Future Logical Copy options
	
	public static final String FLC_PERSISTENT_OPTION = CSL
	+ "FLC_PERSISTENT";
	/**
	 * This suffix drops the _OPTION ending of the field name, giving "CSL_FLC_BACKGROUND_COPY", as
	 * FLC_PERSISTENT_OPTION above gives "CSL_FLC_PERSISTENT"; the entry must use the shorter form.
	 */
	public static final String FLC_BACKGROUND_COPY_OPTION = CSL
	+ "FLC_BACKGROUND_COPY";
	/**
	 * Resolves to "CSL_FLC_CHANGE_RECORDING", again without the field name's _OPTION ending.
	 */
	public static final String FLC_CHANGE_RECORDING_OPTION = CSL
	+ "FLC_CHANGE_RECORDING";
	/**
	 * Resolves to "CSL_FLC_PERMIT_IF_TARGET_ONLINE".
	 */
	public static final String FLC_PERMIT_IF_TARGET_ONLINE_OPTION = CSL
	+ "FLC_PERMIT_IF_TARGET_ONLINE";
	/**
	 * Resolves to "CSL_FLC_ALLOW_PPRC_PRIMARY".
	 */
	public static final String FLC_ALLOW_PPRC_PRIMARY_OPTION = CSL
	+ "FLC_ALLOW_PPRC_PRIMARY";	
	/**
	 * Unlike its neighbours, this suffix keeps the _OPTION ending, giving
	 * "CSL_FLC_RESET_TARGET_WRITES_INHIBIT_OPTION".
	 */
	public static final String FLC_RESET_TARGET_WRITES_INHIBIT_OPTION = CSL
	+ "FLC_RESET_TARGET_WRITES_INHIBIT_OPTION";	
	/**
	 * Resolves to "UAC_FLC_COMMON_OPTIONS_DESCRIPTION", the description paired with
	 * FLC_COMMON_OPTIONS.
	 */
	public static final String FLC_COMMON_OPTIONS_DESCRIPTION = UAC
	+ "FLC_COMMON_OPTIONS_DESCRIPTION";	
	
	// Advanced options labels
	
	public static final String FLC_INHIBIT_WRITES_TO_SOURCE_OPTION = CSL
	+ "FLC_INHIBIT_WRITES_TO_SOURCE";
	/**
	 * Resolves to "CSL_FLC_INHIBIT_WRITES_TO_TARGET"; like the source key above it, the suffix
	 * leaves out _OPTION.
	 */
	public static final String FLC_INHIBIT_WRITES_TO_TARGET_OPTION = CSL
	+ "FLC_INHIBIT_WRITES_TO_TARGET";
	/**
	 * Resolves to "CSL_FLC_ALLOW_RESTORE_TARGET".
	 */
	public static final String FLC_ALLOW_RESTORE_TARGET_OPTION = CSL
	+ "FLC_ALLOW_RESTORE_TARGET";	
	/**
	 * Resolves to "CSL_FLC_SEQ_NUMBER"; the reverse options panel uses the separate
	 * FLC_RR_SEQUENCE_NUMBER key.
	 */
	public static final String FLC_SEQ_NUMBER_OPTION = CSL
	+ "FLC_SEQ_NUMBER";	
	/**
	 * Resolves to "UAC_FLC_ADVANCED_OPTIONS_DESCRIPTION".
	 */
	public static final String FLC_ADVANCED_OPTIONS_DESCRIPTION = UAC
	+ "FLC_ADVANCED_OPTIONS_DESCRIPTION";		
	
	// User vocabular options labels
	
	public static final String FLC_VP_PERSISTENT = CSL
	+ "FLC_VP_PERSISTENT";
	/**
	 * Resolves to "CSL_FLC_VP_CHANGE_RECORDING"; these VP keys stay apart from the option label
	 * keys, so a table value and a checkbox label can be worded differently.
	 */
	public static final String FLC_VP_CHANGE_RECORDING = CSL
	+ "FLC_VP_CHANGE_RECORDING";
	/**
	 * Resolves to "CSL_FLC_VP_RESTORABLE".
	 */
	public static final String FLC_VP_RESTORABLE = CSL
	+ "FLC_VP_RESTORABLE";
	/**
	 * Resolves to "CSL_FLC_VP_BACKGROUND_COPY".
	 */
	public static final String FLC_VP_BACKGROUND_COPY = CSL
	+ "FLC_VP_BACKGROUND_COPY";
	/**
	 * Resolves to "CSL_FLC_VP_SOURCE_WRITE_INHIBITED".
	 */
	public static final String FLC_VP_SOURCE_WRITE_INHIBITED = CSL
	+ "FLC_VP_SOURCE_WRITE_INHIBITED";
	/**
	 * Resolves to "CSL_FLC_VP_TARGET_WRITE_INHIBITED".
	 */
	public static final String FLC_VP_TARGET_WRITE_INHIBITED = CSL
	+ "FLC_VP_TARGET_WRITE_INHIBITED";	
	
	// Future Logical Copy Target Volume Tree labels

	public static final String FLC_ALL_CKD = CSL
	+ "FLC_ALL_CKD";
	/**
	 * Resolves to "CSL_FLC_ALL_FB".
	 */
	public static final String FLC_ALL_FB = CSL
	+ "FLC_ALL_FB";
	/**
	 * Resolves to "CSL_FLC_ALL_VOLUMES".
	 */
	public static final String FLC_ALL_VOLUMES = CSL
	+ "FLC_ALL_VOLUMES";	
	
	// Target volume - Table Selection Panel labels
	
	public static final String FLC_SOURCE_NICKNAME = CSL
	+ "FLC_SOURCE_NICKNAME";
	/**
	 * Resolves to "CSL_FLC_SOURCE_NUMBER".
	 */
	public static final String FLC_SOURCE_NUMBER = CSL
	+ "FLC_SOURCE_NUMBER";
	/**
	 * Resolves to "CSL_FLC_SOURCE_CAPACITY"; the _BIN and _DEC keys that follow are separate
	 * entries, so three capacity headings exist for the source.
	 */
	public static final String FLC_SOURCE_CAPACITY = CSL
	+ "FLC_SOURCE_CAPACITY";	
	/**
	 * Resolves to "CSL_FLC_SOURCE_CAPACITY_BIN".
	 */
	public static final String FLC_SOURCE_CAPACITY_BIN = CSL
	+ "FLC_SOURCE_CAPACITY_BIN";		
	/**
	 * Resolves to "CSL_FLC_SOURCE_CAPACITY_DEC".
	 */
	public static final String FLC_SOURCE_CAPACITY_DEC = CSL
	+ "FLC_SOURCE_CAPACITY_DEC";		
	/**
	 * Resolves to "CSL_FLC_TARGET_NICKNAME".
	 */
	public static final String FLC_TARGET_NICKNAME = CSL
	+ "FLC_TARGET_NICKNAME";
	/**
	 * Resolves to "CSL_FLC_TARGET_NUMBER".
	 */
	public static final String FLC_TARGET_NUMBER = CSL
	+ "FLC_TARGET_NUMBER";
	/**
	 * Resolves to "CSL_FLC_TARGET_CAPACITY_BIN"; for the target it is declared before the plain
	 * capacity key, but declaration order does not matter because each value is independent.
	 */
	public static final String FLC_TARGET_CAPACITY_BIN = CSL
	+ "FLC_TARGET_CAPACITY_BIN";	
	/**
	 * Resolves to "CSL_FLC_TARGET_CAPACITY".
	 */
	public static final String FLC_TARGET_CAPACITY = CSL
	+ "FLC_TARGET_CAPACITY";		
	/**
	 * Resolves to "CSL_FLC_TARGET_CAPACITY_DEC".
	 */
	public static final String FLC_TARGET_CAPACITY_DEC = CSL
	+ "FLC_TARGET_CAPACITY_DEC";		
	/**
	 * Resolves to "CSL_FLC_SIZE_INCONSISTENCY".
	 */
	public static final String FLC_SIZE_INCONSISTENCY = CSL
	+ "FLC_SIZE_INCONSISTENCY";		
	/**
	 * Resolves to "UAC_FLC_VERIFICATION_DESCRIPTION", the description paired with
	 * FLC_VERIFICATION.
	 */
	public static final String FLC_VERIFICATION_DESCRIPTION = UAC
	+ "FLC_VERIFICATION_DESCRIPTION";				
	
	// Target tree labels

	public static final String FLC_TREE_VOLUME_LABEL = CSL
	+ "FLC_TREE_VOLUME_LABEL";
	
	/**
	 * Resolves to "CSL_FLC_TREE_LSS_LABEL"; it is distinct from FC_LSS_STR and FC_LSS, which the
	 * FlashCopy volume grids use.
	 */
	public static final String FLC_TREE_LSS_LABEL = CSL
	+ "FLC_TREE_LSS_LABEL";
	
	/**
	 * Resolves to "CSL_FLC_TREE_VOLUME_GROUP_LABEL".
	 */
	public static final String FLC_TREE_VOLUME_GROUP_LABEL = CSL
	+ "FLC_TREE_VOLUME_GROUP_LABEL";
	
	/**
	 * Resolves to "CSL_FLC_TREE_HOST_ATTACHMENT_LABEL".
	 */
	public static final String FLC_TREE_HOST_ATTACHMENT_LABEL = CSL
	+ "FLC_TREE_HOST_ATTACHMENT_LABEL";
	
	// Refresh and Reverse UAs
	
	public static final String FLC_REFRESH_PANEL_DESCRIPTION = UAC
	+ "FLC_REFRESH_PANEL_DESCRIPTION";	
	
	/**
	 * Resolves to "UAC_FLC_REVERSE_PANEL_DESCRIPTION"; refresh and reverse share most later steps,
	 * but each has its own panel description key.
	 */
	public static final String FLC_REVERSE_PANEL_DESCRIPTION = UAC
	+ "FLC_REVERSE_PANEL_DESCRIPTION";
	
	/**
	 * Resolves to "CSL_FLC_REFRESH_CONFIRM_PAIRS".
	 */
	public static final String FLC_REFRESH_CONFIRM_PAIRS = CSL
	+ "FLC_REFRESH_CONFIRM_PAIRS";
	
	/**
	 * This description key uses the CSL_ prefix, giving
	 * "CSL_FLC_REFRESH_CONFIRM_PAIRS_DESCRIPTION", so its entry sits with the labels and not under
	 * UAC_.
	 */
	public static final String FLC_REFRESH_CONFIRM_PAIRS_DESCRIPTION = CSL
	+ "FLC_REFRESH_CONFIRM_PAIRS_DESCRIPTION";	
	
	/**
	 * Resolves to "CSL_FLC_REFRESH_CONFIRM_PAIRS_LIST".
	 */
	public static final String FLC_REFRESH_CONFIRM_PAIRS_LIST = CSL
	+ "FLC_REFRESH_CONFIRM_PAIRS_LIST";	
	
	/**
	 * Resolves to "CSL_FLC_REVERSE_CONFIRM_PAIRS_LIST", the reverse counterpart of the refresh
	 * list key.
	 */
	public static final String FLC_REVERSE_CONFIRM_PAIRS_LIST = CSL
	+ "FLC_REVERSE_CONFIRM_PAIRS_LIST";	
	
	/**
	 * Resolves to "CSL_FLC_REFRESH_SELECT_OPTIONS".
	 */
	public static final String FLC_REFRESH_SELECT_OPTIONS = CSL
	+ "FLC_REFRESH_SELECT_OPTIONS";	

	/**
	 * Also uses the CSL_ prefix, giving "CSL_FLC_REFRESH_SELECT_OPTIONS_DESCRIPTION".
	 */
	public static final String FLC_REFRESH_SELECT_OPTIONS_DESCRIPTION = CSL
	+ "FLC_REFRESH_SELECT_OPTIONS_DESCRIPTION";
	
	/**
	 * Resolves to "CSL_FLC_REFRESH_VERIFICATION".
	 */
	public static final String FLC_REFRESH_VERIFICATION = CSL
	+ "FLC_REFRESH_VERIFICATION";	

	/**
	 * Uses the CSL_ prefix as well, giving "CSL_FLC_REFRESH_VERIFICATION_DESCRIPTION".
	 */
	public static final String FLC_REFRESH_VERIFICATION_DESCRIPTION = CSL
	+ "FLC_REFRESH_VERIFICATION_DESCRIPTION";	
	
	/**
	 * Resolves to "CSL_FLC_REFRESH_VERIFICATION_LIST".
	 */
	public static final String FLC_REFRESH_VERIFICATION_LIST = CSL
	+ "FLC_REFRESH_VERIFICATION_LIST";	
	
	/**
	 * Resolves to "CSL_FLC_REVERSE_VERIFICATION_LIST".
	 */
	public static final String FLC_REVERSE_VERIFICATION_LIST = CSL
	+ "FLC_REVERSE_VERIFICATION_LIST";
	
	// Reverse Options Panel
	
	public static final String FLC_RR_SELECTED_OPTIONS = CSL
	+ "FLC_RR_SELECTED_OPTIONS";
	
	/**
	 * Resolves to "CSL_FLC_RR_UNSELECTED_OPTIONS", the counterpart of FLC_RR_SELECTED_OPTIONS.
	 */
	public static final String FLC_RR_UNSELECTED_OPTIONS = CSL
	+ "FLC_RR_UNSELECTED_OPTIONS";
	
	/**
	 * Resolves to "CSL_FLC_RR_SELECT_OPTION".
	 */
	public static final String FLC_RR_SELECT_OPTION = CSL
	+ "FLC_RR_SELECT_OPTION";	
	
	/**
	 * Resolves to "CSL_FLC_RR_ENABLE_ALL"; it is a different key from ENABLED_STRING, so the
	 * button text is set on its own.
	 */
	public static final String FLC_RR_ENABLE_ALL = CSL
	+ "FLC_RR_ENABLE_ALL";
	
	/**
	 * Resolves to "CSL_FLC_RR_DISABLE_ALL".
	 */
	public static final String FLC_RR_DISABLE_ALL = CSL
	+ "FLC_RR_DISABLE_ALL";	
	
	// Options labels
	
	public static final String FLC_RR_SEQUENCE_NUMBER = CSL
	+ "FLC_RR_SEQUENCE_NUMBER";
	/**
	 * Resolves to "CSL_FLC_RR_TARGET_ONLINE".
	 */
	public static final String FLC_RR_TARGET_ONLINE = CSL
	+ "FLC_RR_TARGET_ONLINE";	
	/**
	 * Resolves to "CSL_FLC_RR_INHIBIT_TARGET_VOLUME_WRITES".
	 */
	public static final String FLC_RR_INHIBIT_TARGET_VOLUME_WRITES = CSL
	+ "FLC_RR_INHIBIT_TARGET_VOLUME_WRITES";
	
	// Reverse Fast Reverse
	
	public static final String FLC_REVERSE_FAST_REVERSE_OPTION = CSL
	+ "FLC_REVERSE_FAST_REVERSE_OPTION";		
	
	// Paths I18N keys
	public static final String PATH_ACTION_CREATE = CSL
	+ "PATH_ACTION_CREATE";
	
	/**
	 * Resolves to "CSL_PATH_ACTION_DELETE".
	 */
	public static final String PATH_ACTION_DELETE = CSL
	+ "PATH_ACTION_DELETE";	
	
	/**
	 * Resolves to "CSL_PATH_ACTION_LSS_COPY_OPTIONS".
	 */
	public static final String PATH_ACTION_LSS_COPY_OPTIONS = CSL
	+ "PATH_ACTION_LSS_COPY_OPTIONS";	
	
	// Select Path options panel
	
	public static final String PATH_SELECT_OPTIONS_TITLE = CSL
	+ "PATH_SELECT_OPTIONS_TITLE";
	/**
	 * Resolves to "CSL_PATH_SELECT_OPTIONS_PAGE"; in this first path step the PAGE key is CSL_,
	 * while the later steps' PAGE keys use UAC_.
	 */
	public static final String PATH_SELECT_OPTIONS_PAGE = CSL
	+ "PATH_SELECT_OPTIONS_PAGE";
	/**
	 * Resolves to "CSL_PATH_SELECT_OPTIONS_TEXT".
	 */
	public static final String PATH_SELECT_OPTIONS_TEXT = CSL
	+ "PATH_SELECT_OPTIONS_TEXT";	
	/**
	 * Resolves to "CSL_PATH_DEFINE_AS_CONSISTENCY_GROUP".
	 */
	public static final String PATH_DEFINE_AS_CONSISTENCY_GROUP = CSL
	+ "PATH_DEFINE_AS_CONSISTENCY_GROUP";
	
	// Select Source I/O Ports
	
	public static final String PATH_SELECT_SOURCE_IO_PORTS_TITLE = CSL
	+ "PATH_SELECT_SOURCE_IO_PORTS_TITLE";
	/**
	 * Resolves to "UAC_PATH_SELECT_SOURCE_IO_PORTS_PAGE"; each later path step pairs CSL_ title
	 * and text keys with a UAC_ page key.
	 */
	public static final String PATH_SELECT_SOURCE_IO_PORTS_PAGE = UAC
	+ "PATH_SELECT_SOURCE_IO_PORTS_PAGE";
	/**
	 * Resolves to "CSL_PATH_SELECT_SOURCE_IO_PORTS_TEXT".
	 */
	public static final String PATH_SELECT_SOURCE_IO_PORTS_TEXT = CSL
	+ "PATH_SELECT_SOURCE_IO_PORTS_TEXT";	

	// Select Source LSS
	
	public static final String PATH_SELECT_SOURCE_LSS_TITLE = CSL
	+ "PATH_SELECT_SOURCE_LSS_TITLE";
	/**
	 * Resolves to "UAC_PATH_SELECT_SOURCE_LSS_PAGE".
	 */
	public static final String PATH_SELECT_SOURCE_LSS_PAGE = UAC
	+ "PATH_SELECT_SOURCE_LSS_PAGE";
	/**
	 * Resolves to "CSL_PATH_SELECT_SOURCE_LSS_TEXT".
	 */
	public static final String PATH_SELECT_SOURCE_LSS_TEXT = CSL
	+ "PATH_SELECT_SOURCE_LSS_TEXT";	
	
	// Select Target I/O Ports
	
	public static final String PATH_SELECT_TARGET_IO_PORTS_TITLE = CSL
	+ "PATH_SELECT_TARGET_IO_PORTS_TITLE";
	/**
	 * Resolves to "UAC_PATH_SELECT_TARGET_IO_PORTS_PAGE".
	 */
	public static final String PATH_SELECT_TARGET_IO_PORTS_PAGE = UAC
	+ "PATH_SELECT_TARGET_IO_PORTS_PAGE";
	/**
	 * Resolves to "CSL_PATH_SELECT_TARGET_IO_PORTS_TEXT".
	 */
	public static final String PATH_SELECT_TARGET_IO_PORTS_TEXT = CSL
	+ "PATH_SELECT_TARGET_IO_PORTS_TEXT";

	// Select Target LSS
	
	public static final String PATH_SELECT_TARGET_LSS_TITLE = CSL
	+ "PATH_SELECT_TARGET_LSS_TITLE";
	
	/**
	 * Resolves to "UAC_PATH_SELECT_TARGET_LSS_PAGE".
	 */
	public static final String PATH_SELECT_TARGET_LSS_PAGE = UAC
	+ "PATH_SELECT_TARGET_LSS_PAGE";	
	
	/**
	 * Resolves to "CSL_PATH_SELECT_TARGET_LSS_TEXT".
	 */
	public static final String PATH_SELECT_TARGET_LSS_TEXT = CSL
	+ "PATH_SELECT_TARGET_LSS_TEXT";	
	
	// Verification
	
	public static final String PATH_VERIFICATION_TITLE = CSL
	+ "PATH_VERIFICATION_TITLE";
	/**
	 * Resolves to "UAC_PATH_VERIFICATION_DESCRIPTION"; for this step the UAC_ key ends in
	 * DESCRIPTION rather than PAGE.
	 */
	public static final String PATH_VERIFICATION_DESCRIPTION = UAC
	+ "PATH_VERIFICATION_DESCRIPTION";
	/**
	 * Resolves to "CSL_PATH_VERIFICATION_TEXT".
	 */
	public static final String PATH_VERIFICATION_TEXT = CSL
	+ "PATH_VERIFICATION_TEXT";		
	
	// Tree and table labels and fields

	public static final String PATH_STORAGE_PLEX_LABEL = CSL
	+ "PATH_STORAGE_PLEX_LABEL";	
	/**
	 * Resolves to "CSL_PATH_ESS_LABEL".
	 */
	public static final String PATH_ESS_LABEL = CSL
	+ "PATH_ESS_LABEL";	
	/**
	 * Resolves to "CSL_PATH_LSS_TABLE_LABEL".
	 */
	public static final String PATH_LSS_TABLE_LABEL = CSL
	+ "PATH_LSS_TABLE_LABEL";	
	/**
	 * Resolves to "CSL_PATH_IO_PORTS_TABLE_LABEL".
	 */
	public static final String PATH_IO_PORTS_TABLE_LABEL = CSL
	+ "PATH_IO_PORTS_TABLE_LABEL";	
	/**
	 * Resolves to "CSL_PATH_STORAGE_UNIT_LABEL"; it differs from ASYNC_STORAGE_UNIT_LABEL.
	 */
	public static final String PATH_STORAGE_UNIT_LABEL = CSL
	+ "PATH_STORAGE_UNIT_LABEL";
	
	// Verification table fields
	public static final String PATH_VERIFICATION_SOURCE_LSS = CSL
	+ "PATH_VERIFICATION_SOURCE_LSS";	
	/**
	 * Resolves to "CSL_PATH_VERIFICATION_SOURCE_IO_PORTS".
	 */
	public static final String PATH_VERIFICATION_SOURCE_IO_PORTS = CSL
	+ "PATH_VERIFICATION_SOURCE_IO_PORTS";	
	/**
	 * Resolves to "CSL_PATH_VERIFICATION_TARGET_LSS".
	 */
	public static final String PATH_VERIFICATION_TARGET_LSS = CSL
	+ "PATH_VERIFICATION_TARGET_LSS";	
	/**
	 * Resolves to "CSL_PATH_VERIFICATION_TARGET_IO_PORTS".
	 */
	public static final String PATH_VERIFICATION_TARGET_IO_PORTS = CSL
	+ "PATH_VERIFICATION_TARGET_IO_PORTS";	
	/**
	 * Resolves to "CSL_PATH_VERIFICATION_CONSISTENCY_GROUP"; its cell values come from the two
	 * PATH_CONSISTENCY_GROUP_VALUE keys below.
	 */
	public static final String PATH_VERIFICATION_CONSISTENCY_GROUP = CSL
	+ "PATH_VERIFICATION_CONSISTENCY_GROUP";
	/**
	 * Resolves to "CSL_PATH_CONSISTENCY_GROUP_VALUE_YES", an entry apart from the shared YES key.
	 */
	public static final String PATH_CONSISTENCY_GROUP_VALUE_YES = CSL
	+ "PATH_CONSISTENCY_GROUP_VALUE_YES";
	/**
	 * Resolves to "CSL_PATH_CONSISTENCY_GROUP_VALUE_NO", an entry apart from the shared NO key.
	 */
	public static final String PATH_CONSISTENCY_GROUP_VALUE_NO = CSL
	+ "PATH_CONSISTENCY_GROUP_VALUE_NO";					
	
	// Log Paths table columns
	
	public static final String PATH_MAIN_PANEL_LABEL_SOURCE_LSS = CSL
	+ "PATH_MAIN_PANEL_LABEL_SOURCE_LSS";
	/**
	 * Resolves to "CSL_PATH_MAIN_PANEL_LABEL_SOURCE_PORT".
	 */
	public static final String PATH_MAIN_PANEL_LABEL_SOURCE_PORT = CSL
	+ "PATH_MAIN_PANEL_LABEL_SOURCE_PORT";		
	/**
	 * Resolves to "CSL_PATH_MAIN_PANEL_LABEL_TARGET_LSS".
	 */
	public static final String PATH_MAIN_PANEL_LABEL_TARGET_LSS = CSL
	+ "PATH_MAIN_PANEL_LABEL_TARGET_LSS";
	/**
	 * Resolves to "CSL_PATH_MAIN_PANEL_LABEL_TARGET_PORT".
	 */
	public static final String PATH_MAIN_PANEL_LABEL_TARGET_PORT = CSL
	+ "PATH_MAIN_PANEL_LABEL_TARGET_PORT";		
	/**
	 * Resolves to "CSL_PATH_MAIN_PANEL_LABEL_STATE"; the values shown in this column come from the
	 * PATH_STATE_ keys.
	 */
	public static final String PATH_MAIN_PANEL_LABEL_STATE = CSL
	+ "PATH_MAIN_PANEL_LABEL_STATE";	
	
	// Selection table fields

	public static final String PATH_SPECIFY_LSS = CSL
	+ "PATH_SPECIFY_LSS";	
		
	/**
	 * The suffix lacks the trailing underscore of the field name, so this resolves to
	 * "CSL_PATH_SPECIFY_LSS", the same key as PATH_SPECIFY_LSS. Both names therefore show one
	 * entry, and because equal constant strings are interned, the two fields compare equal even
	 * with ==.
	 */
	public static final String PATH_SPECIFY_LSS_ = CSL
	+ "PATH_SPECIFY_LSS";	

	/**
	 * Resolves to "CSL_PATH_STORAGE_IMAGE".
	 */
	public static final String PATH_STORAGE_IMAGE = CSL
	+ "PATH_STORAGE_IMAGE";	

	/**
	 * Resolves to "CSL_PATH_TARGET_STORAGE_PLEX".
	 */
	public static final String PATH_TARGET_STORAGE_PLEX = CSL
	+ "PATH_TARGET_STORAGE_PLEX";	
	
	/**
	 * Resolves to "CSL_PATH_SELECT_TARGET_PORTS".
	 */
	public static final String PATH_SELECT_TARGET_PORTS = CSL
	+ "PATH_SELECT_TARGET_PORTS";	
	
	// I/O Port fields
	
	public static final String PATH_IOPORTS_INTERFACE = CSL
	+ "PATH_IOPORTS_INTERFACE";	
	
	/**
	 * Resolves to "CSL_PATH_IOPORTS_LOCATION".
	 */
	public static final String PATH_IOPORTS_LOCATION = CSL
	+ "PATH_IOPORTS_LOCATION";	
	
	// Path States
	
	public static final String PATH_STATE_CONFIGURATION_ERROR = CSL
	+ "PATH_STATE_CONFIGURATION_ERROR";
	/**
	 * Resolves to "CSL_PATH_STATE_ESCON_CHANNEL_DIRECTION"; each path state has its own key, so a
	 * state with no key here has no entry to show.
	 */
	public static final String PATH_STATE_ESCON_CHANNEL_DIRECTION = CSL
	+ "PATH_STATE_ESCON_CHANNEL_DIRECTION";
	/**
	 * Resolves to "CSL_PATH_STATE_ESCON_FAILED".
	 */
	public static final String PATH_STATE_ESCON_FAILED = CSL
	+ "PATH_STATE_ESCON_FAILED";
	/**
	 * Resolves to "CSL_PATH_STATE_ESCON_LINK_OFFLINE".
	 */
	public static final String PATH_STATE_ESCON_LINK_OFFLINE = CSL
	+ "PATH_STATE_ESCON_LINK_OFFLINE";
	/**
	 * Resolves to "CSL_PATH_STATE_ESTABLISH_FIBRE_CHANNEL".
	 */
	public static final String PATH_STATE_ESTABLISH_FIBRE_CHANNEL = CSL
	+ "PATH_STATE_ESTABLISH_FIBRE_CHANNEL";
	/**
	 * The suffix is spelled exactly like the field name, "ESTABLSIHED", so the key is
	 * "CSL_PATH_STATE_ESTABLSIHED" and the entry must use that spelling.
	 */
	public static final String PATH_STATE_ESTABLSIHED = CSL
	+ "PATH_STATE_ESTABLSIHED";
	/**
	 * Resolves to "CSL_PATH_STATE_FCP_DOWN".
	 */
	public static final String PATH_STATE_FCP_DOWN = CSL
	+ "PATH_STATE_FCP_DOWN";
	/**
	 * Resolves to "CSL_PATH_STATE_FCP_PRIMARY_LOGIN_EXCEEDED".
	 */
	public static final String PATH_STATE_FCP_PRIMARY_LOGIN_EXCEEDED = CSL
	+ "PATH_STATE_FCP_PRIMARY_LOGIN_EXCEEDED";			
	/**
	 * Resolves to "CSL_PATH_STATE_FCP_RETRY_EXCEEDED"; it differs from PATH_STATE_RETRY.
	 */
	public static final String PATH_STATE_FCP_RETRY_EXCEEDED = CSL
	+ "PATH_STATE_FCP_RETRY_EXCEEDED";
	/**
	 * Resolves to "CSL_PATH_STATE_FCP_SECONDARY_LOGIN_EXCEEDED".
	 */
	public static final String PATH_STATE_FCP_SECONDARY_LOGIN_EXCEEDED = CSL
	+ "PATH_STATE_FCP_SECONDARY_LOGIN_EXCEEDED";
	/**
	 * Resolves to "CSL_PATH_STATE_FCP_SECONDARY_UNAVAILABLE".
	 */
	public static final String PATH_STATE_FCP_SECONDARY_UNAVAILABLE = CSL
	+ "PATH_STATE_FCP_SECONDARY_UNAVAILABLE";
	/**
	 * Resolves to "CSL_PATH_STATE_NONE"; it is separate from PATH_STATE_UNKNOWN.
	 */
	public static final String PATH_STATE_NONE = CSL
	+ "PATH_STATE_NONE";
	/**
	 * Resolves to "CSL_PATH_STATE_PRIMARY_NO_RESOURCES".
	 */
	public static final String PATH_STATE_PRIMARY_NO_RESOURCES = CSL
	+ "PATH_STATE_PRIMARY_NO_RESOURCES";
	/**
	 * Resolves to "CSL_PATH_STATE_RETRY".
	 */
	public static final String PATH_STATE_RETRY = CSL
	+ "PATH_STATE_RETRY";	
	/**
	 * Resolves to "CSL_PATH_STATE_SECONDARY_MISMATCH".
	 */
	public static final String PATH_STATE_SECONDARY_MISMATCH = CSL
	+ "PATH_STATE_SECONDARY_MISMATCH";
	/**
	 * Resolves to "CSL_PATH_STATE_SECONDARY_NO_RESOURCES".
	 */
	public static final String PATH_STATE_SECONDARY_NO_RESOURCES = CSL
	+ "PATH_STATE_SECONDARY_NO_RESOURCES";
	/**
	 * Resolves to "CSL_PATH_STATE_SECONDARY_SS_MISMATCH".
	 */
	public static final String PATH_STATE_SECONDARY_SS_MISMATCH = CSL
	+ "PATH_STATE_SECONDARY_SS_MISMATCH";
	/**
	 * Resolves to "CSL_PATH_STATE_TIMEOUT".
	 */
	public static final String PATH_STATE_TIMEOUT = CSL
	+ "PATH_STATE_TIMEOUT";
	/**
	 * Resolves to "CSL_PATH_STATE_UNKNOWN", the last path state key.
	 */
	public static final String PATH_STATE_UNKNOWN = CSL
	+ "PATH_STATE_UNKNOWN";
	
	// Properties panel labels and fields
	
	public static final String BUTTON_CREATE_PATHS = CSL
	+ "BUTTON_CREATE_PATHS"; 
	
	// LSS options labels and fields
	
	public static final String PATH_LSS_OPTIONS_LABEL_CONC_COPY_SESS_TIMEOUT = CSL
	+ "PATH_LSS_OPTIONS_LABEL_CONC_COPY_SESS_TIMEOUT";
	
	/**
	 * Resolves to "CSL_PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT"; the _ENABLED key that
	 * follows is a separate entry for the on/off control.
	 */
	public static final String PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT = CSL
	+ "PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT";
	
	/**
	 * Resolves to "CSL_PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT_ENABLED".
	 */
	public static final String PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT_ENABLED = CSL
	+ "PATH_LSS_OPTIONS_LABEL_CONSISTENCY_GROUP_TIMEOUT_ENABLED";	
	
	/**
	 * Resolves to "CSL_PATH_LSS_OPTIONS_LABEL_XRC_SESS_TIMEOUT".
	 */
	public static final String PATH_LSS_OPTIONS_LABEL_XRC_SESS_TIMEOUT = CSL
	+ "PATH_LSS_OPTIONS_LABEL_XRC_SESS_TIMEOUT";
	
	/**
	 * Resolves to "CSL_PATH_LSS_OPTIONS_LABEL_CRITICAL_MODE_ENABLED"; the PPRC properties panel
	 * uses PPRC_PROPS_CRITICAL_MODE_ENABLED, a different entry.
	 */
	public static final String PATH_LSS_OPTIONS_LABEL_CRITICAL_MODE_ENABLED = CSL
	+ "PATH_LSS_OPTIONS_LABEL_CRITICAL_MODE_ENABLED";		
	
	// Not Applicable
	
	public static final String NOT_APPLICABLE_2105 = CSL
	+ "NOT_APPLICABLE_2105";		
	
	// Controls for Async Paths
	
	public static final String ASYNC_CTRL_PATH_SOURCE_ESS = CSL
	+ "ASYNC_CTRL_PATH_SOURCE_ESS";
	
	/**
	 * Resolves to "CSL_ASYNC_CTRL_PATH_SOURCE_LSS".
	 */
	public static final String ASYNC_CTRL_PATH_SOURCE_LSS = CSL
	+ "ASYNC_CTRL_PATH_SOURCE_LSS";
	
	/**
	 * Resolves to "CSL_ASYNC_CTRL_PATH_TARGET_ESS_LSS"; on the target side one key covers both ESS
	 * and LSS, while the source side has two keys.
	 */
	public static final String ASYNC_CTRL_PATH_TARGET_ESS_LSS = CSL
	+ "ASYNC_CTRL_PATH_TARGET_ESS_LSS";	
	
	// Properties panel

	public static final String PPRC_PROPS_CRITICAL_MODE_ENABLED = CSL
	+ "PPRC_PROPS_CRITICAL_MODE_ENABLED";
	
	// Domain fields
	public static final String PPRC_COLUMN_SOURCE_DOMAIN = CSL
	+ "PPRC_COLUMN_SOURCE_DOMAIN";
	
	/**
	 * Resolves to "CSL_PPRC_COLUMN_TARGET_DOMAIN", the target counterpart of
	 * PPRC_COLUMN_SOURCE_DOMAIN.
	 */
	public static final String PPRC_COLUMN_TARGET_DOMAIN = CSL
	+ "PPRC_COLUMN_TARGET_DOMAIN";		
	
	/**
	 * Resolves to "CSL_PLEASE_SELECT"; its suffix has no screen part, so any screen reading this
	 * constant shows the same entry.
	 */
	public static final String PLEASE_SELECT = CSL
	+ "PLEASE_SELECT";
	
	/**
	 * Resolves to "CSL_TARGETS"; it is a different key from PPRC_SUSPEND_TARGETS, so the two can
	 * be worded separately.
	 */
	public static final String TARGETS = CSL
	+ "TARGETS";
}
