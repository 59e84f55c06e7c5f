/*
 * Carries the copy sets made by pairing generation together with the inherited message and step
 * messages, so one returned object holds both.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * Result of generating copy sets (pairings) for a session.
 */
public class RMGenerateResult extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	private CopySet[] pairings;

	public RMGenerateResult() {
		super();
	}

	public RMGenerateResult(String msgKey) {
		super(msgKey, null);
	}

	public RMGenerateResult(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	/**
	 * The array reference is stored and returned as given, and it stays null until setPairings is
	 * called.
	 */
	public CopySet[] getPairings() { return pairings; }
	public void setPairings(CopySet[] pairings) { this.pairings = pairings; }
}
