package com.ibm.storage.ess.ni.communication.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is a simple client control that is a low level communication and
 * is used simply for keeping the connection alive (heartbeat). No command or
 * code is executed due to an instance of it.
 */
public final class NIHeartbeatCommunication implements NILowLevelCommunication {

    private static final Logger logger = NILoggerFactory.getLogger(NIHeartbeatCommunication.class);

    private static final long serialVersionUID = 0x01L;

    /**
     * Set once the heartbeat is sent back as the acknowledgement of one received.
     */
    private boolean ack = false;

    /**
     * Constructor
     */
    public NIHeartbeatCommunication() {
        logger.enter("NITestCommunication", "<init>");
    }

    public boolean isAck() {
        return ack;
    }

    /**
     * Turns this heartbeat into the acknowledgement of itself.
     */
    public void setAck() {
        ack = true;
    }
}
