/*
 * Asks the HA status handler to reconnect the high availability servers through the default
 * client, and records the returned result when it is not null.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

/**
 * Reconnects the high availability servers.
 */
public class HAReconnectCommand extends Command {

	public HAReconnectCommand() {
	}

	public void doWork() {
		logger.entry("doWork");

		GUIXMLResult result = 
			HAStatusHandler.reconnectHAServers(getClient());
		if (result != null)
			addResult(result);
		
		logger.exit("doWork");
	}

}
