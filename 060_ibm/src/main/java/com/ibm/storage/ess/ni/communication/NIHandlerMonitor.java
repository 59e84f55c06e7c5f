package com.ibm.storage.ess.ni.communication;

/**
 * Monitors the behavior of an NIHandler.
 */
public interface NIHandlerMonitor
{
    /**
     * Indicates a problem with the connection to the peer.
     */
    public void handleConnectionProblem(NIHandler niHandler);

    /**
     * Indicates that an unsupported communication was received.
     */
    public void handleUnsupportedCommunication(NIHandler niHandler);
}
