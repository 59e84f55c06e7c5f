/*
 * Asks the session manager to build a log package and records its result, or records the exception
 * if the call fails.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.results.RMCmdResult;

public class MakeLogPackageCommand extends Command {

	public void doWork() {
		logger.entry("doWork");

		try {
			RMCmdResult result =  getClient().getSessionMgr().makeLogPackage();
			if ( result != null )
				addResult( result );
		} catch ( Exception e ) {
			logger.error("doWork", "Attempting to make log package...", e);
			addException( e );
		}

		logger.exit("doWork");
	}
}
