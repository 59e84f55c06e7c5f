/*
 * Carries the copy sets a query found, on top of the message held by RMCmdResult. copysets stays
 * null until setCopysets is called.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * Result of a copy-set query: the copy sets found.
 */
public class CopysetInfo extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	private CopySet[] copysets;

	public CopysetInfo() {
		super();
	}

	/**
	 * Passes null inserts, so only the message key is set.
	 */
	public CopysetInfo(String msgKey) {
		super(msgKey, null);
	}

	public CopysetInfo(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public CopySet[] getCopysets() { return copysets; }
	public void setCopysets(CopySet[] copysets) { this.copysets = copysets; }
}
