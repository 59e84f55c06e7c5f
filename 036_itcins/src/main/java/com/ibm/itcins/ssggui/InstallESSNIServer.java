/*
 * Installs and uninstalls the ESSNI server on Windows by running its setup program silently with a
 * response file. install checks that the installer and the install response file exist, then
 * copies the uninstall response file into the target directory from resolveNewESSNIInstallPath. It
 * writes a temporary copy of the install response file with szDir set to that directory, runs
 * setup and deletes the copy. uninstall finds the uninstall response file in that directory, scans
 * the registry uninstall entries for a matching display name and runs each matching
 * UninstallString silently. Configuration lives in static fields shared by every instance.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

/**
 * 
 * This class is used to install/uninstall the ESSNI Server for Windows
 * 
 *
 */
public class InstallESSNIServer extends ProductAction {
	
	/**
	 * Services handle, refreshed from ICAInstGlobals by install and by resolveNewESSNIInstallPath
	 * before use.
	 */
	protected WizardServices wizardServices = null;
	private static final String fs = File.separator;
	/**
	 * Registry path whose subkeys uninstall enumerates to find the ESSNI uninstall entry.
	 */
	private static final String uninstallKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
	/**
	 * Static, so values set through the setters on one instance are seen by every instance;
	 * install and uninstall read them back through the getters.
	 */
	public static String essniInstaller = null;
	public static String essniRespFile = null;
	public static String essniURespFile = null;
	public static String productName = null;
	public static String essniDir = null;
	
	/** 
	 * Builder method of the builder framework
	 */
	public void build( ProductBuilderSupport support ) {
	   
	    super.build(support);
        try {   
            support.putClass(Utilities.class.getName());
            support.putClass(ICAStringUtils.class.getName());

            support.putClass(ICAInstGlobals.class.getName());
            support.putClass(ShowMessage.class.getName());
            support.putClass(BldUtil.class.getName());
	
            BldUtil.putClass(support, ProcUtl.class.getName());
        } catch (IOException e) {
            support.logEvent(this, "err", e);
        }
	}

