package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class NIInitiator
{
    private static final Logger        logger = NILoggerFactory.getLogger(NIInitiator.class); 
    private Socket                     serverConnection;
    private ObjectInputStream          in;
    private ObjectOutputStream         out;

    /**
     * Constructor for NIInitiator
     * 
     * @param ss
     *            - the socket bound to connect to a given NICommunication connection
     * @throws IOException
     */
    public NIInitiator(Socket ss) throws IOException
    {
        this.serverConnection = ss;
        in = new ObjectInputStream(serverConnection.getInputStream());
        out = new ObjectOutputStream(serverConnection.getOutputStream());
    }

    /**
     * send(NICommunication) takes a NICommunication as a request and returns a NICommunication as
     * an answer to the request.
     * 
     * @param comm
     *            - a NICommunication to request and wait on an answer from. send does not check the
     *            type of the NICommunication object, it is only concerned that some
     *            NICommunication object is both sent and received
     * @return the NICommunication wait for
     * @throws NICommunicationNotSupportedException
     *             - the communication is not supported on the receiving end
     * @throws IOException
     *             - connection error detected
     */
    public synchronized NICommunication send(NICommunication comm) throws NICommunicationNotSupportedException, IOException
    {
        // Objects we will need to process sending and waiting on a result
        NICommunication response = null;

        try
        {
            // Write the connection data to the output stream for async kick-off
            out.writeObject(comm);
            out.flush();
            out.reset();

            // Now we need to block in a read and wait on until our return (or error)
            response = (NICommunication) in.readObject();
        }
        catch (ClassNotFoundException e)
        {
            logger.error("ClassNotFoundException caught", "NIInitiator", "send", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            logger.throwable(e);
            throw new NICommunicationNotSupportedException(comm, e.getMessage());
        }
        catch (ClassCastException e)
        {
            // something is wrong about the packet we just received...assume that it is not supported.
            logger.error("ClassCastException caught", "NIInitiator", "send", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            logger.throwable(e);
            throw new NICommunicationNotSupportedException(comm, e.getMessage());
        }
        catch (NotSerializableException e)
        {
            // the packet to send cannot be serialized...assume that it is not supported.
            throw new NICommunicationNotSupportedException(comm, e.getMessage());
        }

        // Now process the NICommunication object based on whether it is supported or not
        if (response instanceof NIUnsupportedCommunication)
            throw new NICommunicationNotSupportedException(comm);
        else
        {
            comm = response;
            return comm;
        }
    }

    /**
     * isAlive checks if a given NIInitiator can still communicate over the socket by sending a
     * <code>NITestCommunication</code>.
     * 
     * @return true if the test communication could be sent and answered
     */
    public boolean isConnectionAlive()
    {
        // Presume that the connection is alive, if we fail, then it is not alive.
        boolean alive = true;
        try
        {
            NITestCommunication test = new NITestCommunication();
            test = (NITestCommunication) send(test);
        }
        catch (Exception e)
        {
            alive = false;
        }

        return alive;
    }

    /**
     * close() closes the input/output streams and the connection.
     * 
     * @throws IOException
     */
    public void close() throws IOException
    {
        in.close();
        out.close();
        serverConnection.close();
    }
}
