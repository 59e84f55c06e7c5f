package com.ibm.storage.ia.helper;

import com.zerog.ia.api.pub.IAProxy;

/**
 * Logger of a custom action; the log header names the action and whether it installs or
 * uninstalls.
 */
public class CustomActionLogger extends Logger {

	public CustomActionLogger(Class<?> cls, IAProxy proxy, boolean install) {
		super(cls, proxy, install);
	}

	@Override
	protected void addLogHeader() {
		add((isInstall() ? "Action (install): " : "Action (uninstall): ") + getObjectClass().getSimpleName(), MsgType.NONE);
	}
}
