/*
 * Builds the path of the java launcher under the install directory's jre/bin and stores it in
 * $UNINSTALLER_JVM_PATH$, adding .exe on Windows.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;

public class UninstallerJVMFinder extends LogCustomCodeAction {
	
	@Override
	protected void doInstall(InstallerProxy ip) {
		String path = getVariable("$USER_INSTALL_DIR$")+
			OSHelper.fileSeparator+"jre"+
			OSHelper.fileSeparator+"bin"+
			OSHelper.fileSeparator+"java";
		
		if (OSHelper.osWin) {
			setVariable("$UNINSTALLER_JVM_PATH$", path + ".exe");
		}
		else {
			setVariable("$UNINSTALLER_JVM_PATH$", path);
		}
	}
}
