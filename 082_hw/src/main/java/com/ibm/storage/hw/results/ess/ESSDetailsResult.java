/*
 * Carries one ESSInformation alongside the command result, and queryEssDetails returns it on both
 * the remote and the local view.
 */
package com.ibm.storage.hw.results.ess;

import com.ibm.storage.hw.common.ess.ESSInformation;
import com.ibm.storage.hw.results.CommandResult;

/**
 * Result of a query of an ESS box's details.
 */
public class ESSDetailsResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private ESSInformation essDetails;

    /**
     * Leaves essDetails null, and setEssDetails can fill it in later.
     */
    public ESSDetailsResult() {
    }

    /**
     * For a result described by a message key, with essDetails left null.
     */
    public ESSDetailsResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    /** A successful result carrying the details. */
    public ESSDetailsResult(ESSInformation essDetails) {
        super();
        this.essDetails = essDetails;
    }

    public ESSInformation getEssDetails() {
        return essDetails;
    }

    public void setEssDetails(ESSInformation essDetails) {
        this.essDetails = essDetails;
    }
}
