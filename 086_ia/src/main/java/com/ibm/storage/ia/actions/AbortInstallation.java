package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * This custom code action will abort the installation with return code 2.
 *
 */
public class AbortInstallation extends LogCustomCodeAction {

 
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		ip.abortInstallation(2);

	}
	
	/**
	 * On uninstallation, exit the virtual machine to abort the uninstallation wizard.
	 */
	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException   {
		// Ends the whole JVM with status 2, so no later uninstall step or cleanup in this process
		// runs.
		System.exit(2);
	}
}
