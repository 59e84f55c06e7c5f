package com.ibm.storage.ess.ni.communication.extensions.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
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
import com.ibm.storage.ess.ni.resource.NIUnknownAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIPolicyQueryResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIEssClientAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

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
 * Two instances are equal when their tokens are equal, which lets the server find a connection by
 * token; the object created for the event socket does not set its own token field and only hands
 * over its streams.
 */
public
class
NIClientConnection
implements NIHandlerMonitor, NICommunicationConstants
{
  private static final
  Logger
  logger = NILoggerFactory.getLogger(NIClientConnection.class);
  ;

  /**
   * Added to the token's hash code; since equals and hashCode both depend only on the token, any
   * constant keeps them consistent.
   */
  private static final int HASHCODE_OFFSET = 1000;
  
  /**
   * responseInitiator writes to the socket this object was built on; eventInitiator stays null
   * until setEventConnection receives the writer of the client's second socket.
   */
  private NIInitiator eventInitiator, responseInitiator;
  /**
   * commandHandler reads the socket this object was built on, and eventHandler is the reader
   * handed over with the event socket; both report back to this object as their monitor.
   */
  private NIHandler commandHandler, eventHandler;
  /**
   * responseHBNext picks the socket for the next echoed client heartbeat and flips after each
   * echo. connected becomes true only once both initiators are set, and disconnect acts only while
   * it is true.
   */
  private boolean responseHBNext = true, connected;
  private NIClientConnectionToken token;
  /**
   * Lock and wait object pairing testConnection, which waits for an echoed heartbeat, with
   * handleHeartbeatCommunication, which sets hbACKReceived and notifies; the flag is read and
   * written only while this lock is held.
   */
  private Object hbBarrier = new Object();
  private boolean hbACKReceived;
  private NICommunicationServer server;

  /**
   * Credentials the client sent in its connection communication; null until
   * handleConnectionCommunication stores them.
   */
  private NIAuthenticationInfo authenticationInfo = null;
  /**
   * Identity and rights of the logged-in user; stays null until authentication succeeds, so
   * methods that read it, such as isPasswordExpired and getNIClientDescriptor, assume a successful
   * login.
   */
  private NIAuthorizationInfo authorizationInfo = null;
  /**
   * Peer address of the socket, used for the CIM Agent locality check, audit entries and client
   * descriptors.
   */
  private InetAddress               clientAddress = null;
  private NIClientAuthenticator clientAuthenticator = null;
  private NICommandAuthorizer     commandAuthorizer = null;
  private NISecurityDatabaseHelper   securityDatabase = null;
  /**
   * Shared security synchronizer, used to push account changes such as a forced password expiry
   * through performRequest.
   */
  private NISecuritySynchronizer syncObject = null;

  /**
   * Feature flags set from the client's version code in handleConnectionCommunication: ACKs from
   * version 1, compression from 2, event-socket heartbeats from 4, response ACKs from 6, and ACKs
   * for all commands from 10.
   */
  private boolean generateACKs = false;
  private boolean generateACKsForAllCommands = false;
  private boolean zipped = false;
  private boolean eventHBs = false;
  private boolean responseACKs = false;
  
  /**
   * Policy classes this client can display; filled only for version 10 and later, so for older
   * clients every policy in a query result is replaced by an unknown policy before sending.
   * Membership is tested by exact class.
   */
  private 
  List supportedPolicyTypes = new ArrayList();

  /**
   * Prefix for log messages; first built from the constructing thread, then replaced with the
   * token once one is assigned.
   */
  private String label = "<client #?> ";

  /**
   * Builds the response writer and the command reader on the accepted socket and starts the reader
   * at once, so communications can arrive before any other setup. The server's authenticator and
   * authorizer, and the shared security database and synchronizer, are captured here for all later
   * logins.
   */
  NIClientConnection(NICommunicationServer server, Socket s)
  {
    this.socket = s;
    this.server = server;
    token = null;
    this.guiProtocol = NIGuiProtocols.DEFAULT_CONNECTION_INFO;

    eventInitiator = null;
    clientAuthenticator = server.getClientAuthenticator();
    commandAuthorizer = server.getCommandAuthorizer();
    securityDatabase = NISecurityDatabaseManager.getDatabaseHelper();
    syncObject = NISecuritySynchronizer.getSecuritySynchronizer(); 
    clientAddress = s.getInetAddress();
    portConnected = s.getLocalPort();
    // If the writer or reader cannot be created, handleConnectionProblem does nothing, because
    // connected is still false while no event initiator exists, so the socket is closed here
    // directly.
    try
    {
      setResponseInitiator(new NIInitiator(s, "responseInitiator"));
      setCommandHandler(new NIHandler(s, null,"commandHandler"));
      commandHandler.start();
    }catch(IOException e)
    {
      logger.error("IOException occurred during init");
      logger.throwable(e);
      handleConnectionProblem();
      try
      {
        if(s!=null && !s.isClosed()) 
          s.close();
      }catch(IOException e1)
      {
        logger.error("socket close failure after IOException ocurred during init.");
      }
    }
    // Thread name plus hash code only tell log lines apart until a token replaces the label.
    String threadID = "[" + Thread.currentThread().getName() + "@" + 
                        Thread.currentThread().hashCode() + "]";
    label = "<client #" + threadID + "> ";

  }

  /**
   * Registers this object as the reader's monitor so its callbacks reach this connection.
   */
  synchronized void setCommandHandler(NIHandler commandHandler)
  {
    this.commandHandler = commandHandler;
    commandHandler.setMonitor(this);
  }
  public
  int 
  getLocalPort()
  {
    return portConnected;
  }

  /**
   * Adopts the writer and reader of the client's second socket. For clients without event
   * heartbeats (version below 4) the reader is marked disconnecting right away; compression is
   * switched on for both, and connected becomes true, only if the response writer is already
   * present.
   */
  synchronized void setEventConnection(NIInitiator eventInitiator, NIHandler eventHandler)
  {
    this.eventInitiator = eventInitiator;
    this.eventInitiator.setName("eventInitiator");
    this.eventHandler = eventHandler;
    this.eventHandler.setHandlerName("eventHandler");
    this.eventHandler.setMonitor(this);

    if(!eventHBs)
    {
      logger.debug_general
        (label + "the client will not heartbeat on the event socket, kill the handler");

      eventHandler.setDisconnecting();
    }
    
    if(responseInitiator != null)
    {
      if(zipped)
      {
        this.eventInitiator.goZipped();
        this.eventHandler.goZipped();
      }

      connected = true;
    }
    else
    {
      connected = false;
    }
  }

  /**
   * connected needs both initiators, so setting the response side alone leaves it false until
   * setEventConnection runs.
   */
  synchronized void setResponseInitiator(NIInitiator responseInitiator)
  {
    this.responseInitiator = responseInitiator;

    if(eventInitiator!=null)
    {
      connected = true;      
    }
    else
    {
      connected = false;
    }
  }
    
  /**
   * Monitor callback from a handler. Unlike the private variant it also acts when only a token
   * exists, so a client that received a token but never completed its event socket is still
   * removed from the server.
   */
  public
  void
  handleConnectionProblem(NIHandler handler)
  {
    logger.debug_general
      (label + "handleConnectionProblem(NIHandler) called... disconnecting");
    if((connected) || (token != null))
    {
      server.disconnectClient(token, false);
      disconnect();
    }
  }

  /**
   * Used on send and heartbeat failures; it acts only while connected, and disconnect clears that
   * flag, so failures after the first are no-ops.
   */
  private
  void
  handleConnectionProblem()
  {
    logger.debug_general
      (label + "handleConnectionProblem() called... disconnecting");
    if(connected)
    {
      server.disconnectClient(token, false);
      disconnect();
    }
  }

  public
  void
  handleUnsupportedCommunication(NIHandler handler)
  {
    logger.warning
      (label + "unsupported communication received");
  }

  /**
   * Writes the event on the event socket. Any failure, including a failed cast to NIEventImpl, is
   * logged, triggers handleConnectionProblem and is rethrown as NIClientUnavailableException, so
   * callers only ever see that type.
   */
  public
  void
  send(NIEvent event)
    throws NIClientUnavailableException, NIUnsupportedException
  {
    try
    {
      eventInitiator.send((NIEventImpl)event);
    }catch(IOException e)
    {
      logger.throwable(e);
      handleConnectionProblem();
      throw new NIClientUnavailableException();
    }catch(Exception e)
    {
      logger.throwable(e);
      handleConnectionProblem();
      throw new NIClientUnavailableException();      
    }
  }

  /**
   * Sends a response on the response socket, after rewriting two kinds of security result: a
   * successful password change and a policy query. Any failure is turned into
   * NIClientUnavailableException after handleConnectionProblem.
   */
  public
  void
  send(NICommand response)
    throws NIClientUnavailableException, NIUnsupportedException
  {
    try
    {
      if(response instanceof NISecurityCommand &&
         NISecurityUtil.isModifyPassword(response) &&
         response.retrieveResponseData() != null &&
         ((NISecurityResult)response.retrieveResponseData()).isSuccessful())
      {
        // accountUsed is this connection's login; accountChanged stays empty if the modified user
        // cannot be read, so it then differs from accountUsed and the lookup below runs with an
        // empty name.
        String accountUsed = authenticationInfo.getUsername();
        String accountChanged = "";
        try 
        {
          accountChanged = NISecurityUtil.getUserModifiedBy(response);  
        }catch (Exception e)
        {
          logger.throwable(e);
        }
        // Three cases: changing one's own password while it is expired rebuilds this connection's
        // authorization info; changing another account's password marks that account expired and
        // syncs it; changing one's own unexpired password needs nothing here.
        if (isPasswordExpired() && accountUsed.equals(accountChanged))
        {
          authorizationInfo = new NIAuthorizationInfo(accountUsed);
        }else if (!accountUsed.equals(accountChanged))
        {
          NIUserAccountImpl userAccount = (NIUserAccountImpl)securityDatabase.getUserAccount(accountChanged);
          if (userAccount != null)
          {
            logger.debug_general("Expiring user " + accountChanged + " because user "
                            + accountUsed + " changed its password");
            userAccount.setPasswordExpired(true);
            // The account is updated locally first and then sent through the synchronizer; a
            // failed result is only logged, with its code in hex, and the response still goes out.
            NISynchronizationData request = new NISynchronizationData(2, 
                                                                      1, 
                                                                      userAccount, 
                                                                      accountChanged, true);
            NISecurityResult result = syncObject.performRequest(request);
            if (result.isSuccessful() != true)
            {
              logger.error(label + "Failed to updated user " + accountChanged +
                           " and return code is 0x" + Integer.toHexString(result.getCode()));
            }
          }
          else
          {
            logger.error(label + "Attempted to expire user " + accountChanged
              + ", but was not found in database");
          }
        }
      } else if (response instanceof NISecurityCommand &&
                 response.retrieveResponseData() instanceof NIPolicyQueryResult)
      {
        // If current connected client does not support specific authentication policy,
        // it will be turned to Unknown authentication policy
        NIPolicyQueryResultImpl pqResult = (NIPolicyQueryResultImpl)response.retrieveResponseData();
        // Entries are replaced in place by index, keeping each policy's ID and active flag, so the
        // list keeps its size and order.
        List policysList = pqResult.getPolicys();
        if (policysList != null)
        {
          int size = policysList.size();
          for (int i=0; i<size; i++)
          {
            NIAuthenticationPolicy policy = (NIAuthenticationPolicy)policysList.get(i);
            if (!supportedPolicyTypes.contains(policy.getClass()))
            {
              policysList.set(i, new NIUnknownAuthenticationPolicyImpl
                                       (policy.getID(), policy.isActive()));
            }
          }   
          pqResult.setPolicys(policysList);
          response.setResponseData(pqResult);
        }                
      }
      responseInitiator.send(response);

    }catch(IOException e)
    {
      logger.throwable(e);
      handleConnectionProblem();
      throw new NIClientUnavailableException();
    }catch(Exception e)
    {
      logger.throwable(e);
      handleConnectionProblem();
      throw new NIClientUnavailableException();      
    } 
  }

  /**
   * Synchronized on this object, so only one test runs at a time. The local connected hides the
   * field and is the value returned; a failed test also calls handleConnectionProblem.
   */
  public
  synchronized
  boolean
  testConnection()
  {
    boolean connected = false;

    try
    {
      synchronized(hbBarrier) // sync to pair wait with notify
      {
        // Cleared before sending so an ACK from an earlier test cannot count for this one. Holding
        // hbBarrier across the send means the echo's notify cannot run before wait starts, because
        // the notifier needs the same lock and wait releases it.
        hbACKReceived = false;
        responseInitiator.send(new NIHeartbeatCommunication());
        if(generateACKs) // if client can ack, wait and see if you got an ack
        {
          // A timeout and a wakeup without an ACK both leave hbACKReceived false, so either one
          // makes the test fail.
          hbBarrier.wait(25*1000); // 25 second timeout
          connected = hbACKReceived;
        }
        else // otherwise, believe them
        {
          connected = true;
        }

        if(connected != true)
        {
          logger.error
            (label + "heartbeat did not come back from client");
          handleConnectionProblem();
        }
          
      }
    }catch(NIUnsupportedException e)
    {
      logger.error
        (label + "exception when trying to test connection");
      logger.throwable(e);
      handleConnectionProblem();
    }catch(IOException e)
    {
      logger.error
        (label + "exception when trying to test connection");
      logger.throwable(e);
      handleConnectionProblem();
    }catch(InterruptedException e)
    {
      logger.error
        (label + "exception when trying to test connection");
      logger.throwable(e);
      handleConnectionProblem();
    }

    return(connected);
  }

  /**
   * Clears connected before closing, so a second call does nothing. Each close has its own try so
   * one failure does not stop the rest; the log call afterwards needs the token and authorization
   * info.
   */
  void
  disconnect()
  {
    if(connected)
    {
      connected = false;
      try
      {
        eventInitiator.close();
      }catch(Exception e)
      {
        logger.warning(
          label + "problem closing the event connection.  Ignored");
      }
      try
      {
        responseInitiator.close();
      }catch(Exception e)
      {
        logger.warning(
          label + "problem closing the response connection.  Ignored");
      }
      try
      {
        commandHandler.close();
      }
      catch(Exception e)
      {
        logger.warning(
          label + "problem closing the command handler.  Ignored");
      }
      try
      {
        eventHandler.close();
      }
      catch(Exception e)
      {
        logger.warning(
          label + "problem closing the event handler.  Ignored");
      }

      NIClientConnectionLogs.logDisconnectClientInfo(token, 
                                                    getNIClientDescriptor().getUserName(),
                                                    getNIClientDescriptor().getAddress());
    }
  }

  public
  NIClientConnectionToken getToken()
  {
    return token;
  }

  /**
   * Equality rests only on the token, matching hashCode.
   */
  public
  boolean
  equals(Object o)
  {
    if(o instanceof NIClientConnection)
    {
      return(token.equals(((NIClientConnection)o).token));
    }
    else
    {
      return(false);
    }
  }

  public
  int
  hashCode()
  {
    // Example: a token hashing to 42 gives 1042.
    return(token.hashCode() + HASHCODE_OFFSET);
  }

  /**
   * Returns 1 while connected, otherwise 0.
   */
  public 
  int 
  getConnectionStatus() 
  {
    int status = 0;
    if (this.connected)
    {
      status = 1;
    }
    return status;
  }
  
  /**
   * Dispatches by runtime type. The event-connection check comes first, so an object that also
   * matches a later type takes the event path; types not listed are ignored, and ACKs are passed
   * on to the server rather than handled here.
   */
  public
  void
  handleLowLevelCommunication
    (NILowLevelCommunication comm, NIHandler handler)
  {
    if(comm instanceof NIEventConnectionCommunication)
    {
      handleEventConnectionCommunication
        ((NIEventConnectionCommunication)comm);
    }
    else if(comm instanceof NIConnectionCommunication)
    {
      handleConnectionCommunication
        ((NIConnectionCommunication)comm, handler);
    }
    else if(comm instanceof NIDisconnectionCommunication)
    {
      handleDisconnectionCommunication((NIDisconnectionCommunication)comm);
    }
    else if(comm instanceof NIHeartbeatCommunication)
    {
      handleHeartbeatCommunication((NIHeartbeatCommunication)comm);
    }
    else if(comm instanceof NIACKCommunication)
    {
      server.ackReceived((NIACKCommunication)comm);
    }
  }

  /**
   * With ACKs enabled, an ACK-flagged heartbeat is the echo of one sent by testConnection and only
   * wakes that waiter. Any other heartbeat came from the client: it is flagged as an ACK and
   * echoed back on alternating sockets, e.g. the first echo goes on the response socket, the
   * second on the event socket and the third on the response socket again.
   */
  private
  void
  handleHeartbeatCommunication(NIHeartbeatCommunication hb)
  {
    try
    {
      if(generateACKs && hb.isAck()) // we originated! peel it off!
      {
        synchronized(hbBarrier)
        {
          hbACKReceived = true;
          hbBarrier.notify();
        }
      }
      else
      {
        hb.setAck();
        if(responseHBNext)
        {
          responseInitiator.send(hb);
        }
        else
        {
          eventInitiator.send(hb);
        }
        // Flipped only after a successful send, since a failed send jumps to the catch blocks.
        responseHBNext = !responseHBNext;
      }
    }catch(NIUnsupportedException e)
    {
      logger.error
        (label + ": unsupported exception when echoing HB back");
      logger.throwable(e);
      handleConnectionProblem();
    }catch(IOException e)
    {
      logger.error
        (label + ": IO exception when echoing HB back");
      logger.throwable(e);
      handleConnectionProblem();
    }
  }

  /**
   * Handles a client's orderly quit: both readers are marked disconnecting, the request is echoed
   * on the response socket, and after a pause the server drops the token with true, unlike the
   * false passed on connection problems, before all streams close.
   */
  private
  void
  handleDisconnectionCommunication(NIDisconnectionCommunication comm)
  {
    logger.debug_general(label + "disconnecting");
    commandHandler.setDisconnecting();
    eventHandler.setDisconnecting();
    try
    {
      responseInitiator.send(comm);      
    }catch(NIUnsupportedException e)
    {
      logger.error
        (label + "unsupported exception when echoing a disconnect comm back... impossible");
      logger.throwable(e);
    }catch(IOException e)
    {
      logger.error
        (label + "IOException when echoing a disconnect back... ignore");
      logger.throwable(e);
    }
    try
    {
      // we should have received the quit signal from the client
      // on the event connection before we get at least something
      // from him on the response and command connections

      // sometimes the quit gets a partial read before the thread containing
      // it realizes that there was a disconnect on the socket.
      // because we assume a clean shutdown, we allow enough time
      // for any data that came aross on the shutdown packet to arrive

      // timeouts will kill the socket if this doesn't let it end gracefully
      synchronized(this)
      { 
        // Nothing in this class notifies this object, so unless another thread does, the wait runs
        // its full 5000 ms; an interrupt only ends it early.
        wait(5000); // if we get a response, partial read will get lost here
      }
    }catch(InterruptedException e)
    {
    }

    server.disconnectClient(token, true);
    disconnect();
  }

  /**
   * Handles the client's login: negotiates features from the version code, authenticates, obtains
   * or revalidates a token, registers this object with the server and echoes the communication
   * back as the reply. It then audits, raises system events, and after a failed login waits and
   * closes the command reader. Both authenticationRC and exitCode use 7 for success, and exitCode
   * starts at 2, the value that token and send failures also set.
   */
  private
  void
  handleConnectionCommunication
    (NIConnectionCommunication connectionComm, NIHandler handler)
  {
    int versionCode = connectionComm.getVersionCode();
    boolean authenticated = true;
    int exitCode = 2;
    boolean newConnection = false;
    logger.debug_general(label
      + "NIConnectionCommunication received with versionCode = "
      + NIConnectionCommunication.versionToString(versionCode) + ".");

    // Each threshold enables a feature and raises the reply version to the next odd value.
    // Example: a client at 6 gets ACKs, compression, event heartbeats and response ACKs, and the
    // reply carries 7; a client at 1 gets ACKs only and its version is echoed unchanged; a client
    // at 8 or 9 gets the version 6 features and a reply of 9.
    generateACKs = (versionCode >= 1);
    
    if(versionCode >= 2)
    {
      zipped = true; // zip up my comms going out, and the partners going in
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

    if(versionCode >= 8)
    {
      connectionComm.setVersionCode(9);
    }

    if(versionCode >= 10)
    {   
      generateACKsForAllCommands = true;
      // Both interface and implementation classes are listed because the query-result filter
      // compares each policy's exact class.
      supportedPolicyTypes.add(NILocalAuthenticationPolicy.class);
      supportedPolicyTypes.add(NILocalAuthenticationPolicyImpl.class);  
      supportedPolicyTypes.add(NIEssAuthenticationPolicy.class);
      supportedPolicyTypes.add(NIEssAuthenticationPolicyImpl.class);
      connectionComm.setVersionCode(11);
    }
    
    try
    {
      authenticationInfo = connectionComm.getAuthenticationInfo();
      // Starts at 7 so that the CIM Agent path, which only changes it on failure, counts a
      // matching password as success.
      int authenticationRC = 7;
      NISecurityDatabaseHelper dbHelper = 
        NISecurityDatabaseManager.getDatabaseHelper();
      
      // CIM Agent accounts bypass the configured authenticator: they are checked against the local
      // database, and only from an address of this machine.
      if (dbHelper.isCIMAgentUserAccount(authenticationInfo.getUsername()))
      {		
        if (isLocalAddress(clientAddress))
        {
          logger.debug_general("Authenticating CIM Agent user: " + 
            authenticationInfo.getUsername());

          //Authenticate CIM Agent user
          NIUserAccountImpl cimUserAccount = 
            (NIUserAccountImpl)
              dbHelper.getUserAccount(authenticationInfo.getUsername());
          if (cimUserAccount.checkPassword(authenticationInfo.getPassword()))
          {		
            authorizationInfo = new 
              NIAuthorizationInfo(authenticationInfo.getUsername());
          }
          else
          {
            authenticationRC = 1;
          }
        }
        else
        {
          logger.warning("CIM Agent user, which is only allowed to use locally, "
            + "is trying to login remotely.");        	
          authenticationRC = 2;
        }
      }
      else
      {
        // Every other user goes through the server's authenticator; with an ESS authenticator the
        // policy state is also updated from the result, whether the login succeeded or not.
        authenticationRC = clientAuthenticator.isAuthenticated(authenticationInfo);
        if(authenticationRC == 7)
        {
          authorizationInfo = clientAuthenticator.getAuthorizationInfo(authenticationInfo);
          // take the user name from the authorization info if the client sent none
          if(authenticationInfo.getUsername() == null)
            authenticationInfo.setUsername(authorizationInfo.getUserName());
        }                       
        if (clientAuthenticator instanceof NIEssClientAuthenticator)
        {
          logger.debug_general("to generate RemotePolicyStateChangedEvent");
          
          NIEssClientAuthenticator essAuthenticator = 
            (NIEssClientAuthenticator)clientAuthenticator;
          generateRemotePolicyStateChangedEvent(authenticationRC, essAuthenticator);
        }        
      }
      if (authenticationRC == 7)
      {
        exitCode = authenticationRC;
        NIClientConnectionToken clientToken = connectionComm.getClientConnectionToken();
        // No token means a fresh session; a supplied token is a reconnect that the server either
        // revalidates or refuses by returning null, and isNewToken decides whether it still counts
        // as new.
        if(clientToken == null)
        {
          token = server.getNewToken();
          logger.debug_general("token is null, generate new token: " + token);
          newConnection = true;
        }
        else
        {
          newConnection = server.isNewToken(clientToken);
          token = server.testOldToken(clientToken);
        }

        // A null token after successful authentication is reported as NITokenUnavailableException;
        // authenticated stays true, so no login delay follows, but the exit code becomes 2.
        if(token == null)
        {
          connectionComm.setClientConnectionToken(null);
          connectionComm.handleException(new NITokenUnavailableException());
          exitCode = 2;
        }
        else
        {
          String oldLabel = label;
          label = "<client #" + token + "> ";
          if (oldLabel.equals(label) == false)
          {
            logger.debug_general("[Update Label] Old: " + oldLabel + ";  New: " + label);
          }
          
          // A missing client type or version is stored as Unknown, so later descriptor calls find
          // a value.
          if(connectionComm.getClientType() != null)
          {
            token.setClientType(connectionComm.getClientType());
          }
          else
          {
            token.setClientType("Unknown");
          }

          if(connectionComm.getClientVersion() != null)
          {
            token.setClientVersion(connectionComm.getClientVersion());
          }
          else
          {
            token.setClientVersion("Unknown");
          }

          token.setUserAddress(connectionComm.getUserAddress());

          // Only DSGUI clients supply a GUI protocol; others keep the default set in the
          // constructor, which queryConnectionPortocolInfo reports for local DSGUI sockets.
          if (connectionComm.getClientType() != null &&
              connectionComm.getClientType().equals("DSGUI"))
          {
            this.guiProtocol = connectionComm.getGuiProtocol();
          }

          if(newConnection)
          {
            NIClientConnectionLogs.logConnectClientInfo(token, 
                                                        authenticationInfo.getUsername(),
                                                        clientAddress);
          }
          else
          {
            NIClientConnectionLogs.logReconnectClientInfo(token, 
                                                          authenticationInfo.getUsername(),
                                                          clientAddress);
          }

          logger.debug_general("add this client to the list of active clients");
          
          // After this, a later event-connection communication carrying this token finds this
          // object through the server.
          server.addConnectingClient(this, token, handler);
          
          commandHandler.setToken(token);
          responseInitiator.setToken(token);
        }
      }else
      {
        // newConnection is set to true for failures so that every failed attempt is audited.
        connectionComm.handleException(
          new NIAuthenticationFailureException(authenticationRC));
        authenticated = false;
        exitCode = authenticationRC;
        newConnection = true;
        logger.debug_general(label + "isAuthenticated is returning the " 
                        + NIAuthenticationFailureException.getTextForFailure(authenticationRC) 
                        + " code for user: " 
                        + (authenticationInfo==null?"authInfo==null":authenticationInfo.getUsername()));
      }

      connectionComm.setClientConnectionToken(token); // likely null on error
      responseInitiator.send(connectionComm);
    }catch(NIUnsupportedException e)
    {
      logger.error
        (label + "UnsupportedException caught when sending back connection communication");
      logger.throwable(e);
      handleConnectionProblem();
      exitCode = 2;
    }catch(NIUnavailableServerException e)
    {
      // The reply still goes out, with a null token, and the attempt counts as failed with exit
      // code 2.
      connectionComm.setClientConnectionToken(null);

      try
      {
        responseInitiator.send(connectionComm);
      }catch(NIUnsupportedException e1)
      {
        logger.error
          (label + "UnsupportedException caught when sending back connection communication");
        logger.throwable(e1);
        handleConnectionProblem();
      }catch(IOException e1)
      {
        logger.error
          (label + "IOException caught when sending back connection communication (with null token)");
        logger.throwable(e1);
        handleConnectionProblem();
      }
      exitCode = 2;
    }catch(IOException e)
    {
      logger.error
        (label + "IOException caught when sending back connection communication");
      logger.throwable(e);
      handleConnectionProblem();
      exitCode = 2;
    }

    // Only new sessions and failures are audited; a reconnect with a valid old token is not.
    if (newConnection)
    {
      writeAuditLogEntry(exitCode);
    }

    // Compression starts only after the reply has been sent, so the reply itself is written
    // uncompressed.
    if(zipped)
    {
      responseInitiator.goZipped();
      commandHandler.goZipped();
    }
    // For exit code 2 a generic login-failed event is raised first; if the user name matches a
    // stored account, a second event carries its lock state and failure count, followed by a
    // locked event when the account is locked.
    if (exitCode != 7)
    {
      NISystemEventMonitor eventMonitor = server.getEventMonitor();
      if (exitCode == 2
         && eventMonitor != null)
      {          
        eventMonitor.processEvent(
          new NIUserLoginFailedEventImpl(authenticationInfo.getUsername(), 
            NIAuthenticationFailureException.getTextForFailure(exitCode), 
            false, 1, 
            (NIAuthenticationPolicyID)NISecurityDatabaseManager.getDatabaseHelper().getLocalPolicy().getID()));          
      }
      //support for account lock event
      NIUserAccountImpl userAccount = (NIUserAccountImpl)securityDatabase.getUserAccount(
                                          authenticationInfo.getUsername());
      if (userAccount != null && eventMonitor != null)
      { 
        eventMonitor.processEvent
          (new NIUserLoginFailedEventImpl(userAccount.getName(), 
          NIAuthenticationFailureException.getTextForFailure(exitCode), 
          userAccount.isAccountLocked(),
          userAccount.getNumFailedLogins(),
          (NIAuthenticationPolicyID)NISecurityDatabaseManager.getDatabaseHelper().getLocalPolicy().getID()));
        if (userAccount.isAccountLocked())
        {
          eventMonitor.processEvent
            (new NIUserFailedLoginAndLockedEventImpl(userAccount.getName(), 
            NIAuthenticationFailureException.getTextForFailure(exitCode), 
                                                     userAccount.getNumFailedLogins()));
        } 
      }
    }else        
    {
      //Successful Login, check if password is expired
      NIUserAccountImpl userAccount = (NIUserAccountImpl)securityDatabase.getUserAccount(
                                        authenticationInfo.getUsername());
      // After a successful login an expired password only raises an event here; the session is not
      // refused.
      if (userAccount != null && userAccount.isPasswordExpired())
      {          
        NISystemEventMonitor eventMonitor = server.getEventMonitor();
        if (eventMonitor != null)
        {
          eventMonitor.processEvent(NIUserAccountModifiedEventImpl.getNIUserPasswordExpiredEvent(authenticationInfo.getUsername()));          
        }
      }         
    }
    // This thread sleeps 10000 ms before the command reader is closed; an interrupt ends the sleep
    // early, but the close still happens.
    if(authenticated != true)
    {
      try
      {
        // delay after a failed login
        Thread.sleep(10000); 
      }catch(InterruptedException ie) 
      {
        logger.throwable(ie);
      }
      try
      {
        commandHandler.close();
      }catch(IOException e)
      {
        logger.error
          (label + "IOException caught when closing command handler.");
        logger.throwable(e);
        handleConnectionProblem();
      }
    }
  }
  /**
   * Maps the authentication result to a policy state: 7 gives 0, the listed failure codes give 1,
   * 0 gives -1, and anything else keeps the current state. Only a change is stored, and the event
   * is raised only when the database update returns 0. Example: state 0 with code 13 becomes 1 and
   * is reported with severity 2; state 1 with code 7 becomes 0 with severity 1.
   */
  private 
  void 
  generateRemotePolicyStateChangedEvent(int authenticationRC, NIEssClientAuthenticator essAuthenticator)
  {     
    NIEssAuthenticationPolicy policy = essAuthenticator.getPolicy();
    NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)policy.getID();
    int oldState = policy.getState();
    int newState = oldState;
    
    if (authenticationRC == 7)        
    {
      newState = 0;
    }
    else if ((authenticationRC == 4) ||            
             (authenticationRC == 10) ||            
             (authenticationRC == 15) ||            
             (authenticationRC == 16)  ||
             (authenticationRC == 17)   || 
             (authenticationRC == 18)  ||
             (authenticationRC == 19)    ||
             (authenticationRC == 13) 
             )         
      {
        newState = 1;
      }
    else if (authenticationRC == 0)
    {
      newState = -1;
    }

    if (oldState != newState)
    {
      policy.setState(newState);
      int modifyDatabaseResult = NISecurityDatabaseManager.getDatabaseHelper().
                                 modifyPolicy(policyID, policy);
      if (modifyDatabaseResult == 0)
      {
        int severity = 1; 
        if (newState == 1)
        {
          severity = 2;
        }
        NIAuthenticationPolicyStateChangedEventImpl evt = new 
          NIAuthenticationPolicyStateChangedEventImpl(policyID.getPolicyName(),
            oldState, newState, severity);
        NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
      }                
    }
  }  
  /**
   * Runs on the object created for the client's second socket. It looks up the logged-in
   * connection by the token the message carries, echoes the message, and hands this socket's
   * writer and reader to that connection as its event initiator and handler, which also makes that
   * connection their monitor. Echo failures are only logged, and the handover proceeds.
   */
  private
  void
  handleEventConnectionCommunication
    (NIEventConnectionCommunication ecc)
  {
    // This local token hides the field, which stays unset on this path.
    NIClientConnectionToken token = ecc.getClientConnectionToken();
    logger.debug_general
        ("NIEventConnectionCommunication received for client: " + token);

    responseInitiator.setToken(token);
    commandHandler.setToken(token);
    NIClientConnection realClientConnection = server.getClient(token);
    try
    {
      responseInitiator.send(ecc);
    }catch(NIUnsupportedException e)
    {
      logger.throwable(e);
    }
    catch(IOException e)
    {
      logger.throwable(e);
    }

    realClientConnection.setEventConnection
      (responseInitiator, commandHandler);
    // Dropping the references leaves the streams to the found connection alone; this object holds
    // neither afterwards.
    responseInitiator = null; // let go of used objects
    commandHandler = null; // "           "
    server.completeClientConnection(realClientConnection);
  }

  /**
   * True only for clients at version 6 or above.
   */
  public
  boolean
  doesResponseACKs()
  {
    return(responseACKs);
  }

  /**
   * Delegates to the server's authorizer with this connection's credentials and identity, both of
   * which are null before login.
   */
  public
  boolean
  isCommandAuthorized(NICommand command)
  {
    return commandAuthorizer.isAuthorized(command, authenticationInfo, authorizationInfo);
  }
  
  /**
   * Reads authorizationInfo, so it is only valid after a successful login.
   */
  public
  boolean
  isPasswordExpired()
  {
    return authorizationInfo.isPasswordExpired();
  }

  /**
   * Same precondition as isPasswordExpired.
   */
  public
  boolean
  isNewAccount()
  {
    return authorizationInfo.isNewAccount();
  }
 
  // Describes the connection: the GUI protocol for a local DSGUI client,
  // "Internal" for other local clients, the SSL protocol for SSL sockets
  private
  String
  queryConnectionPortocolInfo(Socket s)
  {
    // Example: a DSGUI client on the same machine with a GUI protocol reports that protocol; any
    // other same-machine client reports Internal; a remote SSL client reports its session
    // protocol; a remote plain socket reports None. The token must already hold a client type.
    String protocol = "None";
    if((s.getInetAddress().equals(s.getLocalAddress())) &&
       (token.getClientType().equals("DSGUI")) && 
       (guiProtocol != null))
    {
      protocol = guiProtocol.toString();
    }
    else if(s.getInetAddress().equals(s.getLocalAddress()))
    {
      protocol = "Internal";
    }
    else if(s instanceof SSLSocket)
    {
      SSLSocket sslSocket = (SSLSocket)s;
      if(sslSocket.getSession() != null)
      {
        protocol = sslSocket.getSession().getProtocol();
      }
    }
    
    return protocol;
  }

  /**
   * Although declared here, these field initializers run before the constructor body, so the
   * values the constructor assigns are kept.
   */
  private Socket socket = null;
  private int portConnected = 0;
  private NIGuiProtocols guiProtocol;

  public
  NIClientDescriptor
  getNIClientDescriptor()
  {
    // Needs both authorizationInfo and token, so it is only valid after login. The policy ID comes
    // from the ESS authenticator when that is in use, otherwise from the local policy in the
    // database.
    String    username = authorizationInfo.getUserName();
    NIAuthenticationPolicyID authPolID;
    
    if(clientAuthenticator instanceof NIEssClientAuthenticator) 
    {
      authPolID = ((NIEssClientAuthenticator)clientAuthenticator).getPolicyID();
    } 
    else 
    {
      NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
      authPolID = (NIAuthenticationPolicyID)dbHelper.getLocalPolicy().getID();
    }
    
    NIUserGroup[] groups = authorizationInfo.getUserGroups();

    return new NIClientDescriptor
        (clientAddress, username, groups, authPolID, token, authorizationInfo.getUserScope(),
         token.getClientType(), token.getClientVersion(), 
         queryConnectionPortocolInfo(socket), token.getUserAddress());
  }

  /*
   *  Rebuild the authorization info when the given account is the one
   *  used by this connection.
   */
  public
  void
  updateAuthorizations(String userAccount)
  {       
    // Requires authenticationInfo to be set; connections logged in under other accounts keep their
    // current info.
    if(authenticationInfo.getUsername().equals(userAccount))
    {
      authorizationInfo = new NIAuthorizationInfo(userAccount);            
    }
  }

  /**
   * Clients at version 10 or above get an ACK with the command ID for every communication passed
   * here, versions 1 to 9 only for idempotent commands, and below 1 none. Send failures are
   * logged, and only an IOException counts as a connection problem. Commands are then stamped with
   * this connection's authorization info.
   */
  public
  void
  communicationReceived(NICommunication comm, NIHandler handler)
  {
    if(generateACKsForAllCommands || 
       (generateACKs
        && comm instanceof NICommand
        && ((NICommand)comm).isIdempotent()))
    {
      NICommandID id = ((NICommand)comm).getID();
      try
      {
        responseInitiator.send(new NIACKCommunication(id));
      }catch(NIUnsupportedException e)
      {
        logger.error
          (label + "unsupported exception caught when sending ACK for id:" + id);
        logger.throwable(e);
      }catch(IOException e)
      {
        logger.error
          (label + "IOException caught when sending ACK for id:" + id);
        logger.throwable(e);
        handleConnectionProblem();
      }
    }
    if(comm instanceof NICommand)
    {
      ((NICommand)comm).setAuthorizationInfo(authorizationInfo);
    }  
  }

  public
  NIAuthenticationInfo getAuthenticationInfo()
  {
    return this.authenticationInfo;
  }

  /**
   * Shared audit log writer and table of entry templates, both fetched when the object is built.
   */
  private
  NIAuditLogFileHandler auditLogFileHandler =
                        NIAuditLogFileHandler.getInstance();
  private
  NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();
  /**
   * Log the authentication-related audit log entry.
   *
   * @param exitCode the authentication exit code, with the
   *                 value 7 representing successful authentication.
   *
   */
  private
  void
  writeAuditLogEntry(int exitCode)
  {
    // Any exception while building or writing the entry is logged and swallowed, so auditing never
    // makes a login fail.
    try
    {
      NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();

      logEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
      logEntry.setUserName(authenticationInfo.getUsername());

      // Entry template: 1000 for success, 1001 for success with an expired password, and 1002 for
      // failure. Success is recorded with exit code 0; failures keep their code, written in hex,
      // so a code of 17 is written as 11.
      String logEntryID = "1000";
      if (exitCode == 7)
      {
        exitCode = 0;  // successful auth is logged with exit code 0
        if (authorizationInfo.isPasswordExpired())
        {
          logEntryID = "1001";
        }
      }
      else
      {
        logEntryID = "1002";
      }

      logEntry.setStaticFields(auditLogTable.getEntry(logEntryID));
      
      // convert to hex string.
      logEntry.setExitCode(Integer.toHexString(exitCode));

      logEntry.setInputParam(getAuditLogInputParam());

      auditLogFileHandler.output(logEntry);

    }catch(Exception e)
    {
      logger.throwable(e);
    }
  }

  private
  String
  getAuditLogInputParam()
  {
    // InetAddress.toString gives the host name, a slash and the literal address, and the host name
    // part may be empty.
    StringBuffer inputParam = new StringBuffer("IP = ");
    inputParam.append(this.clientAddress);
    
    return inputParam.toString();
  }	
  
  /**
   * First compares against every address of every network interface; if the interfaces cannot be
   * listed, it falls back to comparing with the local host address, and returns false if that
   * cannot be resolved.
   */
  private boolean isLocalAddress(InetAddress addr)
  {
	//check if the addr refers to any of the addresses of the local machine
    try
    {
      Enumeration nis = NetworkInterface.getNetworkInterfaces();

      while(nis.hasMoreElements())
      {
        NetworkInterface ni = (NetworkInterface) nis.nextElement();

        Enumeration addrs = ni.getInetAddresses();
        while(addrs.hasMoreElements())
        {
          InetAddress host = (InetAddress) addrs.nextElement();
          if (host.equals(addr))
          {
            return true;            
          }
        }
      }
    }
    catch(SocketException e)
    {
      logger.throwable(e);
    }

  	//check if the addr refers to the local host
	try 
    {
      return InetAddress.getLocalHost().equals(addr);
    }
	catch (UnknownHostException e) 
    {
      logger.throwable(e);
      return false;
	}
  }
  
  /**
   * Null until authentication succeeds.
   */
  public NIAuthorizationInfo getAuthorizationInfo()
  {
      return authorizationInfo;
  }
}
