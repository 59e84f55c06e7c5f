/*
 * Accept-loop thread. run blocks in accept on the server socket and hands each new socket to the
 * shared NIConnectionProcessThreadPool, until running is cleared or the thread is interrupted.
 * shutdown clears the flag and closes the socket, so a blocked accept fails and the loop can end.
 * restart closes and reopens the listening socket on the same port with the same timeout.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class NIConnectionServer extends Thread implements NICommunicationConstants
{

    private static final Logger logger = NILoggerFactory.getLogger(NIConnectionServer.class);

    private ServerSocket socket;

    private volatile boolean running = true;

    private NICommunicationServer server;
    
    NIConnectionProcessThreadPool processPool = null;

    public NIConnectionServer(ServerSocket s, NICommunicationServer server)
    {
        super("NIConnectionServerThread");
        socket = s;
        this.server = server;
        // Returns the one process pool; its server is whichever one was passed on the first call.
        processPool = NIConnectionProcessThreadPool.getInstanceOf(server);
    }

    public void run()
    {
        while (running)
        {
            // interrupted() also clears the flag, and it is checked only between accepts.
            if (interrupted())
            {
                // interrupted, give up
                return;
            }
            else
            {
                try
                {
                    // accepted connections are handed to the thread pool
                    processPool.execute(socket.accept());
                }
                catch (IOException e)
                {
                    // The loop keeps going while running is true; after shutdown, the closed
                    // socket makes accept throw here, and the loop then ends.
                    logger.warning(
                            "Exception caught while processing a connection.  Shutting down",
                            "NIConnectionServer", "run", null);
                    logger.throwable(e);
                }
            }
        }
    }

    /**
     * Processes an incoming connection by creating an NIClientConnection
     * for it.
     * 
     * @param s A server socket connection.
     */
    protected void processConnection(final Socket s) throws IOException
    {
        // A two-minute read timeout, the same value the pool's workers set.
        s.setSoTimeout(120000);
        logger.debug_general("Incoming transmission from " + s.getInetAddress().getHostAddress());
        new NIClientConnection(server, s);
    }

    /**
     * Causes the server to shutdown and stop accepting connections.
     */
    public void shutdown()
    {
        running = false;
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
            logger.warning("problem closing socket.  Ignored", "NIConnectionServer", "shutdown",
                    null);
            logger.throwable(e);
        }
    }

    /**
     * Closes the server socket and reopens it on the same port with the same
     * timeout.
     */
    public void restart() throws IOException
    {
        // The port and timeout are read before close so the new socket can reuse them.
        int port = socket.getLocalPort();
        int timeout = socket.getSoTimeout();
        socket.close();
        try
        {
            socket = new ServerSocket(port);
        }
        catch (IOException e)
        {
            // If the port cannot be reopened, run stops after its next failed accept.
            running = false;
            throw e;
        }
        socket.setSoTimeout(timeout);
    }

}
