package com.syrerio.agentmgr.resources;

/**
 * The agent manager refused a request or could not be reached.
 */
public class AgentManagerException extends Exception {

    public AgentManagerException(String message) {
        super(message);
    }

    public AgentManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
