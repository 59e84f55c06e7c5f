/*
 * Connects a client to one or two storage servers and hands out the services of that connection.
 * The public connect overloads check the port and normalise the client version. They try the 2107+
 * reliable client first and fall back to the 2105 communication client when that attempt fails or
 * port 1718 is chosen. The outcome is kept in the shared connected and connectionType fields,
 * which pick the services holder that every getter delegates to. disconnect, or a failed connect,
 * tears both clients down and restores the dummy holder. Every method that touches this shared
 * connection state is synchronized on the instance.
 */
package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.client.extensions.services.NI1750ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NI2105ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NI2107ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NIServicesHolder;
import com.ibm.storage.ess.ni.client.services.NIEventExecutor;
import com.ibm.storage.ess.ni.client.services.NIEventServiceImpl;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.communication.connection.NITimedConnectionFactory;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClientImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICLService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFRURepairService;
import com.ibm.storage.ess.ni.services.NIFastCCWService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIProblemLogService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.net.InetAddress;
import java.security.Security;

/**
 * Client side entry point that connects an application client to an ESS NI
 * server (2107+, 1750 or 2105) and hands out the services of that connection.
 */

public class NIServices {

    /**
     * Status codes that connect returns. connect2107 treats 3, 4, 6 and 7 from the reliable client
     * as failures and turns any other code into 0.
     */
    public static final int CONNECTION_SUCCESSFUL           = 0;

    /**
     * connect2107 turns this code into CONNECTION_SUCCESSFUL when the client returns it, so
     * callers of connect get it only through that conversion.
     */
    public static final int CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY = 1;
    
    /* what is returned when connect is called */
    public static final int CONNECTION_FAILED               = 3;
    
    /**
     * connect(clientName, clientVersion, port) accepts only this port, 1751, 1752, PORT_DEFAULT
     * and 1718. Any other value returns CONNECTION_FAILED_INVALID_PORT.
     */
    public static final int PORT_1750                       = 1750;
    
    public static final int PORT_1751                       = 1751;
    
    public static final int PORT_1752                       = 1752;
    
    /** Use the default port. */
    public static final int PORT_DEFAULT                    = -1;

    /**
     * One logger is shared by all instances and used for connect, disconnect and TLS property
     * tracing.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIServices.class);
    
    /**
     * disconnect keeps this status instead of resetting it to CONNECTION_FAILED, so connect can
     * still report it after cleanup.
     */
    public static final int CONNECTION_FAILED_INVALID_PEERS = 4;

    public static final int CONNECTED_TO_SERVER_ONE_ONLY_UNABLE_TO_VALIDATE_SERVER_TWO = 6;
    
    /**
     * When the 2107+ attempt yields this code, connect returns it even though disconnect has run.
     */
    public static final int CONNECTED_FAILD_LOW_LEVEL_JRE = 7;
    
    /**
     * Returned before any connection attempt, with no state changed.
     */
    public static final int CONNECTION_FAILED_INVALID_PORT = 8;
	    
    /** Connection is not established. */
	public static final int CONNECTION_TYPE_NOT_CONNECTED	= 0;
					   
    /** 2105 type connection.   */
    public static final int CONNECTION_TYPE_2105            = 5;
 
    /**2107 type connection */
    public static final int CONNECTION_TYPE_2107            = 3;
    
    /**1750 type connection */
    public static final int CONNECTION_TYPE_1750            = 1;
    
    /**Offline type connection */
    public static final int CONNECTION_TYPE_OFFLINE         = 10;

    /** Simulation connection.   */
    public static final int CONNECTION_TYPE_SIMULATION      = 11;


    /**
     * Supplies the server addresses. connect2105 reads only the first one, and
     * addPeerHMCConnection may replace the second.
     */
    private NIServicesInfo serverInfo;
    
    /**
     * Passed to both communication clients and read by getUserName.
     */
    private NIAuthenticationInfo securityInfo;

        /*----------------------------------------------------------------------------------------------*/
    /*   Data Member                                                                                */
    /*----------------------------------------------------------------------------------------------*/
    /**
     * Communication client to provide communication across the network.
     */
    protected NIReliableCommunicationsClient commClient2107;
    
