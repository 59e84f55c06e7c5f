package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps a client Socket to a local port. InetSocketAddress(port) uses the wildcard address, which
 * connects to the local host.
 */
public class NISledRunnerSocket implements NISledRunnerConstants
{
    private static final Logger logger = NILoggerFactory.getLogger(NISledRunnerSocket.class);
    
    protected Socket socket;
    protected int port;
    protected boolean deamon;
    protected Timer timer;
    /**
     * alive means a connection is wanted (set by connect, cleared by disconnect). connect means
     * the socket is actually connected.
     */
    protected boolean alive = false;
    protected boolean connect = false;

    /**
     * Constructor with port, deamon mode off
     */
    public NISledRunnerSocket(int port)
    {
        this(port, false);
    }
    
    /**
     * Constructor with port and deamon switch
     */
    public NISledRunnerSocket(int port, boolean deamon)
    {
        // Enabling daemon mode here starts the reconnect timer at construction.
        this.port = port;
        setDeamon(deamon);
    }
    
    /**
     * Connect to host
     * @exception IOException
     */
    public synchronized boolean connect()
        throws IOException
    {
        // Set before the attempt, so in daemon mode the timer keeps retrying even if this connect
        // throws.
        alive = true;
        if (!connect) {
            socket = new Socket();
            socket.connect(new InetSocketAddress(port));
            // Reads block at most 900000 ms, which is 15 minutes, before timing out.
            socket.setSoTimeout(SR_NI_COMMAND_TIMEOUT);
            connect = true;
        }
        return connect;
    }
    
    /**
     * Disconnect from host
     *
     */
    public synchronized void disconnect()
        throws IOException
    {
        // Cleared first so the daemon task stops reconnecting.
        alive = false;
        if (connect) {
            connect = false;
            // An IOException from close propagates, but the flags are already reset.
            socket.close();
        }
    }

    /**
     * Check socket status. Will always return false unless we call {@link #connect} first.
     * Whether this socket is connected to a server. 
     * @return true if the socket was successfully connected to a server
     */
    public boolean isConnected()
    {
        return connect;
    }
    
    /**
     * Return output stream
     */
    public OutputStream getOutputStream()
        throws IOException
    {
        if (!connect) {
            throw(new IOException("Socket has not connected yet.")); 
        }
        return socket.getOutputStream();
    }
    
    /**
     * Return input stream
     */
    public InputStream getInputStream()
        throws IOException
    {
        if (!connect) {
            throw(new IOException("Socket has not connected yet.")); 
        }
        return socket.getInputStream();
    }
    
    /**
     * Socket Port setter
     */
    public void setPort(int port)
    {
        this.port = port;
    }
    
    /**
     * Return socket port
     */
    public int getPort()
    {
        return port;
    }

    /**
     * Tell if socket is in deamon mode
     */
    public boolean getDeamon()
    {
        return deamon;
    }
    
    /**
     * Set deamon switch. If deamon is set, we will keep trying to re-connect once
     * it's not connected.
     */
    public void setDeamon(boolean deamon)
    {
        this.deamon = deamon;
        deamon();
    }
    
    private synchronized void deamon()
    {
        if (deamon) {
            if (timer==null) {
                timer = new Timer();
                // The first attempt runs after 1 second, then again every second. new Timer() uses
                // a non-daemon thread, which keeps the JVM alive until cancel.
                timer.schedule(new DeamonTask(), 1000, 1000);
            }
        }
        else {
            if (timer!=null) {
                // cancel stops future runs; a run already in progress still finishes.
                timer.cancel();
                timer = null;
            }
        }
    }
    
    class DeamonTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Checked without the lock. The task stays idle until connect() has been called at
            // least once.
            if (!alive || !deamon) {
                return;
            }
            
            synchronized (NISledRunnerSocket.this) {
                if (!connect) {
                    try {
                        logger.debug_general("Connecting to SledRunner in deamon mode...");
                        socket = new Socket();
                        socket.connect(new InetSocketAddress(port));
                        socket.setSoTimeout(SR_NI_COMMAND_TIMEOUT);
                        connect = true;
                        // Wakes one thread waiting on this object's monitor for the connection.
                        NISledRunnerSocket.this.notify();
                        logger.debug_general("Connected to SledRunner in deamon mode.");
                    } catch (IOException e) {
                        logger.error("Unable to connect to SledRunner in deamon mode.");
                        logger.throwable(e);
                    }
                }
            }
        }
    }
}
