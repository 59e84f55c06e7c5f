package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

/**
 * This class implements the routines needed by the ESSNI InstallShield.
 */
public class ESSNIActions {

	public static final int ERROR=-1; // returned on failure
	public ICAInstConst bundle=null;

	protected WizardServices wizardServices=null;
	protected String ESSNIName; // display name of the ESSNI component
	protected String ESSNIInstallerDir;
	
	// debug messages to trace file
	public static boolean debug=false;
	
	/**
	 * A missing InstallerDirectory resolves the installer dir relative to an empty base.
	 */
	public ESSNIActions () {
		wizardServices=ICAInstGlobals.getServices();
		bundle=(ICAInstConst)Utilities.instantiate(ICAInstConst.class.getName());
		ESSNIName=bundle.getString("dsnis.Name");
		ESSNIInstallerDir=FileUtils.createFileName(
			ICAInstGlobals.getString("InstallerDirectory",""),
			bundle.getString("dsnis.Location")
		);
	}
	
	// updates the ESNI response file to place it into the correct path
	public boolean updateResponseFile(String srcFileName,String tmpFileName) throws IOException {
		ICAProfileParser parser=new ICAProfileParser(false);
		parser.setCommentChars("#");
		parser.setUncommentInsteadOfInsert(2);
		
		// The install location written is the earlier VPD path when there is one, otherwise
		// the new-install path. Only a -1 from writeAsciiFile gives false.
		if (ICAProfileParser.writeAsciiFile(tmpFileName,null,
				parser.setProfileString(ICAProfileParser.readAsciiFile(srcFileName,false,null),null,"-P product.installLocation",ICAStringUtils.quoteOrUnquote(getESSNIInstallPath())))==-1) {
			return false;
		}
		
		return true;
	}
	
	// installs the ESSNI properly
	//
	public int installESSNI(ActionTimeBasedPercentEstimator percentEstimate) {		
		if (percentEstimate!=null) {
			percentEstimate.updateOperationState();
		}

		FileService fs=null;
		String tmpOptionsFName=null;
		ProcUtl procheck=new ProcUtl();
		File preResponseFile,essniRuntimeJar;
		int argcnt,rc;
		// 20 slots. This method fills at most 11: 3 base entries, 4 optional -D properties,
		// is.external.home, run and two option entries.
		String[] rawcmdargs=new String[20];
		String[] cmdargs=null;
		StringBuffer sbuf=new StringBuffer();
		StringBuffer runLog=new StringBuffer();
		java.lang.String tmpLogName=null;
		String javaHomeDir;
		String propName;
		String propValue;
		String logFileAbsName=null;

		preResponseFile=new File(FileUtils.createFileName(ESSNIInstallerDir,"dsnis.rsp"));
		if (!preResponseFile.exists() || !preResponseFile.isFile()) {
			ShowMessage.gi("ICA2").dispError2(
				this,
				null,
				"ISC.Install.NoResponseFile",
				ESSNIName,
				preResponseFile
			);
			return ERROR;
		}
		
		essniRuntimeJar=new File(FileUtils.createFileName(ESSNIInstallerDir,bundle.getString("dsnis.Install.RuntimeJarFile","dsnis.jar")));		
		if (!essniRuntimeJar.exists() || !essniRuntimeJar.isFile()) {
			ShowMessage.gi("ICA2").dispError2(
				this,
				"",
				"ISC.Install.NoRuntimeJar",
				essniRuntimeJar,
				ESSNIName
			);
			return ERROR;
		}
		
	// write out appropriate response file
		try {
			fs=(FileService)wizardServices.getService("fileService");
			tmpOptionsFName=FileUtils.createTempFile();
			// A false result or an exception aborts here.
			if (!updateResponseFile(preResponseFile.getPath(),tmpOptionsFName)) {
				throw new IOException(tmpOptionsFName);
			}
		}
		catch (Exception e) {
			if (tmpOptionsFName!=null) {
				new File(tmpOptionsFName).delete();
			}
			ShowMessage.gi("ICA2").dispError1(this,null,"ISC.Install.AppErr",e.toString());
			return ERROR;
		}
		
		// A stale temp log is removed so that the log named afterwards belongs to this run.
		tmpLogName=ICAStringUtils.goodSlashes(wizardServices.resolveString("$D(temp)/dsnis/install.log"));
		if (new File(tmpLogName).exists()) {
			new File(tmpLogName).delete();
		}
		
		String ESSNIInstallDir=getESSNIInstallPath();
		logFileAbsName=FileUtils.createFileName(ESSNIInstallDir,"logs/install.log");
		File ESSNILogFile=new File(logFileAbsName);
		
		if (ESSNILogFile.exists()) {
			try {
				// A failed backup does not stop the old log from being deleted.
				BackupFile.makeABackup(ESSNILogFile,null,3);
			}
			catch (Exception ex) {
				// Ignore, as this isn't vital
			}

			ESSNILogFile.delete();
		}

		// build the command: java -cp <runtime jar> [-D properties] -Dis.external.home=<installer dir> run -options <tmpfile>
		//
		argcnt=0;
		// The child installer runs on the same Java home as this JVM.
		javaHomeDir=FileUtils.createFileName(System.getProperty("java.home"),"bin");
		rawcmdargs[argcnt++]=FileUtils.createFileName(javaHomeDir,"java");
		rawcmdargs[argcnt++]="-cp";
		rawcmdargs[argcnt++]=essniRuntimeJar.getPath();

		// copy in several jvm properties that the ESSNI jvm expects to find -
		// temp.dir, is.jvm.home, is.jvm.temp, and is.jvm.file
		//
		propName="temp.dir";
		propValue=System.getProperty(propName);
		if (propValue!=null) {
			// Each property is forwarded only when it is set in this JVM.
			rawcmdargs[argcnt++]="-D"+propName+"="+propValue;
		}

		propName="is.jvm.home";
		propValue=System.getProperty(propName);
		if (propValue!=null) {
			rawcmdargs[argcnt++]="-D"+propName+"="+propValue;
		}

		propName="is.jvm.temp";
		propValue=System.getProperty(propName);
		if (propValue!=null) {
			rawcmdargs[argcnt++]="-D"+propName+"="+propValue;
		}

		propName="is.jvm.file";
		propValue=System.getProperty(propName);
		if (propValue!=null) {
			rawcmdargs[argcnt++]="-D"+propName+"="+propValue;
		}

		// the installer's home directory
		rawcmdargs[argcnt++]="-Dis.external.home="+ESSNIInstallerDir;
		rawcmdargs[argcnt++]="run";
		
		rawcmdargs[argcnt++]="-options";
		rawcmdargs[argcnt++]=tmpOptionsFName;
		// Truncated to argcnt so that no null entries reach the command.
		cmdargs=ICAStringUtils.truncateStringArray(rawcmdargs,argcnt);

		try {
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("ISC.Install.StartToInstall",new String[] { ESSNIName },null));
			writeDebug("DEBUG.ESSNI Install Command:"+ICAStringUtils.arrayToString(cmdargs,"  "));
			procheck.execcmd(cmdargs,false,null,sbuf,runLog);

			if (percentEstimate!=null) {
				// Progress is polled only when an estimator is given; otherwise waitForProcess
				// simply blocks.
				while (procheck.isProcessRunning()) {
					percentEstimate.updateOperationState();
					percentEstimate.sleep();
				}

				percentEstimate.updateOperationState();
			}

			// rc is assigned only on this path; every exception returns before rc is read.
			rc=procheck.waitForProcess();
		}
		catch (Exception e) {
			ShowMessage.writeLogOutput("err",ShowMessage.gi("ICA2").resolve(
				"ISC.Install.FailStartInstallation",
				new String [] { ESSNIName,e.toString() },
				null
			));
			return ERROR;
		}
		finally {
			new File(tmpOptionsFName).delete();
		}

