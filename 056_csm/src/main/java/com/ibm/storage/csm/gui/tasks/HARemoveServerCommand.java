/*
 * Asks the HA status handler to remove the alternate high availability server through the default
 * client, and records the returned result unless it is null.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

/**
 * Removes the alternate high availability server.
 */
public class HARemoveServerCommand extends Command {

	public HARemoveServerCommand() {
	}

	public void doWork() {
		logger.entry("doWork");

		GUIXMLResult result = 
			HAStatusHandler.removeAlternateServer(getClient());
		if ( result != null )
			addResult(result);

		logger.exit("doWork");
	}
}
