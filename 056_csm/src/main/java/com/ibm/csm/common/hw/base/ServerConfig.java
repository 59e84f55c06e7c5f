package com.ibm.csm.common.hw.base;

import com.ibm.csm.common.SiteLocation;

/**
 * The connection settings of a storage server the replication server manages: its name, its
 * device element ID, the user and port it is reached with, its connection state and its site.
 * A state number n is named by CONNECTION_STATE_STRINGS[n + 1] (-1 unknown, 0 connected,
 * 1 disconnected, 2 connecting, 3 authentication failure, 4 connection failure).
 */
public class ServerConfig implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public static final String[] CONNECTION_STATUS_STRINGS = {"Unknown", "Connected", "Disconnected",
        "Connecting", "Authentication failure", "Connection failure"};
    public static final String[] CONNECTION_STATE_STRINGS = CONNECTION_STATUS_STRINGS;

    private final String serverConfigName;
    private final String deviceName;
    private final String deviceElementID;
    private final String username;
    private final int portNumber;
    private final int serverState;
    private final SiteLocation siteLocation;

    protected ServerConfig(String serverConfigName, String deviceName, String deviceElementID, String username,
            int portNumber, int serverState, SiteLocation siteLocation) {
        this.serverConfigName = serverConfigName;
        this.deviceName = deviceName;
        this.deviceElementID = deviceElementID;
        this.username = username;
        this.portNumber = portNumber;
        this.serverState = serverState;
        this.siteLocation = siteLocation;
    }

    public String getServerConfigName() {
        return serverConfigName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceElementID() {
        return deviceElementID;
    }

    public String getUsername() {
        return username;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public int getServerState() {
        return serverState;
    }

    public SiteLocation getSiteLocation() {
        return siteLocation;
    }
}
