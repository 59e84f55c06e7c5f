/*
 * Defines public static String constants that other code reads as identifiers. The button names
 * are bare literals. Every later constant is built once, when the class initializes, by appending
 * one of three private prefixes (GUI_, ESS_ or RCM_) to a fixed name; for example, GUI plus
 * TEXT_REQUIRED_ERROR gives GUI_TEXT_REQUIRED_ERROR. The composed constants depend on the prefix
 * fields already holding their text. Java ensures this because static initializers run in textual
 * order and the prefixes are declared first. There are no methods, so callers only read the
 * fields.
 */
package com.ibm.storage.console.ess.cfg.constants;

public class CfgMessageConstants {
	/**
	 * Prefix used by most composed constants. It is static but not final, so the values built from
	 * it are not compile-time constants. They are computed when this class initializes, not copied
	 * into the classes that read them. If this field were moved below a constant that uses it,
	 * that constant would be built while the field is still null, and StringBuffer.append would
	 * insert the text null in its place.
	 */
	private static String GUI = "GUI_";
	/**
	 * Prefix used by the general server and query keys and by one storage-unit key near the end.
	 * For example, ESS plus SERVER_EXCEPTION yields ESS_SERVER_EXCEPTION.
	 */
	private static String ESS = "ESS_";
	/**
	 * Prefix used by only four keys: the order data file key, the storage unit configured
	 * attention key, IRC0100E and the rank repair key. Editing this text changes all four values
	 * at once.
	 */
	private static String RCM = "RCM_";

	// Button Names
	public static final String OK_BUTTON = "OK_BUTTON";
	/**
	 * Unlike every later constant, the button names are string literals with no prefix, so they
	 * are compile-time constants. The compiler copies them into the classes that read them, and a
	 * change here reaches those classes only after they are recompiled. Literals are interned, but
	 * the composed keys below are new String objects from StringBuffer.toString. An == test
	 * against an equal literal therefore fails for those keys; only equals matches.
	 */
	public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
	public static final String CLOSE_BUTTON = "CLOSE_BUTTON";
	public static final String CONTINUE_BUTTON = "CONTINUE_BUTTON";
	public static final String NO_BUTTON = "NO_BUTTON";
	public static final String YES_BUTTON = "YES_BUTTON";
	public static final String VIEW_BUTTON = "VIEW_BUTTON";

	/**
	 * Appends GUI and then the name, giving GUI_TEXT_REQUIRED_ERROR. The StringBuffer exists only
	 * for this expression and is dropped after toString, so the field keeps just the resulting
	 * immutable String.
	 */
	public static final String TEXT_REQUIRED_ERROR = new StringBuffer()
			.append(GUI).append("TEXT_REQUIRED_ERROR").toString();

	// General ESS/GUI Messages
	public static final String QUERY_UNSUCCESSFUL_EXCEPTION = new StringBuffer()
			.append(ESS).append("QUERY_UNSUCCESSFUL_EXCEPTION").toString();
	/**
	 * Same scheme with the ESS prefix: UNSUPPORTED_EXCEPTION becomes ESS_UNSUPPORTED_EXCEPTION.
	 * Because the prefix is part of the value, a GUI key and an ESS key with the same suffix would
	 * still be different strings.
	 */
	public static final String UNSUPPORTED_EXCEPTION = new StringBuffer()
			.append(ESS).append("UNSUPPORTED_EXCEPTION").toString();
	public static final String UNAVAILABLE_SERVER_EXCEPTION = new StringBuffer()
			.append(ESS).append("UNAVAILABLE_SERVER_EXCEPTION").toString();
	/**
	 * The line break inside append( is only layout. The value is ESS_SERVER_EXCEPTION, built
	 * exactly as in the neighbouring fields.
	 */
	public static final String SERVER_EXCEPTION = new StringBuffer().append(
			ESS).append("SERVER_EXCEPTION").toString();
	/**
	 * Gives ESS_QUERY_FAILURE_CA_EXCEPTION. Each CA key in this run keeps the CA part of its name
	 * in the suffix, so all four differ only after the ESS_ prefix.
	 */
	public static final String QUERY_FAILURE_CA_EXCEPTION = new StringBuffer()
			.append(ESS).append("QUERY_FAILURE_CA_EXCEPTION").toString();
	public static final String UNKNOWN_CA_EXCEPTION = new StringBuffer()
			.append(ESS).append("UNKNOWN_CA_EXCEPTION").toString();
	public static final String PARAM_INVALID_CA_EXCEPTION = new StringBuffer()
			.append(ESS).append("PARAM_INVALID_CA_EXCEPTION").toString();
	public static final String CONNECTION_CA_EXCEPTION = new StringBuffer()
			.append(ESS).append("CONNECTION_CA_EXCEPTION").toString();
	public static final String UNAUTHORIZED_SERVER_EXCEPTION = new StringBuffer()
			.append(ESS).append("UNAUTHORIZED_SERVER_EXCEPTION").toString();
	/**
	 * Gives ESS_AUTHENTICATION_FAILURE_EXCEPTION. It is distinct from
	 * ESS_UNAUTHORIZED_SERVER_EXCEPTION just above because the suffixes differ, even though both
	 * share the prefix.
	 */
	public static final String AUTHENTICATION_FAILURE_EXCEPTION = new StringBuffer()
			.append(ESS).append("AUTHENTICATION_FAILURE_EXCEPTION").toString();
	public static final String UNKNOWN_HOST_EXCEPTION = new StringBuffer()
			.append(ESS).append("UNKNOWN_HOST_EXCEPTION").toString();
	public static final String CONFIG_UNSUCCESSFUL_EXCEPTION = new StringBuffer()
			.append(ESS).append("CONFIG_UNSUCCESSFUL_EXCEPTION").toString();
	/**
	 * The three-line chain builds ESS_CONFIG_CREATED_UNSUCCESSFUL_EXCEPTION. Splitting the chain
	 * across lines does not change the result.
	 */
	public static final String CONFIG_CREATED_UNSUCCESSFUL_EXCEPTION = new StringBuffer()
			.append(ESS).append("CONFIG_CREATED_UNSUCCESSFUL_EXCEPTION")
			.toString();
	/**
	 * Uses the ESS prefix, like the exception keys above, rather than the GUI prefix used by the
	 * next group, so its value is ESS_EXTENT_USAGE_RESULT.
	 */
	public static final String EXTENT_USAGE_RESULT = new StringBuffer().append(
			ESS).append("EXTENT_USAGE_RESULT").toString();

