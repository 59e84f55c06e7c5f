/*
 * Carries SVC server configurations back from SVCMgrInterface's queryHardwareMapping. It holds
 * SVCServerConfig entries rather than ESS ones, and the array stays null until it is set.
 */
package com.ibm.csm.common.hw.results.svc;

public class SVCServerMappingResult extends com.ibm.csm.common.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.hw.base.svc.SVCServerConfig[] specificServerConfig;

    public com.ibm.csm.common.hw.base.svc.SVCServerConfig[] getSpecificServerConfig() {
        return specificServerConfig;
    }

    public void setSpecificServerConfig(com.ibm.csm.common.hw.base.svc.SVCServerConfig[] specificServerConfig) {
        this.specificServerConfig = specificServerConfig;
    }
}
