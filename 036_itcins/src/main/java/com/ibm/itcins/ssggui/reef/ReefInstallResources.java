/*
 * Holds the English texts for DS6000 installer messages, titles and descriptions as one
 * ListResourceBundle. Each key is the name of the bean or panel that uses it, followed by a dot
 * and a message name. ReefIInit passes this bundle as the last of four bundles to
 * ShowMessage.gi("Ins", ...), and ReefHangupVPN reads ReefHangupVPN.HangingupVPN through that
 * source. Texts may hold numbered placeholders such as {0} and references such as $GLOBAL(...),
 * which later resolution expands rather than this class.
 */
package com.ibm.itcins.ssggui.reef;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its lookup table from getContents on first access. Every key must be a
 * String and no key or value may be null, or loading throws NullPointerException; a key listed
 * twice keeps the later value.
 */
public class ReefInstallResources extends ListResourceBundle {

    /**
     * Each row is a key and its text. Placeholders are numbered from 0 and filled by argument
     * position, and a text may repeat a number or use numbers out of order. For example,
     * SSGInstallCheckPanel.LowerVersFoundOnSystem uses {0} twice and {2} before {1}, so a caller
     * must pass three arguments in that fixed order. Some texts refer to other keys, such as
     * SSGGUIManagementType.fullDispName through $GLOBAL(...), so renaming a key means updating
     * those references. UpdateSoftwareObjectKeys.SmComponentComment is also named at index 2 of
     * ReefIConst's commentsForFeaturesComponents. If these texts go through
     * java.text.MessageFormat, a single quote would need doubling; none of the current texts
     * contain one.
     */
    static final Object[][] contents = {

        // UpdateWinRegistry
        {"UpdateWinRegistry.FileNotFound", "File \"{0}\" not found."},
        {"UpdateWinRegistry.FailUpdateReg", "Failed to update Windows registry. Exception encountered: \n{0}"},
        {"UpdateWinRegistry.SuccUpdateReg", "The reg file \"{0}\" successfully loaded to the Windows registry"},
        {"UpdateWinRegistry.CannotRunCmd", "Could not execute command {0}"},

        // SSGInstallCheckPanel
        {"SSGInstallCheckPanel.RegistryPathNotExists", "The {0} product is inconsistently installed, because its registry installation path does not exists in the system."},
        {"SSGInstallCheckPanel.RegistryInfoInconsistent", "The {0} product registry information is inconsistent. Cannot determine the {0} installation state."},
        {"SSGInstallCheckPanel.LowerVersFoundOnSystem", "The {0} {2} product version installed on your system is lower than the product version you need ({0} {1})."},
        {"SSGInstallCheckPanel.NoExeFound", "The \"{1}\" does not exists. The {0} will not be installed."},
        {"ISMPProduct.productNotPropInstalled", "The {0} product is not properly installed on your system."},

        // StopWASServer
        {"StopWASServer.title", "Stop $GLOBAL(SSGCS_DisplayName)"},

        // WASConfig
        {"WASConfig.WASJvmClasspathSetCorrectN", "WASCONFIG: Java Virtual Machine classpath was successfully set to {0}."},
        {"WASConfig.WASJvmClasspathAlreadySetN", "WASCONFIG: Java Virtual Machine classpath entries {0} are already set into $GLOBAL(WAS_DisplayName) configuration"},
        {"WASConfig.WASJvmClasspathEmpty", "WASCONFIG: Java Virtual Machine classpath to be set into $GLOBAL(WAS_DisplayName) configuration is empty"},
        {"WASConfig.ScriptOutput", "The output of this script is: "},
        {"WASConfig.configJvmParams", "Setting JVM classpath..."},
        {"WASInstall.FailConfigJVM", "Fail setting JVM classpath"},
        {"WASConfig.ScriptExceptionE", "WASCONFIG: Exception occurred during running script: {0}"},
        {"WASConfig.SaveExceptionE", "WASCONFIG: $AdminConfig save caught an exception {0}"},
        {"WASConfig.ScriptEndSuccessN", "WASCONFIG: Script was executed successfully."},
        {"WASConfig.ScriptEndErrorE", "WASCONFIG: Error at script execution."},

        // SetWasEnvForSM
        {"SetWasEnvForSM.CreatingEnvvarScriptFile", "Creating {0} script file..."},
        {"SetWasEnvForSM.CreatingEnvvarScriptFileFailed", "{0} " + "script file could not have been created. A possible reason is that a file having the same name already exists and can not be overwritten because it is locked." },
        {"SetWasEnvForSM.CreatingEnvvarScriptFileSuccess", "{0} script file was successfully created."},
        {"SetWasEnvForSM.AddingSetupCmdLine", "The command line {0} was added to {1} script file."},
        {"SetWasEnvForSM.RemoveSetupCmdLineSuccess", "The command line {0} was removed from {1} script file."},
        {"SetWasEnvForSM.DeletingEnvvarScriptFile", "Deleting {0} script file..."},
        {"SetWasEnvForSM.DeleteEnvvarScriptFileSuccess", "{0} script file was successfully deleted."},
        {"SetWasEnvForSM.DeleteEnvvarScriptFileFailed", "{0} " + "script file could not have been deleted. A possible reason is that the specified file is locked."},

        // InstallVPN
        {"InstallVPN.ibmvpnExeNotExists", "Failed to install {0}. File \"{1}\" does not exist."},
        {"InstallVPN.CouldNotRemoveOld", "Failed to install {0}. The old one failed to be removed."},
        {"InstallVPN.SuccessfullyUninstalledVPN", "Successfully uninstalled {0}."},
        {"InstallVPN.FailedToUninstallVPN", "Failed to uninstall {0}."},
        {"InstallVPN.SuccessfullyInstalledVPN", "Successfully installed {0}."},
        {"InstallVPN.FailedToInstallVPN", "Failed to install {0}."},

        {"UpdateSoftwareObjectKeys.SmComponentComment", "$GLOBAL(Product_DisplayName) SM component"},

        {"ICAInstall.RecommendedOSFixesNotInstalled",
                              "The following operating system fixes are not installed:\n {0}" +
                              "It is recommended to install these fixes before continuing with the " +
                              "$GLOBAL(Product_DisplayName) installation."},
        {"ICAInstall.OSFixNotInstalledName_Q818043", "Microsoft Windows 2000 Update 818043"},
        {"ICAInstall.OSFixNotInstalledNote_Q818043", "Note: On Windows 2000, it is necessary to install Microsoft Windows 2000 Update 818043. To obtain this update:\n"+
                               "1. Point your browser to this Web site: " +
                                  "http://v4.windowsupdate.microsoft.com/catalog/en/default.asp\n" +
                               "2. Click \"Find updates for Windows operating systems\". Select " +
                                  "\"Windows 2000 Professional SP4\".\n" +
                               "3. Select \"Advanced Search\".\n" +
                               "4. In the field \"Contains these words\", enter 818043, and then click Search.\n" +
                               "5. Follow the directions on the Web site to download the update.\n" +
                               "6. After you download the update, you will need to navigate to the " +
                                  "location where the update was downloaded and run the .exe file " +
                                  "to install the update."},

        {"SSGGUIManagementType.field1", "Full Management Console Install"},
        {"SSGGUIManagementType.field2", "Offline Management Console Install"},
        {"SSGGUIManagementType.fullDispName", "DS6000 Full Management Console"},
        {"SSGGUIManagementType.offlineDispName", "DS6000 Offline Management Console"},
        {"SSGGUIManagementType.type.optdoc", "The management types selection, can be: \"full\", which installs the "+
                                           "Full Management Console, and \"offline\", which installs the " +
                                           "Offline Management Console."},
        {"SSGGUIManagementType.invalidOption", "Management type selection is " +
                                           "invalid. The program sets it to a suitable one for new installation and " +
                                           "leaves the old selection unchanged for upgrading or reinstallation."},
        {"SSGGUIManagementType.noSelection", "You must select an option!"},
        {"SSGGUIManagementType.fullNotAllowedOnWindows2000", "The $GLOBAL(SSGGUIManagementType.fullDispName) " +
                                     "is not supported on Windows 2000."},
        {"SSGGUIManagementType.offlineNotAllowedIfCurrentIsFull", "There is a " +
                                     "$GLOBAL(SSGGUIManagementType.fullDispName) installed in the system. You must " +
                                     "first uninstall it if you want to install the " +
                                     "$GLOBAL(SSGGUIManagementType.offlineDispName)."},

        {"SSGGUIManagementType.offlineNotAllowedIfCurrentHasSM", "There is a " +
                                     "DS6000 Management Console with SM support installed in the system. You must " +
                                     "first uninstall it if you want to install the " +
                                     "$GLOBAL(SSGGUIManagementType.offlineDispName)."},        
        {"SSGGUIManagementType.fullNotAllowedIfDS8000", "There is an {0} installed on the " +
                                     "system. You cannot install the " +
                                     "$GLOBAL(SSGGUIManagementType.fullDispName)."},
        {"SSGGUIManagementTypeSelection.title", "Management Type Selection"},
        {"SSGGUIManagementTypeSelection.description", "Choose one of the following options:"},
        {"SSGGUIManagementType.fullNotAllowedOnNonEnglishWindows2000", "The $GLOBAL(SSGGUIManagementType.fullDispName) " +
                                     "is not supported on non-English Windows 2000 platforms."},

//      ReefHangupVPN
        {"ReefHangupVPN.title", "Hangup VPN"},
        {"ReefHangupVPN.HangingupVPN", "Hanging up active IBMVPN. Please wait ..."},

//      CheckPrerequisiteNTServices
        {"CheckPrerequisiteNTServices.title", "Check Prerequisite Services"},
        {"CheckPrerequisiteNTServices.InitMsg1", "The following prerequisite services are not installed. " +
                                                "Please install them before continuing with the " +
                                                "$GLOBAL(SSGGUIManagementType.fullDispName) installation: \n"},
        {"CheckPrerequisiteNTServices.InitMsg2", "Please uninstall the following services before continuing " +
                                                "with the $GLOBAL(SSGGUIManagementType.fullDispName) installation: \n"},

//      NTServiceConfig
        {"NTServiceConfig.SERVICE_DEMAND_START", "Manual"},
        {"NTServiceConfig.SERVICE_AUTO_START", "Automatic"},
        {"NTServiceConfig.SERVICE_DISABLED", "Disabled"},

//      SetNTServiceStartupType
        {"SetNTServiceStartupType.SuccessfullyChangedServiceStartupType",
                                              "Successfully changed the startup type for service {0} from {1} to {2}."},
        {"SetNTServiceStartupType.FailedToChangeServiceStartupType",
                                              "Failed to change the startup type for service {0} from {1} to {2}."},

//      StartNTService
        {"StartNTService.title", "Start Service"},

//      Check the state of the needed services and change it if needed
        {"ReefCheckNTPreqServicesState.title", "Remote Access services check"},
        {"ReefCheckNTPreqServicesState.description",
                                "The following Remote Access services were found disabled on the system. To install and configure " +
                                "successfully the IBMVPN, these services must be enabled by setting their startup type to \"Manual\" and " +
                                "must be started."},
        {"ReefCheckNTPreqServicesState.whatToDo",
                                "Click Next for having the installer to enable and start these services.\n" +
                                "Click Cancel to cancel the installation."},
        {"ReefCheckNTPreqServicesState.SilentwhatToDo",
                                "After you enabled and started these services, please restart the installation."},
    };

    /**
     * Declared abstract by ListResourceBundle and called when lookups first need the table.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself; ListResourceBundle copies its rows into its own map
        // when it loads, so changes to the array after that are not seen by lookups.
        return contents;
    }
}
