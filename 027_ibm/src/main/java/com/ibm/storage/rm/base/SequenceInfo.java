/*
 * Holds the status of one sequence as a result object, so the status travels with its own message
 * key, inserts and step messages. The fields are plain values that setters fill in; nothing here
 * checks them or derives one from another.
 */
package com.ibm.storage.rm.base;

import java.util.Date;

/**
 * State of one sequence of a session: counts of pairs by state, recoverability, shadowing.
 */
public class SequenceInfo extends RMCmdResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a string, not a Date, so the setter stores whatever format it receives.
	 */
	private String timestamp;
	private int exceptionNum;
	private boolean isRecoverable;
	private boolean isShadowing;
	private String baseCopyType;
	/**
	 * The counts are independent ints that default to zero, and nothing here ties numShadowing or
	 * recoverableNum to totalNumPairs.
	 */
	private int numShadowing;
	/**
	 * The array reference is stored and returned as given, so holders of the same array see each
	 * other's changes; it is null until set.
	 */
	private PairStateCount[] pairStateCount;
	private PoolCriteria poolCriteria;
	private int recoverableNum;
	private int totalNumPairs;

	/**
	 * Leaves every field at its Java default: null references, zero counts and false flags.
	 */
	public SequenceInfo() {
		super();
	}

	/**
	 * Passes null inserts, so the message has only its key.
	 */
	public SequenceInfo(String msgKey) {
		super(msgKey, null);
	}

	public SequenceInfo(String msgKey, String[] inserts, Date baseDate) {
		super(msgKey, inserts, baseDate);
	}

	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public int getExceptionNum() { return exceptionNum; }
	public void setExceptionNum(int exceptionNum) { this.exceptionNum = exceptionNum; }
	public boolean isRecoverable() { return isRecoverable; }
	public void setIsRecoverable(boolean isRecoverable) { this.isRecoverable = isRecoverable; }
	public boolean isShadowing() { return isShadowing; }
	public void setIsShadowing(boolean isShadowing) { this.isShadowing = isShadowing; }
	public String getBaseCopyType() { return baseCopyType; }
	public void setBaseCopyType(String baseCopyType) { this.baseCopyType = baseCopyType; }
	public int getNumShadowing() { return numShadowing; }
	public void setNumShadowing(int numShadowing) { this.numShadowing = numShadowing; }
	public PairStateCount[] getPairStateCount() { return pairStateCount; }
	public void setPairStateCount(PairStateCount[] pairStateCount) { this.pairStateCount = pairStateCount; }
	public PoolCriteria getPoolCriteria() { return poolCriteria; }
	public void setPoolCriteria(PoolCriteria poolCriteria) { this.poolCriteria = poolCriteria; }
	public int getRecoverableNum() { return recoverableNum; }
	public void setRecoverableNum(int recoverableNum) { this.recoverableNum = recoverableNum; }
	public int getTotalNumPairs() { return totalNumPairs; }
	public void setTotalNumPairs(int totalNumPairs) { this.totalNumPairs = totalNumPairs; }
}
