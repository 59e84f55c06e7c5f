package com.ibm.storage.console.ess.cfg.constants;

/**
 * Every value here is a key that is looked up in the resource bundles, not the text that is shown.
 * Changing a value breaks the lookup unless the bundle entry is renamed with it. Values starting
 * with LAB_ are label keys and values starting with UAS_ are UA text keys. A constant's name does
 * not always match its key, as STORAGE_PLEX_COLUMN_EXISTING_STORAGEPLEX shows, so search the
 * bundles by value rather than by name.
 */
public class CfgLabelConstants
{

    /**
     * The _ABV keys are bundle entries of their own, separate from the full host type labels
     * further down, so each needs its own translation.
     */
    public final static String HOST_TYPE_ESCONHOST_ABV = "LAB_HOST_TYPE_ESCONHOST_ABV";
    
    public final static String HOST_TYPE_UNKNOWN_ABV = "LAB_HOST_TYPE_UNKNOWN_ABV";

    /**
     * Each host type has exactly one label key. Adding a host type means adding both a constant
     * here and a matching entry in every bundle.
     */
    public final static String HOST_TYPE_PSERIES = "LAB_HOST_TYPE_PSERIES";
    
    public final static String HOST_TYPE_PLINUX = "LAB_HOST_TYPE_PLINUX";
    
    public final static String HOST_TYPE_ISERIES = "LAB_HOST_TYPE_ISERIES";
    
    public final static String HOST_TYPE_ILINUX = "LAB_HOST_TYPE_ILINUX";
    
    public final static String HOST_TYPE_ZLINUX = "LAB_HOST_TYPE_ZLINUX";
    
    public final static String HOST_TYPE_SUN = "LAB_HOST_TYPE_SUN";
    
    public final static String HOST_TYPE_FUJITSU = "LAB_HOST_TYPE_FUJITSU";
    
    public final static String HOST_TYPE_HP = "LAB_HOST_TYPE_HP";
    
    public final static String HOST_TYPE_HPTRU64 = "LAB_HOST_TYPE_HPTRU64";
    
    public final static String HOST_TYPE_HPVMS = "LAB_HOST_TYPE_HPVMS";
    
    public final static String HOST_TYPE_SGI = "LAB_HOST_TYPE_SGI";
    
    public final static String HOST_TYPE_AMDLINUXRHEL = "LAB_HOST_TYPE_AMDLINUXRHEL";
    
    public final static String HOST_TYPE_AMDLINUXSUSE = "LAB_HOST_TYPE_AMDLINUXSUSE";
    
    public final static String HOST_TYPE_APPLEOSX = "LAB_HOST_TYPE_APPLEOSX";
    
    public final static String HOST_TYPE_INTEL_LINUXRHEL = "LAB_HOST_TYPE_INTEL_LINUXRHEL";
    
    public final static String HOST_TYPE_INTEL_LINUXSUSE = "LAB_HOST_TYPE_INTEL_LINUXSUSE";
    
    public final static String HOST_TYPE_LINUXRF = "LAB_HOST_TYPE_LINUXRF";
    
    public final static String HOST_TYPE_LINUXDT = "LAB_HOST_TYPE_LINUXDT";
    
    public final static String HOST_TYPE_WIN2000 = "LAB_HOST_TYPE_WIN2000";
    
    public final static String HOST_TYPE_WIN2003 = "LAB_HOST_TYPE_WIN2003";
    
    public final static String HOST_TYPE_NOVELL = "LAB_HOST_TYPE_NOVELL";
    
    public final static String HOST_TYPE_VMWARE = "LAB_HOST_TYPE_VMWARE";
    
    public final static String HOST_TYPE_SVC = "LAB_HOST_TYPE_SVC";
    
    public final static String HOST_TYPE_SANFSAIX = "LAB_HOST_TYPE_SANFSAIX";
    
