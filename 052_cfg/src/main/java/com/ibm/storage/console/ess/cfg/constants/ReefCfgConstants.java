/*
 * Holds the string constants the configuration console uses to name tasks, wizard steps, notebook
 * tabs, shared-attribute keys and resource bundles. Task values are short names of the form
 * package.ClassAdapter. Step, tab and bundle values spell out full dotted names under
 * com.ibm.storage.console.ess.cfg. The class has no methods and no state of its own, so callers
 * just read the fields. The final fields are compile-time constants, so javac copies their values
 * into every class that uses them, and changing a value means recompiling those classes as well.
 */
package com.ibm.storage.console.ess.cfg.constants;

/**
 * Constants for Configuration for ESS Storage Complex
 */

public class ReefCfgConstants{
	/**
	 * storageplexes
	 */
	// TASKS
	public static final String MH_STORAGE_COMPLEXES_TASK = "storageplexes.MainStorageComplexesAdapter";

	/**
	 * The value is a slash-separated resource path with a file extension, not a dotted class name
	 * like the values around it, so it must keep that form.
	 */
	public static final String MH_STORAGE_COMPLEXES_EXISTING_SC_ICON_PATH = "com/ibm/psw/uil/nls/TV_server_16.gif";

	/**
	 * Like every other TASK value here except STORAGE_PLEX_MAIN_TASK, this is a short
	 * package-then-class name. Its prefix is monitorsystem, not the storageplexes prefix of the
	 * task above.
	 */
	public static final String MH_STORAGE_UNITS_TASK = "monitorsystem.MainStorageUnitsAdapter";

	public static final String MH_HOSTS_TASK = "monitorsystem.MainHostsAdapter";

	/**
	 * The steps named EXP_CFG_ further down live in an expressconfig package, not in the
	 * monitorsystem prefix this task uses.
	 */
	public static final String MH_EXPRESS_CONFIG_TASK = "monitorsystem.MainExpressConfigAdapter";
	//array tasks

	/*
	 * Array Definition Method Step Start
	 */
	public static final String ARRAY_DEFINITION_METHOD_STEP = "com.ibm.storage.console.ess.cfg.arrays.CreateArrayDefinitionMethodStep1750";
	/**
	 * Step values, unlike task values, give the full package path, here the arrays package. Some
	 * names end in 1750 and others don't, so copy the exact constant rather than rebuilding the
	 * string.
	 */
	public static final String ARRAY_CONFIGURATION_AUTO_STEP = "com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationAutoStep1750";
	public static final String ARRAY_CONFIGURATION_SECONDARY_SITE_STEP = "com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep";
	/**
	 * This field and the next are not final, so they are not compile-time constants. Callers read
	 * their current value at run time instead of having it copied in, and code elsewhere can
	 * assign them.
	 */
	public static String ARRAY_CONFIGURATION_CUSTOM_STEP = "com.ibm.storage.console.ess.cfg.arrays.CreateArrayConfigurationCustomStep1750";
	public static String ARRAY_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.arrays.CreateArrayVerificationStep";

	// FOR PEER AND STORAGE UNITS
	public static final String SU_DEFINE_PEER_TASK = "storageplexes.SCDefinePeerAdapter";

	// FOR PEER
	public static final String SU_REMOVE_PEER_TASK = "storageplexes.RemovePeerAdapter";

	// FOR STORAGE UNITS
	public static final String SU_ADD_STORAGE_UNIT_TASK = "storageplexes.AddStorageUnitAdapter";

	// storage complex
	public static final String SU_ADD_STORAGE_COMPLEX_TASK = "storageplexes.SCAddStorageComplexAdapter";
	/**
	 * The remaining storage-complex tasks use the same short storageplexes prefix as
	 * SU_ADD_STORAGE_COMPLEX_TASK.
	 */
	public static final String STORAGE_PLEX_ADD_2105_CS_DOMAIN_TASK = "storageplexes.Add2105CSDomainAdapter";
	public static final String STORAGE_PLEX_PROPERTIES_TASK = "storageplexes.StorageComplexPropertiesAdapter";
	public static final String STORAGE_PLEX_MODIFY_TASK = "storageplexes.ModifyStoragePlexRasAdapter";
	/**
	 * This verification step is a full name in the storageplexes package, while the task names
	 * just before it use only the short prefix.
	 */
	public static final String STORAGE_PLEX_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.CrModRasVerificationStep";