	// Storage Configuration : Storage Complex General
	public static final String ARRAY_AVAILABLE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("ARRAY_AVAILABLE_SELECTION_REQUIRED")
			.toString();
	/**
	 * A three-step chain that appends GUI, then a 41-character name, giving a 45-character value,
	 * GUI_SEGMENT_POOL_AVAILABLE_SELECTION_REQUIRED.
	 */
	public static final String SEGMENT_POOL_AVAILABLE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("SEGMENT_POOL_AVAILABLE_SELECTION_REQUIRED").toString();
	public static final String DELETE_RANKS_REMOVE_VOLUMES_WARNING = new StringBuffer()
			.append(GUI).append("DELETE_RANKS_REMOVE_VOLUMES_WARNING")
			.toString();
	/**
	 * Gives GUI_DELETE_RANKS_FROM_SEGMENT_POOL_CONFIRM. This differs from the plain
	 * DELETE_RANKS_CONFIRM value below because its suffix carries the extra FROM_SEGMENT_POOL
	 * part.
	 */
	public static final String DELETE_RANKS_FROM_SEGMENT_POOL_CONFIRM = new StringBuffer()
			.append(GUI).append("DELETE_RANKS_FROM_SEGMENT_POOL_CONFIRM")
			.toString();

	/**
	 * Gives GUI_DELETE_RANKS_CONFIRM. It is a separate String object from every other constant,
	 * even when two values are equal in text.
	 */
	public static final String DELETE_RANKS_CONFIRM = new StringBuffer()
			.append(GUI).append("DELETE_RANKS_CONFIRM").toString();

	// Storage Configuration : Logical Configurator
	public static final String LCU_AVAILABLE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("LCU_AVAILABLE_SELECTION_REQUIRED").toString();
	/**
	 * Keys in the logical configurator group all take the GUI prefix. For example, this one
	 * becomes GUI_LCU_DELETE_VOLUMES_WARNING.
	 */
	public static final String LCU_DELETE_VOLUMES_WARNING = new StringBuffer()
			.append(GUI).append("LCU_DELETE_VOLUMES_WARNING").toString();
	public static final String LCU_DELETE_LCUS_CONFIRM = new StringBuffer()
			.append(GUI).append("LCU_DELETE_LCUS_CONFIRM").toString();
	public static final String LCU_SSID_REQUIRED = new StringBuffer()
			.append(GUI).append("LCU_SSID_REQUIRED").toString();
	/**
	 * Gives GUI_LCU_SSID_WRONG_FORMAT. The constant only names the case; no format rule is checked
	 * in this class.
	 */
	public static final String LCU_SSID_WRONG_FORMAT = new StringBuffer()
			.append(GUI).append("LCU_SSID_WRONG_FORMAT").toString();
	public static final String LCU_SSID_NOT_UNIQUE = new StringBuffer().append(
			GUI).append("LCU_SSID_NOT_UNIQUE").toString();
	/**
	 * The name is appended on its own line. The result is still a single value,
	 * GUI_LCU_CONSISTENCY_GROUP_TIMEOUT_REQUIRED.
	 */
	public static final String LCU_CONSISTENCY_GROUP_TIMEOUT_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("LCU_CONSISTENCY_GROUP_TIMEOUT_REQUIRED")
			.toString();
	public static final String LCU_CONSISTENCY_GROUP_TIMEOUT_BAD_NUMBER_FORMAT = new StringBuffer()
			.append(GUI)
			.append("LCU_CONSISTENCY_GROUP_TIMEOUT_BAD_NUMBER_FORMAT")
			.toString();

	// Storage Configuration : Segment Pools
	public static final String DELETE_SEG_POOL_CONFIRM = new StringBuffer()
			.append(GUI).append("DELETE_SEG_POOL_CONFIRM").toString();

	/**
	 * Gives GUI_DELETE_SEG_POOL_REMOVE_VOLUMES_WARNING. The suffix is copied exactly, so any other
	 * code that writes this key out must match it character for character.
	 */
	public static final String DELETE_SEG_POOL_REMOVE_VOLUMES_WARNING = new StringBuffer()
			.append(GUI).append("DELETE_SEG_POOL_REMOVE_VOLUMES_WARNING")
			.toString();

	public static final String SEG_POOL_NICKNAME_TOO_LONG = new StringBuffer()
			.append(GUI).append("SEG_POOL_NICKNAME_TOO_LONG").toString();

	/**
	 * Gives GUI_SEG_POOL_NOT_ENOUGH_STORAGE. It sits next to SEG_POOL_NO_STORAGE_AVAILABLE, and
	 * the two values differ in text.
	 */
	public static final String SEG_POOL_NOT_ENOUGH_STORAGE = new StringBuffer()
			.append(GUI).append("SEG_POOL_NOT_ENOUGH_STORAGE").toString();

