/*
 * Asks the HA status handler to define a standby server from an address and credentials, using the
 * default client, and records the handler's result when one is returned.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

public class HADefineStandbyServerCommand extends Command {

	/* Instance variables */
	private String serverAddress = null;
	private String userName = null;
	/**
	 * Only handed to the handler; the debug line below logs the address and user but not this
	 * value.
	 */
	private String password = null;

	/* Constructors */
	public HADefineStandbyServerCommand(
			String serverAddress, String userName, String password) {
		this.serverAddress = serverAddress;
		this.userName = userName;
		this.password = password;
	}

	public void doWork() {
		logger.entry("doWork");

		logger.debug("doWork", "serverAddress = " + serverAddress +
				", userName = " + userName );
		GUIXMLResult result = 
			HAStatusHandler.defineStandbyServer(getClient(), 
					serverAddress, userName, password );
		// A null result records nothing, leaving the command with no result.
		if ( result != null )
			addResult(result);

		logger.exit("doWork");
	}
}
