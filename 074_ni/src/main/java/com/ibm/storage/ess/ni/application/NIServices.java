package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.client.extensions.services.NI1750ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NI2105ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NI2107ServicesHolder;
import com.ibm.storage.ess.ni.client.extensions.services.NIEnterpriseServiceMethods;
import com.ibm.storage.ess.ni.client.extensions.services.NIHMCServiceInvocationHandler;
import com.ibm.storage.ess.ni.client.extensions.services.NIProxyService;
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
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;
import com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAuthResponse;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICLService;
import com.ibm.storage.ess.ni.services.NICloudProviderService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;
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
import com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService;
import com.ibm.storage.ess.ni.services.NISafeguardedCopyService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.security.Security;

/**
 * Connection facade over a 2107+ reliable client with a 2105 fallback. Service getters delegate to
 * the holder that matches the established connection type.
 */
public class NIServices {
	public static final int CONNECTION_SUCCESSFUL = 0;
	public static final int CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY = 1;
	public static final int CONNECTION_FAILED = 3;
	public static final int PORT_1750 = 1750;
	public static final int PORT_1751 = 1751;
	public static final int PORT_1752 = 1752;
	public static final int PORT_DEFAULT = -1;
	public static final int CONNECTION_FAILED_INVALID_PEERS = 4;
	public static final int CONNECTED_TO_SERVER_ONE_ONLY_UNABLE_TO_VALIDATE_SERVER_TWO = 6;
	/** Failure to connect due to a low level Java RE. */
	public static final int CONNECTED_FAILD_LOW_LEVEL_JRE = 7;
	/** Failure to connect due to invalid port */
	public static final int CONNECTION_FAILED_INVALID_PORT = 8;
	/**
	 * Connection type codes are distinct from the connection result codes even where the numbers
	 * overlap, such as 3 for both 2107 and CONNECTION_FAILED.
	 */
	public static final int CONNECTION_TYPE_NOT_CONNECTED = 0;
	public static final int CONNECTION_TYPE_2105 = 5;
	public static final int CONNECTION_TYPE_2107 = 3;
	public static final int CONNECTION_TYPE_1750 = 1;
	public static final int CONNECTION_TYPE_OFFLINE = 10;
	public static final int CONNECTION_TYPE_SIMULATION = 11;
	
	/**
	 * The MFA codes share the return value space of connect() with the CONNECTION_* codes.
	 */
	public static final int MFA_ACTION_REQUIRED = 99;
	public static final int MFA_SUCCESSFUL = 97;

	
	private NIServicesInfo serverInfo;
	private static final Logger logger = NILoggerFactory.getLogger(NIServices.class);
	private NIAuthenticationInfo securityInfo;
	private NIMFAuthResponse mfaAuthResponse = null;
	//
	// 2107 fields
	//
	protected NIReliableCommunicationsClient commClient2107;
	//
	// 2105 fields
	//
	protected NICommunicationClient commClient2105;
	//
	// Common fields
	//
	protected int connected = 3;
	protected int connectionType = CONNECTION_TYPE_NOT_CONNECTED;

	// This is 2105 services data
	private NIEventServiceImpl eventService2105;

	// This is 2107 services data
	private com.ibm.storage.ess.ni.client.extensions.services.event.NIEventServiceImpl eventService2107;

	private InetAddress revertToAddress = null;

	// These are the client types
	public static final String CLIENT_UNKNOWN = "Unknown";
	public static final String CLIENT_DSCIM = "DSCIM";
	public static final String CLIENT_DSCLI = "DSCLI";
	public static final String CLIENT_DSGUI = "DSGUI";
	public static final String CLIENT_TPC = "SC";
	public static final String CLIENT_TPCR = "CSM";
	public static final String CLIENT_AEM = "AEM";
	public static final String CLIENT_BEACON = "BEACON";
	public static final String CLIENT_SLDT = "HMTU";
	public static final String CLIENT_PAU = "PAU";
	public static final String CLIENT_API = "API";

	private int port = PORT_DEFAULT;
	private NIGuiProtocols guiProtocol = NIGuiProtocols.DEFAULT_CONNECTION_INFO;
	protected NIServicesHolder servicesHolder;
	{
		servicesHolder = NIServicesHolder.getDummyServicesHolder();
	}

