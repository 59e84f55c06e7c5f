/*
 * Checks the installer variables expected from a silent-install properties file. LICENSE_ACCEPTED
 * must be TRUE and USER_INSTALL_DIR must be non-empty. CHOSEN_INSTALL_SET must be one of four set
 * names, except on HP-UX where that check is skipped. ORACLE_HOME_FOLDER must be non-empty when
 * the set is TSMFCMORA or TSMFCMSAP. Each failure is logged and printed to the console, but
 * checking goes on so all problems are reported in one run; any failure then aborts with return
 * code 2.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.util.Arrays;
import java.util.List;

/**
 * Can be used to checks that the properties file has all the needed properties
 *
 */
public class CheckPropertiesFile extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		// Collects failures across all checks instead of returning at the first one.
		boolean error = false;

		// Becomes true only when the install-set check passes, so it stays false on HP-UX and
		// there the Oracle home check is skipped too.
		boolean hasInstallSet = false;
		String licenseAccepted = getVariable("$LICENSE_ACCEPTED$");
		// CHOSEN_INSTALL_SET values:
		// * TSMFCMDB2
		// * TSMFCMORA
		// * TSMFCMSAP
		// * TSMFCMGEN
		String choosenInstallSet = getVariable("$CHOSEN_INSTALL_SET$");
		String userInstallDir = getVariable("$USER_INSTALL_DIR$");
		String oracleHomeFolder = getVariable("$ORACLE_HOME_FOLDER$");
		@SuppressWarnings("unused")
		String linuxDistro = getVariable("$LINUX_DISTRO$");
		
		// TODO Check linux distribution
		final String validDistros[] = { "SLES10", "SLES11", "RHEL5" };
		@SuppressWarnings("unused")
		List<String> distro = Arrays.asList(validDistros);

		// The null test comes first so the later calls never run on null; "true" in any letter
		// case passes.
		if ((licenseAccepted == null) || (licenseAccepted.length() == 0)
				|| (!licenseAccepted.equalsIgnoreCase("TRUE"))) {
			String msg = "Did not find $LICENSE_ACCEPTED$ variable in properties file or it is not set to TRUE!";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("LICENSE_ACCEPTED=" + licenseAccepted,
					Logger.MsgType.MSG);
		}

		// check that the selected install set has a valid value
		if (!OSHelper.osHPUX) {
			if (choosenInstallSet == null
					|| !(choosenInstallSet.equalsIgnoreCase("TSMFCMDB2")
					|| choosenInstallSet.equalsIgnoreCase("TSMFCMORA")
					|| choosenInstallSet.equalsIgnoreCase("TSMFCMSAP") || choosenInstallSet
						.equalsIgnoreCase("TSMFCMGEN"))) {
				String msg = "Did not find $CHOSEN_INSTALL_SET$ variable in properties file or it has an invalid value!";
				getLogger().add(msg, Logger.MsgType.ERROR);
				getLogger().printlnToConsole(msg);
				error = true;
			} else {
				hasInstallSet = true;
				getLogger().add("CHOSEN_INSTALL_SET=" + choosenInstallSet,
						Logger.MsgType.MSG);
			}
		}

		if ((userInstallDir == null) || (userInstallDir.length() == 0)) {
			String msg = "Did not find $USER_INSTALL_DIR$ variable in properties file or it has an invalid value!";
			getLogger().add(msg, Logger.MsgType.ERROR);
			getLogger().printlnToConsole(msg);
			error = true;
		} else {
			getLogger().add("USER_INSTALL_DIR=" + userInstallDir,
					Logger.MsgType.MSG);
		}

		// hasInstallSet guarantees choosenInstallSet is non-null here. TSMFCMORA or TSMFCMSAP
		// require ORACLE_HOME_FOLDER, while TSMFCMDB2 and TSMFCMGEN do not.
		if (hasInstallSet
				&& (choosenInstallSet.equalsIgnoreCase("TSMFCMORA") || choosenInstallSet
						.equalsIgnoreCase("TSMFCMSAP"))) {
			if ((oracleHomeFolder == null) || (oracleHomeFolder.length() == 0)) {
				String msg = "Did not find $ORACLE_HOME_FOLDER$ variable in properties file or it has an invalid value!";
				getLogger().add(msg, Logger.MsgType.ERROR);
				getLogger().printlnToConsole(msg);
				error = true;
			} else {
				getLogger().add("ORACLE_HOME_FOLDER=" + oracleHomeFolder,
						Logger.MsgType.MSG);
			}
		}

		// Abort installation on error
		if (error) {
			// Reached only after every check has run and reported its result.
			ip.abortInstallation(2);
		}
	}
}
