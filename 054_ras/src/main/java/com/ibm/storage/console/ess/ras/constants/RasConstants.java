package com.ibm.storage.console.ess.ras.constants;

import com.ibm.psw.uil.BuildInfo;

/**
 * This class provides constants definitions for ras task group.
 */


public class  RasConstants
{
    /**
     * Unlike every other field here, this is not a compile-time constant, so
     * BuildInfo.getCopyright() runs only when the class is initialized. The String constants are
     * inlined into the classes that use them. Reading them therefore never initializes this class,
     * and changing any value means recompiling every class that uses it.
     */
    static final String COPYRIGHT = BuildInfo.getCopyright();

    /**
     * This constant defines "COLUMN_ID".
     */
	public final static String COLUMN_ID = "COLUMN_ID";
    
    /**
     * This constant defines "COLUMN_CONTEXT_INFO".
     */
	public final static String COLUMN_CONTEXT_INFO = "COLUMN_CONTEXT_INFO";
       
     /**
      * This constant defines "PARAM_STORAGE_UNIT_ID". 
      */
	public final static String PARAM_STORAGE_UNIT_ID = "PARAM_STORAGE_UNIT_ID";
      
     /**
      * This constant defines "PARAM_STORAGE_COMPLEX_ID".
      */
	public final static String PARAM_STORAGE_COMPLEX_ID = "PARAM_STORAGE_COMPLEX_ID";
      
     /**
      * This constant defines "PARAM_PROBLEM_ENTRY".
      */
    public final static String PARAM_PROBLEM_ENTRY = "PARAM_PROBLEM_ENTRY";
    
    /**
     * Logs task
     */
    public final static String MAIN_LOGS_TASK = "logs.MainLogsAdapter";

    /**
     * Details
     */
    public final static String LOG_DETAILS_TASK = "logs.LogDetailsAdapter";

    /**
     * Physical Summary task
     */
    public final static String PHYSICAL_SUMMARY_TASK = "physicalsummary.MainPhysicalSummaryAdapter";
    
    
    
    /****************************************************************************************************
     * 
     * Logical Resource Status (history related)
     * 
     ****************************************************************************************************/
    /**
     *  PARAMETER_COLUMN_NAME parameter is used to retrieve an specific column from a PMC table.
     */
    public final static String PARAMETER_COLUMN_NAME = "PARAMETER_COLUMN_NAME";
    /**
     * This parameter is used to provide the history statistics done by the caller.
     */
    public final static String PARAMETER_HISTORY_STATS = "PARAMETER_HISTORY_STATS";
    /**
     * This parameter is used to provide the StorageFacade done by the caller.
     */
    public final static String PARAMETER_SF_ID = "SF_ID";
    
    /**
     * This parameter is used to provide the ESS Domain Id done by the caller.
     */
    public final static String ESS_DOMAIN_ID = "ESS_DOMAIN_ID";
    
    /**
     * This parameter is used to provide the ESS Storage Plex Id done by the caller.
     */
    public final static String ESS_SPID_CS = "ESS_SPID_CS";
    
    /**
     * This parameter is used to provide the ResourceType combobox done by the caller.
     */
    public final static String PARAM_RESOURCETYPE_COMBOBOX = "PARAM_RESOURCETYPE_COMBOBOX";
    
    /**
     * This parameter is used to provide the ResourceType Filter done by the caller.
     */
    public final static String PARAM_RESOURCETYPE_FILTER = "PARAM_RESOURCETYPE_FILTER";
    
    /**
     * This parameter is used to provide the StoragePlex combobox done by the caller.
     */
    public final static String PARAM_STORAGEPLEX_COMBOBOX = "PARAM_STORAGEPLEX_COMBOBOX";
    
    /**
     * This parameter is used to provide the StoragePlex Filter done by the caller.
     */
    public final static String PARAM_STORAGEPLEX_FILTER = "PARAM_STORAGEPLEX_FILTER";
    
    /**
     * This parameter is used to provide the resource id done by the caller.
     */
    public final static String PARAM_RESOURCE_ID = "PARAM_RESOURCE_ID";
    /**
     * This parameter is used to provide the resource type done by the caller.
     */
    public final static String PARAM_RESOURCE_TYPE = "PARAM_RESOURCE_TYPE";

    /****************************************************************************************************
     * 
     * Performance / Throughput
     * 
    *****************************************************************************************************/
    /**
     * Performance task
     */
    public final static String MAIN_PERFORMANCE_TASK = "performance.MainPerformanceAdapter";

    /**
     * Performance Notebook task
     */
    public final static String PERFORMANCE_NOTEBOOK_TASK = "performance.PerformanceNotebookAdapter";
    
    /**
     * Performance HBA History task
     */
    public final static String PERFORMANCE_HBA_HISTORY_TASK = "performance.PerformanceHBAHistoryAdapter";
    
    /**
     * Performance Raid History task
     */
    public final static String PERFORMANCE_RAID_HISTORY_TASK = "performance.PerformanceRaidHistoryAdapter";
    
    /**
     * Performance Volume History task
     */
    public final static String PERFORMANCE_VOLUME_HISTORY_TASK = "performance.PerformanceVolumeHistoryAdapter";
    