	// storage complex
	public static final String STORAGE_PLEX_PRINT_REPORT_TASK = "storageplexes.SCPrintReportAdapter";
	/**
	 * Both report tasks use the SC class-name prefix, the same as the add-complex and define-peer
	 * adapters above.
	 */
	public static final String STORAGE_PLEX_DOWNLOAD_SPREADSHEET_FORMAT_TASK = "storageplexes.SCDownloadSpreadsheetAdapter";

	// STEPs
	// storage complex
	public static final String STORAGE_PLEX_DEFINE_PROPERTIES_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep1750";
	
	// storage complex Create
	public static final String STORAGE_PLEX_CREATE_TASK = "storageplexes.CreateStorageComplexReefAdapter";

	//remote support modem
	public static final String STORAGE_PLEX_REMOTE_SUPPORT_MODEM_TASK = "storageplexes.ModemRemoteSupportAdapter";

	//storage units main adapter
	public static final String SU_UNITS_MAIN_TASK = "essunits.MainEssUnitsAdapter";
	/**
	 * essunits
	 */
	//CreateEssUnit WIZARD
	public static final String ESS_UNITS_GENERAL_INFORMATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitRasGeneralInfoStep";
	/**
	 * Although it is named SUBSTEP, the value is a full class name in the same form as the
	 * create-unit steps beside it.
	 */
	public static final String ESS_UNITS_STORAGE_TYPE_SUBSTEP = "com.ibm.storage.console.ess.cfg.essunits.CreateStorageTypeDetailsSubStep";
	public static final String ESS_UNITS_DEFINE_DDM_STEP = "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineDDMStep";
	public static final String ESS_UNITS_DEFINE_LICENSED_FUNCTION_STEP = "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineLicensedFunctionReefStep";
	public static final String ESS_UNITS_SPECIFY_ADAPTER_CONFIGURATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitSpecifyAdapterStep";

	/**
	 * The create and modify wizards each name their own verification class, so this constant and
	 * MODIFY_ESS_UNITS_VERIFICATION_STEP are not interchangeable.
	 */
	public static final String CREATE_ESS_UNITS_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.CreateRasEssUnitVerificationStep";

	//MODIFY ess units wizard
	public static final String MODIFY_ESS_UNITS_GENERAL_INFORMATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasGeneralInfoStep";
	/**
	 * The modify steps mirror the create steps but name different classes. A change to one
	 * wizard's constant does not carry over to the other.
	 */
	public static final String MODIFY_ESS_UNITS_DEFINE_LICENSED_FUNCTION_STEP = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasDefineLicensedFunctionStep";
	public static final String MODIFY_ESS_UNITS_STORAGE_TYPE_SUBSTEP = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasStorageTypeDetailsStep";
	public static final String MODIFY_ESS_UNITS_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.ModifyEssUnitRasVerificationStep";

	//Configure unit wizard. 
	public static final String SU_CONFIG_STORAGE_UNIT_TASK = "essunits.EssUnitConfigureAdapter";
	/**
	 * This create task uses the essunits prefix, while SU_ADD_STORAGE_UNIT_TASK uses
	 * storageplexes. The two are separate values.
	 */
	public static final String SU_ACTION_CREATE_TASK = "essunits.CreateEssUnitAdapter";
	public static final String SU_CONFIG_STORAGE_UNIT_IMPORT_ACTIVATION_KEYS_TASK = "essunits.EssUnitConfigureImportAKAdapter";
	public static final String SU_REMOVE_FROM_SC_TASK = "essunits.SURemoveFromStorageComplexAdapter";
	public static final String SU_ACTIVATE_REMOTE_SUPPORT_TASK = "essunits.ActivateRemoteSupportAdapter";
	public static final String SU_RESTRICTED_SERVICE_ACTIONS_TASK = "essunits.RestrictedServiceActionsAdapter";
	public static final String SU_APPLY_FIRMWARE_UPDATE_TASK = "essunits.ApplyFirmwareUpdateAdapter";
	//	     DOWNLOAD BUNDLE

