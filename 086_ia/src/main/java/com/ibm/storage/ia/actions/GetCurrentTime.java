/*
 * Stores the current time as decimal milliseconds since the Unix epoch in
 * $GET_CURRENT_TIME_MILLISECS$ for other installer steps.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

public class GetCurrentTime extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy aInstallerProxy) throws InstallException {

		setVariable("$GET_CURRENT_TIME_MILLISECS$", Long.toString(java.lang.System.currentTimeMillis()));

	}
}
