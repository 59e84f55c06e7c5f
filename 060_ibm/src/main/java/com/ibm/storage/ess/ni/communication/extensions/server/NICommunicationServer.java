/*
 * Runs the server side of client communication for one node: it opens the listening sockets,
 * tracks every client in a table of control blocks keyed by connection token, and delivers command
 * responses and events to those clients. Each listening socket is wrapped in an NIConnectionServer
 * that calls back into the connection, token and disconnect methods here. A client that drops
 * without a graceful disconnect keeps its table entry for fifteen minutes, with a queue of pending
 * output that is flushed when it reconnects with the same token. Responses to clients that
 * acknowledge them are re-sent through the ACK manager, and a response for an unknown token can be
 * rerouted once to the alternate HMC. The single instance comes from getInstanceOf, startup must
 * run before any listener accepts, and setESSNIServer must supply the server before clients
 * connect, since login, logout and executor handling dereference it.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.communication.extensions.NIHandler;
import com.ibm.storage.ess.ni.communication.extensions.common.NIACKCommunication;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserDisconnectedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoggedOutEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserLoginInEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;
import com.ibm.storage.ess.ni.util.ackManager.NIACKManager;
import com.ibm.storage.ess.ni.util.ackManager.NIACKTask;
import com.ibm.storage.ess.ni.util.ackManager.NINACKProcessor;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Also serves as the NACK processor for its own ACK manager, so an unacknowledged response comes
 * back through processNACK.
 */
public class NICommunicationServer implements NICommunicationConstants, NINACKProcessor {

	private static final Logger logger = NILoggerFactory.getLogger(NICommunicationServer.class);
	
	/**
	 * Holds one NICCB per token. Methods that walk it lock this wrapper object, and each entry's
	 * state and connection are guarded by the NICCB's own lock, taken after this one.
	 */
	private NIClientTable clients;
	/**
	 * Source of the random ints that getNewToken turns into tokens.
	 */
	private Random rng = new SecureRandom();
	/**
	 * Listener on 1751, or 1851 for a second debug HMC; closeServerSocket(false) sets it to null.
	 */
	private NIConnectionServer connectionServer;
	private NIConnectionServer connectionServer1750 = null;		//legacy port 1750, null while it is not open
	private NIConnectionServer connectionServer1752 = null;		//port 1752, created with the local connection factory
	/**
	 * Gate checked by getNewToken and testOldToken; volatile so a write from startup, shutdown or
	 * the port methods is seen by other threads.
	 */
	private volatile boolean acceptConnections = false;
	private NIServer essniServer = null;
	private NIConnectionFactory connectionFactory = NIConnectionFactory.getConnectionFactory();
    /**
     * Factory used only for the 1752 listener.
     */
    private NIConnectionFactory localConnectionFactory = NIConnectionFactory.getConnectionFactory(false);
	private static NICommunicationServer singleton = null;
	/**
	 * Schedules a 25000 ms acknowledgement check after each response sent to a client that
	 * acknowledges responses.
	 */
	private NIACKManager responseACKManager = null;
	/**
	 * Evaluated once, when the singleton is built, and later decides whether responses and events
	 * may fall back to the alternate HMC.
	 */
	private boolean isAlternateConfigured = NIManagementCommandAgent.dualHMCsConfigured();	//indicate whether the alternate HMC is configured
	
	/**
	 * Stays null until setESSNIServer gets a non-null server; login and logout reporting calls it
	 * without a null check.
	 */
	private NISystemEventMonitor eventMonitor = null;
	
	/**
	 * Picks the ports: with essni.debug.file unset, or set with debug_hmc_id left at its default
	 * "1", it uses 1751, 1750 and 1752; any other debug_hmc_id moves them to 1851, 1850 and 1852.
	 * In strict SP800-131 mode only the SSL variant of the 1751 socket is made and 1750 is never
	 * opened. The listeners are created here but not started.
	 */
	private NICommunicationServer() throws IOException
	{
		ServerSocket commandSocket1751 = null, commandSocket1752 = null;;
		
		try
		{
		if (System.getProperty("essni.debug.file") == null)
		{
			if (isServerCompatible())
			{
				commandSocket1751 = connectionFactory.createNewServerSocket(1751);
				if (should1750Enabled())
				{
					ServerSocket commandSocket1750 = connectionFactory.createNewServerSocket(1750);
					connectionServer1750 = new NIConnectionServer(commandSocket1750, this);
				}
			} else {
				// The cast relies on the default factory being the SSL factory whenever strict
				// mode is set.
				commandSocket1751 = ((NISSLConnectionFactory) connectionFactory).createNewServerSocket(1751, true);
			}
			commandSocket1752 = localConnectionFactory.createNewServerSocket(1752);
		}
		else
		{
			if (System.getProperty("debug_hmc_id", "1").equals("1"))
			{
				if (isServerCompatible())
				{
					commandSocket1751 = connectionFactory.createNewServerSocket(1751);
					if (should1750Enabled())
					{
						ServerSocket commandSocket1750 = connectionFactory.createNewServerSocket(1750);
						connectionServer1750 = new NIConnectionServer(commandSocket1750, this);
					}
				} else {
					commandSocket1751 = ((NISSLConnectionFactory) connectionFactory).createNewServerSocket(1751, true);
				}
				commandSocket1752 = localConnectionFactory.createNewServerSocket(1752);
			}
			else
			{
				// second debug HMC listens on the 18xx ports
				if (isServerCompatible())
				{
					commandSocket1751 = connectionFactory.createNewServerSocket(1851);
					if (should1750Enabled())
					{
						ServerSocket commandSocket1750 = connectionFactory.createNewServerSocket(1850);
						connectionServer1750 = new NIConnectionServer(commandSocket1750, this);
					}
				} else {
					commandSocket1751 = ((NISSLConnectionFactory) connectionFactory).createNewServerSocket(1851, true);
				}
				commandSocket1752 = localConnectionFactory.createNewServerSocket(1852);
			}
		}
		}
		catch (IOException e)
		{
			// Cleans up whatever was opened before the failure. For example, if the 1752 socket
			// fails, the 1751 socket is closed and any 1750 server is shut down before the
			// exception propagates. If the 1751 socket fails, nothing is open yet.
			if (commandSocket1751 != null)
			{
				try
				{
					commandSocket1751.close();
				}
				catch (IOException ce)
				{
					logger.throwable(ce);
				}
			}
			if (connectionServer1750 != null)
			{
				connectionServer1750.shutdown();
				connectionServer1750 = null;
			}
			throw e;
		}
		
		// Wrapping happens only after every socket exists, so a failed constructor leaves no
		// half-built listener behind.
		connectionServer = new NIConnectionServer(commandSocket1751, this);
		connectionServer1752 = new NIConnectionServer(commandSocket1752, this);
		// The TreeMap is empty and Hashtable copies it, so the table starts empty and lookups use
		// the token's hashCode and equals, not the comparator.
		clients = new NIClientTable(new TreeMap<Object, Object>(NIClientConnectionToken.getComparator()));
		responseACKManager = new NIACKManager();

		logger.debug_general("connectionServer established  " + connectionServer1752);
	}

