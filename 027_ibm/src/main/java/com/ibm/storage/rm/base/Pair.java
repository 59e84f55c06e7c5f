/*
 * Holds one source/target pair as a query reports it: both IDs, the state string, three flags, a
 * timestamp, the last command result and the copy-set ID. Only the timestamp has a setter, so
 * every other field keeps the value the nine-argument constructor gave it.
 */
package com.ibm.storage.rm.base;

import com.ibm.storage.mdrm.base.CmdResult;

import java.io.Serializable;

/**
 * A source/target volume pair of a copy set as a query returns it.
 */
public class Pair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sourceID;
	private String targetID;
	private String state;
	private boolean isNew;
	private boolean isConsistent;
	private boolean isShadowing;
	private String timestamp;
	private CmdResult lastResult;
	private String copysetID;

	/**
	 * Leaves every string and the last result null and every flag false. Since only the timestamp
	 * has a setter, everything else stays that way.
	 */
	public Pair() {
	}

	public Pair(String sourceID, String targetID, String state, boolean isNew,
			boolean isConsistent, boolean isShadowing, String timestamp, CmdResult lastResult,
			String copysetID) {
		this.sourceID = sourceID;
		this.targetID = targetID;
		this.state = state;
		this.isNew = isNew;
		this.isConsistent = isConsistent;
		this.isShadowing = isShadowing;
		this.timestamp = timestamp;
		this.lastResult = lastResult;
		this.copysetID = copysetID;
	}

	public String getSourceID() { return sourceID; }
	public String getTargetID() { return targetID; }
	public String getState() { return state; }
	public boolean getIsNew() { return isNew; }
	public boolean getIsConsistent() { return isConsistent; }
	public boolean getIsShadowing() { return isShadowing; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public CmdResult getLastResult() { return lastResult; }
	public String getCopysetID() { return copysetID; }
}
