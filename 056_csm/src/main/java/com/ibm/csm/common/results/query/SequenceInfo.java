/*
 * Summarizes one sequence of a session: its name, base copy type, timestamp, pair counts per state
 * and totals, and shadowing status. Every field is plain storage, set through its setter and read
 * back unchanged. No method derives one value from another, so totalNumPairs and the per-state
 * counts agree only as far as the code that fills them makes them agree.
 */
package com.ibm.csm.common.results.query;

public class SequenceInfo extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private String baseCopyType;
    /**
     * No setter in this class assigns exceptionNum, so it stays 0 after either constructor.
     */
    private int exceptionNum;
    private int numShadowing;
    private com.ibm.csm.common.PairStateCount[] pairStateCount;
    private int recoverableNum;
    private String sequenceName;
    /**
     * Kept as a String, so no parsing or time-zone handling happens here.
     */
    private String timestamp;
    private int totalNumPairs;
    /**
     * Independent of numShadowing; setting one leaves the other unchanged.
     */
    private boolean shadowing;

    public SequenceInfo() {
    }

    /**
     * Passes the key and inserts to CmdResult. Every sequence field starts at its default: null, 0
     * or false.
     */
    public SequenceInfo(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public String getBaseCopyType() {
        return baseCopyType;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }

    public int getNumShadowing() {
        return numShadowing;
    }

    public com.ibm.csm.common.PairStateCount[] getPairStateCount() {
        return pairStateCount;
    }

    public int getRecoverableNum() {
        return recoverableNum;
    }

    public String getSequenceName() {
        return sequenceName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTotalNumPairs() {
        return totalNumPairs;
    }

    public boolean isShadowing() {
        return shadowing;
    }

    public void setBaseCopyType(String baseCopyType) {
        this.baseCopyType = baseCopyType;
    }

    public void setNumShadowing(int numShadowing) {
        this.numShadowing = numShadowing;
    }

    public void setPairStateCount(com.ibm.csm.common.PairStateCount[] pairStateCount) {
        this.pairStateCount = pairStateCount;
    }

    public void setRecoverableNum(int recoverableNum) {
        this.recoverableNum = recoverableNum;
    }

    public void setSequenceName(String sequenceName) {
        this.sequenceName = sequenceName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalNumPairs(int totalNumPairs) {
        this.totalNumPairs = totalNumPairs;
    }

    public void setShadowing(boolean shadowing) {
        this.shadowing = shadowing;
    }
}