	//URL1 for DS6800
	public static final String DOWNLOAD_BUNDLE_URL1 = " http://support.example/storage/disk/ds6800/downloading.html";
	/**
	 * The two download links are plain strings, and nothing in this class checks their format.
	 */
	public static final String DOWNLOAD_BUNDLE_URL2 = "http://support.example/docview?uid=doc0001&rs=000";

	/**
	 * Firmware upload, activation and checking are all essunits adapters, like the firmware update
	 * task above.
	 */
	public static final String SU_APPLY_FIRMWARE_UPLOAD_TASK = "essunits.ApplyFirmwareUploadAdapter";
	public static final String SU_ACTIVATE_NONCONCURRENT_FIRMWARE_TASK = "essunits.ActivateNonConcurrentFirmwareAdapter";
	public static final String SU_CHECK_FOR_FIRMWARE_UPDATE_TASK = "essunits.CheckForFirmwareUpdateAdapter";
	public static final String SU_CONFIGURE_NOTIFICATIONS_TASK = "essunits.ConfigureNotificationsAdapter";
	public static final String SU_CUSTOMER_CONTACT_TASK = "essunits.CustomerContactAdapter";
	/**
	 * The problem-data task has its own step constants in the PROBLEM_DETERMINATION group below.
	 */
	public static final String SU_PROBLEM_DATA_TASK = "essunits.ProblemDataAdapter";

	//configure essunit steps
	public static final String SU_CONFIGURE_GEN_INFO_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitGeneralPropStep";
	/**
	 * The configure-unit steps are full essunits class names, in the same style as the create and
	 * modify steps.
	 */
	public static final String SU_CONFIGURE_CHANGE_ID_PASSWORD_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitChangeIDAndPasswordStep";
	public static final String SU_CONFIGURE_DEFINE_DATETIME_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitDefineDateTimeZoneStep";
	/*Panels constants*/
	public static final String SU_CUSTOMER_ACCOUNT_INFO_TAB = "com.ibm.storage.console.ess.cfg.essunits.CustomerAccountInfoTab";
	/**
	 * Tab values are full class names like the step values, not the short task form.
	 */
	public static final String SU_SHIPPING_INFO_TAB = "com.ibm.storage.console.ess.cfg.essunits.ShippingInfoTab";
	public static final String SU_CONTACT_INFO_TAB = "com.ibm.storage.console.ess.cfg.essunits.ContactInfoTab";
	/**
	 * These two performance tasks sit among the configure-unit entries but have their own
	 * performance package prefix.
	 */
	public static final String PERFORMANCE_TASK = "performance.MainPerformanceAdapter";
	public static final String PERFORMANCE_NOTEBOOK_TASK = "performance.PerformanceNotebookAdapter";
	/**
	 * The configure wizard names its own DDM step class, which is a different value from
	 * ESS_UNITS_DEFINE_DDM_STEP in the create-unit group.
	 */
	public static final String SU_CONFIGURE_DEFINE_DDM_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitDefineDDMStep";
	public static final String SU_CONFIGURE_APPLY_LICENSE_ACTIVATION_KEYS_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitApplyActivationKeysStep";
	/**
	 * The configure wizard has a verification step of its own, apart from the create and modify
	 * ones.
	 */
	public static final String SU_CONFIGURE_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.essunits.ConfigureStorageUnitVerificationStep";