	/** 
	 * The Install process is a run the installer in silent mode
     * 
     * @param support
	 */	
	public void install( ProductActionSupport support ) throws ProductException {
		
		// The wizard is registered with the global holder before services are read from it.
		ICAInstGlobals.setWizard(this);
		wizardServices = ICAInstGlobals.getServices();
	    productName = this.getProductName();
	   	essniInstaller = this.getEssniInstaller();
        String installerDir = ICAInstGlobals.getString("InstallerDirectory");
	   	essniRespFile = this.getEssniRespFile();
	   	essniURespFile = this.getEssniURespFile();
	   	          
		// set files              
        File installFile = new File(installerDir + fs + essniInstaller);
		// Directory of the installer: installerDir C:\inst with installer essni\setup.exe gives
		// C:\inst\essni, where the install response file is searched for and the uninstall
		// response file is copied from.
		String essniDir = installFile.getParent();
        File respFile = new File(ICAStringUtils.getSearchedFilePath(essniRespFile, new String[] { essniDir }));
       	        
        // verify we have the installation Program
        if (!installFile.exists() || !installFile.isFile()) {
			// A missing installer or response file aborts with error 601 before anything is copied
			// or run.
			String msg = ShowMessage.gi("Ins").resolve("ESSNIInstall.NoInstallationProgram",
					                                         new String[] {productName, installFile.getAbsolutePath()}, null);
			throw new ProductException(601, msg);
		}

		// verify we have response file
        if (!respFile.exists() || !respFile.isFile()) {
			String msg = ShowMessage.gi("Ins").resolve("ESSNIInstall.NoResponseFile",
                                                             new String[] {productName, respFile.getAbsolutePath()}, null);
			throw new ProductException(601, msg);
		}
        
        // copy the response file and update install path
        String tmpRespFile = null;
        try {
            FileService fileService = (FileService) wizardServices.getService("fileService");
            // The uninstall response file is copied into the target directory, where uninstall
            // later searches for it.
            String essniInstallPath = this.resolveNewESSNIInstallPath();
            fileService.createDirectory(essniInstallPath);
            fileService.copyFile(essniDir + fs + essniURespFile, essniInstallPath + fs + essniURespFile, true);
            // The original response file is left untouched; szDir is written into a temporary copy
            // that is passed to setup.
            tmpRespFile = FileUtils.createTempFile();
            if (!updateResponseFile(respFile.getPath(), tmpRespFile))
                throw new IOException(tmpRespFile);
        } catch (Exception exp) {
            // Any failure removes the temporary copy if one was made and is rethrown as error 601
            // with the cause text.
            if (tmpRespFile != null)
                new File(tmpRespFile).delete();
            throw new ProductException(601, exp.toString());
        }
        
		// run installation silently
        ProcUtl procUtl = new ProcUtl();
        StringBuffer outBuff = new StringBuffer();
        StringBuffer cmd = new StringBuffer();
        // The quoted blank after start fills its window-title argument, so the quoted installer
        // path is taken as the program to launch, and /wait blocks until setup exits.
        cmd.append("cmd.exe /c start /wait \" \" ").append(Utilities.quote(installFile.getAbsolutePath()));
        cmd.append(" -s");                              // Silent Setup
        cmd.append(" -a");                              // Administrative install
        cmd.append(" -s");                              // Don't run within temp SYSROOT dir
        // The quoted path follows -f1 with no space, e.g. -f1"C:\Temp\resp.tmp".
        cmd.append(" -f1" + ICAStringUtils.quote(tmpRespFile));     			// Response file
        
        int rc = -1;
        try {
            // Both output streams go into one buffer, which becomes part of the error message if
            // setup fails.
            rc = procUtl.execcmd(cmd.toString(), true, null, outBuff, outBuff);
        } catch (IOException exp) {
            throw new ProductException(601, exp.toString());
        } finally {
            // The finally block deletes the temporary response file whether setup succeeds, fails
            // or throws.
            new File(tmpRespFile).delete();
        }
        // Any nonzero exit code fails the install with error 601, the code and the captured
        // output.
        if (rc != 0) {
            throw new ProductException(601, "rc=" + rc + " " + outBuff.toString());
        }
        

	}

    /** 
     * method that updates the response file with the correct product path
     * 
     * @param outFile the original response file
     * @param newFile the updated response file
     */
	private boolean updateResponseFile( String outFile, String newFile ) throws IOException {
        // szDir is the key whose value is replaced; the value is the same directory install
        // creates and copies the uninstall response file into.
        String prodProp = "szDir";                           // Product property
        String prodValue = resolveNewESSNIInstallPath();     // Product value
        prodValue = ICAStringUtils.quoteOrUnquote( prodValue );

        // Set fields we want to change
        ICAProfileParser parser = new ICAProfileParser(false);
        parser.setCommentChars("[");
        parser.setUncommentInsteadOfInsert(2);

        String[] retrievedLines = ICAProfileParser.readAsciiFile(outFile, false, null);
        String[] updatedLines = parser.setProfileString(retrievedLines, null, prodProp, prodValue);
        // A write result of -1 makes this method return false, which install turns into an
        // IOException naming the temporary file.
        if (ICAProfileParser.writeAsciiFile(newFile, null, updatedLines) == -1)
            return false;

        return true;
    }
    
    /** method to resolve new install path
     * 
     * @return the new ESSNI install path
     */
    public String resolveNewESSNIInstallPath() {
    	wizardServices = ICAInstGlobals.getServices();
        // If absoluteInstallLocation resolves to C:\Program Files\Prod and essniDir is ESSNI, the
        // result is C:\Program Files\Prod\ESSNI.
        String programFilesPath = wizardServices.resolveString("$P(absoluteInstallLocation)");
        String productInstPath = programFilesPath + fs + this.getEssniDir();
        
        return productInstPath;
    }
    
