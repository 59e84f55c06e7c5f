/*
 * Holds shared constants for the ESS console: a label-key prefix, two mode codes with a request
 * parameter name, per-user keys for selections and domain managers in online and offline forms,
 * task-name prefixes, a servlet path and keys for long-running-task indicators. The class has no
 * state or behavior. Every field is a compile-time constant set from a literal, so code compiled
 * against it inlines the value and must be rebuilt after a value changes.
 */
package com.ibm.storage.console.ess.constants;

public class EssConsoleConstants {
	/**
	 * Same text as the private CML prefix that EssConsoleLabelConstants puts in front of each of
	 * its label keys.
	 */
	public static final String	LABEL_PREFIX = "CML_";


	/**
	 * The two mode codes are plain ints, not an enum, so they must keep distinct values, here 1
	 * and 2.
	 */
	public static final int REALTIME = 1;
	public static final int SIMULATED = 2;
	public static final String SIMULATED_PARAMETER = "SIMULATED";
	public static final String APPLICATION_MODE_PAS = "app_mode";

	public static final String CURRENT_SELECTIONS_ONLINE_USR = "CURRENT_SELECTIONS_ONLINE_USR";
	public static final String CURRENT_SELECTIONS_OFFINE_USR = "CURRENT_SELECTIONS_OFFINE_USR";
	public static final String ESSDOMAINMANAGER_ONLINE_USR = "ESSDOMAINMANAGER_ONLINE_USR";
	public static final String ESSDOMAINMANAGER_OFFLINE_USR = "ESSDOMAINMANAGER_OFFLINE_USR";
	public static final String LONG_RUNNING_TASKS_REPOSITORY = "LONG_RUNNING_TASKS_REPOSITORY";

	/**
	 * Both task prefixes end with a dot, so appending a task name gives a dotted name under either
	 * the realtime or the simulated branch.
	 */
	public static final String REALTIME_TASKS_PREFIX = "com.ibm.storage.ess.console.realtime.";
	public static final String SIMULATED_TASKS_PREFIX = "com.ibm.storage.ess.console.simulated.";
	/**
	 * Starts with a slash, the form of a context-relative servlet path.
	 */
	public static final String CONSOLE_EXTERNALVIEW_SERVLET = "/EssExternalViewServlet";

	/**
	 * These indicator keys are their own field names, so each string equals the name of the field
	 * that holds it.
	 */
	public final static String LONG_RUNNING_TASK_INDICATOR_MODE = "LONG_RUNNING_TASK_INDICATOR_MODE";
	public final static String LONG_RUNNING_TASK_INDICATOR_PROPERTIES = "LONG_RUNNING_TASK_INDICATOR_PROPERTIES";
	public final static String LONG_RUNNING_TASK_INDICATOR_PAGE_REPLACE = "LONG_RUNNING_TASK_INDICATOR_PAGE_REPLACE";
	public final static String LONG_RUNNING_TASK = "LONG_RUNNING_TASK";
	public final static String LONG_RUNNING_TASK_MODE = "LONG_RUNNING_TASK_MODE";

}