    /****************************************************************************************************
     * 
     * User Administraton task
     * 
    *****************************************************************************************************/
    /**
     * User Administration task
     */
    public final static String MAIN_USER_ADMINISTRATION_TASK = "useradministration.MainUserAdministrationAdapter";
    
    /**
     * Add User Administration task - add a new user
     */
    public final static String ADD_USER_TASK = "useradministration.AddUserAdapter";
    
    /**
     * Modify User Administration task - change the status for a user
     */
    public final static String MODIFY_USER_TASK = "useradministration.ModifyUserAdapter";
    
    /**
     * User Account task
     */
    public final static String USER_ACCOUNT_TASK = "useradministration.UserAccountAdapter";
    
    /**
     * LDAP Settings task
     */
    public final static String LDAP_SETTINGS_TASK = "useradministration.LDAPSettingsAdapter";
    
    /**
     * Password Settings task
     */
    public final static String PASSWORD_SETTINGS_TASK = "useradministration.PasswordSettingsAdapter";
    
    /**
     * Manage LDAP Groups task
     */
    public final static String MANAGE_LDAP_GROUPS_TASK = "useradministration.ManageLDAPGroupsAdapter";

    /**
     * Select Security Repository task
     */
    public final static String SELECT_SECURITY_REPOSITORY_TASK = "useradministration.SelectSecurityRepositoryAdapter";
    
    /**
     * This constant defines "ESS_DOMAINID_CS".
     */
    public final static String ESS_DOMAINID_CS = "ESS_DOMAINID_CS";
    
    /**
     * This constant defines "USERNAME_CS".
     */
    public final static String USERNAME_CS = "USERNAME_CS";
    
    /**
     * This constant defines "ADMINISTRATOR_CS".
     */
    public final static String ADMINISTRATOR_CS = "ADMINISTRATOR_CS";
    
    /**
     * Key for the user name. Its value is the constant's own name, as with most keys here;
     * PARAMETER_SF_ID is the exception, with the value "SF_ID". Keep each value distinct, since
     * two keys with equal strings compare equal and cannot be told apart. The task constants hold
     * relative names such as "useradministration.ModifyUserAdapter", while the two wizard step
     * constants below hold fully qualified names under com.ibm.storage.console.ess.ras, so the two
     * kinds are not interchangeable.
     */
    public final static String PARAMETER_USERNAME = "PARAMETER_USERNAME";
    
    /**
     * Modify user task - fields to update.
     */
    public final static String WIZARD_STEP_MODIFY_USER_MODIFY_CLASS = 
        "com.ibm.storage.console.ess.ras.useradministration.ModifyUserModifyStep";
    
    /**
     * Modify User task - verification.
     */
    public final static String WIZARD_STEP_MODIFY_USER_VERIFICATION_CLASS = 
        "com.ibm.storage.console.ess.ras.useradministration.ModifyUserVerificationStep";

    /**
     * Long Running task
     */
    public final static String LRT_PROPERTIES_TASK = "longrunningtask.LongRunningTaskIndicatorPage";

    
    /**
     * Key whose value is again its own name, "PARAMETER_PROPERTIES". It is separate from the
     * PROPERTIES_* task constants further down, whose values are relative names such as
     * "properties.MainPropertiesAdapter".
     */
    public final static String PARAMETER_PROPERTIES = "PARAMETER_PROPERTIES";

    /**
     * This constant defines "LRT_CS".
     */
    public final static String LRT_CS = "LRT_CS";
     
     
     /****************************************************************************************************
     * 
     * Properties task
     * 
    *****************************************************************************************************/
    /**
     * Properties task
     */
    public final static String MAIN_PROPERTIES_TASK = "properties.MainPropertiesAdapter";
    
    /**
     * Properties Notebook task
     */
    public final static String PROPERTIES_NOTEBOOK_TASK = "properties.PropertiesNotebookAdapter";
    
    /**
     * Properties General Notebook task
     */
    public final static String PROPERTIES_GENERAL_NOTEBOOK_TASK = "properties.PropertiesGeneralNotebookAdapter";
    
    /**
     * Properties General Notebook - Maintenance Order Hardware Task
     */
    public final static String PROPERTIES_MAINTENANCE_ORDER_HARDWARE_TASK = "properties.PropertiesMaintenanceAnimationAdapter";

    /**
     * Properties Notebook - Take Offline task
     */
    public final static String PROPERTIES_TAKE_OFFLINE_TASK = "properties.PropertiesTakeOfflineAdapter";
    
    /**
     * Properties Notebook - Bring Online task
     */
    public final static String PROPERTIES_BRING_ONLINE_TASK = "properties.PropertiesBringOnlineAdapter";

    
    /****************************************************************************************************
     * 
     * Contact support task
     * 
    *****************************************************************************************************/
    /**
     * Contact support task
     */
    public final static String CONTACT_IBM_TASK = "contactibm.MainContactIBMAdapter";

    /**
     * Contact support URL
     */
    public final static String CONTACT_IBM_URL = "http://www.support.example/support/electronic/navpage?category=2";
    
    /****************************************************************************************************
     * 
     * System Summary task
     * 
    *****************************************************************************************************/
    /**
     * System Summary task
     */
    public final static String SYSTEM_SUMMARY_TASK = "systemsummary.MainSystemSummaryAdapter";
    
    /**
     * Performance task
     */
    public final static String PERFORMANCE_TASK = "performance.MainPerformanceAdapter";
    
}