    public final static String HOST_TYPE_SANFSLINUX = "LAB_HOST_TYPE_SANFSLINUX";
    
    public final static String HOST_TYPE_FICONHOST = "LAB_HOST_TYPE_FICONHOST";
    
    public final static String HOST_TYPE_ESCONHOST = "LAB_HOST_TYPE_ESCONHOST";
    
    public final static String HOST_TYPE_UNKNOWN = "LAB_HOST_TYPE_UNKNOWN_ABV";

    /**
     * The HS_ keys label host settings such as block size and addressing mode.
     */
    public final static String HS_BLOCK_SIZE = "LAB_HS_BLOCK_SIZE";

    public final static String HS_ADDRESSING_MODE = "LAB_HS_ADDRESSING_MODE";

    public final static String HS_ADDRESSING_MODE_MASK = "LAB_HS_ADDRESSING_MODE_MASK";

    /**
     * The number is part of the key string, so the bundle entry must carry the same suffix.
     */
    public final static String HS_ADDRESSING_MODE_MAP_256 = "LAB_HS_ADDRESSING_MODE_MAP_256";

    /**
     * These action keys label the storage plex actions. The 2105 add action below uses its own key
     * and is not a variant of this one.
     */
    public final static String STORAGE_PLEXES_ACTION_ADD = "LAB_STORAGE_PLEXES_ACTION_ADD";
    
    /**
     * Constant for the corresponding label (2105 specific).
     */
    public final static String STORAGE_PLEXES_ACTION_ADD2105 = "LAB_STORAGE_PLEXES_ACTION_ADD2105";
    
    /**
     * This is a separate key from STORAGE_PLEX_ACTION_ADD and RECONNECT, so each action text can
     * be translated on its own.
     */
    public final static String STORAGE_PLEXES_ACTION_REMOVE = "LAB_STORAGE_PLEXES_ACTION_REMOVE";
 
    public final static String STORAGE_PLEXES_ACTION_RECONNECT = "LAB_STORAGE_PLEXES_ACTION_RECONNECT";
    
    /**
     *  LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX 
     *  =Resource key of the label for the 'Existing storage plexes' column
     */
    public final static String STORAGE_PLEX_COLUMN_EXISTING_STORAGEPLEX = 
            "LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX";

    /**
     * These are the column header keys of the storage plex table. The HMC1 and HMC2 headers are
     * separate keys, one for each HMC.
     */
    public final static String STORAGE_PLEX_COLUMN_NAME_NICKNAME = "LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME";

    public final static String STORAGE_PLEX_COLUMN_NAME_ESS_UNITS = "LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS";

    public final static String STORAGE_PLEX_COLUMN_NAME_HMC1 = "LAB_STORAGE_PLEX_COLUMN_NAME_HMC1";

    public final static String STORAGE_PLEX_COLUMN_NAME_HMC2 = "LAB_STORAGE_PLEX_COLUMN_NAME_HMC2";

    public final static String STORAGE_PLEX_COLUMN_NAME_STATUS = "LAB_STORAGE_PLEX_COLUMN_NAME_STATUS";

    /**
     * Resource key of the label for the 'connected' status
     */
    public final static String STORAGE_PLEX_STATUS_CONNECTED = "LAB_STORAGE_PLEX_STATUS_CONNECTED";

    /**
     * These status keys sit beside STORAGE_PLEX_STATUS_CONNECTED and
     * STORAGE_PLEX_STATUS_LOGIN_ERROR, and each status needs its own bundle entry.
     */
    public final static String STORAGE_PLEX_STATUS_UNAVAILABLE = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";

    public final static String STORAGE_PLEX_STATUS_UNAUTHORIZED = "LAB_STORAGE_PLEX_STATUS_UNAUTHORIZED";

    /**
     * Resource key of the label for the 'Login Error' status, which indicates that a user is not allowed to access that
     * plex.
     */
    public final static String STORAGE_PLEX_STATUS_LOGIN_ERROR = "LAB_STORAGE_PLEX_STATUS_LOGIN_ERROR";