	public static final String SEG_POOL_NO_STORAGE_AVAILABLE = new StringBuffer()
			.append(GUI).append("SEG_POOL_NO_STORAGE_AVAILABLE").toString();

	public static final String SEG_POOL_SELECT_RANK = new StringBuffer()
			.append(GUI).append("SEG_POOL_SELECT_RANK").toString();

	public static final String SEG_POOL_REMOVE_RANKS_WARNING = new StringBuffer()
			.append(GUI).append("SEG_POOL_REMOVE_RANKS_WARNING").toString();
	/**
	 * Gives GUI_SEG_POOL_REMOVE_RANKS_WITH_EXTENTS. Its only difference from the warning key above
	 * is the suffix.
	 */
	public static final String SEG_POOL_REMOVE_RANKS_WITH_EXTENTS = new StringBuffer()
			.append(GUI).append("SEG_POOL_REMOVE_RANKS_WITH_EXTENTS")
			.toString();
	public static final String SEG_POOL_NOT_ENOUGH_THRESHOLD = new StringBuffer()
			.append(GUI).append("SEG_POOL_NOT_ENOUGH_THRESHOLD").toString();

	// Storage Configuration : Open Systems Volumes and Open Systems Volume
	// Groups
	public static final String OSV_MAIN_PAGE_SELECTED_VOLUMES_MUST_HAVE_SAME_TYPE = new StringBuffer()
			.append(GUI)
			.append("OSV_MAIN_PAGE_SELECTED_VOLUMES_MUST_HAVE_SAME_TYPE")
			.toString();
	/**
	 * Open systems volume keys also use the GUI prefix. For example, this one yields
	 * GUI_OSV_MAIN_PAGE_MUST_HAVE_VOL_GRPS.
	 */
	public static final String OSV_MAIN_PAGE_MUST_HAVE_VOL_GRPS = new StringBuffer()
			.append(GUI).append("OSV_MAIN_PAGE_MUST_HAVE_VOL_GRPS").toString();
	public static final String OSV_DELETE_VOLUMES_CONFIRM = new StringBuffer()
			.append(GUI).append("OSV_DELETE_VOLUMES_CONFIRM").toString();
	public static final String OSV_DELETE_VOLUMES_WARN = new StringBuffer()
			.append(GUI).append("OSV_DELETE_VOLUMES_WARN").toString();
	public static final String OSV_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("OSV_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED")
			.toString();
	public static final String OSV_CREATE_SELECT_SEG_POOL_NO_VALID_EXT_POOLS = new StringBuffer()
			.append(GUI)
			.append("OSV_CREATE_SELECT_SEG_POOL_NO_VALID_EXT_POOLS").toString();
	/**
	 * Gives GUI_OSV_RANGE_VALIDATION. The zVolume range key further down builds a different value
	 * from the same pattern, GUI_ZVOL_RANGE_VALIDATION.
	 */
	public static final String OSV_RANGE_VALIDATION = new StringBuffer()
			.append(GUI).append("OSV_RANGE_VALIDATION").toString();
	public static final String OSV_DEFINE_VOL_CHAR_VOL_GRP_SEL_NEEDED = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_CHAR_VOL_GRP_SEL_NEEDED")
			.toString();
	public static final String OSV_DEFINE_VOL_PROPS_LSS_SEL_NEEDED = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_PROPS_LSS_SEL_NEEDED")
			.toString();
	public static final String OSV_DEFINE_VOL_PROPS_EXTENT_TOO_SMALL = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_PROPS_EXTENT_TOO_SMALL")
			.toString();
	public static final String OSV_SELECT_SEG_POOL_NO_LSS_AVAILABLE = new StringBuffer()
			.append(GUI).append("OSV_SELECT_SEG_POOL_NO_LSS_AVAILABLE")
			.toString();
	public static final String OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED")
			.toString();
	/**
	 * Digits in the name are appended unchanged, giving
	 * GUI_OSV_DEFINE_VOL_PROPS_2105_VOL_SIZE_INVALID.
	 */
	public static final String OSV_DEFINE_VOL_PROPS_2105_VOL_SIZE_INVALID = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_PROPS_2105_VOL_SIZE_INVALID")
			.toString();
	public static final String OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED = new StringBuffer()
			.append(GUI)
			.append("OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED")
			.toString();

	/**
	 * Gives GUI_OSV_DEFINE_VOL_PROPS_ROUND_SIZE_WARN. Like every composed key, it is fixed once
	 * the class has initialized, because the field is final.
	 */
	public static final String OSV_DEFINE_VOL_PROPS_ROUND_SIZE_WARN = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_PROPS_ROUND_SIZE_WARN")
			.toString();

	public static final String OSV_DEFINE_VOL_NICK_SUFFIX_MUST_BE_NUMBER = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_NICK_SUFFIX_MUST_BE_NUMBER")
			.toString();

	public static final String OSV_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL = new StringBuffer()
			.append(GUI)
			.append("OSV_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL").toString();
	/**
	 * The line break after append( is layout only. The value is GUI_OSV_CREATE_VOL_WARN.
	 */
	public static final String OSV_CREATE_VOL_WARN = new StringBuffer().append(
			GUI).append("OSV_CREATE_VOL_WARN").toString();

	/**
	 * Gives GUI_OSV_CREATE_VOL_V5R3_WARN, with the mixed letters and digits of the name copied as
	 * written.
	 */
	public static final String OSV_CREATE_VOL_V5R3_WARN = new StringBuffer()
			.append(GUI).append("OSV_CREATE_VOL_V5R3_WARN").toString();
	public static final String OSV_ADV_OPS_GEN_RESTORE_VOL_WARN = new StringBuffer()
			.append(GUI).append("OSV_ADV_OPS_GEN_RESTORE_VOL_WARN").toString();

