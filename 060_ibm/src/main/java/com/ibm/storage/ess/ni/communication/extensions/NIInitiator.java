package com.ibm.storage.ess.ni.communication.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NIZippedCommunication;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Client-side component of the NI Communication Service (NICS). Once connected to a server, a
 * client application wishing to dispatch NICommunication objects to all registered NIReceiver
 * objects on the server should create an NIInitiator.
 * <p>
 * This class encapsulates much of the networking plumbing necessary to tranport objects to the
 * server. One can simply think of the NIInitiator as part of the CommunicationService that exists
 * on the client side to connect with the server-side part of the CommunicationService.
 */
public class NIInitiator
{
    private static final Logger logger = NILoggerFactory.getLogger(NIInitiator.class);

    private static final Logger detailedLogger = NILoggerFactory
            .getLogger(NITransmissionLogger.class);

    private Socket serverConnection;

    private ObjectOutputStream out;

    private String threadID;

    private String label;

    private String name;

    private String addr;

    private NIClientConnectionToken token;

    private boolean zipped = false;

    // counter used to give each initiator a unique instance number
    private static int nextInstance = 0;

    private static Object instanceLock = new Object();

    private int instanceID;

    private boolean closed = false;

    /**
     * Standard constructor
     * 
     * @param server
     *            an existing, connected socket
     * @throws IOException
     *             if an IOException occurs when trying to create the internal object stream
     */
    public NIInitiator(Socket server, String name) throws IOException
    {

        this.serverConnection = server;

        this.out = new ObjectOutputStream(this.serverConnection.getOutputStream());

        this.name = name;
        this.addr = "?";

        this.getInstanceID();
        if (this.serverConnection != null)
            this.addr = this.serverConnection.getInetAddress().getHostAddress().toString();
        this.threadID = "[" + Thread.currentThread().getName() + "@"
                + Thread.currentThread().hashCode() + "]";

        this.label =
                "<" + name + "(#" + this.instanceID + "):client #" + threadID + "-->" + addr + "> ";
    }

    private int getInstanceID()
    {
        synchronized (instanceLock)
        {
            this.instanceID = nextInstance++;
        }

        return this.instanceID;
    }

    /**
     * Dispatches an object to all receivers on the server, depending on who is listening.
     * 
     * @param comm
     *            to be dispatched
     * @throws NIUnsupportedException
     *             if the object is not suitable to be sent to the server (see class-level
     *             documentation)
     * @throws IOException
     *             if an IOException occurs while the object is being transmitted to the server
     */
    public synchronized void send(NICommunication comm) throws NIUnsupportedException, IOException
    {
        if (closed)
        {
            throw new IOException("Initiator closed, no sockets to send with");
        }

        try
        {
            detailedLogger.debug_general(label + "sending: " + comm);
            if (zipped)
            {
                out.writeObject(new NIZippedCommunication(comm));
                out.flush();
                out.reset();
            }
            else
            {
                out.writeObject(comm);
                out.flush();
                out.reset();
            }
        }
        catch (NotSerializableException e)
        {
            throw new NIUnsupportedException(e.getMessage());
        }
        catch (NullPointerException e)
        {
            // this generally happens if the ObjectOutputStream was not
            // able to be opened when it was created.
            logger.warning("Null pointer during send. Socket must have been closed");
            throw new IOException("Initiator closed, no sockets to send with");
        }
    }

    public boolean isConnectionAlive()
    {
        boolean alive = true;

        try
        {
            NIHeartbeatCommunication test = new NIHeartbeatCommunication();

            // an exception is trhown while trying to send a NI special "test connection"
            // communication object
            send(test);
        }
        catch (Exception e)
        {
            logger.error(this.label + "exception when trying to test the connection");
            logger.throwable(e);
            alive = false;
        }

        return alive;
    }

    /**
     * Disconnects the initiator from the server and performs all necessary internal cleanup.
     * 
     * @throws IOException
     *             if a disconnect error occurs in the underlying networking plumbing
     */
    public void close() throws IOException
    {
        try
        {
            if (serverConnection != null)
            {
                serverConnection.close();
                serverConnection = null;
                out = null;
            }
        }
        catch (NullPointerException e)
        {
            // this exception is caught when a component that this NIInit
            // uses is null.
        }

        closed = true;
    }

    public void setName(String name)
    {
        this.name = name;

        this.label = "<" + this.name + "(#" + this.instanceID + "):client #"
                + ((this.token == null) ? this.threadID : token.toString()) + "-->" + this.addr
                + "> ";
    }

    /**
     * Sets the token for this initiator.
     * 
     * @param token
     *            a previously assigned token
     */
    public void setToken(NIClientConnectionToken token)
    {
        this.token = token;
        this.label = "<" + this.name + "(#" + this.instanceID + "):client #"
                + ((token == null) ? this.threadID : token.toString()) + "-->" + this.addr + "> ";
    }

    public void goZipped()
    {
        zipped = true;
    }
}
