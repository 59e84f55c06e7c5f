package com.ibm.storage.rm.base;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Date;

/**
 * Result of a replication-manager operation: its own message plus the messages of the steps it
 * ran, in order.
 */
public class RMCmdResult extends CmdResult {

	private static final long serialVersionUID = 1L;

	private CmdResult[] results;

	public RMCmdResult() {
		super();
	}

	public RMCmdResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public RMCmdResult(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public CmdResult[] getResults() {
		return results;
	}

	public void setResults(CmdResult[] results) {
		this.results = results;
	}

	/** Adds one step message. */
	public void appendMsg(String msgKey, String[] inserts) {
		appendMsg(new CmdResult[] { new CmdResult(msgKey, inserts) });
	}

	/** Adds the messages in order (null adds nothing). */
	public void appendMsg(CmdResult[] more) {
		if (more == null || more.length == 0) {
			return;
		}
		int count = (results == null) ? 0 : results.length;
		CmdResult[] all = new CmdResult[count + more.length];
		if (count > 0) {
			System.arraycopy(results, 0, all, 0, count);
		}
		System.arraycopy(more, 0, all, count, more.length);
		results = all;
	}

	/** Adds another result: its own message first, then its step messages. */
	public void appendMsg(RMCmdResult other) {
		if (other == null) {
			return;
		}
		if (other.getMsgKey() != null) {
			appendMsg(new CmdResult[] { new CmdResult(other.getMsgKey(), other.getInserts(), other.getBaseDate()) });
		}
		appendMsg(other.getResults());
	}

	/** Writes the message and then each step message to the replication manager's message log. */
	public void writeToLog() {
		if (getMsgKey() != null) {
			RMUtil.logMessage(Trace.getMessageLog(), getMsgKey(), RMUtil.insertDate(getInserts(), getBaseDate()));
		}
		if (results != null) {
			for (int i = 0; i < results.length; i++) {
				RMUtil.logMessage(Trace.getMessageLog(), results[i].getMsgKey(),
						RMUtil.insertDate(results[i].getInserts(), results[i].getBaseDate()));
			}
		}
	}
}