	// Storage Configuration : zVolumes
	public static final String ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("ZVOL_MAIN_PAGE_ONLY_ONE_SELECTION_REQUIRED").toString();
	/**
	 * zVolume keys share the GUI prefix. For example, this one yields
	 * GUI_ZVOL_MAIN_PAGE_SELECTIONS_REQUIRED.
	 */
	public static final String ZVOL_MAIN_PAGE_SELECTIONS_REQUIRED = new StringBuffer()
			.append(GUI).append("ZVOL_MAIN_PAGE_SELECTIONS_REQUIRED")
			.toString();
	public static final String ZVOL_DELETE_VOLUMES_CONFIRM = new StringBuffer()
			.append(GUI).append("ZVOL_DELETE_VOLUMES_CONFIRM").toString();
	public static final String ZVOL_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_SELECT_SEG_POOL_ONE_SELECTION_REQUIRED")
			.toString();
	/**
	 * Gives GUI_ZVOL_RANGE_VALIDATION, which is distinct from GUI_OSV_RANGE_VALIDATION only
	 * through the ZVOL part of the suffix.
	 */
	public static final String ZVOL_RANGE_VALIDATION = new StringBuffer()
			.append(GUI).append("ZVOL_RANGE_VALIDATION").toString();
	public static final String ZVOL_DEFINE_VOL_PROPS_LCU_SEL_NEEDED = new StringBuffer()
			.append(GUI).append("ZVOL_DEFINE_VOL_PROPS_LCU_SEL_NEEDED")
			.toString();
	public static final String ZVOL_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL = new StringBuffer()
			.append(GUI)
			.append("ZVOL_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL").toString();
	public static final String ZVOL_DEFINE_VOL_NICK_GEN_SEQ_NEEDED = new StringBuffer()
			.append(GUI).append("ZVOL_DEFINE_VOL_NICK_GEN_SEQ_NEEDED")
			.toString();
	public static final String ZVOL_DELETE_VOLUMES_WARN = new StringBuffer()
			.append(GUI).append("ZVOL_DELETE_VOLUMES_WARN").toString();
	public static final String ZVOL_CREATE_VOL_WARN = new StringBuffer()
			.append(GUI).append("ZVOL_CREATE_VOL_WARN").toString();
	/**
	 * Builds GUI_ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_ALIAS_MULTIPLE. The related keys that
	 * follow all begin with the same ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_ text after the prefix.
	 */
	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_ALIAS_MULTIPLE = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_ALIAS_MULTIPLE")
			.toString();

	/**
	 * Very long names are appended whole. Nothing here shortens or checks them, so the value is
	 * GUI_ followed by the full suffix.
	 */
	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TABLE_SEL_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TABLE_SEL_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE")
			.toString();

	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_LCU_BASE_VOLS_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_LCU_BASE_VOLS_GREATER_OR_EQUAL_AND_EVENLY_DIV_TO_BASE")
			.toString();

	/**
	 * Gives GUI_ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES. The constant only names the
	 * case; no alias count is checked in this class.
	 */
	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_TOO_MANY_ALIASES")
			.toString();
	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_MUST_BE_GREATER_THAN_0 = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_BASE_MUST_BE_GREATER_THAN_0")
			.toString();
	/**
	 * Gives GUI_ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE, the last key of
	 * the zVolume group.
	 */
	public static final String ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE = new StringBuffer()
			.append(GUI)
			.append("ZVOL_CREATE_DEFINE_VOL_ASSIGNMENTS_VOLS_DIFFERENT_ALIASES_OR_NONE")
			.toString();

	// Storage Configuration : Array Configurator
	public static final String ARRAY_CONFIG_STEP_ARRAYSITE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("ARRAY_CONFIG_STEP_ARRAYSITE_SELECTION_REQUIRED")
			.toString();
	/**
	 * Array configurator keys use the GUI prefix. For example, this one gives
	 * GUI_ARRAY_CONFIG_STEP_TOO_MANY_ARRAYS.
	 */
	public static final String ARRAY_CONFIG_STEP_TOO_MANY_ARRAYS = new StringBuffer()
			.append(GUI).append("ARRAY_CONFIG_STEP_TOO_MANY_ARRAYS").toString();
	public static final String ARRAY_CONFIG_STEP_AUTO_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("ARRAY_CONFIG_STEP_AUTO_SELECTION_REQUIRED").toString();

	public static final String NO_AVAILABLE_ARRAY_SITES = new StringBuffer()
			.append(GUI).append("NO_AVAILABLE_ARRAY_SITES").toString();

	/**
	 * Gives GUI_ARRAY_DELETE_WARNING. DELETE_ARRAY_CONFIRM just below reverses the word order in
	 * its suffix, so the two values differ.
	 */
	public static final String ARRAY_DELETE_WARNING = new StringBuffer()
			.append(GUI).append("ARRAY_DELETE_WARNING").toString();
	public static final String DELETE_ARRAY_CONFIRM = new StringBuffer()
			.append(GUI).append("DELETE_ARRAY_CONFIRM").toString();
	public static final String DELETE_ARRAY_WARNING_FOR_EXTENTPOOL = new StringBuffer()
			.append(GUI).append("DELETE_ARRAY_WARNING_FOR_EXTENTPOOL")
			.toString();
	/**
	 * Gives GUI_DELETE_LAST_RANK_WARNING_MESSAGE, using the same GUI prefix as the array keys
	 * around it.
	 */
	public static final String DELETE_LAST_RANK_WARNING_MESSAGE = new StringBuffer()
			.append(GUI).append("DELETE_LAST_RANK_WARNING_MESSAGE").toString();

