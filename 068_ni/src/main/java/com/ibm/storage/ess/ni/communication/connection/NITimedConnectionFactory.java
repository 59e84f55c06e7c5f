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
 * 
 * This class allows connection requests to time out if the connection hangs too long.  It works by wrapping the
 * default socket calls in threads, which are abandoned after the specified time.
 * 
 *
 */
public class NITimedConnectionFactory extends NIConnectionFactory {
    private NIConnectionFactory factory;
    private NIKeywordLockManager lockMgr = new NIKeywordLockManager();
    
    // client timeout...
    private static final long DEFAULT_CLIENT_CONNECTION_TIMEOUT = 20000;
    private long clientConnectionTimeout = DEFAULT_CLIENT_CONNECTION_TIMEOUT;

    // server timeout...
    private static final long DEFAULT_SERVER_CONNECTION_TIMEOUT = 0;
    private long serverConnectionTimeout = DEFAULT_SERVER_CONNECTION_TIMEOUT;
    
    private static final Logger logger = NILoggerFactory.getLogger(NITimedConnectionFactory.class);
    
    
    /**
     * Constructor
     * @param factory
     */
    public NITimedConnectionFactory(NIConnectionFactory factory) {
        super();
        logger.debug_general("NITimedConnectionFactory constructor");
        this.factory = factory;
    }
    
    
    /**
     * Returns the real connection factory the timed connection factory is initialized with.
     * @return the connection factory.
     */
    public NIConnectionFactory getRealConnectionFactory()
    {
        return this.factory;
    }

