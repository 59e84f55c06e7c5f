/*
 * Carries the full status of a replication session as a result object: the copy rules, groups and
 * per-sequence SequenceInfo records travel with the inherited message key, inserts and step
 * messages. Every field is a plain value set and read through accessors with no cross-checks.
 * Whoever fills the object must keep counts such as numCopysets, numInvalid and numNotApproved
 * consistent.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * State of a replication session: its rules, groups, sequences, copy-set counts and flags.
 */
public class SessionInfo extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	/**
	 * A flag set apart from the per-sequence exceptionNum counts; nothing here derives one from
	 * the other.
	 */
	private boolean exceptionFound;
	private boolean isRecoverable;
	private boolean isShadowing;
	private boolean approveGeneratedCopysets;
	/**
	 * Holds whatever CopyRules reference the setter is given. Those rules keep their sequences,
	 * states and operations in hashtables that can still be changed after the reference is set.
	 */
	private com.ibm.storage.rm.base.policy.CopyRules copyRules;
	private String description;
	private com.ibm.storage.management.collections.common.Group[] groups;
	private int numCopysets;
	private int numElementsInGroup;
	private int numInvalid;
	private int numNotApproved;
	/**
	 * Each SequenceInfo is itself an RMCmdResult, so every sequence can carry its own messages
	 * besides this session's messages.
	 */
	private SequenceInfo[] sequences;
	private String sessionName;
	private String state;

	public SessionInfo() {
		super();
	}

	/**
	 * Passes null inserts, so the message has only its key.
	 */
	public SessionInfo(String msgKey) {
		super(msgKey, null);
	}

	public SessionInfo(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public boolean isExceptionFound() { return exceptionFound; }
	public void setExceptionFound(boolean exceptionFound) { this.exceptionFound = exceptionFound; }
	public boolean isRecoverable() { return isRecoverable; }
	public void setIsRecoverable(boolean isRecoverable) { this.isRecoverable = isRecoverable; }
	public boolean isShadowing() { return isShadowing; }
	public void setIsShadowing(boolean isShadowing) { this.isShadowing = isShadowing; }
	public boolean isApproveGeneratedCopysets() { return approveGeneratedCopysets; }
	public void setApproveGeneratedCopysets(boolean approveGeneratedCopysets) { this.approveGeneratedCopysets = approveGeneratedCopysets; }
	public com.ibm.storage.rm.base.policy.CopyRules getCopyRules() { return copyRules; }
	public void setCopyRules(com.ibm.storage.rm.base.policy.CopyRules copyRules) { this.copyRules = copyRules; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public com.ibm.storage.management.collections.common.Group[] getGroups() { return groups; }
	public void setGroups(com.ibm.storage.management.collections.common.Group[] groups) { this.groups = groups; }
	public int getNumCopysets() { return numCopysets; }
	public void setNumCopysets(int numCopysets) { this.numCopysets = numCopysets; }
	public int getNumElementsInGroup() { return numElementsInGroup; }
	public void setNumElementsInGroup(int numElementsInGroup) { this.numElementsInGroup = numElementsInGroup; }
	public int getNumInvalid() { return numInvalid; }
	public void setNumInvalid(int numInvalid) { this.numInvalid = numInvalid; }
	public int getNumNotApproved() { return numNotApproved; }
	public void setNumNotApproved(int numNotApproved) { this.numNotApproved = numNotApproved; }
	public SequenceInfo[] getSequences() { return sequences; }
	public void setSequences(SequenceInfo[] sequences) { this.sequences = sequences; }
	public String getSessionName() { return sessionName; }
	public void setSessionName(String sessionName) { this.sessionName = sessionName; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
