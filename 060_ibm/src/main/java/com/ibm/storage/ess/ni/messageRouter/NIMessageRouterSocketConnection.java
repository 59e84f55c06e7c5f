/*
 * Keeps one outgoing object-stream connection to a remote node's address and port, and opens the
 * socket only when it is first needed. writeMessage and connect both take socketLock and call
 * getOutputStream, which calls getEssServerSocket; that method checks the chosen local interface
 * and then has createEssServerSocket bind a socket to a local port from NILocalPortManager,
 * retrying some failures. Except on a few fixed ports, negotiateVersion swaps NICodeVersion
 * messages over filtered object streams before the socket is stored, and the agreed version is
 * kept for getVersion. Failures come back as NIMessageRouterReturnStatus codes rather than
 * exceptions, and close releases the socket and the local port.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.SSLHandshakeException;

/**
 *  Class:       NIMessageRouterSocketConnection
 * 
 *  Description: This class is for providing connection table entries
 *               that will contain the connection information used
 *               for sending messages.
 * 
 *  Functions:   set/get methods
 *               close, connect, write messages, toString
 */
public class NIMessageRouterSocketConnection extends NIMessageRouterConnection {
    private InetAddress essServerIP;
    private int essServerPort;
    private int localPort;
    private Socket essServerSocket;
    /**
     * Built by negotiateVersion, or lazily by getOutputStream; it is set to null on the ports that
     * skip negotiation so that getOutputStream builds a new stream on the new socket.
     */
    private ObjectOutputStream oos = null;
    private ObjectInputStream ois = null;
    private NIMessageRouterReturnStatus status = null;
    /**
     * socketLock serializes socket creation and message writes; stateLock guards only the update
     * of essServerSocket together with the connecting flag.
     */
    private Object socketLock = new Object();
    private Object stateLock = new Object();
	private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterSocketConnection.class);
	/**
	 * Applied to every input stream read from the peer: classes under com.ibm.storage.ess.ni,
	 * java.* classes and ZoneInfo are accepted, and the final !* rejects every other class.
	 */
	private static final ObjectInputFilter messageFilter =
		ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");
	public static final int POLL_INTERVAL = 250;
	private static NISecurityTable securityTable = NISecurityTable.getSecurityTable();
	/**
	 * Holds the nowait flag of the last connect call; it is written under socketLock and is
	 * volatile so that readers outside the lock see the latest value.
	 */
	private volatile boolean isHeartbeat = false;
	/**
	 * Stays null until negotiateVersion runs; it becomes version 0 with a null key if the peer
	 * does not answer with a version in time.
	 */
	private NICodeVersion agreedVersion = null;
    
    /**
     * Constructor: NIMessageRouterSocketConnection
     *
     * Description:
     *
     * This constructor defines a new connection table entry and is given a socket.
     * 
     * Inputs:
     * 
     *  ID       is the identifier for this table entry
     *  ip       is the destination IP
     *  port     is the destination port
     *  primary  is a flag that indicates if this connection is using the primary
     *           interface.
     *  sock     is the socket that can be used for this interface
     *  
     * Outputs:
     * 
     *  A message router connection table entry
     */
	public NIMessageRouterSocketConnection(String ID, InetAddress ip, int port, boolean primary) {
    	this(ID, ip, port, primary, null);
    }

    /**
     * setEssServerSocket clears the connecting flag when sock is non-null; localPort is still 0
     * here, so freeLocalPort returns nothing to the manager and no port is taken until a socket is
     * created.
     */
    public NIMessageRouterSocketConnection(String ID, InetAddress ip, int port, boolean primary, Socket sock) {
        super(ID, primary);
        setEssServerIP(ip);
        setEssServerPort(port);
        setEssServerSocket(sock);
        freeLocalPort();  // init localPort var.
    }
    
    /**
     * Method:
     * 
     * Description:
     * 
     * This method takes a NIMessage and writes it to the object output stream
     * of the socket.
     * 
     * Inputs:
     * 
     *  msg is the NIMessage for delivery from the sender
     *  
     * Output:
     * 
     *  NIMessageRouterReturnStatus indicating if message was written
     */
    public NIMessageRouterReturnStatus writeMessage(NIMessage msg) {
        // Status 9 is returned only when the write and the node status update finish; each catch
        // maps its failure to a fixed code so that callers never see an exception.
        NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

        try {
        	// A SimpleDateFormat is built for each call because it is not thread-safe and is only
        	// needed for the slow-write log.
        	DateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	Date beforeGetLock = new Date();
        	// The lock covers socket creation, the write and the status update, so that messages
        	// from different threads never interleave on the shared object stream.
        	synchronized(socketLock) {
        		Date afterGetLock = new Date();
        		// Throws NIMessageRouterException with -6 when no socket could be made, or -15
        		// when the stream fails; both are caught below and their code is returned.
        		getOutputStream(); // creates the socket and stream if not done yet
                writeObject(msg);
                Date afterWriteMsg = new Date();
                // The time includes waiting for the lock, e.g. 4000 ms waiting plus 1500 ms
                // writing gives 5500 ms, which is over 5000 and logs all three timestamps.
                if((afterWriteMsg.getTime() - beforeGetLock.getTime())> 5000) { // more than 5 seconds
                	logger.debug_general("Writing message takes long time: beforeGetLock=" + smf.format(beforeGetLock) +
                								", afterGetLock=" + smf.format(afterGetLock) +
                								", afterWriteMsg=" + smf.format(afterWriteMsg)
                								);
                }	// end if

                // Runs only after a successful write, and reports this socket for the
                // destination's routing table entry to the broadcast thread.
                NIMessageHeader hdr = msg.getMessageHeader();
                String destServerName = hdr.getDestinationAddress().getEssServerName();
                NIRoutingTableEntry node = NIRoutingTable.getRoutingTable().get(destServerName);
                NIMessageRouterBroadcastThread.updateNodeStatus(node, essServerSocket);
        	}// end synchronized(socketLock)
        }
        catch(java.net.SocketTimeoutException e) {
        	logger.warning("socket timeout when sending message: " + msg + " cid: " + msg.getCommandID());
        	return new NIMessageRouterReturnStatus(-23);
        }
        catch(java.net.SocketException se) {
        	logger.throwable(se);
        	logger.warning("socket exception when sending message: " + msg + " cid: " + msg.getCommandID());
        	return new NIMessageRouterReturnStatus(-14);
        }
        catch (java.io.NotSerializableException e) {
            return new NIMessageRouterReturnStatus(-8);
        }
        catch (java.io.InvalidClassException e) {
            return new NIMessageRouterReturnStatus(-8);
        }
        catch (java.io.IOException e) {
            return new NIMessageRouterReturnStatus(-9);
        }
        catch (com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException e) {
            return new NIMessageRouterReturnStatus(e.getMRErrorValue());
        }
        return returnStatus;
    }
    
    
    /**
     * Method:
     * 
     * Description:
     * 
     * This method closes the socket and frees the local port
     * 
     * Inputs:
     * 
     *  none
     *  
     * Output:
     * 
     *  NIMessageRouterReturnStatus indicating whether the close was successful
     */
    public NIMessageRouterReturnStatus close() {
        // Cleanup runs even if closing the socket throws: the field is cleared and the port freed
        // in every case, and only the returned status shows the failure.
        NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);
        try {
            if (essServerSocket != null) {
            	logger.debug_general("Closing socket "+getName());
                essServerSocket.close();
                logger.debug_general("Sock closed "+getName());
            }	// end if
        }	// end try
        catch (Exception e) {
        	logger.throwable(e);
            returnStatus = new NIMessageRouterReturnStatus(-9);
        }

        // With the field null, the next getEssServerSocket call creates a new socket.
        setEssServerSocket(null);
        freeLocalPort();
        return returnStatus;
    }

    /**
     * Status recorded by the most recent getEssServerSocket call; it is read without a lock.
     */
    protected NIMessageRouterReturnStatus getLastStatus() {
    	return status;
    }
    
    /**
     * Method:
     *
     * Description:
     * 
     * This method sets the destination IP to the NIMessageRouterIp
     *
     * Inputs:
     * 
     *  The destination IP
     * 
     * Output:
     * 
     *  none
     * 
     * Callers:
     * 
     *  This method is set to private access and is called from within the
     *  lcass during instantiation.
     * 
     */
    private void setEssServerIP(InetAddress ip) {
        this.essServerIP = ip;
    }
    
    /**
     * Method:
     * 
     * Description:
     * 
     * This method returns the destination IP used to instantiate this connection 
     * table entry.
     * 
     * Inputs:
     * 
     *  none
     *  
     * Output:
     * 
     *  The destination IP.
     */
    protected InetAddress getEssServerIP() {
        return essServerIP;
    }
    
    /**
     * Method: 
     * 
     * Description:
     * 
     * This method sets the destination port to the NIMessageRouterPort
     * used by this node.
     *
     * Inputs:
     * 
     *  The destination port
     * 
     * Output:
     * 
     * none
     */
    private void setEssServerPort(int port) {
        this.essServerPort = port;
    }
    
    protected int getEssServerPort() {
        return essServerPort;
    }

    /**
     * @return Returns the primarySocket.
     */
    public Socket getPrimarySocket() {
        return this.essServerSocket;
    }
    
    /**
     * @return Returns the socket.
     */
    public Socket getEssServerSocket() {

        // Keeps -6 when this call makes no creation attempt because a socket already exists.
        NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(-6);
        
        synchronized (socketLock) {
            // A socket is created only when none exists; the primary flag selects which local
            // interface from the metadata is checked and bound, and creation runs only if that
            // check returns 9.
            if (essServerSocket == null) {
                if (isUsingPrimaryConnection()) {
                    returnStatus = checkForInvalidLocalIP(NIMessageRouterMetaData.getPrimaryInetAddress(), true);
                    if (returnStatus.getStatus() == 9) {
                        returnStatus = createEssServerSocket(getEssServerIP(), getEssServerPort(),NIMessageRouterMetaData.getPrimaryInetAddress());
                    }
                }
                else {
                    returnStatus = checkForInvalidLocalIP(NIMessageRouterMetaData.getSecondaryInetAddress(), false);
                    if (returnStatus.getStatus() == 9) {
                        returnStatus = createEssServerSocket(getEssServerIP(), getEssServerPort(),NIMessageRouterMetaData.getSecondaryInetAddress());
                    }
                }
            }
        }
        // The field is returned even when creation failed, so callers must test it for null, as
        // getOutputStream does.
        setLastStatus(returnStatus);
        return essServerSocket;
    }

    /**
     * When the essni.debug.file property is set the check is skipped; as written, a loopback addr
     * with the property unset yields -20 and every other case yields 9.
     */
    private NIMessageRouterReturnStatus checkForInvalidLocalIP(InetAddress addr, boolean primary) {
        // This check is skipped in debug mode to allow connections with IPs in loopback range.
        InetAddress localIP = null;
        if (System.getProperty("essni.debug.file") == null
                && (addr.isLoopbackAddress() || ((localIP != null) && !localIP.equals(addr)))) {
            if ((localIP == null) || localIP.isLoopbackAddress()) {
                logger.error("Local address is loop back address. " + localIP);
                return new NIMessageRouterReturnStatus(-20);
            }
            // a different local address was found, adopt it
            NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(NIMessageRouterMetaData.getEssServerName());
            if (entry != null) {
                if (primary) {
                    entry.setPrimaryIP(localIP);
                    NIMessageRouterMetaData.setPrimaryInetAddress(localIP);
                } else {
                    entry.setSecondaryIP(localIP);
                    NIMessageRouterMetaData.setSecondaryInetAddress(localIP);
                }
            }// end if entry != null
        }

        return new NIMessageRouterReturnStatus(9);
    }

    /**
     * A null socket leaves the connecting flag as it is; only a real socket clears it.
     */
    private void setEssServerSocket(Socket s) {
    	synchronized(stateLock) {
    		this.essServerSocket = s;
    		if (s != null) {
    			setConnecting(false);
    		}
    	}
    }
    
    /**
     * Loops until a socket is created or a failure gives up; bind failures and the first general
     * SocketException retry with a new local port, and other failures return at once.
     */
    private NIMessageRouterReturnStatus createEssServerSocket(InetAddress ip,
            int port, InetAddress localIP) {
        NIMessageRouterReturnStatus returnStatus = 
            new NIMessageRouterReturnStatus(9);
        int retries = 0;
        Socket s = null;

        while (true) {
            s = null;
            // Reuses the current local port, or asks the port manager for one when it is 0; a
            // result of 0 means none is available and ends with -11.
            localPort = getLocalPort();
            if (localPort == 0) {
                logger.warning("Unable to find local port from interface: " + localIP + " To IP: " + ip );
                logger.throwable(new NIMessageRouterException(
                        -11, "Trying to connect to IP "
                                + getEssServerIP()));
                return new NIMessageRouterReturnStatus(-11);
            }
            try {
                // The SSL or plain factory is chosen by the global SSL flag set at startup.
                if (NIMessageRouterMetaData.areSSLConnectionsActive()) {
                    s = NIMessageRouterMetaData.getTimedSSLSocketConnectionFactory().createNewSocket(ip, port, localIP, localPort);
                }
                else {
                    s = NIMessageRouterMetaData.getTimedBasicSocketConnectionFactory().createNewSocket(ip, port, localIP, localPort);
                }

            } catch (BindException e) {
                // The port is discarded and reset to 0 so the next pass asks for another one; the
                // first attempt plus 35 retries are allowed, and the 36th bind failure returns
                // -11.
                discardLocalPort();
                retries++;
                if (retries > 35) {
                    logger.throwable(e);
                    logger.throwable(new NIMessageRouterException(
                            -11, "Too many retries.  Trying to connect to IP "
                                    + getEssServerIP()));
                    return new NIMessageRouterReturnStatus(-11);
                }
                continue;
            } catch (ConnectException e) {
                logger.error("Unable to connect from interface: " + getConnectionInfo(localIP, localPort, ip, port) + " msg = " + e.getMessage());
                logger.throwable(e);
                return new NIMessageRouterReturnStatus(-6);
            } catch (java.net.NoRouteToHostException e) {
                logger.error("No route to host from interface: " + getConnectionInfo(localIP, localPort, ip, port));
                logger.throwable(e);
                return new NIMessageRouterReturnStatus(-6);
            } catch (java.net.PortUnreachableException e) {
                logger.error("Port unreachable from interface: " + getConnectionInfo(localIP, localPort, ip, port));
                logger.throwable(e);
                return new NIMessageRouterReturnStatus(-6);
            } catch (java.net.SocketException e) {
                logger.error("Socket Exception. " + getConnectionInfo(localIP, localPort, ip, port) + " msg = " + e.getMessage() );
                discardLocalPort();
                retries++;
                // A message containing "Operation timed out" fails at once with -18; otherwise the
                // first failure (retries 1) tries again and the second (retries 2) returns -18.
                if( (e.getMessage().indexOf("Operation timed out") >= 0) || (retries > 1) ) {             // one retry is enough
                    logger.error("Unable to create connection from interface: " + getConnectionInfo(localIP, localPort, ip, port));
                    logger.throwable(e);
                    return new NIMessageRouterReturnStatus(-18);
                }	// end if
                else {
                	continue;
                }
            }
            catch (SSLHandshakeException e) {
                logger.error("SSL failed when establishing connection from interface: " + getConnectionInfo(localIP, localPort, ip, port) + " msg = " + e.getMessage());
                logger.throwable(e);
                return new NIMessageRouterReturnStatus(-13);
            }
            catch (SocketTimeoutException e) {
                logger.error("SocketTimeoutException occured - " + e.getMessage() +
                			 ". Unable to create connection from interface: " + getConnectionInfo(localIP, localPort, ip, port));
                logger.throwable(e);
                return new NIMessageRouterReturnStatus(-18);
            } catch (java.io.IOException e) {
                logger.error("I/O error in establishing connection from interface: " + getConnectionInfo(localIP, localPort, ip, port) + " msg = " + e.getMessage());
                return new NIMessageRouterReturnStatus(-6);
            }
            // Reached only after the factory returned a socket, so s is non-null below.
            break;
        } // end while
        try {
            s.setKeepAlive(true);
            // Port 1794, and ports 2794 and 2894 when the debug property is set, skip version
            // negotiation, so agreedVersion stays as it was.
            if ((port == 1794)
                    || (System.getProperty("essni.debug.file") != null &&
                            ((port == 2794) ||
                             (port == 2894))) ) {
                oos = null; // the new socket needs its own object stream
                setEssServerSocket(s);
                return returnStatus; // no version negotiation on these ports
            }
            // The socket is stored only after negotiation, so getOutputStream never finds a socket
            // whose oos was not yet built for it.
            negotiateVersion(s);
            setEssServerSocket(s);
        } catch (java.io.IOException e) {
            logger.error("I/O error in establishing connection from interface: "
                            + getConnectionInfo(localIP, localPort, ip, port) + " msg = "
                            + e.getMessage());
    		logger.throwable(e);
        	// close clears the field and frees the port; s is closed as well because a socket that
        	// failed negotiation was never stored in essServerSocket.
        	close(); // close connection
            try {//close again, in case, not be closed by close() above.
            	logger.warning("I/O Exception. Closing socket");
            	close();
            	if (s != null)
            		s.close();
            }
            catch(Exception e2) {
            	logger.warning("Problems closing socket: "+e2.getMessage());
            }
            return new NIMessageRouterReturnStatus(-6);
        }

        return returnStatus;
    }

    private String getConnectionInfo(InetAddress localIP, int localPort, InetAddress ip, int port) {
        return localIP + " localport: " + localPort + " To IP: " + ip + " port: " + port;
    }

    /**
     * Called with socketLock held by writeMessage and connect; getEssServerSocket takes the same
     * lock again, which Java allows for the same thread.
     */
    public ObjectOutputStream getOutputStream() throws NIMessageRouterException {
        getEssServerSocket();
        if (essServerSocket == null) {
            throw new NIMessageRouterException(-6, "Trying to connect to IP " + getEssServerIP());
        }

        try {
            // The stream is created once per socket; ObjectOutputStream writes its header when it
            // is built, so it must not be rebuilt on a socket that already has one.
            if(oos == null) {
            	oos = new ObjectOutputStream(essServerSocket.getOutputStream());
            }// end if
        } catch (java.io.IOException e) {
            logger.throwable(e);
            throw new NIMessageRouterException(-15, " " + e.getMessage()
                            + " " + "Unable to create output stream to IP " + getEssServerIP());
        }
        return oos;
    }

    /**
     * Used after bind or socket failures; like freeLocalPort it always leaves localPort at 0, but
     * it hands the port to the manager's discard call instead of its free call.
     */
    private void discardLocalPort() {
        if (localPort != 0) {
            NILocalPortManager.getPortManager().discardLocalPort(localPort);
        }
        localPort = 0;
    }
    
    private void freeLocalPort() {
        if (localPort != 0) {
            NILocalPortManager.getPortManager().freeLocalPort(localPort);
        }
        localPort = 0;
    }

    /**
     * Calling this takes a port from the manager when none is held; 0 is returned if the manager
     * gives 0.
     */
    public int getLocalPort() {
        if (localPort == 0) {
            localPort = NILocalPortManager.getPortManager().getLocalPort();
        }
        return localPort;
    }

    private void setLastStatus(NIMessageRouterReturnStatus s) {
        status = s;
    }

    /**
     * Returns the stream built during negotiation, or else a new filtered stream on the current
     * socket; it returns null when there is no socket or the stream cannot be built.
     */
    public ObjectInputStream getInputStream() {
        ObjectInputStream ois = this.ois;
        if (ois == null && essServerSocket != null) {
            try {
                ois = new ObjectInputStream(essServerSocket.getInputStream());
                ois.setObjectInputFilter(messageFilter);
            } catch (java.io.IOException e) {
                logger.error("Unable to create input stream " +
                        getKey() + " IP " + essServerIP);
            }
        }
        return ois;
    }

    public void connect() {
    	connect(false);
    }

    /**
     * Opens the socket and output stream ahead of any message; a failure is ignored here and can
     * be seen only through getLastStatus or a null socket.
     */
    public void connect(boolean nowait) {
    	try {
			        synchronized(socketLock) {
			        	isHeartbeat = nowait;
			        	getOutputStream();
			    }// end synchronized(socketLock)
        } catch (NIMessageRouterException e) {
        	;
        }	// end catch(NIMessageRouterException e)
    }
    
    public String toString() {
    	StringBuffer bfr = new StringBuffer();

        bfr.append("Connection Table Entry = ");
        bfr.append("\n");
        bfr.append("  ESS Server Name = ");
        bfr.append(getKey());
        bfr.append("\n");
        bfr.append("  ESS IP = ");
        bfr.append(essServerIP);
        bfr.append("\n");
        bfr.append("  ESS Server Port = ");
        bfr.append(essServerPort);
        bfr.append("\n");

    	return bfr.toString();
    }
    
    /**
     * Runs on a socket that is not yet stored: it builds both object streams, sends this node's
     * version as a type 15 message, reads the peer's reply, sends an acknowledgement and sometimes
     * node info, all under a 5 second read timeout.
     */
    private void negotiateVersion(Socket sock) throws IOException {
        NICodeVersion myVersion = NIMessageRouterMetaData.getCodeVersion(); 
        NIMessage msg = NIMessageRouterMessageTypes.createMessage(15, myVersion);
        logger.debug_general("Start version for " + getName() + " pubKey isNull? = " +(myVersion.getKey() == null));
        sock.setSoTimeout(5000);
        long curr = 0;

            BufferedOutputStream bos = new BufferedOutputStream(sock.getOutputStream(), sock.getSendBufferSize());
            oos = new ObjectOutputStream(bos);
            // ObjectInputStream's constructor blocks until it reads the peer's stream header, so
            // each side must flush its own header first or both would wait until the timeout.
            oos.flush(); // send the stream header so the remote side can build its input stream
            
            curr = System.currentTimeMillis();
            BufferedInputStream bis = new BufferedInputStream(sock.getInputStream(), sock.getReceiveBufferSize());
            // Reading the peer's header is subject to the 5 second timeout; a timeout here is
            // thrown out as an IOException and createEssServerSocket returns -6.
            ois = new ObjectInputStream(bis);
            ois.setObjectInputFilter(messageFilter);
        
        logger.debug_general("Sending version " + myVersion + " " + getName());
        writeObject(msg);
        try {
            // A class refused by messageFilter fails as an InvalidClassException and leaves this
            // method as an IOException; only a timeout on this read is tolerated.
            msg = (NIMessage) ois.readUnshared();
        } catch (ClassNotFoundException e) {
            logger.error("Invalid object " + getName());
            logger.throwable(e);
            throw new IOException();
        } catch (SocketTimeoutException e) {
              // A peer that does not answer in time is treated as version 0 with a null key, and
              // the connection is kept with blocking reads restored.
              agreedVersion = new NICodeVersion(0L, null);
              logger.warning("Timed out in receive version " + msg + ", took " + (System.currentTimeMillis() - curr) + " " + getName());
              logger.throwable(e);
              sock.setSoTimeout(0); // disable timed read.
              return;
        }
        // A reply that is null or not a version also falls back to version 0, with no
        // acknowledgement sent.
        if (msg == null || !(msg.getMessage() instanceof NICodeVersion)) {
            agreedVersion = new NICodeVersion(0L, null);
            sock.setSoTimeout(0); // disable timed read.
            logger.error("Not read code version of remote node " + msg + " " + getName());
            return;
        }
        NICodeVersion remoteVersion = (NICodeVersion)msg.getMessage();
        agreedVersion = myVersion.negotiate(remoteVersion);
        
        logger.debug_general("Sending ack " + getName());
        // The received message is echoed back unchanged as the acknowledgement.
        writeObject(msg); // ack that you agree on this version
        
        // Node info is sent only on 2107 agents when the agreed version supports feature 4, as the
        // bytes of the broadcast message's string form.
        if (NIAgentProperties.is2107() && agreedVersion.supports(4L)) {
        	// send this node's information to the remote node
        	NIBroadcastMessage nodeinfo = new NIBroadcastMessage(NIMessageRouterMetaData.getPrimaryInetAddress(),
                                     NIMessageRouterMetaData.getSecondaryInetAddress(),
                                     NIMessageRouterMetaData.getEssServerPort(),
                                     NIMessageRouterMetaData.getEssServerName(),
                                     NIMessageRouterMetaData.getGroupDomainID(),
                                     NIMessageRouterMetaData.getStoragePlexName(),
                                     NIMessageRouterMetaData.getEssBackupServerPort());
            logger.debug_general("Send node info " + nodeinfo + " on " + getName());
            writeObject(NIMessageRouterMessageTypes.createMessage(15, nodeinfo.toString().getBytes()));
        }
        // Later reads on this socket block with no time limit.
        sock.setSoTimeout(0); // disable timed read.
        logger.debug_general("Agreed on version " + agreedVersion + " " + getName());
    }
    
    public NICodeVersion getVersion() {
    	return agreedVersion;
    }
    
    /**
     * Needs oos to be built already; reset clears the stream's handle table so earlier objects are
     * written in full, not as back-references, and flush pushes the data through any buffer.
     */
    private void writeObject(Object msg) throws IOException {
    	oos.reset(); // reset each time before write
        oos.writeUnshared(msg);
	    oos.flush();
	}

	/**
	 * Nothing happens when the security table has no entry for this key; otherwise the status is
	 * set and the table committed on each call.
	 */
	public void changeConnectionStatus(int status) {
		NISecurityTableNodeEntry ste = securityTable.getSecurityTableEntry(getKey());
		if (ste != null) {
			ste.setConnectionStatus(status);
		    securityTable.commit();
		    logger.warning("Connection status for " + getKey() + " is " + status);
		}
	}
	
   public String getName(){
	   return "[Remote=(" + getKey() + ", isPrimary: "
		+ isUsingPrimaryConnection() + ": " + essServerIP + ": =" + essServerPort + "): localPort=" +localPort +"]";
	}  
   
}