	/**
	 * Opens the legacy 1750 port or the 1751 port, if it is not open yet.
	 * 
	 * @param isLegacySocket true for the 1750 port, false for the 1751 port
	 */
	public void openServerSocket(boolean isLegacySocket) throws IOException
	{
		// Unlike the constructor, the legacy branch opens 1750 without checking the marker file or
		// strict mode, and it starts the listener at once. The other branch always uses 1751, even
		// when the constructor chose 1851, and re-enables token issuance before the socket is
		// created.
		if (isLegacySocket)
		{
			if (connectionServer1750 == null)
			{
				ServerSocket commandSocket1750 = connectionFactory.createNewServerSocket(1750);
				connectionServer1750 = new NIConnectionServer(commandSocket1750, this);
				connectionServer1750.start();
			}
		}
		else if (connectionServer == null)
		{
			acceptConnections = true;
			ServerSocket commandSocket1751 = null;
			if (isServerCompatible())
			{
				commandSocket1751 = connectionFactory.createNewServerSocket(1751);
			} else {
				commandSocket1751 = ((NISSLConnectionFactory) connectionFactory).createNewServerSocket(1751, true);
			}
			connectionServer = new NIConnectionServer(commandSocket1751, this);
			connectionServer.start();
		}
	}

	/**
	 * Closes the legacy 1750 port (disconnecting its clients) or the 1751 port, if it is open.
	 * 
	 * @param isLegacySocket true for the 1750 port, false for the 1751 port
	 */
	public void closeServerSocket(boolean isLegacySocket) throws IOException
	{
		// For 1750 the listener is interrupted first, then clients whose local port is 1750 are
		// dropped non-gracefully, so they keep their queues, and the server is shut down. Closing
		// 1751 only stops new tokens and the listener; clients already on 1751 stay connected.
		if (isLegacySocket)
		{
			if (connectionServer1750 != null)
			{
				connectionServer1750.interrupt();
				disconnectAll(1750);
				connectionServer1750.shutdown();
				connectionServer1750 = null;
			}
		}
		else if (connectionServer != null)
		{
			acceptConnections = false;
			connectionServer.shutdown();
			connectionServer.interrupt();
			connectionServer = null;
		}
	}

	public boolean is1750Enabled()
	{
		// Reflects whether a 1750 listener object exists now, not whether the marker file allows
		// one.
		return connectionServer1750 != null;
	}

	/**
	 * @return false if the JSSE SP800-131 mode is set to strict, true otherwise.  
	 */
	private static boolean isServerCompatible()
	{
		// equalsIgnoreCase returns false for a null argument, so an unset property counts as
		// compatible.
		if ("strict".equalsIgnoreCase(System.getProperty("com.ibm.jsse2.sp800-131")))
		{
			return false;
		}

		return true;
	}

    /**
     * The legacy 1750 port is disabled while the marker file /opt/essni/etc/disableport1750 exists.
     * 
     * @return true if the 1750 port should be enabled (opened) when it can be.
     */
	private boolean should1750Enabled()
	{
		// isFile is false for a directory of that name, so only a regular file disables the port.
		boolean result = new File("/opt/essni/etc/disableport1750").isFile();

		// we just want to know if the file is there or not. 
		return !result;
	}
	
	public void setESSNIServer(NIServer essniServer)
	{
		this.essniServer = essniServer;
		// Passing null clears the server but leaves any earlier monitor in place.
		if(essniServer != null)
			eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
	}
	
	
	public NISystemEventMonitor getEventMonitor()
	{
		return eventMonitor;
	}
	
	/**
	 * If the constructor throws, singleton stays null and the next call tries to open the sockets
	 * again.
	 */
	public static synchronized NICommunicationServer getInstanceOf() throws IOException
	{
		if (singleton == null)
		 singleton = new NICommunicationServer();

		return singleton;
	}
	
	/**
	 * Starts the 1751 and 1752 listeners, plus the 1750 listener only if it was opened, and allows
	 * new tokens.
	 */
	public void startup()
	{
		acceptConnections = true;
		connectionServer.start();
		connectionServer1752.start();			//start the 1752 port
		
		if (connectionServer1750 != null)
		{
			connectionServer1750.start();
		}
	}
	
	/**
	 * Listeners stop first so no new clients arrive, then every client is dropped non-gracefully.
	 * That gives each one a disconnection queue and a 15 minute expiry instead of removing it
	 * outright.
	 */
	public void shutdown()
	{
		acceptConnections = false;
		if (connectionServer != null)
		{
			connectionServer.shutdown();
		}
		connectionServer1752.shutdown();
		
		if (connectionServer1750 != null)
		{
			connectionServer1750.shutdown();
		}		
		
		disconnectAll();
	}
	
	/**
	 * Affects only token issuance; the listening sockets stay open.
	 */
	public void stopAcceptIncomingConnection()
	{
		acceptConnections = false;
	}
	
	public void startAcceptIncomingConnection()
	{
		acceptConnections = true;
	}
	
	private String label(NIClientConnectionToken token)
	{
		return "<client #"+( token!=null ? token.toString() : "?")+"> ";
	}
	