    /**
     * Base part of a generated default storage complex nickname.
     */
    public final static String STORAGE_COMPLEX_DEFAULT_NICKNAME_BASE = "LAB_STORAGE_COMPLEX_DEFAULT_NICKNAME_BASE";
   
    /*
     * Storage Plex properties modify and add
     */

    /**
     * "General" tab title and text for the properties window
     */
    public static String STORAGE_PLEX_PROPERTIES_GEN_TAB_TITLE = "LAB_STORAGE_PLEX_PROPERTIES_GEN_TAB_TITLE";
    /**
     * This key pairs with STORAGE_PLEX_PROPERTIES_GEN_TAB_TITLE above. One supplies the tab title
     * and the other the tab text of the same "General" tab.
     */
    public static String STORAGE_PLEX_PROPERTIES_GEN_TAB_TEXT = "LAB_STORAGE_PLEX_PROPERTIES_GEN_TAB_TEXT";

    /**
     * These are the nickname and description field labels of the properties window. They are
     * separate keys from the define wizard keys TXT_STORAGE_PLEX_DEFINE_NICKNAME and
     * TXT_STORAGE_PLEX_DEFINE_DESCRIPTION.
     */
    public static String STORAGE_PLEX_PROPERTIES_NICKNAME = "LAB_STORAGE_PLEX_PROPERTIES_NICKNAME";

    public static String STORAGE_PLEX_PROPERTIES_DESCRIPTION = "LAB_STORAGE_PLEX_PROPERTIES_DESCRIPTION";

    /** Constant for the label "HMC1" (first HMC)*/
    public final static String STORAGE_PLEX_ADD_HMC1 = "LAB_STORAGE_PLEX_ADD_HMC1";

    /** Constant for the label "HMC2" (second HMC)*/
    public final static String STORAGE_PLEX_ADD_HMC2 = "LAB_STORAGE_PLEX_ADD_HMC2";

    /**
     * Username label for adding a storage plex
     */
    public final static String STORAGE_PLEX_ADD_USERNAME = "LAB_STORAGE_PLEX_ADD_USERNAME";

    /**
     * Password label for adding a storage plex
     */
    public final static String STORAGE_PLEX_ADD_PASSWORD = "LAB_STORAGE_PLEX_ADD_PASSWORD";

    /** Constant for the label of the add storage plex checkbox*/
    public final static String STORAGE_PLEX_CHECKBOX = "LAB_STORAGE_PLEX_CHECKBOX";

    /** Constant for the label used in the Add storage plex properties window */
    public final static String STORAGE_PLEX_LABEL = "LAB_STORAGE_PLEX_LABEL";

    /**
     * Add storage plex UA
     */
    public final static String STORAGE_PLEX_ADD_UA = "UAS_STORAGE_PLEX_ADD_UA";

    /*
     * Addition of the 2105 devices 
     */

    /** Constants for the UA and labels */
    public final static String CS_2105_UA = "UAS_CS_2105_UA";
    
    /**
     * The CS_2105_ keys mirror STORAGE_PLEX_LABEL, STORAGE_PLEX_ADD_HMC1, STORAGE_PLEX_ADD_HMC2
     * and STORAGE_PLEX_CHECKBOX for 2105 devices. Adding a field to one set usually needs a
     * matching key in the other.
     */
    public final static String CS_2105_LABEL = "LAB_CS_2105_LABEL";
    
    public final static String CS_2105_ADD_HMC1 = "LAB_CS_2105_ADD_HMC1";
    
    public final static String CS_2105_ADD_HMC2 = "LAB_CS_2105_ADD_HMC2";
    
    public final static String CS_2105_CHECKBOX = "LAB_CS_2105_CHECKBOX";
    
    /*
     * Storage Plex Define wizard
     */
    