	/**
	 * Non-null only after connect2105 has run, and cleared by disconnect.
	 */
	protected NICommunicationClient commClient2105;
	
	/** connection status code, as returned by connect */
	protected int connected = CONNECTION_FAILED;
        
	/** indicates the connection type: 2105/1750/2107 */
	protected int connectionType = CONNECTION_TYPE_NOT_CONNECTED;

    /** Event Service instance.   */
    private NIEventServiceImpl eventService2105;
    
    private com.ibm.storage.ess.ni.client.extensions.services.event.NIEventServiceImpl eventService2107;

	/**
	 * Kept here so a client created later by connect2107 receives it before it connects.
	 */
	private InetAddress revertToAddress = null;

    /**
     * Client names are passed only to the 2107+ client factory. The no-argument connect uses
     * CLIENT_UNKNOWN as both the name and the version.
     */
    public static final String CLIENT_UNKNOWN = "Unknown";
    public static final String CLIENT_DSCIM = "DSCIM";
    public static final String CLIENT_DSCLI = "DSCLI";
    public static final String CLIENT_DSGUI = "DSGUI";
    public static final String CLIENT_TPC   = "TPC";
    public static final String CLIENT_TPCR  = "TPC-R";
    public static final String CLIENT_AEM   = "AEM";
    public static final String CLIENT_BEACON = "BEACON";
    public static final String CLIENT_SLDT = "HMTU";
    public static final String CLIENT_PAU = "PAU";
    
    public static final String CLIENT_API  = "API";

    /**
     * Set only after a successful port check, and kept across calls. The connect overloads without
     * a port reuse whatever a previous call stored, starting from PORT_DEFAULT.
     */
    private int port = PORT_DEFAULT;
	
	/**
	 * Read only when connect2107 builds a client, so a change affects the next connection, not the
	 * current one.
	 */
	private NIGuiProtocols guiProtocol = NIGuiProtocols.DEFAULT_CONNECTION_INFO;
	
    /**
     * Holder of the services for the current connection. It is a dummy holder
     * while no connection is established.
     */
	protected NIServicesHolder servicesHolder = NIServicesHolder.getDummyServicesHolder();
	
    /**
     * Stores the server and authentication info without connecting. Nothing happens on the network
     * until a connect overload is called.
     */
    public NIServices(NIServicesInfo servicesInfo, NIAuthenticationInfo securityInfo) {
        this.serverInfo = servicesInfo;
        this.securityInfo = securityInfo;
    }
    

    /**
     * Java runs the field initialiser of distinctConnection before this body, so the flag set here
     * survives even though the field is declared below.
     */
    public NIServices(NIServicesInfo servicesInfo, NIAuthenticationInfo securityInfo, boolean useDistinctConnection) {
        this(servicesInfo, securityInfo);
        this.distinctConnection = useDistinctConnection;
    }

    /**
     * When true, connect2107 asks for a distinct client instance instead of the one returned by
     * getInstance.
     */
    private boolean distinctConnection = false;
    
    /**
     * Uses CLIENT_UNKNOWN for both name and version, and leaves the stored port as it is.
     */
    public synchronized int connect() throws NIUnavailableServerException,
    NIAuthenticationFailureException {
        return connect(CLIENT_UNKNOWN, CLIENT_UNKNOWN);
    }

    /**
     * Delegates with no local bind address.
     */
    public synchronized int connect(String clientName, String clientVersion,
            int port) throws NIUnavailableServerException,
    NIAuthenticationFailureException {
        return connect(clientName, clientVersion, port, null);
    }

