/*
 * Logs the value of the $ADD_MSG_TO_IA_LOG_MESSAGE$ installer variable as a plain message. It does
 * the same during install and uninstall, reading the variable with getVariable and handing it to
 * the inherited logger.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Writes the message stored in $ADD_MSG_TO_IA_LOG_MESSAGE$ to the log,
 * useful for debugging and logging.
 *
 */
public class AddMsgToIALogfile extends LogCustomCodeAction {
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		String msg  = getVariable("$ADD_MSG_TO_IA_LOG_MESSAGE$");
		// When the lookup gives null, nothing is logged and the action does nothing.
		if (msg != null) {
			getLogger().add(msg, Logger.MsgType.MSG);
		}
	}
	@Override
	protected void doUninstall(UninstallerProxy ip) throws InstallException {
		String msg  = getVariable("$ADD_MSG_TO_IA_LOG_MESSAGE$");
		if (msg != null) {
			getLogger().add(msg, Logger.MsgType.MSG);
		}
	} 
}
