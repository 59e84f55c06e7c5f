package com.ibm.csm.server.log;

import com.ibm.csm.log.ILog;
import com.ibm.storage.csm.gui.log.GUILogger;

/**
 * The log of the copy-services server's hardware components (element catalog populators).
 */
public final class HWLog {

	public static final ILog log = new GUILogger("HWLog", "HWLog");

	private HWLog() {
	}
}
