/*
 * A CommandResult that carries the ESS paths returned by queryAllPaths and queryPathState. The
 * array stays null until setThePaths stores it by reference.
 */
package com.ibm.csm.common.hw.results.ess;

public class ESSPathStateResult extends com.ibm.csm.common.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.hw.base.ess.ESSPathIdentification[] thePaths;

    public com.ibm.csm.common.hw.base.ess.ESSPathIdentification[] getThePaths() {
        return thePaths;
    }

    public void setThePaths(com.ibm.csm.common.hw.base.ess.ESSPathIdentification[] thePaths) {
        this.thePaths = thePaths;
    }
}
