/*
 * A CommandResult that carries one box's ESSInformation, the reply to queryEssDetails. It has only
 * the no-argument constructor, and essDetails stays null until setEssDetails is called.
 */
package com.ibm.csm.common.hw.results.ess;

public class ESSDetailsResult extends com.ibm.csm.common.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.hw.base.ess.ESSInformation essDetails;

    public com.ibm.csm.common.hw.base.ess.ESSInformation getEssDetails() {
        return essDetails;
    }

    public void setEssDetails(com.ibm.csm.common.hw.base.ess.ESSInformation essDetails) {
        this.essDetails = essDetails;
    }
}