	// Storage Configuration : Open Systems Volume Groups
	public static final String OSVG_NICKNAME_REQUIRED = new StringBuffer()
			.append(GUI).append("OSVG_NICKNAME_REQUIRED").toString();
	/**
	 * Volume group keys take the GUI prefix. For example, this one yields
	 * GUI_OSVG_VOLUME_SELECTION_REQUIRED.
	 */
	public static final String OSVG_VOLUME_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("OSVG_VOLUME_SELECTION_REQUIRED").toString();
	public static final String OSVG_CONFIRM_DELETION = new StringBuffer()
			.append(GUI).append("OSVG_CONFIRM_DELETION").toString();
	public static final String OSVG_HOST_TYPE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("OSVG_HOST_TYPE_SELECTION_REQUIRED")
			.toString();
	/**
	 * Digits in the name are kept as written, giving GUI_OSVG_MAP256_MAX_VOL_RESTRICTION.
	 */
	public static final String OSVG_MAP256_MAX_VOL_RESTRICTION = new StringBuffer()
			.append(GUI).append("OSVG_MAP256_MAX_VOL_RESTRICTION").toString();
	public static final String OSVG_REMOVE_VOL_FROM_MAP_VG_WARNING = new StringBuffer()
			.append(GUI).append("OSVG_REMOVE_VOL_FROM_MAP_VG_WARNING")
			.toString();

	// Host Systems
	public static final String HOST_CREATE_GENINFO_NICKNAME_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_GENINFO_NICKNAME_REQUIRED")
			.toString();
	/**
	 * Host creation keys all start with GUI_HOST_CREATE_ after composition. This one is
	 * GUI_HOST_CREATE_GENINFO_TYPE_REQUIRED.
	 */
	public static final String HOST_CREATE_GENINFO_TYPE_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_GENINFO_TYPE_REQUIRED")
			.toString();
	public static final String HOST_CREATE_PORTS_QTY_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_PORTS_QTY_REQUIRED").toString();
	public static final String HOST_CREATE_PORTS_TYPE_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_PORTS_TYPE_REQUIRED").toString();
	public static final String HOST_CREATE_NICKNAME_NOT_UNIQUE = new StringBuffer()
			.append(GUI).append("HOST_CREATE_NICKNAME_NOT_UNIQUE").toString();
	public static final String HOST_CREATE_PORT_NAMES_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_PORT_NAMES_REQUIRED").toString();
	/**
	 * Gives GUI_HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED. The ESS inside the suffix is plain text,
	 * not the ESS prefix field.
	 */
	public static final String HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED").toString();
	public static final String HOST_CREATE_ADD_ATTACHMENT_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("HOST_CREATE_ADD_ATTACHMENT_REQUIRED").toString();
	public static final String HOST_CREATE_NO_IOPORTS_AVAILABLE = new StringBuffer()
			.append(GUI)
			.append("HOST_CREATE_NO_IOPORTS_AVAILABLE").toString();
	/**
	 * The shallower indentation of this chain is layout only. The value is
	 * GUI_HOST_CREATE_ESS_PARAMS_SELECT_IO_PORT.
	 */
	public static final String HOST_CREATE_ESS_PARAMS_SELECT_IO_PORT = new StringBuffer()
	.append(GUI)
	.append("HOST_CREATE_ESS_PARAMS_SELECT_IO_PORT").toString();
	public static final String HOST_CREATE_DEFINE_PORT_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_DEFINE_PORT_REQUIRED").toString();
	public static final String HOST_CREATE_SELECT_ESS_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_CREATE_SELECT_ESS_REQUIRED").toString();
	public static final String HOST_CREATE_SELECT_UNIQUE_WWPNS = new StringBuffer()
			.append(GUI).append("HOST_CREATE_SELECT_UNIQUE_WWPNS").toString();
	/**
	 * Gives GUI_HOST_CREATE_WWPNS_NOT_UNIQUE, which differs from
	 * GUI_HOST_CREATE_SELECT_UNIQUE_WWPNS just above only in its suffix.
	 */
	public static final String HOST_CREATE_WWPNS_NOT_UNIQUE = new StringBuffer()
			.append(GUI).append("HOST_CREATE_WWPNS_NOT_UNIQUE").toString();

	/**
	 * Host modification keys mirror several create keys with MODIFY in place of CREATE, so each
	 * pair has distinct values, for example GUI_HOST_MODIFY_ENTER_UNIQUE_WWPNS.
	 */
	public static final String HOST_MODIFY_ENTER_UNIQUE_WWPNS = new StringBuffer()
			.append(GUI).append("HOST_MODIFY_ENTER_UNIQUE_WWPNS").toString();
	public static final String HOST_MODIFY_GENINFO_NICKNAME_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_MODIFY_GENINFO_NICKNAME_REQUIRED")
			.toString();
	public static final String HOST_MODIFY_PORTS_QTY_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_MODIFY_PORTS_QTY_REQUIRED").toString();
	public static final String HOST_MODIFY_PORTS_TYPE_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_MODIFY_PORTS_TYPE_REQUIRED").toString();
	public static final String HOST_MODIFY_PORT_NAMES_REQUIRED = new StringBuffer()
			.append(GUI).append("HOST_MODIFY_PORT_NAMES_REQUIRED").toString();
	public static final String HOST_MODIFY_ESS_PARAMS_ATTACHID_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("HOST_MODIFY_ESS_PARAMS_ATTACHID_REQUIRED").toString();
	/**
	 * Gives GUI_HOST_DELETION_CONFIRM. The port deletion key below is a separate value,
	 * GUI_HOST_PORT_DELETION_CONFIRM.
	 */
	public static final String HOST_DELETION_CONFIRM = new StringBuffer()
			.append(GUI).append("HOST_DELETION_CONFIRM").toString();

