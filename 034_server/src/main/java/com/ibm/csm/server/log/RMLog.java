package com.ibm.csm.server.log;

import com.ibm.csm.log.ILog;
import com.ibm.storage.csm.gui.log.GUILogger;

/**
 * The log of the copy-services server's replication manager components (database, sessions).
 */
public final class RMLog {

	public static final ILog log = new GUILogger("RMLog", "RMLog");

	private RMLog() {
	}
}
