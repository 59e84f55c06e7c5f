/*
 * Holds the message keys for the RAS GUI pages, grouped by page: logs, performance, system
 * summary, monitor system, user administration, long running tasks and audit logs. Most keys are
 * the MSM_ prefix joined to the constant's own name, so LOGS_CONFIRM_CLOSE holds
 * "MSM_LOGS_CONFIRM_CLOSE", while the three button keys carry no prefix. Because the prefix field
 * is not final, each prefixed value is built when the class is initialized rather than being
 * inlined into callers as a compile-time constant.
 */
package com.ibm.storage.console.ess.ras.constants;

public class RasGuiMessageConstants {

    private static String ESS = "ESS_";
    /**
     * Prefix for the message keys below; it must stay declared above every constant that reads it,
     * because static fields initialize in textual order and a constant placed earlier would see
     * null and hold a key starting with "null". Being non-final, it also keeps the prefixed keys
     * out of switch case labels, which need compile-time constants.
     */
    private static String MSM = "MSM_";

    
    /**
     * Holds "MSM_LOGS_CONFIM_CREATE_TEST"; the suffix is a separate literal from the field name,
     * so editing one does not change the other.
     */
    public static final String LOGS_CONFIM_CREATE_TEST = MSM+"LOGS_CONFIM_CREATE_TEST";

    public static final String LOG_DETAILS_CONFIRM_TAKE_OFFLINE = MSM+"LOG_DETAILS_CONFIRM_TAKE_OFFLINE";
    public static final String LOG_DETAILS_CONFIRM_BRING_ONLINE = MSM+"LOG_DETAILS_CONFIRM_BRING_ONLINE";
    public static final String LOGS_CONFIRM_CLOSE = MSM+"LOGS_CONFIRM_CLOSE";
    public static final String LOGS_DATE_ENTRY_INVALID = MSM+"LOGS_DATE_ENTRY_INVALID";
    public static final String LOGS_TIME_ENTRY_INVALID = MSM+"LOGS_TIME_ENTRY_INVALID";
    /**
     * Button keys are plain literals without the MSM_ prefix, so OK_BUTTON holds exactly
     * "OK_BUTTON" and, unlike the prefixed keys, is a compile-time constant.
     */
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String CONTINUE_BUTTON = "CONTINUE_BUTTON";

    // Performance page
    public static final String PERFORMANCE_CONFIRM_DISABLE = MSM+"PERFORMANCE_CONFIRM_DISABLE";
    public static final String PERFORMANCE_CONFIRM_ENABLE = MSM+"PERFORMANCE_CONFIRM_ENABLE";


    // System Summary Page
    public static final String SYSTEM_SUMMARY_ALL_LOGICAL_RESOURCES_NORMAL = MSM+"SYSTEM_SUMMARY_ALL_LOGICAL_RESOURCES_NORMAL";
    public static final String SYSTEM_SUMMARY_ALL_PHYSICAL_RESOURCES_NORMAL = MSM+"SYSTEM_SUMMARY_ALL_PHYSICAL_RESOURCES_NORMAL";
    public static final String SYSTEM_SUMMARY_ALL_RESOURCES_NORMAL = MSM+"SYSTEM_SUMMARY_ALL_RESOURCES_NORMAL";

    // Monitor System page
    public static final String MONITOR_SYSTEM_SU_UNAVALIABLE = MSM+"MONITOR_SYSTEM_SU_UNAVALIABLE";
    public static final String MONITOR_SYSTEM_CONFIRM_BRING_ONLINE = MSM+"MONITOR_SYSTEM_CONFIRM_BRING_ONLINE";
    public static final String MONITOR_SYSTEM_CONFIRM_TAKE_OFFLINE = MSM+"MONITOR_SYSTEM_CONFIRM_TAKE_OFFLINE";
    public static final String MONITOR_SYSTEM_PROPERTIES_BRING_ONLINE_MESSAGE_ERROR = MSM+"MONITOR_SYSTEM_PROPERTIES_BRING_ONLINE_MESSAGE_ERROR";
    public static final String MONITOR_SYSTEM_PROPERTIES_BRING_ONLINE_MESSAGE_NOTSUCCED = MSM+"MONITOR_SYSTEM_PROPERTIES_BRING_ONLINE_MESSAGE_NOTSUCCED";
    public static final String MONITOR_SYSTEM_PROPERTIES_TAKE_OFFLINE_MESSAGE_ERROR = MSM+"MONITOR_SYSTEM_PROPERTIES_TAKE_OFFLINE_MESSAGE_ERROR";
    public static final String MONITOR_SYSTEM_PROPERTIES_TAKE_OFFLINE_MESSAGE_NOTSUCCED = MSM+"MONITOR_SYSTEM_PROPERTIES_TAKE_OFFLINE_MESSAGE_NOTSUCCED";
    public static final String MONITOR_SYSTEM_PROPERTIES_ERROR_MISSING_RESOURCE = MSM+"MONITOR_SYSTEM_PROPERTIES_ERROR_MISSING_RESOURCE";
    public static final String MONITOR_SYSTEM_OFFLINE_UNASSIGNED_SPLEX = MSM+"MONITOR_SYSTEM_OFFLINE_UNASSIGNED_SPLEX";

    // User Administration Page
    public static final String USER_CONFIRM_PASSWORD = MSM+"USER_CONFIRM_PASSWORD";
    public static final String DELETE_USERACCOUNTS_CONFIRM = MSM+"DELETE_USERACCOUNTS_CONFIRM";

    // Long Running task
    public static final String LONG_RUNNING_TASK_TERMINATE_TASK = MSM+"LONG_RUNNING_TASK_TERMINATE_TASK";
    public static final String LONG_RUNNING_TASK_TERMINATE_SELECTED_TASKS = MSM+"LONG_RUNNING_TASK_TERMINATE_SELECTED_TASKS";
    public static final String LONG_RUNNING_TASK_DELETE_SELECTED_TASK = MSM+"LONG_RUNNING_TASK_DELETE_SELECTED_TASK";
    
      // Audit logs
    public static final String AUDIT_LOGS_COULDNT_EXPORT = MSM+"AUDIT_LOGS_COULDNT_EXPORT";
    public static final String AUDIT_LOGS_ONE_HMC_ERROR = MSM+"AUDIT_LOGS_ONE_HMC_ERROR";
  
}
