/*
 * Provides the installer's English message texts as a fixed table of key and text pairs, which
 * Java's ListResourceBundle loads through getContents and then looks up by key. Texts may contain
 * indexed placeholders such as {0} that the caller's arguments fill. Tokens such as
 * $GLOBAL(CIMOMNAME) and $J(os.name) stay in the text exactly as written, because this class does
 * no expansion of its own.
 */
package com.ibm.itcins.ess2;

import java.util.ListResourceBundle;

/*******************************************************************************
 * NAME
 *      ESSInstallResources.java
 *
 * FUNCTION
 *      This class is a resource bundle which contains the strings which are used 
 *      for the view component of the CIM Agent for ESS project.
 *
 * NOTES
 *      The strings within this class should always be retrieved by using the 
 *      ShowMessage API.
 *
 *              
 ********************************************************************************/
public class ESSInstallResources extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it builds its key lookup, and it throws
     * NullPointerException if any row has a null key or a null value. That makes both cells of
     * every row required.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. Any change made to a row through
        // this reference would be seen by every later load of the bundle.
        return contents;
    }

    /**
     * Each row is {key, text}, and the key is the name that callers resolve. Placeholder indexes
     * must match the argument array the caller passes. For example, CIMAgentCheckingPanel.Msg@20
     * uses {1} and {2} but never {0}, so its argument array needs at least three entries, and the
     * first one is not shown. ESSInstall.PrerequisiteESSCLILevel uses {0} twice, so one argument
     * fills both places. ESSInstall.LowerPrerequisiteESSCLILevel takes the installed version as
     * {0} and the required version as {1}. Some texts hold \n line breaks or <b> markup, which
     * appear in the output as written.
     */
    static final Object[][] contents = {
	
    {"ICAInstall.folder",                "CIM agent for the IBM TotalStorage DS Open API"},
    {"ICAInstall.productWindowTitle",    "CIM Agent for the IBM TotalStorage DS Open API"},
    {"ICAInstall.folderV1R1",    "IBM TotalStorage CIM Agent for ESS"},
    {"ICAInstall.setUserItemDispName", "Configure CIMOM Users"},
    {"ICAInstall.setDeviceItemDispName", "Enable ESS Communications"},
    {"ICAInstall.setDeviceItemDispNameDS", "Enable DS Communications"},
    {"ICAInstall.startCimBrowserItemName", "Start CIMOM browser"},
    {"ESSCIMAgentPortPanel.description",
        "$GLOBAL(CIMOMNAME) uses the following default port. "+
        "Accept the default or modify it to avoid conflicting with the ports already in use on your system. "+
        "If you are unsure of which values to use, ask your system administrator. "+
        "To check ports in use, use the \"netstat -a\" command."
    },
    {"ESSCIMAgentPortPanel.title", "Updating CIMOM Port"},
    {"CIMOMPortsResolver.FailUpdatePorts", "Updating $GLOBAL(CIMOMNAME) port failed. " +
    	"Try to update it manually."},
	{"CIMOMPortsResolver.UpdatePortsSucceeded", "$GLOBAL(CIMOMNAME) port successfully updated."},
    {"CIMObjectManagerPanel.CimPortLabel", "$GLOBAL(CIMOMNAME) Port:"}, 
	{"CIMObjectManagerPanel.CimIndPortLabel", "$GLOBAL(CIMOMNAME) Indication Port:"},
    {"RestoreCimomFiles.successAppended", "{0} file successfully appended to {1} file."},
	{"CIMOMPortsResolver.UpdateProtocolSucceeded",
        "$GLOBAL(CIMOMNAME) communication protocol successfully updated."},
    {"ICAInstall.EssClientNotInstalledMessage",
        "The IBM ESS CLI is not installed on the system. " +
        "In order to proceed with the $GLOBAL(Product_ShortDisplayName) installation, you must install IBM ESS CLI. " +
        "The IBM ESS CLI prerequiste level is {0} or higher."
    }, 
    {"ICAInstall.EssClientOldVersionMessage",
        "IBM ESS CLI version installed on the system is {0}.\n "+
        "$GLOBAL(Product_ShortDisplayName) requires at least {1}."
    },
	{"ESSInstallPrereq.CannotFindESSCLIInstPath",
        "The installer was unable to determine the IBM ESS CLI installation path because "+
        "the IBM ESS CLI \"INSTALL\" environment variable is not defined. "+
		"Please verify that IBM ESS CLI prerequisite software it is properly installed."
    },
	{"ESSInstallPrereq.ESSCLIInstPathNotFound",
        "The installer was unable to determine the IBM ESS CLI installation path because "+
		"the IBM ESS CLI \"INSTALL\" environment variable points to a invalid installation path. "+
		"Please verify that IBM ESS CLI prerequisite software it is properly installed."
    },
    {"ESSInstallPrereq.CannotFindPrereqESSCLIFiles",
        "The installer was unable to find the following IBM ESS CLI prerequisite "+
        "files:\n {0}. "+
		"Please verify that IBM ESS CLI prerequisite software it is properly installed."			
    },
    {"ESSInstallPrereq.ESSCLITooOld",
        "IBM ESS CLI version installed is too old.\n "+
        "$GLOBAL(Product_ShortDisplayName) requires at least {0}."
    },
    {"ICAInstall.CheckSystem", "Prerequisites checking failed. See the {0} file"},
    {"ICAInstall.CantFindESSCLIVers", 
        "Unable to determine the ESS CLI installed version.\n "+
		"Please verify that IBM ESS CLI prerequisite software it is properly installed."
	},
    {"CIMAgentCheckingPanel.Msg@20", "The installer has detected an older version of the product installed on your system : {1}. The $GLOBAL(Product_ShortDisplayName) cannot be upgraded to {2} level."},
    {"CIMAgentCheckingPanel.Msg@21", "The installer has detected an older version of the product installed on your system : {1}. The $GLOBAL(Product_ShortDisplayName) will be upgraded to {2} level, but configuration cannot be preserved."},
    {"CIMAgentCheckingPanel.Msg@22", "The installer has detected an older version of the product installed on your system : {1}. The $GLOBAL(Product_ShortDisplayName) will be upgraded to {2} level."},
	{"ICAInstall.ProductComment", "{0}"},
	{"ICAInstall.AIX.UnableToDetOSLevel", "Unable to determine operating system level."},
	{"ICAInstall.rc.slpd.InittabEntry", "/etc/rc.slpd > /dev/console 2>&1 # Autostart Service Location Protocol Daemon"},
	{"ICAInstall.rc.cimom.InittabEntry", "/etc/rc.cimom > /dev/console 2>&1 # Autostart CIMOM Daemon"},
    {"ESSInstallPrereq.title", "Prerequisite Check"},
    {"AIXUnregisterSWVPDProduct.title", "Cleaning AIX Software Vital Product Database"},
    //Dependant Services check
	{"ICAInstall.UNIX.ServicesRunningMessage", "The following daemons are running. Please stop them along with all dependent applications. Otherwise, the installer will stop these daemons automatically, <b>but it is recommended that you stop them manually.</b> "},
	 //-->Patch and fix installation
    {"CIMAgentCheckingPanel.UNIX.PatchSetStopProcessesVar", "The following processes are running: {0}. \n"
    	+ "The fix installation could not be run because the processes are still running.\n"
    	+ "Please stop the processes along with all dependent applications."},
    {"CIMAgentCheckingPanel.UNIX.InstSetStopProcessesVar", "The following processes are running: {0}. \n"
    	+ "Please stop them along with all dependent applications or use the options \n"
    	+ "-silent -G stopProcessesResponse=yes \n"
    	+ "in order to be stopped by the installation program. "},
     {"CIMAgentUninstallCheckingPanel.UNIX.UninstSetStopProcessesVar", "The following processes are running: {0}. \n"
    	+ "Please stop them along with all dependent applications. "},
     {"CIMAgentSummaryPanel.RebootReq", "You need to reboot your computer.\nThe {0} and {1} services will be automatically started after reboot."},
     {"BackupTSAccounts.AccountsSuccessfullyMigrated", "Accounts successfully migrated as \"{0}\"."},
	 {"BackupTSAccounts.CannotMigrateAccounts", "The file {0} containing the CIMOM user accounts, does not exists."},
	 {"ICA2InstallCheckPanel_InstalledProductCheck.title", "Installed Product Check"},
	 {"ICA2InstallCheckPanel_ProductChecks.title", "Product Check"},    
     
	//Messages for ESS check
	{"ESSInstall.PrerequisiteESSCLILevel", 
    	  "The IBM ESS CLI is not installed in the system or the version installed is smaller then {0}.\n"+
		  "To manage F10, F20, 750, 800 ESS devices, you must have installed IBM ESS CLI {0} or higher."},
	{"ESSCIMAgentCLINotInstWRN.title", "IBM ESS CLI check"}, 
	{"ICALapPanel.title", "License Agreement"},
	{"ICAInstall.CimAgentForEssName", "CIM agent for the DS Open API"},
	{"ICAInstall.LINUX.WrongOS",  "Wrong operating system.\nOperating system required: {0}.\nOperating system found: $J(os.name)"},
	{"ICAInstall.LINUX.SupportedOSFlavour",  "$J(os.name) system supported: {0}."},
	{"ICAInstall.LINUX.SupportedOSFlavours", "$J(os.name) systems supported:\n{0}."},
	{"ICAInstall.LINUX.NotSupportedOSFlavour",  "$J(os.name) {0} not supported."},
	{"ICAInstall.LINUX.WRNInstallingOnNotSupportedOSFlavour", "WARNING: installation of the application on a not supported system may not be successful."},
	
	{"ESSInstall.LowerPrerequisiteESSCLILevel", 
          "The IBM ESS CLI version installed in the system is {0}.\n"+
		   "To manage F10, F20, 750, 800 ESS devices, you must have installed at least IBM ESS CLI {1} version or higher. "+
		   "It is recommended to upgrade you IBM ESS CLI to the required version before continuing with the installation."},
	{"ICAInstall.ReqOSName", "Windows XP, Windows 2000, Windows 2003"},
    {"ESSCIMAgentPortsPanel.PortsInUseSilentMessage", "There is an indication that the following ports are in use: {0}.\nPlease "+
    	"modify them to avoid conflicting with the ports already in use on your system and "+
    	"restart the installation.If you "+
    	"are unsure of which values to use, ask your system administrator. To check ports in use, "+
    	"use the \"netstat -an\" command. Next available port is {1}."},
	{"ICAInstall.notRoot", "You must be \"root\" in order to install this product. Contact your system administrator."}
	};
	
}
