/*
 * Serves one network-interface client on the server side over two sockets. The socket given to the
 * constructor carries commands in and responses out. A second socket is announced by an
 * event-connection communication, which a temporary instance receives and hands, by token, to the
 * real instance to carry events. Handlers report back through the NIHandlerMonitor callbacks:
 * low-level communications drive version negotiation, login and token issue, heartbeats, ACKs and
 * disconnection, and ordinary commands get this client's authorization attached. The connected
 * flag turns true only once both the response and event initiators are set, and the disconnect
 * paths test it.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientUnavailableException;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.command.extensions.NISecurityCommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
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
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyStateChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserFailedLoginAndLockedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoginFailedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUnknownAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIPolicyQueryResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIMFAAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NINativeLdapClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSAPlusLDAPClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.NIRSASecurIDClientAuthenticator;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAAuthenticatorReturnCode;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Functions as the bridge from the network interface application server to the network interface client
 * 
 * 
 */
public class NIClientConnection implements NIHandlerMonitor, NICommunicationConstants 
{
	private static final Logger logger = NILoggerFactory.getLogger(NIClientConnection.class);
	/**
	 * Added to the token's hash in hashCode; equal tokens still give equal hashes, so equals and
	 * hashCode stay consistent.
	 */
	private static final int HASHCODE_OFFSET = 1000;
	/**
	 * On the real connection, the event pair comes from the temporary instance that received the
	 * event-connection communication: its response initiator becomes eventInitiator and its
	 * command handler becomes eventHandler.
	 */
	private NIInitiator eventInitiator;
	private NIInitiator responseInitiator;
	private NIHandler commandHandler;
	private NIHandler eventHandler;
	/**
	 * Chooses which socket echoes the next client heartbeat, starting with the response socket and
	 * flipping after each echo.
	 */
	private boolean responseHBNext = true;
	private NIClientConnectionToken token;
	/**
	 * Monitor shared by testConnection, which waits on it, and handleHeartbeatCommunication, which
	 * sets hbACKReceived and notifies when the heartbeat ACK arrives.
	 */
	private Object hbBarrier = new Object();
	private boolean hbACKReceived;
	/**
	 * True only while both the response and event initiators are set; disconnect and the private
	 * handleConnectionProblem do nothing while it is false.
	 */
	private boolean connected = false;
	private NICommunicationServer server;
	/**
	 * Set from the connection communication during login, while authorizationInfo is set only on
	 * paths that accept the credentials, so readers of authorizationInfo need a successful login
	 * first.
	 */
	private NIAuthenticationInfo authenticationInfo = null;
	private NIAuthorizationInfo authorizationInfo = null;
	private InetAddress clientAddress;
	private NIClientAuthenticator clientAuthenticator = null;
	private NICommandAuthorizer commandAuthorizer = null;
	private NISecurityDatabaseHelper securityDatabase = null;
	private NISecuritySynchronizer syncObject;

	/**
	 * Feature flags set from the client's version code in handleConnectionCommunication; all of
	 * them stay false for version code 0.
	 */
	private boolean generateACKs = false;
	private boolean generateACKsForAllCommands = false;
	private boolean zipped = false;
	private boolean eventHBs = false;
	private boolean responseACKs = false;
	/**
	 * Policy classes the client can decode. It is filled only for version code 10 or higher, so
	 * for older clients every policy in a query result is replaced by an unknown-policy
	 * placeholder.
	 */
	private List supportedPolicyTypes = new ArrayList();
	
	/**
	 * Log prefix, first rebuilt from the constructing thread and later from the token once one is
	 * issued.
	 */
	private String label = "<client #?> ";
	
	private NIAuditLogFileHandler auditLogFileHandler = NIAuditLogFileHandler.getInstance();
	private NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();
	private java.net.Socket socket = null;
	/**
	 * Server-side port of the accepted socket, captured once at construction.
	 */
	private int portConnected = 0;
	/**
	 * Protocol reported for local connections of client type DSGUI; starts at the default and may
	 * be replaced during token generation.
	 */
	private NIGuiProtocols guiProtocol;
	
	
	/**
	 * Constructor
	 * 
	 * @param server
	 *            the server for the new client connection.
	 * @param s
	 *            the socket for the new client connection.
	 */
	NIClientConnection(NICommunicationServer server, Socket s)
	{
			// Token, event initiator and event handler stay null until login and the event socket
			// arrive; the constructor wires only the command side.
			this.socket = s;
			this.server = server;
			this.token = null;
			this.guiProtocol = NIGuiProtocols.DEFAULT_CONNECTION_INFO;
			
			this.eventInitiator = null;
			// The authenticator and authorizer are fetched once here, and every login and command
			// check on this connection uses these instances.
			clientAuthenticator = server.getClientAuthenticator();
			commandAuthorizer = server.getCommandAuthorizer();
			securityDatabase = NISecurityDatabaseManager.getDatabaseHelper();
			this.syncObject = NISecuritySynchronizer.getSecuritySynchronizer();

			// clientAddress is the remote peer of the socket, used for local-address checks, logs
			// and the audit entry.
			this.clientAddress = s.getInetAddress();
			portConnected = s.getLocalPort();
			
			// initialize the command socket and start the handler
			try
			{
				// The response initiator is set before the handler starts, so a sender exists for
				// replies to the first communications; connected stays false because no event
				// initiator exists yet.
				this.setResponseInitiator(new NIInitiator(s, "responseInitiator"));
				// NIHandler creation and "start" 
				this.setCommandHandler(new NIHandler(s, null, "commandHandler"));
				// From here the handler delivers received communications to this object,
				// registered as its monitor by setCommandHandler.
				commandHandler.start();
			}
			catch (IOException ioe)
			{
				logger.error("IOException occurred during init");
				logger.throwable(ioe);
				// connected is still false at this point, so this call does nothing; the explicit
				// close below is what releases the socket.
				handleConnectionProblem();
				// Since this is our first creation, we need to make sure that
				// the sockets have been closed.
				try
				{
					if (s != null && !s.isClosed())
						s.close();
				}
				catch (IOException e)
				{
					logger.error("socket close failure after IOException ocurred during init.");
				}
			}
			
			// Until handleTokenGeneration replaces it, the label has the form "<client
			// #[name@12345]> " from the constructing thread's name and hash.
			String threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";
			label = "<client #" + threadID + "> ";
	}

	/**
	 * Set the command handler and assign it this NIClientConnection as a monitor.
	 * 
	 * @param commandHandler
	 *            the commandHandler to set.
	 */
	synchronized void setCommandHandler(NIHandler commandHandler)
	{
		// Registers this connection as monitor so the handler's communications reach
		// communicationReceived and handleLowLevelCommunication.
		this.commandHandler = commandHandler;
		commandHandler.setMonitor(this);
	}
	
	/**
	 * get port connected
	 * 
	 */
	public int getLocalPort() {
		return portConnected;
	}

	/**
	 * Set the event connection for this client connection.
	 * 
	 * @param eventInitiator
	 *            the eventInitiator to set.
	 * @param eventHandler
	 *            the eventHandler to set.
	 */
	synchronized void setEventConnection(NIInitiator eventInitiator, NIHandler eventHandler)
	{
		// Called on the real connection by handleEventConnectionCommunication of the temporary
		// instance, passing that instance's response initiator and command handler.
		this.eventInitiator = eventInitiator;
		this.eventInitiator.setName("eventInitiator");
		this.eventHandler = eventHandler;
		this.eventHandler.setHandlerName("eventHandler");
		this.eventHandler.setMonitor(this);
		
		// If this client does not heart beat on the event socket, then we need to
		// close and ignore (timeout) the handler.
		if(!eventHBs)
		{
			// eventHBs is true only when the client sent version code 4 or higher.
			logger.debug_general(label + "the client will not heartbeat on the event socket, kill the handler");
			eventHandler.setDisconnecting();
		}
		
		// Check to see if the command socket was created before the event socket.
		if(responseInitiator != null)
		{
			// If the message handlers need to be zipped, now would be a good time to do it.
			if(zipped)
			{
				// Compression is switched on for the event pair only when the command pair already
				// exists, matching what handleConnectionCommunication did on the response side.
				this.eventInitiator.goZipped();
				this.eventHandler.goZipped();
			}
			// Both initiators now exist, so the client counts as connected and getConnectionStatus
			// reports 1.
			connected = true;
		}
		
		// If not, then this client is not connected yet
		else
		{
			connected = false;
		}
	}
	
