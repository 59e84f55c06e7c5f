/*
 * Supplies the installer's user-visible text (labels, prompts, progress and error messages, and
 * help text for option settings) as a single locale-neutral resource bundle. It extends
 * ListResourceBundle, so the only work it does is hand back one static table of key/value pairs.
 * The ResourceBundle machinery calls getContents and builds its own lookup from the rows. Callers
 * then fetch strings by key through getString or getObject. Text with {0}, {1}, ... placeholders
 * or $J(...) and $GLOBAL(...) tokens is returned exactly as written. Filling in those values
 * happens wherever the string is used, not here.
 */
package com.ibm.itcins.ssgcs;

import java.util.ListResourceBundle;

/**
*   Class containing the resources used by the shared install modules.
*/
public class SSGCSInstallResources extends ListResourceBundle
{
	/**
	 * Called by the ListResourceBundle base class, not normally by installer code, the first time
	 * a key is looked up in this bundle. The base class copies every row into its own key-to-value
	 * map and answers later lookups from that map. A lookup such as getString("OK") therefore
	 * returns "OK" without reading the array again. A key absent from the table, and from any
	 * parent bundle, makes getString throw MissingResourceException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy. Because the base class reads
		// it only when it first builds its map, the rows are in effect fixed once the bundle has
		// been used. Under the ListResourceBundle contract, a row whose key or value is null makes
		// that first load fail with a NullPointerException.
		return(contents);
	}

	/**
	 * Each row must be a two-element array: a String key first, then its value. Keys are matched
	 * exactly, case and any spaces or punctuation included, so "ERROR !" and
	 * "ICAInstall.SeeInstallation Guide" must be requested character for character. To add a
	 * message, append another {key, value} row; the comma after the last row is legal in a Java
	 * array initializer. Values are plain strings whose {n} markers are argument slots for the
	 * caller. For example, "Install.ServiceInstalled" comes back as The "{0}" service successfully
	 * installed., and a formatter given the argument X would produce The "X" service successfully
	 * installed. As a bundle with no locale suffix, it is the fallback that
	 * ResourceBundle.getBundle uses when no more specific locale variant of this class exists.
	 */
	static final Object[][] contents = {

{"ICAInstall.Installer", "Installer" },

{"ICAInstall.Uninstaller" , "Uninstaller"},

{"Install.WrongOS", "Wrong operating system.\nOperating system required: {0}.\nOperating system found: $J(os.name)"},

{"Install.WrongOSLevel", "Wrong operating system level!"},

{"Install.OSLevel",  "Windows level required:{0};  Windows level detected:{1}." },

{"Install.OSLevelDetected",  "Operating system level detected: {0}." },

{"Install.ReqOSName", "Windows 2000, Windows 2003 or Windows XP"},

{"Install.UnsupportedOS", "Unsupported operating system"},

{"ICAInstall.notAdmin", "You must have local administrator privileges in order to install products on Windows."},

{"ICAInstall.notRoot", "You must be \"root\" in order to install products on UNIX. Contact your system administrator."},

{"InstallPrereq.MustUseAddRemovePrograms",
"A terminal server must be in install mode before you can install a program. \nIn order to perform the installation, you must start it using Settings -> " +
"Control Panel -> Add/Remove Programs, that automatically puts the terminal server in install mode.\n \nNOTE: Do not close the \"Add/Remove Programs\" window until the end of the installation."},

{"InstallBobcat.dirNotEmpty","The installation has been aborted because {0} already exists. Please remove {0} or choose an alternate installation location"},

{"ICAInstall.BobcatFiles", "Installing embedded version of IBM WebSphere Application Server - Express ..."},

{"BobcatExternalFiles.installFailed", "embedded IBM WebSphere Application Server - Express installation failed."},
{"BobcatExternalFiles.installSuccessful","The embedded IBM WebSphere Application Server - Express installation was successfully."},

{"BobcatExternalFiles.backupFailed", "The embedded IBM WebSphere Application Server - Express configuration backup to {0} file failed."},
{"BobcatExternalFiles.backupSuccessful" , "The embedded IBM WebSphere Application Server - Express configuration backup successfully made in {0} file."},

{"BobcatExternalFiles.restoreFailed", "The embedded IBM WebSphere Application Server - Express configuration restoration from {0} file failed."},
{"BobcatExternalFiles.restoreSuccessful" ,"The embedded IBM WebSphere Application Server - Express configuration successfully restored from {0} file."},

{"BobcatExternalFiles.cannotRestore", "There is no backup file of the old configuration to restore."},

{"ICA2PortsReplace.errorConfig","The embedded IBM WebSphere Application Server - Express ports update failed."},

{"ICA2PortsReplace.installFailed" , "The \"{0}\" command failed to update embedded IBM WebSphere Application Server - Express ports in configuration files."},
{"ICA2PortsReplace.installSuccessful","The \"{0}\" command updated successfully embedded IBM WebSphere Application Server - Express ports in configuration files."},

{"ICAInstall.EclipseFiles" , "Copying Eclipse Files..."},

{"BatReplace.BeginReplace","Updating {0}..."},

{"BatReplace.EndReplace","The file {0} successfully updated."},

{"ICAInstall.RebootNecessary", "It is necessary to reboot your system."},

{"OK", "OK" },

{"YES", "Yes" },

{"NO", "No" },

{"CANCEL", "Cancel" },

{"INSTALL", "Install" },

{"ERROR !", "ERROR !" },

{"WARNING !", "WARNING !" },

{"UPGRADE", "Upgrade" },

{"EXPORT", "Export" },

{"EXIT", "Exit" },

{"CONTINUE", "Continue"},

{"REMOVE", "Remove" },

{"IGNORE", "Ignore" },

{"ICAInstall.ContinueUpgade", "The installer has detected the same version of {0} installed on your system."},

{"ICAInstall.ContinueUpgradeWithNew", "The installer has detected an older version of {0} installed on your system."},

{"ICAInstall.OldVersionInstalled", "The version of {0} installed on the system is {1}. You are trying to install {2}."},

{"ICAInstall.CannotFindOutAvailTempSpace", "Cannot find out available temporary disk space. Probably you have not enough."},
{"ICAInstall.drive","drive {0}"},
{"ICAInstall.NoEnoughAvailTempSpace", "Not enough temporary disk space on {0}. Please make more free space on {1}, or try using -is:tempdir to use a temporary directory on a partition with more disk space"},

{"WasExpressConfig.title", "Server Parameters"},
{"SSGCONFIG.wasExpressConfig.description", "Specify the host name and the free TCP ports for the server."},

{"SSGCONFIG.wasExpressConfig.hostname.caption", "Host name:"},
{"SSGCONFIG.wasExpressConfig.httpPort.caption", "HTTP port:"},
{"SSGCONFIG.wasExpressConfig.httpsPort.caption", "HTTPS port:"},
{"SSGCONFIG.wasExpressConfig.bootstrapPort.caption", "Bootstrap/RMI port:"},
{"SSGCONFIG.wasExpressConfig.soapPort.caption", "SOAP port:"},
{"SSGCONFIG.wasExpressConfig.helpPort.caption", "Server help port:"},

{"SSGCONFIG.wasExpressConfig.hostname.description", "host name"},
{"SSGCONFIG.wasExpressConfig.httpPort.description", "HTTP port"},
{"SSGCONFIG.wasExpressConfig.httpsPort.description", "HTTPS port"},
{"SSGCONFIG.wasExpressConfig.bootstrapPort.description", "Bootstrap/RMI port"},
{"SSGCONFIG.wasExpressConfig.soapPort.description", "SOAP port"},
{"SSGCONFIG.wasExpressConfig.helpPort.description", "console help port"},

// Optdocs

{"SSGCONFIG.wasExpressConfig.hostname.optdoc", "The fully-qualified host name of the machine where the DS Storage Manager Server will be installed."},
{"SSGCONFIG.wasExpressConfig.httpPort.optdoc", "The port number that the HTTP transport in the application server will use. The HTTP transport is a request queue between the application server and the HTTP server (Web server). This value must not conflict with existing port assignments on the system."},
{"SSGCONFIG.wasExpressConfig.httpsPort.optdoc", "The port number that the HTTPS transport in the application server will use for secure HTTP transport. This value must not conflict with existing port assignments on the system. To enable HTTPS, the user must also perform the procedure described in Console Developer InfoCenter (Setting up SSL) after DS Storage Manager Server is installed."},
{"SSGCONFIG.wasExpressConfig.bootstrapPort.optdoc", "The address for the bootstrap function and the port number for the Java Remote Method Invocation (RMI) connector in the application server. This value must not conflict with existing port assignments on the system. "},
{"SSGCONFIG.wasExpressConfig.soapPort.optdoc", "The address for the Simple Object Access Protocol (SOAP) connector in the application server. This value must not conflict with existing port assignments on the system. "},
{"SSGCONFIG.wasExpressConfig.helpPort.optdoc", "The port that the help system (based on Eclipse technology) will use to receive requests for help files. This value must not conflict with existing port assignments on the system."},


{"ISCCHECK_BAD_HOSTNAME" , "The hostname for this computer \"{0}\" did not resolve on the domain name server (DNS)."},
{"ISCCHECK_NOT_THIS_HOST", "The hostname \"{0}\" specified and the hostname of this computer \"{1}\" do not match."},

{"port.errorInvalidPort", "Port \"{0}\" is invalid for {1}. Please enter a number between {2} and {3}."},
{"port.errorDuplicatedPort", "There are duplicated port values. Please enter distinct values for ports."},
{"port.errorPortsUsedByOtherModules" , "The following ports are to be used by other software modules: {0}."},
{"port.errorPortsInUse", "There is an indication that the following ports are in use: {0}."},
{"port.askUserToChooseOtherPorts", "Please choose \"OK\" to return to the panel and enter another ports in order to avoid conflict with the ports already in use on system.\nPlease choose \"Ignore\" to ignore this warning and to continue with the installation anyway but in this case there is the risk that the installed product will not work properly."},

{"SSGCSIStopWSHelp.stopFailed", "Execution of the command {0} failed."},
{"SSGCSIStopWSHelp.stopSuccessful" , "Execution of the command {0} was successfully completed."},

{"SSGCSIStopWSHelp.exc" , "Exception: {0} occurred when trying to stop WSHelp."},

{"SSGCSIStopWSHelp.StoppingWASHelp", "Stopping Help System. Please wait ..."},

{"SSGCSIStopWSHelp.title", "Stop Help System"},

{"Install.ServiceExceptionOccured", "Following service exception occurred : \n {0}"},
{"Install.IOExceptionOccured", "Following I/O exception occurred : \n {0}"},

{"Install.InstallingService", "Installing \"{0}\" service ..."},
{"Install.ServiceInstalled",  "The \"{0}\" service successfully installed."},
{"Install.InstalledServiceFailed", "The \"{0}\" service installation failed."},
{"Install.ServiceAlrdInstalled", "The \"{0}\" service found already installed."},

{"Install.StoppingService", "Stopping the \"{0}\" service ..."},
{"Install.StoppingServiceFailed",  "Failed stopping the \"{0}\" service."},
{"Install.ServiceStopped", "The \"{0}\" service successfully stopped."},

{"Install.RemovingService", "Removing the \"{0}\" service ..."},
{"Install.RemovingServiceFailed",  "Failed removing the \"{0}\" service."},
{"Install.ServiceRemoved", "The \"{0}\" service successfully removed."},

{"Install.CheckWASServerState", "Checking the $GLOBAL(WAS_DisplayName) server status ..."},
{"Install.WASServerStopped", "The $GLOBAL(WAS_DisplayName) server is stopped."},
{"Install.WASServerStarted", "The $GLOBAL(WAS_DisplayName) server is started."},
{"Install.WASServerBadCredential", "The $GLOBAL(WAS_DisplayName) server status cannot be checked due to insufficient or empty credentials."},
{"Install.WASServerUknownState", "The $GLOBAL(WAS_DisplayName) server status is unknown."},

{"Install.StoppingWASServer", "Stopping the $GLOBAL(WAS_DisplayName) server ..."},
{"Install.WASServerStoppedSucc",  "The $GLOBAL(WAS_DisplayName) server successfully stopped"},
{"Install.WASServerStopBadCredentials" ,  "The $GLOBAL(WAS_DisplayName) server cannot be stopped due to insufficient or empty credentials."},
{"Install.WASServerSuccStarted", "The $GLOBAL(WAS_DisplayName) server successfully started."},
{"Install.WASServerFailedStarting",  "Failed starting the $GLOBAL(WAS_DisplayName) server."},
{"Install.WASServerRunning",  "The $GLOBAL(WAS_DisplayName) server is running."},

{"Install.StartingService", "Starting the \"{0}\" service ..."},
{"Install.StartingServiceFailed",  "Failed starting the \"{0}\" service."},
{"Install.ServiceStarted", "The \"{0}\" service successfully started."},
{"Install.ServiceAlreadyRunning", "The \"{0}\" service is running."},

{"Install.StartingServer", "Starting the {0} ..."},
{"Install.StartingServerFailed",  "The {0} failed to start."},
{"Install.ServerStarted", "The {0} was successfully started."},
{"Install.ServerAlreadyRunning", "The {0} is running."},

{"Install.ExceptionOccured", "Following exception occurred : \n {0}"},

{"ICAInstall.Errors",  "Errors detected. Please see the log file \"{0}\" for detailes."},

{"Install.VerifyLockedFiles" , "Verifying locked files. Please wait..."},
{"Install.CheckLockedFiles",  "Checking for locked files ..."},
{"Install.LockedFilesDetectedMsg",  "The following locked files were detected: \n{0}"},
{"Install.NoLockedFilesDetectedMsg",  "No locked files were detected."},
{"Install.DetectedLockedFiles_inst" , "The installation program detected locked files. You should stop all the processes that are using these files, or reboot your system before continuing with the installation."},
{"Install.DetectedLockedFiles_uninst" , "The uninstallation program detected locked files. You should stop all the processes that are using these files, or reboot your system before continuing with the uninstallation."},

{"CheckLockedFilesPanel.title", "Locked Files"},

{"ICAInstall.VersionFileNotExists", "Unable to establish the installing product version. Probably the file \"{0}\" does not exists, or the product version does not have the right format."},

{"ICAInstall.IOExceptionOccured", "Following input/output exception occurred : \n {0}"},

{"ICAInstall.FileNotFoundOnSearchedDirs" ,  "File {0} not found. The search was performed in following directories: {1}."},
{"ICAInstall.FileFoundOnSearchedDirs" , "Found {0}."},
{"ICAInstall.ComponentVersionFoundOnFileWrongFormat", "Read {0}={1} from {3}. Version {1} has been converted to {2}."},
{"ICAInstall.ComponentVersionFoundOnFile",  "Read {0}={1} from {3}. Version {1} converted to {2}."},
{"ICAInstall.ErrorReadingComponentVersionFromFile" , "Cannot read version {0} from {1}"},

{"ICAInstall.UnableToDetermineOSSystemLevel", "Unable to determine the Windows Service Pack level !"},
{"ICAInstall.WrongServicePackOSLevel" , "Current Windows Service Pack level is {0}. To install $GLOBAL(Product_DisplayName), you need to apply Windows Service Pack {1}."},
{"ICAInstall.NoServicePackApplied",   "No Windows Service Pack applied. To install $GLOBAL(Product_DisplayName), you need to apply Windows Service Pack {0}."},

{"InstallSummaryPanel.ViewPostInstallTaskWithWRN", "WARNING: Generating self-signed certificates failed. Please see post installation tasks for information regarding manual generation procedure of these certificates."},

{"StartDSStorageManagerItem" , "Start $GLOBAL(Product_DisplayName)"},
{"StopDSStorageManagerItem" , "Stop $GLOBAL(Product_DisplayName)"},
{"DSStorageManagerName" , "$GLOBAL(Product_DisplayName)"},

{"WASInstall.Fixpack.InstallationWillBeAborted" ,  "The installation of $GLOBAL(Product_DisplayName) will be aborted after applying the fixpack to $GLOBAL(WAS_DisplayName). Please wait..."},
{"WASInstall.Fixpack.ApplyingFixpack" , "Applying fixpack {0} to $GLOBAL(WAS_DisplayName) ..."},
{"WASInstall.Fixpack.DeleteAllFilesInUpdateDir",    "All files in {0} are deleted."},
{"WASInstall.Fixpack.DeleteFile", "The file {0} is deleted."},
{"WASInstall.Fixpack.ErrorCreatingDir", "Could not create the directory {0}."},
{"WASInstall.Fixpack.ErrorCopyingFixpackFilesToDisk" , "Error copying $GLOBAL(WAS_DisplayName) fixpack files from {0} to {1}."},
{"WASInstall.Fixpack.StartToApplyFixpack", "Starting to apply fixpack {0} to $GLOBAL(WAS_DisplayName) installed in {1} ."},
{"WASInstall.Fixpack.SuccessfullyApplied", "$GLOBAL(WAS_DisplayName) fixpack {0} was successfully applied. See the log in {1} ."},
{"WASInstall.Fixpack.ErrorApplying" , "Errors applying $GLOBAL(WAS_DisplayName) fixpack {0}. See the log in {1} ."},
{"WASInstall.Fixpack.FixpackFailed", "Failed to apply fixpack {0} to $GLOBAL(WAS_DisplayName)." },
{"WASInstall.Fixpack.FailedToStartWizard", "Failed to start $GLOBAL(WAS_DisplayName) fixpack wizard: {0}"},
{"WASInstall.Fixpack.WrongLevel", "Found $GLOBAL(WAS_DisplayName) at a wrong level. Level expected {0}. Level found {1} ."},
{"WASInstall.Fixpack.CouldntFindPtfFiles" , "Following files, which  prove that fixpack {0} has been applied to $GLOBAL(WAS_DisplayName), are missing: {1} ."},
{"WASInstall.Fixpack.NoJavaDir" , "There is no \"java\" directory in {0}. To apply fixpack {1} to $GLOBAL(WAS_DisplayName) the install wizard needs to copy \"java\" directory from {0}."},

{"ICAInstall.ExecCmd" , "Command to be executed:\n{0}"},
{"ICAInstall.CmdOut", "Command Output:\n{0} ."},

{"WASConfig.SSLConfigurationErrorE", "WASCONFIG: Exception occurred at SSL Configuration: {0}"},
{"WASConfig.SSLConfigurationCorrectN", "WASCONFIG: SSL was successfully configured."},
{"WASConfig.NoHttpsForSSL", "There is no HTTPS transport defined for configuring with SSL."},
{"WASConfig.configSslMess","Configuring SSL Security..."},
{"WASConfig.FailConfigWAS", "Fail to configure WebSphere Application Server" },
{"WASConfig.HttpTransportErrorE", "WASCONFIG: Exception occurred during Http transport configuration: {0}" },
{"WASConfig.SaveExceptionE", "WASCONFIG: $AdminConfig save caught an exception {0}" },
{"WASConfig.ScriptEndSuccessN", "WASCONFIG: Script was executed successfully." },
{"WASConfig.ScriptEndErrorE" , "WASCONFIG: Error at script execution." },

{"SSGConfigSsl.KeyFileNotFound", "The \"{0}\" keystore file containing SSL certificate must exist in order to perform embedded IBM WebSphere Application Server - Express SSL configuration."},
{"SSGConfigSsl.TrustFileNotFound", "The \"{0}\" truststore file containing SSL certificate must exist in order to perform embedded IBM WebSphere Application Server - Express SSL configuration."},

{"SSGConfigSsl.title", "Embedded WebSphere Application Server SSL configuration"},

{"SSGSslConfigurationPanel.title", "SSL Configuration"},
{"MDMISslConfigurationPanel.PanelDescription", "Please enter the following information required to set SSL configuration for $GLOBAL(Product_DisplayName).\n" +
									"\"Key file name\" stands for the fully qualified path to the key file.\n" +
									"\"Key file password\" stands for the password for accessing the key file.\n" +
									"\"Trust file name\" stands for the fully qualified path to a trust file.\n" +
									"\"Trust file password\" stands for the password for accessing the trust file."},

{"MDMISslConfigurationPanel.certificateOptionCaption", "Select one of the following options concerning the SSL certificates:"},
{"MDMISslConfigurationPanel.CreateSelfsignedCertificate", "Generate the self-signed certificates during installation" },
{"MDMISslConfigurationPanel.UseExistingCertificate",  "Use existing SSL certificates" },
{"MDMISslConfigurationPanel.KeyFileNameFieldCaption", "Key file name:" },
{"MDMISslConfigurationPanel.KeyFilePasswordFieldCaption", "Key file password:" },
{"MDMISslConfigurationPanel.ConfirmedKeyFilePasswordFieldCaption", "Confirm key file password:" },
{"MDMISslConfigurationPanel.TrustFileNameFieldCaption", "Trust file name:" },
{"MDMISslConfigurationPanel.TrustFilePasswordFieldCaption", "Trust file password:" },
{"MDMISslConfigurationPanel.ConfirmedTrustFilePasswordFieldCaption", "Confirm trust file password:" },
{"MDMISslConfigurationPanel.AskToDeleteFiles",  "The installation program detected the existence of some keystore and truststore files with these names.\n" +
										"Would you like to keep the existing files?\nClick \"Yes\" to keep the existing files.\n" +
									    "Click \"No\" to generate new files\n \n" +
										"WARNING: If you decide to keep the existing files,\n the entered passwords must match exactly the passwords of the existing keystore and truststore files."},

{"AbsolutePathValidator.InvalidAbsoluteFilePath", "The \"{0}\" path is not an absolute path. Please enter a valid absolute path."},

{"KeyFilePasswordValidator.KeyFilePasswordDescription", "key file password"},
{"TrustFilePasswordValidator.TrustFilePasswordDescription", "trust file password"},

{"MDMISslConfigurationPanel.PasswordNotConfirmed", "The {0} was not correctly confirmed. \nPlease ensure that the {0} and confirmation match exactly."},

{"ExistingFileValidator.NotExistingFile", "The \"{0}\" file does not exist. Please enter an existing file."},

{"MDMISslConfigurationPanel.certificateOption.optdoc", "SSL Certificates Files\n\n" +
																												 "Select one of the following options concerning the SSL certificates. \n" +
																												 "Legal values are:\n" +
																												 "\"generate\" (the default value) - Generate the self-signed certificates during installation. \n" +
																												 "\"use\" - Use existing certificates" +
																												 "For example, to specify that the \"generate\" option is selected, use \n\n" +
																												 "-W wasSslConfiguration.certificateOption=\"generate\""},

// ########  Message to write in Log
{"MDMISslConfigurationPanel.log.UseExisingCertificates", "Use existing SSL certificates."},
{"MDMISslConfigurationPanel.log.GenerateCertificates", "Generate the self-signed certificates during installation."},

{"MDMISslConfigurationPanel.keystoreFileName.optdoc", "The absolute path of the keystore file."},
{"MDMISslConfigurationPanel.keystorePassword.optdoc", "The password for the keystore file."},
{"MDMISslConfigurationPanel.confirmedKeystorePassword.optdoc", "The password confirmation of the keystore file. \nOn silent mode the password confirmation is NOT necessary."},
{"MDMISslConfigurationPanel.truststoreFileName.optdoc", "The absolute path of the truststore file."},
{"MDMISslConfigurationPanel.truststorePassword.optdoc", "The password for the truststore file."},
{"MDMISslConfigurationPanel.confirmedTruststorePassword.optdoc", "The password confirmation of the truststore file. \nOn silent mode the password confirmation is NOT necessary."},
{"MDMISslConfigurationPanel.error.InvalidCertificateOption", "Option for server certificates files \"{0}\" is invalid. Legal values are \"generate\" or \"use\"."},
{"MDMISslConfigurationPanel.deleteCertificates.titledoc", "Delete server certificates option"},
{"MDMISslConfigurationPanel.deleteCertificates.optdoc", "Option to delete certificates files if they exist." +
																									"Legal values are: \n" +
																									"\"yes\" - in order to delete application server certificates if they exist on the location, and to generate others, or \n" +
																									"\"no\" (the default value) - in order to keep the existing application server certificates." },
{"SSGWasCertificatePanel.title", "Generate Self-Signed Certificate"} ,
{"MDMIWasCertificatePanel.PanelDescription", "In order to generate the self-signed certificate please provide the following information:" },
{"MDMIWasCertificatePanel.keystoreFileCaption", "Key database file name:"},
{"MDMIWasCertificatePanel.keystorePasswdCaption", "Key database password:"},
{"MDMIWasCertificatePanel.keystoreAliasCaption", "Keystore alias:"},
{"MDMIWasCertificatePanel.versionCaption", "Version:"},
{"MDMIWasCertificatePanel.keySizeCaption", "Key size:"},
{"MDMIWasCertificatePanel.commonNameCaption", "Common name:"},
{"MDMIWasCertificatePanel.organizationNameCaption", "Organization name:"},
{"MDMIWasCertificatePanel.organizationUnitCaption",  "Organization unit (optional):"},
{"MDMIWasCertificatePanel.localityNameCaption", "Locality (optional):"},
{"MDMIWasCertificatePanel.stateCaption", "State (optional):"},
{"MDMIWasCertificatePanel.countryCaption", "Country or region:"},
{"MDMIWasCertificatePanel.validityCaption", "Validity period (days):"},
{"MDMIWasCertificatePanel.keystoreAliasDescriptor", "keystore alias"},
{"MDMIWasCertificatePanel.commonNameDescriptor", "common name"},
{"MDMIWasCertificatePanel.organizationNameDescriptor", "organization name"},
{"MDMIWasCertificatePanel.NoKeystoreAlias", "No keystore alias is specified."},
{"MDMIWasCertificatePanel.NoCommonName", "Common name must contain is not specified."},
{"MDMIWasCertificatePanel.NoOrganizationName" , "Organization name is not specified."},
{"MDMIWasCertificatePanel.WrongKeySize", "Wrong key size specified; assuming default key size of {0} bits."},
{"MDMIWasCertificatePanel.WrongCountry", "Wrong country specified; assuming default country as {0}."},
{"MDMIWasCertificatePanel.WrongValidity", "Wrong validity specified; assuming default validity to be {0} days."},

{"MDMIWasCertificatePanel.keystoreAlias.description", "keystore alias"},
{"MDMIWasCertificatePanel.keySize.description", "key size"},
{"MDMIWasCertificatePanel.commonName.description", "common name"},
{"MDMIWasCertificatePanel.organizationName.description", "organization name"},
{"MDMIWasCertificatePanel.organizationUnit.description", "organization unit"},
{"MDMIWasCertificatePanel.localityName.description", "locality"},
{"MDMIWasCertificatePanel.state.description", "state"},
{"MDMIWasCertificatePanel.country.description", "country/region"},
{"MDMIWasCertificatePanel.validity.description", "validity period"},

// #### optdoc

{"MDMIWasCertificatePanel.keystoreAlias.optdoc", "The alias for the self-signed digital certificate, which is used to\n" +
																								 " uniquely identify the certificate within the keystore file.\n" +
																								 " If you have only one certificate in each keystore file, you can assign\n" +
																								 " any value to the label.\n" +
																								 " However, it is good practice to use a unique label related to the server name."},
{"MDMIWasCertificatePanel.keySize.optdoc", "The key size. That must be between 512 and 1024 and must be multiple of 64b." +
																				 "The only two allowed values are 512 or 1024.\n" +
																				 "If you enter other values it takes the default value 1024." },
{"MDMIWasCertificatePanel.commonName.optdoc", "The common name is the primary, universal identity for the certificate;\n" +
																				 "it should uniquely identify the principal that it represents.\n" +
																				 "In a WebSphere environment, certificates frequently represent server principals,\n" +
																				 "and the common convention is to use common names of the form \"host_name\" and\n" +
																				 "\"server_name\".\n" +
																				 "The common name must be valid in the configured user registry for the secured \n" +
																				 "WebSphere environment."},
{"MDMIWasCertificatePanel.organizationName.optdoc", "The name of your organization."},
{"MDMIWasCertificatePanel.organizationUnit.optdoc", "The organization unit (a department or division).\n" +
																				 "For a self-signed certificate, these fields are optional. However, commercial CAs\n" +
																				 "might require them."},
{"MDMIWasCertificatePanel.localityName.optdoc", "The location (city).\n" +
																				 "For a self-signed certificate, these fields are optional. However, commercial CAs\n" +
																				 "might require them."},
{"MDMIWasCertificatePanel.state.optdoc", "The state or province (if applicable).\n" +
																				 "For a self-signed certificate, these fields are optional. However, commercial CAs\n" +
																				 "might require them."},
{"MDMIWasCertificatePanel.country.optdoc", "The two-letter identifier of the country/region in which the server belongs.\n" +
																				 "For a self-signed certificate, these fields are optional. However, commercial CAs\n" +
																				 "might require them."},
{"MDMIWasCertificatePanel.validity.optdoc", "The lifetime of the certificate in days."},

{"MDMIWasCertificatePanel.error.validityNotInteger", "The string entered for validity (number of days) \"{0}\" cannot be resolved to a positive integer value."},

{"UserAccount.NameNotSpecified", "No {0} specified. Please enter a valid {0}."},
{"UserAccount.NameTooShort", "The {0} must be at least {1} character(s) long."},
{"UserAccount.NameTooLong", "The entered {0} is too long. The {0} cannot exceed {1} characters."},
{"UserAccount.HasInvalidChars", "The entered {0} contains invalid character(s). Please enter only letters, digits or the following characters: {1}."},
{"UserAccount.HasInvalidInitialChar", "The entered {0} must begin with a letter."},
{"UserAccount.HasInvalidBeginningChars", "The entered {0} cannot begin with the following characters groups: {1}."},
{"UserAccount.HasReservedWordsList", "The entered {0} cannot be any of the following words: {1}."},

{"MDMIGenerateKeyStoreFiles.InstallationWillBeAborted" , "The $GLOBAL(Product_LongDisplayName) installation will be aborted after key store creation. Please wait ..."} ,
{"MDMIGenerateKeyStoreFiles.GenerateKeyStore","Creating the \"{0}\" keystore file ..."},
{"MDMIGenerateKeyStoreFiles.GenerateKeyStoreFailed","Creating the \"{0}\" keystore file failed." },
{"MDMIGenerateKeyStoreFiles.GenerateKeyStoreSucc", "The \"{0}\" keystore file successfully created." },
{"MDMIGenerateKeyStoreFiles.GenerateTrustStore", "Creating the \"{0}\" truststore file ..." },
{"MDMIGenerateKeyStoreFiles.GenerateTrustStoreFailed", "Creating the \"{0}\" truststore file failed." },
{"MDMIGenerateKeyStoreFiles.GenerateTrustStoreSucc", "The \"{0}\" truststore file successfully created." },
{"MDMIGenerateKeyStoreFiles.title" , "Generate certificate files" },

{"Install.FailDeleteFile", "Failed to delete the following file: "},
{"Install.FailCreateDir", "Failed to create the following directory: "},

{"KeyTool.MANDATORY_ARG", "Key store cannot be generated because the following missing mandatory argument: "},

{"Install.RebootReguired", "You need to reboot your system."},
{"Install.RebootPreviouslyRequested", "A previous requested system reboot was not performed.\n Before installing the product, please reboot your system."},

{"MDMISslConfigurationPanel.error.cannotFindKeytoolUtility", "The keytool utility cannot be found in the \"{0}\" directory."},

{"ICAInstall.err.FileReadAccessDenied", "Error encountered while reading the file {0}. The read access is denied."},

{"UserAccount.HasInvalidChars2", "The entered {0} contains invalid character(s). A valid {0} cannot contain the following characters: {1}."},
{"ICAInstall.ErrExecutingCmd", "Error executing command:\n{0}\n{1}"},

{"ICAInstall.error.invalidArgument", "The command \"{0}\" was runned with the invalid command line argument \"{1}\"."},
{"ICAInstall.error.securityViolation", "Security violation encountered."},

{"MDMISslConfigurationPanel.msg.KeystoreFileAlreadyExist", "There is already a file {0} with the same name as the keystore file name."},
{"MDMISslConfigurationPanel.msg.TruststoreFileAlreadyExist", "There is already a file {0} with the same name as the truststore file name."},
{"MDMISslConfigurationPanel.msg.AskToUseOrGenerateCertificate", "Would you like to keep the existing file?\n" +
"Click \"Yes\" to keep the existing file.\n" +
"Click \"No\" to generate new file."},

{"MDMISslConfigurationPanel.log.GenerateKeystore", "Generate the self-signed certificate \"{0}\" for the $GLOBAL(WAS_DisplayName) keystore during installation."},
{"MDMISslConfigurationPanel.log.GenerateTruststore", "Generate the self-signed certificate \"{0}\" for the $GLOBAL(WAS_DisplayName) truststore during installation."},

{"MDMISslConfigurationPanel.error.BothPasswordsAreInvalid", "Errors encountered while checking the keystore and the truststore passwords. " +
																														"The existing files might not be key stores files, or " +
																														"the passwords for the existing key stores do not match."},
{"MDMISslConfigurationPanel.error.InvalidKeystorePassword", "Error encountered while checking the keystore password. " +
																														"The existing file is not a keystore, or " +
																														"the password for the existing keystore file does not match."},
{"MDMISslConfigurationPanel.error.InvalidTruststorePassword", "Error encountered while checking the truststore password. " +
																														"The existing file is not a truststore, or " +
																														"the password for the existing truststore file does not match."},

{"MDMISslConfigurationPanel.msg.UseExistingKeyFiles", 	"The provided passwords matches the existing keystore and trustore files. " +
																														"The installation program use these files to configure the $GLOBAL(WAS_DisplayName) SSL."},



	{"StopWASServer.title", "Stop $GLOBAL(WAS_DisplayName) server"},
	{"StopNTService.title", "Stop Service"},

	{"ICAInstall.CmdRc", "Command return code: rc = {0}"},
	{"ICAInstall.WASRc", "$GLOBAL(WAS_DisplayName) server internal code: {0}"},

	{"ICAInstall.RequiredOSFixesNotInstalled", "The following operating system required fixes are not installed:\n {0}Please install these fixes before continuing with the $GLOBAL(Product_DisplayName) installation."},
	{"ICAInstall.RecommendedOSFixesNotInstalled", "The following operating system fixes are not installed:\n {0}It is recommended to install these fixes before continuing with the $GLOBAL(Product_DisplayName) installation."},
	{"SetHeapDumpDirVars.CannotCreateHeapdumpDirectory", "\"{0}\" heapdump directory could not have been created."},
	{"SetHeapDumpDirVars.CreateHeapdumpDirectory", "\"{0}\" heapdump directory has been created successfully."},
	{"SetHeapDumpDirVars.AddingSetupCmdLine", "The following command lines have been added to {1} script file:\n{0}"},
{"ICAInstall.SeeInstallation Guide", "See the installation guide and the readme file for details."},

{"StopServiceDispMessagePanel.StopServiceError", "The installer has encountered an error while stopping the following processes:\n {0} \nTry to stop them manually, or retry using the installation program."},
{"StopServiceDispMessagePanel.Silent.StopServiceError", "The installer has encountered an error while stopping the following processes:\n {0} \nPlease stop them manually before starting the installation program."},
{"StopServiceDispMessagePanel.title", "Stopping Servers Error"},

{"InstallBobcat.failedToDeleteOldDirectory", "The installation has been aborted because the installer failed to delete the {0} directory. Some files or subdirectories of {0} may be in use."},
{"InstallBobcat.failedToDeleteOldDirectory_Windows", "The installation has been aborted because the installer failed to delete the {0} directory. Some files or subdirectories of {0} may be in use. The most usual case is a command window having {0} or one of its subdirectories as the current directory."},

	// ***************************
	// Host name validation messages
	// ***************************
{"HostNameValidator.NoHostNameSpecified", "No host name specified. Please specify a valid host name."},
{"HostNameValidator.BadHostname", "The host name \"{0}\" cannot be resolved. Please specify a valid host name."},
{"HostNameValidator.NotThisHost", "The host name \"{0}\" does not represent this machine"},

{"ICAInstall.FileNotFound", "The file {0} does not exist."},

{"Install.VerifyLockedFilesClickNextToKillProcesses" , "Note: If you click {0}, the program will automatically kill the processes suspected to be using these files."},
{"Install.SuccessfullyKilledProcesses", "Successfully killed the following processes:"},
{"Install.FailedToKillProcesses", "Failed to kill the following processes:"},

{ "Install.DisablePWRegEntrySet", "The registry key\n" +
				  "HKEY_LOCAL_MACHINE\n" +
  				  "SYSTEM\n" +
                                  "CurrentControlSet\n" +
				  "Services\n" +
				  "RasMan\n" +
				  "Parameters\n" +
		"contains a value for DisableSavePassword that is non-zero. "+
	    "To avoid problems with VPN connections passwords, "+
	    "it is recommended that you delete or zero this registry value "+
            "prior to confirming the Install"},


	}; //end of list resource bundle
}
