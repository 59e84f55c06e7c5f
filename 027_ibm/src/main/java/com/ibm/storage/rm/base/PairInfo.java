/*
 * Carries the pairs a query found, on top of the RMCmdResult message. pairs stays null until
 * setPairs is called.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * Result of a pair query: the pairs found.
 */
public class PairInfo extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	private Pair[] pairs;

	public PairInfo() {
		super();
	}

	/**
	 * Passes null inserts, so only the message key is set.
	 */
	public PairInfo(String msgKey) {
		super(msgKey, null);
	}

	public PairInfo(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public Pair[] getPairs() { return pairs; }
	public void setPairs(Pair[] pairs) { this.pairs = pairs; }
}
