/*
 * Asks the HA status handler to perform a takeover through the default client, and records the
 * returned result when it is not null.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

/**
 * Performs a takeover by this server.
 */
public class HATakeoverCommand extends Command {

	public HATakeoverCommand() {
	}

	public void doWork() {
		logger.entry("doWork");

		GUIXMLResult result = 
			HAStatusHandler.performTakeover(getClient());
		if ( result != null )
			addResult(result);

		logger.exit("doWork");
	}
}
