package com.ibm.csm.common.hw.base;

import com.ibm.csm.common.SiteLocation;

/**
 * A connection of the replication server to a host system or a management console ("HOST",
 * "HMC") through which it reaches storage systems: its address, port, user, state and site,
 * and the storage systems it is associated with.
 */
public class ConnectionConfig extends ServerConfig {

    private static final long serialVersionUID = 1L;

    private final String type;

    private final String[] storageSystems;

    public ConnectionConfig(String type, String address, int port, String username, int state, SiteLocation site,
            String[] storageSystems) {
        super(address, address, null, username, port, state, site);
        this.type = type;
        this.storageSystems = storageSystems;
    }

    public String getType() {
        return type;
    }

    public String[] getStorageSystems() {
        return storageSystems;
    }
}
