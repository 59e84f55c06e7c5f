package com.ibm.storage.ess.ni.communication.extensions;

import com.ibm.storage.ess.ni.communication.NICommunication;

/**
 * Monitors the behavior of an NIHandler.
 */
public interface NIHandlerMonitor {

    /**
     * Indicates a problem connecting with the peer
     */
    public void handleConnectionProblem(NIHandler niHandler);

    /**
     * Indicates that an unsupported communication was received
     */
    public void handleUnsupportedCommunication(NIHandler niHandler);

    /**
     * Handles communication of a specific NILowLevelCommunication subclass.
     */
    public void handleLowLevelCommunication(NILowLevelCommunication test, NIHandler niHandler);

    /**
     * Tells of a communication, other than a low-level one, before it is executed.
     */
    public void communicationReceived(NICommunication comm, NIHandler niHandler);
}