	/**
	 * Drops every session of the given user, not just the first match. The non-graceful disconnect
	 * never removes a table entry, so the key iterator stays valid while the loop runs. The nested
	 * call takes the same locks again, which Java monitors allow.
	 */
	public void disconnectClient(String username) {
		synchronized(clients){
			Iterator ids = clients.keySet().iterator();
	    	while ( ids.hasNext() ) {
	    		NIClientConnectionToken ct = (NIClientConnectionToken)ids.next();
	    		if ( ct != null ){
	    			NICCB ccb = (NICCB)clients.get( ct );
	    			synchronized(ccb){
		    			if ( ccb != null ) {
		    				NIClientConnection clientConnection = ccb.getClientConnection();
		    				if ( clientConnection != null ) {
		    					NIClientDescriptor desc = clientConnection.getNIClientDescriptor();
		    					if ( desc != null && desc.getUserName().equals(username) ) {
		    						logger.debug_general("The user: "+username+" got disconnected.");
		    						disconnectClient(ct, false);
		    					}
		    				}
		    			}
	    			}
	    		}
	    	}
		}
	}
	
	/**
	 * Only CONNECTING and CONNECTED entries do real work and raise a logout event; in any other
	 * state the entry is just marked DISCONNECTED. A graceful disconnect removes the entry and
	 * unsubscribes it from events by installing an empty subscription list. A non-graceful one
	 * keeps the entry with a new disconnection queue and its 15 minute timer, so later responses
	 * and events are queued.
	 */
	public void disconnectClient(NIClientConnectionToken token, boolean graceful)
	{
		if (token != null && clients.containsKey(token))
		{
			NICCB ccb = (NICCB)clients.get(token);
			
			if (ccb != null)
			{
				synchronized(ccb)
				{
					NIClientDescriptor descriptor = null;
					logger.debug_general(label(token) + "disconnectClient called, with state: " + ccb.getStateString());
					
					switch(ccb.state)
					{
						case NICCB.CONNECTING:
						case NICCB.CONNECTED:
							descriptor = ccb.clientConnection.getNIClientDescriptor();
                                                String username = descriptor.getUserName();
							ccb.clientConnection.disconnect();
							if (graceful)
							{
								logger.debug_general(label(token) + "client disconnected gracefully");
								if( ccb.executor != null ) {
									ccb.executor.shutdown();
								}
								// Removal must come while clientConnection is still set, because
								// the table's remove reads the connection's user name for the
								// audit entry.
								clients.remove(token);
								ccb.clientConnection = null;
								try{
									essniServer.getEventServer().setSubscriber(token, new NIEventImpl[] {});
								}catch(NIUnavailableServerException e){
									logger.error(label(token) + "unavailable server exception received when unregistering client" );
									logger.throwable(e);
								}catch(NIServerException e){
									logger.error(label(token) + "server exception received when unregistering client");
									logger.throwable(e);
								}
							}
							else
							{
								logger.debug_general(label(token) + "client disconnected");
								ccb.clientDisconnection = new NIClientDisconnection(ccb, this);
								ccb.state = NICCB.DISCONNECTED;
							}
                                                        eventMonitor.processEvent(new NIUserLoggedOutEventImpl(username, descriptor));
							break;
							
						default:
							ccb.state = NICCB.DISCONNECTED;
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Used when a single listener port closes; matches on the connection's local port, for example
	 * 1750.
	 */
	private void disconnectAll(int port)
	{
		synchronized (clients)
		{
			Iterator ids = clients.keySet().iterator();
			while( ids.hasNext() )
			{
				NIClientConnectionToken ct = (NIClientConnectionToken)ids.next();
				if( ct != null )
				{
					NICCB ccb = (NICCB)clients.get(ct);
					if (ccb != null)
					{
						NIClientConnection clientConnection = ccb.getClientConnection();
						if (clientConnection != null && clientConnection.getLocalPort() == port)
						{
							disconnectClient(ct, false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Every entry is disconnected non-gracefully, so none are removed during the iteration.
	 */
	public void disconnectAll()
	{
		synchronized( clients )
		{
			Iterator ids = clients.keySet().iterator();
			while( ids.hasNext() )
			{
			    disconnectClient((NIClientConnectionToken)ids.next(), false);
			}
		}
	}
	
	/**
	 * Drops every client whose token type is not DSCIM (compared case-insensitively). It repeats
	 * the non-graceful disconnect inline so that each drop also raises a disconnected event, with
	 * the reason "Authentication Policy Changed" and actor "SYSTEM", followed by a logout event.
	 * Each event is both forwarded through the event server and given to the local monitor.
	 */
	public void disconnectAllExceptCIMClient() {
		synchronized(clients){
			Iterator ids = clients.keySet().iterator();
	    	while ( ids.hasNext() ) {
	    		NIClientConnectionToken token = (NIClientConnectionToken)ids.next();
	    		if ( !token.getClientType().equalsIgnoreCase("DSCIM") && token != null && clients.containsKey(token)){
	    			NICCB ccb = (NICCB)clients.get( token );
	    			if ( ccb != null ) {
						synchronized(ccb){
							NIClientDescriptor descriptor = null;
							logger.debug_general(label(token) + "disconnectClient called, with state: " + ccb.getStateString());
							switch(ccb.state){
								case NICCB.CONNECTING:
								case NICCB.CONNECTED:
									descriptor = ccb.clientConnection.getNIClientDescriptor();
									String username = descriptor.getUserName();
									ccb.clientConnection.disconnect();
									logger.debug_general(label(token) + "client disconnected");
									ccb.clientDisconnection = new NIClientDisconnection(ccb, this);
									ccb.state = NICCB.DISCONNECTED;
									//Report the disconnection with its reason, then the logout
									NIUserDisconnectedEventImpl userDisconnectedEvent = new NIUserDisconnectedEventImpl(username, descriptor, "Authentication Policy Changed", "SYSTEM");
	                                NIEventServerImpl.getForwarder().forwardEvent(userDisconnectedEvent);
	                                eventMonitor.processEvent(userDisconnectedEvent);
	                                NIEventImpl userLogOutEvent = new NIUserLoggedOutEventImpl(username, descriptor);
					    			NIEventServerImpl.getForwarder().forwardEvent(userLogOutEvent);
					    			eventMonitor.processEvent(userLogOutEvent);
									break;
								default:
									ccb.state = NICCB.DISCONNECTED;
									break;
							}
						}
	    			}
	    		}
	    	}
		}
	}
	
	/**
	 * Returns null for an unknown token or for an entry whose connection was already cleared.
	 */
	public NIClientConnection getClient(NIClientConnectionToken token)
	{
		NIClientConnection cc = null;
		NICCB ccb = (NICCB)clients.get(token);
		if (ccb != null)
		{
			cc = ccb.clientConnection;
		}
		
		return cc;
	}
	
	/**
	 * Only CONNECTED entries count, so DISCONNECTED, RECONNECTING and FLUSHING entries do not
	 * count toward the 256-client limit.
	 */
	public int getNumberOfConnectedClients()
	{
		int numConnectedClients = 0;
		
		synchronized (clients)
		{
			Enumeration enumeration = clients.elements();
			while(enumeration.hasMoreElements())
			{
				NICCB ccb = (NICCB)enumeration.nextElement();
				if(ccb.state == NICCB.CONNECTED)
				{
					numConnectedClients ++;
				}
			}
		}
		
		return numConnectedClients;
	}
	
	public NIClientAuthenticator getClientAuthenticator()
	{
		return essniServer.getClientAuthenticator();
	}
	
	public NICommandAuthorizer getCommandAuthorizer()
	{
		return essniServer.getCommandAuthorizer();
	}
	
	/**
	 * A token already in the table means a reconnect. The existing block and its executor are
	 * reused and marked RECONNECTING, and its queue is not flushed until completeClientConnection.
	 * A new token gets a CONNECTING block with its own executor wrapping the server's default
	 * executor.
	 */
	public void addConnectingClient(NIClientConnection client, NIClientConnectionToken token, NIHandler handler)
	{
		if (clients.containsKey(token)) { 
			NICCB ccb = (NICCB)clients.get(token);
			synchronized (ccb) {
				ccb.clientConnection = client;
				ccb.state = NICCB.RECONNECTING;
				handler.setExecutor(ccb.executor);
			}
		} else {
			NICCB ccb = new NICCB(token, client);
			ccb.executor = new NIClientCommunicationExecutor(token, essniServer.getDefaultCommunicationExecutor(this));
			synchronized (clients) {
				clients.put(token, ccb);
			}
			handler.setExecutor(ccb.executor);
		}
	}
	
	/**
	 * Must follow addConnectingClient for the same token, since the block is looked up without a
	 * null check. For example, a client dropped non-gracefully has a queue; on reconnect it moves
	 * RECONNECTING to FLUSHING here, and flush sets it to CONNECTED once the queue empties. A
	 * login event is raised for every completion, reconnects included.
	 */
	public void completeClientConnection(NIClientConnection client)
	{
		NICCB ccb = (NICCB)clients.get(client.getToken());
		boolean freshConnect = false;
		
		synchronized (ccb) {
			if (ccb.clientDisconnection != null) {
				logger.debug_general(label(ccb.token) + "Client reconnected");
				ccb.state = NICCB.FLUSHING;
				// Flush runs on this thread while the block's lock is held, so sends to this
				// client wait until the queue has been sent.
				ccb.clientDisconnection.flush();
				
			} else if (ccb.state == NICCB.RECONNECTING) {
				logger.debug_general(label(ccb.token) + "Client reconnected");
				ccb.state = NICCB.CONNECTED;
			} else {
				logger.debug_general(label(ccb.token) + "Client connected");
				ccb.state = NICCB.CONNECTED;
				freshConnect = true;
			}
			NIClientDescriptor descriptor = client.getNIClientDescriptor();
			NIUserLoginInEventImpl userLoginEvent = new NIUserLoginInEventImpl(descriptor.getUserName(), descriptor);
			eventMonitor.processEvent(userLoginEvent);
		}
		// On a fresh connect the login count sent to the MRPD data already includes this
		// client, because its state was set to CONNECTED above.
		if (freshConnect) {
			// Runs outside the block's lock because counting takes the table lock, and taking that
			// lock while holding a block's lock would reverse the clients-then-block order used
			// elsewhere.
			NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
			if(data != null && data instanceof NIMrpdHMCData) {
				String clientType = client.getToken().getClientType();
				((NIMrpdHMCData)data).updateUserLogins(clientType, getNumberOfConnectedClients());
			}
		}

	}
	
	/**
	 * Refuses with code 2 while connections are not being accepted and code 1 once 256 clients are
	 * CONNECTED. Otherwise it draws random ints until one is not a key in the table. The token is
	 * not reserved here; it enters the table only in addConnectingClient.
	 */
	public NIClientConnectionToken getNewToken() throws NIUnavailableServerException
	{
		NIClientConnectionToken token = null;
		
		if (!acceptConnections)
		{
			logger.debug_general("Connection refused", "NICommunicationServer", "connectionReceived", null) ;
			NIUnavailableServerException ex = new NIUnavailableServerException(2);
			ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
			throw ex;
		}
		
		if (getNumberOfConnectedClients() >= 256)
		{
			logger.debug_general("Connection refused, too many connections", "NICommunicationServer", "connectionReceived", null);
			logger.debug_general("connections: " + getNumberOfConnectedClients(), "NICommunicationServer", "connectionReceived", null);
			NIUnavailableServerException ex = new NIUnavailableServerException(1);
			ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
			throw ex;
		}

		do {
			token = new NIClientConnectionToken(rng.nextInt());
		} while (clients.containsKey(token));

    	return token;
	}
	
	public boolean isNewToken(NIClientConnectionToken testToken)
	{
		// True when no table entry exists for the token, whatever state other entries are in.
		return !clients.containsKey(testToken);
	}
	
	/*
	 * Allow an old token to check to see if it can be used again.
	 * 
	 * do not allow it (return null) if it's still in use AND the connection is still valid, otherwise, return it
	 * 
	 */
	public NIClientConnectionToken testOldToken(NIClientConnectionToken oldToken) throws NIUnavailableServerException
	{
		NIClientConnectionToken token = null;

		if (!acceptConnections)
		{
			logger.debug_general("Connection refused", "NICommunicationServer", "connectionReceived", null) ;
			NIUnavailableServerException ex = new NIUnavailableServerException(2);
			ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
			throw ex;
		}
		
		if (getNumberOfConnectedClients() >= 256)
		{
			logger.debug_general("Connection refused, too many connections", "NICommunicationServer", "connectionReceived", null);
			logger.debug_general("connections: " + getNumberOfConnectedClients(), "NICommunicationServer", "connectionReceived", null);
			NIUnavailableServerException ex = new NIUnavailableServerException(1);
			ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
			throw ex;
		}
		
		if (clients.containsKey(oldToken)){
			NIClientConnection client = getClient(oldToken);
			if (client != null && client.testConnection()){
				logger.debug_general("token is in use, and connection is active... fail:" + oldToken);
			} else {
				token = oldToken;
				logger.debug_general("token is in use, but connection is not active... OK!: " + oldToken);				
			}
		} else {
			logger.debug_general("token is not in use... OK!: " + oldToken);						
			token = oldToken;
		}
		
    	return token;
	}
	
	/**
	 * Retries the restart until it succeeds. Between attempts it waits up to 10 seconds on the
	 * server's monitor, so a notify on that server can start the next attempt sooner. An interrupt
	 * restores the thread's interrupt flag and gives up.
	 */
	public void handleConnectionProblem(NIConnectionServer server)
	{
		while (true)
		{
		try
		{
			server.restart();
			return;
		}
		catch (IOException e)
		{
			logger.warning("Exception during server restart", "NICommunicationServer", "handleConnectionProblem", null);
			logger.throwable(e);
			
			try
			{
				synchronized (server)
				{
					logger.warning("Waiting to restart server", "NICommunicationServer", "handleConnectionProblem", null);
					server.wait(10000);
				}
			}
			catch (InterruptedException ie)
			{
				logger.warning("exception during waiting", "NICommunicationServer", "handleConnectionProblem", null);
				logger.throwable(ie);
				Thread.currentThread().interrupt();
				return;
			}
			logger.warning("Restarting server", "NICommunicationServer", "handleConnectionProblem", null);
			// The retry loops until a restart succeeds or the waiting thread is interrupted.
		}
		}
	}
	
    /**
     * Returns a snapshot, in table enumeration order, of descriptors for CONNECTED entries only;
     * with none connected it is an empty array, not null.
     */
    public NIClientDescriptor [] getConnectedClients() 
    {
    	NIClientDescriptor [] clientDescriptors = null;
    	
		synchronized (clients)
		{
    		// Descriptors of CONNECTED clients are collected in table order, then copied to the array.
    		List<NIClientDescriptor> connected = new ArrayList<NIClientDescriptor>();
	    	Enumeration enumeration = clients.elements();
	    	while(enumeration.hasMoreElements())
	    	{
	    		NICCB ccb = (NICCB)enumeration.nextElement();
	    		synchronized(ccb)
	    		{
	    			if(ccb.state == NICCB.CONNECTED)
	    			{
	    				connected.add(ccb.clientConnection.getNIClientDescriptor());
	    			}
	    		}
	    	}
	    	clientDescriptors = connected.toArray(new NIClientDescriptor[connected.size()]);
		}
			
		return clientDescriptors;
    }

    /**
     * Matches on the token's string form and returns the first match, or null if no entry matches.
     */
    public NIClientDescriptor getClientDescriptor(String token)
    {
		NIClientDescriptor descriptor = null;
		synchronized (clients)
		{
	    	Enumeration enumeration = clients.elements();
	    	while(enumeration.hasMoreElements())
	    	{
	    		NICCB ccb = (NICCB)enumeration.nextElement();
	    		synchronized(ccb)
	    		{
	    			if(ccb.token.toString().equals(token))
	    			{
	    				descriptor = ccb.clientConnection.getNIClientDescriptor();
	    				break;
	    			}
	    		}
	    	}
		}

		return descriptor;
    }
    
	/**
	 * Walks the entries without the table lock and updates every entry that still has a
	 * connection, including disconnected ones awaiting reconnect.
	 */
	public void updateClientsAuthorization(String userAccount) {
		Enumeration enumeration = clients.elements();
		while(enumeration.hasMoreElements()){
			NICCB ccb = (NICCB)enumeration.nextElement();
			if ( ccb != null ) {
				synchronized(ccb){
					if ( ccb.clientConnection != null ) {
						ccb.clientConnection.updateAuthorizations(userAccount);
					}
				}
			}else{
				logger.warning("ccb was set to null, client may already be deleted!!!");
			}
		}
	}

    /**
     * Each response gets its own ACK task; the overload below schedules it only when the client
     * acknowledges responses.
     */
    public void send(NIClientConnectionToken token, NICommand command) throws NIClientUnavailableException, NIUnsupportedException
    {
        // build a task to process ack for the response
        NIResponseACKTask task = new NIResponseACKTask(command, this);
        send(token, command, task);
    }

    //process NACK for the response
    @Override
    public void processNACK(NIACKTask ackTask, boolean fromFlush) {

        NIResponseACKTask task = (NIResponseACKTask)ackTask;

        // still not got ack from client
        if(!task.acked){

            // increase retry number
            task.retry++;

            logger.debug_general("no ack received for command < " +  task.id + " >... resending ( retry = " + task.retry + ")");

            // resend, with a downlevel or dummy response once enough retries have failed
            try{
                send(task.id.getClientID(), task.getResponse(true), task);
            }catch(NIUnsupportedException e){
                logger.error("unsupported exception when trying to redrive response: " + task.command);
                logger.throwable(e);
            }catch(NIClientUnavailableException e){
                logger.error("client unavailable exception when trying to redrive response: " + task.command);
                logger.throwable(e);
            }
        }
    }

    /**
     * Reads state and connection under the block's lock but sends outside it, so a slow send does
     * not hold the lock. A failed or not-yet-possible send goes to the disconnection queue when
     * one exists; otherwise it is only logged. For an unknown token the command is rerouted once
     * to the alternate HMC, and this throws instead if it was already rerouted or no alternate is
     * configured.
     */
    public void send(NIClientConnectionToken token, NICommand command, NIResponseACKTask task) throws NIClientUnavailableException, NIUnsupportedException
    {
        int state = NICCB.DISCONNECTED;
        boolean doesResponseACKs = false;
        NIClientConnection clientConnection = null;
			
        NICCB ccb = (NICCB)clients.get(token);
        if (ccb != null) {
        	synchronized (ccb) {
        		state = ccb.state;
        		clientConnection = ccb.clientConnection;
                doesResponseACKs = clientConnection.doesResponseACKs();
        	}
    		
        	if ((state == NICCB.CONNECTED) || (state == NICCB.CONNECTING))
        	{
        		try
   	    			{
            			clientConnection.send(command);
                        // response sent, schedule the ack check
                        if(doesResponseACKs){
                            responseACKManager.scheduleACK(task, 25000);
                        }
        			}
      	    		catch (NIClientUnavailableException e)
      	    		{
                        // get the right command with latest attributes
                        if(doesResponseACKs){
                            // Queues the task's stored response rather than the one passed in when
                            // they differ. That way a dummy built by processNACK is replaced by
                            // the stored response, which may already be in its downlevel form.
                            NICommand original = task.getResponse(false);
                            // the task holds a different response, queue that one instead
                            if(original != null && !command.equals(original)){
                                logger.debug_general("Find delegated command {" + original + "} for command {" + command + "}");
                                command = original;
                            }
                        }
      	    			logger.error(label(token) + "got client unavailable exception when trying to send response: " + command);
      	    			logger.throwable(e);
		
                        synchronized (ccb) {
                            if (ccb.clientDisconnection != null) {
                                ccb.clientDisconnection.enqueue(command);
                            } else {
                                logger.error(label(token) + "this shouldn't happen... tried to send response, failed, then still didn't have a disconnection queue");
                            }
                        }
      	    		}
        	} else {
                // get the right command with latest attributes
                if(doesResponseACKs){
                    NICommand original = task.getResponse(false);
                    // the task holds a different response, queue that one instead
                    if(original != null && !command.equals(original)){
                        logger.debug_general("Find delegated command {" + original + "} for command {" + command + "}");
                        command = original;
                    }
                }
        		synchronized (ccb) {
	            		if (ccb.clientDisconnection != null) {
	                		ccb.clientDisconnection.enqueue(command);
	            		} else { 
                    			logger.error(label(token) + "don't know what to do... don't have a clientDisconnection, and state is: " + ccb.getStateString());
				}
        		}
   		}
		}else{
            if (command.isProcessedByPeerHMC()) {
                throw new NIClientUnavailableException();
            } else if (!isAlternateConfigured) {
                throw new NIClientUnavailableException();
            }

            try {
                logger.debug_general("Re-routing to alternate HMC for command: " + command);
                // Marking before routing means that if the command comes back here still without a
                // client, the first check throws instead of rerouting again.
                command.setProcessedByPeerHMC(true);
                sendToAlternate(command);
            } catch (IOException e) {
                throw new NIClientUnavailableException();
            }
        }
	}

     /**
      * Sends the command through the message router to address type 4. The target name is "HMC2"
      * when this server is named "HMC1", and "HMC1" for any other name.
      */
     private void sendToAlternate(NICommand command) throws IOException
     {
         NIMessageRouter mrInterface = NIMessageRouterFactory.getInstanceOf();

         NIMessageRouterChannel mrChannel = mrInterface.getChannel();
         NIMessageRouterOutputStream mrOutputStream = mrChannel.getNIMessageRouterOutputStream();

         NIMessageRouterAddress mrAddress = new NIMessageRouterAddress(4,
                                                                     NIMessageRouterMetaData.getEssServerName().equals("HMC1")?"HMC2":"HMC1");
         NICommandTransporter transporter = new NICommandTransporter(command);
                             

         mrOutputStream.send(mrAddress, transporter);         
     }

    /**
     * Unknown tokens throw. For a CONNECTED client a failed send is queued only when a queue
     * exists and either no alternate HMC is configured or the event was already processed at least
     * once. For example, with an alternate configured and a processed count of 0 the exception
     * goes to the caller, while a count of 1 queues it. In other states the event is queued if a
     * queue exists and otherwise dropped with a log entry.
     */
    public void send(NIClientConnectionToken token, NIEventImpl event) 
    		throws NIClientUnavailableException, NIUnsupportedException
    {
		NICCB ccb = (NICCB)clients.get(token);
		
		if(ccb != null)
		{
        	synchronized (ccb) {
	    			if (ccb.state == NICCB.CONNECTED) {
		    		try {
		    			ccb.clientConnection.send(event);
		    		}
				catch (NIClientUnavailableException e) {
					logger.error(label(token) + "got client unavailable exception when trying to send event: " + event);
					logger.throwable(e);

					
					// with an alternate HMC, only events that were already processed are queued
					if ((isAlternateConfigured && (event.getProcessedTimes() <= 0)) || ccb.clientDisconnection == null) { 						
						if(ccb.clientDisconnection == null)
						{
							logger.error(label(token) + "this shouldn't happen... tried to send event, failed, then still didn't have a disconnection queue");
							throw e;
						}
						throw e;
	                }
	    			ccb.clientDisconnection.enqueue(event);
				}
	    		} else if (ccb.clientDisconnection != null) {
	            		ccb.clientDisconnection.enqueue(event);
	    		} else {
	        			logger.error(label(token) + "don't know what to do... don't have a clientDisconnection, and state is: " + ccb.getStateString());
	    		}
        	}	
		}
		else
			throw new NIClientUnavailableException();
    }

    public void ackReceived(NIACKCommunication ack) {

        // Passes the acknowledged ID to the ACK manager, which holds the scheduled tasks.
        responseACKManager.ackReceived(ack.getID());
    }

    /**
     * Lives only while a client is disconnected. It owns that client's pending-output queue, of
     * capacity 50, and a private timer that removes the client after 15 minutes, unless a flush is
     * under way.
     */
    private class NIClientDisconnection extends TimerTask
	{
		private NICCB ccb;
		private NIQueue queue;
		
		private static final int QUEUE_SIZE = 50;
		private static final double REDUCTION_PERCENT = 0.1;
		
		private Timer suicideTimer;
        private NINACKProcessor nackProcessor;
		
		public NIClientDisconnection(NICCB ccb, NINACKProcessor nackProcessor)
		{
			this.ccb = ccb;
            this.nackProcessor = nackProcessor;
			queue = new NIQueue(QUEUE_SIZE, REDUCTION_PERCENT);
			
			suicideTimer = new Timer();
			// Each disconnection starts its own Timer thread; the delay is 900000 ms.
			suicideTimer.schedule(this, 15 * 60 * 1000);
		}
		
		/**
		 * Expiry path. It cancels its own timer thread, then, unless a flush is under way, removes
		 * the entry (writing the audit entry), stops its executor and clears its event
		 * subscriptions. Locks are taken table first, then block, matching
		 * disconnectClient(String); the inner table lock is a reentrant no-op.
		 */
		public void run()
		{
			suicideTimer.cancel();
			
			synchronized(clients)
			{
			synchronized(ccb)
			{
				if(ccb.state != NICCB.FLUSHING)
				{
					logger.debug_general(label(ccb.token) + "Removing this client from the queue of disconnected clients");
					synchronized (clients)
					{
						if( ccb.executor != null ) {
							ccb.executor.shutdown();
						}
						
						clients.remove(ccb.token);
						ccb.clientConnection = null;
						try{
							essniServer.getEventServer().setSubscriber(ccb.token, new NIEventImpl[] {});
						}catch(NIUnavailableServerException e){
							logger.error(label(ccb.token) + "unavailable server exception received when unregistering client" );
							logger.throwable(e);
						}catch(NIServerException e){
							logger.error(label(ccb.token) + "server exception received when unregistering client");
							logger.throwable(e);
						}
					}
				}
				else
				{
					logger.debug_general(label(ccb.token) + "cleanup timer popped, but we are flushing... allow that to finish");
				}
			}
			}
		}
		
		/**
		 * A TimerTask that has already been scheduled cannot be scheduled again, so a new wrapper
		 * task is created that calls this object's run.
		 */
		private void restartExpiry()
		{
			suicideTimer = new Timer();
			suicideTimer.schedule(new TimerTask()
			{
				public void run()
				{
					NIClientDisconnection.this.run();
				}
			}, 15 * 60 * 1000);
		}
		
		/**
		 * Cancels the expiry timer first so the entry cannot be removed mid-flush. Responses get
		 * fresh ACK tasks handled by the outer server. A response that fails is put back at the
		 * tail of the queue before the abort, so it is resent after the items behind it. On an
		 * unavailable client the block returns to DISCONNECTED with a restarted 15 minute expiry.
		 */
		public synchronized void flush()
		{
			suicideTimer.cancel();
			
			logger.debug_general(label(ccb.token) + "sending " + queue.getSize() + " queued events and responses for client");
			try
			{
				while(!queue.isEmpty())
				{
					// Each queued item is handled on its own. A failed event or response send
					// aborts the whole flush, and the remaining items stay queued.
					NICommunication comm = (NICommunication)queue.dequeue();
					try
					{
						if(comm instanceof NIEvent)
						{
							logger.debug_general(label(ccb.token) + "sending event: " + comm.getClass().getName() + "< id: " + ((NIEventImpl)comm).getID() + " >");
							ccb.clientConnection.send((NIEvent)comm);
						} else if (comm instanceof NICommand) {
                            logger.debug_general(label(ccb.token) + "sending response: " + comm.getClass().getName() + "< id: " + ((NICommand) comm).getID() + " >");
                            try{
                                // build a task to process ack for the response
                                NIResponseACKTask task = new NIResponseACKTask((NICommand) comm, nackProcessor);

                                ccb.clientConnection.send((NICommand) comm);

                                // response sent, schedule the ack check
                                if(ccb.clientConnection.doesResponseACKs()){
                                    responseACKManager.scheduleACK(task, 25000);
                                }
                            }catch(NIClientUnavailableException e){
                                logger.error(label(ccb.token) + "got client unavailable exception when trying to flush response: " + comm.getClass().getName() + "< id: " + ((NICommand)comm).getID() + " >");
                                logger.throwable(e);
                                queue.enqueue(comm);
                                throw e;
                            }
                        }else{
							logger.error(label(ccb.token) + "communication in queue that is neither an event or a command.... shouldn't happen");
							logger.error(label(ccb.token) + ":" + comm);
						}
					}
					catch(NIUnsupportedException e)
					{
						logger.error(label(ccb.token) + "unsupported exception while flushing queue... skipping this one");
						logger.throwable(e);
					}
					catch(NIClientUnavailableException e)
					{
						throw e; // rethrow to the outer catch block
					}
                    catch(Exception e)
                    {
                        logger.error(label(ccb.token) + "unknow exception while flushing queue... skipping this one");
                        logger.throwable(e);
                    }
				}
			
				// These run only once the whole queue has been sent. An unavailable client leaves
				// the ccb DISCONNECTED with its queue attached and a new 15 minute timer.
				ccb.clientDisconnection = null;
				ccb.state = NICCB.CONNECTED;
			}
			catch(InterruptedException e)
			{
				logger.error(label(ccb.token) + "interrupted while flushing queue.... aborting");
				logger.throwable(e);
			}
			catch(NIClientUnavailableException e)
			{
				logger.error(label(ccb.token) + "client unavailable exception while flushing queue.... aborting");
				logger.throwable(e);
				ccb.state = NICCB.DISCONNECTED;
				restartExpiry();
			}
            catch(Exception e)
            {
                logger.error(label(ccb.token) + "caught unexpected exception while flushing the queue.... aborting");
                logger.throwable(e);
            }
		}
		
		/**
		 * Once the block is CONNECTED again, late output is sent directly and dropped with a log
		 * entry on failure. Until then it is queued, and anything past the queue's capacity is
		 * dropped. A null pointer while reading the ID is swallowed, so the log description shows
		 * "null" for the ID.
		 */
		public synchronized void enqueue(NICommunication comm)
		{
			String id = "null";

			try
			{
				if(comm == null)
				{
					logger.error(label(ccb.token) + "enqueue was passed a null communication.... shouldn't happen");
					return;
				}
				
				if(comm instanceof NIEvent)
				{
					id = ((NIEventImpl)comm).getID().toString();
				}
				else if (comm instanceof NICommand)
				{
					id = ((NICommand)comm).getID().toString();
				}
				else
				{
					logger.error(label(ccb.token) + "communication object is neither an event or a command.... shouldn't happen");
					return;
				}
			}
			catch (NullPointerException e) {}

			String commDesc = comm.getClass().getName() + "< id: " + id + " >";
			
			if(ccb.state == NICCB.CONNECTED) {
				try {
					if(comm instanceof NIEvent) {
						logger.debug_general(label(ccb.token) + "sending event right away... queue has been flushed: " +  commDesc);
						ccb.clientConnection.send((NIEvent)comm);
					} else if (comm instanceof NICommand){
						logger.debug_general(label(ccb.token) + "sending response right away... queue has been flushed: " +  commDesc);
						ccb.clientConnection.send((NICommand)comm);
					} else {
						logger.error(label(ccb.token) + "communication in queue that is neither an event or a command.... shouldn't happen");
					}
				}
				catch(NIUnsupportedException e) {
					logger.error(label(ccb.token) + "unsupported exception while sending in enqueue... skipping this one");
					logger.throwable(e);
				}
				catch(NIClientUnavailableException e) {
					logger.error(label(ccb.token) + "client unavailable exception while sending in enqueue.... aborting");
					logger.throwable(e);
				}
			} else {
				try	{
					queue.enqueue(comm);
					logger.debug_general(label(ccb.token) + "saved event/response in case the client reconnects soon: " + commDesc);
				}
				catch(IllegalArgumentException e) 
				{
					logger.error(label(ccb.token) + "enqueue was passed a null communication... ignoring");
				}
				catch(NIQueueFullException e)
				{
					logger.error(label(ccb.token) + "disconnected client queue is full.... dropping " + commDesc +  " on the floor");
				}	    
			}
		}
	}

	/**
	 * Per-client control block whose state drives where output goes: CONNECTED and CONNECTING send
	 * directly, and other states use the disconnection queue. Its fields are read and written
	 * directly by the outer class under this object's lock.
	 */
	private class NICCB
	{
		public static final int CONNECTING     = 0;
		public static final int CONNECTED      = 1;
		public static final int DISCONNECTED   = 2;
		public static final int RECONNECTING   = 3;
		public static final int FLUSHING       = 4;
		
		/**
		 * Indexed by the state constants, so the constants must stay 0 to 4 in this order.
		 */
		private String[] stateString = { "CONNECTING", "CONNECTED", "DISCONNECTED", "RECONNECTING", "FLUSHING" };
		
		NIClientConnectionToken token;
		NIClientConnection clientConnection;
		NIClientDisconnection clientDisconnection;
		NIClientCommunicationExecutor executor;
		int state;
		
		public NICCB(NIClientConnectionToken token, NIClientConnection clientConnection)
		{
			this.token = token;
			this.clientConnection = clientConnection;
			
			state = CONNECTING;
		}
		
		public NIClientConnection getClientConnection() {
			return clientConnection;
		}
		
		public String getStateString()
		{
			String str = "UNKNOWN";
			
			// Any state outside 0 to 4 is reported as UNKNOWN instead of indexing past the array.
			if (state >= CONNECTING && state <= FLUSHING)
			{
				str = stateString[state];
			}
			
			return str;
		}
	}
	
	/**
	 * Thin wrapper over a Hashtable whose only added behaviour is an audit entry on removal.
	 * Locking this wrapper, as the outer class does, is a different lock from the Hashtable's own
	 * internal one.
	 */
	private class NIClientTable {
		private Hashtable clients;
		private NIAuditLogFileHandler auditLogFileHandler;
		private NIAuditLogTable auditLogTable;
		
		public NIClientTable(Map t) {
			clients = new Hashtable(t);
			auditLogFileHandler = NIAuditLogFileHandler.getInstance();
			auditLogTable = NIAuditLogTable.getInstance();
		}
		
		public Object get(Object key) {
			return clients.get(key);
		}
		
		/**
		 * The audit entry is written before removal, while the entry and its connection are still
		 * reachable.
		 */
		public Object remove(Object key) {
			NICCB client = (NICCB)clients.get(key);
			if (client != null) {
				writeAuditLogEntry(client.getClientConnection());
			}
			return clients.remove(key);
		}
		
		public Object put(Object key, Object value) {
			return clients.put(key, value);
		}
		
		public boolean containsKey(Object key) {
			return clients.containsKey(key);
		}
		
		public Set keySet() {
			return clients.keySet();
		}
		
		public Enumeration elements() {
			return clients.elements();
		}
		
		/**
		 * Records the connection's user name with the audit table's "1010" entry and exit code "0"
		 * (the hex form of 0). Any failure, including a missing connection, is logged and never
		 * stops the removal.
		 */
		private void writeAuditLogEntry(NIClientConnection client) {
			try {
				NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
				logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
				logEntry.setStaticFields(auditLogTable.getEntry("1010"));
				logEntry.setUserName(client.getAuthenticationInfo().getUsername());
				logEntry.setExitCode(Integer.toHexString(0));
				auditLogFileHandler.output(logEntry);
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
	}
	
	/**
	 * Tracks one response awaiting an acknowledgement, with a count of resends so far.
	 */
	private class NIResponseACKTask extends NIACKTask{

		// max retry before we used a dummy response
		private static final long MAXIMUM_TRIES_BEFORE_DUMMY_USED = 2;
		/**
		 * With these limits, retry 1 gets the downlevel form and retry 2 or more gets a dummy.
		 */
		private static final long MAXIMUM_TRIES_BEFORE_ATTRIBUTES_REPLACED = 1;

		// currently it sent how many times;
		private int retry = 0;

		private NIResponseACKTask(NICommand cmd, NINACKProcessor nackProcessor){
			super(cmd, nackProcessor);
		}

		/**
		 * With replacement allowed, retry 1 converts the stored command in place to its downlevel
		 * version and returns it, and retry 2 or more returns a new dummy with the same address
		 * and ID plus an NIUnsupportedException. Without replacement the stored command is
		 * returned as is, already downleveled if an earlier retry did so.
		 */
		public NICommand getResponse(boolean DummyOrReplaceAllowed){

			// dummy allowed and retries exceeded max, the return dummy instead
			if(DummyOrReplaceAllowed && (retry >= MAXIMUM_TRIES_BEFORE_DUMMY_USED)){

				NICommand dummy = new NICommand(null, null);
				dummy.setAddress(command.getAddress());
				dummy.setID(command.getID());
				dummy.setException(new NIUnsupportedException("No ACK from client, use dummy command instead of the original response {" + command + "}!"));
				logger.warning("A dummy command { " + dummy + " } used here instead of the original response command { " + command + " } ");
				return dummy;
			}else if(DummyOrReplaceAllowed && (retry == MAXIMUM_TRIES_BEFORE_ATTRIBUTES_REPLACED)){
				logger.warning("Max retry before attributes replacement reached, replace attibutes of response of " + command);
				command.toDownlevelVersion();
				return command;
			}else{
				return command;
			}
		}
	}
	
}
