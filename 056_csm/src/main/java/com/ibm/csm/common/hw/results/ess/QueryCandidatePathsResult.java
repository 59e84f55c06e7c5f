/*
 * A CommandResult that carries the ESSPPRCCandidatePath port pairs returned by
 * queryCandidatePaths. The array stays null until setCandidatePaths stores it by reference.
 */
package com.ibm.csm.common.hw.results.ess;

public class QueryCandidatePathsResult extends com.ibm.csm.common.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath[] candidatePaths;

    public com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath[] getCandidatePaths() {
        return candidatePaths;
    }

    public void setCandidatePaths(com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath[] candidatePaths) {
        this.candidatePaths = candidatePaths;
    }
}
