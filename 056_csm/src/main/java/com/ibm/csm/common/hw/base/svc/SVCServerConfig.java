package com.ibm.csm.common.hw.base.svc;

import com.ibm.csm.common.SiteLocation;
import com.ibm.csm.common.hw.base.ServerConfig;

/**
 * The connection settings of an SVC cluster, reached through its CIM agent host.
 */
public class SVCServerConfig extends ServerConfig {

    private static final long serialVersionUID = 1L;

    public SVCServerConfig(String serverConfigName, String deviceName, int serverState, String username,
            int portNumber, SiteLocation siteLocation) {
        super(serverConfigName, deviceName, null, username, portNumber, serverState, siteLocation);
    }
}
