/*
 * Holds a Global Mirror master's state as separate fields on a CommandResult. The producer fills
 * the fields through setters one at a time, and a client reads them back through the getters.
 * currentResult nests the LSS's full QueryAsyncPPRCStatusResult, so a client gets the master
 * summary and the detailed per-master records in a single object.
 */
package com.ibm.csm.common.hw.results.ess;

import com.ibm.csm.common.hw.results.CommandResult;

/**
 * The state of the master of a Global Mirror session as the box reports it: the session and its
 * master LSS, the copy state and fatal reason, the consistency group counts and times (times in
 * milliseconds since 1970, the RPO in milliseconds, the intervals in seconds), and the LSS's own
 * asynchronous PPRC status when it could be read.
 */
public class QueryAsyncMasterStatusResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    /**
     * The session number, the master box name and the master LSS together identify which master
     * this status describes.
     */
    private int sessionNumber;
    private String masterEssName;
    private int masterLss;
    /**
     * The copy state and the fatal reason are raw codes reported by the box. Nothing in this class
     * interprets them.
     */
    private int asyncPPRCState;
    private int fatalReasonCode;
    private long currentTime;
    private long formationTimeForLastSuccessfulCG;
    /**
     * The RPO is stored as it is set. This class does not compute it from currentTime and
     * formationTimeForLastSuccessfulCG.
     */
    private long currentRPO;
    private int consistencyGroupIntervalTime;
    /**
     * Starts at -1, while every other int field starts at 0.
     */
    private int queryTimeIntervalSecs = -1;
    private int numberOfSuccessfulCGs;
    private int numberOfUnsuccessfulCGs;
    private int numberOfUnsuccessfulAttempts;
    /**
     * Stays null when the LSS's own status was not read, so a caller must check it before reading
     * the masters it holds.
     */
    private QueryAsyncPPRCStatusResult currentResult;

    /**
     * Leaves every field at its default: 0 or null, except queryTimeIntervalSecs, which is -1.
     */
    public QueryAsyncMasterStatusResult() {
    }

    /**
     * The message key and inserts go to CommandResult. The status fields still have to be set
     * afterwards.
     */
    public QueryAsyncMasterStatusResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public int getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(int sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getMasterEssName() {
        return masterEssName;
    }

    public void setMasterEssName(String masterEssName) {
        this.masterEssName = masterEssName;
    }

    public int getMasterLss() {
        return masterLss;
    }

    public void setMasterLss(int masterLss) {
        this.masterLss = masterLss;
    }

    public int getAsyncPPRCState() {
        return asyncPPRCState;
    }

    public void setAsyncPPRCState(int asyncPPRCState) {
        this.asyncPPRCState = asyncPPRCState;
    }

    public int getFatalReasonCode() {
        return fatalReasonCode;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getFormationTimeForLastSuccessfulCG() {
        return formationTimeForLastSuccessfulCG;
    }

    public void setFormationTimeForLastSuccessfulCG(long formationTimeForLastSuccessfulCG) {
        this.formationTimeForLastSuccessfulCG = formationTimeForLastSuccessfulCG;
    }

    public long getCurrentRPO() {
        return currentRPO;
    }

    public void setCurrentRPO(long currentRPO) {
        this.currentRPO = currentRPO;
    }

    public int getConsistencyGroupIntervalTime() {
        return consistencyGroupIntervalTime;
    }

    public void setConsistencyGroupIntervalTime(int consistencyGroupIntervalTime) {
        this.consistencyGroupIntervalTime = consistencyGroupIntervalTime;
    }

    public int getQueryTimeIntervalSecs() {
        return queryTimeIntervalSecs;
    }

    public int getNumberOfSuccessfulCGs() {
        return numberOfSuccessfulCGs;
    }

    public void setNumberOfSuccessfulCGs(int numberOfSuccessfulCGs) {
        this.numberOfSuccessfulCGs = numberOfSuccessfulCGs;
    }

    public int getNumberOfUnsuccessfulCGs() {
        return numberOfUnsuccessfulCGs;
    }

    public int getNumberOfUnsuccessfulAttempts() {
        return numberOfUnsuccessfulAttempts;
    }

    public QueryAsyncPPRCStatusResult getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(QueryAsyncPPRCStatusResult currentResult) {
        this.currentResult = currentResult;
    }
}