    /**
     * LAB_TXT_STORAGE_PLEX_DEFINE_NICKNAME=Label used on the Nickname 
     * text box on define wizard add storage complex
     */
    public final static String TXT_STORAGE_PLEX_DEFINE_NICKNAME = "LAB_TXT_STORAGE_PLEX_DEFINE_NICKNAME";

    /**
     * These define wizard keys use the LAB_TXT_ prefix and are distinct from the
     * STORAGE_PLEX_CREATE_ keys, even where the shown text may be the same.
     */
    public final static String TXT_STORAGE_PLEX_DEFINE_DESCRIPTION = "LAB_TXT_STORAGE_PLEX_DEFINE_DESCRIPTION";

    public final static String TXT_STORAGE_PLEX_DEFINE_CREATE_ESS = "LAB_TXT_STORAGE_PLEX_DEFINE_CREATE_ESS";

    /**
     * The following item is for the "available ess units" table.
     */
    public final static String TXT_STORAGE_PLEX_DEFINE_AVAIL_ESS_UNITS =
            "LAB_TXT_STORAGE_PLEX_DEFINE_AVAIL_ESS_UNITS";

    /**
     * The following item is for the "selected ess units" table.
     */
    public final static String TXT_STORAGE_PLEX_DEFINE_SELECTED_ESS_UNITS =
            "LAB_TXT_STORAGE_PLEX_DEFINE_SELECTED_ESS_UNITS";

    /**
     * Label for the plex properties wizard step title of the Define Storage Plex wizard.
     */
    public final static String WIZARD_STEP_TITLE_DEFINE_PROPERTIES_PLEX =
            "LAB_WIZARD_STEP_TITLE_DEFINE_PROPERTIES_PLEX";

    /**
     * UA for the plex properties wizard step of the Define Storage Plex wizard.
     */
    public final static String WIZARD_STEP_DESCR_DEFINE_PROPERTIES_PLEX_UA =
            "LAB_WIZARD_STEP_DESCR_DEFINE_PROPERTIES_PLEX_UA";

    /**
     * Resource key of the nickname label used when creating a storage plex.
     */
    public final static String STORAGE_PLEX_CREATE_NICKNAME = "LAB_STORAGE_PLEX_CREATE_NICKNAME";

    /**
     * Resource key of the ESS units label used when creating a storage plex.
     */
    public final static String STORAGE_PLEX_CREATE_ESS_UNITS = "LAB_STORAGE_PLEX_CREATE_ESS_UNITS";

    /*
     * Wizard Fields
     */

    /**
     * This is the import storage plex wizard step1 - DMC info 
     * This is the wizard step title
     */
    public final static String IMPORT_WIZARD_STEP_TITLE_DMC = "LAB_IMPORT_WIZARD_STEP_TITLE_DMC";

    /**
     * This is the import storage plex wizard step2 - import data 
     * This is the wizard step title
     */
    public final static String IMPORT_WIZARD_STEP_TITLE_IMPORT_DATA = "LAB_IMPORT_WIZARD_STEP_TITLE_IMPORT_DATA";

    /**
     * This is the import storage plex wizard step3 - general
     * This is the wizard step title
     */
    public final static String IMPORT_WIZARD_STEP_TITLE_GENERAL = "LAB_IMPORT_WIZARD_STEP_TITLE_GENERAL";

    /**
     * This is the import storage plex wizard step4 - verification
     * This is the wizard step title
     */
    public final static String IMPORT_WIZARD_STEP_TITLE_VERIFICATION = "LAB_IMPORT_WIZARD_STEP_TITLE_VERIFICATION";

    /**
     * This is the import storage plex wizard step1 - DMC info 
     * This is the tab title
     */
    public final static String IMPORT_WIZARD_STEP_TAB_DMC = "LAB_IMPORT_WIZARD_STEP_TAB_DMC";