	public static final String HOST_PORT_DELETION_CONFIRM = new StringBuffer()
			.append(GUI).append("HOST_PORT_DELETION_CONFIRM").toString();
	public static final String HOSTS_INCOMPATIBLE_ATTACHMENTS_DETECTED = new StringBuffer()
			.append(GUI).append("HOSTS_INCOMPATIBLE_ATTACHMENTS_DETECTED")
			.toString();
	/**
	 * Gives GUI_WWPN_BAD_HEX_FORMAT. The constant only names the case; no hex parsing happens in
	 * this class.
	 */
	public static final String WWPN_BAD_HEX_FORMAT = new StringBuffer()
			.append(GUI).append("WWPN_BAD_HEX_FORMAT").toString();
	public static final String STORAGE_PLEX_DELETE_CONFIRM = new StringBuffer()
			.append(GUI).append("STORAGE_PLEX_DELETE_CONFIRM").toString();

	/**
	 * Storage plex keys also use the GUI prefix. For example, this one becomes
	 * GUI_STORAGE_PLEX_DELETE_LOCAL_SC_WARNING.
	 */
	public static final String STORAGE_PLEX_DELETE_LOCAL_SC_WARNING = new StringBuffer()
			.append(GUI)
			.append("STORAGE_PLEX_DELETE_LOCAL_SC_WARNING").toString();

	public static final String STORAGE_PLEX_UNAUTHENTICATE_MSG = new StringBuffer()
			.append(GUI)
			.append("STORAGE_PLEX_UNAUTHENTICATE_MSG").toString();

	public static final String UNIT_2105_UNAUTHENTICATED_MSG = new StringBuffer()
			.append(GUI)
			.append("UNIT_2105_UNAUTHENTICATED_MSG").toString();

	/**
	 * Gives GUI_STORAGE_PLEX_DELETE_OPTION. The storage unit key STORAGE_UNIT_DELETE_OPTION
	 * further down builds a different value, GUI_STORAGE_UNIT_DELETE_OPTION.
	 */
	public static final String STORAGE_PLEX_DELETE_OPTION = new StringBuffer()
			.append(GUI)
			.append("STORAGE_PLEX_DELETE_OPTION").toString();
	
	/**
	 * Indentation differs from most entries, but the construction is the same. The value is
	 * GUI_STORAGE_PLEX_DELETE_MISSING_SC_MESSAGE.
	 */
	public static final String STORAGE_PLEX_DELETE_MISSING_SC_MESSAGE = new StringBuffer()
	.append(GUI)
	.append("STORAGE_PLEX_DELETE_MISSING_SC_MESSAGE").toString();
	
