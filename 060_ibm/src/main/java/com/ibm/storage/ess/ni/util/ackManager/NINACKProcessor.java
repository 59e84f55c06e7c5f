package com.ibm.storage.ess.ni.util.ackManager;

/**
 * The NINACKProcessor interface is implemented by objects that have logic to "do something"
 * when an ACKTask is NACKed (ACK times out).
 *
 * @see com.ibm.storage.ess.ni.util.ackManager.NIACKManager
 *
 */

public interface NINACKProcessor {
    /**
     * Called by the com.ibm.storage.ess.ni.util.ackManager.NIACKManager when the ACK timers
     * expire, or with fromFlush set when the manager flushes its pending tasks.
     */
    public void processNACK(NIACKTask task, boolean fromFlush);
}
