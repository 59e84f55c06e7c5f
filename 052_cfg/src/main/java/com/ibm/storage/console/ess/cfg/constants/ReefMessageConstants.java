/*
 * Builds the console's message keys as public string constants. Each key joins one of three prefix
 * fields (RMS_, RCM_ or GUI_) to an upper-case suffix, and in every declaration that suffix
 * repeats the field name. The values are computed once, when the class is initialized, by running
 * the static initializers from top to bottom. The prefix fields are read during that pass, so
 * their position at the top matters. The class has no methods; callers only read the fields.
 */
package com.ibm.storage.console.ess.cfg.constants;

/**
 * This class will provide the constants used for RCM, RMS and GUI message keys.
 * 
 * Each key is the message name prefixed with its message set:
 *
 *  RCM_ESS_UNITS_XXXXXXXXXXXXXXXXXXXX
 */
public class ReefMessageConstants {
	
	/**
	 * Declared before every key because static initialization runs in textual order. If a key's
	 * concatenation ran before this line had set the field, the qualified read
	 * ReefMessageConstants.RMS would give null, producing values such as
	 * "nullEXP_CONFIG_USER_PERCENT_INVALID_VALUE".
	 */
	private static String RMS = "RMS_";		// prefix for RMS message keys
	/**
	 * Joined to most of the keys below. For example, it turns the suffix
	 * APPLY_FIRMWARE_TRANSFER_SUCCESSFUL into the value RCM_APPLY_FIRMWARE_TRANSFER_SUCCESSFUL.
	 */
	private static String RCM = "RCM_";		// prefix for RCM message keys
	/**
	 * None of the three prefixes is final, so every key below is a runtime value rather than a
	 * compile-time constant. Each concatenation is evaluated once. If any prefix were reassigned
	 * after class initialization, the keys would keep the old text.
	 */
	private static String GUI = "GUI_";		// prefix for GUI message keys

	// Common
	public static final String ESS_UNITS_PROBLEM_DETERMINATION_SEND_ERR_MSG = 		// RMS_
			ReefMessageConstants.RMS + "ESS_UNITS_PROBLEM_DETERMINATION_SEND_ERR_MSG";

	// ExpCount - Experiment Configuration
	public static final String EXP_CONFIG_USER_PERCENT_INVALID_FORMAT		= 		// RMS_
			ReefMessageConstants.RMS + "EXP_CONFIG_USER_PERCENT_INVALID_FORMAT";
	
	/**
	 * Pairs with the key above it in the same RMS_ set. The two values differ only in their last
	 * word, VALUE versus FORMAT, so the suffix text alone tells them apart.
	 */
	public static final String EXP_CONFIG_USER_PERCENT_INVALID_VALUE		= 		// RMS_
		ReefMessageConstants.RMS + "EXP_CONFIG_USER_PERCENT_INVALID_VALUE";
	
	// Install FW
	public static final String APPLY_FIRMWARE_TRANSFER_SUCCESSFUL			=			// RCM_
		ReefMessageConstants.RCM + "APPLY_FIRMWARE_TRANSFER_SUCCESSFUL";
	
	public static final String APPLY_FIRMWARE_COMPATIBILITY_FAILED			=			// RCM_
		ReefMessageConstants.RCM + "APPLY_FIRMWARE_COMPATIBILITY_FAILED";
	
	/**
	 * The value is built from this exact suffix, giving RCM_APPLY_FIMRWARE_TRANSFER_FAILED. The
	 * field name and the string literal therefore have to be changed together. Editing only one
	 * leaves a key whose value no longer matches its name.
	 */
	public static final String APPLY_FIMRWARE_TRANSFER_FAILED				=			// RCM_
		ReefMessageConstants.RCM + "APPLY_FIMRWARE_TRANSFER_FAILED";
	
	// Connect Storage Complex
	public static final String SC_ASU_INVALID_IP_ADDR_VALUE					=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_INVALID_IP_ADDR_VALUE";
	
	public static final String SC_ASU_INVALID_SERIAL_NUMBER_VALUE			=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_INVALID_SERIAL_NUMBER_VALUE";
	
	public static final String SC_ASU_SAME_IP_ADDRS							=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_SAME_IP_ADDRS";
	
	public static final String SC_ASU_SU_UNAVAIL							=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_SU_UNAVAIL";
	
	/**
	 * As with every key here, the suffix is copied letter for letter into the value, giving
	 * RCM_SC_ASU_CONN_FAILD.
	 */
	public static final String SC_ASU_CONN_FAILD							=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_CONN_FAILD";
	
	public static final String SC_ASU_IP1_ALREADY_EXISTS					=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_IP1_ALREADY_EXISTS";
	
