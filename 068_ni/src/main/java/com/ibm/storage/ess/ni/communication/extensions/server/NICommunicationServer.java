/*
 * Listens for clients on two server sockets, gives each client a random token, and keeps a table
 * that maps each token to a control block (NICCB) holding its connection, state, executor and,
 * after a drop, a disconnection queue. Responses and events go straight to connected clients. For
 * dropped clients they are queued for up to fifteen minutes and flushed when the same token
 * reconnects; responses to a token not in the table may be forwarded to the peer HMC through the
 * message router. Responses to clients that send acknowledgements are tracked by an ACK manager,
 * which calls back processNACK to resend them in a degraded form after repeated misses. Callers
 * obtain the instance with getInstanceOf, must call setESSNIServer before clients connect (events,
 * executors and authentication come from it), then startup, and shutdown at the end.
 */
package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientUnavailableException;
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
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;
import com.ibm.storage.ess.ni.util.ackManager.NIACKManager;
import com.ibm.storage.ess.ni.util.ackManager.NIACKTask;
import com.ibm.storage.ess.ni.util.ackManager.NINACKProcessor;
import com.ibm.storage.ess.ni.util.network.NINetworkAnalysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The server end of the ESS ni protocol,
 * the class waits for ess clients to connect, allows essniServer classes to send responses and event to the client
 */
