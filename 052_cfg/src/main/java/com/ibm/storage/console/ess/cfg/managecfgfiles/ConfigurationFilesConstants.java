/*
 * Holds string keys and values shared by the configuration-files pages. The import page uses the
 * repository, file and filename keys to fill the parameter table handed to the long-running import
 * task. It uses the main page task list to close open tasks before that launch.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

/**
 * Constants for configuration files related GUI
 */
public class ConfigurationFilesConstants {

	/**
	 * Keys under which the security and data repository objects are placed in the import parameter
	 * table.
	 */
	public static final String DATAREPOSITORY_PARAMETER = "dataRepository" ;
	public static final String SECURITYREPOSITORY_PARAMETER = "securityRepository" ;
	

	public static final String SELECTED_PARAMETER    = "selected";
	public static final String OPENED_PARAMETER    	 = "opened";
	
	public static final String SAVE_PARAMETER        = "save";
	public static final String IS_OPEN_PARAMETER = "isOpen";
	public static final String FILE_PARAMETER      = "file";
	public static final String FILENAME_PARAMETER  = "filename";
	public static final String DESCRIPTION_PARAMETER   = "description";
	public static final String  INCLUDE_EXTENSION_PARAMETER = "extension"; 
	
	public static final String OPERATION_PARAMETER    = "operation";

    public static final String DOWNLOAD_SERVLET = "Download";
	 
	public static final String OPERATION_CREATE   = "CREATE";
	public static final String OPERATION_OPEN     = "OPEN";
	public static final String OPERATION_CLOSE    = "CLOSE";
	public static final String OPERATION_SAVEAS   = "SAVEAS";
	public static final String OPERATION_SAVE     = "SAVE";
	public static final String OPERATION_IMPORT   = "IMPORT";
	public static final String OPERATION_EXPORT   = "EXPORT";
	public static final String OPERATION_DELETE   = "DELETE";
	
	/**
	 * The import page passes this to closeAllTasksByMode, so the main configuration page task is
	 * closed before an import starts.
	 */
	public static String[] MAIN_CONFIG_PAGE_TASK = new String[] { "com.ibm.storage.ess.console.simulated.managecfgfiles.MainConfigurationFilesAdapter" };

	public static String  MAIN_CONFIG_PAGE_ID   = "managecfgfiles.MainConfigurationFilesPage";
  

}
