package com.ibm.storage.ess.ni.communication.connection;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIKeywordLockManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * An extension of the {@link NIConnectionFactory} class that implements timeouts on connections.
 * <p>
 * This class is typically used to encapsulate an existing (subclass of) {@link NIConnectionFactory}
 * that has already been tweaked.
 * <p>
 * This class keeps an additional {@link NIKeywordLockManager} member, by which it guarantees that
 * successive calls to {@link #createNewSocket} and {@link #createNewServerSocket} for the same ip
 * and port combination will be synchronized.
 * 
 * 
 * @see NIConnectionFactory
 * @see NIKeywordLockManager
 * @see NISocketConnectionThread
 */
public class NITimedConnectionFactory extends NIConnectionFactory
{

    private NIConnectionFactory factory;

    private NIKeywordLockManager lockMgr = new NIKeywordLockManager();

    private static final long DEFAULT_CLIENT_CONNECTION_TIMEOUT = 20000;

    private long clientConnectionTimeout = DEFAULT_CLIENT_CONNECTION_TIMEOUT;

    private static final long DEFAULT_SERVER_CONNECTION_TIMEOUT = 0;

    private long serverConnectionTimeout = DEFAULT_SERVER_CONNECTION_TIMEOUT;

    private static final Logger logger = NILoggerFactory.getLogger(NITimedConnectionFactory.class);

    public NITimedConnectionFactory(NIConnectionFactory factory)
    {
        this.factory = factory;
    }

    public NIConnectionFactory getRealConnectionFactory()
    {
        return this.factory;
    }

    public NITimedConnectionFactory(NIConnectionFactory factory, long timeout)
    {
        this.factory = factory;
        this.clientConnectionTimeout = timeout;
    }

    /**
     * Attempts to create a new socket to a particular remote ip, port using a thread.
     * 
     * @see NISocketConnectionThread
     */
    public Socket createNewSocket(InetAddress addr, int port) throws IOException
    {

        Socket socket;

        if (this.clientConnectionTimeout > 0)
        {

            String key = "[R]" + addr.getHostAddress() + ":" + port;

            // use a very simple name-based lock manager
            Object lock = this.lockMgr.acquireLock(key);

            synchronized (lock)
            {
                NISocketConnectionThread connector =
                        new NISocketConnectionThread(this.factory, this, addr, port);

                connector.start();

                try
                {

                    synchronized (connector)
                    {
                        long deadline = System.currentTimeMillis() + this.clientConnectionTimeout;
                        long remaining = this.clientConnectionTimeout;
                        while (!connector.isFinished() && remaining > 0)
                        {
                            connector.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }

                    if (!connector.isFinished())
                    {
                        connector.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                    else
                    {
                        // paranoid: this could be null if the error occurred and
                        // was caught by the thread.
                        socket = connector.getSocket();
                    }
                }
                catch (InterruptedException e)
                {
                    connector.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                }
                finally
                {
                    this.lockMgr.releaseLock(key);
                }
            }
        }
        else
        {
            socket = this.factory.createNewSocket(addr, port);
        }

        return socket;
    }

    /**
     * Attempts to create a new socket bound to a particular remote ip, port using a thread.
     * 
     * @see NISocketConnectionThread
     */
    public Socket createNewSocket(InetAddress addr, int port, InetAddress localAddr, int localPort)
            throws IOException
    {

        Socket socket;

        if (this.clientConnectionTimeout > 0)
        {

            String key =
                    "[L]" + localAddr.getHostAddress() + ":" + localPort + "->" + "[R]"
                            + addr.getHostAddress() + ":" + port;

            // use a very simple name-based lock manager
            Object lock = this.lockMgr.acquireLock(key);

            synchronized (lock)
            {
                NISocketConnectionThread connector =
                        new NISocketConnectionThread(this.factory, this, addr, port, localAddr,
                                localPort);

                connector.start();

                try
                {

                    synchronized (connector)
                    {
                        long deadline = System.currentTimeMillis() + this.clientConnectionTimeout;
                        long remaining = this.clientConnectionTimeout;
                        while (!connector.isFinished() && remaining > 0)
                        {
                            connector.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }

                    if (!connector.isFinished())
                    {
                        connector.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                    else
                    {
                        // paranoid: this could be null if the error occurred and
                        // was caught by the thread.
                        socket = connector.getSocket();
                    }
                }
                catch (InterruptedException e)
                {
                    connector.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                }
                finally
                {
                    this.lockMgr.releaseLock(key);
                }
            }
        }
        else
        {
            socket = this.factory.createNewSocket(addr, port, localAddr, localPort);
        }

        return socket;
    }

    /**
     * Attempts to create a new server socket bound to a port using a thread.
     * 
     * @see NISocketConnectionThread
     */
    public ServerSocket createNewServerSocket(int port) throws IOException
    {

        ServerSocket serverSocket;

        if (this.serverConnectionTimeout > 0)
        {

            String key = "[L]Server:" + port;

            // use a very simple name-based lock manager
            Object lock = this.lockMgr.acquireLock(key);

            synchronized (lock)
            {
                NISocketConnectionThread connector = new NISocketConnectionThread(this.factory,
                        this, port);

                connector.start();

                try
                {

                    synchronized (connector)
                    {
                        long deadline = System.currentTimeMillis() + this.serverConnectionTimeout;
                        long remaining = this.serverConnectionTimeout;
                        while (!connector.isFinished() && remaining > 0)
                        {
                            connector.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }

                    if (!connector.isFinished())
                    {
                        connector.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                    else
                    {
                        // paranoid: this could be null if the error occurred and
                        // was caught by the thread.
                        serverSocket = connector.getServerSocket();
                    }
                }
                catch (InterruptedException e)
                {
                    connector.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                }
                finally
                {
                    this.lockMgr.releaseLock(key);
                }
            }
        }
        else
        {
            serverSocket = this.factory.createNewServerSocket(port);
        }

        return serverSocket;
    }

    /**
     * Attempts to create a new server socket bound to a ip, port combination using a thread.
     * 
     * @see NISocketConnectionThread
     */
    public ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException
    {

        ServerSocket serverSocket;

        if (this.serverConnectionTimeout > 0)
        {

            String key = "[L]" + ip.getHostAddress() + ":" + port;

            // use a very simple name-based lock manager
            Object lock = this.lockMgr.acquireLock(key);

            synchronized (lock)
            {
                NISocketConnectionThread connector = new NISocketConnectionThread(this.factory,
                        this, port, ip);

                connector.start();

                try
                {

                    synchronized (connector)
                    {
                        long deadline = System.currentTimeMillis() + this.serverConnectionTimeout;
                        long remaining = this.serverConnectionTimeout;
                        while (!connector.isFinished() && remaining > 0)
                        {
                            connector.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }

                    if (!connector.isFinished())
                    {
                        connector.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                    else
                    {
                        // paranoid: this could be null if the error occurred and
                        // was caught by the thread.
                        serverSocket = connector.getServerSocket();
                    }
                }
                catch (InterruptedException e)
                {
                    connector.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                }
                finally
                {
                    this.lockMgr.releaseLock(key);
                }
            }
        }
        else
        {
            serverSocket = this.factory.createNewServerSocket(port, ip);
        }

        return serverSocket;
    }

    public long getSocketConnectionTimeout()
    {
        return this.clientConnectionTimeout;
    }

    public void setSocketConnectionTimeout(long value)
    {
        logger.debug_general("setting socket connection timeout to " + value);
        this.clientConnectionTimeout = value;
    }

    public long getServerSocketConnectionTimeout()
    {
        return this.serverConnectionTimeout;
    }

    public void setServerSocketConnectionTimeout(long value)
    {
        logger.debug_general("setting server socket connection timeout to " + value);
        this.serverConnectionTimeout = value;
    }

}
