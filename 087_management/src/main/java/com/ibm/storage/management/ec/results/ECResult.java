package com.ibm.storage.management.ec.results;

import com.ibm.storage.mdm.common.CmdResult;

/**
 * Outcome of one item of an element catalog operation: a message key (its suffix gives the
 * result type) and the inserts naming the item.
 */
public class ECResult extends CmdResult {

	private static final long serialVersionUID = 1L;

	public ECResult() {
		super();
	}

	public ECResult(String msgKey) {
		super(msgKey, null);
	}

	public ECResult(String insert, String msgKey) {
		super(msgKey, new String[] { insert });
	}

	public ECResult(String[] inserts, String msgKey) {
		super(msgKey, inserts);
	}
}
