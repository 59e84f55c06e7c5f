/*
 * Strips leading and trailing whitespace, such as a final newline, from the captured
 * EXECUTE_STDOUT value and stores it back.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

public class TrimStdout extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		ip.setVariable("EXECUTE_STDOUT", ip.substitute("$EXECUTE_STDOUT$").trim());
	}
}
