/*
 * Base result type that passes a message key and inserts to RMCmdResult, copies both from any
 * CmdResult, and renders traces through the parent's toString with "CGMessages".
 */
package com.ibm.storage.csm.gui.results;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;

public abstract class GUIResult extends RMCmdResult {
	
	public GUIResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}
	
	public GUIResult(CmdResult result) {
		this(result.getMsgKey(), result.getInserts());
	}
	
	/**
	 * main toString method, for trace readability.
	 */
	public String toString() {
		return toString("CGMessages");
	}
}