    /**
     * 
     * @param factory
     * @param timeout
     */
    public NITimedConnectionFactory(NIConnectionFactory factory, long timeout) {
        super();
        logger.debug_general("NITimedConnectionFactory constructor...");
        this.factory = factory;
        this.clientConnectionTimeout = timeout;
    }
    
    
    @Override
    public Socket createNewSocket(InetAddress address, int port) throws IOException {
        Socket socket = null;

        // Socket connection timeout is set to non-zero
        if (clientConnectionTimeout > 0) {

            // serialize connection attempts to the same endpoint
            Object lock = lockMgr.acquireLock("[R]" + address.getHostAddress() + ":" + port);

            synchronized (lock)
            {
                NISocketConnectionThread t = new NISocketConnectionThread(this.factory, this, address, port);
                t.start();
                
                try
                {
                    synchronized (t)
                    {
                        // now we should also wait on the thread to complete, the
                        // synchronized object itself is important for notify to work.
                        long deadline = System.currentTimeMillis() + clientConnectionTimeout;
                        long remaining = clientConnectionTimeout;
                        while (!t.isFinished() && remaining > 0)
                        {
                            t.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }
                    if (t.isFinished())
                    {
                        // the thread finished within the timeout, so take its socket
                        socket = t.getSocket();
                    }
                    else
                    {
                        // the wait expired before the thread finished, so abandon it
                        // and report a timeout to our caller
                        t.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                }
                catch (InterruptedException e)
                {
                    t.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                } 
                finally
                {
                    lockMgr.releaseLock("[R]" + address.getHostAddress() + ":" + port);
                }
            }
        }

        // Socket connection timeout is not set
        else
        {
            socket = this.factory.createNewSocket(address, port);
        }
        
        return socket;
    }
    
    @Override
    public Socket createNewSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = null;

        // Socket connection timeout is set to non-zero
        if (clientConnectionTimeout > 0) {
            Object lock = lockMgr.acquireLock("[L]" + localAddress.getHostAddress() + ":" + localPort + "->[R]" + 
                                              address.getHostAddress() + ":" + port);
            
            synchronized (lock)
            {
                NISocketConnectionThread t = new NISocketConnectionThread(this.factory, this,
                                                                          address, port,
                                                                          localAddress, localPort);
                t.start();
                
                try
                {
                    synchronized (t)
                    {
                        // now we should also wait on the thread to complete, the
                        // synchronized object itself is important for notify to work.
                        long deadline = System.currentTimeMillis() + clientConnectionTimeout;
                        long remaining = clientConnectionTimeout;
                        while (!t.isFinished() && remaining > 0)
                        {
                            t.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }
                    if (t.isFinished())
                    {
                        // the thread finished within the timeout, so take its socket
                        socket = t.getSocket();
                    }
                    else
                    {
                        // the wait expired before the thread finished, so abandon it
                        // and report a timeout to our caller
                        t.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                }
                catch (InterruptedException e)
                {
                    t.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                } 
                finally
                {
                    lockMgr.releaseLock("[L]" + localAddress.getHostAddress() + ":" + localPort + 
                                        "->[R]" + address.getHostAddress() + ":" + port);
                }
            }
        }

        // Socket connection timeout is not set
        else
        {
            socket = this.factory.createNewSocket(address, port, localAddress, localPort);
        }
        
        return socket;
    }
    
    @Override
    public ServerSocket createNewServerSocket(int port) throws IOException {

        ServerSocket socket = null;
        // Server socket connection timeout is set to non-zero
        if (serverConnectionTimeout > 0) {
            Object lock = lockMgr.acquireLock("[L]Server:" + port);
            
            synchronized (lock)
            {
                NISocketConnectionThread t = new NISocketConnectionThread(this.factory, this, port);
                t.start();
                
                try {
                    synchronized (t) {
                        // now we should also wait on the thread to complete, the
                        // synchronized object itself is important for notify to work.
                        long deadline = System.currentTimeMillis() + serverConnectionTimeout;
                        long remaining = serverConnectionTimeout;
                        while (!t.isFinished() && remaining > 0)
                        {
                            t.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }
                    if (t.isFinished()) {
                        // the thread finished within the timeout, so take its server socket
                        socket = t.getServerSocket();
                    }
                    else {
                        // the wait expired before the thread finished, so abandon it
                        // and report a timeout to our caller
                        t.abandon();
                        throw new SocketTimeoutException("connection took too long");
                    }
                }
                catch (InterruptedException e) {
                    t.abandon();
                    Thread.currentThread().interrupt();
                    throw new IOException("connection interrupted");
                }
                finally {
                    lockMgr.releaseLock("[L]Server:" + port);
                }
            }
        }
        
        else {
            // no timeout set, so call the wrapped factory directly
            // without using the NISocketConnectionThread class
            socket = this.factory.createNewServerSocket(port);
        }
        
        return socket;
    }
    
    @Override
    public ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException {
    	ServerSocket socket = null;
         
         // Server socket connection timeout is set to non-zero
         if (serverConnectionTimeout > 0) {
             Object lock = lockMgr.acquireLock("[L]" + ip.getHostAddress() + ":" + port);
             synchronized (lock)
             {
                 NISocketConnectionThread t = new NISocketConnectionThread(this.factory, this, port, ip);
                 t.start();
                 
                 try
                 {
                     synchronized (t)
                     {
                         // now we should also wait on the thread to complete, the
                         // synchronized object itself is important for notify to work.
                         long deadline = System.currentTimeMillis() + serverConnectionTimeout;
                         long remaining = serverConnectionTimeout;
                         while (!t.isFinished() && remaining > 0)
                         {
                             t.wait(remaining);
                             remaining = deadline - System.currentTimeMillis();
                         }
                     }
                     if (t.isFinished())
                     {
                         // the thread finished within the timeout, so take its server socket
                         socket = t.getServerSocket();
                     }
                     else
                     {
                         // the wait expired before the thread finished, so abandon it
                         // and report a timeout to our caller
                         t.abandon();
                         throw new SocketTimeoutException("connection took too long");
                     }
                 }
                 catch (InterruptedException e)
                 {
                     t.abandon();
                     Thread.currentThread().interrupt();
                     throw new IOException("connection interrupted");
                 }
                 finally
                 {
                     lockMgr.releaseLock("[L]" + ip.getHostAddress() + ":" + port);
                 }
             }
         }
         
         else
         {
             // no timeout set, so call the wrapped factory directly
             socket = this.factory.createNewServerSocket(port, ip);
         }
         
         return socket;
    }
    
    public long getSocketConnectionTimeout() {
        return clientConnectionTimeout;
    }
    
    public void setSocketConnectionTimeout(long value) {
        logger.debug_general("setting socket connection timeout to " + value);
        clientConnectionTimeout = value;
    }

    public long getServerSocketConnectionTimeout() {
        return serverConnectionTimeout;
    }
    
    public void setServerSocketConnectionTimeout(long value) {
        logger.debug_general("setting server socket connection timeout to " + value);
        this.serverConnectionTimeout = value;
    }
}
