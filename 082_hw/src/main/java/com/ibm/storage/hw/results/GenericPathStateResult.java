package com.ibm.storage.hw.results;

import com.ibm.storage.hw.common.GenericPathIdentification;

/**
 * Result of a path query: the paths found with their states, and the device's report of why
 * the query failed, if it did.
 */
public class GenericPathStateResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private GenericPathIdentification[] thePaths;
    private String failureReport;

    public GenericPathStateResult() {
        super();
    }

    public GenericPathStateResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public GenericPathIdentification[] getThePaths() {
        return thePaths;
    }

    public void setThePaths(GenericPathIdentification[] thePaths) {
        this.thePaths = thePaths;
    }

    public String getFailureReport() {
        return failureReport;
    }

    public void setFailureReport(String failureReport) {
        this.failureReport = failureReport;
    }
}
