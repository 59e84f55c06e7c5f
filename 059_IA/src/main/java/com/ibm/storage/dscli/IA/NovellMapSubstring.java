/*
 * Stores the upper-cased first character of $USER_INSTALL_DIR$ in $MAP_LETTER$ for later installer
 * steps.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class NovellMapSubstring extends CustomCodeAction {
	
	public NovellMapSubstring() {
		
	}

	public void install(InstallerProxy ip) throws InstallException {
		String userInstallDir = ip.substitute("$USER_INSTALL_DIR$");
		// For "g:\ibm\dscli" this sets "G"; an empty install directory makes substring(0, 1)
		// throw.
		ip.setVariable("$MAP_LETTER$", userInstallDir.substring(0, 1).toUpperCase());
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
