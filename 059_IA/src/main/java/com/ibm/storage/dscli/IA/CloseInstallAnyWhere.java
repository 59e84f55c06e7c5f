/*
 * Custom installer action whose install step stops the whole installation with exit code 1;
 * uninstall does nothing and both status messages are empty.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class CloseInstallAnyWhere extends CustomCodeAction {
	
	public CloseInstallAnyWhere() {
		
	}

	public void install(InstallerProxy ip) throws InstallException {
		// Abort code 1 ends the run here, so any step placed after this action does not execute.
		ip.abortInstallation(1);
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}

}