	public static final String SC_ASU_IP2_ALREADY_EXISTS					=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_IP2_ALREADY_EXISTS";
	
	public static final String SC_ASU_MTS_ALREADY_EXISTS					=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_MTS_ALREADY_EXISTS";
	
	public static final String SC_ASU_CHECK_SU_IDENTIFIERS					=			// RCM_
		ReefMessageConstants.RCM + "SC_ASU_CHECK_SU_IDENTIFIERS";

	/**
	 * This is the only key in the storage complex group built from the RMS_ prefix, giving
	 * RMS_SC_ASU_ASSIGN_STORAGE_UNIT_FAILED. The trailing marker on each declaration is only a
	 * comment. The field actually concatenated decides the set.
	 */
	public static final String SC_ASU_ASSIGN_STORAGE_UNIT_FAILED			=			// RMS_
		ReefMessageConstants.RMS + "SC_ASU_ASSIGN_STORAGE_UNIT_FAILED";
	
	
// ESS UNITS section
	
	// Configure Call Home
	
	public static final String ESS_UNITS_CONFIGURE_DATE_REQUIRED						=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIGURE_DATE_REQUIRED";
	
	public static final String ESS_UNITS_CONFIGURE_TIME_REQUIRED						=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIGURE_TIME_REQUIRED";

	public static final String ESS_UNITS_CONFIGURE_DNS1_REQUIRED						=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIGURE_DNS1_REQUIRED";

	
// ESS Units - Call Home - Notifications
	
	public static final String ESS_UNITS_CONFIG_NOTIFICATIONS_SERVER_INFO_INVALID		=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIG_NOTIFICATIONS_SERVER_INFO_INVALID";

	/**
	 * The modifiers are written as final static. Java treats this exactly like static final, so
	 * the field behaves like the other keys.
	 */
	public final static String ESS_UNITS_CONFIG_NOTIFICATIONS_TEST_CALL_HOME_MSG 		=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIG_NOTIFICATIONS_TEST_CALL_HOME_MSG";

	
// ESS Units - Configure Call Home - Configure Modems
	
	public final static String ESS_UNITS_CONFIG_NOTIF_MODEM_CONFIG_ERROR 				= 				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CONFIG_NOTIF_MODEM_CONFIG_ERROR";

	
// ESS Units - Remove ESS from Storage Complex
	
	public final static String ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_WARNING_MSG		=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_WARNING_MSG";

	/**
	 * Written on one line with its neighbours' layout, but the assignment spans two lines. The
	 * value is simply RCM_ followed by the full field name.
	 */
	public final static String ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_CONFIRMATION_MSG		=				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_REMOVE_FROM_STORAGE_COMPLEX_CONFIRMATION_MSG";

// Exp Count - Experiment Configuration
	
	public static final String EXP_CONFIG_ISERIES_INVALID_VOLUMETYPE					= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_INVALID_VOLUMETYPE";
	
	public static final String EXP_CONFIG_ISERIES_INVALID_VOLUMESIZE					= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_INVALID_VOLUMESIZE";
		
	public static final String EXP_CONFIG_ISERIES_USER_STORAGE_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_USER_STORAGE_INVALID_VALUE";
		
	public static final String EXP_CONFIG_ISERIES_STORAGEORVOLUMES_EMPTY_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_STORAGEORVOLUMES_EMPTY_VALUE";
		
	public static final String EXP_CONFIG_ISERIES_QUANTITYANDVOLUMES_EMPTY_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_QUANTITYANDVOLUMES_EMPTY_VALUE";
		
	public static final String EXP_CONFIG_ISERIES_VOLUMES_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_VOLUMES_INVALID_VALUE";
	
	public static final String EXP_CONFIG_ISERIES_RECALCULATE_ERRROR				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ISERIES_RECALCULATE_ERRROR";
						

	/**
	 * Starts the ZSERIES keys. Like the ISERIES keys above, their suffixes begin with EXP_CONFIG_,
	 * yet they use the RCM_ prefix rather than the RMS_ prefix of the earlier user percent keys.
	 */
	public static final String EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_VALUE";
		
	public static final String EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_FORMAT				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_FORMAT";
		
	public static final String EXP_CONFIG_ZSERIES_SELECT_AMOUNT_OR_VOL_QUANTITY				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_SELECT_AMOUNT_OR_VOL_QUANTITY";
		
	public static final String EXP_CONFIG_ZSERIES_SELECT_VOL_QUANITY				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_SELECT_VOL_QUANITY";
		
