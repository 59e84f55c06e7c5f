/*
 * Supplies the installer's user-facing text as a ResourceBundle built from a fixed table of key
 * and message pairs, where each key is a dotted string such as "InstallSummaryPanel.ClickNext".
 * ResourceBundle.getBundle loads this class by name, and because it has no locale suffix it serves
 * as the base bundle used when no locale-specific bundle matches. ListResourceBundle calls
 * getContents and indexes the pairs for later getString lookups. Messages hold numbered
 * placeholders such as {0} and tokens such as $GLOBAL(...) or $J(os.name); the bundle returns them
 * unchanged and never substitutes them itself.
 */
package com.ibm.itcins.ssggui;

import java.util.ListResourceBundle;

/**
 *  For English locales
 *  
 *  List Resource Bundle for "SSG GUI Installation" application
 */
public class SSGGUIInstallResources extends ListResourceBundle
{
	/**
	 * Constructor for SSGGUIInstallResources class
	 */	
    public SSGGUIInstallResources()
    {
    }

	/**
	 * This method returns the contents array
	 * @return Object[][] - containing following window IDs, and their captions
	 * 					    and the captions of other GUI elements
	 */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this when a key is first looked up and builds its lookup map
        // from the returned pairs, so getString("Install.FixId") on this bundle yields "Fix". The
        // static array itself is returned rather than a copy, so every instance shares one table
        // and any caller that writes into it changes the text seen by all of them. Each row must
        // be exactly a String key followed by its value, and neither may be null, or
        // ListResourceBundle fails while building its map.
        return(contents);
    }

	/**
	 * class variable contents, containing window IDs, and their captions
	 * and the captions of other GUI elements
	 */
    static final Object [][] contents =
    {
			{"ESSNIInstall.NoInstallationProgram",
					"{0} installation program, {1}, can not be executed.\n" +
					"It may be missing or it does not have execute permission."},
			{"ESSNIInstall.NoResponseFile",
								"{0} response file, {1}, was not found."},
			{"ESSNIUninstall.NoUninstResponseFile",
								"{0} uninstallation response file, {1}, was not found."},
			{"InstallPreview.description",
								"Please read the summary information below."},
			{"InstallPreview.installParams",
								"having the following installation parameters:"},
			{"ICA2InstallPreview.MMCActiveQuestion",
								"There is an indication that you have an open \"Services\" or \"Computer Management\" window." + 
								" You should close it before continuing with the installation, otherwise the installation could fail.\n" +
								" \n"+
								"Click OK to return to the panel, close the \"Services\" " +
								"or \"Computer Management\" window and click Install to continue with the installation.\n"+
								" \n"+
								"Click Ignore to ignore this warning and to continue with " +
								"the installation anyway, but in this case there is the risk that the installation can fail."},
			{"ICA2InstallPreview.MMCActiveWarning",
								"WARNING: There is an indication that you have an open \"Services\" " + 
								"or \"Computer Management\" window, that can make the installation fail."},		
			{"ICA2UninstallPreview.MMCActiveQuestion",
								"There is an indication that you have an open \"Services\"" +
								" or \"Computer Management\" window. You should close it" +
								" before continuing with the uninstallation, otherwise the uninstallation could fail.\n" +
								" \n"+
								"Click OK to return to the panel, close the " +
								"\"Services\" or \"Computer Management\" window and click Remove to continue with the uninstallation.\n"+
								" \n"+
								"Click Ignore to ignore this warning and to continue with " +
								"the uninstallation anyway, but in this case there is the risk that the uninstallation can fail."},
			{"ICA2UninstallPreview.MMCActiveWarning",
								"WARNING: There is an indication that you have an open \"Services\" " + 
								"or \"Computer Management\" window, that can make the uninstallation fail."},		
			{"InstallPreview.ProductLocationMsg",
								"$GLOBAL(Product_DisplayName) will be installed in the following location:"},
			{"InstallPreview.installWASLocation",
								"Embbeded WebSphere Application Server will be installed in the following location:"},
			{"Install.FixId",
								"Fix"},
			{"SSGGUIInstall.title",
								"Components Installation Progress"},
			{"SSGGUIUninstall.title",
								"Uninstallation Progress"},
			{"SSGGUIIPreviewPanel.title",
								"Installation Confirmation"},
			{"SSGGUIUninstallPreviewPanel.title",
								"Confirmation"},
			{"ICA2UninstallWelcomePanel.title",
			                             "Welcome"},
			{"ICA2UninstallSummary.title",
			                             "Finish"},
			{"ModLogoutPanel.title",
			                             "Logout"},
			{"ModRebootPanel.title",
			                             "Reboot"},
			{"ICA2WelcomePanel.title",
			                             "Welcome"},
			{"SSGGUIAppSelection.title",
								"Management Type Selection"},
			{"SSGInstallCheckPanel_ssgcsInstallCheck.title",
								"$GLOBAL(SSGCS_DisplayName) Installation Checking"},
			{"SSGInstallCheckPanel_dsnisInstallCheck.title",
								"$GLOBAL(DSNIS_DisplayName) Installation Checking"},
			{"ICALapPanel.title",
			                             "License Agreement"},
			{"SSGGUIDestinationPanel.title",
								"Destination Directory"},
			{"SSGGUISummaryPanel.title",
								"Finish"},
			{"SSGCSInstall.title",
								"$GLOBAL(SSGCS_DisplayName) Installation Progress"},
			{"ESSNIInstall.title",
								"$GLOBAL(DSNIS_DisplayName) Installation Progress"},
			{"SSGGUIStartWASServer.title",
								"Start $GLOBAL(SSGCS_DisplayName)"},
			{"SSGGUIStartDSNIServer.title",
								"Start $GLOBAL(DSNIS_DisplayName)"},
			{"InstallSummaryPanel.ViewPostInstallTask",
					"Please see post installation tasks."},
			{"InstallSummaryPanel.PatchFailedInstallation",
					"$GLOBAL(Product_DisplayName) fix installation failed."},
					{"InstallSummaryPanel.PatchCanceledInstallation",
							"$GLOBAL(Product_DisplayName) fix installation canceled by the user."},
					{"InstallSummaryPanel.PatchSuccessfulInstallation",
					"$GLOBAL(Product_DisplayName) fix has been successfully installed."},			
			{"InstallSummaryPanel.PatchInstallLogCanBeFound",
					"The fix installation log file can be found in {0}."},
			{"InstallSummaryPanel.FailedInstallation",
					"$GLOBAL(Product_DisplayName) installation failed."},
			{"InstallSummaryPanel.CanceledInstallation",
					"$GLOBAL(Product_DisplayName) installation canceled by the user."},
			{"InstallSummaryPanel.SuccessfulInstallation",
					"$GLOBAL(Product_DisplayName) has been successfully installed."},
			{"InstallSummaryPanel.InstallLogCanBeFound",
					"The installation log file can be found in {0}."},
			{"InstallSummaryPanel.ChooseFinishMessage",
					"Click Finish to exit the installer."},
			{"InstallSummaryPanel.ClickNext",
					"Click Next to continue."},
			{"InstallSummaryPanel.ErrorOpenFile",
					"Cannot open file {0}. {1}"},
			{"InstallSummaryPanel.LookAtTheLog",
					"Look at the log file {0} for details."},
			{"InstallStartWAS.FailedStartingWAS",
			        "The $GLOBAL(SSGCS_DisplayName) failed to start."},
			{"InstallStartWAS.WASStarted",
			        "The $GLOBAL(SSGCS_DisplayName) was successfully started."},
			{"Install.WASServerRunning",
					            "The $GLOBAL(SSGCS_DisplayName) is running."},
			{"InstallStartWAS.PostInstallWASStart",
                        "The IBM Embedded WebSphere Application Server will not be started automatically when exiting the installer." +
                        "It needs to be started manually after further possible configuration steps"},
			{"InstallSummaryPanel.InstallationWithWRN",
					"$GLOBAL(Product_DisplayName) has been installed with warnings."},
			{"Install.DestinationDescription",
			        "Click Next to accept the default destination directory, or click " +
					"Browse to select a different destination directory and then click Next."},			

			{"UpdateSoftwareObjectKeys.ProductComment",
					"$GLOBAL(Product_DisplayName)"},
					{"UpdateSoftwareObjectKeys.BaseComponentComment",
									"$GLOBAL(Product_DisplayName) base component"},	
			{"ICAInstall.saveConfigurationMessage",
								"Select the Preserve Configuration check box if you want to preserve your configuration files"},
			{"ICAInstall.saveConfChoiceMessage",
								"Preserve Configuration"},
			{"ProductCheckPanel.ConfirmDowngrade",
								"The $GLOBAL(Product_DisplayName) installed version is newer then the version you are trying to install. Are you sure you want to continue ?"},
			{"Install.CannotDetermineVrsInstalled",
								"Unable to determine the $GLOBAL(Product_DisplayName) installed version."},
			{"Install.SameVrsInstalled",
				"The installer has detected the same version of $GLOBAL(Product_DisplayName) installed on your system : {0}."},
			{"Install.OldVrsInstalled",
					"The installer has detected an older version of $GLOBAL(Product_DisplayName) installed on your system : {0}." +
					" The $GLOBAL(Product_DisplayName) will be upgraded to {1} level."},
			{"Install.HigherVrsInstalled",
					"The installer has detected a higher version of $GLOBAL(Product_DisplayName) installed on your system : {0}." +
					" The $GLOBAL(Product_DisplayName) will be downgraded to {1} level."},
			{"SSGGUIIProductCheckPanel.title",
								"Product Version Check"},
			{"Install.ClickNextOrCancel",
								"Click Next to continue. \nClick Cancel to cancel the installation."},					
			{"Install.RegistryUpdate.initialMsg",
					"Creating Windows registry entries ..."},
			{"Install.RegistryUpdate.failToCreateMsg",
								"Creating Windows registry entries failed."},
			{"Install.RegistryUpdate.succCreatedMsg",
								"Windows registry entries successfully created."},
			{"Install.RegistryUpdate.failToUpdateUninstRegKeyMsg",
								"Updating the uninstaller Windows registry key failed."},
			{"Install.RebootRequired.StartServers",
								"You need to reboot your computer.\nThe following servers will be automatically started after the system rebooting: \n {0}"},
			{"Install.RebootReguiredByProduct",
								"{0} installation requested reboot. "},
			{"SSGInstallCheckPanel.checkInstallation",
					"Checking {0} installation ..."},
			{"SSGInstallCheckPanel.pathNotSpecifiedInVPD",
				"The {0} product is inconsistently installed, " +
				"because its path is not specified in the vpd.properties file.<BR>" +
				" <P>If you want to continue, by clicking Next, the installation program will automatically remove " +
				" the product registration from the vpd.properties file.<BR>" +
				" If you want to exit the installation wizard, click Cancel."},
			{"SSGInstallCheckPanel.pathNotSpecifiedInVPDSilent",
				"The {0} product is inconsistently installed, " +
				"because its path is not specified in the vpd.properties file.\n" +
				" The installation program will automatically remove " +
				" the product registration from the vpd.properties file."},				
            {"SSGInstallCheckPanel.pathNotFound",
					"The {0} product is inconsistently installed, " +
					"because its installation path, specified in the vpd.properties " +
					" file by the {1} product key, was not found on your system.<BR>" +
					" <P>If you want to continue, by clicking Next, the installation program will automatically remove " +
				    " the product registration from the vpd.properties file.<BR>" +
					" If you want to exit the installation wizard, click Cancel."},
            {"SSGInstallCheckPanel.pathNotFoundSilent",
					"The {0} product is inconsistently installed, " +
					"because its installation path, specified in the vpd.properties " +
					" file by the {1} product key, was not found on your system.\n" +
					" The installation program will automatically remove " +
					" the product registration from the vpd.properties file."},						
			{"SSGInstallCheckPanel.lowerVersFound",
									"The {0} product version installed on your system" +
									" is lower than the product version you need ({1}).\n" +
                			        "Before upgrading the {0} product, the server will be stopped."},
			{"SSGInstallCheckPanel.excCheck",
									"{1} - occurred when checking {0} product installation."},
            {"SSGInstallCheckPanel.productInstalled",
									"The {0} product is installed on your system at level {1}." +
									" This wizard will not reinstall it."},
            {"SSGInstallCheckPanel.productNotInstalled",
									"The {0} {1} product is not installed on your system."},
			{"SSGInstallCheckPanel.productNotPropInstalled",
				"The {0} product is not properly installed on your system." +
				"<BR> <P>If you want to continue, by clicking Next, the installation program will automatically remove " +
				" the product registration from the vpd.properties file.<BR>" +
				" If you want to exit the installation wizard, click Cancel."},	
			{"SSGInstallCheckPanel.productNotPropInstalledSilent",
						"The {0} product is not properly installed on your system." +
						"<BR> The installation program will automatically remove " +
						" the product registration from the vpd.properties file."},				
			{"SSGInstallCheckPanel.higherVersion",
									"The {0} product is installed on your system at a higher level" +
									" than {1}. This wizard will not downgrade it."},
			{"SSGInstallCheckPanel.title",
							    "Product Installation Checking"},
			{"ICAInstall.Errors",
								"Errors detected. Please see the log {0} for details."},
			{"SSGGUIAppSelection.description",
					"Choose one of the following options:"},
			{"SSGGUIAppSelection.field1",
					"Real-time Management (for connected configuration and Copy Services)"},
			{"SSGGUIAppSelection.field2",
					"Simulated Management  (for disconnected configuration)"},
			{"SSGGUIAppSelection.field3",
					"Both (for real-time and simulated types of management)"},
			{"SSGGUIAppSelection.type.optdoc",
					"The management types selection, that can be: "+
					"\"realtime\" for connected configuration and Copy Services (a realtime management); "+ 
					"\"simulated\" for disconnected configuration (a simulated management); " +
					"\"both\" for both types of management."},
			{"ISC.Install.NoResponseFile",
					 "{0} response file, {1}, was not found."},
			{"ISC.Install.AppErr",
					"Application Error: {0}"},
			{"ISC.Install.ServiceExceptionOccured",
					"Following service exception occurred : \n {0}"},
			{"ISC.Install.NoRuntimeJar",
					"The {0} file needed for installing {1} can not be executed.\n" +
					"It may be missing or it does not have execute permission."},
			{"ISC.Install.StartToInstall",
					"Starting {0} installation..."},
			{"ISC.Install.FailStartInstallation",
					"Fail to start {0} installation: {1}"},
			{"ISC.Install.SuccInstallation",
					"End {0} installation successfully."},
			{"ISC.Install.NotSuccInstall",
					"{0} installation was not successful. Please check the log file: {1}"},
			{"ISC.Install.InstalltionWillBeAborted", 
	    			"The installation will be aborted after finishing {0} installation. Please wait..."},
			{"ISC.Install.Installing",
					"Installing {0}..."},
			{"ISC.Install.ExceptionOccured",
					"During {1} installation, the following exception occurred:\n {0}"},
			{"ISC.Uninstall.NoUninstallFile",
					 "{0} uninstall file cannot be found."},
			{"ISC.Uninstall.StartToUninstall",
					 "Starting {0} uninstall..."},		
			{"ISC.Uninstall.UninstallISC",
					 "Uninstalling {0}..."},
			{"ISC.Uninstall.SuccUninstallation",
					"The {0} was uninstalled successfully."},
			{"ISC.Uninstall.FailStartUninstall",
					 "Fail to start {0} uninstall: {1}"},		
			{"ISC.Uninstall.NotSuccUninstall",
					 "{0} uninstall has failed."},
			{"ISC.Uninstall.UninstalltionWillBeAborted",
					 "The uninstall process will be aborted after finishing {0} installation. Please wait..."},
			{"ICAInstall.CheckSpaceMessage", 
					"Checking space. Please wait..."},
			{"Install.CannotDetermineESSNIVrmf",
					"Unable to determine the $GLOBAL(DSNIS_DisplayName) version."},
			{"ICAInstall.InstallApp",
    				 "Installing the {0} application..."},
			{"InstallWASApp.nonEAR", "The {0} file does not exist."},
			{"InstallWASApp.installSuccessful",
				"The {0} application successfully installed."},
			{"InstallWASApp.installFailed",
				"The {0} application installation failed."},
			{"InstallZipFiles.installFailed",
				"The {0} installation failed."},
			{"InstallWASApp.uninstallSuccessful",
				"The {0} application successfully uninstalled."},
			{"InstallWASApp.uninstallFailed",
				"The {0} application uninstallation failed."},
			{"ICAInstall.SeeLog",
				"Please see the log {0}."},
			{"WASConfig.SaveExceptionE",
				"WASCONFIG: $AdminConfig save caught an exception {0}"},
			{"WASConfig.ScriptEndSuccessN", 
				"WASCONFIG: Script was executed successfully."},
			{"WASConfig.ScriptEndErrorE",
				"WASCONFIG: Error at script execution."},
				
			{"WASConfig.InstallAppErrorE",
					"WASCONFIG: $AdminApp install caught an exception while insalling {0}:\n{1}."},
			{"WASConfig.UnInstallAppErrorE",
					"WASCONFIG: $AdminApp uninstall caught an exception while uninstalling {0}:\n{1}."},
			{"WASConfig.InstallAppCorrectN",
					"WASCONFIG: $AdminApp install {0} executed successfully."},
			{"WASConfig.UnInstallAppCorrectN",
					"WASCONFIG: $AdminApp uninstall {0} executed successfully."},
			{"WASConfig.StartAppErrorE",
					"WASCONFIG: Following exception occured while starting {0}:\n{1}."},
			{"WASConfig.SoapAddressPort",
					"WASCONFIG: SOAP Port={0}"},
			{"WASConfig.SoapAddressHost",
					"WASCONFIG: SOAP Host={0}"},
			{"WASConfig.GetSoapAddressErrorE",
					"WASCONFIG: Folowing exception occured while trying to find out SOAP ADDRES:\n $exception"},
			{"SSGGUIAppSelection.invalidAppl",
								"The application.xml file not found."},
			{"SSGGUIAppSelection.invalidApplOption",
					"Management type selection is invalid. The program set it to \"both\" for new installation " +
					"and leaves the old selection unchanged for upgrading or reinstallation."},
			{"ISMPProduct.excCheck",
					"{1} - occurred when checking {0} product installation."},
			{"SSGGUIModifyEars.failToUpdateXml",
					"Failed to update {0} in {1} from {2} due to: "},				
			{"FirewallPorts.title_off",
					"Disable Firewall Ports"},
			{"FirewallPorts.title_on",
				    "Enable Firewall Ports"},			
			{"FirewallPorts.ErrorOpening",
					"Following ports could not be enabled: {0}"},
			{"FirewallPorts.ErrorClosing",
					"Following ports could not be disabled: {0}"},			
			{"FirewallPorts.DisplayUsage",
					"firewall_ports.sh --operation [on|off]"},
			{"FirewallPorts.BusyMessage_off",
					"Disabling Firewall Ports used by $GLOBAL(SSGCS_DisplayName) ..."},
			{"FirewallPorts.BusyMessage_on",
		        	"Enabling Firewall Ports for $GLOBAL(SSGCS_DisplayName)  ..."},
			{"FirewallPorts.Exception_off",
					"Following exception occured while trying to disable the firewall ports:\n{0}"},
			{"FirewallPorts.Exception_on",
					"Following exception occured while trying to enbale the firewall ports:\n{0}"},
			{"FirewallPorts.Ports_on",
		        	"The ports for $GLOBAL(SSGCS_DisplayName) have been enabled."},
			{"FirewallPorts.Ports_off",
					"The ports used by $GLOBAL(SSGCS_DisplayName) has been disabled."},
			{"OpenDSManagerItem",
					"Open DS Storage Manager"},
			{"ICAInstall.WrongOS", 
					"Wrong operating system.\nOperating system required: {0}.\nOperating system found: $J(os.name)"},
			{"LINUXSystemCheck.SupportedOSFlavour", 
					"$J(os.name) system supported: {0}."},
			{"LINUXSystemCheck.SupportedOSFlavours", 
					"$J(os.name) systems supported:\n{0}."},
			{"LINUXSystemCheck.NotSupportedOSFlavour", 
					"$J(os.name) {0} not supported."},	
			{"LINUXSystemCheck.WRNInstallingOnNotSupportedOSFlavour", 
					"WARNING: installation of the application on a not supported system may not be successful."}, 
			{"LINUXSystemCheck.PckgNotInstalled", 
					"The package {0} was not found on your LINUX system."}, 
			{"LINUXSystemCheck.WhatHappensWithoutRPM",
					"The install will not be able to add information in RPM database regarding" + 
					" $GLOBAL(Product_DisplayName)." +
					" Since this is not critical you can continue the installation" +
					" but afterward you will not be able to use rpm command to see information about the product."},
			{"LINUXSystemCheck.ContinueWithoutRPM",
					"Select Continue to proceed with the installation or select Exit," +
					" install rpm-build package and restart the installation."},
			{"LINUXSystemCheck.YouChooseToExit",
					"You choose to exit installation"},
			{"SSGInstallCheckPanel.CannotCleanProdFromVPD",
					"Cleaning {0} entries from the vpd.properties file failed."},
			{"SSGInstallCheckPanel.CleanProdFromVPD",		
					"The vpd.properties file has been cleaned from {0} entries."},				
			{"Install.ClickNextOrCancelHTML",
					"Click Next to continue.<BR>Click Cancel to cancel the installation."},
			{"Install.PartnerProductInstalled",
					"The $GLOBAL(PartnerProduct_DisplayName) is already installed in the system." +
					" Please uninstall it before continuing with the $GLOBAL(Product_DisplayName) installation."},
			{"OpenDSHelpItem",
		        		"Open DS Information Center"},
		    {"ISC.Uninstall.NotSuccUninstallSeeLog",
			    		"{0} uninstall has failed. Please check the log file: {1}"},
			{"Install.PartnerProductInstalledInFullManagementMode",
			    		"The $GLOBAL(PartnerProduct_DisplayName) is already installed in Full Management mode." +
			    		" Please uninstall it before continuing with the $GLOBAL(Product_DisplayName) installation."},
			{"Install.PartnerProductInstalledAtOldVersion",
			    		"The $GLOBAL(PartnerProduct_DisplayName) is installed in the system at version" +
						" $GLOBAL(PartnerProduct_InstalledVersion)." +
						" Please either uninstall or upgrade it before continuing with the $GLOBAL(Product_DisplayName) installation."},
			{"Install.HigherVrsInstalled_DowngradeAllowed",
					"The installer has detected a higher version of $GLOBAL(Product_DisplayName) installed on your system : {0}." +
					" The $GLOBAL(Product_DisplayName) will be downgraded to {1} level.\n" + 
					"WARNING: After downgrade, the product might work improperly. Downgrading is not recommended."},
			{"Install.HigherVrsInstalled_DowngradeNotAllowed",
					"The installer has detected a higher version of $GLOBAL(Product_DisplayName) installed on your system : {0}." +
					" The $GLOBAL(Product_DisplayName) cannot be downgraded to {1} level."}, 		
			{"Install.ClickCancel",
					"Click Cancel to exit the installation."},
			{"LINUXSystemCheck.SystemDetected", 
					"Linux system detected: {0}"},
			{"LINUXSystemCheck.DistributionVersionRelease", 
					"{0} Version {1} Release {2}"},		
			{"LINUXSystemCheck.SystemDetected.ReleaseMismatch", 
					"The Linux system detected: \"{0}\" does not have the required update level.\n"+
					" ATTENTION The Update level is not allways the same with the Release level."},
			{"LINUXSystemCheck.SystemName.RedHatEnterpriseAS21", 
					"Red Hat Enterprise AS 2.1"},
			{"LINUXSystemCheck.SystemName.RedHatEnterpriseAS21Update3OrHigher", 
					"Red Hat Enterprise AS 2.1 Update 3 or higher"},
			{"LINUXSystemCheck.SystemName.RedHatEnterpriseAS3Update3OrHigher", 
					"Red Hat Enterprise AS 3 Update 3 or higher"},			
			{"LINUXSystemCheck.ContinueCancelExplanation", 
					"Select Continue to proceed with the installation in spite of this warning, or select Exit to cancel the installation."},	
			{"LINUXSystemCheck.Failed", 
					"Linux System Prerequisite Check Failed"},
			{"LINUXSystemCheck.title", 
					"Linux System Prerequisite Check"},
			{"LINUXSystemCheck.PckgNotInstalled", 
	   				"The package {0} was not found on your LINUX system."},
			{"LINUXSystemCheck.WhatHappensWithoutRPM",
	    			"The install will not be able to add information in RPM database regarding $GLOBAL(Product_ShortDisplayName). "+
	                "Since this is not critical you can continue the installation "+
	    			"but afterward you will not be able to use rpm command to see information about the product."},
			{"LINUXSystemCheck.ContinueWithoutRPM",
	    			"Select Continue to proceed with the installation or select Exit, install rpm-build package and restart the installation."},
			{"LINUXSystemCheck.WrongOS", "Wrong operating system.\nOperating system required: {0}.\nOperating system found: $J(os.name)"},
			{"LINUXSystemCheck.SuppressChecking", 
					"To suppress this checking add to the end of the response file following option {0}"},
	
			{"LINUXSystemCheck.SupportedOSFlavour", 
					"$J(os.name) system supported: {0}."},
					{"LINUXSystemCheck.SupportedOSFlavours", 
								"$J(os.name) systems supported:\n{0}."},
					{"LINUXSystemCheck.NotSupportedOSFlavour", 
										"$J(os.name) {0} not supported."},	
			{"LINUXSystemCheck.WRNInstallingOnNotSupportedOSFlavour", 
					"WARNING: Installation of the application on a not supported system may not be successful."}, 
			{"Install.InnerLog",
					"The log file for the {0} embedded installation is {1}."},
			{"Install.ProductInconsistentlyInstalled",
					"The $GLOBAL(Product_DisplayName) product is register into the system registry but " +
					"is inconsistently installed.\n" +
					"\n\nClick Yes to clean it up from the system registry.\n" +
					"Click No to cancel the installation."},
			{"Install.ProductCleanedFromRegistry",
					"The $GLOBAL(Product_DisplayName) was successfully cleaned from the system registry." +
					"The installation program will exit in order for the modifications to become effective." +
					"\n \nAfter that, you need to restart the installation program."},
			{"Install.ProductInconsistentlyInstalledSilent",
					"The $GLOBAL(Product_DisplayName) product is register into the system registry but " +
					"is inconsistently installed. Please invoke the installation program with the \"-G cleanRegistry=yes\" option."},
			{"Install.ProductCleanedFromRegistrySilent",
					"The $GLOBAL(Product_DisplayName) was successfully cleaned from the system registry." +
					"The installation program has exit in order for the modifications to become effective." +
					"\nYou need to restart the installation program."},
			{"PerformAdditionalOperation.msg",
					"Performing additional operations. Please wait ..."},
			{"InstallSummaryPanel.ViewInstallGuideWithWRN",
					"WARNING: Generating self-signed certificates failed. Please see the installation guide for " +
					"more information regarding manual generation procedure of these certificates."},
			{"InstallProject.startServers",
								"Start servers"},
			{"InstallProject.stopServers",
								"Stop servers"},
            {"OpenDS6000HelpItem",
		                  "Open DS6000 Information Center"},
		    {"OpenDS8000HelpItem",
			              "Open DS8000 Information Center"},
			{"HostNameVerify.BadHostname",
			             "The WAS Express host name \"{0}\" cannot be resolved."},
			{"HostNameVerify.NotThisHost",
			       		 "The WAS Express host name \"{0}\" does not represent this machine"},
			{"HostNameVerify.NotLoopbackAddress",
			  		 	"The WAS Express host name \"{0}\" cannot be resolved to the IP address 127.0.0.1."},
			{"HostNameVerify.LocalhostIsInvalid",
						 "The name localhost cannot be resolved or does not represent the IP address 127.0.0.1."},
			{"HostNameVerify.PleaseCheckEtcHosts",
							 "Please verify the \"$D(os_main)\\system32\\drivers\\etc\\hosts\" file content."},
			{"NTServiceConfig.SERVICE_DEMAND_START",
							 "Manual"},
			{"NTServiceConfig.SERVICE_AUTO_START",
							 "Automatic"},
			{"NTServiceConfig.SERVICE_DISABLED",
			 				 "Disabled"},
			{"SetNTServiceStartupType.SuccessfullyChangedServiceStartupType",
			 				 "Successfully changed the startup type for service {0} from {1} to {2}."},
			{"SetNTServiceStartupType.FailedToChangeServiceStartupType",
			  				 "Failed to change the startup type for service {0} from {1} to {2}."},
			{"HostNameVerify.HostnameWillBeChanged",
			  				 "It will be replaced with \"{0}\"."},
			{"ChangeWasHostname.HostnameSuccessfullyChanged",
			   				 "The host name \"{0}\" has been replaced with \"{1}\" in serverindex.xml configuration file." },
			{"ChangeWasHostname.FailedToChangeHostname",
							 "Failed to replace the host name \"{0}\" with \"{1}\" in serverindex.xml configuration file."},
			{"SSGGUISummaryPanel.DSNIPorts",
							 "DSNI ports:"},
			{"SSGGUISummaryPanel.FirewallNoteToLog",
							 "IMPORTANT NOTE:\n" +
							 "If you have a firewall installed on your system, you must configure it to " +
							 "allow the following programs:\n"+
							 "{0}\n" + 
							 "to access the following ports:\n"+
							 "{1}"},							 
			{"SSGGUISummaryPanel.FirewallNoteToDisplay",
							 "If you have a firewall installed on your system, please read " +
							 "the note from the end of the installation log for information about the firewall configuration requirements."},
			{"WASConfig.ScriptExceptionE",
							 "WASCONFIG: Exception occurred during running script: {0}"},
			{"WASConfig.configJvmParams",
							 "Setting JVM configuration..."},
			{"WASInstall.FailConfigJVM",
					 	     "Fail setting JVM configuration"},
			{"WASConfig.InitHeapGreaterCorrectN",
							 "WASCONFIG: The initial heap size available to the JVM {0} is greater than or equal to the one to be set {1}, so the greater value is to be kept"},
			{"WASConfig.InitHeapSetCorrectN",
			   				 "WASCONFIG: The initial heap size available to the JVM was set to {0}"},
			{"WASConfig.InitHeapSetErrorE",
			   				 "WASCONFIG: Error when setting initial heap size available to the JVM: {0}"},
			{"WASConfig.MaxHeapGreaterCorrectN",
			    			 "WASCONFIG: The maximum heap size available to the JVM {0} is greater than or equal to the one to be set {1}, so the greater value is to be kept"},
			{"WASConfig.MaxHeapSetCorrectN",
			  				 "WASCONFIG: The maximum heap size available to the JVM was set to {0}"},
			{"WASConfig.MaxHeapSetErrorE",
							 "WASCONFIG: Error when setting maximum heap size available to the JVM: {0}"},
			{"WASConfig.SaveExceptionE",
							 "WASCONFIG: $AdminConfig save caught an exception {0}"},
			{"WASConfig.ScriptEndSuccessN", 
							 "WASCONFIG: Script was executed successfully."},
			{"WASConfig.ScriptEndErrorE",
							 "WASCONFIG: Error at script execution."},
    };
}