	public NIServices(NIServicesInfo info, NIAuthenticationInfo security) {
		this.serverInfo = info;
		this.securityInfo = security;
	}

	/**
	 * TRUE, requests a new distinct connection to be created which is
	 * <b>not</b> from the connection cache. When false, an existing cached
	 * connection is reused where available.
	 */
	private boolean distinctConnection = false;

	public NIServices(NIServicesInfo info, NIAuthenticationInfo security,
			boolean newDistinctConnection) {
		this(info, security);
		distinctConnection = newDistinctConnection;
	}

	/**
	 * Connects as an unknown client type and version.
	 * <p>
	 * At the end of the session call disconnect.
	 */
	public synchronized int connect() throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		return connect(CLIENT_UNKNOWN, CLIENT_UNKNOWN);
	}

	public synchronized int connect(String clientType, String clientVersion,
			int portIn) throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		return connect(clientType, clientVersion, portIn, null);
	}

	public synchronized int connect(String clientType, String clientVersion,
			int portIn, InetAddress userAddress)
			throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		//
		// checking to make sure the 1752 port command is local
		//
		boolean isLocalConnect = false;
		InetAddress[] serverAddresses = serverInfo.toArray();
		InetAddress localAddress = null;
		// The local address lookup runs for every port, not only 1752. A failed lookup leaves
		// localAddress null, so no server address counts as local and port 1752 is refused.
		try {
			localAddress = InetAddress.getLocalHost();
		} catch (Exception e) {
			logger.error("An error occurred when getting local address. Will skip local socket connection");
			logger.throwable(e);
			localAddress = null;
		}
		for (InetAddress serverAddress : serverAddresses) {
			if (localAddress != null
					&& (localAddress.equals(serverAddress) || serverAddress
							.isLoopbackAddress())) {
				isLocalConnect = true;
				break;
			}
		}

		//
		// Check to ensure the port is valid
		//
		if ((portIn == PORT_1750 || portIn == PORT_1751 || portIn == PORT_DEFAULT
				|| portIn == 1718 || portIn == PORT_1752)
				&& (portIn != PORT_1752 || isLocalConnect)) {
			// In strict security mode the legacy port 1750 is refused outright, before any
			// connection attempt.
			if (NISecurityUtil.isStrictSecurityMode() && portIn == NIServices.PORT_1750){
				logger.error("You cannot set JVM with strict while setting the legacy port to connect");
				return CONNECTION_FAILED;
			}
			// Valid port
			port = portIn;
			return this.connect(clientType, clientVersion, userAddress);
		} else {
			return CONNECTION_FAILED_INVALID_PORT;
		}
	}

	private boolean shouldConnectPort1718Only() {
		boolean result = false;
		if (port == 1718) {
			result = true;
		}
		return result;
	}

	/**
	 * Connects using the given client type and version.
	 * <p>
	 * At the end of the session call disconnect.
	 */
	public synchronized int connect(String clientType, String clientVersion)
			throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		return connect(clientType, clientVersion, null);
	}

	public synchronized int connect(String clientType, String clientVersion,
			InetAddress userAddress) throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		if (connectionType == CONNECTION_TYPE_NOT_CONNECTED) {
			// This section requires that a new connection be made
			// because a connection of the appropriate type does not
			// already exist.
			// The 2107+ interface is tried first, falling back to the
			// 2105 interface if it is not available.

			// This block deals with connecting to 2107 systems
			setSSLv3();
			logger.debug_general("Attempting to connect to a 2107+ server.");
			String clientFinalVersion = clientVersion;
			int clientVersionMaxLength = 15;
			// The version sent to the server is limited to 15 characters, so "1.2.3.4567890123456"
			// becomes "1.2.3.456789012". A null clientVersion throws NullPointerException here.
			if (clientVersion.length() > clientVersionMaxLength) {
				clientFinalVersion = clientVersion.substring(0,
						clientVersionMaxLength);
			}
			// With port 1718 the 2107+ attempt is skipped and the 2105 interface is used directly.
			if (!shouldConnectPort1718Only()) {
				connect2107(clientType, clientFinalVersion, userAddress);
			}

			// A pending multi factor action tears down the half-open session. The caller gets
			// MFA_ACTION_REQUIRED and must connect again after the user acts.
			if (connected == MFA_ACTION_REQUIRED) {
				logger.debug_general("MFATRACE - Server is requesting a Multi Factor Authentication action. User action is required. calling disconnect... connected="
						+ connected + ", connectionType=" + connectionType);
				disconnect();
				return MFA_ACTION_REQUIRED;
			}

			// Connect to the 2105
			if (connected == CONNECTION_FAILED || shouldConnectPort1718Only()) {
				// Create the event service and executor for the 2105
				// communication layer
				NIEventServiceImpl dummyEventService = new NIEventServiceImpl();
				NIEventExecutor eventExecutor = new NIEventExecutor(
						dummyEventService);
				logger.debug_general("Connection to the 2107+ server failed, now attempting to connect to a 2105 server.");
				connect2105(dummyEventService, eventExecutor);
				// This line runs only when connect2105 returned normally, because it throws on
				// every failure. A failed 2105 attempt therefore never leaves an event service
				// behind.
				eventService2105 = dummyEventService;
			}

			//
			// Now store those connections in the ServicesHolder
			//
			if (connected == CONNECTION_SUCCESSFUL
					&& connectionType == CONNECTION_TYPE_2105) {
				logger.debug_general("Successfuly connected to a 2105 server.");

				eventService2105.setCommunicationTransporter(commClient2105);
				eventService2105.start();

				servicesHolder = new NI2105ServicesHolder(commClient2105,
						eventService2105);
			}
			// 1750 and offline types get the 1750 holder and 2107 and simulation types get the
			// 2107 holder, both over the same reliable client. A 2105 connection leaves the holder
			// set above untouched, because connectionType matches neither test.
			if ((connected == CONNECTION_SUCCESSFUL || connected == CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY)
					&& (connectionType == CONNECTION_TYPE_2107 || connectionType == CONNECTION_TYPE_SIMULATION)) {
				servicesHolder = new NI2107ServicesHolder(commClient2107);
			} else {
				//
				// Lets hook up to 1750 services for embedded apps
				//
				if ((connected == CONNECTION_SUCCESSFUL || connected == CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY)
						&& (connectionType == CONNECTION_TYPE_1750 || connectionType == CONNECTION_TYPE_OFFLINE)) {
					servicesHolder = new NI1750ServicesHolder(commClient2107);
				}
			}
			if (connected == CONNECTION_FAILED
					|| connected == CONNECTION_FAILED_INVALID_PEERS
					|| connectionType == CONNECTION_TYPE_NOT_CONNECTED) {

				logger.error("connection failed, calling disconnect... connected="
						+ connected + ", connectionType=" + connectionType);
				// disconnect() overwrites connected with CONNECTION_FAILED unless it is
				// CONNECTION_FAILED_INVALID_PEERS, so the code is saved first. Only
				// CONNECTED_FAILD_LOW_LEVEL_JRE is returned from the copy. A 6 (second server not
				// validated) is reported as 3 after disconnect.
				int connected_back = connected;
				disconnect();
				if (connected_back == CONNECTED_FAILD_LOW_LEVEL_JRE) {
					// the connect() return back this value
					return connected_back;
				}
			}

		} else {
			// This section of code depends on the connection already being
			// established
			if (!checkConnection()) {
				return CONNECTION_FAILED;
			}
		}

		// The result is one of the CONNECTION_* codes, or MFA_ACTION_REQUIRED from the early
		// return.
		return connected;
	}

	/**
	 * Connects to the first server using the 2105 interface.
	 */
	private void connect2105(NIEventServiceImpl dummyEventService,
			NIEventExecutor eventExecutor)
			throws NIAuthenticationFailureException,
			NIUnavailableServerException {
		// Only the first configured server is tried over the 2105 interface.
		InetAddress serverAddress = serverInfo.getAddress(0);
		commClient2105 = new NICommunicationClient(serverAddress, eventExecutor,
				securityInfo);
		connected = CONNECTION_FAILED;
		connectionType = CONNECTION_TYPE_NOT_CONNECTED;
		try {
			commClient2105.connect();
		} catch (NIUnavailableServerException unavailable) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			throw unavailable;
		} catch (NIAuthenticationFailureException authFailure) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			throw authFailure;
		}
		// Set our values to the appropriate settings for a
		// connection
		// to a 2105
		connected = CONNECTION_SUCCESSFUL;
		connectionType = CONNECTION_TYPE_2105;
	}

	/**
	 * Connects to the servers using the 2107+ reliable communications client.
	 */
	private void connect2107(String clientType, String clientVersion,
			InetAddress userAddress) throws NIAuthenticationFailureException,
			NIUnavailableServerException {

		InetAddress[] serverAddresses = serverInfo.toArray();

		// A cached client may be shared with other NIServices instances using the same servers and
		// credentials. Its disconnect in the failure paths below then applies to that shared
		// client.
		if (!distinctConnection) {
			// Reuse a cached reliable communications client if available
			commClient2107 = NIReliableCommunicationsClientImpl.getInstance(
					serverAddresses, securityInfo, clientType, clientVersion,
					port, userAddress, guiProtocol);
		} else {
			// This requests a new connection which is <b>not</b> from
			// the connection cache.
			commClient2107 = NIReliableCommunicationsClientImpl
					.getDistinctInstance(serverAddresses, securityInfo,
							clientType, clientVersion, port, userAddress,
							guiProtocol);
		}
		// Set the address of the server to connect for setAddress(ip)
		commClient2107.setRevertToAddress(revertToAddress);

		// The state is reset before connecting so that any exit through an exception leaves this
		// object marked as not connected.
		connected = CONNECTION_FAILED;
		connectionType = CONNECTION_TYPE_NOT_CONNECTED;
		try {
			connected = commClient2107.connect();
		} catch (NIUnavailableServerException unavailable) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;

			commClient2107.disconnect();
			commClient2107 = null;
			return;
		}

		catch (NIAuthenticationFailureException authFailure) {
			connected = CONNECTION_FAILED;
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			commClient2107.disconnect();
			commClient2107 = null;
			throw authFailure;
		}

		// These return codes keep their value in connected so connect() can report them. Only the
		// connection type is cleared.
		if (connected == CONNECTION_FAILED_INVALID_PEERS
				|| connected == CONNECTION_FAILED
				|| connected == CONNECTED_TO_SERVER_ONE_ONLY_UNABLE_TO_VALIDATE_SERVER_TWO
				|| connected == CONNECTED_FAILD_LOW_LEVEL_JRE) {
			connectionType = CONNECTION_TYPE_NOT_CONNECTED;
			return;
		}

		// Check the MFA response; it may be in ACTION_REQUIRED state
		mfaAuthResponse = commClient2107.getMFAuthResponse();
		if (mfaAuthResponse != null) {
			if (mfaAuthResponse instanceof NIRSAuthResponse) {
				NIRSAuthResponse rsaResponse = (NIRSAuthResponse) mfaAuthResponse;
				if (connected == MFA_SUCCESSFUL
						|| connected == MFA_ACTION_REQUIRED) {
					// auth successful
					logger.debug_general("MFATRACE - Multi Factor Authentication (RSA) "
							+ rsaResponse.getResponseOriginator()
							+ " attempt for user "
							+ rsaResponse.getUser()
							+ " accepted. connected = " + connected);
				} else {
					logger.error("MFATRACE - Multi Factor Authentication (RSA) "
							+ rsaResponse.getResponseOriginator()
							+ " attempt for user "
							+ rsaResponse.getUser()
							+ " rejected. "
							+ "connected = "
							+ connected
							+ ", response = "
							+ rsaResponse.getServerResponse()
							+ ", message:"
							+ rsaResponse.getPromptResourceID()
							+ ":"
							+ rsaResponse.getPromptDefaultText());
				}

			}
		}
		// end checking MFA

		if (connected == MFA_ACTION_REQUIRED) {
			return;
		}

		// Set our values to the appropriate settings for a
		// connection to a 2107 or 1750 interface
		connected = CONNECTION_SUCCESSFUL;
		connectionType = commClient2107.getConnectionType();
	}

	/**
	 * Closes the connection to the server(s), stops the 2105 event service
	 * if running and resets the connection state.
	 */
	public synchronized void disconnect() {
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
		commClient2105 = null;
		eventService2105 = null;
		commClient2107 = null;
		eventService2107 = null;
		// The dummy holder is restored so that service getters keep working on a non-null holder
		// after disconnect.
		servicesHolder = NIServicesHolder.getDummyServicesHolder();
		// This sets the connection status to none for now.
		if (connected != CONNECTION_FAILED_INVALID_PEERS) {
			connected = CONNECTION_FAILED;
		}
		connectionType = CONNECTION_TYPE_NOT_CONNECTED;
	}

	/**
	 * <p>
	 * Check to see if the client still has a connection to the server. The
	 * method returns true if the connection is still open or false if the
	 * connection has been closed, in which case the client should re-establish
	 * the connection with another server.
	 *
	 * @return true if the connection to the server is still open else return
	 *         false.
	 * @see NIServices#connect(String, String, InetAddress)
	 */
	public synchronized boolean checkConnection() {
		// With no client of either kind, this returns false without changing connectionType.
		if (commClient2105 == null && commClient2107 == null) {
			return false;
		}
		if (connectionType == CONNECTION_TYPE_2105) {
			if (commClient2105 == null) {
				connectionType = CONNECTION_TYPE_NOT_CONNECTED;
				return false;
			}
			// A 2105 client whose status is already failed is closed before its link is checked.
			if (connected == CONNECTION_FAILED) {
				commClient2105.disconnect();
			}
			return commClient2105.checkConnection();
		}
		if (connectionType == CONNECTION_TYPE_2107
				|| connectionType == CONNECTION_TYPE_1750
				|| connectionType == CONNECTION_TYPE_OFFLINE
				|| connectionType == CONNECTION_TYPE_SIMULATION) {
			if (commClient2107 == null) {
				connectionType = CONNECTION_TYPE_NOT_CONNECTED;
				return false;
			}
			return commClient2107.checkConnection();
		}
		return false;
	}

	public synchronized NIDiagnosticControlService getDiagnosticControlService() {
		return servicesHolder.getDiagnosticControlService();
	}

	public synchronized NIAsyncPPRCService getAsyncPPRCService() {
		return servicesHolder.getAsyncPPRCService();
	}

	public synchronized NIConfigurationRecoveryService getConfigurationRecoveryService() {
		return servicesHolder.getConfigurationRecoveryService();
	}

	public synchronized NICopyCommonService getCopyCommonService() {
		return servicesHolder.getCopyCommonService();
	}

	public synchronized NIDomainService getDomainService() {
		return servicesHolder.getDomainService();
	}

	public synchronized NIEnterpriseService getEnterpriseService() {
		// Only the offline node keeps enterprises; getServices is answered here, the rest there.
		if (connectionType != CONNECTION_TYPE_OFFLINE || commClient2107 == null) {
			return null;
		}
		return (NIEnterpriseService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { NIEnterpriseService.class },
				new NIProxyService(new NIHMCServiceInvocationHandler(commClient2107),
						new NIEnterpriseServiceMethods(serverInfo, commClient2107)));
	}

	public synchronized NIESSNIService getEssniService() {
		return servicesHolder.getEssniService();
	}

	public synchronized NIEventService getEventService() {
		return servicesHolder.getEventService();
	}

	public synchronized NIFlashCopyService getFlashCopyService() {
		return servicesHolder.getFlashCopyService();
	}

	public synchronized NISafeguardedCopyService getSafeguardedCopyService() {
		return servicesHolder.getSafeguardedCopyService();
	}

	public synchronized NIHostConfigurationService getHostConfigurationService() {
		return servicesHolder.getHostConfigurationService();
	}

	public synchronized NILogicalConfigurationService getLogicalConfigurationService() {
		return servicesHolder.getLogicalConfigurationService();
	}

	public synchronized NIOfflineDomainService getOfflineDomainService() {
		return null;
	}

	public synchronized NIPerformanceService getPerformanceService() {
		return servicesHolder.getPerformanceService();
	}

	public synchronized NIPhysicalConfigurationService getPhysicalConfigurationService() {
		return servicesHolder.getPhysicalConfigurationService();
	}

	public synchronized NIPPRCService getPPRCService() {
		return servicesHolder.getPPRCService();
	}

	public synchronized NISecurityService getSecurityService() {
		return servicesHolder.getSecurityService();
	}

	public synchronized NISessionService getSessionService() {
		return servicesHolder.getSessionService();
	}

	public synchronized NICLService getCLService() {
		return null;
	}

	public synchronized NIFRURepairService getFRURepairService() {
		return servicesHolder.getFRURepairService();
	}

	public synchronized NIProblemLogService getProblemLogService() {
		return servicesHolder.getProblemLogService();
	}

	public synchronized NICodeLoadService getCodeLoadService() {
		return servicesHolder.getCodeLoadService();
	}

	public synchronized NITraceService getTraceService() {
		return servicesHolder.getTraceService();
	}

	public synchronized NIInitialConfigurationService getInitialConfigurationService() {
		return servicesHolder.getInitialConfigurationService();
	}

	/**
	 * This service provides methods for getting and setting persistent data.
	 *
	 * @return NIPersistentDataService
	 */
	public synchronized NIPersistentDataService getPersistentDataService() {
		return servicesHolder.getPersistentDataService();
	}

	/**
	 * This service provides methods for the Fast CCW function.
	 *
	 * @return NIFastCCWService
	 */
	public synchronized NIFastCCWService getFastCCWService() {
		return servicesHolder.getFastCCWService();
	}

	/**
	 * This service provides methods for the deadlock recovery key function.
	 * 
	 * @return NIDeadlockRecoveryKeyService
	 */
	public synchronized NIDeadlockRecoveryKeyService getDeadlockRecoveryKeyService() {
		return servicesHolder.getDeadlockRecoveryKeyService();
	}

	/**
	 * This service provides the MArray configuration methods.
	 * 
	 * @return NIMArrayConfigService
	 */
	public synchronized NIMArrayConfigService getMArrayConfigService() {
		return servicesHolder.getMArrayConfigService();
	}

	/**
	 * This service allows to set and retrieve what type of system event has to
	 * be returned to the caller.
	 *
	 * @return NISystemEventService The system event service.
	 */
	public synchronized NISystemEventService getSystemEventService() {
		return servicesHolder.getSystemEventService();
	}

	/**
	 * This service provides file management functions.
	 *
	 * @return NIFileManagementService The file management service.
	 */
	public synchronized NIFileManagementService getFileManagementService() {
		return servicesHolder.getFileManagementService();
	}

	/**
	 * This service allows to set, retrieve, and reset syslog configuration.
	 *
	 * @return NISyslogConfigurationService The syslog configuration service.
	 */
	public synchronized NISyslogConfigurationService getSyslogConfigurationService() {
		return servicesHolder.getSyslogConfigurationService();
	}

	/**
	 * This service provides beacon related functions.
	 *
	 * @return NIBeaconService
	 */
	public synchronized NIBeaconService getBeaconService() {
		return servicesHolder.getBeaconService();
	}

	/**
	 * This service provides the means to configure the HMC firewall.
	 *
	 * @return NIConfigHMCFirewallService
	 */
	public synchronized NIConfigHMCFirewallService getConfigHMCFirewallService() {
		return servicesHolder.getConfigHMCFirewallService();
	}

	/**
	 * This service provides the methods to access the cloud
	 * provider.
	 *
	 * @return NICloudProviderService
	 */
	public synchronized NICloudProviderService getCloudProviderService() {
		return servicesHolder.getCloudProviderService();
	}

	/**
	 * This service provides remote code load functions.
	 *
	 * @return NIRemoteCodeLoadService
	 */
	public synchronized NIRemoteCodeLoadService getRemoteCodeService() {
		return servicesHolder.getRemoteCodeService();
	}

	// ==========================================================================
	// Client accessor methods
	// ==========================================================================
	public int getConnectionType() {
		return connectionType;
	}

	// ==========================================================================
	// Server Info methods
	// ===========================================================================
	public NIServicesInfo getServerInfo() {
		return this.serverInfo;
	}

	public InetAddress getRevertToAddress() {
		InetAddress addr = revertToAddress;
		// The live client's address takes precedence. The locally stored one is used when there is
		// no client or the client holds none.
		NIReliableCommunicationsClient client = commClient2107;
		if (client != null) {
			addr = client.getRevertToAddress();
			if (addr == null) {
				addr = revertToAddress;
			}
		}
		return addr;
	}

	public void setRevertToAddress(InetAddress addr) {
		// The address is kept locally as well, so connect2107 can apply it to a client created
		// later.
		revertToAddress = addr;
		if (commClient2107 != null) {
			commClient2107.setRevertToAddress(addr);
		}
	}

	/**
	 * The timeout lives in the shared timed connection factory, not in this instance. Setting it
	 * affects every connection the factory creates later.
	 */
	public long getSocketConnectionTimeout() {
		NITimedConnectionFactory factory = NIConnectionFactory
				.getTimedConnectionFactory();
		return factory.getSocketConnectionTimeout();
	}

	public void setSocketConnectionTimeout(long value) {
		NITimedConnectionFactory factory = NIConnectionFactory
				.getTimedConnectionFactory();
		factory.setSocketConnectionTimeout(value);
	}

	public String getUserName() {
		return securityInfo.getUsername();
	}

	public int addPeerHMCConnection(InetAddress peerHMC)
			throws NIUnavailableServerException,
			NIAuthenticationFailureException {
		// Without a 2107+ client this returns CONNECTION_FAILED and does nothing. The peer address
		// and status are updated only when the server accepts the peer.
		int addPeerRC = CONNECTION_FAILED;
		if (commClient2107 != null) {
			addPeerRC = commClient2107.addPeerHMCConnection(peerHMC);
			if (addPeerRC == CONNECTION_SUCCESSFUL) {
				serverInfo.setPeerAddress(peerHMC);
				connected = addPeerRC;
			}
		}
		return addPeerRC;
	}

	/*
	 * Removes SSLv3 from the disabled TLS algorithms when the system property
	 * com.ibm.jsse2.disableSSLv3 is explicitly set to "false".
	 */
	private void setSSLv3() {
		String SSLDisabled = System
				.getProperty("com.ibm.jsse2.disableSSLv3");
		logger.debug_general("System Property com.ibm.jsse2.disableSSLv3="
				+ SSLDisabled);
		// The change is made only when the property is exactly "false" after trimming. Any other
		// value, or no value, leaves the security settings alone.
		if (SSLDisabled != null && SSLDisabled.trim().equals("false")) {
			String disabledAlgorithm = Security
					.getProperty("jdk.tls.disabledAlgorithms");
			logger.debug_general("Security Property jdk.tls.disabledAlgorithms="
					+ disabledAlgorithm);
			if (disabledAlgorithm != null
					&& disabledAlgorithm.indexOf("SSLv3") != -1) {
				// we need to parse the currently disabled algorithms and remove
				// SSLv3
				String[] algorithms = disabledAlgorithm.split(",");
				StringBuffer newAlgorithms = new StringBuffer();
				boolean firstAlgorithm = true;
				// Entries keep their original spacing. For example "SSLv3, RC4, DES" becomes "
				// RC4, DES".
				for (String algorithm : algorithms) {
					if (!"SSLv3".equals(algorithm.trim())) {
						if (!firstAlgorithm) {
							newAlgorithms.append(",");
						} else {
							firstAlgorithm = false;
						}
						newAlgorithms.append(algorithm);
					}
				}
				// This is a JVM-wide security property, so it affects every TLS connection in the
				// process. It is also applied again on each new connect().
				Security.setProperty(
						"jdk.tls.disabledAlgorithms",
						newAlgorithms.toString());
				logger.debug_general("Security Property jdk.tls.disabledAlgorithms="
						+ Security
								.getProperty("jdk.tls.disabledAlgorithms"));
			}
		}
	}

	public void setGuiProtocol(NIGuiProtocols protocol) {
		this.guiProtocol = protocol;
	}

	public NIMFAuthResponse getMFAuthResponse() {
		return mfaAuthResponse;
	}
}
