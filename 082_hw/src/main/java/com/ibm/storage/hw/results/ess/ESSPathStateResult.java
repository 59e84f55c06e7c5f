package com.ibm.storage.hw.results.ess;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.results.CommandResult;

/**
 * Result of an ESS path query: the PPRC paths found with the states of their port pairs.
 */
public class ESSPathStateResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private ESSPathIdentification[] thePaths;

    public ESSPathStateResult() {
        super();
    }

    public ESSPathStateResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public ESSPathIdentification[] getThePaths() {
        return thePaths;
    }

    public void setThePaths(ESSPathIdentification[] thePaths) {
        this.thePaths = thePaths;
    }

    /** The results of the single items, each a ESSPathStateResult. */
    @Override
    public ESSPathStateResult[] getTheResults() {
        com.ibm.storage.hw.results.CommandResult[] all = super.getTheResults();
        return all == null ? null : java.util.Arrays.copyOf(all, all.length, ESSPathStateResult[].class);
    }
}
