package com.ibm.csm.common.communication;

/**
 * Receives from the server the progress of a long-running command (work units done of the total).
 */
public interface CommandStatusListener extends java.util.EventListener {

    void commandStatusEvent(CommandStatusEvent event);
}
