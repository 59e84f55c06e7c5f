/*
 * Builds $Novell_INSTALL_DIR$ by replacing the drive part of $USER_INSTALL_DIR$, everything up to
 * and including its first colon, with the $Novell_Map$ value.
 */
package com.ibm.storage.dscli.IA;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class NovellCustomCodeAction extends CustomCodeAction {
	
	public NovellCustomCodeAction() {
		
	}

	public void install(InstallerProxy ip) throws InstallException {
		String novellMap = (String) ip.getVariable("$Novell_Map$");
		String userInstallDir = ip.substitute("$USER_INSTALL_DIR$");
		// For "G:\ibm\dscli" the split gives "G", so substring(2) keeps "\ibm\dscli" and the map
		// value goes in front; a path with no colon makes substring throw, and a null map becomes
		// the text "null".
		userInstallDir = new StringBuffer(String.valueOf(novellMap)).append(
				userInstallDir.substring(userInstallDir.split(":")[0].length() + 1)).toString();
		ip.setVariable("$Novell_INSTALL_DIR$", userInstallDir);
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
