package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;

/**
 * Writes one comma-separated debug line for each client connect, disconnect or reconnect.
 */
public class NIClientConnectionLogs
{
    private static final Logger logger = NILoggerFactory.getLogger(NIClientConnectionLogs.class);

    /**
     * <p>Log NI client connect info</p>
     * @param token
     * @param userID
     * @param clientAddress
     */
    public final static void logConnectClientInfo(NIClientConnectionToken token, String userID, InetAddress clientAddress) {
        logClientInfo(token, userID, clientAddress, "Connect");
    }

    /**
     * <p>Log NI client disconnect info</p>
     * @param token
     * @param userID
     * @param clientAddress
     */
    public final static void logDisconnectClientInfo(NIClientConnectionToken token, String userID, InetAddress clientAddress) {
        logClientInfo(token, userID, clientAddress, "Disconnect");
    }

    /**
     * <p>Log NI client reconnect info</p>
     * @param token
     * @param userID
     * @param clientAddress
     */
    public final static void logReconnectClientInfo(NIClientConnectionToken token, String userID, InetAddress clientAddress) {
        logClientInfo(token, userID, clientAddress,"Reconnect");
    }

    /**
     *
     * Log NI client connection info.  Connection info includes client type, client identifier,
     * connection type, userid, client address and client version.
     *
     */
    private final static void logClientInfo(NIClientConnectionToken token, String userID, InetAddress clientAddress, String connType) {
        // Field order is client type, token, event, user ID, client IP, client version. token and
        // clientAddress must be non-null. The leading "" forces string concatenation whatever
        // getClientType returns.
        logger.debug_general(""+token.getClientType()+","+token.toString()+","+connType+","+userID+","+clientAddress.getHostAddress()+","+token.getClientVersion());
    }
}
