package com.ibm.storage.hw.results.ess;

import com.ibm.storage.hw.common.ess.ESSPPRCCandidatePath;
import com.ibm.storage.hw.results.CommandResult;

/**
 * Result of a query of the port pairs over which PPRC paths between two ESS LSSs could run.
 */
public class QueryCandidatePathsResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private ESSPPRCCandidatePath[] candidatePaths;

    public QueryCandidatePathsResult() {
        super();
    }

    public QueryCandidatePathsResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public ESSPPRCCandidatePath[] getCandidatePaths() {
        return candidatePaths;
    }

    public void setCandidatePaths(ESSPPRCCandidatePath[] candidatePaths) {
        this.candidatePaths = candidatePaths;
    }
}