    /**
     * This is the import storage plex wizard step2 - import data 
     * This is the tab title
     */
    public final static String IMPORT_WIZARD_STEP_TAB_IMPORT_DATA = "LAB_IMPORT_WIZARD_STEP_TAB_IMPORT_DATA";

    /**
     * This is the import storage plex wizard step3 - general
     * This is the tab title
     */
    public final static String IMPORT_WIZARD_STEP_TAB_GENERAL = "LAB_IMPORT_WIZARD_STEP_TAB_GENERAL";

    /**
     * This is the import storage plex wizard step4 - verification
     * This is the tab title
     */
    public final static String IMPORT_WIZARD_STEP_TAB_VERIFICATION = "LAB_IMPORT_WIZARD_STEP_TAB_VERIFICATION";

    /**
     * This is the import storage plex wizard step1 - DMC info
     * This is the description UA
     */
    public final static String IMPORT_WIZARD_STEP_DESCRIPTION_DMC = "UAS_IMPORT_WIZARD_STEP_DMC";

    /**
     * This is the import storage plex wizard step2 - import data
     * This is the description UA
     */
    public final static String IMPORT_WIZARD_STEP_DESCRIPTION_IMPORT_DATA = "UAS_IMPORT_WIZARD_STEP_IMPORT_DATA";

    /**
     * This is the import storage plex wizard step3 - general
     * This is the description UA
     */
    public final static String IMPORT_WIZARD_STEP_DESCRIPTION_GENERAL = "UAS_IMPORT_WIZARD_STEP_GENERAL";

    /**
     * This is the import storage plex wizard step4 - verification
     * This is the description UA
     */
    public final static String IMPORT_WIZARD_STEP_DESCRIPTION_VERIFICATION = "UAS_IMPORT_WIZARD_STEP_VERIFICATION";

    /**
     * Import storage plex wizard
     * This is the checkbox description
     */
    public final static String STORAGE_PLEX_IMPORT_LABEL = "LAB_STORAGE_PLEX_IMPORT_LABEL";

    /**
     * Import storage plex wizard
     * This is the general settings header
     */
    public final static String STORAGE_PLEX_IMPORT_GENERAL_SETTINGS =
        "LAB_STORAGE_PLEX_IMPORT_GENERAL_SETTINGS";

    /**
     * Import storage plex wizard
     * This is the physical configurations header
     */
    public final static String STORAGE_PLEX_IMPORT_PHYSICAL_CONFIGURATIONS =
        "LAB_STORAGE_PLEX_IMPORT_PHYSICAL_CONFIGURATIONS";

    /**
     * Import storage plex wizard
     * This is the logical configurations header
     */
    public final static String STORAGE_PLEX_IMPORT_LOGICAL_CONFIGURATIONS =
        "LAB_STORAGE_PLEX_IMPORT_LOGICAL_CONFIGURATIONS";

    /**
     * Import storage plex wizard
     * This is the host attachements header
     */
    public final static String STORAGE_PLEX_IMPORT_HOST_ATTACHEMENTS =
        "LAB_STORAGE_PLEX_IMPORT_HOST_ATTACHEMENTS";

    /**
     * Default storage plex nickname during import
     */
    public final static String STORAGE_PLEX_IMPORT_NICKNAME = "LAB_STORAGE_PLEX_IMPORT_NICKNAME";

    /**
     * Default storage plex description during import
     */
    public final static String STORAGE_PLEX_IMPORT_DESCRIPTION = "LAB_STORAGE_PLEX_IMPORT_DESCRIPTION";

    /**
     * IP address text for first HMC
     */
    public final static String STORAGE_PLEX_IMPORT_VERIFICATION_1_IPADDRESS =
        "LAB_STORAGE_PLEX_IMPORT_VERIFICATION_1_IPADDRESS";

