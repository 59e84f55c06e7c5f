package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;

/**
 * Can be used to checks that the properties file for erp install has all the needed properties
 * 
 */
public class CheckPropertiesFileInstErp extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		// Checks are collected rather than failing fast, so every problem is printed before the
		// single abort below.
		boolean error = false;
		String msg = "";

		String licenseAccepted = getVariable("$LICENSE_ACCEPTED$");
		String sapCfgFileDir = getVariable("$SAP_CFG_FILE$");
		String sapBrToolsDir = getVariable("$SAP_BR_TOOL$");
		String sid = getVariable("$SID$");

		if ((licenseAccepted == null) || (licenseAccepted.length() == 0) || (!licenseAccepted.equalsIgnoreCase("TRUE"))) {
			msg = "Did not find $LICENSE_ACCEPTED$ variable in properties file or it is not set to TRUE.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("LICENSE_ACCEPTED=" + licenseAccepted, Logger.MsgType.MSG);
		}

		// The message tells an unset variable apart from a value that is not an existing
		// directory.
		if ((sapCfgFileDir == null) || (sapCfgFileDir.length() == 0) || (!dosePathExistAndHaveIsFolder(sapCfgFileDir))) {
			msg = "Did not find $SAP_CFG_FILE$ variable in properties file.";
			// Called again with a possibly null path. That case yields false through the exception
			// handler in the helper.
			if (!dosePathExistAndHaveIsFolder(sapCfgFileDir) && sapCfgFileDir != null && sapCfgFileDir.length() != 0) {
				msg = "The SAP_CFG_FILE path " + sapCfgFileDir + " does not exist or is not a folder.";
			}
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("SAP_CFG_FILE=" + sapCfgFileDir, Logger.MsgType.MSG);
		}

		if ((sapBrToolsDir == null) || (sapBrToolsDir.length() == 0) || (!dosePathExistAndHaveIsFolder(sapBrToolsDir))) {
			msg = "Did not find $SAP_BR_TOOL$ variable in properties file.";
			if (!dosePathExistAndHaveIsFolder(sapBrToolsDir) && sapBrToolsDir != null && sapBrToolsDir.length() != 0) {
				msg = "The SAP_BR_TOOL path " + sapBrToolsDir + " does not exist or is not a folder.";
			}
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("SAP_BR_TOOL=" + sapBrToolsDir, Logger.MsgType.MSG);
		}

		// SID is only checked for presence, not for format.
		if ((sid == null) || (sid.length() == 0)) {
			msg = "Did not find $SID$ variable in properties file.";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("SID=" + sid, Logger.MsgType.MSG);
		}
		// Abort installation on error
		if (error) {
			// Exit code 2, the same as the other abort paths.
			ip.abortInstallation(2);
		}
	}

	/**
	 * This will test if the path exists and if the path is a folder.
	 * dosePathExistAndHaveIsFolder(null) will return false
	 * 
	 * @param path
	 *            as example /tmp
	 * @return boolean if the path exists and is a folder return true else return false
	 */
	private boolean dosePathExistAndHaveIsFolder(String path) {
		boolean isVaild = false;
		try {
			// new File(null) throws NullPointerException. It is caught below and logged, so null
			// returns false.
			File dir = new File(path);
			// test if folder exists
			if (dir.exists() && dir.isDirectory()) {
				isVaild = true;
			}
		} catch (Exception e) {
			String msg = "Could not create File object: " + e.getMessage();
			getLogger().add(msg, Logger.MsgType.ERROR);
			isVaild = false;
		}
		return isVaild;
	}
}
