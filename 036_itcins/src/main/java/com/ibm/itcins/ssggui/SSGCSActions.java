/*
 * Runs a separate Java installer silently and reports the outcome. It first checks the installer
 * directory for a response file and a runtime jar. It then copies the response file to a temporary
 * options file, filling in values from the wizard's bean properties and shared globals. Next it
 * launches a child JVM with that jar and options file, feeding a progress estimator until the
 * child exits. The install location it writes comes from getSSGCSInstallPath, which prefers the
 * path recorded for an earlier installation and otherwise derives one beside the wizard's own
 * location. Each method relies on the bundle and wizard services that the constructor loads.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ISMPProductsChecks;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.panels.SSGInstallCheckPanel;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

public class SSGCSActions {
	/**
	 * Returned by installSSGCS on every failure path; 0 is its only success value.
	 */
	public static final int ERROR = -1;
	/**
	 * Loaded in the constructor and read by every method for names, paths, file lists and codes;
	 * SSGCSInstall also reads it directly for the product name.
	 */
	public ICAInstConst bundle = null;
	protected WizardServices wizardServices = null;
	protected String SSGCSName;
	/**
	 * Directory that must hold dssms.rsp and the runtime jar: the bundle's ssgcs.Location joined
	 * under the InstallerDirectory global, or under an empty string when that global is unset.
	 */
	protected String SSGCSInstallerDir;
	/**
	 * While false, writeDebug drops every message it is given.
	 */
	public static boolean debug = false;

	/**
	 * Builds the object through BldUtil from the class name instead of with new; the Class object
	 * is stored in ssgcsActionsClass the first time and reused afterwards.
	 */
	public static SSGCSActions instantiate() {
		return (SSGCSActions)BldUtil.instantiate((
			ssgcsActionsClass == null ? 
				ssgcsActionsClass = SSGCSActions.class : 
				ssgcsActionsClass).getName());
	}

	/**
	 * The bundle must be loaded before SSGCSName and SSGCSInstallerDir are read from it.
	 */
	public SSGCSActions () {
		wizardServices = ICAInstGlobals.getServices();
		bundle = (ICAInstConst)Utilities.instantiate(
			(icaInstConstClass == null ? 
				icaInstConstClass = ICAInstConst.class : 
				icaInstConstClass).getName());
		SSGCSName = bundle.getString("ssgcs.Name");
		SSGCSInstallerDir = FileUtils.createFileName(
			ICAInstGlobals.getString("InstallerDirectory", ""), 
			bundle.getString("ssgcs.Location"));
	}

	/**
	 * Method updateResponseFile
	 * @param responseFileToRead response file to read
	 * @param responseFileToWrite response file to write the updated options to
	 * @return boolean
	 * @throws IOException
	 */
	private boolean updateResponseFile(String responseFileToRead, String responseFileToWrite) throws IOException {
		// Each setProfileString call takes the current line array and returns the updated one, so
		// every call must be fed the previous result. The file that was read is never written; the
		// finished lines go to the second path in a single write at the end.
		ICAProfileParser parser = new ICAProfileParser(false);
		parser.setCommentChars("#");
		parser.setUncommentInsteadOfInsert(2);
		String[] newContent = null;
		
		String[] backLines = ICAProfileParser.readAsciiFile(responseFileToRead, false, null);
		// The location written is the earlier install path when there is one, otherwise the path
		// for a new installation.
		newContent = parser.setProfileString(backLines, null, "-P product.installLocation", ICAStringUtils.quoteOrUnquote(getSSGCSInstallPath()));
		
		String ssl_enabled_key = "init";
		// $W(bean.property) resolves to that wizard bean's current value. For example,
		// init.ssl_enabled becomes the option line keyed "-W init.ssl_enabled". The host and port
		// values below are trimmed the same way before they are written.
		String ssl_enabled = wizardServices.resolveString("$W(" + ssl_enabled_key + ".ssl_enabled)").trim();

		newContent = parser.setProfileString(newContent, null, "-W " + ssl_enabled_key + ".ssl_enabled" , ssl_enabled);

		String wasexpressconfig_key = "wasExpressConfig";
		String hostname = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".hostname)").trim();
		String httpPort = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".httpPort)").trim();
		String httpsPort = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".httpsPort)").trim();
		String bootstrapPort = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".bootstrapPort)").trim();
		String soapPort = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".soapPort)").trim();
		String helpPort = wizardServices.resolveString("$W(" + wasexpressconfig_key + ".helpPort)").trim();

		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".hostname"      , hostname);
		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".httpPort"      , httpPort);
		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".httpsPort"     , httpsPort);
		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".bootstrapPort" , bootstrapPort);
		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".soapPort"      , soapPort);
		newContent = parser.setProfileString(newContent, null, "-W " + wasexpressconfig_key + ".helpPort"      , helpPort);

		String wasssl_key = "wasSslConfiguration";
		// The SSL values are not trimmed. Only the two store file names pass through
		// quoteOrUnquote, as the install location does; the certificate option and passwords are
		// written exactly as resolved.
		String certificateOption = wizardServices.resolveString("$W(" + wasssl_key + ".certificateOption)");
		String keystoreFileName = ICAStringUtils.quoteOrUnquote(wizardServices.resolveString("$W(" + wasssl_key + ".keystoreFileName)"));
		String keystorePassword = wizardServices.resolveString("$W(" + wasssl_key + ".keystorePassword)");
		String truststoreFileName = ICAStringUtils.quoteOrUnquote(wizardServices.resolveString("$W(" + wasssl_key + ".truststoreFileName)"));
		String truststorePassword = wizardServices.resolveString("$W(" + wasssl_key + ".truststorePassword)");

		newContent = parser.setProfileString(newContent, null, "-W " + wasssl_key + ".certificateOption"    , certificateOption);
		newContent = parser.setProfileString(newContent, null, "-W " + wasssl_key + ".keystoreFileName"     , keystoreFileName);
		newContent = parser.setProfileString(newContent, null, "-W " + wasssl_key + ".keystorePassword"     , keystorePassword);
		newContent = parser.setProfileString(newContent, null, "-W " + wasssl_key + ".truststoreFileName"   , truststoreFileName);
		newContent = parser.setProfileString(newContent, null, "-W " + wasssl_key + ".truststorePassword"   , truststorePassword);
		
		// When the deleteCertificates global is unset, this option is written as no.
		newContent = parser.setProfileString(newContent, null, "-G deleteCertificates", ICAInstGlobals.getString("deleteCertificates", "no"));

		// Both status globals default to 3, so the certificate details are added only when at
		// least one of them has been set to 5. Every certificate value is read from a
		// Certificate.* global and passed through quoteOrUnquote.
		if (ICAInstGlobals.getInt("CreateKeystoreStatus",3) == 5 ||
			ICAInstGlobals.getInt("CreateTruststoreStatus",3) == 5) {
			// pass the certificate parameters on to the response file
			String specialKey = "CertificateParams";
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".keystoreAlias",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.keystoreAlias")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".keySize",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.keySize")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".commonName",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.commonName")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".organizationName",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.organizationName")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".organizationUnit",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.organizationUnit")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".localityName",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.localityName")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".state",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.state")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".country",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.country")));
			newContent = parser.setProfileString(newContent,null,"-W " + specialKey + ".validity",
					ICAStringUtils.quoteOrUnquote(ICAInstGlobals.getString("Certificate.validity")));
		}

		// Only a -1 result from writeAsciiFile counts as failure. installSSGCS turns a false
		// return into an IOException and deletes the temp file.
		if (ICAProfileParser.writeAsciiFile(responseFileToWrite, null, newContent) == -1) {
			return false;
		}
		return true;
	}

	/**
	 * Method existSSGCSNewInstallUnwantedDirsAndFiles
	 * @return boolean : true if a directory or file to be deleted before a new installation exists.
	 */

	public boolean existSSGCSNewInstallUnwantedDirsAndFiles() {
		// Both lists come from the bundle as paths relative to the install path. The first match
		// returns true, and an entry only matches the kind it is listed as: a plain file at a
		// listed directory path does not count.
		String path;
		String ssgcsPath = getSSGCSInstallPath();

		String[] ss = bundle.getStringArray("ISCDirsToBeDelBeforeNewInstall");
		for (int i=0; i < ss.length; i++) {
			path = FileUtils.createFileName(ssgcsPath, ss[i]);
			if (new File(path).exists() && new File(path).isDirectory()) {
				return true;
			}
		}
		ss = bundle.getStringArray("ISCFilesToBeDelBeforeNewInstall");
		for (int i=0; i < ss.length; i++) {
			path = FileUtils.createFileName(ssgcsPath, ss[i]);
			if (new File(path).exists() && new File(path).isFile()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * method installSSGCS
	 */
	public int installSSGCS(ActionTimeBasedPercentEstimator percentEstimator) {
		// Returns 0 only when the child exits with 0 and the registry then initialises; every
		// other path returns ERROR after a message. A null percentEstimator skips all progress
		// updates, and the process is simply waited on.
		int exitCode = 0;
		String[] cmdargs = null;
		StringBuffer stdoutput = null;
		StringBuffer stderror = null;

		// estimates duration
		if (percentEstimator != null) {
			percentEstimator.updateOperationState();
		}
			
		// step 1: try to find files
		//
		File responseFile = new File(FileUtils.createFileName(SSGCSInstallerDir,"dssms.rsp"));
		// These two checks run before any temp file is created, so an early return here leaves
		// nothing behind.
		if (!responseFile.exists() || !responseFile.isFile()) {
			ShowMessage.gi("ICA2").dispError2(this,null,"ISC.Install.NoResponseFile",SSGCSName,responseFile);
			return ERROR;
		}
		// The jar name comes from the bundle and falls back to dssms.jar.
		File runtimeJar = new File(
			FileUtils.createFileName(SSGCSInstallerDir,bundle.getString("ssgcs.Install.RuntimeJarFile",
				"dssms.jar")
			));
		if (!runtimeJar.exists() || !runtimeJar.isFile()) {
			ShowMessage.gi("ICA2").dispError2(this,"","ISC.Install.NoRuntimeJar",runtimeJar,SSGCSName);
			return ERROR;
		}
		String javaArgsFilePath = null;

		// step 2: option file preparation
		//
		try {
			FileService fileService = (FileService)wizardServices.getService("fileService");
			// Values are written to a new temp file so the shipped dssms.rsp is only read. If
			// filling it fails, the catch deletes the temp file once its path is known.
			javaArgsFilePath = FileUtils.createTempFile();
			if (!updateResponseFile(responseFile.getPath(), javaArgsFilePath)) {
				throw new IOException(javaArgsFilePath);
			}
		} catch (Exception e) {
			if (javaArgsFilePath != null) {
				new File(javaArgsFilePath).delete();
			}
			ShowMessage.gi("ICA2").dispError1(this,null,"ISC.Install.AppErr",e.toString());
			return ERROR;
		}
		
		// $D(temp) is the wizard's temp directory. A log left there by an earlier run is removed
		// because this path is reported after the run when no install-path log exists.
		String innerLog = ICAStringUtils.goodSlashes(wizardServices.resolveString("$D(temp)/dssms/install.log"));
		if(new File(innerLog).exists())
			new File(innerLog).delete();

		// step 3: try activate SSG Java install program
		//
		int index = 0;
		// A blank or whitespace-only global is treated like an unset one, so no -G
		// checkPrerequisite pair is added.
		String checkPrerequisite = ICAInstGlobals.getString("checkPrerequisite", null);
		if (checkPrerequisite != null && checkPrerequisite.trim().length() == 0) {
			checkPrerequisite = null;
		}
		// first remove previous log
		String ssgcsPath = getSSGCSInstallPath();
		// A leftover logs/install.log under the install path is backed up, with backup errors
		// ignored, and then deleted. After the run, its existence therefore means the child wrote
		// it, and it is reported in place of the temp log.
		File installLog = new File(FileUtils.createFileName(ssgcsPath, "logs/install.log"));
		if (installLog.exists()) {
			try {
				// make extra backup, just in case.
				BackupFile.makeABackup(installLog,null,3);
			} catch (Exception e) {
			}
			installLog.delete();
		}
		
		// index counts the filled slots, and truncateStringArray trims the array to that length.
		// With none of the four properties set and no prerequisite, 7 slots are used: java, -cp,
		// jar, -Dis.external.home, run, -options and the file. With all four properties and a
		// prerequisite, 13 are used.
		cmdargs = new String[20];
		// The child runs with the java executable of the JVM that is running the wizard.
		String java4dssms = FileUtils.createFileName(
				System.getProperty("java.home"), "bin");
		cmdargs[index++] = FileUtils.createFileName(java4dssms, "java");

		cmdargs[index++] = "-cp";
		cmdargs[index++] = runtimeJar.getPath();

/*
* Pass the InstallShield JVM properties on to the child installer
*/
		final String TEMP_DIR_KEY = "temp.dir";                    // key of temp.dir property 
		String tempDir = System.getProperty(TEMP_DIR_KEY);        // value of temp.dir
		if (tempDir != null) {
			cmdargs[index++] = "-D" + TEMP_DIR_KEY + "=" + tempDir; // if not null -> add a definition to a cmdargs 
		}

		final String JVM_HOME_KEY = "is.jvm.home";                 // key of JVMHome property 
		String jvmHome = System.getProperty(JVM_HOME_KEY);        // value JVMHome
		if (jvmHome != null) {
			cmdargs[index++] = "-D" + JVM_HOME_KEY + "=" + jvmHome; // if not null -> add a definition to a cmdargs
		}

		final String JVM_TEMP_KEY = "is.jvm.temp";                 // key of JVMTemp property
		String jvmTemp = System.getProperty(JVM_TEMP_KEY);        // value of JVMTemp
		if (jvmTemp != null) {
			cmdargs[index++] = "-D" + JVM_TEMP_KEY + "=" + jvmTemp; // if not null -> add a definition to a cmdargs 
		}

		final String JVM_FILE_KEY = "is.jvm.file";                 // key of JVMFile property
		String jvmFile = System.getProperty(JVM_FILE_KEY);        // value of JVMFile 
		if (jvmFile != null) {
			cmdargs[index++] = "-D" + JVM_FILE_KEY + "=" + jvmFile; // if not null -> add a definition to a cmdargs 
		}

/*
* is.external.home points to the installer directory
*/

		cmdargs[index++] = "-Dis.external.home=" + SSGCSInstallerDir;
		// Because -cp is used rather than -jar, run is the main class loaded from the runtime jar,
		// and the arguments after it go to that class rather than to java.
		cmdargs[index++] = "run";
		cmdargs[index++] = "-options";
		cmdargs[index++] = javaArgsFilePath;

		if (checkPrerequisite != null) {
			cmdargs[index++] = "-G";
			cmdargs[index++] = "checkPrerequisite=" + checkPrerequisite.trim();
		}
		
		cmdargs = ICAStringUtils.truncateStringArray(cmdargs, index);

		ProcUtl procUtl = new ProcUtl();
		stdoutput = new StringBuffer();
		stderror = new StringBuffer();
		
		try {
			
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve(
				"ISC.Install.StartToInstall",
				new String[]{SSGCSName},null));
				
			writeDebug("DEBUG.ISC Install Command:" + ICAStringUtils.arrayToString(cmdargs, "  "));

			// Because the loop polls isProcessRunning after execcmd, the call returns while the
			// child is still running. Output collects into the two buffers, and waitForProcess
			// then supplies the exit code.
			procUtl.execcmd(cmdargs, false, null, stdoutput, stderror);
			if (percentEstimator != null) {
				while (procUtl.isProcessRunning()) {
					percentEstimator.updateOperationState();
					percentEstimator.sleep();
				}
				percentEstimator.updateOperationState();
			}			
			exitCode = procUtl.waitForProcess();					
		} catch (Exception e) {
			ShowMessage.writeLogOutput("err",ShowMessage.gi("ICA2").resolve(
		                        "ISC.Install.FailStartInstallation",
		                        new String[]{SSGCSName,e.toString()},null));
			return ERROR;
		} finally {
			// The options file is deleted whether the child finished or failed to start.
			new File(javaArgsFilePath).delete();
		}

		if (installLog.exists()) {
			innerLog = installLog.getAbsolutePath();
		}
		ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("Install.InnerLog",
	                new String[]{SSGCSName, innerLog},null));


		if (exitCode == 0) {
			// Even with exit code 0, the child's standard output is searched for the bundle's
			// certificate-failure code, with a fixed default. When the code is found,
			// CreateCertificateStatus becomes 2, but the install still counts as successful.
			if(stdoutput.toString().trim().indexOf(bundle.getString("createSSLCertifFailedErrorCode", "CCFKB654123")) >= 0){
				ICAInstGlobals.setInt("CreateCertificateStatus",2);
			}
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("ISC.Install.SuccInstallation",
			               new String[]{SSGCSName},null));

			// update percent estimator value
			if (percentEstimator != null) {
				percentEstimator.updateOperationState();
			}

			try {
				// A failure here turns a successful child run into ERROR.
				RegistryService registryService = (RegistryService)wizardServices.getService("registryService");
				registryService.initializeRegistry();
			} catch(Exception e) {
				ShowMessage.writeLogOutput("err",ShowMessage.gi("ICA2").resolve("ISC.Install.ServiceExceptionOccured",
					new String[]{e.toString()},null));
				return ERROR;
			}
			return 0;
		} else {
			if (installLog.exists()) {
				innerLog = installLog.getAbsolutePath();
			}
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("ISC.Install.NotSuccInstall",
			         new String[]{SSGCSName, innerLog},null));
			return ERROR;
		}

	} // end installSSGCS()

	/**
	 * method getNewSSGCSInstallPath
	 * @return SSGCS install location 
	 */
	public String getNewSSGCSInstallPath() {
		// Puts SMServer beside the wizard's absoluteInstallLocation: a location of /opt/app/main
		// gives /opt/app/SMServer. If the location has no parent, the resolved absolute location
		// itself is returned.
		String ssgcsPath;
		ssgcsPath = new File(wizardServices.resolveString("$P(absoluteInstallLocation)")).getAbsolutePath();
		String tmpss = new File(ssgcsPath).getParent();
		if (tmpss != null) {
			ssgcsPath = FileUtils.createFileName(tmpss, "SMServer");
		}
		SSGCSActions.writeDebug("DEBUG.Setting path for new installation: " + ssgcsPath);
		return ssgcsPath;
	}

	/**
	 * method getSSGCSInstallPath
	 * @return SSGCS install location if such exists.
	 * 	Otherwise the path for a new installation.
	 */
	public String getSSGCSInstallPath() {
		String ssgcsPath;
		// The lookup uses the last path recorded for the bundle's ssgcs.UID. A null or empty
		// result falls back to getNewSSGCSInstallPath, whose absolute path is never null.
		ssgcsPath = ICASoftwareObjectUtils.getLastInstallPath(bundle.getString("ssgcs.UID",""));
		
		SSGCSActions.writeDebug("DEBUG.Taking path from VPD: " + ssgcsPath);
		
		if (ssgcsPath == null || "".equals(ssgcsPath)) {
			ssgcsPath = getNewSSGCSInstallPath();
		}
		return ssgcsPath;
	} // end getSSGCSInstallPath

	/**
	 * debug write function for easier use.
	 * @param strMes
	 */
	public static void writeDebug(final String strMes) {
		if (debug) {
			ShowMessage.writeLogOutput(strMes);
		}
	}

	/**
	 * Method ssgcsProductInstalled
	 * @return boolean : true if the SSGCS product is installed.
	 */
	public boolean ssgcsProductInstalled() {
		// Only statuses 0, 5 and 6 count as installed. An exception is logged and reported as not
		// installed, and the version array passed to the check is not read afterwards.
		boolean returnBoolean = false;

		new SSGInstallCheckPanel();
		
		String ssgcsUID = bundle.getString("ssgcs.UID","");
		String ssgcsProductName = bundle.getString("ssgcs.Name","");
		int ssgcsProductStatus;
		String [] ssgcsProductExistingVersion = {"0","0","0","0"};
		
		try {
			ssgcsProductStatus = ISMPProductsChecks.checkProductInstallation(
				ssgcsUID, ssgcsProductExistingVersion);
				
			if (ssgcsProductStatus == 0 ||
				ssgcsProductStatus == 5 ||
				ssgcsProductStatus == 6
			) {
				returnBoolean = true;
			}
		} catch (Exception e) {
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
			    "ISMPProduct.excCheck",
			    new String[]{ssgcsProductName, e.toString()},null));
		}
		return returnBoolean;
	} // end ssgcsProductInstalled

//	================ Beginning of CLASS scope ================
// generated
static Class ssgcsActionsClass;
/**
 * Holds the ICAInstConst Class object once the constructor first uses it, in the same way as
 * ssgcsActionsClass above.
 */
static Class icaInstConstClass;
}