    /**
     * Checks the port before storing it. For example, port 1752 with a remote-only server list
     * sets isLocalConnect to false and returns 8. Port 1750 under strict security mode returns
     * CONNECTION_FAILED. In both cases this.port keeps its earlier value.
     */
    public synchronized int connect(String clientName, String clientVersion,
            int port, InetAddress connectFrom) throws NIUnavailableServerException, NIAuthenticationFailureException {

        boolean isLocalConnect = false;
        // The same array the reliable client receives, holding one or two addresses depending on
        // whether a second address is set.
        InetAddress[] servers = serverInfo.toArray();
        InetAddress localInetAddress = null;
        try {
            // If the local host cannot be resolved, localInetAddress stays null and isLocalConnect
            // stays false, so port 1752 is then rejected.
            localInetAddress = InetAddress.getLocalHost();
        } catch (Exception e) {
            logger.error("An error occurred when getting local address. Will skip local socket connection");
            logger.throwable(e);
        }

        for (InetAddress targetAddress : servers) {
            if (localInetAddress != null) {
                // A single match on any configured server, local host or loopback, is enough to
                // treat the whole connection as local.
                if (localInetAddress.equals(targetAddress) || targetAddress.isLoopbackAddress()) {
                    isLocalConnect = true;
                    break;
                }
            }
        }

        
        if (!(port == PORT_1750 || port == PORT_1751 || port == PORT_DEFAULT || port == 1718 || port == PORT_1752)
                // Only allow 1752 when the client is connecting to the local machine.
                || (port == PORT_1752 && isLocalConnect == false)) {
            return CONNECTION_FAILED_INVALID_PORT;
        }

        if (NISecurityUtil.isStrictSecurityMode() && port == PORT_1750) {
            logger.error("You cannot set JVM with strict while setting the legacy port to connect");
            return NIServices.CONNECTION_FAILED;
            
        }

        this.port = port;
        
        return connect(clientName, clientVersion, connectFrom);
    }

    /**
     * True only when the stored port is 1718. connect then skips the 2107+ attempt and goes
     * straight to the 2105 client.
     */
    private boolean shouldConnectPort1718Only() {
        boolean result = false;

        if (this.port == 1718) {
            result = true;
        }

        return result;
    }

    /**
     * Delegates with no local bind address and the current stored port.
     */
    public synchronized int connect(String clientName, String clientVersion)
	throws NIUnavailableServerException, NIAuthenticationFailureException {
        return connect(clientName, clientVersion, (InetAddress)null);
	}

