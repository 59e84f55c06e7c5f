package com.ibm.storage.mdrm.base;

import java.util.Date;

/**
 * Result of a replication-manager command: the device manager's CmdResult (message key, inserts,
 * result type from the key's suffix, base date for date inserts) under the package the
 * replication manager names.
 */
public class CmdResult extends com.ibm.storage.mdm.common.CmdResult {

	private static final long serialVersionUID = 1L;

	public CmdResult() {
		super();
	}

	public CmdResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public CmdResult(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts);
		setBaseDate(baseDate);
	}
}
