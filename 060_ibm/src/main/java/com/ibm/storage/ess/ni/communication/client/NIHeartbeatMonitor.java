package com.ibm.storage.ess.ni.communication.client;

/**
 * Told by an NIHeartbeatThread when the connection it watches no longer answers.
 */
public interface NIHeartbeatMonitor
{
    public void handleConnectionProblem(NIHeartbeatThread heartbeatThread);
}
