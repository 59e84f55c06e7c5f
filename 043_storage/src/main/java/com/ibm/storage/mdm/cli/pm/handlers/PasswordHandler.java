package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.mdm.cli.pm.PMHandler;

/**
 * Handler for the PM_Password command.
 */
public class PasswordHandler extends PMHandler {
	/** Command name */
	public static final String PASSWORD_NAME = "PM_Password";

	/**
	 * Binds this handler to the PM_Password command name. It declares no methods of its own.
	 */
	public PasswordHandler() {
		super(PASSWORD_NAME);
	}
}