	// Import Data Page
	public static final String STORAGE_CPLX_IMPORT_DATA_SOURCE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI)
			.append("STORAGE_CPLX_IMPORT_DATA_SOURCE_SELECTION_REQUIRED")
			.toString();

	/**
	 * Gives GUI_NOT_SUITABLE_STORAGE_COMPLEX_TYPE, built the same way as the import page key
	 * above.
	 */
	public static final String NOT_SUITABLE_STORAGE_COMPLEX_TYPE = new StringBuffer()
		.append(GUI).append("NOT_SUITABLE_STORAGE_COMPLEX_TYPE").toString();

	public static final String THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT = new StringBuffer()
		.append(GUI).append("THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT").toString();

	/**
	 * Gives GUI_THE_IP_ADDRESSES_MUST_BE_UNIQUE, which is distinct from the SHOULD_BE_DIFFERENT
	 * key above it.
	 */
	public static final String THE_IP_ADDRESSES_MUST_BE_UNIQUE = new StringBuffer()
		.append(GUI).append("THE_IP_ADDRESSES_MUST_BE_UNIQUE").toString();

	// Storage Units
	public static final String ESS_UNITS_CONFIRM_POWER_ON = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CONFIRM_POWER_ON").toString();
	/**
	 * The name starts with ESS, but the prefix field used is GUI, so the value is
	 * GUI_ESS_UNITS_CONFIRM_POWER_OFF and not ESS_UNITS_CONFIRM_POWER_OFF.
	 */
	public static final String ESS_UNITS_CONFIRM_POWER_OFF = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CONFIRM_POWER_OFF").toString();
	public static final String ESS_UNITS_CONFIRM_FORCE_OFFLINE = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CONFIRM_FORCE_OFFLINE").toString();
	public static final String ESS_UNITS_CONFIRM_BRING_ONLINE = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CONFIRM_BRING_ONLINE").toString();
	public static final String ESS_UNITS_CONFIRM_TAKE_OFFLINE = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CONFIRM_TAKE_OFFLINE").toString();
	/**
	 * Gives GUI_ESS_UNITS_CANNOT_START_TASK, following the same GUI-plus-ESS-name pattern as the
	 * confirm keys above.
	 */
	public static final String ESS_UNITS_CANNOT_START_TASK = new StringBuffer()
			.append(GUI).append("ESS_UNITS_CANNOT_START_TASK").toString();
	public static final String STORAGE_UNIT_DELETE_OPTION = new StringBuffer()
			.append(GUI).append("STORAGE_UNIT_DELETE_OPTION").toString();

	public static final String MODIFY_STORAGE_UNIT_MESSAGE = new StringBuffer()
			.append(GUI).append("MODIFY_STORAGE_UNIT_MESSAGE").toString();
	/**
	 * Gives GUI_REQUIRED_DDM_PACKS_MESSAGE. The port quantity keys below follow the same GUI
	 * scheme.
	 */
	public static final String REQUIRED_DDM_PACKS_MESSAGE = new StringBuffer()
			.append(GUI).append("REQUIRED_DDM_PACKS_MESSAGE").toString();
	public static final String INVALID_PORT_QUANTITY_MESSAGE = new StringBuffer()
			.append(GUI).append("INVALID_PORT_QUANTITY_MESSAGE").toString();
	public static final String INVALID_FCW_PORT_QUANTITY_MESSAGE = new StringBuffer()
			.append(GUI).append("INVALID_FCW_PORT_QUANTITY_MESSAGE").toString();

	/**
	 * Uses the RCM prefix, so the value is RCM_ESS_UNIT_ORDER_DATA_FILE_REQUIRED, even though it
	 * sits among GUI keys.
	 */
	public static final String ESS_UNIT_ORDER_DATA_FILE_REQUIRED = new StringBuffer()
			.append(RCM).append("ESS_UNIT_ORDER_DATA_FILE_REQUIRED").toString();

	// Target Configuration Wizard
	public static final String COMPLEX_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("COMPLEX_SELECTION_REQUIRED").toString();
	public static final String STORAGE_UNIT_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("STORAGE_UNIT_SELECTION_REQUIRED").toString();
	public static final String STORAGE_IMAGE_SELECTION_REQUIRED = new StringBuffer()
			.append(GUI).append("STORAGE_IMAGE_SELECTION_REQUIRED").toString();
	/**
	 * Target configuration keys use the GUI prefix. For example, this one yields
	 * GUI_STORAGE_IMAGE_ACTIVATION_KEYS_OVERRIDDEN.
	 */
	public static final String STORAGE_IMAGE_ACTIVATION_KEYS_OVERRIDDEN = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_ACTIVATION_KEYS_OVERRIDDEN").toString();
	public static final String STORAGE_IMAGE_ACTIVATION_KEYS_FILE_MISSING = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_ACTIVATION_KEYS_FILE_MISSING").toString();
	public static final String STORAGE_IMAGE_ACTIVATION_KEYS_FILE_WRONG_FORMAT = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_ACTIVATION_KEYS_FILE_WRONG_FORMAT")
			.toString();
	public static final String STORAGE_IMAGE_ACTIVATION_KEYS_FILE_EMPTY = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_ACTIVATION_KEYS_FILE_EMPTY").toString();
	/**
	 * Gives GUI_STORAGE_IMAGE_CONFIRM_APPLY_KEYS, distinct from the activation-key file keys above
	 * through its suffix.
	 */
	public static final String STORAGE_IMAGE_CONFIRM_APPLY_KEYS = new StringBuffer()
			.append(GUI).append("STORAGE_IMAGE_CONFIRM_APPLY_KEYS").toString();
	public static final String MANAGE_CONFIGURATION_FILES_DELETE_CONFIRM = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_DELETE_CONFIRM").toString();
	public static final String MANAGE_CONFIGURATION_FILES_SAVE_CONFIRM = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_SAVE_CONFIRM").toString();
	public static final String MANAGE_CONFIGURATION_FILES_SAVE_NEW_CONFIRM = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_SAVE_NEW_CONFIRM").toString();
	public static final String MANAGE_CONFIGURATION_FILES_IMPORT_FILE_MISSING = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_IMPORT_FILE_MISSING")
			.toString();
	public static final String MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_FILE = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_FILE").toString();
	/**
	 * Gives GUI_MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING, the last of the
	 * configuration file keys.
	 */
	public static final String MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING = new StringBuffer()
			.append(GUI)
			.append("MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING")
			.toString();
	public static final String STORAGE_IMAGE_CONFIRM_MODIFY_IOPORTS = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_CONFIRM_MODIFY_IOPORTS").toString();
	public static final String STORAGE_IMAGE_CONFIGURED_ATTENTION = new StringBuffer()
			.append(GUI)
			.append("STORAGE_IMAGE_CONFIGURED_ATTENTION").toString();
	/**
	 * This key uses RCM while the storage image key just above uses GUI. The values are
	 * RCM_STORAGE_UNIT_CONFIGURED_ATTENTION and GUI_STORAGE_IMAGE_CONFIGURED_ATTENTION.
	 */
	public static final String STORAGE_UNIT_CONFIGURED_ATTENTION = new StringBuffer()
			.append(RCM)
			.append("STORAGE_UNIT_CONFIGURED_ATTENTION").toString();
	public static final String HOSTS_MAIN_DATA_FROM_SP_INCOMPLETE = new StringBuffer()
			.append(GUI)
			.append("HOSTS_MAIN_DATA_FROM_SP_INCOMPLETE").toString();

	/**
	 * The name is appended as it stands after the RCM prefix, giving RCM_IRC0100E.
	 */
	public static final String IRC0100E = new StringBuffer()
	.append(RCM).append("IRC0100E").toString();
	
	public static final String APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_IMAGE = new StringBuffer()
			.append(GUI)
			.append("APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_IMAGE")
			.toString();

	public static final String NO_AVAILABLE_LCU_ADDRESSES = new StringBuffer()
			.append(GUI).append("NO_AVAILABLE_LCU_ADDRESSES").toString();

	/**
	 * The suffix is copied exactly as spelled, giving GUI_OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG. A
	 * lookup elsewhere must use the same spelling.
	 */
	public static final String OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG = new StringBuffer()
			.append(GUI).append("OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG")
			.toString();
	
	public static final String OSV_DELETE_VOLUMES_FROM_VG_CONFIRM = new StringBuffer()
			.append(GUI).append("OSV_DELETE_VOLUMES_FROM_VG_CONFIRM")
			.toString();	

	public static final String OSV_DELETE_VOL_FROM_MAP_VG_WARNING = new StringBuffer()
			.append(GUI).append("OSV_DELETE_VOL_FROM_MAP_VG_WARNING")
			.toString();

	/**
	 * Gives GUI_APPLY_CONFIG_ATTENTION_TARGET_STORAGE_IMAGE. Its storage unit counterpart below
	 * differs only in the last word.
	 */
	public static final String APPLY_CONFIG_ATTENTION_TARGET_STORAGE_IMAGE = new StringBuffer()
			.append(GUI)
			.append("APPLY_CONFIG_ATTENTION_TARGET_STORAGE_IMAGE")
			.toString();
	
	public static final String APPLY_CONFIG_ATTENTION_TARGET_STORAGE_UNIT = new StringBuffer()
		.append(GUI)
		.append("APPLY_CONFIG_ATTENTION_TARGET_STORAGE_UNIT")
		.toString();

	/**
	 * Gives GUI_ESS_UNITS_CHANGE_AS400_SN_CONFIRMATION, with digits and the ESS text inside the
	 * suffix kept unchanged.
	 */
	public static final String ESS_UNITS_CHANGE_AS400_SN_CONFIRMATION = new StringBuffer()
			.append(GUI)
			.append("ESS_UNITS_CHANGE_AS400_SN_CONFIRMATION")
			.toString();
	
	public static final String APPLY_CONFIG_TARGET_STORAGE_UNIT_NOT_LICENSED = new StringBuffer()
		.append(GUI)
		.append("APPLY_CONFIG_TARGET_STORAGE_UNIT_NOT_LICENSED")
		.toString();

	public static final String APPLY_CONFIG_TARGET_STORAGE_IMAGE_NOT_LICENSED = new StringBuffer()
		.append(GUI)
		.append("APPLY_CONFIG_TARGET_STORAGE_IMAGE_NOT_LICENSED")
		.toString();
	
	/**
	 * The apply keys that follow come in unit and image pairs that differ only in the UNIT or
	 * IMAGE word, for example GUI_APPLY_STORAGE_UNIT_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE.
	 */
	public static final String APPLY_STORAGE_UNIT_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE = new StringBuffer()
	.append(GUI)
	.append("APPLY_STORAGE_UNIT_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE")
	.toString();

	public static final String APPLY_STORAGE_IMAGE_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE = new StringBuffer()
	.append(GUI)
	.append("APPLY_STORAGE_IMAGE_NO_LOGICAL_CFG_CONFIRMATION_MESSAGE")
	.toString();

	public static final String APPLY_STORAGE_UNIT_NOTHING_TO_APPLY_MESSAGE = new StringBuffer()
	.append(GUI)
	.append("APPLY_STORAGE_UNIT_NOTHING_TO_APPLY_MESSAGE")
	.toString();

	public static final String APPLY_STORAGE_IMAGE_NOTHING_TO_APPLY_MESSAGE = new StringBuffer()
	.append(GUI)
	.append("APPLY_STORAGE_IMAGE_NOTHING_TO_APPLY_MESSAGE")
	.toString();
	
	/**
	 * Gives GUI_VOL_QUANTITY_EXCEEDS_AVAILABLE_ADDRESS_SPACE. The constant only names the case; no
	 * quantity is compared in this class.
	 */
	public static final String VOL_QUANTITY_EXCEEDS_AVAILABLE_ADDRESS_SPACE = new StringBuffer()
	.append(GUI)
	.append("VOL_QUANTITY_EXCEEDS_AVAILABLE_ADDRESS_SPACE")
	.toString();

	// Storage Image Locked
	public static final String STORAGE_IMAGE_ACTIVE_IN_LRT = new StringBuffer()
			.append(GUI).append("STORAGE_IMAGE_ACTIVE_IN_LRT").toString();

	/**
	 * Gives GUI_STORAGE_UNIT_ACTIVE_IN_LRT, paired with GUI_STORAGE_IMAGE_ACTIVE_IN_LRT above.
	 */
	public static final String STORAGE_UNIT_ACTIVE_IN_LRT = new StringBuffer()
			.append(GUI).append("STORAGE_UNIT_ACTIVE_IN_LRT").toString();

	public static final String APPLY_FIRMWARE_UPDATE_DOWNGRADE = new StringBuffer()
			.append(GUI)
			.append("APPLY_FIRMWARE_UPDATE_DOWNGRADE").toString();
	
	/**
	 * The ESS prefix is applied to a name that already begins with ESS, so the value is
	 * ESS_ESS_UNITS_CONFIG_NOTIFICATIONS_HOST_NAME_INVALID.
	 */
	public static final String ESS_UNITS_CONFIG_NOTIFICATIONS_HOST_NAME_INVALID = new StringBuffer()
	.append(ESS).append("ESS_UNITS_CONFIG_NOTIFICATIONS_HOST_NAME_INVALID")
	.toString();
	
	/**
	 * The last constant, built as RCM_RANK_REPAIR_NOT_ALLOWED. The class declares no constructor,
	 * so Java supplies a public no-argument one. Instances can be created, but they hold no state
	 * of their own.
	 */
	public static final String RANK_REPAIR_NOT_ALLOWED = new StringBuffer()
	.append(RCM)
	.append("RANK_REPAIR_NOT_ALLOWED").toString();
}