	/**
	 * Value is RCM_EXP_CONFIG_ZSERIES_PRESS_CLACULATE. Any lookup by this key matches on the full
	 * concatenated text, including the suffix exactly as written.
	 */
	public static final String EXP_CONFIG_ZSERIES_PRESS_CLACULATE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_PRESS_CLACULATE";
		
	public static final String EXP_CONFIG_ZSERIES_VOL_QUANITY_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_VOL_QUANITY_INVALID_VALUE";
	
	public static final String EXP_CONFIG_ZSERIES_SELECT_AN_AVAILABLE_LCU				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ZSERIES_SELECT_AN_AVAILABLE_LCU";

	/**
	 * This suffix has no ISERIES, ZSERIES or OPEN_SYSTEMS part, so its value,
	 * RCM_EXP_CONFIG_SSID_INVALID_VALUE, is not tied to one of those groups by its text.
	 */
	public static final String EXP_CONFIG_SSID_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_SSID_INVALID_VALUE";
	
	public static final String EXP_CONFIG_OPEN_SYSTEMS_GENERAL_INSTR							= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_GENERAL_INSTR";
	
	public static final String EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_OR_VOL_QUANTITY_REQUIRED						= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_OR_VOL_QUANTITY_REQUIRED";

	public static final String EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_QUANTITY_REQUIRED						= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_QUANTITY_REQUIRED";

	public static final String EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_SIZE_REQUIRED						= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_OR_VOL_SIZE_REQUIRED";

	public static final String EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_INVALID_FORMAT				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_USR_DEF_INVALID_FORMAT";

	public static final String EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_INVALID_FORMAT				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_VOL_SIZE_INVALID_FORMAT";

	public static final String EXP_CONFIG_OPEN_SYSTEMS_VOL_QUANTITY_INVALID_FORMAT				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_OPEN_SYSTEMS_VOL_QUANTITY_INVALID_FORMAT";

	/**
	 * Value is RCM_EXP_CONFIG_MUSNT_LAUNCH. Renaming the field without touching the literal would
	 * leave the value unchanged.
	 */
	public static final String EXP_CONFIG_MUSNT_LAUNCH				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_MUSNT_LAUNCH";

	public static final String EXP_CONFIG_VOL_SIZE_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_VOL_SIZE_INVALID_VALUE";
	
	public static final String EXP_CONFIG_VOL_QUANTITY_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_VOL_QUANTITY_INVALID_VALUE";

	public static final String EXP_CONFIG_ALIASES_PER_BASE_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_ALIASES_PER_BASE_INVALID_VALUE";

	public static final String EXP_CONFIG_LCU_TO_CREATE_INVALID_VALUE				= 				// RCM_
		ReefMessageConstants.RCM + "EXP_CONFIG_LCU_TO_CREATE_INVALID_VALUE";
	
						
// Customer Contact
	public static final String ESS_UNITS_CUSTOMER_CONTACT_COUNTRY_REQUIRED 						= 				// RCM_
		ReefMessageConstants.RCM + "ESS_UNITS_CUSTOMER_CONTACT_COUNTRY_REQUIRED";

// Array configuration

	public static final String ARRAY_CONFIG_STEP_ARRAYSITE_INSUFFICIENT		=
		ReefMessageConstants.RCM + "ARRAY_CONFIG_STEP_ARRAYSITE_INSUFFICIENT";
	
	/**
	 * From this group on, declarations carry no trailing prefix marker. The prefix can only be
	 * read from the concatenation itself.
	 */
	public static final String ARRAY_CONFIG_STEP_ARRAYSITE_REQUIRED		=
		ReefMessageConstants.RCM + "ARRAY_CONFIG_STEP_ARRAYSITE_REQUIRED";
	
	public static final String ARRAY_CONFIG_STEP_ARRAYSITE_ONLY_ONCE		=
		ReefMessageConstants.RCM + "ARRAY_CONFIG_STEP_ARRAYSITE_ONLY_ONCE";

	public static final String DEFINE_PEER_HOST_NAME_OR_IPADDRESS_REQUIRED		=
		ReefMessageConstants.RCM + "DEFINE_PEER_HOST_NAME_OR_IPADDRESS_REQUIRED";

// Host connections
	public static final String HOST_CREATE_ADD_ATTACHMENT_REQUIRED		=
		ReefMessageConstants.RMS + "HOST_CREATE_ADD_ATTACHMENT_REQUIRED";

	/**
	 * Like the attachment key just above it, this key reads RMS rather than RCM, giving
	 * RMS_PROBLEM_DETERMINATION_CUSTOMER_INFO_REQUIRED. The problem determination keys further
	 * down use RCM.
	 */
	public static final String PROBLEM_DETERMINATION_CUSTOMER_INFO_REQUIRED		=
		ReefMessageConstants.RMS + "PROBLEM_DETERMINATION_CUSTOMER_INFO_REQUIRED";

// Modem Remote Support
	public static final String MODEM_REMOTE_SUPPORT_FIELD_REQUIRED	=
		ReefMessageConstants.RCM + "MODEM_REMOTE_SUPPORT_FIELD_REQUIRED";

