package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * Result of an available-commands query: the commands a session accepts in its state.
 */
public class AvailableCmdsResult extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	private String[] availCmds;

	public AvailableCmdsResult() {
		super();
	}

	public AvailableCmdsResult(String msgKey) {
		super(msgKey, null);
	}

	public AvailableCmdsResult(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public String[] getAvailCmds() { return availCmds; }
	public void setAvailCmds(String[] availCmds) { this.availCmds = availCmds; }
}
