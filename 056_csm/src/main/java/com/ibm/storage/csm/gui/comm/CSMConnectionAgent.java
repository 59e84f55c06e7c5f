package com.ibm.storage.csm.gui.comm;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.client.CSMClientException;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.storage.csm.gui.exception.ConnectionException;
import com.ibm.storage.csm.gui.messages.MessageProvider;

import java.net.InetAddress;

/**
 * The <CODE>ConnectionAgent</CODE> is the primary class responsible for
 * managing the active connections between the SSAServletContainer and the
 * SSAServer. This thread contains the actual <CODE>CSMClient</CODE> object to
 * the SSAServer.
 * 
 * This connection is subject to monitoring. Presently monitoring consists of
 * checking that the connection is still active (i.e. a heartbeat). If the
 * connection to the server is disrupted, this member method will attempt to
 * re-establish the connection using the authentication values previously used
 * to make the initial connection to the server.
 * 
 * Multiple threads will have lookup access to this thread.
 */
public class CSMConnectionAgent extends ConnectionAgent {

    /** Reference to the client object */
    private CSMClient client = null;

    /** Port number that the client will be listening on */
    private final int port;

    /** Hostname of the CSM server */
    private final String hostname;

    /** Authentication parcel to be used for connecting */
    private final AuthenticationParcel authParcel;

    /**
     * Constructs a CSMConnection agent.
     * 
     * @param addr
     *            IP address of the CSM server
     * @param port
     *            port number of the CSM server
     * @param authParcel
     *            authentication parcel to authenticate you with CSM server.
     */
    public CSMConnectionAgent(InetAddress addr, int port,
            AuthenticationParcel authParcel) {

        // the connection agent takes care of all our heartbeat
        // functionality.. -- authentication is done through the parcel instead.
        super("csmConnAgent", addr, null);

        // The name string is kept for reconnects. It also serves as the lock that guards the
        // client field.
        this.hostname = addr.getHostName();

        // save the port, auth parcel
        this.port = port;
        // The same parcel is reused for every reconnect attempt made by the heartbeat loop.
        this.authParcel = authParcel;

    }

    /**
     * Connects to the SSAServer
     */
    public boolean performConnect() throws ConnectionException {

        boolean status = false;

        // The client field is read and written only under the hostname monitor, not the agent's
        // own monitor. The agent's monitor is used by run() for wait/notify.
        synchronized (this.hostname) {
            // allow the ConnectionAgent to determine the Connection Status
            if (!(this.client != null && client.isConnEstablished())) {

                // An existing client that still reports a connection is kept. Otherwise a new
                // CSMClient replaces the field.
                try {
                    this.logs.info("performConnect", "Attempting to connect to "
                            + getHostname());

                    // release the previous client before making a new connection...
                    if (client != null) {
                        client.shutdown();
                        client = null;
                    }
                    client = new CSMClient(hostname, port, authParcel);
                    this.logs.info("performConnect", MessageProvider.getMessage(
                            "IWNG2000I", new String[] { getHostname() }));

                } catch (CSMClientException ce) {
                    // The failure is logged, not thrown. The caller learns of it only through the
                    // false return.
                    this.logs.error("performConnect",
                            "Failed to connect to CSM Server\n", ce);
                }

            }

            // True only when a client exists and reports an established connection.
            status = (this.client != null ? this.client.isConnEstablished()
                    : false);

        }

        return (status);
    }

    /**
     * Shuts down the client connection. Called when the agent thread has
     * been interrupted during its wait().
     */
    public boolean performDisconnect() throws ConnectionException {

        synchronized (this.hostname) {
            if (client != null) {
                // The field is set to null afterwards, so checkConnection reports false and the
                // next performConnect builds a fresh client.
                client.shutdown();

                client = null;

            }

        }

        // Always true; errors from shutdown are not caught here.
        return true;
    }

    /**
     * Checks the heartbeat of the server connection
     */
    public boolean checkConnection() {

        boolean status = false;

        synchronized (this.hostname) {

            status = (this.client != null ? this.client.isConnEstablished()
                    : false);

        }

        return (status);

    }

    /**
     * Returns the CSM Client object associated with this agent.
     */
    public CSMClient getCSMClient() {

        synchronized (this.hostname) {

            // This is null before the first successful construction and after performDisconnect.
            return this.client;

        }

    }

}