	/**
	 * Keys for attributes shared with wizards and notebooks
	 */
	public static final String HASH_STORAGECOMPLEXES = "STORAGECOMPLEXES";
	/**
	 * Each HASH_ key's value is the constant's suffix, so HASH_STORAGEUNIT has the value
	 * STORAGEUNIT. A new key needs a value that no other key uses, or the two would address the
	 * same entry.
	 */
	public static final String HASH_STORAGEUNIT = "STORAGEUNIT";
	public static final String HASH_ENCLOSURE = "ENCLOSURE";
	public static final String HASH_RESOURCE = "RESOURCE";
	/**
	 * NOTEBOOK_TAB has no HASH_ prefix, but its value is the same as its name, as with the keys
	 * above.
	 */
	public static final String NOTEBOOK_TAB = "NOTEBOOK_TAB";

	/* Express configure Wizard steps*/
	public static final String EXP_CFG_INTRODUCTION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardIntroductionStep";
	/**
	 * The express steps are declared in order from the introduction to the verification step, and
	 * each names a separate expressconfig class.
	 */
	public static final String EXP_CFG_VOLUME_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardVolumeCreationStep";
	public static final String EXP_CFG_OPEN_SYSTEM_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardOpenSysVolCreationStep";
	/**
	 * Open-system, i-series and z-series volumes each get their own creation step class.
	 */
	public static final String EXP_CFG_I_SERIES_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardISeriesVolCreationStep";
	public static final String EXP_CFG_Z_SERIES_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardZSeriesVolCreationStep";
	public static final String EXP_CFG_LCU_SSID_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardLCUSSIDCreationStep";
	public static final String EXP_CFG_VOLUME_NAMING_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardSetVolumeNameStep";
	public static final String EXP_CFG_GROUP_VOLUMES_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardGroupVolumesStep";
	public static final String EXP_CFG_DEFINE_HOST_TYPE_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefineHostTypeStep";
	public static final String EXP_CFG_DEFINE_PORTS_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefinePortsStep";
	public static final String EXP_CFG_DEFINE_PORT_NAMES_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefinePortNamesStep";
	public static final String EXP_CFG_ASSIGN_HOST_TO_VOLUME_GROUP_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardAssignHostToVolGrpStep";
	/**
	 * This verification class is separate from the create, modify and configure verification
	 * steps.
	 */
	public static final String EXP_CFG_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardVerificationStep";

	/*problem determination wizard*/
	public static final String PROBLEM_DETERMINATION_COPY_DATA_STEP = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationCopyDataStep";
	public static final String PROBLEM_DETERMINATION_DOWNLOAD_DATA_STEP = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationDownloadDataStep";
	public static final String PROBLEM_DETERMINATION_SEND_DATA_STEP = "com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationSendDataStep";
	public static final String PROBLEM_DETERMINATION_VERIFICATION_STEP ="com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationVerificationStep";
	/**
	 * Unlike the step values around it, this is a short parameter key, FILE_ID, not a class name.
	 */
	public static final String PDD_PARAMETER_FILE_ID = "FILE_ID";

	/** configure notificatons tabs*/
	public static final String CONFIG_NOTIFICATIONS_CALL_HOME_TAB = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsCallHomeTab";
	/**
	 * The notification tab values are full essunits class names, like the customer-information
	 * tabs.
	 */
	public static final String CONFIG_NOTIFICATIONS_SNMP_TAB = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsSnmpTab";
	public static final String CONFIG_NOTIFICATIONS_SIM_TAB = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsSIMzSeriesTab";

	/**
	 * Resources
	 */
	public static final String COUNTRY_RESOURCES_BUNDLE = "com.ibm.storage.console.ess.cfg.nls.CountryResources";
	/**
	 * The country and state bundles have the dotted base-name form used by
	 * java.util.ResourceBundle, with no locale suffix.
	 */
	public static final String STATE_RESOURCES_BUNDLE = "com.ibm.storage.console.ess.cfg.nls.StateProvinceResources";

	//MAIN Storage Complex View
	public static final String STORAGE_PLEX_MAIN_TASK = "com.ibm.storage.ess.console.realtime.storageplexes.StorageComplexRasMainPage";

}