    /**
     * IP address text for second HMC
     */
    public final static String STORAGE_PLEX_IMPORT_VERIFICATION_2_IPADDRESS =
        "LAB_STORAGE_PLEX_IMPORT_VERIFICATION_2_IPADDRESS";

    /**
     * Text displayed to indicate the amount of data gathered
     * prior to the import of a certain storage plex
     */
    public final static String STORAGE_PLEX_IMPORT_VERIFICATION_AMOUNT_OF_DATA =
        "LAB_STORAGE_PLEX_IMPORT_VERIFICATION_AMOUNT_OF_DATA";

    /**
     * Text displayed along with the storage plex as a whole
     * to indicate which storage complex(s) is/are being created as a result of the import
     */
    public final static String STORAGE_PLEX_IMPORT_VERIFICATION_SC_NICKNAME =
        "LAB_STORAGE_PLEX_IMPORT_VERIFICATION_SC_NICKNAME";

    /**
     * This key and STORAGE_PLEX_IMPORTING_LRT are two different bundle entries. This one labels
     * the import LRT and the other holds its status.
     */
    public final static String STORAGE_PLEX_IMPORT_LRT = "LAB_STORAGE_PLEX_IMPORT_LRT";

    /** The storage plex import lrt status, key value in the resource bundles. */
    public final static String STORAGE_PLEX_IMPORTING_LRT = "LAB_STORAGE_PLEX_IMPORTING_LRT";

    /**
     * This is the status text for the storage plex import LRT when it is in the "create storage complex" step
     */
    public final static String STORAGE_PLEX_IMPORT_LRT_CREATE_SC_STATUS =
        "LAB_STORAGE_PLEX_IMPORT_LRT_CREATE_SC_STATUS";

    /** This is the status text for the storage plex import LRT when in the "create storage unit" step*/
    public final static String STORAGE_PLEX_IMPORT_LRT_CREATE_SU_STATUS =
        "LAB_STORAGE_PLEX_IMPORT_LRT_CREATE_SU_STATUS";

    /**
     * This is the status text for the storage plex import LRT when it has succeeded
     */
    public final static String STORAGE_PLEX_IMPORT_LRT_SUCCEEDED = "LAB_STORAGE_PLEX_IMPORT_LRT_SUCCEEDED";

    /**
     * This is the status text for the storage plex import LRT when it has failed
     */
    public final static String STORAGE_PLEX_IMPORT_LRT_FAILED = "LAB_STORAGE_PLEX_IMPORT_LRT_FAILED";

    /** 
     * "Create storage complex" LRT task name
     */
    public final static String CREATE_SC_LRT_TASK_NAME = 
            "LAB_CREATE_SC_LRT_TASK_NAME";

    /**
     * This is the label for the storage plex delete LRT
     */
    public final static String STORAGE_PLEX_DELETE_LRT = "LAB_STORAGE_PLEX_DELETE_LRT";

    /** The label for the status of the storage plex delete LRT */
    public final static String STORAGE_PLEX_DELETE_LRT_STATUS = "LAB_STORAGE_PLEX_DELETE_LRT_STATUS";

    /**
     * "Transferring SUs for storage plex deletion" label
     */
    public final static String STORAGE_PLEX_DELETE_LRT_TRANSFER_SU_STATUS = 
            "LAB_STORAGE_PLEX_DELETE_LRT_TRANSFER_SU_STATUS";

    /**
     * This is the delete LRT status used when the deletion is interrupted. It is kept apart from
     * the success and failure status keys around it.
     */
    public final static String STORAGE_PLEX_DELETE_LRT_INTERRUPTED_STATUS =
        "LAB_STORAGE_PLEX_DELETE_LRT_INTERRUPTED_STATUS";

    /**
     * This is the success text of the storage plex delete LRT status
     */
    public final static String STORAGE_PLEX_DELETE_LRT_SUCC_STATUS = "LAB_STORAGE_PLEX_DELETE_LRT_SUCC_STATUS";

