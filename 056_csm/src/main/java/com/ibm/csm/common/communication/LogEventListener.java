package com.ibm.csm.common.communication;

/**
 * Receives from the server each message the server adds to its log.
 */
public interface LogEventListener extends java.util.EventListener {

    void logMessageAdded(com.ibm.csm.common.events.LogEvent logEvent);
}
