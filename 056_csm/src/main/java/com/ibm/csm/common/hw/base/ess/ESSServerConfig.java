/*
 * Holds the settings of both clusters of an ESS box in final fields that are set once in the
 * constructor and never change. The constructor passes cluster 0's values up to ServerConfig and
 * also keeps its own copy of them here, so cluster 0's port, user and state can be read from
 * either layer. Cluster 1's values are kept only here.
 */
package com.ibm.csm.common.hw.base.ess;

import com.ibm.csm.common.SiteLocation;
import com.ibm.csm.common.hw.base.ServerConfig;

/**
 * The connection settings of an ESS box: the address, port, user and connection state of each
 * of its two clusters. The box's own port, user and state are those of cluster 0.
 */
public class ESSServerConfig extends ServerConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Cluster 0's settings are kept here as well as in ServerConfig, so that both clusters can be
     * read through the same kind of getter.
     */
    private final String cluster0_IpAddress;
    private final int cluster0_portNumber;
    private final String cluster0_username;
    private final int cluster0_state;
    /**
     * Cluster 1's settings are not passed to ServerConfig and can be read only through the getters
     * of this class.
     */
    private final String cluster1_IpAddress;
    private final int cluster1_portNumber;
    private final String cluster1_username;
    private final int cluster1_state;

    /**
     * Stores every argument as it is given, without checking for null addresses or invalid ports
     * and states.
     */
    public ESSServerConfig(String deviceName, String deviceElementID, String cluster0_IpAddress,
            int cluster0_portNumber, String cluster0_username, int cluster0_state, String cluster1_IpAddress,
            int cluster1_portNumber, String cluster1_username, int cluster1_state, SiteLocation siteLocation) {
        // The device name is passed as both of the first two ServerConfig arguments. In
        // SVCServerConfig those two positions take the server configuration name and the device
        // name.
        super(deviceName, deviceName, deviceElementID, cluster0_username, cluster0_portNumber, cluster0_state,
                siteLocation);
        this.cluster0_IpAddress = cluster0_IpAddress;
        this.cluster0_portNumber = cluster0_portNumber;
        this.cluster0_username = cluster0_username;
        this.cluster0_state = cluster0_state;
        this.cluster1_IpAddress = cluster1_IpAddress;
        this.cluster1_portNumber = cluster1_portNumber;
        this.cluster1_username = cluster1_username;
        this.cluster1_state = cluster1_state;
    }

    public String getCluster0_IpAddress() {
        return cluster0_IpAddress;
    }

    public int getCluster0_portNumber() {
        return cluster0_portNumber;
    }

    public String getCluster0_username() {
        return cluster0_username;
    }

    public int getCluster0_state() {
        return cluster0_state;
    }

    public String getCluster1_IpAddress() {
        return cluster1_IpAddress;
    }

    public int getCluster1_portNumber() {
        return cluster1_portNumber;
    }

    public String getCluster1_username() {
        return cluster1_username;
    }

    public int getCluster1_state() {
        return cluster1_state;
    }
}