	/** 
	 * The uninstall option searches in the registry for the uninstall program
	 * for the ESSNI package and runs it silently.
	 * 
	 * @param support
	 */	
	public void uninstall( ProductActionSupport support ) throws ProductException {
		
	    productName = this.getProductName();
	    String essniURespFile = this.getEssniURespFile();
	    String essniDir = resolveNewESSNIInstallPath();
	    String tmpRespFile = null;
        
		// set files              
		File respFile = new File(ICAStringUtils.getSearchedFilePath(essniURespFile, new String[] { essniDir }));
        // Here the variable holds the quoted absolute path of the uninstall response file itself,
        // not a temporary copy; it is shown in the error message and appended after -f1.
        tmpRespFile = ICAStringUtils.quote(respFile.getAbsolutePath());

		// verify we have response file
        if (!respFile.exists() || !respFile.isFile()) {
			String msg = ShowMessage.gi("Ins").resolve("ESSNIUninstall.NoUninstResponseFile",
                                                             new String[] {productName, tmpRespFile}, null);
			throw new ProductException(601, msg);
		}
        
        // get UninstallString
        int rc = -1;
        String uninstallString = "";
        
        try {
            Win32RegistryService wRS = (Win32RegistryService)ICAInstGlobals.getService("win32RegistryService");
            // Every subkey name under the uninstall path is fetched and checked in turn.
            String[] keyNames = new String[wRS.countSubKeys(4, uninstallKey)];
            keyNames = wRS.getSubkeyNames(4, uninstallKey);

            
            for (int i=0; i< keyNames.length; i++) {
                String keyName = uninstallKey + "\\" + keyNames[i];
                if (wRS.keyExists(4, keyName))
                	if (wRS.valueExists(4, keyName, "DisplayName"))
                			if (wRS.getStringValue(4, keyName, "DisplayName", false).equalsIgnoreCase("OLC Simulated Edition")) {
                				uninstallString = wRS.getStringValue(4, keyName, "UninstallString", false);
                				
                				// silent invocation of uninstall 
						        ProcUtl procUtl = new ProcUtl();
						        StringBuffer outBuff = new StringBuffer();
						        StringBuffer cmd = new StringBuffer();
						        // The registry UninstallString is appended as stored, without
						        // extra quoting, and then gets the same silent-mode flags as
						        // install.
						        cmd.append("cmd.exe /c start /wait \" \" ").append(uninstallString);
						        cmd.append(" -s");                              // Silent Setup
						        cmd.append(" -a");                              // Administrative install
						        cmd.append(" -s");                              // Don't run within temp SYSROOT dir
						        cmd.append(" -f1" + tmpRespFile);     			// Response file
						        
						        try {
						            rc = procUtl.execcmd(cmd.toString(), true, null, outBuff, outBuff);
						        } catch (IOException exp) {
						            // An IOException from launching aborts with error 601, but a
						            // nonzero exit code does not.
						            throw new ProductException(601, exp.toString());
						        }
						        
						        // delete uninstall response file on a success
						        if (rc == 0) {
						        	// On a nonzero code the response file stays in place and the
						        	// loop continues with the next subkey.
						        	respFile.delete();
						        }
                				
                			}
                }

        } catch (ServiceException exp) {
            // Registry service errors are only logged, and uninstall then returns normally instead
            // of failing.
            ShowMessage.writeLogOutput(exp.toString());
        }
	}

	public String getEssniRespFile() {
		return essniRespFile;
	}

	public void setEssniRespFile(String essniRespFile) {
		// The parameter shadows the static field, so the setters assign through the class name.
		InstallESSNIServer.essniRespFile = essniRespFile;
	}

	public String getEssniDir() {
		return essniDir;
	}

	public String getEssniInstaller() {
		return essniInstaller;
	}

	public String getEssniURespFile() {
		return essniURespFile;
	}

	public String getProductName() {
		return productName;
	}

	public void setEssniDir(String essniDir) {
		InstallESSNIServer.essniDir = essniDir;
	}

	public void setEssniInstaller(String essniInstaller) {
		InstallESSNIServer.essniInstaller = essniInstaller;
	}

	public void setEssniURespFile(String essniURespFile) {
		InstallESSNIServer.essniURespFile = essniURespFile;
	}

	public void setProductName(String productName) {
		InstallESSNIServer.productName = productName;
	}

}
