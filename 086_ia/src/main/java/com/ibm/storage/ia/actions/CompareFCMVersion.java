/*
 * Compares the installed FCM version from $FCMVERSION_OUTPUT$ with the packaged
 * $FCM_VERSION_STRING$. If the installed one is greater, it sets $BLOCK_DOWNGRADE_FCM$ to true
 * and, only in silent mode, throws a NonfatalInstallException; otherwise it logs that the update
 * is allowed.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

public class CompareFCMVersion extends LogCustomCodeAction
{

	@Override
	public void doInstall(InstallerProxy ip) throws InstallException
	{

		String FCMVersionInstalled = getVariable("$FCMVERSION_OUTPUT$");
		String FCMVersionCurrentPackage = getVariable("$FCM_VERSION_STRING$");
		String installMode = getVariable("$INSTALLER_UI$");

		System.out.println("Currently installed FCM Version: " + FCMVersionInstalled);
		System.out.println("New FCM Version: " + FCMVersionCurrentPackage);

		// Check for FCM version
		Version installed_version = new Version(FCMVersionInstalled);
		Version current_version = new Version(FCMVersionCurrentPackage);

		if (installed_version.isGreaterThan(current_version))
		{

			getLogger().add("Currently installed FCM Version " + FCMVersionInstalled
					+ " is greater then packaged version " + FCMVersionCurrentPackage
					+ " Therefore aborting installation..");
			setVariable("$BLOCK_DOWNGRADE_FCM$", "true");
			// In any other UI mode the method returns normally, so only $BLOCK_DOWNGRADE_FCM$
			// records that the downgrade was refused.
			if (installMode.equalsIgnoreCase("silent"))
			{
				throw new NonfatalInstallException("Currently installed FCM Version "
						+ FCMVersionInstalled + " is greater then packaged version "
						+ FCMVersionCurrentPackage + " Therefore aborting installation..");
			}
		}
		else
		{
			getLogger().add("FCM update allowed.");
		}

	}

}