    /** This is the failure text of the storage plex delete status */
    public final static String STORAGE_PLEX_DELETE_FAILED_STATUS = "LAB_STORAGE_PLEX_DELETE_FAILED_STATUS";

    /**
     * This is the success text of the storage plex delete status
     */
    public final static String STORAGE_PLEX_DELETE_SUCC_STATUS = "LAB_STORAGE_PLEX_DELETE_SUCC_STATUS";

    /**
     * The key value differs from the constant name, so look up the bundle entry by this value.
     */
    public final static String STORAGE_PLEX_DELETE_LRT_TRANSFER_FAILURE_STATUS =
        "LAB_STORAGE_PLEX_DELETE_LRT_FAILURE_STATUS";

    /**
     * This is the status text for the storage unit import LRT when it has failed
     */
    public final static String STORAGE_UNIT_IMPORT_LRT_FAILED = "LAB_STORAGE_UNIT_IMPORT_LRT_FAILED";

    /**
     * This is the status text for the storage unit import LRT when it has succeeded
     */
    public final static String STORAGE_UNIT_IMPORT_LRT_SUCCEEDED = "LAB_STORAGE_UNIT_IMPORT_LRT_SUCCEEDED";

    /**
     * Modify storage complex label
     */
    public final static String MODIFY_SC_LRT_TASK_NAME = "LAB_MODIFY_SC_LRT_TASK_NAME";

    /**
     * Resource key of the label for the status of the "Create Storage Plex" LRT on 
     * the LRT panel when system is in the "Creating storage units" step.
     */
    public final static String STORAGE_PLEX_CREATE_LRT_STATUS_CREATING_SUS = 
            "LAB_STORAGE_PLEX_CREATE_LRT_STATUS_CREATING_SUS";
    
    /**
     * Storage images related labels
     */
    public final static String STORAGE_IMAGES_ACTION_IMPORT_ESS = "LAB_STORAGE_IMAGES_ACTION_IMPORT_ESS";
    /**
     * These are the storage image action keys. Each action has its own entry, so a new action
     * needs a constant here and a bundle entry.
     */
    public final static String STORAGE_IMAGES_ACTION_CREATE_ESS = "LAB_STORAGE_IMAGES_ACTION_CREATE_ESS";
    public final static String STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS = 
        "LAB_STORAGE_IMAGES_ACTION_APPLY_ACTIVATION_KEYS";
    public final static String STORAGE_IMAGES_ACTION_APPLY = "LAB_STORAGE_IMAGES_ACTION_APPLY";
    public final static String STORAGE_IMAGES_ACTION_COPY = "LAB_STORAGE_IMAGES_ACTION_COPY";
    public final static String STORAGE_IMAGES_ACTION_PASTE = "LAB_STORAGE_IMAGES_ACTION_PASTE";
    public final static String STORAGE_IMAGES_ACTION_STATUS = "LAB_STORAGE_IMAGES_ACTION_STATUS";
    public final static String STORAGE_IMAGES_ACTION_OPERATIONS = "LAB_STORAGE_IMAGES_ACTION_OPERATIONS";
    public final static String STORAGE_IMAGES_ACTION_PROPERTIES = "LAB_STORAGE_IMAGES_ACTION_PROPERTIES";

    /**
     * This label key is shared by name only with the machine signature. It belongs to no wizard
     * page group.
     */
    public final static String MACHINE_SIGNATURE_LABEL = "LAB_MACHINE_SIGNATURE_LABEL";

    /*
     * Storage Image Apply Wizard labels related to "Apply method" page
     */
    public final static String STORAGE_IMAGE_APPLY_METHOD_DESCRIPTION = 
            "UAS_STORAGE_IMAGE_APPLY_METHOD_DESCRIPTION";
    /**
     * Each Apply wizard page uses three keys: a UAS_ description, a LAB_ tab title and a LAB_ page
     * title. All three carry the same page name, so a new page needs all three.
     */
    public final static String STORAGE_IMAGE_APPLY_METHOD_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_METHOD_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_METHOD_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_METHOD_TITLE";