public class NICommunicationServer implements NICommunicationConstants, NINACKProcessor {
    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationServer.class);

    /**
     * Token-to-NICCB table. This object is also the lock for every table walk and every client
     * state change in this class. Where a NICCB lock is also needed, the table lock is taken
     * first.
     */
    private NIClientTable clients;

    /**
     * Source of the random bytes and ints behind both token formats in getNewToken and
     * getOldToken.
     */
    private SecureRandom secRng;

    /**
     * Listener built on the socket from the SSL factory. closeServerSocket can set it to null and
     * openServerSocket can rebuild it, which is why shutdown checks it for null.
     */
    private NIConnectionServer connectionServer;
    /**
     * Listener on the socket from the local factory. It is created once in the constructor and
     * never replaced, so startup and shutdown use it without a null check.
     */
    private NIConnectionServer connectionServer1752 = null;

    /**
     * Volatile because listener threads read it through checkValidConnections and testOldToken
     * while startup, shutdown and the open/close/accept methods write it from other threads.
     */
    private volatile boolean acceptConnections;

    /**
     * Supplies the authenticator, authorizer, event server and default executor.
     * addConnectingClient dereferences it, so it must be set before the first client connects.
     */
    private NIServer essniServer;

    /**
     * Cast to NISSLConnectionFactory in the constructor to open the first socket with its extra
     * flag. openServerSocket uses the plain one-argument call instead.
     */
    private NIConnectionFactory connectionFactory;
    private NIConnectionFactory localConnectionFactory;

    /**
     * Lazily created by getInstanceOf under the class lock. It stays null if the constructor
     * throws.
     */
    private static NICommunicationServer singleton = null;

    // manager for responses ACK tasks
    private NIACKManager responseACKManager = null;
    /**
     * Read once at construction. It decides whether responses for unknown tokens can be rerouted
     * to the peer HMC, and how a failed event send is handled.
     */
    private boolean isAlternateConfigured = false;
    /**
     * Stays null until setESSNIServer receives a non-null server. Login and logout events are
     * handed to it, so disconnects and completed connections need it set.
     */
    private NISystemEventMonitor eventMonitor = null;

    /**
     * Created and started only in startup. shutdown checks it for null because it is absent if
     * startup never ran.
     */
    private NIEssAuthenticatorCacheRefresher essAuthenticatorCacheRefresher = null;

    /**
     * Starts false and is set to true only by validateBundleHMCLPAR when all three bundle levels
     * match. It is evaluated once, during construction.
     */
    private boolean newTokenEnabled = false;

    /**
     * Private so that getInstanceOf is the only way to obtain the server; construction opens the
     * sockets and may run a shell command.
     */
    private NICommunicationServer ()
            throws IOException {
        this.acceptConnections = false;
        this.essniServer = null;

        this.secRng = new SecureRandom();
        this.connectionFactory = NIConnectionFactory.getConnectionFactory();
        this.localConnectionFactory = NIConnectionFactory.getConnectionFactory(false);
        // The token decision runs before any socket is opened, so is128BitTokenEnabled is settled
        // before the first client can ask for a token.
        this.isAlternateConfigured = NIManagementCommandAgent.dualHMCsConfigured();
        enable128BitToken();

        ServerSocket commandSocket1751 = null;
        ServerSocket commandSocket1752;
        try {
        // Without the debug property the ports are always 1751 and 1752. With it, a debug_hmc_id
        // other than "1" moves them to 1851 and 1852.
        if (System.getProperty("essni.debug.file") == null) {
            commandSocket1751 = ((NISSLConnectionFactory) this.connectionFactory).createNewServerSocket(1751, true);
            commandSocket1752 = this.localConnectionFactory.createNewServerSocket(1752);
        } else {
            if (System.getProperty("debug_hmc_id", "1").equals("1")) {
                commandSocket1751 = ((NISSLConnectionFactory) this.connectionFactory).createNewServerSocket(1751, true);
                commandSocket1752 = this.localConnectionFactory.createNewServerSocket(1752);
            } else {
                commandSocket1751 = ((NISSLConnectionFactory) this.connectionFactory).createNewServerSocket(1851, true);
                commandSocket1752 = this.localConnectionFactory.createNewServerSocket(1852);
            }
        }
        } catch (IOException e) {
            // If the second socket fails after the first one opened, the first is closed here so
            // its port is not left bound, and the original IOException is then rethrown to
            // getInstanceOf.
            if (commandSocket1751 != null) {
                try {
                    commandSocket1751.close();
                } catch (IOException ce) {
                    logger.throwable(ce);
                }
            }
            throw e;
        }
        // Both listeners are only built here; their threads start in startup.
        this.connectionServer = new NIConnectionServer(commandSocket1751, this);

        this.connectionServer1752 = new NIConnectionServer(commandSocket1752, this);

        // The entries are copied into a Hashtable, so lookups rely on the token's equals and
        // hashCode; the map passed in adds no entries because it is empty.
        this.clients = new NIClientTable(
                new TreeMap(NIClientConnectionToken.getComparator()));

        // One manager serves every client. It receives the 25-second ACK timers scheduled by send
        // and by the flush of a disconnection queue.
        this.responseACKManager = new NIACKManager();

        logger.debug_general("connectionServer established  " + this.connectionServer1752);
    }

    /**
     * Acts only for the non-legacy socket and only when no listener exists, so repeated calls do
     * nothing. It also re-enables token issuing for every listener, because acceptConnections is
     * shared.
     */
    public void openServerSocket (boolean isLegacySocket) throws IOException {
        if (!isLegacySocket && this.connectionServer == null) {
            this.acceptConnections = true;
            ServerSocket commandSocket1751 = this.connectionFactory.createNewServerSocket(1751);
            this.connectionServer = new NIConnectionServer(commandSocket1751, this);
            this.connectionServer.start();
        }
    }

    /**
     * Clears acceptConnections before stopping the thread, so getNewToken and testOldToken refuse
     * clients on the other listener as well. Nulling the field lets openServerSocket rebuild it
     * and makes shutdown skip it.
     */
    public void closeServerSocket (boolean isLegacySocket) throws IOException {
        if (!isLegacySocket && this.connectionServer != null) {
            this.acceptConnections = false;
            this.connectionServer.shutdown();
            this.connectionServer.interrupt();
            this.connectionServer = null;
        }
    }
    
    public boolean is1750Enabled(){
    	return false;
    }
    
    private boolean should1750Enabled(){
    	File f = new File("/opt/essni/etc/disableport1750");
    	if(f.isFile()){
    		return false;
    	}
    	return false;
    }

    /**
     * A null argument clears the server but keeps any previously fetched event monitor.
     */
    public void setESSNIServer (NIServer essniServer) {
        this.essniServer = essniServer;
        if (essniServer != null) {
            this.eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
        }
    }

    public NISystemEventMonitor getEventMonitor () {
        return this.eventMonitor;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. When the constructor
     * throws, the IOException reaches the caller and the next call tries again.
     */
    public static synchronized NICommunicationServer getInstanceOf ()
            throws IOException {
        if (singleton == null) {
            singleton = new NICommunicationServer();
        }
        return singleton;
    }

    /**
     * Requires the listener for the SSL socket to exist and not yet be started, because each
     * thread can be started only once. The cache refresher is created here, so shutdown before
     * startup leaves it null.
     */
    public void startup () {
        this.acceptConnections = true;
        this.connectionServer.start();
        this.connectionServer1752.start();

        this.essAuthenticatorCacheRefresher = new NIEssAuthenticatorCacheRefresher();
        this.essAuthenticatorCacheRefresher.start();
    }

    /**
     * Stops both listeners and the cache refresher, then disconnects every client non-gracefully.
     * Each connected client therefore keeps a disconnection queue and a fifteen-minute expiry
     * instead of being removed at once.
     */
    public void shutdown () {
        this.acceptConnections = false;
        if (this.connectionServer != null) {
            this.connectionServer.shutdown();
        }
        this.connectionServer1752.shutdown();

        if (this.essAuthenticatorCacheRefresher != null) {
            this.essAuthenticatorCacheRefresher.shutdown();
            this.essAuthenticatorCacheRefresher.interrupt();
        }

        // Runs after the listeners are told to stop, so that no new clients are added while the
        // table is being walked.
        disconnectAll();
    }

    /**
     * Only flips the flag checked when tokens are issued or tested; the listener threads keep
     * running.
     */
    public void stopAcceptIncomingConnection() {
    	this.acceptConnections = false;
    }

    public void startAcceptIncomingConnection() {
    	this.acceptConnections = true;
    }

    /**
     * Builds the log prefix for a client, for example "<client #42> ", with "?" when the token is
     * null.
     */
    private String label (NIClientConnectionToken token) {
        return "<client #" + (token != null ? token.toString() : "?") + "> ";
    }

    /**
     * Disconnects every session whose descriptor carries this user name, so two logins by one user
     * are both dropped. Non-graceful disconnects never remove table entries, so the key iterator
     * stays valid during the walk.
     */
    public void disconnectClient(String username)
    {
    	synchronized(clients)
    	{
	    	Iterator ids=this.clients.keySet().iterator();

	    	while(ids.hasNext())
	    	{
	    		NIClientConnectionToken ct = (NIClientConnectionToken)ids.next();
	        		if(ct != null)
	        		{
	        			NICCB ccb = (NICCB) this.clients.get(ct);
	        			synchronized(ccb) 
	        			{
	        				if(ccb != null)
	        				{
	        					NIClientConnection clientConnection = ccb.getClientConnection();
	        					if(clientConnection != null)
	        					{
	        							NIClientDescriptor desc = clientConnection.getNIClientDescriptor();
	        							if(desc != null)
	        							{
	        								if (desc.getUserName().equals(username) == true)
	                						{
	                							NICommunicationServer.logger.debug_general
	                									("The user: "+username+ " got disconnected.");
	                							// Re-enters the table lock already held here, which
	                							// Java monitors allow.
	                							this.disconnectClient(ct, false);
	                						}
	        							}
	        					}
	        				}
	        			}// end sync
	        		}
	        }
    	}
    }
    /**
     * A graceful disconnect removes the client at once: the executor is shut down, an audit entry
     * is written through NIClientTable.remove, and the event subscription is emptied. A
     * non-graceful one keeps the entry and attaches a NIClientDisconnection, which queues traffic
     * and removes the client after fifteen minutes unless it reconnects. Only the CONNECTING and
     * CONNECTED states raise a logout event; any other state is simply forced to DISCONNECTED.
     */
    public void disconnectClient (NIClientConnectionToken token, boolean graceful) {
        synchronized (this.clients) {
            if (token != null && this.clients.containsKey(token)) {
                NICCB ccb = (NICCB) this.clients.get(token);
                if (ccb != null) {
                    synchronized (ccb) {
                        NIClientDescriptor descriptor = null;
                        String username = null;

                        logger.debug_general(label(token)
                                + "disconnectClient called, "
                                + "with state: "
                                + ccb.getStateString());

                        // For example, a CONNECTED client dropped with graceful false keeps its
                        // table entry in state DISCONNECTED with a new queue, and a second call
                        // for the same token finds DISCONNECTED and changes nothing more.
                        switch (ccb.state) {
                        case NICCB.CONNECTED:
                        case NICCB.CONNECTING:
                            descriptor = ccb.clientConnection.getNIClientDescriptor();
                            username = descriptor.getUserName();
                            ccb.clientConnection.disconnect();
                            // The connection is disconnected in both branches before the choice is
                            // made, so queued traffic never goes to the old socket.
                            if (graceful) {
                                logger.debug_general(label(token) + "client disconnected gracefully");
                                if (ccb.executor != null) {
                                    ccb.executor.shutdown();
                                }
                                this.clients.remove(token);
                                ccb.clientConnection = null;
                                try {
                                    this.essniServer.getEventServer().setSubscriber(token, new NIEventImpl[0]);
                                } catch (NIUnavailableServerException e) {
                                    logger.error(label(token) + "unavailable server exception received "
                                            + "when unregistering client");
                                    logger.throwable(e);
                                } catch (NIServerException e) {
                                    logger.error(label(token) + "server exception received "
                                            + "when unregistering client");
                                    logger.throwable(e);
                                }
                            } else {
                                logger.debug_general(label(token) + "client disconnected");
                                // Creating the disconnection also starts its fifteen-minute expiry
                                // timer, so no separate scheduling is needed.
                                ccb.clientDisconnection = new NIClientDisconnection(ccb, this);
                                ccb.state = NICCB.DISCONNECTED;
                            }
                            // Raised for graceful and non-graceful disconnects alike, which
                            // requires the event monitor to be set.
                            this.eventMonitor.processEvent(new NIUserLoggedOutEventImpl(username, descriptor));
                            break;
                        case NICCB.DISCONNECTED:
                        case NICCB.RECONNECTING:
                        default:
                            ccb.state = NICCB.DISCONNECTED;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Like disconnectAll, but limited to connections whose local port equals the given one, so
     * only clients of one listener are dropped.
     */
    private void disconnectAll (int port) {
        synchronized (this.clients) {
            Iterator ids = this.clients.keySet().iterator();
            while (ids.hasNext()) {
                NIClientConnectionToken ct = (NIClientConnectionToken) ids.next();
                if (ct != null) {
                    NICCB ccb = (NICCB) this.clients.get(ct);
                    if (ccb != null) {
                        NIClientConnection clientConnection = ccb.getClientConnection();
                        if (clientConnection != null) {
                            if (clientConnection.getLocalPort() == port) {
                                this.disconnectClient(ct, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-graceful for every client, so entries stay in the table and the key iterator stays
     * valid.
     */
    public void disconnectAll () {
        synchronized (this.clients) {
            Iterator ids = this.clients.keySet().iterator();
            while (ids.hasNext()) {
                this.disconnectClient((NIClientConnectionToken) ids.next(), false);
            }
        }

    }

    /**
     * Repeats the non-graceful branch of disconnectClient for every client whose token type is not
     * "DSCIM", ignoring case. Unlike disconnectClient, it both forwards and hands to the monitor a
     * user-disconnected event naming "Authentication Policy Changed" and "SYSTEM", followed by a
     * logout event.
     */
    public void disconnectAllExceptCIMClient () {
        synchronized (this.clients) {

            Iterator ids = this.clients.keySet().iterator();
            while (ids.hasNext()) {
                NIClientConnectionToken token = (NIClientConnectionToken) ids.next();
                // Clients of type "DSCIM" are skipped before any lock on their control block is
                // taken, so their sessions and queues are left untouched.
                if (token.getClientType().equalsIgnoreCase("DSCIM")) {
                    continue;
                }

                if (token != null && this.clients.containsKey(token)) {
                    NICCB ccb = (NICCB) this.clients.get(token);
                    if (ccb != null) {
                        synchronized (ccb) {
                            NIClientDescriptor descriptor = null;
                            String username = null;

                            logger.debug_general(label(token)
                                    + "disconnectClient called, "
                                    + "with state: "
                                    + ccb.getStateString());

                            switch (ccb.state) {
                            case NICCB.CONNECTED:
                            case NICCB.CONNECTING:
                                descriptor = ccb.clientConnection.getNIClientDescriptor();
                                username = descriptor.getUserName();
                                ccb.clientConnection.disconnect();

                                logger.debug_general(label(token) + "client disconnected");
                                ccb.clientDisconnection = new NIClientDisconnection(ccb, this);
                                ccb.state = NICCB.DISCONNECTED;

                                        // The disconnect reason is sent before the logout event,
                                        // so receivers learn why the session ended before it is
                                        // reported closed.
                                        NIUserDisconnectedEventImpl userDisconnectedEvent = new NIUserDisconnectedEventImpl(
                                                username, descriptor,
                                                "Authentication Policy Changed", "SYSTEM");
                                        NIEventServerImpl.getForwarder().forwardEvent(userDisconnectedEvent);
                                        this.eventMonitor.processEvent(userDisconnectedEvent);
                                NIEventImpl event= new NIUserLoggedOutEventImpl(username,descriptor);
                                        NIEventServerImpl.getForwarder().forwardEvent(event);
                                        this.eventMonitor.processEvent(event);
                                break;
                            case NICCB.DISCONNECTED:
                            case NICCB.RECONNECTING:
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
     * Reads without the table lock. It returns null for an unknown token and for a known client
     * whose connection has already been cleared.
     */
    public NIClientConnection getClient (NIClientConnectionToken token) {
        NIClientConnection cc = null;
        NICCB ccb = (NICCB) this.clients.get(token);
        if (ccb != null) {
            cc = ccb.clientConnection;
        }
        return cc;
    }

    /**
     * Counts only the CONNECTED state, so clients that are connecting, reconnecting, flushing or
     * disconnected do not count toward the 256-client limit.
     */
    public int getNumberOfConnectedClients () {
        int numConnectedClients = 0;
        synchronized (this.clients) {
            Enumeration enumeration = this.clients.elements();
            while (enumeration.hasMoreElements()) {
                NICCB ccb = (NICCB) enumeration.nextElement();
                if (ccb.state == NICCB.CONNECTED) {
                    numConnectedClients++;
                }
            }
        }
        return numConnectedClients;
    }

    public NIClientAuthenticator getClientAuthenticator () {
        return this.essniServer.getClientAuthenticator();
    }

    public NICommandAuthorizer getCommandAuthorizer () {
        return this.essniServer.getCommandAuthorizer();
    }

    /**
     * A token already in the table is treated as a reconnection: the new connection replaces the
     * old one, the state becomes RECONNECTING, and the existing executor is reused so work for
     * that client stays on one executor. An unknown token gets a new NICCB in CONNECTING with its
     * own executor wrapping the server's default one.
     */
    public void addConnectingClient (NIClientConnection client, NIClientConnectionToken token,
            NIHandler handler) {
        synchronized (this.clients) {
            // The lookup and the insertion happen under one lock, so two connections presenting
            // the same token cannot both create a NICCB.
            if (this.clients.containsKey(token)) {
                NICCB ccb = (NICCB) this.clients.get(token);
                synchronized (ccb) {
                    // this should mean a reconnection is going on
                    ccb.clientConnection = client;
                    ccb.state = NICCB.RECONNECTING;
                    handler.setExecutor(ccb.executor);
                }
            } else {
                // The executor is created before the NICCB is published in the table and is handed
                // to the handler within the same lock.
                NICCB ccb = new NICCB(token, client);
                ccb.executor = new NIClientCommunicationExecutor(
                        token, this.essniServer.getDefaultCommunicationExecutor(this));
                this.clients.put(token, ccb);
                handler.setExecutor(ccb.executor);
            }
        }
    }

    /**
     * Precondition: the client's token is already in the table through addConnectingClient;
     * otherwise the lookup returns null and the synchronized block fails. A pending disconnection
     * means traffic was queued, so the state goes to FLUSHING and the queue is sent before the
     * client counts as CONNECTED. Every path ends with a login event.
     */
    public void completeClientConnection (NIClientConnection client) {
        synchronized (this.clients) {
            NICCB ccb = (NICCB) this.clients.get(client.getToken());
            synchronized (ccb) {
                // For example, a client dropped non-gracefully with three queued events that
                // reconnects within fifteen minutes passes through RECONNECTING in
                // addConnectingClient and reaches this branch. flush cancels the expiry, sends the
                // three events, clears the disconnection and sets CONNECTED.
                if (ccb.clientDisconnection != null) {
                    logger.debug_general(label(ccb.token) + "Client reconnected");
                    ccb.state = NICCB.FLUSHING;
                    // start flushing of queue that has collected all events and
                    // responses while the client was null or disconnected
                    ccb.clientDisconnection.flush();
                } else if (ccb.state == NICCB.RECONNECTING) {
                    // A reconnect with nothing queued, for example one whose block was only marked
                    // DISCONNECTED without a queue, goes straight to CONNECTED.
                    logger.debug_general(label(ccb.token) + "Client reconnected");
                    ccb.state = NICCB.CONNECTED;
                } else {
                    // First connection for this token. The login count passed to the MRPD data is
                    // taken after this client became CONNECTED, so it includes it.
                    logger.debug_general(label(ccb.token) + "Client connected");
                    ccb.state = NICCB.CONNECTED;
                    // update mrpd data with hmc type and number of logins.
                    NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
                    if (data != null && data instanceof NIMrpdHMCData) {
                        String clientType = client.getToken().getClientType();

                        ((NIMrpdHMCData) data).updateUserLogins(clientType, this.getNumberOfConnectedClients());
                    }
                }
                // The descriptor is read from the new connection, so a reconnect reports the user
                // who actually reconnected.
                NIClientDescriptor descriptor = client.getNIClientDescriptor();
                NIUserLoginInEventImpl userLoginEvent = new NIUserLoginInEventImpl(
                                descriptor.getUserName(), descriptor);
                this.eventMonitor.processEvent(userLoginEvent);
            }
        }
    }

    /**
     * Refuses with NIUnavailableServerException when not accepting or at 256 connected clients.
     * Otherwise it draws 16 random bytes and reads them as an unsigned BigInteger (0 to 2^128 -
     * 1), drawing again while the value is already a key in the table.
     */
    public NIClientConnectionToken getNewToken ()
            throws NIUnavailableServerException {

        NIClientConnectionToken token = null;

        this.checkValidConnections();

        do {
            byte[] bytes = new byte[16];
            this.secRng.nextBytes(bytes);
            // The signum of 1 keeps a byte array that starts with 0xFF positive, so every token is
            // non-negative.
            token = new NIClientConnectionToken(new BigInteger(1, bytes));
        } while (this.clients.containsKey(token));

        return token;
    }

    /**
     * Same checks and retry loop as getNewToken, but the value is a random int from 0 to 2^31 - 2.
     */
    @Deprecated
    public NIClientConnectionToken getOldToken()
            throws NIUnavailableServerException {

        NIClientConnectionToken token = null;

        this.checkValidConnections();

        do {
                token = new NIClientConnectionToken(this.secRng.nextInt(Integer.MAX_VALUE));
        } while (this.clients.containsKey(token));

        return token;
    }

    public boolean is128BitTokenEnabled() {
        return this.newTokenEnabled;
    }

    /**
     * Fills newTokenEnabled from a shell pipeline over the install history. The pipeline takes the
     * last ten lines that match HMC or SEA.sfi, prints four fields comma-separated and sorts them
     * in reverse numeric order. The flag becomes true only when an HMC bundle and two SEA.sfi
     * bundles with different MTMS values are all found and all three bundle strings are equal.
     * Every other outcome, including errors, leaves it false.
     */
    private void validateBundleHMCLPAR() {
        List<String> response = new ArrayList<String>();
        String bundleHMC = "";
        String bundleLPAR0 = "";
        String bundleLPAR1 = "";
        String MTMS = "";
        boolean findHMC = false;
        boolean findLPAR0 = false;
        boolean findLPAR1 = false;
        int GET_MTMS = 1;
        int GET_PACKAGE = 2;
        int GET_BUNDLE_VRMF = 3;

        // Standard error is merged into standard output, so error text reaches the reader too;
        // such lines have no comma or fewer than four fields and are skipped.
        ProcessBuilder builder = new ProcessBuilder("bash", "-c","egrep 'HMC|SEA.sfi' /var/esshmc/log/CdaInstall.history "+
                "| tail -10 | awk '{print $1\",\"$2\",\"$3\",\"$5}' | sort -rn");
        builder.redirectErrorStream(true);
        Process process = null;
        BufferedReader br = null;
        try {
            process = builder.start();
            // A non-zero exit is logged and the flag is cleared, but the output is still read and
            // parsed afterwards.
            if (process.waitFor() != 0)
            {
                logger.error("Failed to run the script to query the LPAR and HMC bundle.");
                this.newTokenEnabled = false;
            }
            // Blank lines are dropped and the rest trimmed before parsing, so the response list
            // holds only rows with content.
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.trim().equals("")) {
                    response.add(line.trim());
                }
            }

            // Rows are taken in pipeline order. Only the first HMC row counts, and the search
            // stops at the first row after which all three bundles are known.
            for (String row : response) {
                if (row != null && row.contains(",")) {
                    String[] rowContents = row.split(",");
                    if (rowContents != null && rowContents.length >= 4) {

                        // HMC bundle
                        if (rowContents[GET_PACKAGE].trim().equals("HMC")
                                && findHMC == false)
                        {
                            // Field 3 of the split row is the bundle level; field 2 names the
                            // package and field 1 is stored as MTMS.
                            bundleHMC = rowContents[GET_BUNDLE_VRMF].trim();
                            findHMC = true;
                            logger.debug_general("HMC " + row
                                    + " bundle was found during the token definition process");
                        }

                        // LPAR bundles
                        if (rowContents[GET_PACKAGE].trim().equals("SEA.sfi")
                                && (findLPAR0 == false || findLPAR1 == false))
                        {
                            // MTMS starts empty, so the first SEA.sfi row with a non-empty field 1
                            // becomes LPAR0. A later row with the same MTMS is ignored, and one
                            // with a different MTMS becomes the peer LPAR1.
                            if (findLPAR0 == false && !MTMS.equals(rowContents[GET_MTMS].trim())) {
                                bundleLPAR0 = rowContents[GET_BUNDLE_VRMF].trim();
                                findLPAR0 = true;
                                MTMS = rowContents[GET_MTMS].trim();
                                logger.debug_general("LPAR "
                                        + row
                                        + " bundle was found during the token definition process");
                                // Verify if there is a peer LPAR
                            } else if (findLPAR1 == false && !MTMS.equals(rowContents[GET_MTMS].trim())){
                                // For example, with rows M1/SEA.sfi/B, M1/SEA.sfi/B, M2/SEA.sfi/B
                                // and an HMC row with B, the second row is skipped and the third
                                // fills LPAR1. Once the HMC row arrives all three equal B and the
                                // 128-bit token is enabled.
                                bundleLPAR1 = rowContents[GET_BUNDLE_VRMF].trim();
                                findLPAR1 = true;
                                logger.debug_general("Peer LPAR "
                                        + row
                                        + " bundle was found during the token definition process");

                                MTMS = rowContents[GET_MTMS].trim();
                            }
                        }

                        // Checked after every row, so the method returns as soon as all three
                        // bundles are known; later rows are never read.
                        if (findHMC && findLPAR0 && findLPAR1) {
                            // One mismatch, such as an HMC bundle differing from both LPARs,
                            // returns with the flag left false, which gives the 32-bit token.
                            if (bundleHMC.equals(bundleLPAR0) && bundleLPAR0.equals(bundleLPAR1))
                            {
                                this.newTokenEnabled = true;
                                logger.debug_general("Upgrade in progress, the 128-bit token is enabled.");
                                return;
                            } else {
                                logger.debug_general("Upgrade in progress, the 32-bit token is enabled.");
                                return;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            logger.error("Failed to run the script to query the LPAR and HMC bundle.");
            logger.throwable(e);
        } catch (InterruptedException e) {
            logger.error("Failed to execute query:egrep 'HMC|SEA.sfi' /var/esshmc/log/CdaInstall.history "+
                                "| tail -10 | awk '{print $1\",\"$2\",\"$3\",\"$5}' | sort -rn");
            logger.throwable(e);
        } catch (Exception e) {
            logger.error("Failed to run the script to query the LPAR and HMC bundle.");
            logger.throwable(e);
        } finally{
            // The finally block also runs on the early returns, so the reader is closed and the
            // process destroyed in every case.
            if(br != null) try {
                br.close();
            } catch (IOException ex) {
                logger.throwable(ex);
            }
            if(process!=null)
                process.destroy();
        }
    }

    /**
     * A present activation marker forces the 32-bit token without running the shell command.
     * Otherwise the history file must exist for the bundle check to run, and without either file
     * the flag stays false.
     */
    private void enable128BitToken(){
        File touchFile = new File("/extra/AutoRCL/cda_auto_rcl_code_activation_in_progress");
        File cdaHistoryFile = new File("/var/esshmc/log/CdaInstall.history");
        if(touchFile.exists()){
            this.newTokenEnabled = false;
            logger.debug_general("RCL in progress, the 32-bit token is enabled.");
            return;
        }else if(cdaHistoryFile.exists()){
            validateBundleHMCLPAR();
        }
    }

    /**
     * Code 2 means connections are not being accepted; code 1 means 256 or more clients are
     * CONNECTED. Both carry this server's name. For example, with 256 CONNECTED clients and any
     * number of others reconnecting, the next call is refused with code 1.
     */
    private void checkValidConnections() throws NIUnavailableServerException {
        NIUnavailableServerException ex = null;

        if (this.acceptConnections == false) {
            logger.debug_general("Connection refused", "NICommunicationServer", "connectionReceived", null);
            ex = new NIUnavailableServerException(2);
            ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
            throw ex;

        } else if (this.getNumberOfConnectedClients() >= 256) {
            // The count is read again for the log, so under concurrent changes the logged number
            // can differ from the one that failed the check.
            logger.debug_general("Connection refused, too many connections", "NICommunicationServer", "connectionReceived", null);
            logger.debug_general("connections: " + this.getNumberOfConnectedClients(), "NICommunicationServer", "connectionReceived", null);
            ex = new NIUnavailableServerException(1);
            ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
            throw ex;
        }
    }

    /**
     * True for any token not in the table, whatever the state of an existing entry.
     */
    public boolean isNewToken (NIClientConnectionToken token) {
        return !this.clients.containsKey(token);
    }

    /**
     * Applies the same refusal rules as checkValidConnections, then decides whether a client may
     * keep a token it presents. The token is returned if it is unknown, or if it is known but its
     * connection is null or fails testConnection; it returns null while the token's connection is
     * live.
     */
    public NIClientConnectionToken testOldToken (NIClientConnectionToken oldToken)
            throws NIUnavailableServerException {
        NIClientConnectionToken token = null;
        NIClientConnection client;
        NIUnavailableServerException ex = null;

        if (this.acceptConnections == false) {
            logger.debug_general("Connection refused", "NICommunicationServer", "connectionReceived", null);
            ex = new NIUnavailableServerException(2);
            ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
            throw ex;

        } else if (this.getNumberOfConnectedClients() >= 256) {
            logger.debug_general("Connection refused, too many connections", "NICommunicationServer", "connectionReceived", null);
            logger.debug_general("connections: " + this.getNumberOfConnectedClients(), "NICommunicationServer", "connectionReceived", null);
            ex = new NIUnavailableServerException(1);
            ex.setUnavailableESSServerName(NIMessageRouterMetaData.getEssServerName());
            throw ex;
        }

        // A known token with a dead connection is handed back, so the client can reclaim its NICCB
        // and any queued traffic through addConnectingClient.
        if (this.clients.containsKey(oldToken)) {
            client = this.getClient(oldToken);
            if (client != null && client.testConnection()) {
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
     * Each failed restart waits up to 10 seconds on the server's monitor and then tries
     * again. It returns once a restart succeeds or the waiting thread is interrupted.
     */
    public void handleConnectionProblem (NIConnectionServer server) {
        while (true) {
        try {
            // A successful restart ends the loop at once; only an IOException leads to the wait.
            server.restart();
            return;
        } catch (IOException e) {
            logger.warning("Exception during server restart", "NICommunicationServer",
                    "handleConnectionProblem", null);
            logger.throwable(e);
            try {
                // The wait holds the server's monitor, so code that calls notify on the same
                // listener object can cut the ten seconds short.
                synchronized (server) {
                    logger.warning("Waiting to restart server", "NICommunicationServer",
                            "handleConnectionProblem", null);
                    server.wait(10000L);
                }
            } catch (InterruptedException ie) {
                logger.warning("exception during waiting", "NICommunicationServer",
                        "handleConnectionProblem", null);
                logger.throwable(ie);
                // Restores the interrupt flag before returning, so the calling thread still sees
                // the interruption. The finally block logs "Restarting server" even on this path.
                Thread.currentThread().interrupt();
                return;
            } finally {
                logger.warning("Restarting server", "NICommunicationServer",
                        "handleConnectionProblem", null);
            }
        }
        }
    }

    /**
     * The array size and its contents are both computed under the table lock, which every state
     * change in this class also holds, so the number of CONNECTED entries found matches the
     * length.
     */
    public NIClientDescriptor[] getConnectedClients () {
        NIClientDescriptor[] clientDescriptors;
        synchronized (this.clients) {
            clientDescriptors = new NIClientDescriptor[this.getNumberOfConnectedClients()];
            int next = 0;
            Enumeration enumeration = this.clients.elements();
            while (enumeration.hasMoreElements()) {
                NICCB ccb = (NICCB) enumeration.nextElement();
                synchronized (ccb) {
                    if (ccb.state == NICCB.CONNECTED) {
                        clientDescriptors[next++] = ccb.clientConnection.getNIClientDescriptor();
                    }
                }
            }
        }
        return (clientDescriptors);
    }

    /**
     * Compares the string form of each token with the argument and returns the first match's
     * descriptor, or null when no client matches.
     */
    public NIClientDescriptor getClientDescriptor(String token)
    {
    	NIClientDescriptor descriptor = null;

    	synchronized (this.clients) {
    		Enumeration enumeration = this.clients.elements();
    		while (enumeration.hasMoreElements()) {
    			NICCB ccb = (NICCB) enumeration.nextElement();
    			synchronized (ccb) {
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
     * Passes the account to every client that still has a connection; each connection decides what
     * the update means for itself. Entries without a connection, such as clients waiting in a
     * disconnection queue, are skipped.
     */
    public void updateClientsAuthorization(String userAccount)
    {
    	synchronized (this.clients) {
    		Enumeration enumeration = this.clients.elements();
    		while (enumeration.hasMoreElements()) {
    			NICCB ccb = (NICCB) enumeration.nextElement();
    			if (ccb != null) {
    				synchronized (ccb) {
    					if (ccb.clientConnection != null) {
    						ccb.clientConnection.updateAuthorizations(userAccount);
    					}
    				}
    			} else {
    				logger.warning("ccb was set to null, client may already be deleted!!!");
    			}
    		}
    	}
    }

    /**
     * Wraps the token table so that every removal writes an audit log entry. All other calls
     * delegate to the Hashtable unchanged, so each call is individually synchronized, while
     * callers hold the outer table lock for walks.
     */
    private class NIClientTable
    {
    	private Hashtable clients;
        private NIAuditLogFileHandler auditLogFileHandler = NIAuditLogFileHandler.getInstance();
        private NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();

    	/**
    	 * The entries of the given map are copied, so it serves only as a source of initial
    	 * entries.
    	 */
    	public NIClientTable(Map t)
    	{
    		this.clients=new Hashtable(t);
    	}
		public Object get(Object key) {
			return clients.get(key);
		}

		/**
		 * The audit entry is written before the removal and only when a control block exists for
		 * the key. A failure while writing is logged inside writeAuditLogEntry and does not stop
		 * the removal.
		 */
		public Object remove(Object key) {
			// write an audit log entry for the client being removed
			NICCB client = (NICCB)clients.get(key);
			if (client != null) {writeAuditLogEntry(client.getClientConnection());}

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
         * Builds an entry from the static fields stored under "1010", the authenticated user name,
         * the client type (empty when the token is null) and exit code "0", the hex form of 0. Any
         * exception, including a null connection or authentication info, is logged and swallowed.
         */
        private void writeAuditLogEntry(NIClientConnection client) {
            try {
                NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
                logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
                logEntry.setStaticFields(this.auditLogTable.getEntry("1010"));
                logEntry.setUserName(client.getAuthenticationInfo().getUsername());
                logEntry.setClientType(client.getToken() == null ? "" : client.getToken().getClientType());
                logEntry.setExitCode(Integer.toHexString(0));

                this.auditLogFileHandler.output(logEntry);
            } catch (Exception e) {
                logger.throwable(e);
            }
        }
    }
    /**
     * Holds the connection and state of a client. In addition, it has a queue where
     * outgoing messages can be placed while the client is not connected
     */
    private class NICCB {
        /**
         * The state values double as indexes into stateString, so the order of these constants
         * must match the order of the names in that array.
         */
        public final static int CONNECTING = 0;
        public final static int CONNECTED = 1;
        public final static int DISCONNECTED = 2;
        public final static int RECONNECTING = 3;
        public final static int FLUSHING = 4;
        private String[] stateString = {
                "CONNECTING",
                "CONNECTED",
                "DISCONNECTED",
                "RECONNECTING",
                "FLUSHING"
        };

        /**
         * Key of this block in the table; the disconnection task uses it to remove the client and
         * clear its subscription.
         */
        NIClientConnectionToken token;
        NIClientConnection clientConnection;
        /**
         * Non-null only while traffic may be queued for this client. It is set by a non-graceful
         * disconnect and cleared after a complete flush.
         */
        NIClientDisconnection clientDisconnection;
        /**
         * Created once per token in addConnectingClient and reused across reconnections. It is
         * shut down only when the client is removed.
         */
        NIClientCommunicationExecutor executor;

        /**
         * Read and written under this NICCB's lock and, for changes, under the table lock as well.
         */
        int state;

        public NICCB(NIClientConnectionToken token,
                NIClientConnection clientConnection) {
            this.token = token;
            this.clientConnection = clientConnection;
            this.state = CONNECTING;
        }

        public NIClientConnection getClientConnection () {
            return (this.clientConnection);
        }

        /**
         * Any state outside 0 to 4 is shown as "UNKNOWN" instead of indexing past the array.
         */
        public String getStateString () {
            String str = "UNKNOWN";
            if (this.state >= 0 && this.state <= this.FLUSHING) {
                str = stateString[this.state];
            }
            return str;
        }
    }

    /**
     * Serves as both the queue for a dropped client and its expiry task. The queue holds up to 50
     * messages with a reduction setting of 0.10. The task fires after fifteen minutes and removes
     * the client unless a flush is under way.
     */
    private class NIClientDisconnection extends TimerTask {
        private NICCB ccb;
        private NIQueue queue;
        private final static int QUEUE_SIZE = 50;
        private final static double REDUCTION_PERCENT = 0.10;
        private Timer suicideTimer;
        // the ack processer to do resend in case of no ack received
        private NINACKProcessor nackProcessor = null;

        /**
         * The NACK processor is kept so that responses sent during a flush get ACK tasks that call
         * back into processNACK.
         */
        public NIClientDisconnection (NICCB ccb, NINACKProcessor nackProcessor) {
            this.ccb = ccb;
            this.nackProcessor = nackProcessor;
            this.queue = new NIQueue(this.QUEUE_SIZE, this.REDUCTION_PERCENT);
            // Each disconnection gets its own Timer, which therefore owns its own background
            // thread until cancel is called.
            this.suicideTimer = new Timer();
            // park for 15 minutes, then give up and wipe this client
            this.suicideTimer.schedule (this, 1000 * 60 * 15);
        }

        /**
         * Takes the table lock, then the NICCB lock, in the same order as the other methods. The
         * timer is cancelled first so its thread ends after this run.
         */
        public void run () {
            this.suicideTimer.cancel();
            synchronized (NICommunicationServer.this.clients) {
                synchronized (this.ccb) {
                    // A client in FLUSHING has already reconnected, so removing it here would drop
                    // a live session; in that case only a log entry is written.
                    if (this.ccb.state != NICCB.FLUSHING) { // client hasn't reconnected before
                                                            // queue has been flushed
                        logger.debug_general(
                                label(this.ccb.token) + "Removing this client from the queue of disconnected clients");
                        if (this.ccb.executor != null) {
                            this.ccb.executor.shutdown();
                        }
                        // The executor is shut down and the entry removed, which writes the audit
                        // entry, before the connection is cleared; the audit entry reads the
                        // connection.
                        NICommunicationServer.this.clients.remove(this.ccb.token);
                        this.ccb.clientConnection = null;
                        // unregister client with essni server to not collect events!
                        try {
                            // An empty subscription stops the event server from collecting events
                            // for a client that no longer exists. Failures are logged and do not
                            // undo the removal.
                            NICommunicationServer.this.essniServer.getEventServer().setSubscriber(
                                    this.ccb.token, new NIEventImpl[0]);
                        } catch (NIUnavailableServerException e) {
                            logger.error(label(this.ccb.token)
                                    + "unavailable server exception received "
                                    + "when unregistering client");
                            logger.throwable(e);
                        } catch (NIServerException e) {
                            logger.error(label(this.ccb.token) + "server exception received "
                                    + "when unregistering client");
                            logger.throwable(e);
                        }
                    } else {
                        logger.debug_general(label(this.ccb.token)
                                + "cleanup timer popped, but we are flushing... "
                                + "allow that to finish");
                    }
                }
            }
        }

        /**
         * A TimerTask instance can be scheduled only once, so the restart schedules a fresh
         * anonymous task that calls this object's run. This gives another fifteen minutes.
         */
        private void restartExpiry () {
            this.suicideTimer = new Timer();
            this.suicideTimer.schedule(new TimerTask() {
                public void run () {
                    NIClientDisconnection.this.run();
                }
            }, 1000 * 60 * 15);
        }

        /**
         * Sends queued messages in queue order over the reconnected connection. Each response gets
         * a 25-second ACK task when the client acknowledges responses. Unsupported or unexpected
         * failures skip only that message. A NIClientUnavailableException aborts the flush, sets
         * DISCONNECTED and restarts the expiry, so the remaining queue waits for the next
         * reconnect.
         */
        public synchronized void flush () {
            // Cancelled before sending so the expiry cannot fire and remove the client in the
            // middle of a flush.
            this.suicideTimer.cancel();

            logger.debug_general(label(this.ccb.token)
                    + "sending " + queue.getSize()
                    + " queued events and responses for client");
            try {
                NICommunication comm;
                // The loop ends only when the queue is empty or an exception aborts it, so
                // CONNECTED is set only after every message was dequeued.
                while (!this.queue.isEmpty()) {
                    comm = (NICommunication) this.queue.dequeue();
                    try {
                        if (comm instanceof NIEvent) {
                            logger.debug_general(label(this.ccb.token)
                                    + "sending event: "
                                    + comm.getClass().getName()
                                    + "< id: "
                                    + ((NIEventImpl) comm).getID() + " >");
                            this.ccb.clientConnection.send((NIEvent) comm);
                        } else if (comm instanceof NICommand) {
                            logger.debug_general(label(this.ccb.token)
                                    + "sending response: "
                                    + comm.getClass().getName() + "< id: "
                                    + ((NICommand) comm).getID() + " >");
                            // The ACK task is built before sending and scheduled only after the
                            // send succeeds.
                            try {
                                // schedule ack for response
                                NIResponseACKTask task =
                                        NICommunicationServer.this.new NIResponseACKTask(
                                                (NICommand) comm, this.nackProcessor);
                                // The connection reference is the one installed by
                                // addConnectingClient during the reconnect.
                                this.ccb.clientConnection.send((NICommand) comm);
                                // Clients that do not acknowledge responses get no timer, so such
                                // responses are never resent.
                                if (this.ccb.clientConnection.doesResponseACKs()) {
                                    NICommunicationServer.this.responseACKManager.scheduleACK(task,
                                            25000L);
                                }
                            } catch (NIClientUnavailableException e) {
                                logger.error(label(this.ccb.token)
                                        + "got client unavailable exception when "
                                        + "trying to flush response: "
                                        + comm.getClass().getName()
                                        + "< id: "
                                        + ((NICommand) comm).getID()
                                        + " >");
                                logger.throwable(e);
                                // The failed response goes back on the queue before rethrowing, so
                                // it is still pending when the client next reconnects.
                                this.queue.enqueue(comm);
                                // Rethrown so that the outer handler aborts the flush instead of
                                // the per-message handler skipping to the next message.
                                throw e;
                            }
                        } else {
                            logger
                                    .error(label(this.ccb.token)
                                            + "communication in queue that is neither an event or "
                                            + "a command.... shouldn't happen");
                            logger.error(label(this.ccb.token) + ":" + comm);
                        }
                    } catch (NIUnsupportedException e) {
                        // An unsupported message is dropped and the flush continues with the next
                        // one.
                        logger.error(label(this.ccb.token)
                                + "unsupported exception while flushing queue... skipping this one");
                        logger.throwable(e);
                    } catch (NIClientUnavailableException e) {
                        // Passes the unavailability straight out to the outer handler, bypassing
                        // the generic Exception clause below.
                        throw e;
                    } catch (Exception e) {
                        logger.error(label(this.ccb.token)
                                + "unknow exception while flushing queue... skipping this one");
                        logger.throwable(e);
                    }
                }
                // Clearing the disconnection means later sends in the CONNECTED state go directly
                // to the connection instead of to this queue.
                this.ccb.clientDisconnection = null;
                this.ccb.state = NICCB.CONNECTED;
            } catch (InterruptedException e) {
                logger.error(label(this.ccb.token)
                        + "interrupted while flushing queue.... aborting");
                logger.throwable(e);
            } catch (NIClientUnavailableException e) {
                logger.error(label(this.ccb.token)
                        + "client unavailable exception while flushing queue.... aborting");
                logger.throwable(e);
                // Back to DISCONNECTED with a new fifteen-minute expiry; the disconnection object
                // stays attached so later traffic keeps queueing.
                this.ccb.state = NICCB.DISCONNECTED;
                // Needed because flush cancelled the original timer at its start.
                restartExpiry();
            } catch (Exception e) {
                logger.error(label(this.ccb.token)
                        + "caught unexpected exception while flushing the queue.... aborting");
                logger.throwable(e);
            }
        }

        /**
         * Accepts only events and commands and ignores null or any other type with an error log.
         * If the client is already CONNECTED, the message is sent directly and a send failure is
         * logged and dropped. Otherwise it is queued, and a full queue drops the message with an
         * error log.
         */
        public synchronized void enqueue (NICommunication comm) {
            String id = "null";
            String commDesc;
            try {
                // The NullPointerException handler around this block covers a null ID, which
                // leaves the id text as "null" for the log.
                if (comm == null) {
                    logger.error(label(this.ccb.token)
                            + "enqueue was passed a null communication.... shouldn't happen");
                    return;
                } else if (comm instanceof NIEvent) {
                    id = ((NIEventImpl) comm).getID().toString();
                } else if (comm instanceof NICommand) {
                    id = ((NICommand) comm).getID().toString();
                } else {
                    logger.error(label(this.ccb.token)
                            + "communication object is neither an event or "
                            + "a command.... shouldn't happen");
                    return;
                }
            } catch (java.lang.NullPointerException e) {
            }

            // Built for logging only; for example, a command with ID 7 gives its class name
            // followed by "< id: 7 >".
            commDesc = comm.getClass().getName() + "< id: " + id + " >";

            // The state is read without the NICCB lock here; callers in this class invoke enqueue
            // while holding that lock.
            if (ccb.state == NICCB.CONNECTED) {
                try {
                    if (comm instanceof NIEvent) {
                        logger.debug_general(label(this.ccb.token)
                                + "sending event right away... queue has been flushed: " + commDesc);
                        this.ccb.clientConnection.send((NIEvent) comm);

                    } else if (comm instanceof NICommand) {
                        logger.debug_general(label(this.ccb.token)
                                + "sending response right away... queue has been flushed: "
                                + commDesc);

                        this.ccb.clientConnection.send((NICommand) comm);
                    } else {
                        logger
                                .error(label(this.ccb.token)
                                        + "communication in queue that is neither an event or "
                                        + "a command.... shouldn't happen");
                    }
                } catch (NIUnsupportedException e) {
                    logger.error(label(this.ccb.token)
                            + "unsupported exception while sending "
                            + "in enqueue... skipping this one");
                    logger.throwable(e);
                } catch (NIClientUnavailableException e) {
                    logger.error(label(this.ccb.token)
                            + "client unavailable exception while sending "
                            + "in enqueue.... aborting");
                    logger.throwable(e);
                }
            } else {
                // The message is queued without being sent, and responses queued here get ACK
                // tasks only when flush later sends them.
                try {
                    this.queue.enqueue(comm);
                    logger.debug_general(label(this.ccb.token)
                            + "saved event/response in case the client reconnects soon: "
                            + commDesc);
                } catch (IllegalArgumentException e) {
                    logger.error(label(this.ccb.token)
                            + "enqueue was passed a null "
                            + "communication... ignoring");
                } catch (NIQueueFullException e) {
                    // Overflow loses the message; nothing tells the sender that it was dropped.
                    logger.error(label(this.ccb.token)
                            + "disconnected client queue is full.... dropping "
                            + commDesc + " on the floor");
                }
            }
        }
    }

    /**
     * Every fifteen minutes, checks whether the client authenticator is a NIEssClientAuthenticator
     * and, if so, clears its cache. The type is checked again after every sleep, so a policy
     * switched on or off at runtime takes effect within one interval.
     */
    private class NIEssAuthenticatorCacheRefresher extends Thread {
        private static final int TIMEOUT = 900000; // 15 minutes in milliseconds
        private boolean running = false;

        public void run () {
            // shutdown sets the flag to false, and the interrupt sent alongside ends the current
            // sleep so the loop sees the flag promptly.
            this.running = true;

            // This first check only affects the log messages; the cache is not cleared until the
            // first interval has passed.
            boolean isRemotePolicy = getClientAuthenticator() != null && getClientAuthenticator() instanceof NIEssClientAuthenticator;

            logger.debug_general("Ess Authenticator Cache Refresher started. Remote Policy Active: " + isRemotePolicy);

            while (running) {
                try {
                    if (isRemotePolicy) {
                        logger.debug_general("Waiting " + TIMEOUT + "ms before refreshing Ess Authenticator Cache");
                    } else {
                        logger.debug_general("Waiting " + TIMEOUT + "ms before checking again whether remote policy is active");
                    }

                    // An interrupt ends the sleep early; the catch below prints the trace and the
                    // loop then re-checks the running flag.
                    sleep(TIMEOUT);

                    logger.debug_general("Ess Authenticator Cache Refresher woke up");

                    // Evaluated freshly so the cast below runs only when the current authenticator
                    // has the right type.
                    isRemotePolicy = getClientAuthenticator() != null && getClientAuthenticator() instanceof NIEssClientAuthenticator;

                    if (isRemotePolicy) {
                        logger.debug_general("Remote policy still active, refreshing Ess Authenticator Cache");
                        NIEssClientAuthenticator essAuthenticator = (NIEssClientAuthenticator) getClientAuthenticator();
                        essAuthenticator.cleanCache();

                        logger.debug_general("Ess Authenticator Cache Cleaned Up");
                    } else {
                        logger.debug_general("Remote policy not active, skipping refresh");
                    }
                }

                catch (InterruptedException e) {
                    // The interrupt is swallowed, so if running is still true the thread goes back
                    // to sleeping.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Stopping the thread takes both this call and an interrupt, as shutdown in the outer
         * class does; without the interrupt the thread exits only after the current sleep.
         */
        public void shutdown () {
            this.running = false;
        }
    }

    /**
     * Called when a response's ACK timer expires. If the task is still unacked, the retry count
     * grows by one and the response is resent through send with the same task, which schedules a
     * new timer. The first retry of a response whose service name contains "NIInternalFCCWService"
     * also runs a network analysis against the client address. A "logUsage" response whose first
     * parameter is ";Type=Disconn;" is never resent.
     */
    @Override
    public void processNACK(NIACKTask ackTask, boolean fromFlush) {
        // The cast holds because every task given to the ACK manager here is a NIResponseACKTask
        // created by send or by flush.
        NIResponseACKTask task = (NIResponseACKTask) ackTask;
        // check if task has not received ack yet
        if (!task.acked) {
            // check if response service is a flash copy command, if so we want to check for broken paths
            task.retry ++;
            // Runs only inside the unacked branch, after the retry count was increased.
            NICommand command = task.getCommand();
            String serviceName = command.getServiceName();
            // The retry == 1 test limits the analysis to the first miss. Any failure, such as the
            // client having left the table, is logged and the resend still happens.
            if (serviceName != null && serviceName.indexOf("NIInternalFCCWService") != -1 && task.retry == 1) {
                try {
                    NIClientConnectionToken clientId = task.id.getClientID();
                    NICCB ccb = (NICCB) this.clients.get(clientId);
                    if (ccb != null) {
                        NIClientConnection connection = ccb.getClientConnection();
                        if (connection != null) {
                            InetAddress clientAddress = connection.getClientAddress();
                            // Only the return code is logged; the result does not change whether
                            // or how the response is resent.
                            int retCode = NINetworkAnalysis.execNetworkAnalysisByClientAddress(clientAddress,logger);
                            logger.debug_general(
                                        "Perform Network Analysis to " + clientAddress.getHostAddress() + "."
                                                + " Return code = " + retCode + ".");
                        }
                    }
                } catch(Exception e) {
                    logger.throwable(e);
                }
            }
            
            logger.debug_general("no ack received for command < " + task.id
                    + " >... resending ( retry = " + task.retry + ")");
            // check if command to log usage being resend is of type disconnected, if it is don't send
            // return and do nothing
            if(task.command.getMethodName().compareTo("logUsage")==0)
            {
                // The comparison is exact, so a parameter with any other text, or a missing first
                // parameter, is still resent.
                Object params[]=command.getParameters();
                if(params!=null && params.length>0)
                {
                    String parameter=params[0] !=null ?params[0].toString():"";
                    // A null first parameter becomes the empty string, which never matches and so
                    // leads to a resend.
                    if(parameter.compareTo(";Type=Disconn;")==0)
                    {
                        logger.debug_general("Do not retry for a disconnect log usage");
                        return;
                    }

                }

            }
            // resend response, doesn't throw exception if no ack is received again
            try {
                // getResponse(true) chooses between the original, the downlevel form and the
                // dummy. Failures are only logged, so a miss is not reported to whoever sent the
                // response.
                this.send(task.id.getClientID(), task.getResponse(true), task);
            } catch (NIUnsupportedException e) {
                logger.error("unsupported exception when trying to redrive response: " + task.command);
                logger.throwable(e);
            } catch (NIClientUnavailableException e) {
                logger.error("client unavailable exception when trying to redrive response: " + task.command);
                logger.throwable(e);
            }
        }
    }

    /**
     * Each call creates a new ACK task with this server as its NACK processor; the task is
     * scheduled only if the client acknowledges responses.
     */
    public void send (NIClientConnectionToken token, NICommand command)
            throws NIClientUnavailableException, NIUnsupportedException {
        // schedule ack for response
        NIResponseACKTask task = new NIResponseACKTask(command, this);
        // call send normally
        this.send(token, command, task);
    }

    /**
     * Known token and CONNECTED or CONNECTING: sends now and starts a 25-second ACK timer for
     * acknowledging clients; a failed send queues the response. Known token in any other state:
     * queues it. Unknown token: throws unless a peer HMC is configured and the command has not
     * already been there, in which case it is marked and forwarded. For acknowledging clients, a
     * queued response is replaced by the task's original command, so a resent dummy is never what
     * waits in the queue.
     */
    public void send (NIClientConnectionToken token, NICommand command, NIResponseACKTask task)
            throws NIClientUnavailableException, NIUnsupportedException {
        synchronized (this.clients) {
            NICCB ccb;
            // The default applies only when the token is unknown; a known token overwrites these
            // values under the NICCB lock.
            int state = NICCB.DISCONNECTED;
            boolean doesResponseACKs = false;
            NIClientConnection clientConnection = null;

            // The lookup decides between local delivery and forwarding to the peer HMC.
            ccb = (NICCB) this.clients.get(token);
            if (ccb != null) {
                // State, connection and ACK support are read together under one lock and then used
                // after it is released; the connection must be non-null here.
                synchronized (ccb) {
                    state = ccb.state;
                    clientConnection = ccb.clientConnection;
                    doesResponseACKs = clientConnection.doesResponseACKs();
                }
                if (state != NICCB.CONNECTED && state != NICCB.CONNECTING) {
                    // add command to queue
                    if (doesResponseACKs) {
                        // Passing false never produces a dummy, so original is the task's own
                        // command; a mismatch means the caller passed a degraded copy, such as a
                        // dummy from processNACK.
                        NICommand original = task.getResponse(false);
                        if (original != null && !command.equals(original)) {
                            logger.debug_general("Find delegated command {" + original + "} for command {" + command + "}");
                            command = original;
                        }
                    }
                    // The queue is reached under the NICCB lock so it cannot be cleared by a
                    // completed flush in the meantime.
                    synchronized (ccb) {
                        if (ccb.clientDisconnection != null) {
                            ccb.clientDisconnection.enqueue(command);
                        } else {
                            logger.error(label(token)
                                    + "don't know what to do... don't have a "
                                    + "clientDisconnection, and state is: "
                                    + ccb.getStateString());
                        }
                    }
                } else {
                    try {
                        // Sent outside the NICCB lock but still under the table lock, so no state
                        // change for any client can happen during the send.
                        clientConnection.send(command);
                        if (doesResponseACKs) {
                            // start ack timeout
                            this.responseACKManager.scheduleACK(task, 25000L);
                        }
                    } catch (NIClientUnavailableException e) {
                        // could not send response over the wire, place
                        // in queue
                        if (doesResponseACKs) {
                            // Same restoration of the original command as in the disconnected
                            // branch, so the queued copy is the real response.
                            NICommand original = task.getResponse(false);
                            if (original != null && !command.equals(original)) {
                                logger.debug_general("Find delegated command {" + original + "} for command {" + command + "}");
                                command = original;
                            }
                        }
                        logger.error(label(token)
                                + "got client unavailable exception when trying to "
                                + "send response: " + command);
                        logger.throwable(e);
                        // If the client is still marked CONNECTED with no disconnection queue, the
                        // response is lost after the error log.
                        synchronized (ccb) {
                            if (ccb.clientDisconnection != null) {
                                ccb.clientDisconnection.enqueue(command);
                            } else {
                                logger.error(label(token)
                                        + "this shouldn't happen... tried to send "
                                        + "response, failed, then still didn't have a "
                                        + "disconnection queue");
                            }
                        }
                    }
                }
            } else {    //ROUTER
                // do not reroute the command if the target
                // has already been that HMC
                if (command.isProcessedByPeerHMC()) {
                    // A command already handled by the peer is not sent back, which stops it
                    // bouncing between the two HMCs.
                    throw new NIClientUnavailableException();
                }

                // if the client is not connected, then maybe
                // it is connected to the dual HMC

                // re-route the request to another HMC
                // if it is possible
                if (!this.isAlternateConfigured) {
                    // Without a peer HMC, an unknown token is reported to the caller as an
                    // unavailable client.
                    throw new NIClientUnavailableException();
                }

                try {
                    logger.debug_general("Re-routing to alternate HMC for command: " + command);
                    // Marked before sending so the peer's own send refuses to route it back if the
                    // token is unknown there as well.
                    command.setProcessedByPeerHMC(true);
                    this.sendToAlternate(command);
                } catch (java.io.IOException e) {
                    throw new NIClientUnavailableException();
                }
            }
        }
    }

    /**
     * Forwards a command through the message router to the other HMC. The target is "HMC2" when
     * this server's name is "HMC1" and "HMC1" for any other name. IOExceptions propagate to send,
     * which turns them into NIClientUnavailableException.
     */
    private void sendToAlternate (NICommand command) throws IOException {
        NIMessageRouter mrInterface;

        mrInterface = NIMessageRouterFactory.getInstanceOf();
        NIMessageRouterChannel mrChannel = mrInterface.getChannel();

        NIMessageRouterOutputStream mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
        // The target is computed on every call, so a change to the server name takes effect
        // immediately.
        NIMessageRouterAddress mrAddress = new NIMessageRouterAddress(
                4,
                (NIMessageRouterMetaData.getEssServerName().equals(
                        "HMC1") 
                        ? "HMC2" 
                        : "HMC1"));

        mrOutputStream.send(mrAddress, new NICommandTransporter(command));
    }

    /**
     * An unknown token throws at once; events are never forwarded to the peer HMC. A CONNECTED
     * client gets the event directly. Any other state, including CONNECTING, queues it if a
     * disconnection exists; otherwise it is dropped with an error log.
     */
    public void send (NIClientConnectionToken token, NIEventImpl event)
            throws NIClientUnavailableException, NIUnsupportedException {
        synchronized (this.clients) {
            NICCB ccb;

            ccb = (NICCB) this.clients.get(token);
            // Thrown before any lock on a control block, since there is none to take.
            if (ccb == null) {
                throw new NIClientUnavailableException();
            }
            synchronized (ccb) {

                // Only CONNECTED sends directly; unlike responses, events for a CONNECTING client
                // take the queue branch below.
                if (ccb.state == NICCB.CONNECTED) {
                    try {
                        ccb.clientConnection.send(event);
                    } catch (NIClientUnavailableException e) {
                        // could not send to client, put in queue
                        logger.error(label(token)
                                + "got client unavailable exception when trying "
                                + "to send event: " + event);
                        logger.throwable(e);

                        // Without a peer HMC and with a queue present, the failed event is queued.
                        // With a peer HMC, only an event that was already processed at least once
                        // and has a queue is queued; every other case rethrows to the caller.
                        if (this.isAlternateConfigured || ccb.clientDisconnection == null) {
                            if (this.isAlternateConfigured) {
                                // If dual HMCs are configured, and if the event was routed from the alternate
                                // HMC, and if there is a client disconnection associated with the client,
                                // then store the events for the case when the client reconnects

                                if (event.getProcessedTimes() > 0 && ccb.clientDisconnection != null) {
                                    // Returns early so the event is not rethrown after being
                                    // queued.
                                    ccb.clientDisconnection.enqueue(event);
                                    return;
                                }
                            }
                            if (ccb.clientDisconnection == null) {
                                logger.error(label(token)
                                        + "this shouldn't happen... tried to send "
                                        + "event, failed, then still didn't have a "
                                        + "disconnection queue");
                            }
                            // Rethrown so the caller knows the event was neither delivered nor
                            // queued.
                            throw e;
                        } else {
                            // Reached only when no peer HMC is configured and a queue exists, so
                            // the failed event waits for the next reconnect.
                            ccb.clientDisconnection.enqueue(event);
                        }

                    }
                } else { // disconnected or flushing
                    // A client still CONNECTING has no queue yet, so its events are logged and
                    // dropped here.
                    if (ccb.clientDisconnection != null) {
                        ccb.clientDisconnection.enqueue(event);
                    } else {
                        logger
                                .error(label(token)
                                        + "don't know what to do... don't have a "
                                        + "clientDisconnection, and state is: "
                                        + ccb.getStateString());
                    }
                }
            }
        }
    }

    /**
     * ACK task for one response. The retry count is raised by processNACK and decides which form
     * getResponse returns. The acked flag, the ID and the command come from NIACKTask.
     */
    private class NIResponseACKTask extends NIACKTask {

        /**
         * Once retry reaches 2, resends use a dummy command instead of the real response.
         */
        private static final long MAXIMUM_TRIES_BEFORE_DUMMY_USED = 2;
        private static final long MAXIMUM_TRIES_BEFORE_ATTRIBUTES_REPLACED = 1;
        /**
         * Starts at 0 and grows only in processNACK, once per missed ACK.
         */
        private int retry = 0;

        private NIResponseACKTask(NICommand cmd, NINACKProcessor nackProcessor) {
            super(cmd, nackProcessor);
        }

        public NICommand getResponse(boolean DummyOrReplaceAllowed) {
            // use a dummy command once the retries are exhausted
            if (DummyOrReplaceAllowed && this.retry >= MAXIMUM_TRIES_BEFORE_DUMMY_USED) {
                // The dummy keeps the original's address and ID so the client can match it to its
                // request. It carries an NIUnsupportedException in place of the real result.
                NICommand dummy = new NICommand(null, null);
                dummy.setAddress(this.command.getAddress());
                dummy.setID(this.command.getID());
                dummy.setException(new NIUnsupportedException(
                        "No ACK from client, use dummy command instead of the original response {"
                                + this.command + "}!"));
                NICommunicationServer.logger.warning("A dummy command { " + dummy
                        + " } used here instead of the original response command { " + this.command
                        + " } ");
                return dummy;
            } else if (DummyOrReplaceAllowed && this.retry == MAXIMUM_TRIES_BEFORE_ATTRIBUTES_REPLACED) {
                // This conversion happens only on the call made at retry 1; later calls with true
                // return the dummy.
                NICommunicationServer.logger.warning("Max retry before attributes replacement reached, "
                        + "replace attibutes of response of " + this.command);
                // Applied to the task's own command, and this same object is returned just below.
                this.command.toDownlevelVersion();
            }
            // Reached by every call with false, and by calls with true while retry is 0 or 1.
            return this.command;
        }
    }

    /**
     * Hands the acknowledgement's ID to the shared response ACK manager, which holds the tasks
     * scheduled by send and by flush.
     */
    public void ackReceived(NIACKCommunication ack) {
        this.responseACKManager.ackReceived(ack.getID());
    }
} // end wrapper class NICommunicationServer
