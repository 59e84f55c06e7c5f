package com.ibm.storage.hw.results;

import com.ibm.storage.hw.common.GenericPathIdentification;

/**
 * Result of a path query: the paths found with their states, and the results of the paths
 * whose query failed, if any did.
 */
public class GenericPathStateResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private GenericPathIdentification[] thePaths;
    private GenericPathStateResult[] failureReport;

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

    /** The results of the paths whose query failed. */
    public GenericPathStateResult[] getFailureReport() {
        return failureReport;
    }

    public void setFailureReport(GenericPathStateResult[] failureReport) {
        this.failureReport = failureReport;
    }
}
