/*
 * On Windows, after a successful installation (or always, if the final-status check is turned
 * off), decides whether a reboot is needed and logs it. A reboot already flagged by the system
 * utility service is logged once, and the action ends there. Otherwise two RunOnce registry
 * values, whose names come from the constants class, are probed. Each value found sets the
 * session-wide reboot flag and logs a message naming its product. Service lookup failures are
 * logged as errors and are not thrown.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

public class SSGGUICheckRebootRequired extends WizardAction {
	/**
	 * Hive code passed unchanged to every valueExists call, paired with the RunOnce key path
	 * below.
	 */
	private static final int hive = 4;

	private static final String runOnce = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\RunOnce";

	/**
	 * When true (the default), execute does nothing unless the installation reported success; set
	 * it to false to run the reboot check whatever the outcome.
	 */
	private boolean checkInstallationFinalStatus = true;

	public SSGGUICheckRebootRequired() {
	}

	public void execute(WizardBeanEvent wizardBeanEvent) {
		if ( !ICAStringUtils.isWindows() )
			return;

		if ( isCheckInstallationFinalStatus() && !ICASoftwareObjectUtils.successInstall() )
			return;
		
		final int rebootRequired = 1;

		try {
			SystemUtilService systemUtilService = (SystemUtilService) getService("systemUtilService");

			// The fixed key given to writeLogOutputOnce means repeated runs of this action log the
			// reboot message only once. Returning here skips the registry probes, so no
			// per-product message is logged when the flag was already set.
			if ( systemUtilService.isRebootRequired() ) { // reboot requirement fact, print once only
				ShowMessage.writeLogOutputOnce("REBOOT_REQUIRED_Once", ShowMessage.gi("Ins").resolve("Install.RebootReguired",null ,null));
				return;
			}

			// reboot requirement of dsnis and ssgcs products is detected by Win32RegistryService.valueExists
			Win32RegistryService win32RegistryService = (Win32RegistryService) getService("win32RegistryService");
			// The constants object is created through Utilities.instantiate, and the second
			// argument to getString is the fallback used when the key is absent.
			ICAInstConst icaInstConst = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
			
			if ( win32RegistryService.valueExists(hive, runOnce, icaInstConst.getString("DSNIRunOnceRebootValueName", "dsnireboot")) ) {
				// The flag is shared by both checks, so once the first value sets it, the test
				// before the second value finds it already set.
				if ( !systemUtilService.isRebootRequired() ) {
					// mark reboot requirement for all products in this session
					systemUtilService.setRebootRequired(true);
				}
				// in either case let's show that reboot requirement was set for the current product
				String product = icaInstConst.getString("dsnis.Name");
				ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.RebootReguiredByProduct",new String[]{product} ,null));
			}

			// Checked independently of the first value, so when both values are present two
			// product messages are logged.
			if ( win32RegistryService.valueExists(hive, runOnce, icaInstConst.getString("SSGCSRunOnceRebootValueName", "ssgcsreboot")) ) {
				if ( !systemUtilService.isRebootRequired() )
					systemUtilService.setRebootRequired(true);
				String product = icaInstConst.getString("ssgcs.Name");
				ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.RebootReguiredByProduct",new String[]{product} ,null));
			}

		} catch (ServiceException se) {
			// The error is only logged; execute then returns normally to the wizard.
			ShowMessage.writeLogOutput("err", se.toString());
		}
	}

	/**
	 * checkInstallationFinalStatus Property.
	 *
	 * @return
	 */
	public boolean isCheckInstallationFinalStatus() {
		return this.checkInstallationFinalStatus;
	}

	/**
	 * Sets the checkInstallationFinalStatus property value.
	 *
	 * @param checkInstallationFinalStatus
	 */
	public void setCheckInstallationFinalStatus(boolean checkInstallationFinalStatus) {
		this.checkInstallationFinalStatus = checkInstallationFinalStatus;
	}

}
