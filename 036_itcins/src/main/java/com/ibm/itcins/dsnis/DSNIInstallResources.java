/*
 * Supplies the English text for the DSNI installer and uninstaller, covering OS and privilege
 * checks, file copying, Windows service handling, locked-file detection, reboot prompts, backup,
 * command logging and version reading. The rows are key/text pairs, and every value is a String,
 * so getString works for any key. Keys are case-sensitive dotted names, and looking up a key that
 * is not here throws MissingResourceException. Numbered placeholders such as {0} must be filled by
 * the caller.
 */
package com.ibm.itcins.dsnis;

import java.util.ListResourceBundle;

/**
 * A ListResourceBundle needs only getContents(), because the superclass builds its lookup from it.
 * Variants for other locales would be sibling classes named with a locale suffix after this base
 * name, and any key such a class lacks falls back to this class.
 */
public class DSNIInstallResources extends ListResourceBundle
{
    /**
     * The superclass calls this once, on the first lookup, and copies the pairs into its own
     * table. Changing the array after that does not change what lookups return.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, not a copy, so every call sees the same rows.
        return contents;
    }

    /**
     * The pairs are loaded in order, so when a key appears twice the later row replaces the
     * earlier one. Both ICAInstall.IOExceptionOccured and ICAInstall.ServiceExceptionOccured are
     * listed twice, with the same text each time. ICAInstall.ComponentVersionFoundOnFile and its
     * WrongFormat form use {3} as well as {0} to {2}, so callers must pass four arguments. Tokens
     * such as $GLOBAL(Product_DisplayName) and $J(os.name) are plain text to the bundle, and
     * replacing them is left to the code that shows the message. The field is static, so it is set
     * up when the class initialises, before getContents can run, even though it appears later in
     * the source.
     */
    final static Object[][] contents =
    {
        { "ICAInstall.Installer", "Installer" },
        { "ICAInstall.Uninstaller", "Uninstaller" },
        { "Install.WrongOS", "Wrong operating system.\nOperating system required: {0}.\nOperating system found: $J(os.name)" },
        { "ICAInstall.notAdmin", "You must have local administrator privileges in order to install products on Windows." },
        { "ICAInstall.notRoot", "You must be \"root\" in order to install products on UNIX. Contact your system administrator." },
        { "ICAInstall.DSNIFiles", "Copying $GLOBAL(Product_ShortDisplayName) Files..." },
        { "ICAInstall.JDKFiles", "Copying JRE files ..." },
        { "Install.WrongOSLevel", "Wrong operating system level!" },
        { "BatReplace.EndReplace", "The file {0} successfully updated." },
        { "ICAInstall.ServiceExceptionOccured", "Following service exception occurred : \n {0}"},
        { "ICAInstall.IOExceptionOccured", "Following input/output exception occurred : \n {0}"},
        { "UpdateKey.InitialMessage", "Updating software object keys for {0} features and components."},
        { "UpdateKey.KeyUpdatedSuccessfully", "The product bean {0} has been successfully updated with {1} UID and {2} version"},
        { "UpdateKey.UpdateSOKFailed", "Updating Software Object Keys for {0} failed."},
        { "ESSNIName",                          "DS Network Interface"    },
        { "StartESSNIServerItem", "Start $GLOBAL(Product_DisplayName)"},
        { "StopESSNIServerItem", "Stop $GLOBAL(Product_DisplayName)"},

        { "Install.VerifyLockedFiles",                  "Verifying locked files. Please wait..."},
        { "Install.CheckLockedFiles", "Checking for locked files ..." },
        { "Install.LockedFilesDetectedMsg", "The following locked files were detected: \n{0}" },
        { "Install.NoLockedFilesDetectedMsg", "No locked files were detected." },
        { "Install.DetectedLockedFiles_inst", "The installation program detected locked files. You should stop all the processes that are using these files, or reboot your system before continuing with the installation."},
        { "Install.DetectedLockedFiles_uninst", "The uninstallation program detected locked files. You should stop all the processes that are using these files, or reboot your system before continuing with the uninstallation."},
        { "ICAInstall.Errors" , "Errors detected. Please see the log file \"{0}\" for detailes." },
        { "Install.InstallingService", "Installing \"{0}\" service ..." },
        { "Install.ServiceInstalled",  "The \"{0}\" service successfully installed." },
        { "Install.InstalledServiceFailed",  "The \"{0}\" service installation failed." },
        { "Install.ServiceAlrdInstalled", "The \"{0}\" service found already installed." },
        { "Install.StoppingService", "Stopping the \"{0}\" service ..." },
        { "Install.StoppingServiceFailed",  "Failed stopping the \"{0}\" service." },
        { "Install.ServiceStopped",  "The \"{0}\" service successfully stopped." },
        { "Install.RemovingService", "Removing the \"{0}\" service ..." },
        { "Install.RemovingServiceFailed",  "Failed removing the \"{0}\" service." },
        { "Install.ServiceRemoved",  "The \"{0}\" service successfully removed." },
        { "Install.StartingService", "Starting the \"{0}\" service ..." },
        { "Install.StartingServiceFailed",  "Failed starting the \"{0}\" service." },
        { "Install.ServiceStarted",  "The \"{0}\" service successfully started." },

        {"Install.RebootReguired",         "You need to reboot your system." },
        {"Install.RebootPreviouslyRequested",       "A previous requested system reboot was not performed.\n Before installing the product, please reboot your system." },
        {"ICAInstall.ExecCmd",                      "Command to be executed:\n{0}" },
        {"ICAInstall.CmdOut",                       "Command Output:\n{0} ." },
        {"ICAInstall.CmdRc",                        "Command return code: rc = {0}" },
        {"Install.CannotDetermineVrs",              "Failed to determine product and components versions." },
        {"ICAInstall.FileNotFoundOnSearchedDirs",   "File {0} not found. The search was performed in following directories: {1}." },
        {"ICAInstall.ComponentVersionFoundOnFile",          "Read {0}={1} from {3}. Version {1} converted to {2}." },
        {"ICAInstall.ComponentVersionFoundOnFileWrongFormat",          "Read {0}={1} from {3}. Version {1} has been converted to {2}." },
        {"ICAInstall.ErrorReadingComponentVersionFromFile",         "Cannot read version {0} from {1}" },
        { "StopNTService.title", "Stop Service" },
        {"ICAInstall.ExceptionOccured",             "Following exception occurred : \n {0}" },
        {"Install.OldLogFileBackedUp",              "An existing previous log file having the same name as the current log file was backed up as {0}." },
        {"Uninstall.dependentProductsStillExist", "You cannot uninstall the product because there is at least one other installed product depending on it." },

        {"BackupDSNIFiles.cantCreateBackupDir",     "Cannot create the backup directory {0}"},
        {"BackupSupport.DirectorySuccessfullyBackedup", "Directory {0} successfully backed up as {1}."},
        {"ICAInstall.IOExceptionOccured",               "Following input/output exception occurred : \n {0}"  },
        {"ICAInstall.ServiceExceptionOccured", "Following service exception occurred : \n {0}"},
        {"ICAInstall.CantCopyFile",     "Can not copy file {0} into file {1}"},
        { "MSG1", ""},
        { "MSG2", ""},
        { "ERROR", "ERROR"},
        { "WARNING", "WARNING"},
        { "ICAInstall.FileNotFound", "The file {0} does not exist."},
        { "Install.VerifyLockedFilesClickNextToKillProcesses", "Note: If you click {0}, the program will automatically kill the processes suspected to be using these files."},
        { "Install.SuccessfullyKilledProcesses", "Successfully killed the following processes:"},
        { "Install.FailedToKillProcesses", "Failed to kill the following processes:"}
    };
}