	public static final String MODEM_REMOTE_SUPPORT_FIELD_INVALID	=
		ReefMessageConstants.RCM + "MODEM_REMOTE_SUPPORT_FIELD_INVALID";
	
// Host Connections
	public static final String HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED_1750 = 
		ReefMessageConstants.RCM  + "HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED_1750";
	
	/**
	 * This is the only key in the class joined with the GUI prefix, yielding
	 * GUI_APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_UNIT. The extra space before the plus sign has
	 * no effect on the value.
	 */
	public static final String APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_UNIT = 
		ReefMessageConstants.GUI  + "APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_UNIT";

//  Problem Determination and Download
	public static final String PDD_CONFIRM_DELETE =
		ReefMessageConstants.RCM + "PDD_CONFIRM_DELETE";

	/**
	 * The value is produced by runtime concatenation and is not automatically interned. Comparing
	 * it with == against an equal literal such as "RCM_PDD_COPY_DUMPS_SUCCEEDED" can therefore be
	 * false, while equals compares the text.
	 */
	public static final String PDD_COPY_DUMPS_SUCCEEDED =
		ReefMessageConstants.RCM + "PDD_COPY_DUMPS_SUCCEEDED";
	
	public static final String PDD_COPY_TRACES_SUCCEEDED =
		ReefMessageConstants.RCM + "PDD_COPY_TRACES_SUCCEEDED";

	/**
	 * Because this value is not a compile-time constant, it cannot be used as a case label in a
	 * switch over strings. Code that branches on it has to compare with equals.
	 */
	public static final String PDD_CONFIRM_SEND =
		ReefMessageConstants.RCM + "PDD_CONFIRM_SEND";

	public static final String PDD_NO_DESCRIPTION = 
		ReefMessageConstants.RCM + "PDD_NO_DESCRIPTION";

	public static final String PDD_SMC_LOGS_SUCCEEDED = 
		ReefMessageConstants.RCM + "PDD_SMC_LOGS_SUCCEEDED";
	
	public static final String PDD_CONFIRM_COLLECT =
		ReefMessageConstants.RCM + "PDD_CONFIRM_COLLECT";

	public static final String PDD_CONFIRM_DOWNLOAD =
		ReefMessageConstants.RCM + "PDD_CONFIRM_DOWNLOAD";
		
	/**
	 * Value is RCM_PDD_NO_DATA_TYPE, the last key in the problem determination group before the
	 * restricted service action keys begin.
	 */
	public static final String PDD_NO_DATA_TYPE = 
		ReefMessageConstants.RCM + "PDD_NO_DATA_TYPE";
	
//  Restricted Service Actions
	public static final String RESTRICTED_SERVICE_ACTIONS_INVALID_USERPWD =
		ReefMessageConstants.RCM + "RESTRICTED_SERVICE_ACTIONS_INVALID_USERPWD";
	
	public static final String RESTRICTED_SERVICE_ACTIONS_CST_CONFIRMATION =
		ReefMessageConstants.RCM + "RESTRICTED_SERVICE_ACTIONS_CST_CONFIRMATION";

	public static final String RESTRICTED_SERVICE_ACTIONS_WARMSTART_CONFIRMATION =
		ReefMessageConstants.RCM + "RESTRICTED_SERVICE_ACTIONS_WARMSTART_CONFIRMATION";

	public static final String RESTRICTED_SERVICE_ACTIONS_REBOOT_CONFIRMATION =
		ReefMessageConstants.RCM + "RESTRICTED_SERVICE_ACTIONS_REBOOT_CONFIRMATION";
	
	/**
	 * This key is placed after the restricted service action keys but carries the PDD_ stem of the
	 * problem determination group. Its position in the file has no effect on its value.
	 */
	public static final String PDD_FILE_STATUS_CHANGED =
		ReefMessageConstants.RCM + "PDD_FILE_STATUS_CHANGED";
	
	/**
	 * Shares the APPLY_FIRMWARE_ stem with the firmware keys near the top but is declared last. No
	 * key reads another, so reordering the keys is harmless as long as the three prefix fields
	 * stay above them all.
	 */
	public static final String APPLY_FIRMWARE_UPDATE_TRANSFER_WARNING =
		ReefMessageConstants.RCM + "APPLY_FIRMWARE_UPDATE_TRANSFER_WARNING";
	
} // class [end]