	/**
	 * Set the response initiator for this client connection object.
	 * @param responseInitiator null or the instance of the response initiator
	 */
	synchronized void setResponseInitiator(NIInitiator responseInitiator)
	{
		// connected is recomputed from whether the event initiator is present; the new response
		// initiator value itself is not tested.
		this.responseInitiator = responseInitiator;
		
		if(this.eventInitiator != null)
		{
			connected = true;
		}
		else
		{
			connected = false;
		}
	}
	
	/**
	 * The entry point for an NIMessageHandler that recognized a connection problem and needs
	 * the client disconnected
	 * 
	 * @param handler
	 *            the handler that detected the problem.
	 */
	public void handleConnectionProblem(NIHandler handler)
	{
		logger.debug_general(label + "handleConnectionProblem(NIHandler) called... disconnecting");
		// Unlike the private variant, this also acts when a token was issued but the event socket
		// never arrived. disconnect still does nothing unless connected, so in that case only the
		// server's entry for the token is removed.
		if(connected || token != null)
		{
			server.disconnectClient(this.token, false); // Don't send a disconnect comm.
			// disconnect closes the initiators and handlers and writes the disconnect log only
			// while connected is still true.
			disconnect();
		}
	}

	/**
	 * The entry point for an NIClientConnection that recognized an problem and needs
	 * to disconnect
	 */
	private void handleConnectionProblem()
	{
		logger.debug_general(label + "handleConnectionProblem() called... disconnecting");
		// Acts only once both sockets are attached; earlier failures leave cleanup to the caller,
		// as the constructor does by closing its socket.
		if(connected)
		{
			// Just disconnect and take the client out of the internal table.
			server.disconnectClient(this.token, false); // Don't send a disconnect comm.
			disconnect();
		}
	}

	/**
	 * The entry point for an NIMessageHandler that received an unsupported comm
	 * 
	 * @param handler
	 *            the handler that detected the problem.
	 */
	public void handleUnsupportedCommunication(NIHandler handler)
	{
		// Only logged; the connection stays open and no reply is sent.
		logger.warning(label + "unsupported communication received");
	}

	/**
	 * Sends an NIEvent to this client
	 * 
	 * @param event
	 *            to send.
	 */
	public void send(NIEvent event) throws NIClientUnavailableException,
			NIUnsupportedException
	{
		// Events always go out on the event initiator. Any exception here, including an IO
		// failure, a failed cast to NIEventImpl or an event initiator not yet attached, runs
		// handleConnectionProblem and is reported as NIClientUnavailableException.
		try
		{
			this.eventInitiator.send((NIEventImpl) event);
		}
		catch (IOException ioe)
		{
			logger.throwable(ioe);
			handleConnectionProblem();
			throw new NIClientUnavailableException();
		}
		catch (Exception e)
		{
			logger.throwable(e);
			handleConnectionProblem();
			throw new NIClientUnavailableException();
		}
	}

	/**
	 * Sends an NICommand response to this client.
	 * 
	 * @param response
	 *            to send.
	 */
	public void send(NICommand response) throws NIClientUnavailableException,
			NIUnsupportedException
	{
		// Two kinds of security response are post-processed before sending; every other response
		// goes straight to the response initiator.
		try
		{
			// say that we want to update the password and password isSuccessfull 
			// so lets update this authorization info
			if (response instanceof NISecurityCommand && NISecurityUtil.isModifyPassword(response)
					&& response.retrieveResponseData() != null
					&& ((NISecurityResult) response.retrieveResponseData()).isSuccessful())
			{
				// Only successful password-modification responses reach here. accountUsed is the
				// logged-in user and accountChanged is the account the command modified; a failure
				// to read it is logged and the default kept.
				String accountUsed = authenticationInfo.getUsername();
				String accountChanged = "";
				try 
				{
				    accountChanged = NISecurityUtil.getUserModifiedBy(response);
				} 
				catch (Exception e) 
				{ 
				    logger.throwable(e);
				}
				// When the logged-in user renews its own expired password, authorizationInfo is
				// rebuilt from the account name, replacing the state loaded at login.
				if (isPasswordExpired() && accountUsed.equals(accountChanged)) 
				{
					// save off old system info to put into new authorization
					authorizationInfo = new NIAuthorizationInfo(accountUsed);                            
				} 
				else if (!accountUsed.equals(accountChanged)) 
				{
					// When a different account's password was set, that account is marked
					// password-expired and the change is pushed through the security synchronizer.
					NIUserAccountImpl userAccount = (NIUserAccountImpl) securityDatabase.getUserAccount(accountChanged);
					if (userAccount != null)
					{
						logger.debug_general("Expiring user " + accountChanged + " because user " + accountUsed + " changed its password");
						// When a username changes its password, then the account 
						// can be considered expired
						userAccount.setPasswordExpired(true);
						NISynchronizationData request = new NISynchronizationData(
																				2,
																				1,
																				userAccount,
																				accountChanged,
																				true);
						// A failed synchronization is only logged with its code in hex; the
						// response is still sent.
						NISecurityResult result = syncObject.performRequest(request);
						if (!result.isSuccessful()) {
							logger.error(label + "Failed to updated user " + accountChanged + " and return code is 0x" + Integer.toHexString(result.getCode()));
						}
					}
					else 
					{
						logger.error(label + "Attempted to expire user " + accountChanged + ", but was not found in database");	            		
					}
				}
			}
			// If this is a policy query result and the result contains policies that 
			// are not supported by the client, then they must be turned into policies
			// that are supported.
			else if(response instanceof NISecurityCommand &&
					 response.retrieveResponseData() instanceof NIPolicyQueryResult)
			{
				// Each policy whose class is not in supportedPolicyTypes is replaced in place by
				// an unknown-policy object with the same ID and active flag. For example, for a
				// client below version 10 the list is empty, so a result holding two policies goes
				// out as two unknown policies.
				NIPolicyQueryResultImpl pqResult = (NIPolicyQueryResultImpl) response.retrieveResponseData();
				List policysList = pqResult.getPolicys();
				if(policysList != null)
				{
					int size = policysList.size();
					
					for(int i = 0; i < size; i++)
					{
						NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policysList.get(i);
						if(!supportedPolicyTypes.contains(policy.getClass()))
						{
							policysList.set(i, new NIUnknownAuthenticationPolicyImpl(policy.getID(), policy.isActive()));
						}
					}
					// The edited list and result are written back into the response before it is
					// sent.
					pqResult.setPolicys(policysList);
					response.setResponseData(pqResult);
				}
			}

			// IO failures and any other exception, including ones from the processing above,
			// disconnect the client and are reported as NIClientUnavailableException.
			responseInitiator.send(response);

		}
		catch (IOException ioe)
		{
			logger.throwable(ioe);
			handleConnectionProblem();
			throw new NIClientUnavailableException();
		}
		catch (Exception e)
		{
			logger.throwable(e);
			handleConnectionProblem();
			throw new NIClientUnavailableException();
		}
	}