    /**
     * 
     * Creates a socket connection to the server(s) held in the NIServicesInfo
     * object - i.e. <server1, 1st address>, <server2, 2nd address>.
     * 
     *
     */
    public synchronized int connect(String clientName, String clientVersion, InetAddress connectFrom)
    throws NIUnavailableServerException, NIAuthenticationFailureException {

    	
        // A new attempt runs only while no connection type is recorded. Otherwise the else branch
        // returns the stored status when the existing connection passes checkConnection, and
        // CONNECTION_FAILED when it does not.
        if (connectionType == CONNECTION_TYPE_NOT_CONNECTED) {

            // Adjusts the JVM-wide TLS disabled-algorithm list before any socket is opened, so the
            // reliable client sees the change.
            setSSLv3();
            logger.debug_general("Attempting to connect to a 2107+ server.");

            // The client version passed to the server is truncated to at most 15 characters.
            String finalClientVersion = clientVersion;
            int maxClientVersionLength = 15;
            // Example: a 20-character version keeps its first 15 characters. Shorter versions pass
            // through unchanged.
            if (clientVersion.length() > maxClientVersionLength) {
                finalClientVersion = clientVersion.substring(0, maxClientVersionLength);
            }

            if (shouldConnectPort1718Only() == false) {
                // First, attempt to connect to a 2107+ server.
                connect2107(clientName, finalClientVersion, connectFrom);
            }
            
            // Runs when the 2107+ attempt left CONNECTION_FAILED, which includes the swallowed
            // unavailable-server case, or when port 1718 was requested. Other failure codes such
            // as 4 or 7 skip the 2105 attempt.
            if (connected == CONNECTION_FAILED || shouldConnectPort1718Only()) {
            	
            	// Next, attempt to connect to a 2105 server.
            	NIEventServiceImpl eventService = new NIEventServiceImpl();
            	// The event service is created first so its executor can be handed to the 2105
            	// client inside connect2105.
            	NIEventExecutor eventExecutor = new NIEventExecutor(eventService);
            
            	logger.debug_general("Connection to the 2107+ server failed, now attempting to connect to a 2105 server.");

                // An unavailable-server or authentication exception from the 2105 client
                // propagates to the caller, and the lines below do not run.
                connect2105(eventService, eventExecutor);
                
                // Reached only after connect2105 succeeded, because connect2105 throws on failure.
                this.eventService2105 = eventService;

            }

            if (connected == CONNECTION_SUCCESSFUL && connectionType == CONNECTION_TYPE_2105) {
            	logger.debug_general("Successfuly connected to a 2105 server.");

                // The transporter must be set before start, so the event service has the client to
                // use when it starts running.
                eventService2105.setCommunicationTransporter(commClient2105);
                eventService2105.start();

                servicesHolder = new NI2105ServicesHolder(commClient2105, eventService2105);

            }

            // Simulation connections use the 2107 services.
            if ((
            		connected == CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY || connected == CONNECTION_SUCCESSFUL)
            		&& (connectionType == CONNECTION_TYPE_2107 || connectionType == CONNECTION_TYPE_SIMULATION
                       )) {
                // The 2107, simulation, 1750 and offline types all wrap the same reliable client.
                // Only the holder class differs.
                servicesHolder = new NI2107ServicesHolder(commClient2107);
            }
            else if ((connected == CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY || connected == CONNECTION_SUCCESSFUL)
                && (connectionType == CONNECTION_TYPE_1750 || connectionType == CONNECTION_TYPE_OFFLINE)) {
                servicesHolder = new NI1750ServicesHolder(commClient2107);
            }

            // Example: the reliable client returns 7. connect2107 leaves the type not connected,
            // and disconnect resets connected to 3. The saved value lets connect return 7 anyway.
            // For 4, disconnect itself keeps the code, so the final return gives 4.
            if ((connected == CONNECTION_FAILED) ||
                (connected == CONNECTION_FAILED_INVALID_PEERS) || 
                (connectionType == CONNECTION_TYPE_NOT_CONNECTED)) {
                logger.error("connection failed, calling disconnect... " +
                             "connected=" + connected +
                             ", connectionType=" + connectionType);
                // Saved because disconnect overwrites connected for every code except
                // CONNECTION_FAILED_INVALID_PEERS.
                int connected_back = connected;
                disconnect();
                if (connected_back == CONNECTED_FAILD_LOW_LEVEL_JRE) {
                    return connected_back;
                }
            }
            
        } else {

            // Check if we already have an established connection.
            if (!checkConnection()) {
                return CONNECTION_FAILED;
            }
        }

        // Also reached after cleanup. By then connected holds CONNECTION_FAILED, or
        // CONNECTION_FAILED_INVALID_PEERS if that was the code.
        return connected;
    }

