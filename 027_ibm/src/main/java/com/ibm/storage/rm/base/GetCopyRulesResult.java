/*
 * Carries the copy rules a query returned, on top of the RMCmdResult message. rules stays null
 * until setRules is called.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * Result of a copy-rules query: the rules the replication manager supports.
 */
public class GetCopyRulesResult extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	private com.ibm.storage.rm.base.policy.CopyRules[] rules;

	public GetCopyRulesResult() {
		super();
	}

	/**
	 * Passes null inserts, so only the message key is set.
	 */
	public GetCopyRulesResult(String msgKey) {
		super(msgKey, null);
	}

	public GetCopyRulesResult(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public com.ibm.storage.rm.base.policy.CopyRules[] getRules() { return rules; }
	public void setRules(com.ibm.storage.rm.base.policy.CopyRules[] rules) { this.rules = rules; }
}