		// The product's own log is named when it exists; otherwise the temp log path is used.
		if (ESSNILogFile.exists()) {
			tmpLogName=ESSNILogFile.getAbsolutePath();
		}
		ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("Install.InnerLog",new String[] { ESSNIName,tmpLogName },null));
		if (rc==0) {
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve(
				"ISC.Install.SuccInstallation",
				new String[] { ESSNIName },
				null
			));
			if (percentEstimate!=null) {
				percentEstimate.updateOperationState();
			}
			
			try {
				RegistryService rs=(RegistryService)wizardServices.getService("registryService");
				// A registry failure turns a successful install into ERROR.
				rs.initializeRegistry();
				return 0;
			}
			catch (Exception ex) {
				ShowMessage.writeLogOutput("err",ShowMessage.gi("ICA2").resolve(
					"ISC.Install.ServiceExceptionOccured",
					new String[] { ex.toString() },
					null
				));
				
				return ERROR;
			}
		}

		// installation failed
		if (ESSNILogFile.exists()) {
			tmpLogName=ESSNILogFile.getAbsolutePath();
		}

		ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve(
			"ISC.Install.NotSuccInstall",
			new String[] { ESSNIName,tmpLogName },
			null
		));

		return ERROR;
	}
	
	// gets the new (not yet installed) install path for the ESSNI
	//
	public String getNewESSNIInstallPath() {
		// the ESSNI goes into DSNIServer beside the product install location
		//
		
		String str=new File(wizardServices.resolveString("$P(absoluteInstallLocation)")).getAbsolutePath();
		// getParent is null for a filesystem root, and then the install location itself is used.
		String strPar=new File(str).getParent();
		
		if (strPar!=null) {
			str=FileUtils.createFileName(strPar,"DSNIServer");
		}
		
		writeDebug("DEBUG.Setting ESSNI path for new installation: "+str);
		return str;
	}
	
	// gets the existing (or newly installed) install path for the ESSNI
	//
	public String getESSNIInstallPath() {
		// If this component is already installed, keep it in the same directory
		// as before - otherwise, use the path for a new installation
		//
		String str=ICASoftwareObjectUtils.getLastInstallPath(bundle.getString("dsnis.UID",""));
		writeDebug("DEBUG.Taking ESSNI path from VPD: "+str);
		
		// A null or empty VPD path falls back to the new-install location.
		if (str==null || "".equals(str)) {
			str=getNewESSNIInstallPath();
		}
		
		return str;
	}
	
	// writes a message to the debug log only when debugging is turned on
	public static void writeDebug(String s) {
		if (debug) {
			ShowMessage.writeLogOutput(s);
		}
	}

	public static ESSNIActions instantiate() {
		// Created through BldUtil.instantiate, so callers should use this instead of the
		// constructor.
		return (ESSNIActions)BldUtil.instantiate(ESSNIActions.class.getName());
	}
}
