package com.ibm.storage.ess.ni.communication.common;

/**
 * Connection request of a client that was connected before; the token lets the server find the
 * client's event connection again.
 */
public class NIReconnectionCommunication extends NIConnectionCommunication
{
    private static final long serialVersionUID = 1L;

    private NIClientConnectionToken token;

    public NIReconnectionCommunication(NIClientConnectionToken token)
    {
        this.token = token;
    }

    public NIClientConnectionToken getToken()
    {
        return token;
    }
}
