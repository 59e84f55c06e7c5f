package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

public class W32PuTTYActions extends PuTTYActions{

    /**
     * Uninstall entries are found among the subkeys of this path. PRODUCT_REGISTRY_KEY is matched
     * as an upper-case prefix of those subkey names.
     */
    public static String SOFTWARE_UNINSTALL_KEY = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
    public static String PRODUCT_REGISTRY_KEY = "PUTTY";
    public static String APP_PATH_STRING_NAME = "Inno Setup: App Path";
    public static String APP_UNINSTALL_STRING_NAME = "UninstallString";
    public static String APP_DISPLAYNAME_STRING_NAME = "DisplayName";

    
	/**
	 * True when the registry shows PuTTY installed at any version (codes 0, 2, 20). Codes 4 and 5
	 * are logged as not properly installed and give false; code 1 gives false without a log entry.
	 */
	public boolean isProductInstalled() throws ServiceException
	{
		String[] sa = getProductInstallingVersion();
		// Check if the product has already been installed.
		int rc = checkProductInstallation(PRODUCT_NAME, sa);
		boolean retInstalled = false;

		// 2: smaller version, 0: equal version, 20: greater version
		if ((rc == 2) || (rc == 0)
				|| (rc == 20)) {
			retInstalled = true;
		} else {
			// 1: not installed
			if (rc != 1)
				ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
						"ISMPProduct.productNotPropInstalled",
						new String[] { PRODUCT_NAME }, null));
		}
		return retInstalled;
	
	}
	
	/**
     * This method will check the installation of the product by examining values
     * from the registry. First determine the install location and the installed
     * version of the product. If the location is empty the product is not installed;
     * if the installed version is missing return 5.
     * Then check if the install location exists on the file system. If not
     * return 4. Finally, we compare the installed version of
     * the product to the installing version.
     *
     * @param productName
     *               the name of the product
     * @param sa
     *               the version that is being installed
     * @return int code shows how current installed version compares to the
     *         version being installed:
     *    -- 1  -> product is not installed
     *    -- 0  -> installed version = installing version
     *    -- 2  -> installed is less than installing
     *    -- 20 -> installed is greater than installing
     *    -- 4  -> directory does not exist on disk
     *    -- 5  -> installed version is missing
     */
    public  int checkProductInstallation(String productName, String[] sa)
            throws ServiceException {

        int rc = 1;
        String dirName = getProductInstallLocation();
        String[] installedVersionArray = getProductInstalledVersion();
        int[] installingVector;
        int[] installedVector;

        // 1st, determine if the product is installed.
        if (dirName.equals("")) {
            rc = 1;
            return rc;
        }

        // This runs before the directory check, so a location without a version gives 5 even when
        // the directory is gone.
        if (installedVersionArray == null || installedVersionArray.length == 0) {
            rc = 5;
            return rc;
        }

        // 2nd, check if the location exists.
        File fl = new File(dirName);
        if (!fl.exists() || !fl.isDirectory()) {
            rc = 4;
            return rc;
        }

        // Now need to compare the installed version to the installing
        // version. First need to convert the versions from string to
        // int[].
        installedVector = ICAVersionUtils.splitVersionIntoIntArray(ICAVersionUtils.mergeVersion(installedVersionArray));
        installingVector = ICAVersionUtils.splitVersionIntoIntArray(ICAVersionUtils.mergeVersion(sa));

        // compare
        int cmpStatus = VPDUtil.cmpVers(installedVector, installingVector);

        // rc stays 1 if cmpVers returns anything other than -1, 0 or 1.
        if (cmpStatus == -1)
            rc = 2;
        else if (cmpStatus == 1)
            rc = 20;
        else if (cmpStatus == 0)
            rc = 0;

        return rc;

    }
    
    /**
     * This method will check the registry to get the PuTTY
     * install location
     *
     * @return the install location of PuTTY, or an empty string
     */
    public  String getProductInstallLocation()
            throws ServiceException {
        String dirName = "";
        dirName = getPuttyUninstallRegKey();
        return dirName;

    }
    
    /**
     * This method gets the install path for the product from the registry.
     *
     * @return String key value
     * @exception ServiceException
     *                   in case of an error.
     */
    private  String getPuttyUninstallRegKey()
            throws ServiceException {

        String retKeyValue = "";
        String unstallRegKey = SOFTWARE_UNINSTALL_KEY;
        String startsWith = PRODUCT_REGISTRY_KEY;

        Win32RegistryService wRS = (Win32RegistryService) ICAInstGlobals.getService("win32RegistryService");

        // First check if the uninstall registry key is found
        // under HKEY_LOCAL_MACHINE.
        if (wRS.keyExists(4,
        		unstallRegKey)) {

            String keyName = null;
            String regLocation = null;
            String[] sArray = null;

            // get all of the sub key of HKEY_LOCAL_MACHINE :
            // uninstall
            // each of the sub key name represent a product
            sArray = wRS.
                    getSubkeyNames(4,
                    		unstallRegKey);

            // Check all the products under uninstall and search for
            // the product with designated name.
            for (int i = 0; i < sArray.length; i++) {
                // Matches subkeys whose upper-cased name starts with PUTTY. The loop does not
                // break, so the last matching subkey with a usable value wins.
                if (sArray[i].toUpperCase().indexOf(startsWith) == 0) {
                    keyName = unstallRegKey + "\\" + sArray[i];

                    String keyNameLookupDefault = APP_PATH_STRING_NAME;
                    String keyNameLookupUninstall = APP_UNINSTALL_STRING_NAME;

                    if (wRS
                            .keyExists(
                                    4,
                                    keyName)) {

                        // Prefers the Inno Setup App Path value. UninstallString is read only when
                        // App Path is absent, and then only its directory part is kept.
                        if (wRS.valueExists(4, keyName, keyNameLookupDefault)) {
                            regLocation =
                                wRS.getStringValue(
                                            4,
                                                keyName,
                                                keyNameLookupDefault,
                                                false);
                            // An empty App Path leaves any earlier result in place.
                            if (regLocation != null && regLocation.length() > 0) {
                                retKeyValue = regLocation;
                            }
                        } else if (wRS.valueExists(4, keyName, keyNameLookupUninstall)) {
                            regLocation =
                                    wRS.getStringValue(
                                            4,
                                                keyName,
                                                keyNameLookupUninstall,
                                                false);
                            if (regLocation != null && regLocation.length() > 0) {
                                int strIndex = ICAStringUtils.unquote(regLocation).lastIndexOf("\\");
                                // Without a backslash, retKeyValue is left unchanged.
                                if (strIndex != -1){
                                    
                                    retKeyValue = ICAStringUtils.unquote(regLocation).substring(0, strIndex);
                                }
                            }
                        }
                    }

                }
            }

        }
        return retKeyValue;
    }
    
    /**
     * This method gets the installed version of the product from the
     * DisplayName value of its uninstall registry key under HKEY_LOCAL_MACHINE.
     *
     * @return String[] -- the installed version, or null if not found
     * @exception ServiceException
     *                   in case of an error.
     */
    public  String[] getProductInstalledVersion()
            throws ServiceException {

        String[] retVersion = null;

        Win32RegistryService wRS = (Win32RegistryService) ICAInstGlobals.getService("win32RegistryService");


        if (wRS
                .keyExists(4,
                		SOFTWARE_UNINSTALL_KEY)) {

            String keyName = null;
            String[] sArray = null;


            // get all of the sub key of HKEY_LOCAL_MACHINE :
            // uninstall
            // each of the sub key name represent a product
            sArray = wRS.
                    getSubkeyNames(4,
                    		SOFTWARE_UNINSTALL_KEY);


            // Check all the products under uninstall and search for
            // the product with designated name.
            for (int i = 0; i < sArray.length; i++) {

                // Uses the same PUTTY prefix match, but the first subkey whose DisplayName
                // contains "version" ends the search.
                if (sArray[i].toUpperCase().indexOf(PRODUCT_REGISTRY_KEY) == 0) {
                    keyName = SOFTWARE_UNINSTALL_KEY + "\\" + sArray[i];

                    String keyNameLookup = APP_DISPLAYNAME_STRING_NAME;

                    if (wRS
                            .keyExists(
                                    4,
                                    keyName)) {
                        if (wRS.valueExists(4, keyName, keyNameLookup)) {
                            String regVersion =
                                wRS.getStringValue(
                                        4, keyName, keyNameLookup, false);

                            // The version is taken from the text following "version" in DisplayName
	                        if (regVersion != null && regVersion.indexOf("version") != -1) {
	                            // The version is whatever follows the lower-case word "version",
	                            // e.g. "PuTTY version 0.60" yields "0.60".
	                            int versionBegin = regVersion.indexOf("version")+"version".length();
	                            regVersion = regVersion.substring(versionBegin).trim();
	                            // The text is split and merged to normalise it before
	                            // getVersionStringArray turns it into the returned array.
	                            int[] iArray = ICAVersionUtils.splitVersionIntoIntArray(regVersion);
	                            String mergedVersion = (ICAVersionUtils.mergeVersion(iArray));
	                            retVersion = getVersionStringArray(mergedVersion);
	                            break; //We are done
                            }
                        }
                    }
                }
            }
        }

        // Null when no matching key has a DisplayName containing "version".
        return retVersion;
    }


    /**
     * Runs the PuTTY Inno Setup installer silently. Returns 0 on success and -1 on a nonzero exit
     * or any exception. When an estimator is given, it is updated throughout.
     */
    public int  installPutty(String exePathFileName, String installDirectory, ActionTimeBasedPercentEstimator estimator)
    {
    	 // update the isStillOnline flag before pass the starting time flag.
        if (estimator != null)
            estimator.updateOperationState();

    	ProcUtl procUtl = new ProcUtl();
        StringBuffer executionCmd = new StringBuffer();
        executionCmd.append(Utilities.quote(exePathFileName.trim()));
        // Inno Setup switches: /SP- skips the opening prompt, /VERYSILENT shows no wizard or
        // progress window, and /NORESTART prevents a restart.
        executionCmd.append(" /SP-");
        executionCmd.append(" /VERYSILENT");
        executionCmd.append(" /NORESTART");
       // Without a directory, the installer uses its default location.
       if (installDirectory != null && installDirectory.length() > 0) {
    	   executionCmd.append(" /DIR="+Utilities.quote(installDirectory.trim()));
       }

        StringBuffer cmdOutput = new StringBuffer();
        StringBuffer errOutput = new StringBuffer();
        int rc = -1;

        // Run the PuTTY installer
        try {
        	ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ISC.Install.StartToInstall",
                    new String[] {PRODUCT_NAME}, null));

        	// execute the installation executable.
            rc = procUtl.execcmd(executionCmd.toString(), true,
            		(String[]) null, cmdOutput, errOutput);

            // Keep the estimator updated while the installer is running.
            if (estimator != null) {
                while (procUtl.isProcessRunning()) {
                	//updating the isStillOnline flag if the machine is not down.
                    estimator.updateOperationState();
                    estimator.sleep();
                }

				//Finally, update the isStillOnline flag
                estimator.updateOperationState();
            }

            // wait the termination of installing process.
            rc = procUtl.waitForProcess();
        } catch (Exception e) {
        	// Any exception while starting or waiting for the installer is logged as an error and
        	// reported as -1.
        	ShowMessage.writeLogOutput(
                    "err",
                    ShowMessage.gi("Ins").resolve(
                            "ISC.Install.FailStartInstallation",
                            new String[] {PRODUCT_NAME, e.toString() }, null));

            rc = -1;
            return rc;
        }

        // Case1: Installation is performed successfully.
        if (rc == 0) {

        	ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ISC.Install.SuccInstallation", 
        			new String[] { PRODUCT_NAME }, null));
            rc=0;            
            if (estimator != null)
                estimator.updateOperationState();
                
            return rc;

        } else {

        	ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ISC.Install.NotSuccInstall",
                    new String[] { PRODUCT_NAME }, null));

            // Every nonzero exit code becomes -1, so the installer's own code is not passed on.
            rc = -1;
            return rc;
        }

    	
    	
    }
    
}
