package com.syrerio.agent.net;

/**
 * A service that the agent hands the connections addressed to it.
 */
public interface SocketHandler {

    void handleSocket(java.net.Socket socket);
}
