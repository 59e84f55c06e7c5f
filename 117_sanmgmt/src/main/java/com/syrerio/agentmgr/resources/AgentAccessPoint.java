package com.syrerio.agentmgr.resources;

import java.io.Serializable;

/**
 * How agents reach a resource manager: protocol and the authentication it uses.
 */
public class AgentAccessPoint implements Serializable {

    public static final String PROTOCOL_SOAP = "SOAP";

    private String protocol;
    private boolean clientAuth;
    private boolean serverAuth;
    private boolean active;

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setClientAuth(boolean clientAuth) {
        this.clientAuth = clientAuth;
    }

    public void setServerAuth(boolean serverAuth) {
        this.serverAuth = serverAuth;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** @return "protocol;clientAuth;serverAuth;active", the form registration sends. */
    public String toString() {
        return protocol + ";" + clientAuth + ";" + serverAuth + ";" + active;
    }
}
