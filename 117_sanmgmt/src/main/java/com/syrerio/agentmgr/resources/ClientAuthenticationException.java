package com.syrerio.agentmgr.resources;

/**
 * The agent manager does not accept this client's credentials.
 */
public class ClientAuthenticationException extends AgentManagerException {

    public ClientAuthenticationException(String message) {
        super(message);
    }
}
