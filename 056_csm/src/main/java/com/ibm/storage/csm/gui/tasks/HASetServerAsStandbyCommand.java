/*
 * Asks the HA status handler to make the server at the given address the standby, using the
 * default client, and records the result if not null.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

/**
 * Handles the configuration of a standby server
 */
public class HASetServerAsStandbyCommand extends Command {

	/* Instance variables */
	private String serverAddress = null;

	/* Constructors */
	public HASetServerAsStandbyCommand(
			String serverAddress ) {
		this.serverAddress = serverAddress;
	}

	public void doWork() {
		logger.entry("doWork");

		logger.debug("doWork", "serverAddress = " + serverAddress );
		GUIXMLResult result = 
			HAStatusHandler.setServerAsStandby(getClient(), 
					serverAddress );
		// A null result leaves the command without any result.
		if ( result != null )
			addResult(result);

		logger.exit("doWork");
	}
}
