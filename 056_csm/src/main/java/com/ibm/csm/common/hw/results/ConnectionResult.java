/*
 * Returns the replication server's connections to a client. The message comes in through the
 * CommandResult constructors, and the array is attached afterwards with setConnections.
 */
package com.ibm.csm.common.hw.results;

import com.ibm.csm.common.hw.base.ConnectionConfig;

/**
 * The host and management console connections of the replication server.
 */
public class ConnectionResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setConnections is called. The array is stored and returned as the same
     * reference.
     */
    private ConnectionConfig[] connections;

    public ConnectionResult() {
    }

    public ConnectionResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public ConnectionConfig[] getConnections() {
        return connections;
    }

    public void setConnections(ConnectionConfig[] connections) {
        this.connections = connections;
    }
}