    /**
     * Storage Image Apply Wizard labels related to "ESS unit" page
     */
    public final static String STORAGE_IMAGE_APPLY_ESSUNIT_DESCRIPTION = 
            "UAS_STORAGE_IMAGE_APPLY_ESSUNIT_DESCRIPTION";
    /**
     * These are the tab title and page title keys of the "ESS unit" page. They follow the same
     * three-key pattern as the "Apply method" page.
     */
    public final static String STORAGE_IMAGE_APPLY_ESSUNIT_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_ESSUNIT_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_ESSUNIT_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_ESSUNIT_TITLE";

    /**
     * Storage Image Apply Wizard labels related to "Storage plex" page
     */
    public final static String STORAGE_IMAGE_APPLY_STORAGE_PLEX_DESCRIPTION = 
            "UAS_STORAGE_IMAGE_APPLY_STORAGE_PLEX_DESCRIPTION";
    /**
     * These are the tab title and page title keys of the "Storage plex" page, paired with the UAS_
     * description key above.
     */
    public final static String STORAGE_IMAGE_APPLY_STORAGE_PLEX_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_STORAGE_PLEX_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_STORAGE_PLEX_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_STORAGE_PLEX_TITLE";

    /**
     * Storage Image Apply Wizard labels related to "Storage image" page
     */
    public final static String STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TITLE";
    /**
     * The key order here differs from the other pages, with the title first, but each page still
     * has one title, one tab title and one UAS_ description.
     */
    public final static String STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_STORAGE_IMAGE_DESCRIPTION = 
            "UAS_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_DESCRIPTION";

    /**
     * Storage Image Apply Wizard labels related to "Authenticate" page
     */
    public final static String STORAGE_IMAGE_APPLY_AUTHENTICATE_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_AUTHENTICATE_TITLE";
    /**
     * These are the tab title and UAS_ description keys of the "Authenticate" page, following the
     * same three-key pattern.
     */
    public final static String STORAGE_IMAGE_APPLY_AUTHENTICATE_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_AUTHENTICATE_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_AUTHENTICATE_DESCRIPTION = 
            "UAS_STORAGE_IMAGE_APPLY_AUTHENTICATE_DESCRIPTION";

    /**
     * Storage Image Apply Wizard labels for the verified items
     */
    public final static String STORAGE_IMAGE_APPLY_VERIFY_ESS_UNIT = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFY_ESS_UNIT";
    /**
     * Each verified item on the Apply wizard has its own label key: ESS unit, machine type, image
     * and storage plex.
     */
    public final static String STORAGE_IMAGE_APPLY_VERIFY_MACHINE_TYPE = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFY_MACHINE_TYPE";
    public final static String STORAGE_IMAGE_APPLY_VERIFY_IMAGE = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFY_IMAGE";
    public final static String STORAGE_IMAGE_APPLY_VERIFY_STORAGE_PLEX = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFY_STORAGE_PLEX";

    /**
     * Storage Image Apply Wizard labels related to "Verification" page
     */
    public final static String STORAGE_IMAGE_APPLY_VERIFICATION_DESCRIPTOIN = 
            "UAS_STORAGE_IMAGE_APPLY_VERIFICATION_DESCRIPTION";
    /**
     * These are the tab title and page title keys of the "Verification" page. Its description key
     * above ends in DESCRIPTION even though the constant name is spelled differently.
     */
    public final static String STORAGE_IMAGE_APPLY_VERIFICATION_TAB_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFICATION_TAB_TITLE";
    public final static String STORAGE_IMAGE_APPLY_VERIFICATION_TITLE = 
            "LAB_STORAGE_IMAGE_APPLY_VERIFICATION_TITLE";

}