	/**
	 * Performs a heart beat test on the response socket for this client.
	 * 
	 * @return true if the hb passed, false otherwise.
	 */
	public synchronized boolean testConnection()
	{
		// Shadows the connected field; the field changes only through handleConnectionProblem when
		// the test fails.
		boolean connected = false;
		
		try
		{
			// The flag is cleared and the heartbeat sent while holding hbBarrier, so
			// handleHeartbeatCommunication cannot record the ACK until this thread is already
			// waiting.
			synchronized(hbBarrier)
			{
				hbACKReceived = false;
				responseInitiator.send(new NIHeartbeatCommunication());
				
				// If this client acks all comms then we need to wait for the ACK from the client socket.
				if(generateACKs)
				{
					// Waits up to 25 seconds; wait releases hbBarrier so the ACK handler can
					// enter, and a timeout leaves hbACKReceived false.
					hbBarrier.wait(25000);
					connected =	hbACKReceived;
				}
				else
				{
					// A client that does not ACK (version code 0) counts as alive once the send
					// succeeds.
					connected = true;
				}
					
				// A missing ACK, a send failure or an interrupt each run handleConnectionProblem,
				// and the method returns false.
				if(!connected)
				{
					logger.error(label + "heartbeat did not come back from client");
					handleConnectionProblem();
				}
			}
		}
		catch (NIUnsupportedException nue)
		{
			logger.error(label + "exception when trying to test connection");
			logger.throwable(nue);
			handleConnectionProblem();
		}
		catch (IOException ioe)
		{
			logger.error(label + "exception when trying to test connection");
			logger.throwable(ioe);
			handleConnectionProblem();
		}
		catch(InterruptedException ie)
		{
			logger.error(label + "exception when trying to test connection");
			logger.throwable(ie);
			handleConnectionProblem();
		}
		
		return connected;
	}

	/**
	 * Disconnects this client from the server.
	 */
	void disconnect()
	{
		// Guarded by connected, which is cleared before anything is closed, so a second call does
		// nothing.
		if (connected)
		{
			connected = false;
			// Each close has its own try, so one failing close cannot stop the others. The
			// disconnect log that follows reads the client descriptor, which needs token and
			// authorizationInfo.
			try { this.eventInitiator.close(); }
			catch(Exception ignore)
			{ logger.warning(label + "problem closing the event connection.  Ignored"); }
			try { this.responseInitiator.close(); }
			catch(Exception ignore)
			{ logger.warning(label + "problem closing the response connection.  Ignored"); }
			try { commandHandler.close(); }
			catch(Exception ignore)
			{ logger.warning(label + "problem closing the command handler.  Ignored"); }
			try { eventHandler.close(); }
			catch(Exception ignore)
			{ logger.warning(label + "problem closing the event handler.  Ignored"); }
			
			// Log an audit message for this disconnect
			NIClientConnectionLogs.logDisconnectClientInfo(token, this.getNIClientDescriptor().getUserName(), 
					this.getNIClientDescriptor().getAddress());
		}
	}

	/**
	 * Retrieves the NIClientConnectionToken associated with this client.
	 * 
	 * @return an NIClientConnectionToken
	 * 
	 * @see com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken
	 */
	public NIClientConnectionToken getToken()
	{
		return token;
	}

