/*
 * Returns ESS server configurations to a client. The message comes from the constructor and the
 * ESSServerConfig array from setSpecificServerConfig. ESSMgrInterface's mapping, refresh and
 * storage system calls return this type, and so do four of SVCMgrInterface's calls.
 */
package com.ibm.csm.common.hw.results;

public class ServerMappingResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until it is set, and it is held by reference.
     */
    private com.ibm.csm.common.hw.base.ess.ESSServerConfig[] specificServerConfig;

    public ServerMappingResult() {
    }

    public ServerMappingResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public com.ibm.csm.common.hw.base.ess.ESSServerConfig[] getSpecificServerConfig() {
        return specificServerConfig;
    }

    public void setSpecificServerConfig(com.ibm.csm.common.hw.base.ess.ESSServerConfig[] specificServerConfig) {
        this.specificServerConfig = specificServerConfig;
    }
}
