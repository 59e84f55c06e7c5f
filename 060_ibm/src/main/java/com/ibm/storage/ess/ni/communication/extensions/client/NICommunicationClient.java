package com.ibm.storage.ess.ni.communication.extensions.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventExecutor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.communication.connection.NITimedConnectionFactory;
import com.ibm.storage.ess.ni.communication.extensions.NIHandler;
import com.ibm.storage.ess.ni.communication.extensions.NIHandlerMonitor;
import com.ibm.storage.ess.ni.communication.extensions.NIHeartbeatCommunication;
import com.ibm.storage.ess.ni.communication.extensions.NIInitiator;
import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIACKCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.extensions.common.NIConnectionCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIDisconnectionCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIEventConnectionCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NITokenUnavailableException;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class NICommunicationClient implements NIHandlerMonitor, NICommunicationConstants {
    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationClient.class);

    /** The connection command was successful*/
    private boolean connectCommandSuccess = false;
    /** The connection command failed with this*/
    private NIUnavailableServerException connectCommandException;
    /** The authentication returned (7 is success)*/
    private int authenticateCommandSuccess = 7;
    /** The event command was successful*/
    private boolean eventCommandSuccess = false;
    /** The token is unavailable*/
    private boolean tokenUnavailableReceived = false;

    /** The command transmitter*/
    private NIInitiator commandInitiator;
    /** The event handler*/
    private NIHandler eventHandler;
    /** The response handler*/
    private NIHandler responseHandler;
    /** The server to talk to*/
    private InetAddress server;

    /** The event executor*/
    private NIEventExecutor eventExecutor;
    /** The response executor*/
    private NICommunicationExecutor responseExecutor;

    /** The client token that we have*/
    private NIClientConnectionToken clientToken = null;
    /** The authentication information*/
    private NIAuthenticationInfo authenticationInfo;

    /** The disconnection barrier*/
    private Object disconnectBarrier = new Object();
    /** The heartbeat barrier*/
    private Object hbBarrier = new Object();
    /** A heartbeat ACK has been received*/
    private boolean hbACKReceived;

    /** Are we connected*/
    private boolean connected = false;

    private NIConnectionFactory connectionFactory = null;
    private NIConnectionFactory localConnectionFactory = null; //for local connections on port 1752
    private NIHeartbeatThread heartbeatThread = null;

    /** The client is possibly down and this is the first time to figure out or
     * the heartbeat thread is attempting to recover*/
    public static final int STATUS_DOWN = 0;
    /** The client is up and running*/
    public static final int STATUS_UP = 1;
    /** The client is attempting to connect*/
    public static final int STATUS_CONNECTING = 2;
    /** The client is dead and may not recover*/
    public static final int STATUS_DEAD = 3;
    /** The client is asynchronously trying to reconnect*/
    public static final int STATUS_RECONNECTING = 4;
    /** The client connection status is unknown.  It is retrying connection*/
    public static final int STATUS_UP_MAYBE = 5;
    /** The current status*/
    private int status = 0;

    private Vector statusListeners;

    /** Zipping*/
    private boolean zipping = false;
    /** Half duplex mode*/
    private boolean halfDuplex = false;
    /** HBs are sent as events*/
    private boolean hbEvents = false;
    /** Responses are ACKed from the client*/
    private boolean responseACKs = false;

    private NIInitiator eventInitiator = null;

    private boolean commandHBNext = true;

    /** The label to append to all log messages*/
    private String label = "<client #?> ";
    private String threadID;

    private int serverVersion = 0; //the default server version

    // every command is ACKed, not only idempotent ones
    private boolean expectingACKsForAllCommands = false;


    // the client type and version sent during authentication
    private String clientType = "Unknown";
    private String clientVersion = "Unknown";

    // the server port that we want to set
    private int port = -1;

    // the gui protocol 
    private NIGuiProtocols guiProtocol;
    private InetAddress userAddress = null;
    private int succPort = -1;

    public void setPort(int port) {
	this.port = port;
    }

    public void setGuiProtocol(NIGuiProtocols guiProtocol) {
	this.guiProtocol = guiProtocol;
    }

    /**
     * Creates a Communication Client object associated to the specified server
     * alias using the given authentication information to authenticate with the
     * server
     *
     * @param p_oServer the server to communicate with
     * @param p_oInfo the authentication information
     * @param p_oEventExecutor initial event executor - anything given in
     * connect will be used which could change this one
     * @param p_oResponseExecutor initial reponse executor - anything given in
     * createCommunication could change one
     * @param clientType the client type
     * @param clientVersion the client version
     * @param userAddress the user address
     */
    public NICommunicationClient(InetAddress p_oServer
	    , NIAuthenticationInfo p_oInfo
	    , NIEventExecutor p_oEventExecutor
	    , NICommunicationExecutor p_oResponseExecutor
	    , String clientType
	    , String clientVersion
	    , InetAddress userAddress) {
	this.server = p_oServer;
	this.eventExecutor = p_oEventExecutor;
	this.responseExecutor = p_oResponseExecutor;

	this.authenticationInfo = p_oInfo;

	this.commandInitiator = null;
	this.eventHandler = null;
	this.responseHandler = null;

	this.clientToken = null;

	this.connectionFactory = NIConnectionFactory.getTimedConnectionFactory();
	this.localConnectionFactory = new NITimedConnectionFactory(NIConnectionFactory.getConnectionFactory(false));
	
	this.statusListeners = new Vector();

        this.threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";
	this.label = "<client #" + this.threadID + "-->" + this.server.getHostAddress() + "> ";

	this.clientType = clientType;
	this.clientVersion = clientVersion;
	this.userAddress = userAddress;
    }

    public NICommunicationClient(InetAddress p_oServer
	    , NIAuthenticationInfo p_oInfo
	    , NIEventExecutor p_oEventExecutor
	    , NICommunicationExecutor p_oResponseExecutor
	    , String clientType
	    , String clientVersion) {
	this(p_oServer, p_oInfo, p_oEventExecutor, p_oResponseExecutor, clientType, clientVersion ,null);
    }

    private Object connectLock = new Object();
    /**
     * Blocking connect to the numbered server using the client object's
     * authenticatio nobject
     *
     * @param tokenToTryFor the client connection token to attempt to acquire
     * @return the client connection token that we have.  If we could reconnect
     * to a previous server-side, this is the original token.  If not, then this
     * is the one the server assigned us.  If this is null, then a new one
     * could not be acquired.
     * @throws NIUnavailableServerException if the server could not be contacted
     * or if the server we tried to contact was unavaiable
     * @throws NIAuthenticationFailureException if the autentication we provided
     * was invalid
     */
    public NIClientConnectionToken connect(NIClientConnectionToken tokenToTryFor) throws NIUnavailableServerException, NIAuthenticationFailureException,NoSuchAlgorithmException {
	boolean _keepGoing = false;

	//ensure we don't have multiple threads
	//trying to connect at a time
	synchronized (this.connectLock) {
	    //transition to command connecting
	    int _newState = this.transition(CONNECTING_COMMANDS_STATE);
	    if (_newState == CONNECTING_COMMANDS_STATE) {
		//store our new token
		this.clientToken = tokenToTryFor;
		
		String _oldLabel = this.label;
		this.label = "<client #" + (this.clientToken==null ? this.threadID : this.clientToken.toString()) + "-->" + this.server.getHostAddress() + "> ";
		if (!_oldLabel.equals(this.label)) {
		    logger.debug_general("[Update Label] Old: "+ _oldLabel + ";  New: "+this.label);
		}

		// establish command connection
		_keepGoing = this.establishCommandConnection();

		if (_keepGoing) {
		    try {
			// establish event connection
			_keepGoing = this.establishEventConnection();
			if (_keepGoing) {
			    //create the heartbeat thread if we don't already have one
			    if (this.heartbeatThread == null) {
				if (this.zipping) {
				    this.heartbeatThread = new NIHeartbeatThread(this, 10000);
				} else {
				    this.heartbeatThread = new NIHeartbeatThread(this, 60000);
				}
				this.heartbeatThread.setToken(this.clientToken);
				this.heartbeatThread.start();
			    }

			    //tell the handlers what the token is
			    this.responseHandler.setToken(this.clientToken);
			    this.eventHandler.setToken(this.clientToken);
			    //and the initiator
			    this.commandInitiator.setToken(this.clientToken);
			    this.eventInitiator.setToken(this.clientToken);

			    //we're connected, 
			    this.connected = true;
			    //mark us up
			    this.changeStatus(STATUS_UP);
			    //return the one we really have (may be different from the one requested)
			    return this.clientToken;
			} else {
			    //failed to authenticate event connection... return null
			    logger.warning(this.label + "establishEventConnection failed... disconnecting and returning null");
			    this.disconnect(false);
			    return null;
			}
		    } catch (NIUnavailableServerException e) {
			logger.error(this.label + "Received unavailable server exception when trying to establish event connection");
			this.logThrowable(e);
			//disconnect the existing command connection
			this.disconnect(false);
			//and re-throw the exception
			throw e;
		    } catch (NIAuthenticationFailureException e) {
			logger.error(this.label + "Received authentication failure exception when trying to establish event connection... should never happen");
			this.logThrowable(e);
			//disconnect the existing command connection
			this.disconnect(true);
			//and re-throw the exception
			throw e;
		    }
		} else {
		    //failed... return null
		    logger.warning(this.label + "establishCommandConnection failed... disconnecting and returning null");
		    this.disconnect(false);
		    return null;
		}
	    } else if (_newState == CONNECTED_STATE) {
		//already connected, return the token we have
		return this.clientToken;
	    } else {
		//no change made... log and return null
		logger.error(this.label + "connect called in " + stateToString(_newState) + ".... failing and returning null");
		return null;
	    }
	}
    }

    private boolean isPortSkipped(int CmdPort) {
	if ( (port != -1) && (port != CmdPort) ) return true;
	return false;
    }

    /**
     * Establishes the event connection on the port the command connection
     * succeeded on
     */
    private boolean establishEventConnection() throws NIUnavailableServerException, NIAuthenticationFailureException,NoSuchAlgorithmException {
	//bogus initialization
	this.eventCommandSuccess = false;

	try {
	    // if successfully connect port 1752
	    if (succPort == 1752) {
		// for debug only
		int offset = 0;
		if ( System.getProperty("DebugClientPort")!= null ) {
		    String vS = System.getProperty("debug_hmc2_port", "1850");
		    int hmc2port = Integer.parseInt(vS);
		    offset = hmc2port - 1752;
	        }

		//initialize the socket, initiator and handler
		//and create the event initiator and handler
		Socket eventSocket = this.localConnectionFactory.createNewSocket(this.server, 1752 + offset);
		this.eventInitiator = new NIInitiator(eventSocket,"eventInitiator");
		this.eventHandler = new NIHandler(eventSocket, this.eventExecutor,"eventHandler");

		//give the event hanlder the token
		this.eventHandler.setToken(this.clientToken);

		//subscribe to new message notification on it
		this.eventHandler.setMonitor(this);

		//and start it
		this.eventHandler.start();
	    }

	    // if successfully connect port 1751
	    if (succPort == 1751) {
		try {
		    int offset = 0;
		    if ( System.getProperty("DebugClientPort")!= null ) {
		    	String vS = System.getProperty("debug_hmc2_port", "1850");
		    	int hmc2port = Integer.parseInt(vS);
		    	offset = hmc2port - 1751;
	            }
	
		    Socket eventSocket = null;
		    NISSLConnectionFactory SSLConnectionFactory = (NISSLConnectionFactory)((NITimedConnectionFactory)this.connectionFactory).getRealConnectionFactory();
		    if(SSLConnectionFactory.getSocketFactoryStatus(false) == false){
			throw new NoSuchAlgorithmException("NoSuchAlgorithmException due to low level jre.\nUpgrade your jre to IBM Java1.6(SR10) or oracle java1.7 to provide support to more secure connection");
		    }
		    if( NISecurityUtil.isStrictSecurityMode() ) {
		    	eventSocket = this.connectionFactory.createNewSocket(this.server, 1751 + offset);
		    	eventSocket = NISSLConnectionFactory.getSecureSocket(eventSocket, true);
		    }
		    else {
		    	eventSocket = this.connectionFactory.createNewSocket(this.server, 1751 + offset);
		    }

		    //initialize the socket, initiator and handler
		    //and create the event initiator and handler
		    this.eventInitiator = new NIInitiator(eventSocket,"eventInitiator");
		    this.eventHandler = new NIHandler(eventSocket, this.eventExecutor,"eventHandler");

		    //give the event hanlder the token
		    this.eventHandler.setToken(this.clientToken);

		    //subscribe to new message notification on it
		    this.eventHandler.setMonitor(this);

		    //and start it
		    this.eventHandler.start();
		} catch (IOException e) {
		    throw new NIUnavailableServerException(-1, this.label + "Failed to establish event connection with 1751 port");
		} catch (java.security.NoSuchAlgorithmException e) {
		    throw new NoSuchAlgorithmException("NoSuchAlgorithmException due to low level jre.\nUpgrade your jre to IBM Java1.6(SR10) or oracle java1.7 to provide support to more secure connection");		    
		}
	    }

	    // if successfully connect old port 1750
	    if (succPort == 1750) {
		int offset = 0;
		if ( System.getProperty("DebugClientPort")!= null ) {
		    String vS = System.getProperty("debug_hmc2_port", "1850");
		    int hmc2port = Integer.parseInt(vS);
		    offset = hmc2port - 1750;
	        }

		//initialize the socket, initiator and handler
		//and create the event initiator and handler
		Socket eventSocket = this.connectionFactory.createNewSocket(this.server, 1750 + offset);
		this.eventInitiator = new NIInitiator(eventSocket,"eventInitiator");
		this.eventHandler = new NIHandler(eventSocket, this.eventExecutor,"eventHandler");

		//give the event hanlder the token
		this.eventHandler.setToken(this.clientToken);

		//subscribe to new message notification on it
		this.eventHandler.setMonitor(this);

		//and start it
		this.eventHandler.start();
	    }

	    //wait for the specified time until we are connected
	    synchronized (this.transitionLock) {
		//if we aren't ready for the event connection, return false
		if (this.currentState != CONNECTING_EVENTS_STATE) {
		    logger.warning(this.label + "state was not correct to establish event connection: " + NICommunicationClient.stateToString(this.currentState));
		    return false;
		}

		//create the command
		NIEventConnectionCommunication comm = null;

		comm = new NIEventConnectionCommunication(this.clientToken);

		//send it
		this.eventInitiator.send(comm);
		this.transitionLock.wait(60000); //wait one minute
	    }

	    if (!this.eventCommandSuccess) {
		throw new NIUnavailableServerException(-1, this.label + "Failed to establish event connection.");
	    }

	    if (this.zipping) {
		this.eventHandler.goZipped();
		this.eventInitiator.goZipped();
	    }

	    //all is well
	    return true;
	} catch (InterruptedException e) {
	    //disconnect the existing command connection
	    this.disconnect(false);
	    throw new NIUnavailableServerException(-1, this.label + "InterruptedException - we get interrupted if connection or authentication failed.");
	} catch (java.io.IOException e) {
	    logger.warning(this.label + "IOException caught.  Server unavailable","NICommunicationClient","establishCommandConnection",null);
	    this.logThrowable(e);

	    //disconnect the existing command connection
	    this.disconnect(false);
	    throw new NIUnavailableServerException(-1, this.label + "IOException caught.  Server unavailable");
	} catch (NIUnavailableServerException e) {
	    //disconnect the existing command connection
	    this.disconnect(false);

	    //re-throw
	    throw e;
	} catch (NIUnsupportedException e) {
	    logger.error(this.label + "Communication not supported during connection","NICommunicationClient","establishCommandConnection",null);
	    this.logThrowable(e);

	    this.disconnect(false);
	    throw new NIUnavailableServerException(-1, this.label + "Communication not supported during connection");
	}
    }

    /**
     * Establishes and authenticates the command connection, trying the local
     * port 1752, then 1751 and then the old port 1750
     *
     * @return true if the command connection was established; false if the
     * state did not allow it
     * @throws NIUnavailableServerException if the server could not be contacted
     * or if the server we tried to contact was unavaiable
     * @throws NIAuthenticationFailureException if the autentication we provided
     * was invalid
     */
    private boolean establishCommandConnection() throws NIUnavailableServerException, NIAuthenticationFailureException,NoSuchAlgorithmException {
	//bogus initialization
	this.connectCommandSuccess = false;
	this.connectCommandException = null;
	this.tokenUnavailableReceived = false;
	boolean connectSuccess = false;

	try {
	    // close the old response handler here if we don't reconnect the old one           
	    if (this.responseHandler != null) {
		logger.debug_general(this.label + "closing the response handler");
		this.responseHandler.close();
		this.responseHandler = null;
	    }

	    boolean onlyLocalConnect = false;
	    InetAddress localAddress = null;
	    try {
		localAddress = InetAddress.getLocalHost();
	    } catch (Exception e) {
		logger.error("An error occurred when getting local address. Will skip local socket connection");
		logger.throwable(e);
	    }
	    if( (localAddress!=null) && localAddress.equals(this.server) && !isPortSkipped(1752) ) {
		onlyLocalConnect = true;

		int offset = 0;
		if ( System.getProperty("DebugClientPort")!= null ) {
		    String vS = System.getProperty("debug_hmc2_port", "1850");
		    int hmc2port = Integer.parseInt(vS);
		    offset = hmc2port - 1752;
	        }

		//initialize and authenticate the socket
		Socket commandSocket = this.localConnectionFactory.createNewSocket(this.server, 1752 + offset);
		commandSocket.setSoTimeout(120000);
		logger.debug_general(this.label + "established socket from " + commandSocket.getLocalAddress() + " to " + commandSocket.getInetAddress().getHostAddress() + " on Port " + commandSocket.getPort());

		//create the command initiator and handler
		this.commandInitiator = new NIInitiator(commandSocket, "commandInitiator");
		this.responseHandler = new NIHandler(commandSocket, this.responseExecutor, "responseHandler");

		//give the response hanlder the token
		this.responseHandler.setToken(this.clientToken);

		//subscribe to new message notification on response handler
		this.responseHandler.setMonitor(this);

		//and start it
		this.responseHandler.start();
		// else we can go out 
		connectSuccess = true;
		// set up the success port
		succPort = 1752; 
	    }

	    if( !onlyLocalConnect && !isPortSkipped(1751) && !connectSuccess) {
	    	// try the new port first
	    	try {
	    		int offset = 0;
	    		if ( System.getProperty("DebugClientPort")!= null ) {
	    			String vS = System.getProperty("debug_hmc2_port", "1850");
	    			int hmc2port = Integer.parseInt(vS);
	    			offset = hmc2port - 1751;
	    		}
	    		
	    		Socket commandSocket = null;
	    		NISSLConnectionFactory SSLConnectionFactory = (NISSLConnectionFactory)((NITimedConnectionFactory)this.connectionFactory).getRealConnectionFactory();
	    		if(SSLConnectionFactory.getSocketFactoryStatus(false) == false){
	    			throw new java.security.NoSuchAlgorithmException();
	    		}
	    		
	    		if( NISecurityUtil.isStrictSecurityMode() ) {
	    			commandSocket = this.connectionFactory.createNewSocket(this.server, 1751 + offset);
	    			commandSocket = NISSLConnectionFactory.getSecureSocket(commandSocket, true);
	    		}
	    		else {
	    			commandSocket = this.connectionFactory.createNewSocket(this.server, 1751 + offset);
	    		}
	    		commandSocket.setSoTimeout(120000);
	    		logger.debug_general(this.label + "established socket from " + commandSocket.getLocalAddress() + " to " + commandSocket.getInetAddress().getHostAddress() + " on Port " + commandSocket.getPort());
	    	
	    		//create the command initiator and handler
	    		this.commandInitiator = new NIInitiator(commandSocket, "commandInitiator");
	    		this.responseHandler = new NIHandler(commandSocket, this.responseExecutor, "responseHandler");
	
	    		//give the response hanlder the token
	    		this.responseHandler.setToken(this.clientToken);
	
	    		//subscribe to new message notification on response handler
	    		this.responseHandler.setMonitor(this);
	
	    		//and start it
	    		this.responseHandler.start();
			// set up connection state.
			connectSuccess = true;
			succPort = 1751; 
	    	} 
	    	catch (java.io.IOException e) {			
	    		//mark the failure
               	connectSuccess = false;

		        //disconnect all handlers
		        this.disconnect(false);

		        //transition back to initial state
		        this.transition(CONNECTING_COMMANDS_STATE);

	    		/**
	    		 * if we are in the strict mode, and we can't connect to new port 1751, we must throw exception
	    		 * because we can't use the old port 1750.
	    		 */
	    		if( NISecurityUtil.isStrictSecurityMode() || isPortSkipped(1750) ) {
	    			throw new NIUnavailableServerException("try 1751 failed, and not try the 1750 port because of strict mode or setting to connect 1751 only");

			}
	    		else {
	    			//not in strict mode, will try the old port 1750
			    logger.warning(this.label + "failed for new server port, trying the old one");	    		
	    		}
	    	}
	    	catch (java.security.NoSuchAlgorithmException e) {
	    		//mark the failure
	    		connectSuccess = false;
	    		if( NISecurityUtil.isStrictSecurityMode() || isPortSkipped(1750) ) {
	    			logger.error("NoSuchAlgorithmException due to low level jre.");
	    			throw new NoSuchAlgorithmException("NoSuchAlgorithmException due to low level jre.\nUpgrade your jre to IBM Java1.6(SR10) or oracle java1.7 to provide support to more secure connection");
	    		}
	    		else {
	    			//not in strict mode, will try the old port 1750
	    			logger.warning(this.label + "failed for new server port, trying the old one");	    		
	    		}
	    	}
	    }
	    else
		logger.warning("client skip the legacy port!");
		
	    if( !onlyLocalConnect && !isPortSkipped(1750) && !connectSuccess) {
		// now try the old port, no need to check for strict anymore
		int offset = 0;
		if ( System.getProperty("DebugClientPort")!= null ) {
		    String vS = System.getProperty("debug_hmc2_port", "1850");
		    int hmc2port = Integer.parseInt(vS);
		    offset = hmc2port - 1750;
	        }

		//initialize and authenticate the socket
		Socket commandSocket = this.connectionFactory.createNewSocket(this.server, 1750 + offset);
		commandSocket.setSoTimeout(120000);
		logger.debug_general(this.label + "established socket from " + commandSocket.getLocalAddress() + " to " + commandSocket.getInetAddress().getHostAddress() + " on Port " + commandSocket.getPort());

		//create the command initiator and handler
		this.commandInitiator = new NIInitiator(commandSocket, "commandInitiator");
		this.responseHandler = new NIHandler(commandSocket, this.responseExecutor, "responseHandler");

		//give the response hanlder the token
		this.responseHandler.setToken(this.clientToken);

		//subscribe to new message notification on response handler
		this.responseHandler.setMonitor(this);

		//and start it
		this.responseHandler.start();
		// obtain the connection
		connectSuccess = true;
		succPort = 1750;	    
	    }

	    synchronized (this.transitionLock) {
		//if we aren't ready for the command connection, abort
		if (this.currentState != CONNECTING_COMMANDS_STATE) {
		    logger.warning(this.label + "state is " + NICommunicationClient.stateToString(this.currentState) + " when trying to establish command connection... abort");
		    return false;
		}

		//create the command
		NIConnectionCommunication comm = null;

		comm = new NIConnectionCommunication(this.clientToken,this.authenticationInfo,this.clientType,this.clientVersion,this.userAddress);
		
		if( this.clientType.equals("DSGUI") ) {
		    comm.setGuiProtocol(guiProtocol);
		}

		//send it
		if (this.commandInitiator != null) {
		    this.commandInitiator.send(comm);
		    this.transitionLock.wait(60000); //wait one minute
		}
	    }

	    if (this.tokenUnavailableReceived) {
		this.disconnect(true);
		throw new NIUnavailableServerException(this.label + "Could not establish command connection: unable to acquire given token");
	    }

	    if (!this.connectCommandSuccess) {
		//disconnect the command initiator
		this.disconnect(false);
		if (this.connectCommandException != null) {
		    throw this.connectCommandException;
		} else {
		    throw new NIUnavailableServerException(-1, this.label + "Could not establish command connection.");
		}
	    }

	    //authentication subsection
	    if (this.authenticateCommandSuccess != 7) { //authentication error
		this.disconnect(true);
		throw new NIAuthenticationFailureException(this.authenticateCommandSuccess, "Client failed to authenticate with server");
	    }

	    if (this.zipping) {
		//start the initiator
		this.commandInitiator.goZipped();
		return true;
	    }
	    
	    if (this.heartbeatThread != null) {
		logger.debug_general(this.label + "HBThread exists... use old HB interval");
		this.heartbeatThread.changeInterval(60000);
	    }

	    return true;
	} catch (InterruptedException e) {
	    //disconnect the command initiator
	    this.disconnect(false);
	    throw new NIUnavailableServerException(-1, this.label + "InterruptedException - we get interrupted if connection or authentication failed.");
	} catch (java.io.IOException e) {
	    logger.warning(this.label + "IOException caught.  Server unavailable","NICommunicationClient","establishCommandConnection",null);
	    this.logThrowable(e);

	    //disconnect the command initiator
	    this.disconnect(false);
	    throw new NIUnavailableServerException(-1, this.label + "IOException caught.  Server unavailable");
	} catch (NIUnavailableServerException e) {
	    //disconnect the command initiator
	    this.disconnect(false);

	    //re-throw
	    throw e;
	} catch (NIUnsupportedException e) {
	    logger.error(this.label + "Communication not supported during connection","NICommunicationClient","establishCommandConnection",null);
	    this.logThrowable(e);

	    this.disconnect(false);
	    throw new NIAuthenticationFailureException(0);
	}
    }

    //restores the connection through the heartbeat thread
    public void reconnect() {
	synchronized (this.connectLock) {
	    //create the heartbeat thread if we don't already have one
	    if (this.heartbeatThread == null) {
		if (this.zipping) {
		    this.heartbeatThread = new NIHeartbeatThread(this, 10000);
		} else {
		    this.heartbeatThread = new NIHeartbeatThread(this, 60000);
		}
		this.heartbeatThread.setToken(this.clientToken);
		this.heartbeatThread.start();
	    }

	    //call restore connection on the heartbeat thread
	    this.heartbeatThread.restoreConnection();
	}
    }

    /**
     * Handles a low level NILowLevelCommunication
     *
     * @param comm The message
     * @param handler The handler that received the communication
     */
    @Override
    public void handleLowLevelCommunication(NILowLevelCommunication comm,NIHandler handler) {
	//HB return
	if (comm instanceof NIHeartbeatCommunication) {
	    //cast
	    NIHeartbeatCommunication hb = (NIHeartbeatCommunication)comm;

	    //if we're expecting ACKs and it isn't an ACK, bounce it back
	    if (this.expectingACKs && !hb.isAck()) {
		//set it to an ack
		hb.setAck();
		try {
		    this.commandInitiator.send(comm);
		} catch (NIUnsupportedException e) {
		    logger.error(this.label + "unsupported exception when sending BACK an HBCommunication... never!");
		    this.logThrowable(e);
		    this.handleConnectionProblem();
		} catch (IOException e) {
		    logger.error(this.label + "IOexception when sending BACK an HBCommunication... connection problem");
		    this.logThrowable(e);
		    this.handleConnectionProblem();
		} catch (NullPointerException npe) {
		    //someone disconnected while we were sending an ACK
		    logger.error(this.label + "NullPointer when trying to send back HB.... must've disconnected");
		}
	    } else {
		//an ACK is received... that's all we wanted.
		synchronized (this.hbBarrier) {
		    this.hbACKReceived = true;
		    this.hbBarrier.notify();
		}
	    }
	} else if (comm instanceof NIDisconnectionCommunication) {
	    logger.debug_general(this.label + "Received disconnection communication... wake up disconnect call");
	    //this is ack for the disconnect, let disconnect proceed accordingly
	    synchronized (this.disconnectBarrier) {
		this.disconnectBarrier.notify();
	    }
	} else if (comm instanceof NIACKCommunication) {
	    NIACB acb = (NIACB)this.awaitingACKTable.get(((NIACKCommunication)comm).getID());
	    logger.debug_general(this.label + "ACK received for " + ((NIACKCommunication)comm).getID());
	    if (acb != null) {
		synchronized (acb) {
		    acb.ackReceived = true;
		    acb.notify();
		}
	    } else {
		logger.warning(this.label + " but it is gone... should be duplicate ACK");
	    }
	} else if (comm instanceof NIEventConnectionCommunication) {
	    this.eventCommandSuccess = true;

	    //we're good, we are connected
	    this.transition(CONNECTED_STATE);
	} else if (comm instanceof NIConnectionCommunication)  //connection return
	{
	    try {
		//if we get here, the only exception that it should have encountered is the auth one
		this.connectCommandSuccess = true;
		this.authenticateCommandSuccess = 7;
		
		((NIConnectionCommunication)comm).checkException();

		this.serverVersion = ((NIConnectionCommunication)comm).getVersionCode();
		logger.debug_general(this.label + "Server Version = " + NIConnectionCommunication.versionToString(this.serverVersion));
		if (this.serverVersion == 0) {
		    //nothing to set
		} else if (this.serverVersion == 10) {
		    //compression off, ACKs client
		    this.expectingACKs = true;
		} else if (this.serverVersion == 3) {
		    this.expectingACKs = true;
		    //compression on
		    this.zipping = true;
		    this.responseHandler.goZipped();
	        } else if (this.serverVersion == 5) {
		    //compression on, ACKs + HB events
		    this.expectingACKs = true;
		    this.zipping = true;
		    this.responseHandler.goZipped();

		    //tell the handler about events. events will now be ACKed by the client
		    this.hbEvents = true;
		} else if (this.serverVersion == 7 || this.serverVersion == 9) {
		    //compression on, all ACKs on (events, responses, commands)
		    this.expectingACKs = true;
		    this.zipping = true;
		    this.responseHandler.goZipped();

		    //tell the handler about events.  events will now be ACKed by the client
		    this.hbEvents = true;

		    //tell the handler about responses.  responses will now be ACKed by the client
		    this.responseACKs = true;
		} else if( serverVersion == 11 ) {
		    //every command is ACKed
		    this.expectingACKs = true;
		    this.expectingACKsForAllCommands = true;
		    this.zipping = true;
		    this.responseHandler.goZipped();
		  
		    //tell the handler about events. events will now be ACKed by the client
		    this.hbEvents = true;

		    //tell the handler about responses. responses will now be ACKed by the client
		    this.responseACKs = true;
		    
		} else {
		    //invalid case
		    logger.error(this.label + "invalid server version... setting no flags");
		}

		//re-set our client token to the one in the communication
		//we got back... this may or may not be the one we requested... the server has the
		//final authority on this
		this.clientToken = ((NIConnectionCommunication)comm).getClientConnectionToken();

		//set the label
		String _oldLabel = this.label;
		this.label = "<client #" + (this.clientToken==null ? this.threadID : this.clientToken.toString()) + "-->" + this.server.getHostAddress() + "> ";
		if (!_oldLabel.equals(this.label)) {
		    logger.debug_general("[Update Label] Old: "+ _oldLabel + ";  New: "+this.label);
		}
	    } catch (NITokenUnavailableException e) {
		this.tokenUnavailableReceived = true;
		logger.error(this.label + "NIConnectionCommunication received.... with token unavailable exception:");
		//log the exception
		this.logThrowable(e);
	    } catch (NIUnavailableServerException e) {
		this.connectCommandSuccess = false;
		this.connectCommandException = e;
		logger.error(this.label + "NIConnectionCommunication received... with unavailable server exception:");
		//log the exception
		this.logThrowable(e);
	    } catch (NIAuthenticationFailureException e) {
		this.authenticateCommandSuccess = e.getCode();
		logger.debug_general(this.label + "NIAuthenticationFailureException code obtained from Server is " + this.authenticateCommandSuccess);
		//log the exception
		this.logThrowable(e);
	    }
	    //we've found out if it worked or not... transition to connecting into event state
	    this.transition(CONNECTING_EVENTS_STATE);
	}
    }

    /**
     * Goes into half duplex mode and no longer attempts to talk to the server
     * or ensure ACKs
     */
    public void goHalfDuplex() {
	this.halfDuplex = true;
	this.changeStatus(STATUS_DEAD);
    }

    /**
     * Disconnects the client
     */
    public void disconnect() {
	this.disconnect(true);
	this.responseExecutor = null;
	this.eventExecutor = null;
	this.statusListeners = new Vector();
    }

    private Object disconnectLock = new Object();
    /**
     * Client is disconnecting
     *
     * @param force disconnect and ensure user will not be transitioned to up
     */
    void disconnect(boolean force) {
	synchronized (this.disconnectLock) {
	    //transition to DISCONNECTING... if it isn't already disconnecting.
	    int newState = this.transition(DISCONNECTING_STATE);
	    if (newState == DISCONNECTING_STATE) {
		if (force) {
		    //stop the HB thread
		    if (this.heartbeatThread != null) {
			this.heartbeatThread.stopRunning();
		    }

		    if (this.connected) {
			try {
			    //send a disconnect message and wait no more than half a second
			    this.responseHandler.setDisconnecting();
			    this.eventHandler.setDisconnecting();
			    synchronized (this.disconnectBarrier) {
				this.commandInitiator.send(new NIDisconnectionCommunication());
				this.disconnectBarrier.wait(500);
			    }
			} catch (NIUnsupportedException e) {
			    logger.error(this.label + "UnsupportedException when sending disconnect");
			    this.logThrowable(e);
			} catch (java.io.IOException e) {
			    logger.warning(this.label + "IOException thrown when trying to disconnect... cut the line");
			    this.logThrowable(e);
			} catch (InterruptedException e) {
			    logger.error(this.label + "Interrupted while waiting for disconnect to get to server");
			    this.logThrowable(e);
			}
		    }
		}
		//we aren't connected any more
		connected = false;

		logger.debug_general(this.label + "Closing all Handlers and Initiators.");
		try {
		    if (this.eventHandler != null) {
			this.eventHandler.close();
		    }
		} catch (IOException ioe) {
		    logger.warning(this.label + "problem closing event handler.  Ignored","NICommunicationClient","disconnect",null);
		}
		try {
		    if (this.eventInitiator != null) {
			this.eventInitiator.close();
		    }
		} catch (IOException ioe) {
		    logger.warning(this.label + "problem closing event initiator.  Ignored","NICommunicationClient","disconnect",null);
		}
		try {
		    if (this.responseHandler != null) {
			this.responseHandler.close();
		    }
		} catch (IOException ioe) {
		    logger.warning(this.label + "problem closing response handler.  Ignored","NICommunicationClient","disconnect",null);
		}
		try {
		    if (this.commandInitiator != null) {
			this.commandInitiator.close();
		    }
		} catch (IOException ioe) {
		    logger.warning(this.label + "problem closing command initiator.  Ignored","NICommunicationClient","disconnect",null);
		}

		if (force) {
		    this.changeStatus(STATUS_DEAD);
		} else {
		    this.changeStatus(STATUS_DOWN);
		}

		this.commandInitiator = null;
		this.eventInitiator = null;
		this.eventHandler = null;
		this.responseHandler = null;

		this.transition(DISCONNECTED_STATE);
	    } else if (force) {
		//the state could not be changed to DISCONNECTING (i.e. a second disconnect call)
		//if force, ensure all threads are properly terminated
		//stop the HB thread
		if (this.heartbeatThread != null) {
		    this.heartbeatThread.stopRunning();
		}
		this.changeStatus(STATUS_DEAD);
	    } else {
		logger.warning(this.label + "attempting to disconnect, but state is " + stateToString(newState));
	    }
	}
    }

    /**
     * Blocking send of a command.  This command won't return until the
     * server is either reachable or other unrecoverable error occurs
     *
     * @param p_oCommand the command to send
     * @throws NIUnavailableServerException if the server is unreachable
     * @throws NIUnsupportedException  if the commandis not properly formatted
     */
    public void blockingSend(NICommand p_oCommand) throws NIUnavailableServerException, NIUnsupportedException, InterruptedException {
	logger.debug_general(this.label + "blocking send called");
	//wait until we are in up state, or give up if the client is dead
	synchronized (this.statusChangeLock) {
	    while (this.status != STATUS_UP && this.status != STATUS_DEAD) {
		this.statusChangeLock.wait();
	    }
	    if (this.status == STATUS_DEAD) {
		throw new NIUnavailableServerException(3, "All connections disconnected");
	    }
	}

	//once we are in up state, send the command
	this.send(p_oCommand);
    }

    /**
     * Send a command
     * 
     * @param p_oCommand the command to send
     * @throws NIUnavailableServerException if the server is unreachable
     * @throws NIUnsupportedException   if the commandis not properly formatted
     **/
    public void send(NICommand p_oCommand) throws NIUnavailableServerException, NIUnsupportedException {
	boolean sentOK = false;

	try {
	    int retries = NUM_LOW_LEVEL_RETRIES;

	    if (!p_oCommand.isIdempotent()) {
		retries = 1;
	    }

	    //set up the ACK
	    this.setupToWaitForACK(p_oCommand);

	    for (int i = 0; (i < retries) && !sentOK; i++) {
		if (this.commandInitiator == null) {
		    this.cancelACK(p_oCommand);
		    logger.debug_general(this.label + "initiator is null.... unable to send (attempt " + i + "): " + p_oCommand, "NICommunicationClient", "send", null);
		    throw new NIUnavailableServerException(3, "Client disconnected before sending");
		}
		//if we aren't connected to anyone, abort
		if (this.currentState != CONNECTED_STATE) {
		    this.cancelACK(p_oCommand);
		    throw new NIUnavailableServerException(3, "All connections disconnected");
		}

		logger.debug_general(this.label + "sending (attempt " + i + "): " + p_oCommand, "NICommunicationClient", "send", null);
		this.commandInitiator.send(p_oCommand);
		sentOK = this.waitForACK(p_oCommand);
	    }

	    //if didn't send ok
	    if (!sentOK) {
		//cancel trying to wait for the ack
		this.cancelACK(p_oCommand);

		//log this
		logger.error(this.label + "No ACK received for command: " + p_oCommand);

		//if non-idempotent and this thing is not failfast
		if (!p_oCommand.isIdempotent() && !p_oCommand.isFailFast()) {
		    this.changeStatus(STATUS_UP_MAYBE);
		    logger.warning(this.label + "Non-idempotent ACK was missed, but command is not failfast... " + p_oCommand.getID() + " may timeout");
		} else {
		    // this way will retry as many times as we can
		    this.handleConnectionProblem();

		    //throw the appropriate exception
		    throw new NIUnavailableServerException(4, "No ACK received for command: " + p_oCommand);
		}
	    } else {
		this.changeStatus(STATUS_UP);
	    }
	} catch (java.io.IOException e) {
	    //cancel trying to wait for the ack
	    this.cancelACK(p_oCommand);

	    //server CPU down or connection problem throw NI Client Error Exception
	    logger.error(this.label + "IOException caught when trying to send");
	    this.logThrowable(e);

	    //let the heartbeat thread restore the connection
	    this.handleConnectionProblem();

	    //throw the new one
	    throw new NIUnavailableServerException(3, "All connections disconnected");
	} catch (InterruptedException e) {
	    //cancel trying to wait for the ack
	    this.cancelACK(p_oCommand);

	    logger.error(this.label + "InteruptedException caught when waiting for ACK");
	    this.logThrowable(e);

	    throw new NIUnavailableServerException(3, "All connections disconnected");
	}
    }

    //table to map NICommandID's to NIACB's
    private boolean expectingACKs = false;
    private Map awaitingACKTable = Collections.synchronizedMap(new TreeMap(new NIACBComparator()));

    private class NIACBComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
	    //compare their ID's
	    Integer id1 = new Integer(((NICommandID)o1).getCommandID());
	    Integer id2 = new Integer(((NICommandID)o2).getCommandID());

	    return id1.compareTo(id2);
	}
    }

    private class NIACB {
	public boolean ackReceived = false;

	public NIACB() {
	}
    }

    private void setupToWaitForACK(NICommand p_oCommand) {
	//if this command is waiting for an ACK
	if (this.expectingACKsForAllCommands || (this.expectingACKs && p_oCommand.isIdempotent())) {
	    //and put it in the table
	    this.awaitingACKTable.put(p_oCommand.getID(), new NIACB());
	}
    }


    private void cancelACK(NICommand p_oCommand) {
	//if this command is waiting for an ACK
	if (this.expectingACKsForAllCommands || (this.expectingACKs && p_oCommand.isIdempotent())) {
	    //look it up in the table
	    NIACB acb = (NIACB)this.awaitingACKTable.get(p_oCommand.getID());

	    //no longer waiting for the other ACK
	    if (acb != null) {
		this.awaitingACKTable.remove(p_oCommand.getID());
	    }
	}
    }

    private static final int NUM_LOW_LEVEL_RETRIES = 3;

    private boolean waitForACK(NICommand p_oCommand) throws InterruptedException {
	boolean _oSentOK = false;
	NICommandID id = p_oCommand.getID();

	//if we aren't expecting anything or this is not idempotent
	if (!expectingACKsForAllCommands && (!this.expectingACKs || !p_oCommand.isIdempotent())) {
	    //then we are always sent ok
	    _oSentOK = true;
	} else {
	    boolean ackReceived = false;

	    NIACB acb = (NIACB)this.awaitingACKTable.get(id);
	    long _nWaitTime = Math.min(25000, p_oCommand.getTimeout() / 2);
	    if (acb != null) {
		synchronized (acb) {
		    //if it hasn't been acknowledged yet
		    ackReceived = acb.ackReceived;
		    if (!ackReceived) {
			acb.wait(_nWaitTime);

			//re-get the value of the ack bool
			ackReceived = acb.ackReceived;
		    }
		}
		if (ackReceived) {
		    //we got an ACK
		    synchronized (this.awaitingACKTable) {
			this.awaitingACKTable.remove(id);
			_oSentOK = true;
		    }
		}
	    } else {
		//** This is unexpected, unless the ACK table has been cleared out (dead connection).
		logger.error(this.label + "acb is null for command" + id);
	    }
	}

	return _oSentOK;
    }

    /**
     * Changes the executor for an event connection
     *
     * @param p_oExecutor the new event executor to use
     */
    public void setExecutor(NIEventExecutor p_oExecutor) {
	eventExecutor = p_oExecutor;

	if (eventHandler != null) {
	    eventHandler.setExecutor(p_oExecutor);
	}
    }

    /**
     * Changes the executor for communications from the client (to a response
     * executor)
     *
     * @param p_oExecutor the new response executor to use
     */
    public void setExecutor(NICommunicationExecutor p_oExecutor) {
	responseExecutor = p_oExecutor;
    }

    /**
     * Handles a low-level communication problem on a handler
     */
    @Override
    public void handleConnectionProblem(NIHandler handler) {
	//if we have a heartbeat thread
	if (this.heartbeatThread != null) {
	    logger.debug_general(this.label + "handleConnectionProblem(NIHandler) called, calling restoreConnection");
	    this.heartbeatThread.restoreConnection();
	} else {
	    logger.debug_general(this.label + "no HBthread... do nothing");
	}
    }

    /**
     * Handles a low-level communication problem on an initiator
     */
    public void handleConnectionProblem() {
	//if we have a heartbeat thread
	if (this.heartbeatThread != null) {
	    logger.debug_general(this.label + "handleConnectionProblem() called, calling restoreConnection");
	    this.heartbeatThread.restoreConnection();
	} else {
	    logger.debug_general(this.label + "no HBthread... do nothing");
	}
    }

    private static String[] statusNames =
	    {"STATUS_DOWN",
		"STATUS_UP",
		"STATUS_CONNECTING",
		"STATUS_DEAD",
		"STATUS_RECONNECTING",
		"STATUS_UP_MAYBE"};

    private static String statusToString(int status) {
	if (status >= 0 && status < stateNames.length) {
	    return statusNames[status];
	} else {
	    return "INVALID_STATUS";
	}
    }

    private Object statusChangeLock = new Object();

    private static final int DISCONNECTED_STATE = 0;
    private static final int CONNECTING_COMMANDS_STATE = 1;
    private static final int CONNECTING_EVENTS_STATE = 2;
    private static final int CONNECTED_STATE = 3;
    private static final int DEAD_STATE = 4;
    private static final int DISCONNECTING_STATE = 5;

    /**
     * Changes the connection status of this client
     *
     * @param p_nNewStatus the new status to change to
     */
    protected void changeStatus(int p_nNewStatus) {
	//ensure the status is valid
	synchronized (this.statusChangeLock) {
	    if (this.status != p_nNewStatus && (!this.halfDuplex || p_nNewStatus == STATUS_DEAD)) {
		//if we get a request to change to down when we were up
		if (((this.status == STATUS_UP) || (this.status == STATUS_UP_MAYBE)) && (p_nNewStatus == STATUS_DOWN)) {
		    //don't change to DOWN, change to RECONNECTING so the user can't send anything
		    p_nNewStatus = STATUS_RECONNECTING;
		}

		logger.debug_general(this.label + "changing status from " + statusToString(this.status) + " to " + statusToString(p_nNewStatus));

		this.status = p_nNewStatus;

		//notify listeners that the client status changed
		Iterator listenerIterator = this.statusListeners.iterator();
		while (listenerIterator.hasNext()) {
		    NICommunicationClientStatusListener listener = (NICommunicationClientStatusListener)listenerIterator.next();
		    listener.commClientStatusChanged(this, this.status);
		}

		//notify anyone who waited for our status to change and that
		//they can proceed
		this.statusChangeLock.notifyAll();
	    }
	}
    }

    /**
     * Waits until the status is changed to the requested status.  If the status
     * is already the one requested, this returns immediately
     *
     * @param status the status to wait until we have
     */
    protected void waitForStatusChange(int status) throws InterruptedException {
	synchronized (this.statusChangeLock) {
	    //while we aren't set to the right status, wait.
	    while (this.status != status) {
		this.statusChangeLock.wait();
	    }
	}
    }

    /**
     * Checks if this client is in a certain state
     */
    protected boolean isState(int state) {
	return this.currentState == state;
    }

    private static String[] stateNames =
	    {"DISCONNECTED_STATE",
		"CONNECTING_COMMANDS_STATE",
		"CONNECTING_EVENTS_STATE",
		"CONNECTED_STATE",
		"DEAD_STATE",
		"DISCONNECTING_STATE"};

    private static String stateToString(int state) {
	if (state >= 0 && state < stateNames.length) {
	    return stateNames[state];
	} else {
	    return "INVALID_STATE";
	}
    }

    private int currentState = DISCONNECTED_STATE;
    private Object transitionLock = new Object();

    private int transition(int _nNewState) {
	synchronized (this.transitionLock) {

	    logger.debug_general(this.label + "transition from " + stateToString(this.currentState) + " to " + stateToString(_nNewState));

	    switch (_nNewState) {
	    case DISCONNECTED_STATE:
		//can transition to disconnected from disconnecting
		if (this.currentState == DISCONNECTING_STATE) {
		    this.currentState = _nNewState;
		    this.transitionLock.notify();
		}
		break;
	    case CONNECTING_COMMANDS_STATE:
		//can only transition to command-connecting from not connecting
		if (this.currentState == DISCONNECTED_STATE) {
		    this.currentState = _nNewState;
		}
		break;
	    case CONNECTING_EVENTS_STATE:
		//can only transition to event-connecting from command-connecting
		if (this.currentState == CONNECTING_COMMANDS_STATE) {
		    this.currentState = _nNewState;
		    this.transitionLock.notify();
		}
		break;
	    case CONNECTED_STATE:
		//can only transition to connected from event-connecting
		if (this.currentState == CONNECTING_EVENTS_STATE) {
		    this.currentState = _nNewState;
		    this.transitionLock.notify();
		}
		break;
	    case DEAD_STATE:
		//can go from anywhere to dead
		this.currentState = _nNewState;
		this.transitionLock.notify();
		break;
	    case DISCONNECTING_STATE:
		//can go from anywhere to disconnecting except
		//DEAD or DISCONNECTED
		if (this.currentState != DEAD_STATE && this.currentState != DISCONNECTED_STATE) {
		    this.currentState = _nNewState;
		    this.transitionLock.notify();
		}
		break;
	    default:
		//state is bogus...
		logger.error(this.label + "illegal state given to transition: " + _nNewState);
	    }
	    if (this.currentState != _nNewState) {
		//changing state did not work...
		logger.warning(this.label + "transition FAILED");
	    }
	    return this.currentState;
	}
    }

    /**
     * Registers a listener for status changes on this client
     *
     * @param listener the client status listener
     */
    public void registerListener(NICommunicationClientStatusListener listener) {
	if (!this.statusListeners.contains(listener)) {
	    this.statusListeners.add(listener);
	}
    }

    /**
     * Unregisters a listener for status changes for this client
     *
     * @param listener the client status listener
     */
    public void deregisterListener(NICommunicationClientStatusListener listener) {
	this.statusListeners.remove(listener);
    }

    /**
     * Checks the server connection in a blocking fashion
     *
     * @throws InterruptedException if we are interrupted waiting for another check
     */
    public boolean blockingCheckConnection(boolean p_nNeedUpToCheck) throws InterruptedException {

	logger.debug_general(this.label + "blocking check connection called");
	//wait until we are in up state
	this.waitForStatusChange(STATUS_UP);

	//once we are in up state, check the connection
	return this.checkConnection(p_nNeedUpToCheck);
    }

    /**
     * Checks the server connection
     *
     * @param p_nUpCheck true to only check the connection state; false to
     * wait for a heartbeat ACK
     * @return true if we believe the connection is up; false if otherwise
     */
    public boolean checkConnection(boolean p_nUpCheck) {
	//everything is shut down...
	boolean success = false;

	//if they asked for an up check.... really can only be up
	if (p_nUpCheck) {
	    //we're up/down only if status is up
	    success = this.isState(CONNECTED_STATE);
	    logger.debug_general(this.label + "checkConnection called, connection state = " + stateToString(this.currentState));

	} else if (this.isState(CONNECTED_STATE)) {
	    //use HBs... try 2 times
	    for (int i = 0; i < 2 && !success; i++) {
		synchronized (this.hbBarrier) {
		    this.hbACKReceived = false;

		    //wait for a heartbeat ACK if the connection is alive
                if (((((this.commandHBNext || !this.hbEvents) && this.commandInitiator != null && this.commandInitiator.isConnectionAlive())
				|| (this.hbEvents && this.eventInitiator != null && this.eventInitiator.isConnectionAlive()))
					)){
			try {
			    //use 10 seconds if we are zipping
			    if (this.zipping) {
				this.hbBarrier.wait(10000);
			    } else {
				this.hbBarrier.wait(60000);
			    }
			    //if we got the ACK
			    if (this.hbACKReceived) {
				//it worked
				success = true;
			    }
			} catch (InterruptedException ie) {
			    logger.error(this.label + "interrupted while waiting for an HB ACK");
			    this.logThrowable(ie);
			    return false;
			}
		    }
		}
	    }
	    this.commandHBNext = !this.commandHBNext;

	    //if not succesfull
	    if (!success) {
		//try getting connected again... this will get us into connected state
		logger.error(this.label + "checkConnection was not successful");
		this.handleConnectionProblem();
	    } else {
		this.changeStatus(STATUS_UP);
	    }
	}

	return success;
    }

    /**
     * Handles an unsupported communication from the server
     */
    @Override
    public void handleUnsupportedCommunication(NIHandler p_oHandler) {
	logger.warning(this.label + "Unsupported communication received","NICommunicationClient","handleUnsupportedCommunication",null);

	if (p_oHandler == this.eventHandler) {
	    this.eventExecutor.eventUnknown();
	}
    }

    /**
     * Acknowledges a response received on the response handler if responses
     * are ACKed by the client
     *
     * @param comm the communication from the client
     * @param handler the handler that handled this
     */
    @Override
    public void communicationReceived(NICommunication comm,NIHandler handler) {
	if (this.responseACKs && (handler == this.responseHandler)) {
	    //send an ACK to the command
	    try {
		this.commandInitiator.send(new NIACKCommunication(((NICommand)comm).getID()));
	    } catch (NIUnsupportedException e) {
		logger.error(this.label + "unsupported exception when trying to send response ACK");
		this.logThrowable(e);
	    } catch (IOException e) {
		logger.error(this.label + "IOException caught when trying to send response ACK");
		this.logThrowable(e);
	    }
	}
    }

    private void logThrowable(Throwable t) {
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw);
	t.printStackTrace(pw);
	logger.error(this.label + "caught THROWABLE: \n" + sw.toString());
	sw = null;
	pw = null;
    }

    public int getServerVersion() {
	return this.serverVersion;
    }
}