	/**
	 * Redefines the equals method for an NIClientConnection
	 */
	public boolean equals(Object o)
	{
		// Two connections are equal when their tokens are equal; this object's token must be
		// non-null, so this works only after a token is issued.
		if (o instanceof NIClientConnection)
		{
			return this.token.equals(((NIClientConnection) o).token);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Redefines the hashCode for an NIClientConnection object
	 */
	public int hashCode()
	{
		// Same precondition as equals; a token hash of 5, for example, yields 1005.
		return token.hashCode() + HASHCODE_OFFSET;
	}
	
	/**
	 * Retrieves the status of any connection associated with this 
	 * client.  Note:  This returns the state of our connection *TO* 
	 * the client, not the client against our connection status.
	 * 
	 * @return 1 if connected, 0 otherwise
	 */
	public int getConnectionStatus()
	{
		// Reflects the connected field: 1 only after both initiators are attached and before
		// disconnect.
		int status = 0;
		if (connected)
			status = 1;
		return status;
	}

	/**
	 * Receives a low level comminication from an NIHandler
	 * 
	 * @param comm
	 *            the low level communication received
	 * @param handler
	 *            the sending handler
	 */
	public void handleLowLevelCommunication(NILowLevelCommunication comm,
			NIHandler handler)
	{
		// The checks run in order, so an object matching several instanceof tests takes the first
		// branch. Types matching none are ignored, and ACKs are passed on to the server.
		if (comm instanceof NIEventConnectionCommunication)
			handleEventConnectionCommunication((NIEventConnectionCommunication)comm);
		else if (comm instanceof NIConnectionCommunication)	
			handleConnectionCommunication((NIConnectionCommunication) comm, handler);
		else if (comm instanceof NIDisconnectionCommunication) 
			handleDisconnectionCommunication((NIDisconnectionCommunication) comm);
		else if (comm instanceof NIHeartbeatCommunication) 
			handleHeartbeatCommunication((NIHeartbeatCommunication) comm);
		else if (comm instanceof NIACKCommunication) 
			server.ackReceived((NIACKCommunication) comm);
	}

	/*
	 * Heartbeat received, either send an ACK back or perform the ACK duty for this client
	 */
	private void handleHeartbeatCommunication(NIHeartbeatCommunication hb)
	{
		try
		{
			// An ACK heartbeat, when ACKs are enabled, is the reply awaited by testConnection: it
			// sets the flag and wakes the waiting thread.
			if(generateACKs && hb.isAck())
				synchronized(hbBarrier)
				{
					hbACKReceived = true;
					hbBarrier.notify();
				}
			else
			{
			    // Any other heartbeat is echoed on alternating sockets: the first echo uses the
			    // response initiator, the second the event initiator, the third the response
			    // initiator again.
			    hb.setAck(); // Turn this HB into an ACK.
			    
			    // Send this HB back on our next socket
			    if (responseHBNext)
					responseInitiator.send(hb);
	   			else
	   				eventInitiator.send(hb);
	   			
	   		    responseHBNext = !responseHBNext;
			}
		}
		catch (NIUnsupportedException nue)
		{
			logger.error(label + ": unsupported exception when echoing HB back");
			logger.throwable(nue);
			// Echo failures disconnect through the private handler, which acts only once both
			// sockets are attached.
			handleConnectionProblem();
		}
		catch (IOException ioe)
		{
			logger.error(label + ": IO exception when echoing HB back");
			logger.throwable(ioe);
			handleConnectionProblem();
		}
	}

	/*
	 * Disconnection communication received
	 */
	private void handleDisconnectionCommunication(
			NIDisconnectionCommunication comm)
	{
		logger.debug_general(label + "disconnecting");
		//	Send back to the client saying that this is a disconnection communication
		commandHandler.setDisconnecting();
		eventHandler.setDisconnecting();
		
		try
		{
			// Echo failures are only logged; the removal and closing below happen regardless.
			responseInitiator.send(comm);
		}
		catch (NIUnsupportedException use)
		{
			logger.error(label + "unsupported exception when echoing a disconnect comm back... impossible");
			logger.throwable(use);
		}
		catch (IOException ioe)
		{
			logger.error(label + "IOException when echoing a disconnect back... ignore");
			logger.throwable(ioe);
		}
		
		// Wait.
		try
		{
			// Pauses up to five seconds on this object's monitor, ending early on an interrupt,
			// before the server drops the client.
			synchronized (this)
			{
				wait(5000);
			}
		}
		catch (InterruptedException e)
		{
			// Ignore, we are exiting anyway.
		}

		// Passes true, where the problem handlers pass false along with the note not to send a
		// disconnect communication.
		server.disconnectClient(token, true);
		
		// lets close the handlers
		disconnect();
	}

	/*
	 * Connection communication received.
	 */
	private void handleConnectionCommunication(NIConnectionCommunication connectionComm, NIHandler handler)
	{
	    // exitCode starts at 2, the value every catch block below also assigns. authenticated and
	    // newConnection change only on the failure branch.
	    boolean authenticated = true;
	    int exitCode = 2;
	    boolean newConnection = false;
	    
	    int  versionCode =connectionComm.getVersionCode(); 
	    logger.debug_general(label + "NIConnectionCommunication received with versionCode = "+NIConnectionCommunication.versionToString(versionCode)+".");
	    
	    // If the connection is zipped or not ack'd then reset the flags and the version code.
	    generateACKs = (versionCode >= 1);   
	    // generateACKs, set just above, is true for any code of 1 or more. Each threshold turns on
	    // a feature and writes back the odd code just above it, so the reply carries the highest
	    // level accepted. For example, a request with 6 enables ACKs, zipping, event heartbeats
	    // and response ACKs and is answered with 7; a request with 0 enables nothing and is
	    // answered unchanged.
	    if(versionCode >= 2)
	    {
	        zipped = true;
	        connectionComm.setVersionCode(3);    
	    }
	    if(versionCode >= 4)
	    {
	        eventHBs = true;
	        connectionComm.setVersionCode(5);   
	    }
	    if(versionCode >= 6)
	    {
	        responseACKs = true;
	        connectionComm.setVersionCode(7); 
	    }
		// Level 8 adds no flag of its own here, only the reply code 9.
		if(versionCode >= 8)
		{
			connectionComm.setVersionCode(9); 
		}
		if(versionCode >= 10)
		{
			// Level 10 also ACKs every command and lists the policy interfaces and implementations
			// the client can decode, which send(NICommand) uses to mask all other policy types.
			generateACKsForAllCommands = true;
			supportedPolicyTypes.add(NILocalAuthenticationPolicy.class);
			supportedPolicyTypes.add(NILocalAuthenticationPolicyImpl.class);
			supportedPolicyTypes.add(NIEssAuthenticationPolicy.class);
			supportedPolicyTypes.add(NIEssAuthenticationPolicyImpl.class);
			supportedPolicyTypes.add(NINativeLdapAuthenticationPolicy.class);
			supportedPolicyTypes.add(NINativeLdapAuthenticationPolicyImpl.class);
			supportedPolicyTypes.add(NIRSASecurIDAuthenticationPolicy.class);
			supportedPolicyTypes.add(NIRSASecurIDAuthenticationPolicyImpl.class);
			supportedPolicyTypes.add(NIRSAPlusLDAPAuthenticationPolicy.class);
			supportedPolicyTypes.add(NIRSAPlusLDAPAuthenticationPolicyImpl.class);
			connectionComm.setVersionCode(11);
		}
		
		try
		{
			authenticationInfo = connectionComm.getAuthenticationInfo();
            String clientType = connectionComm.getClientType();
			// authenticationRC starts at 7, which together with 97 is treated as success below;
			// each check either keeps it or overwrites it with another code.
			int authenticationRC = 7;
            
            // True for the four remote-policy authenticator classes; any other authenticator takes
            // the local branch.
            boolean isRemotePolicy = ((clientAuthenticator instanceof NIEssClientAuthenticator) ||
                    (clientAuthenticator instanceof NINativeLdapClientAuthenticator) ||
                    (clientAuthenticator instanceof NIRSASecurIDClientAuthenticator) ||
                    (clientAuthenticator instanceof NIRSAPlusLDAPClientAuthenticator));
            // CIM Agent/admin to allow login only locally
            NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
            // The CIM agent account is checked first and never goes through clientAuthenticator.
            // It is accepted only when it is unlocked, connects from an address of this machine,
            // uses client type DSCIM or DSCLI, and gives a matching stored password.
            if (dbHelper.isCIMAgentUserAccount(authenticationInfo.getUsername())) {
	            if (dbHelper.isCIMAgentUserLocked()) {
	                logger.error("CIM Agent user locked");
	                authenticationRC = 3;
	            } else {
	                if (isLocalAddress(clientAddress)) {
	                    // client type has to be DSCIM or DSCLI
	                    if ("DSCIM".equals(clientType) || "DSCLI".equals(clientType)) {
	                        logger.debug_general("Authenticating CIM Agent user");
	                        NIUserAccountImpl cimUserAccount = (NIUserAccountImpl) dbHelper.getUserAccount(authenticationInfo.getUsername());
	                        // A match resets the account's failed-attempt count and keeps 7; a
	                        // wrong password increments the count and sets 1.
	                        if (cimUserAccount.checkPassword(authenticationInfo.getPassword())) { 
								authorizationInfo = new NIAuthorizationInfo(authenticationInfo.getUsername());
	                            securityDatabase.resetCIMAgentUserAccountFailedAttempts();
	                        } else {
	                            logger.warning("CIM Agent user invalid");
	                            securityDatabase.increaseCIMAgentUserAccountFailedAttempts();
	                            authenticationRC = 1;
	                        }
	                    } else {
	                        // A wrong client type and a remote origin both give 2.
	                        authenticationRC = 2;
                        }
	                } else {
	                    logger.warning("CIM Agent user, which is only allowed to use locally, is trying to login remotely. Client type: " + clientType);
	                    authenticationRC = 2;
	                }
	            }
	        } else {
        	    // Local branch: the built-in account named in the check below is refused with 2,
        	    // and clientAuthenticator is consulted only when no refusal was set.
        	    if (!isRemotePolicy) {
					//Built-in Account: hscroot(hmc only) does not allowed to login on any MODE
					if("hscroot".equals(authenticationInfo.getUsername())) {
						if("hscroot".equals(authenticationInfo.getUsername())) {
							logger.warning("hscroot user is not allowed to login on any mode");
							authenticationRC = 2;
						}
						// NOTE: hscroot(hmc only), ce, pe do not allowed to login with RESTful API
						else if ("API".equals(clientType)) {
							logger.warning("hscroot/ce/pe are not allowed to login with RESTful API.");
							authenticationRC = 23;
						}
					}
					
	        			if (authenticationRC == 7) {
						authenticationRC = clientAuthenticator.isAuthenticated(authenticationInfo);
						if (authenticationRC == 7) {
							authorizationInfo = clientAuthenticator.getAuthorizationInfo(authenticationInfo);
			    				// Accounts authorized as either service role face two more checks
			    				// after the password check succeeds.
			    				boolean isCE = authorizationInfo.authorizedAs("esshmcserv");
			    				boolean isPE = authorizationInfo.authorizedAs("esshmcpe");
						    	
							if (isCE || isPE) {
								NIUserAccountImpl userAccount = (NIUserAccountImpl) dbHelper.getUserAccount(authenticationInfo.getUsername());
						    	
								// Unless that marker file exists, an account in LOCAL_ONLY access
								// mode is refused with 22 when the socket peer, or the user
								// address the client reported, is not an address of this machine;
								// with no reported user address only the socket peer is checked.
								if (!new File("/opt/esshmc/data/.allowremoteclient").exists()) {
									boolean remoteAccessDisabled = userAccount.getAccessMode() == NIUserAccountAccessMode.LOCAL_ONLY;
									logger.debug_general("User:'" + authenticationInfo.getUsername() + "' has remote access disabled: " + remoteAccessDisabled);
										if (remoteAccessDisabled && (!isLocalAddress(clientAddress) ||
												(connectionComm.getUserAddress() != null && !isLocalAddress(connectionComm.getUserAddress())))) {
										logger.debug_general("User:'" + authenticationInfo.getUsername() + "' is trying to login remotely but it is not allowed to.");
										authenticationRC = 22;
									}
								} else {
									logger.debug_general("xyz_debug: allowremoteclient: " + authenticationInfo.getUsername());
								}
							
								// Client type API is refused with 23 for these roles, overriding a
								// 22 set just above.
								if ("API".equals(clientType)) {
									logger.warning("hscroot/ce/pe are not allowed to login with RESTful API.");
									authenticationRC = 23;
								}
							}
						}
					}
	        	} else {	
                    // Remote branch: a first result other than 7 or 97 may be 99 from an
                    // MFA-capable authenticator. In that case manageMfa produces the final code
                    // and its MFA response is copied into the communication's authentication info
                    // for the reply.
                    authenticationRC = clientAuthenticator.isAuthenticated(authenticationInfo);
                    if ((authenticationRC != 7) && 
                        (authenticationRC != 97)) {
						if ((clientAuthenticator instanceof NIMFAAuthenticator) && 
								(authenticationRC == 99)) { // MFA needs to be managed
							NIMFAAuthenticator mfAuthenticator = (NIMFAAuthenticator) clientAuthenticator;
							NIMFAAuthenticatorReturnCode returnCode= mfAuthenticator.manageMfa(authenticationInfo);
							authenticationRC = returnCode.getRC();
							if ((authenticationRC == 7)||
									(authenticationRC == 97)) {
								// Authorization is loaded only if the MFA step ends in 7 or 97.
								authorizationInfo = clientAuthenticator.getAuthorizationInfo(authenticationInfo);
							}
							connectionComm.getAuthenticationInfo().setMFAuthResponse(returnCode.getMFAuthResponse());
						}
						// The policy state is updated from the final code, so a failed login can
						// still move the remote policy to another state.
						updateRemotePolicyState(authenticationRC);
					} else {
                    	authorizationInfo = clientAuthenticator.getAuthorizationInfo(authenticationInfo);
					// When the request carried no username, it is taken from the authorization
					// info so later logs and lookups have one.
					if (authenticationInfo.getUsername() == null) {
						authenticationInfo.setUsername(authorizationInfo.getUserName());
					}
			        	boolean isCE = authorizationInfo.authorizedAs("esshmcserv");
			        	boolean isPE = authorizationInfo.authorizedAs("esshmcpe");
			        	// Service roles are refused over API with 23 here too. Otherwise the
			        	// policy state is refreshed, which with 7 sets state 0 and with 97 leaves
			        	// it unchanged, because 97 maps to no state.
			        	if ((isCE || isPE) && "API".equals(clientType)) {
			            		logger.warning("hscroot/ce/pe are not allowed to login with RESTful API.");
			            		authenticationRC = 23;
			        	} else { 
					    	// If the authentication policy is remotely access, then we need to update its state if its
				            // state has changed.
				            logger.debug_general("to generate RemotePolicyStateChangedEvent");
				            if (clientAuthenticator instanceof NIEssClientAuthenticator) {
				            	NIEssClientAuthenticator essAuthenticator = (NIEssClientAuthenticator)clientAuthenticator;
				                generateRemotePolicyStateChangedEvent(authenticationRC, essAuthenticator);
				            } else if (clientAuthenticator instanceof NINativeLdapClientAuthenticator) {
				                NINativeLdapClientAuthenticator nativeLdapAuthenticator = 
				                    (NINativeLdapClientAuthenticator)clientAuthenticator;
				                generateRemotePolicyStateChangedEvent(authenticationRC, nativeLdapAuthenticator);
				            } else if (clientAuthenticator instanceof NIRSASecurIDClientAuthenticator) {
				                NIRSASecurIDClientAuthenticator rsaAuthenticator = 
				                    (NIRSASecurIDClientAuthenticator)clientAuthenticator;
				                generateRemotePolicyStateChangedEvent(authenticationRC, rsaAuthenticator);
				            } else if (clientAuthenticator instanceof NIRSAPlusLDAPClientAuthenticator) {
				                NIRSAPlusLDAPClientAuthenticator rsaLdapAuthenticator = 
				                    (NIRSAPlusLDAPClientAuthenticator)clientAuthenticator;
				                generateRemotePolicyStateChangedEvent(authenticationRC, rsaLdapAuthenticator);
				            }
			        	}
                    }
	        	}
            }
            // Successful authentication: generate the token
            if ((authenticationRC == 7) || 
                (authenticationRC == 97)) {
            	// Only 7 and 97 reach token generation, which returns the same code on success or
            	// 2 when no token is available.
            	exitCode = handleTokenGeneration(authenticationRC, connectionComm, handler);
            } else {
				// For the CIM agent account every failure except the locked code 3 is reported as
				// 26; for example, a wrong password's 1 becomes 26.
				if (authenticationInfo != null && dbHelper.isCIMAgentUserAccount(authenticationInfo.getUsername()))
	        		authenticationRC = authenticationRC == 3 ? 
								   authenticationRC : 
			                       26;
				// MFA return code 99
				if(authenticationRC != 99) {
				// For 99 no failure exception is attached; the reply carries the MFA response set
				// earlier.
				connectionComm.handleException(new NIAuthenticationFailureException(authenticationRC));
				}
	            authenticated = false;
	            exitCode = authenticationRC; // assign RC to exit code since it is not a success
	            // newConnection is set only here, so this method writes audit entries for rejected
	            // and MFA-pending logins; accepted logins are recorded by the connect or reconnect
	            // log in handleTokenGeneration.
	            newConnection = true;
	            if (authenticationInfo != null && dbHelper.isCIMAgentUserAccount(authenticationInfo.getUsername()))
	            	logger.debug_general("isAuthenticated is returning the " +
	            			NIAuthenticationFailureException.getTextForFailure(exitCode) + " for CIM Agent user");
	            else
					logger.debug_general(label + "isAuthenticated is returning the " +
									  	 NIAuthenticationFailureException.getTextForFailure(authenticationRC) +
									  	 " code for user: " +
									  	 (authenticationInfo == null ? "authInfo==null" : authenticationInfo.getUsername()));
			} // End of authentication checker
			// The reply carries the issued token, or null after any failure, and is sent before
			// goZipped is called below.
			connectionComm.setClientConnectionToken(token);
			responseInitiator.send(connectionComm);
		}
		catch (NIUnsupportedException nue)
		{
			logger.error(label + "UnsupportedException caught when sending back connection communication");
			logger.throwable(nue);
			handleConnectionProblem();
			exitCode = 2;
		}
		catch (NIUnavailableServerException tue)
		{
			// Send back the connection comm with a null token
			connectionComm.setClientConnectionToken(null);
			try
			{
				// NIUnavailableServerException, declared by handleTokenGeneration, leads to a
				// reply with a null token and exit code 2.
				responseInitiator.send(connectionComm);
			}
			catch(NIUnsupportedException nue)
			{
				logger.error(label + "UnsupportedException caught when sending back connection communication");
				logger.throwable(nue);
				handleConnectionProblem();
			}
			catch(IOException ioe)
			{
				logger.error(label + "IOException caught when sending back connection communication (with null token)");
				logger.throwable(ioe);
				handleConnectionProblem();				
			}

			exitCode = 2;
		}
		catch (IOException ioe)
		{
			logger.error(label + "IOException caught when sending back connection communication");
			logger.throwable(ioe);
			handleConnectionProblem();
			exitCode = 2;
		}
		
        // The audit entry is written before the failure events and the delay below.
        if(newConnection)
        {
            // Immediately log an audit log entry.
            writeAuditLogEntry(exitCode);
        }     
        
		// Compression is enabled on the command pair only after the reply is sent;
		// setEventConnection does the same for the event pair later.
		if(zipped)
		{
			responseInitiator.goZipped();
			commandHandler.goZipped();
		}
		// Failure codes raise events when an event monitor exists. Code 2 gets a login-failed
		// event with count 1 against the local policy. A failure for an account in the database
		// gets a login-failed event with that account's lock state and failure count, plus a
		// locked event if the account is locked.
		if (exitCode != 7 &&
			exitCode != 97 &&
			exitCode != 99) 
		{
			NISystemEventMonitor eventMonitor = server.getEventMonitor();
			// Generate a failure event for security rc of 2
			if ((exitCode == 2) && (eventMonitor != null))
			{
			    NIUserLoginFailedEventImpl loginFailedEvent = 
			        new NIUserLoginFailedEventImpl (
			            authenticationInfo.getUsername(),
			            NIAuthenticationFailureException.getTextForFailure(exitCode),
			            false,
			            1,
			            (NIAuthenticationPolicyID)NISecurityDatabaseManager.getDatabaseHelper().getLocalPolicy().getID());
			    eventMonitor.processEvent(loginFailedEvent);
			}
			// If the user exists in the database, then we need to generate a
			// push notification
			NIUserAccountImpl userAccount = (NIUserAccountImpl) securityDatabase.getUserAccount(authenticationInfo.getUsername());
			if ((userAccount != null) && (eventMonitor != null))
			{
				NIUserLoginFailedEventImpl loginFailedEvent = 
					new NIUserLoginFailedEventImpl(
							userAccount.getName(), 
							NIAuthenticationFailureException.getTextForFailure(exitCode), 
							userAccount.isAccountLocked(), 
							userAccount.getNumFailedLogins(), 
							(NIAuthenticationPolicyID)NISecurityDatabaseManager.getDatabaseHelper().getLocalPolicy().getID());
				eventMonitor.processEvent(loginFailedEvent);
				if (userAccount.isAccountLocked()) {
				    NIUserFailedLoginAndLockedEventImpl loginFailedAndLockedEvent = 
				        new NIUserFailedLoginAndLockedEventImpl(userAccount.getName(),
				            NIAuthenticationFailureException.getTextForFailure(exitCode),
				            userAccount.getNumFailedLogins());
                    eventMonitor.processEvent(loginFailedAndLockedEvent);
				}		
			}
		} else if(exitCode != 99) 
		{
			// Successful login: notify if the password has expired
			
			NIUserAccountImpl userAccount = (NIUserAccountImpl) securityDatabase.getUserAccount(authenticationInfo.getUsername());
			// After an accepted login (7 or 97), an account marked password-expired triggers a
			// password-expired event.
			if (userAccount != null)
			{
				if (userAccount.isPasswordExpired())
				{
					NISystemEventMonitor eventMonitor = server.getEventMonitor();
					if (eventMonitor != null)
					{
						eventMonitor.processEvent(
								NIUserAccountModifiedEventImpl.getNIUserPasswordExpiredEvent(authenticationInfo.getUsername()));
					}
				}
			}
		}

		// If we weren't authenticated AND correctly authorized the while connection will
		// be closed.  Otherwise, there will be no path for the client to disconnect,
		// unless we wait and then have the server externally disconnect the client by
		// shuting down things on our endpoint.
		if(!authenticated)
		{
			try 
			{ 
				// wait 10 seconds unless MFA is required (99), then wait 1 second
                Thread.sleep(exitCode != 99 ? 10000 : 1000);		
			}
			catch (InterruptedException ie)
			{
				logger.throwable(ie);
			}
			try 
			{ 
				// Only the command handler is closed here; a close failure runs
				// handleConnectionProblem, which does nothing while not connected.
				commandHandler.close();
			}
			catch (IOException e)
			{
				logger.error(label + "IOException caught when closing command handler.");
				logger.throwable(e);
				handleConnectionProblem();
			}
		}
		
	}


	/**
	 * Issues or revalidates the token after an accepted login and registers the client with the
	 * server. It returns exitCode unchanged on success, or 2 when no token is available, in which
	 * case the communication also carries an NITokenUnavailableException.
	 */
	private int handleTokenGeneration(int exitCode, NIConnectionCommunication connectionComm, NIHandler handler)
			throws NIUnavailableServerException
	{
		boolean newConnection = false;
		// A request without a token is a first connection, and the server hands out a new-style or
		// old-style token as the client asked. A request with a token is a reconnect, checked by
		// testOldToken, which may return null.
		if (connectionComm.getClientConnectionToken() == null)
		{		// Send back a token, we are good.
			if (connectionComm.isNewTokenEnabled())
				token = server.getNewToken();
			else
				token = server.getOldToken();
			logger.debug_general("token is null, generate new token: "+token);
			newConnection = true;
		}
		else
		{
			// Whether the server sees the supplied token as new decides between the connect and
			// reconnect logs below.
			newConnection = server.isNewToken(connectionComm.getClientConnectionToken());

			// After a successful auth, we should only use the token 
			// directly sent from the client to reconnect the event connection.
			token = server.testOldToken(connectionComm.getClientConnectionToken());
		}
		
		if (token == null)
		{		// There weren't any available tokens left.
			connectionComm.setClientConnectionToken(null);
			connectionComm.handleException(new NITokenUnavailableException());
			exitCode = 2;
		}
		else
		{		
			// Everything is fine, set the client type
			String oldLabel = label;
			// The label switches from the thread-based form to "<client #token> ", and the change
			// is logged once.
			label = "<client #" + token + "> ";
			if(!oldLabel.equals(label))
			{
				logger.debug_general("[Update Label] Old: " + oldLabel + ";  New: " + label);
			}
				
			
			// Set the type into the token
			if(connectionComm.getClientType() != null)
				token.setClientType(connectionComm.getClientType());
			else
				token.setClientType("Unknown");
				
			// A missing client type or version is recorded as "Unknown" in the token.
			if(connectionComm.getClientVersion() != null)
				token.setClientVersion(connectionComm.getClientVersion());
			else
				token.setClientVersion("Unknown");
			
			// Set the user address into the token
			token.setUserAddress(connectionComm.getUserAddress());

			
			// Only client type DSGUI carries a GUI protocol; for other types guiProtocol keeps its
			// earlier value.
			if (connectionComm.getClientType() != null && connectionComm.getClientType().equals("DSGUI"))
				guiProtocol = connectionComm.getGuiProtocol();
			
			
			// Now we can log the connection.
			if(newConnection)
				NIClientConnectionLogs.logConnectClientInfo(token, this.authenticationInfo.getUsername(), clientAddress);
			else
				NIClientConnectionLogs.logReconnectClientInfo(token, this.authenticationInfo.getUsername(), clientAddress);
			
			if (this.getAuthenticationInfo()!=null) {				
			logger.debug_general("DEVUSER - add this client to the list of active clients authInfo data: "+ this.getAuthenticationInfo().getMFARequest());
			}else {
				logger.debug_general("DEVUSER - add this client to the list of active clients No authInfo data");
			}
			// After registration the token is also given to the command handler and response
			// initiator; the event pair receives it in handleEventConnectionCommunication of the
			// temporary instance.
			server.addConnectingClient(this, token, handler);
			commandHandler.setToken(token);
			responseInitiator.setToken(token);				
		}
		return exitCode;
	}

    /**
     * Dispatches to the state updater for the authenticator's class; any other authenticator has
     * no remote policy state to update.
     */
    private void updateRemotePolicyState(int authenticationRC)
    {
        if (clientAuthenticator instanceof NIEssClientAuthenticator)
            generateRemotePolicyStateChangedEvent(authenticationRC, (NIEssClientAuthenticator) clientAuthenticator);
        else if (clientAuthenticator instanceof NINativeLdapClientAuthenticator)
            generateRemotePolicyStateChangedEvent(authenticationRC, (NINativeLdapClientAuthenticator) clientAuthenticator);
        else if (clientAuthenticator instanceof NIRSASecurIDClientAuthenticator)
            generateRemotePolicyStateChangedEvent(authenticationRC, (NIRSASecurIDClientAuthenticator) clientAuthenticator);
        else if (clientAuthenticator instanceof NIRSAPlusLDAPClientAuthenticator)
            generateRemotePolicyStateChangedEvent(authenticationRC, (NIRSAPlusLDAPClientAuthenticator) clientAuthenticator);
    }

    /**
     * Maps the code onto a policy state: 7 gives 0, a code accepted by isStateInaccessibleNLdap
     * gives 1, 0 gives -1, and anything else keeps the current state. Only a real change is
     * stored, and the event is raised only if modifyPolicy returns 0, with severity 2 for state 1
     * and 1 otherwise. For example, a policy in state 0 with code 31 moves to 1 and raises a
     * severity-2 event.
     */
    private void generateRemotePolicyStateChangedEvent(int authenticationRC, NINativeLdapClientAuthenticator nativeLdapAuthenticator)
    {
        NINativeLdapAuthenticationPolicy nLdapPolicy = nativeLdapAuthenticator.getPolicy();
        NIAuthenticationPolicyID policyID = nativeLdapAuthenticator.getPolicyID();
        int oldState = nLdapPolicy.getState();
        int newState = oldState;
        
        // Go through the error codes and set the states approprietly
        if(authenticationRC == 7)
            newState = 0; 
        else if (isStateInaccessibleNLdap(authenticationRC))
            newState = 1;
        else if (authenticationRC == 0)
            newState = -1;
        
        if (oldState != newState)
        {
            nLdapPolicy.setState(newState);
            int modifyDatabaseResult = NISecurityDatabaseManager.getDatabaseHelper().modifyPolicy(policyID, nLdapPolicy);
            if (modifyDatabaseResult == 0)
            {                
                int severity = 1;
				if(newState == 1)
					severity = 2;
                    
                NIAuthenticationPolicyStateChangedEventImpl evt = 
                    new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(), 
                            oldState, newState, severity); 
                NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
            }
        }        
    }
    /**
     * Same mapping, inaccessible-code list and event rules as the native-directory variant,
     * applied to the policy of NIRSASecurIDClientAuthenticator.
     */
    private void generateRemotePolicyStateChangedEvent(int authenticationRC, NIRSASecurIDClientAuthenticator rsaAuthenticator)
    {
        NIRSASecurIDAuthenticationPolicy rsaPolicy = rsaAuthenticator.getPolicy();
        NIAuthenticationPolicyID policyID = rsaAuthenticator.getPolicyID();
        int oldState = rsaPolicy.getState();
        int newState = oldState;
        
        // Go through the error codes and set the states approprietly
        if(authenticationRC == 7)
            newState = 0; 
        else if (isStateInaccessibleNLdap(authenticationRC))
            newState = 1;
        else if (authenticationRC == 0)
            newState = -1;
        
        if (oldState != newState)
        {
            rsaPolicy.setState(newState);
            int modifyDatabaseResult = NISecurityDatabaseManager.getDatabaseHelper().modifyPolicy(policyID, rsaPolicy);
            if (modifyDatabaseResult == 0)
            {                
                int severity = 1;
				if(newState == 1)
					severity = 2;
                    
                NIAuthenticationPolicyStateChangedEventImpl evt = 
                    new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(), 
                            oldState, newState, severity); 
                NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
            }
        }        
    }
    /**
     * Same mapping, inaccessible-code list and event rules again, applied to the policy of
     * NIRSAPlusLDAPClientAuthenticator.
     */
    private void generateRemotePolicyStateChangedEvent(int authenticationRC, NIRSAPlusLDAPClientAuthenticator rsaLdapAuthenticator)
    {
        NIRSAPlusLDAPAuthenticationPolicy rsaLdapPolicy = rsaLdapAuthenticator.getPolicy();
        NIAuthenticationPolicyID policyID = rsaLdapAuthenticator.getPolicyID();
        int oldState = rsaLdapPolicy.getState();
        int newState = oldState;
        
        // Go through the error codes and set the states approprietly
        if(authenticationRC == 7)
            newState = 0; 
        else if (isStateInaccessibleNLdap(authenticationRC))
            newState = 1;
        else if (authenticationRC == 0)
            newState = -1;
        
        if (oldState != newState)
        {
            rsaLdapPolicy.setState(newState);
            int modifyDatabaseResult = NISecurityDatabaseManager.getDatabaseHelper().modifyPolicy(policyID, rsaLdapPolicy);
            if (modifyDatabaseResult == 0)
            {                
                int severity = 1;
				if(newState == 1)
					severity = 2;
                    
                NIAuthenticationPolicyStateChangedEventImpl evt = 
                    new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(), 
                            oldState, newState, severity); 
                NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
            }
        }        
    }
    
    /**
     * Returns true for 30 through 36, 38 through 45 and 62 through 64; 37 and every other value
     * give false.
     */
    public static boolean isStateInaccessibleNLdap(int authenticationRC)
    {
        if(authenticationRC == 30 ||
                authenticationRC == 31 ||
                authenticationRC == 32 ||
                authenticationRC == 33 ||
                authenticationRC == 34 ||
                authenticationRC == 35 ||
                authenticationRC == 36 ||
                authenticationRC == 38 ||
                authenticationRC == 39 ||
                authenticationRC == 40 ||
                authenticationRC == 41 ||
                authenticationRC == 42 ||
                authenticationRC == 43 ||
                authenticationRC == 44 ||
                authenticationRC == 45 ||
                authenticationRC == 62 ||
                authenticationRC == 63 ||
                authenticationRC == 64)
            return true;
        else
            return false;
    }
    
    /**
     * Same state and event rules as the other variants, but the inaccessible set is 4, 13 and 15
     * through 19, and the policy ID is read from the policy itself rather than from the
     * authenticator.
     */
    private void generateRemotePolicyStateChangedEvent(int authenticationRC, NIEssClientAuthenticator essAuthenticator)
	{
		 NIEssAuthenticationPolicy policy = essAuthenticator.getPolicy();
         NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID) policy.getID();
         int oldState = policy.getState();
         int newState  = oldState;

		if (authenticationRC == 7)
         	newState = 0;
		else if (authenticationRC == 4 || 
				 authenticationRC == 15 || 
				 authenticationRC == 16 || 
				 authenticationRC == 17 || 
				 authenticationRC == 18 || 
				 authenticationRC == 19 || 
				 authenticationRC == 13)
         	newState = 1;
		else if (authenticationRC == 0)
			newState = -1;

		 if ( oldState != newState)
		 {
		 	policy.setState(newState);
			int modifyDatabaseResult = 
				NISecurityDatabaseManager.getDatabaseHelper().modifyPolicy(policyID,policy);
			if (modifyDatabaseResult == 0)
	        {                
                int severity = 1;
				if(newState == 1)
					severity = 2;
                    
                NIAuthenticationPolicyStateChangedEventImpl evt = 
                    new NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(), 
                            oldState, newState, severity); 
                NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
	        }
		 }
	}
	
	/**
	 * Runs on the temporary connection created for the client's second socket. It tags its own
	 * initiator and handler with the token from the communication, echoes the communication, then
	 * hands the pair to the real connection found by that token.
	 */
	private void handleEventConnectionCommunication(NIEventConnectionCommunication ecc)
	{
		NIClientConnectionToken token = ecc.getClientConnectionToken();
		logger.debug_general("NIEventConnectionCommunication received for client: " + token);
		
		// Take over the response of this CC object, we are now the event connection for this client 
		responseInitiator.setToken(token);
    	commandHandler.setToken(token);
    	NIClientConnection realClientConnection = server.getClient(token);
		try
		{
			// The echo is tried before the handover; a send failure is only logged and the
			// handover still proceeds.
			responseInitiator.send(ecc);
		} 
		catch (NIUnsupportedException use)
		{
			logger.throwable(use);
		} 
		catch (IOException ioe)
		{
			logger.throwable(ioe);
		}
		
		realClientConnection.setEventConnection(responseInitiator, commandHandler);
		// Clearing the references leaves the temporary instance with no sockets of its own; the
		// pair now belongs to the real connection.
		responseInitiator = null;
		commandHandler = null;
		// Called after setEventConnection, so the real connection's connected flag is already
		// updated.
		server.completeClientConnection(realClientConnection);
	}
	
	/**
	 * Returns true if this client acks responses, false otherwise.
	 */
	public boolean doesResponseACKs()
	{
		// True only for clients that sent version code 6 or higher.
		return responseACKs;
	}

	/**
	 * Returns true if the client is authorized to execute this command
	 */
	public boolean isCommandAuthorized(NICommand command)
	{
		// Delegates with both the login credentials and the authorization loaded at login; before
		// an accepted login authorizationInfo may still be null.
		return commandAuthorizer.isAuthorized(command, authenticationInfo, authorizationInfo);
	}
	
	/**
	 * Check if password is expired
	 */
	public boolean isPasswordExpired() {
		// Requires an accepted login, since authorizationInfo is set only then; isNewAccount below
		// has the same precondition.
		return authorizationInfo.isPasswordExpired();
	}
	
	
	public boolean isNewAccount() {
		return authorizationInfo.isNewAccount();
	}
		
	/**
	 * Query for protocol info
	 */
	private String queryConnectionPortocolInfo(java.net.Socket s) {
		// A connection whose peer address equals its local address reports the GUI protocol for
		// DSGUI clients that have one, and "Internal" otherwise. A remote SSL socket reports its
		// session's protocol name, and anything else stays "None". The local case reads the
		// token's client type, so a token must exist.
		String protocol = "None";
		
		// Determine the protocol for the event that this is perhaps and IPC or internal connection 
		// (which is not an SSL connection)
		if (s.getInetAddress().equals(s.getLocalAddress())) {
			// If this is a GUI connection, then report the GUI protocol for the connection.
			if ((token.getClientType().equals("DSGUI")) &&
				(guiProtocol != null))
				protocol = guiProtocol.toString();
			// Mark as Internal else
			else
				protocol = "Internal";
		}
		// If it is not internal, then, it has to be via SSL so cast it to the SSL socket in
		// order to get the protocol used.
		else if (s instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) s;
			if (sslSocket.getSession() != null)
				protocol = sslSocket.getSession().getProtocol();
		}	
		
		return protocol;
	}
	
	public NIClientDescriptor getNIClientDescriptor()
	{
        // Needs authorizationInfo and token to be set, so it works only after an accepted login;
        // disconnect depends on it for its log entry.
        String username = authorizationInfo.getUserName();
        NIAuthenticationPolicyID authPolID;
        
        // The policy ID comes from a remote-policy authenticator when one is in use, and otherwise
        // from the database's local policy.
        if(clientAuthenticator instanceof NIEssClientAuthenticator)
            authPolID = ((NIEssClientAuthenticator)clientAuthenticator).getPolicyID();
        else if(clientAuthenticator instanceof NINativeLdapClientAuthenticator)
			authPolID = ((NINativeLdapClientAuthenticator)clientAuthenticator).getPolicyID();
        else if(clientAuthenticator instanceof NIRSASecurIDClientAuthenticator)
			authPolID = ((NIRSASecurIDClientAuthenticator)clientAuthenticator).getPolicyID();
        else if(clientAuthenticator instanceof NIRSAPlusLDAPClientAuthenticator)
			authPolID = ((NIRSAPlusLDAPClientAuthenticator)clientAuthenticator).getPolicyID();
        else
        {
            NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
			authPolID = (NIAuthenticationPolicyID)dbHelper.getLocalPolicy().getID();
        }
        
		NIUserGroup[] groups = authorizationInfo.getUserGroups();	
		
		
		// The protocol string is recomputed from the stored socket on each call.
		return new NIClientDescriptor(clientAddress, username, groups, authPolID, token, 
		        authorizationInfo.getUserScope(), token.getClientType(), token.getClientVersion(), 
						queryConnectionPortocolInfo(socket), token.getUserAddress());
	}
	
	/**
	 * upadte user authorizations
	 */
	public void updateAuthorizations(String userAccount)
	{
	    // do not need to refresh the authentication info, should be still valid
		if (authenticationInfo.getUsername().equals(userAccount))
		    authorizationInfo = new NIAuthorizationInfo(userAccount);
	}
	/**
	 * Implements the single method required for the NIHandlerMonitor interface.
	 * 
	 * @see com.ibm.storage.ess.ni.communication.extensions.NIHandlerMonitor#communicationReceived(com.ibm.storage.ess.ni.communication.NICommunication, com.ibm.storage.ess.ni.communication.extensions.NIHandler)
	 */
	public void communicationReceived(NICommunication comm, NIHandler handler)
	{
		// ACKs go to every communication for clients at version 10 or higher, and otherwise only
		// to idempotent commands when the client ACKs at all. The ACK is sent on the response
		// socket before this method attaches the authorization.
		if(generateACKsForAllCommands || (generateACKs && (comm instanceof NICommand) && ((NICommand) comm).isIdempotent()))
		{
			NICommandID id = ((NICommand) comm).getID();
			try
			{
				responseInitiator.send(new NIACKCommunication(id));
			}
			catch(NIUnsupportedException use)
			{
				logger.error(label + "unsupported exception caught when sending ACK for id:" + id);
				logger.throwable(use);				
			}
			catch(IOException ioe)
			{
				logger.error(label + "IOException caught when sending ACK for id:" + id);
				logger.throwable(ioe);
				// Only an IO failure disconnects; an unsupported-communication error is just
				// logged.
				handleConnectionProblem();
			}
		}
		
		// Each command carries this connection's authorization, which is still null if no login
		// was accepted.
		if(comm instanceof NICommand)
		{
			// Set this client's authorization into this command
			((NICommand) comm).setAuthorizationInfo(this.authorizationInfo);
		}
	}

	public NIAuthenticationInfo getAuthenticationInfo()
	{
		return authenticationInfo;
	}

    private void writeAuditLogEntry(int exitCode)
    {
        try
        {
            // Builds one audit entry from the username, the client type (empty when there is no
            // token) and the exit code.
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();

            // get the log location
            logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
            logEntry.setUserName(
           				authenticationInfo.getUsername());
            logEntry.setClientType( 
            			token == null ? "" :
            			token.getClientType());
            // The entry ID is 1000 for 7, 97 or 99, or 1001 when the authorization shows an
            // expired password, and 1002 for any other code. Those three codes are written as exit
            // code 0 and the rest in hex; for example, 22 becomes "16".
            String logEntryID = "1000";
            if (exitCode == 7 || exitCode == 97 || exitCode == 99 ) {    
                exitCode = 0;
                if (authorizationInfo != null && authorizationInfo.isPasswordExpired()) {
                    logEntryID = "1001";
                }
            } else {
                logEntryID = "1002";
            }

            logEntry.setStaticFields(
                    auditLogTable.getEntry(logEntryID));
            logEntry.setExitCode(
            		Integer.toHexString(exitCode));     
            logEntry.setInputParam(getAuditLogInputParam());
            auditLogFileHandler.output(logEntry);
        }
        catch (Exception e)
        {
            // Any failure while building or writing the entry is only logged, so login handling
            // continues.
            logger.throwable(e);
        }
    }
                    
    private String getAuditLogInputParam()
    {
        // Appends the InetAddress string form: the host name, possibly empty, then a slash and the
        // literal address.
        StringBuffer inputParam = new StringBuffer("IP = ");
        inputParam.append(clientAddress);
        return inputParam.toString();
    }
    
    
    private boolean isLocalAddress(InetAddress addr) 
    {
        // Check if the address is defined on any interface 
        try { 
            // First scans every address on every network interface; an error while listing them is
            // logged and the local-host check still runs.
            Enumeration nis = NetworkInterface.getNetworkInterfaces(); 
            while (nis.hasMoreElements()) 
            { 
                NetworkInterface ni = (NetworkInterface) nis.nextElement();  
                Enumeration addrs = ni.getInetAddresses(); 
                while (addrs.hasMoreElements()) 
                { 
                    InetAddress host = (InetAddress) addrs.nextElement(); 
                    if (host.equals(addr)) 
                        return true; 
                } 
            } 
        } 
        catch (SocketException e) { 
            logger.throwable(e); 
        }  
         
        // Check if the address is the local host address 
        try { 
            // Falls back to comparing with the local host address; a lookup failure, or no match
            // anywhere, ends in false.
            if (InetAddress.getLocalHost().equals(addr)) 
                return true; 
         } 
         catch (UnknownHostException e) { 
            logger.throwable(e); 
         }  
         return false; 
     } 
    
    public NIAuthorizationInfo getAuthorizationInfo() {
    	return authorizationInfo;
    }

	public InetAddress getClientAddress() {
		return clientAddress;
	}
	
}
