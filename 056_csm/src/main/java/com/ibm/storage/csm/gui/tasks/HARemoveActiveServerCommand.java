/*
 * Removes the primary HA server through HAStatusHandler using this command's client, and records
 * the result only when one is returned.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.system.HAStatusHandler;

public class HARemoveActiveServerCommand extends Command {

	public void doWork() {
		logger.entry("doWork");
		GUIXMLResult res = HAStatusHandler.removePrimaryServer(getClient());
		if ( res != null ){
			addResult(res);
		}
		logger.exit("doWork");
	}

}