	/**
	 * Connects only to the first configured address. Status is set to failed before the attempt,
	 * so an exception leaves the object in the not-connected state before it is rethrown.
	 */
	private void connect2105(NIEventServiceImpl eventService,
			NIEventExecutor eventExecutor)
			throws NIAuthenticationFailureException,
			NIUnavailableServerException {
		
		// getAddress(0) returns the first address given to NIServicesInfo.
		InetAddress address = serverInfo.getAddress(0);
		
		commClient2105 = new NICommunicationClient(address, eventExecutor, securityInfo);
		connected = CONNECTION_FAILED;
		connectionType = CONNECTION_TYPE_NOT_CONNECTED;		
			
		try {
			commClient2105.connect();
		} catch (NIUnavailableServerException e) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			throw e;
		} catch (NIAuthenticationFailureException e) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			throw e;
		}
		
		connected = CONNECTION_SUCCESSFUL;
		connectionType = CONNECTION_TYPE_2105;
	}

	/**
	 * Sets connected from the reliable client's return code. An unavailable server is swallowed so
	 * connect can fall back to 2105. An authentication failure is rethrown after the client is
	 * closed.
	 */
	private void connect2107(String clientName, String clientVersion, InetAddress connectFrom)
			throws NIAuthenticationFailureException,
			NIUnavailableServerException {
		InetAddress servers[] = this.serverInfo.toArray();
		
        if (!distinctConnection) {
            // The shared or distinct instance receives the stored port, the GUI protocol and the
            // optional local bind address.
            commClient2107 = NIReliableCommunicationsClientImpl.getInstance(servers, securityInfo, clientName,
                    clientVersion, port, connectFrom, guiProtocol);
        } else {
            commClient2107 = NIReliableCommunicationsClientImpl.getDistinctInstance(servers, securityInfo, clientName,
                    clientVersion, port, connectFrom, guiProtocol);
        }
        
		// Pushed before connect so the client has the revert address during its first attempt.
		commClient2107.setRevertToAddress(revertToAddress);

        connected = CONNECTION_FAILED;
        connectionType = CONNECTION_TYPE_NOT_CONNECTED;
        try {
        	connected = commClient2107.connect();
        } catch (NIUnavailableServerException e) {
            connected = CONNECTION_FAILED;
            connectionType = CONNECTION_TYPE_NOT_CONNECTED;
            // Nulling the client after closing it makes disconnect and checkConnection treat the
            // 2107+ side as absent.
            commClient2107.disconnect();
            commClient2107 = null;
            
            // Ignore
            return;

        } catch (NIAuthenticationFailureException e) {
            connected = CONNECTION_FAILED;
            connectionType = CONNECTION_TYPE_NOT_CONNECTED;
            commClient2107.disconnect();
            commClient2107 = null;
        	throw e;
        
            }
        
        // For these codes the status is kept but the type stays not connected, which makes connect
        // run its cleanup.
        if (connected == CONNECTION_FAILED_INVALID_PEERS // Peer server connect failure.
            || connected == CONNECTED_FAILD_LOW_LEVEL_JRE
            || connected == CONNECTED_TO_SERVER_ONE_ONLY_UNABLE_TO_VALIDATE_SERVER_TWO
            || connected == CONNECTION_FAILED) {
                connectionType = CONNECTION_TYPE_NOT_CONNECTED;
                return;
            }
	            
        // Any other code, such as 1, is turned into CONNECTION_SUCCESSFUL at this point.
        connected = CONNECTION_SUCCESSFUL;
        // The type is taken from the client, and connect uses it to choose between the 2107 and
        // 1750 services holders.
        connectionType = commClient2107.getConnectionType();
    }


    /*
     * Discontinue the use and disable the use of this service.
     */
    public synchronized void disconnect() {
    	
        // The 2105 client is closed only when the recorded type is 2105. The 2107+ client is
        // closed whenever it is non-null.
        if (connectionType == CONNECTION_TYPE_2105) {
        	logger.debug_general("Disconnecting from the 2105 server.");
        	
            commClient2105.disconnect();

            if (eventService2105 != null) {
                eventService2105.stopDequeuing();
            }
        }

        if (commClient2107 != null) {
        	logger.debug_general("Disconnecting from the 2107+ server.");
        	
            commClient2107.disconnect();
        }

        // Clearing every reference and restoring the dummy holder makes the service getters stop
        // handing out services of the old connection.
        commClient2105 = null;
        eventService2105 = null;
        commClient2107 = null;
        eventService2107 = null;
        servicesHolder = NIServicesHolder.getDummyServicesHolder();

        // Keeps the invalid-peers status so connect can report it after cleanup.
        if (connected != NIServices.CONNECTION_FAILED_INVALID_PEERS) {
            connected = CONNECTION_FAILED;
        }
        connectionType = CONNECTION_TYPE_NOT_CONNECTED;
    }

    /*
     *  Check if the connection is existing and active
     */
    public synchronized boolean checkConnection() {

    	// With neither client present the answer is false, and the connection type is left
    	// untouched.
    	if (commClient2105 == null && commClient2107 == null ) {
    		return false;
    	}
    	if (connectionType == CONNECTION_TYPE_2105) {
            if (commClient2105 == null) {
                // Resets the type so the next connect call builds a new connection instead of
                // checking this one again.
                connectionType = CONNECTION_TYPE_NOT_CONNECTED;
                return false;
            }

            // A 2105 client whose recorded status is failed is closed first, so its own check
            // reflects that.
            if (connected == CONNECTION_FAILED) {
                commClient2105.disconnect();
            }
    		return commClient2105.checkConnection();
    	}
       else if (connectionType == CONNECTION_TYPE_2107
             || connectionType == CONNECTION_TYPE_1750
             || connectionType == CONNECTION_TYPE_OFFLINE
             || connectionType == CONNECTION_TYPE_SIMULATION) {
            
            // The four client-based types share the reliable client. If it is gone, the type is
            // reset so that connect reconnects.
            if (commClient2107 == null) {
                connectionType = CONNECTION_TYPE_NOT_CONNECTED;
                return false;
            }

    		return commClient2107.checkConnection();
    	}

    	// Reached when a client reference exists but the recorded type is not connected.
    	return false;
    }

    /*
     * Get the reference to the NIDiagnosticControlService service.
     */
    public synchronized NIDiagnosticControlService getDiagnosticControlService() {
    	// Each getter below delegates to the current holder. Before connect, or after disconnect,
    	// that holder is the dummy one.
    	return this.servicesHolder.getDiagnosticControlService();
    }

    /*
     * Get the reference to the NIAsyncPPRCService service.
     */
    public synchronized NIAsyncPPRCService getAsyncPPRCService(){
    	return this.servicesHolder.getAsyncPPRCService();
    }

    /*
     * Get the reference to the NIConfigurationRecoveryService service.
     */
    public synchronized NIConfigurationRecoveryService getConfigurationRecoveryService() {
    	return this.servicesHolder.getConfigurationRecoveryService();
    }

    /*
     * Get the reference to the NICopyCommonService service.
     */
    public synchronized NICopyCommonService getCopyCommonService() {
    	return this.servicesHolder.getCopyCommonService();
    }
    
    /*
     * Get the reference to the NIDomainService service.
     */
    public synchronized NIDomainService getDomainService() {
    	return this.servicesHolder.getDomainService();
    }

    /*
     * The NIEnterpriseService is not available through this class.
     */
    public synchronized NIEnterpriseService getEnterpriseService() {
        return null;
    }

    /*
     * Get the reference to the NIESSNIService service.
     */
    public synchronized NIESSNIService getEssniService() {
    	return this.servicesHolder.getEssniService();
    }

    /*
     * Get the reference to the NIEventService service.
     */
    public synchronized NIEventService getEventService() {
    	// For a 2105 connection the holder was built with eventService2105. For 2107-type
    	// connections it was built with the reliable client only.
    	return this.servicesHolder.getEventService();
    }

    /*
     * Get the reference to the NIFlashCopyService service.
     */
    public synchronized NIFlashCopyService getFlashCopyService() {
    	return this.servicesHolder.getFlashCopyService();
    }

    /*
     * Get the reference to the NIHostConfigurationService service.
     */
    public synchronized NIHostConfigurationService getHostConfigurationService() {
    	return this.servicesHolder.getHostConfigurationService();
    }

    /*
     * Get the reference to the NILogicalConfigurationService service.
     */
    public synchronized NILogicalConfigurationService getLogicalConfigurationService() {
    	return this.servicesHolder.getLogicalConfigurationService();
    }


    /*
     * The NIOfflineDomainService is not available through this class.
     */
    public synchronized NIOfflineDomainService getOfflineDomainService() {
        return null;
    }

    /*
     * Get the reference to the NIPerformanceService service.
     */
    public synchronized NIPerformanceService getPerformanceService() {
    	return this.servicesHolder.getPerformanceService();
    }

    /*
     * Get the reference to the NIPhysicalConfigurationService service.
     */
    public synchronized NIPhysicalConfigurationService getPhysicalConfigurationService() {
    	return this.servicesHolder.getPhysicalConfigurationService();
    }

    /*
     * Get the reference to the NIPPRCService service.
     */
    public synchronized NIPPRCService getPPRCService() {
    	return this.servicesHolder.getPPRCService();
    }

    /*
     * Get the reference to the NISecurityService service.
     */
    public synchronized NISecurityService getSecurityService() {
    	return this.servicesHolder.getSecurityService();
    }

    /*
     * Get the reference to the NISessionService service.
     */
    public synchronized NISessionService getSessionService() {
    	return this.servicesHolder.getSessionService();
    }

    /**
     * The NICLService is not available through this class.
     * @return null
     */
    public synchronized NICLService getCLService() {
    	return null;
    }

    /**
     * @return NIFRURepairService
     */
    public synchronized NIFRURepairService getFRURepairService() {
    	return this.servicesHolder.getFRURepairService();
    }

    /**
     * Delegates to the current holder like the other getters.
     */
    public synchronized NIProblemLogService getProblemLogService() {
    	return this.servicesHolder.getProblemLogService();
    }

    /*
     * Get the reference to the NICodeLoadService service.
     */
    public synchronized NICodeLoadService getCodeLoadService() {
    	return this.servicesHolder.getCodeLoadService();
    }

    /*
     * Get the reference to the NITraceService service.
     */
    public synchronized NITraceService getTraceService() {
    	return this.servicesHolder.getTraceService();
    }

    /*
     * Get the reference to the NIInitialConfigurationService service.
     */
	public synchronized NIInitialConfigurationService getInitialConfigurationService() {
		return this.servicesHolder.getInitialConfigurationService();
	}
    /*
     * Get the reference to the NIPersistentDataService service.
     */
	public synchronized NIPersistentDataService getPersistentDataService() {
		return this.servicesHolder.getPersistentDataService();
	}
    /*
     * Get the reference to the NIFastCCWService service.
     */
	public synchronized NIFastCCWService getFastCCWService() {
		return this.servicesHolder.getFastCCWService();
	}
    /*
     * Get the reference to the NIDeadlockRecoveryKeyService service.
     */
	public synchronized NIDeadlockRecoveryKeyService getDeadlockRecoveryKeyService() {
		return this.servicesHolder.getDeadlockRecoveryKeyService();
	}
    /*
     * Get the reference to the NIMArrayConfigService service.
     */
	public synchronized NIMArrayConfigService getMArrayConfigService() {
		return this.servicesHolder.getMArrayConfigService();
	}
    /*
     * Get the reference to the NISystemEventService service.
     */
	public synchronized NISystemEventService getSystemEventService() {
		return this.servicesHolder.getSystemEventService();
	}
    /*
     * Get the reference to the NIFileManagementService service.
     */
	public synchronized NIFileManagementService getFileManagementService() {
		return this.servicesHolder.getFileManagementService();
	}

    /*
     * Get the reference to the NIBeaconService service.
     */
    public synchronized NIBeaconService getBeaconService() {
        return this.servicesHolder.getBeaconService();
    }
	/**
	 * Gets the connectionType.
	 * 
	 * @return The connectionType.
	 */
	public int getConnectionType() {
		// Not synchronized, so it reads the field as last written without taking the instance
		// lock.
		return connectionType;
	}
	
	/**
	 * Gets the serverInfo.
	 * 
	 * @return The serverInfo.
	 */
	public NIServicesInfo getServerInfo() {
		return serverInfo;
	}
	
    /**
     * Prefers the value held by the live reliable client, and falls back to the locally stored
     * address when there is no client or the client returns null.
     */
    public InetAddress getRevertToAddress() {
        InetAddress addr = this.revertToAddress;
        NIReliableCommunicationsClient client = commClient2107;
        if (client != null) {
            addr = client.getRevertToAddress();
    
            if (addr == null) {
               addr = this.revertToAddress; 
            }
        }
        
        return addr;
    }


    /**
     * Stored locally so connect2107 can apply it to a client created later, and forwarded at once
     * to any existing client.
     */
    public void setRevertToAddress(InetAddress addr) {
       this.revertToAddress = addr;
       if (commClient2107 != null) {
           commClient2107.setRevertToAddress(addr);
       }    
    }
    
    /**
     * Reads the timeout from the timed connection factory that NIConnectionFactory returns, not
     * from this object's state.
     */
    public long getSocketConnectionTimeout() {
        NITimedConnectionFactory connFactory = 
                         NIConnectionFactory.getTimedConnectionFactory();
        
        return connFactory.getSocketConnectionTimeout();
    }
    
    /**
     * Writes through the same factory getter, so this object keeps no copy of the value.
     */
    public void setSocketConnectionTimeout(long timeout) {
        NITimedConnectionFactory connFactory = 
                NIConnectionFactory.getTimedConnectionFactory();
        
        connFactory.setSocketConnectionTimeout(timeout);
    }

    /**
     * @return the user name of the authentication info
     */
    public String getUserName() {
        // Taken from the authentication info supplied at construction.
        return this.securityInfo.getUsername();
        
    }
    
    /**
     * Returns CONNECTION_FAILED without any call when there is no reliable client, as on a 2105
     * connection or before connect. On a return of 0 it records the peer as the second server
     * address and marks the status as successful. The connection type and services holder stay as
     * they were.
     */
    public int addPeerHMCConnection(InetAddress peerIPAddress) throws NIUnavailableServerException, NIAuthenticationFailureException {
    	
    	int addPeerRC = CONNECTION_FAILED;
    	    	
    	if (commClient2107 != null) {
    		addPeerRC = commClient2107.addPeerHMCConnection(peerIPAddress);
    		
    		if (addPeerRC == 0) {
    			serverInfo.setPeerAddress(peerIPAddress);
                connected = addPeerRC;
    		}
    	}
    	
    	return addPeerRC;
    }

    private void setSSLv3() {
        // When com.ibm.jsse2.disableSSLv3 is "false", remove SSLv3 from the disabled TLS algorithms.
        String systemPropertySSLv3Disabled = System.getProperty("com.ibm.jsse2.disableSSLv3");
        logger.debug_general("System Property com.ibm.jsse2.disableSSLv3=" + systemPropertySSLv3Disabled);
        // Only the exact value "false", after trimming, triggers the change. Null or any other
        // value leaves the security property untouched.
        if (systemPropertySSLv3Disabled != null && systemPropertySSLv3Disabled.trim().equals("false")) {
            String securityPropertyDisabledAlgorithms = Security.getProperty("jdk.tls.disabledAlgorithms");
            logger.debug_general("Security Property jdk.tls.disabledAlgorithms=" + securityPropertyDisabledAlgorithms);
            // indexOf is a substring test. The loop below removes only entries that equal SSLv3
            // after trimming.
            if (securityPropertyDisabledAlgorithms != null && securityPropertyDisabledAlgorithms.indexOf("SSLv3") != -1) {
                String[] algorithms = securityPropertyDisabledAlgorithms.split(",");
                StringBuffer newAlgorithms = new StringBuffer();
                boolean isFirst = true;
                String algorithm;
                for (int i = 0; i < algorithms.length; i++) {
                    algorithm = algorithms[i];
                    // Kept entries are appended untrimmed. For example, "SSLv3, RC4" splits into
                    // "SSLv3" and " RC4" and becomes " RC4".
                    if (!"SSLv3".equals(algorithm.trim())) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            newAlgorithms.append(",");
                        }
                        newAlgorithms.append(algorithm);
                    }
                }
                // This rewrites a process-wide security property, so it affects every later TLS
                // connection in this JVM, not just this client.
                Security.setProperty("jdk.tls.disabledAlgorithms", newAlgorithms.toString());
                logger.debug_general("Security Property jdk.tls.disabledAlgorithms=" + Security.getProperty("jdk.tls.disabledAlgorithms"));
            }
        }
    }
    
	/**
	 * Takes effect at the next connect2107 call, so set it before connect.
	 */
	public void setGuiProtocol(final NIGuiProtocols guiProtocol) {
		this.guiProtocol = guiProtocol;
	}

}
