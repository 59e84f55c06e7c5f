package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.client.services.NIEventExecutor;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.command.security.NIAuthenticationCommand;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.NIHandlerMonitor;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.client.NIConnectionTimeoutException;
import com.ibm.storage.ess.ni.communication.extensions.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIConnectionCommunication;
import com.ibm.storage.ess.ni.communication.common.NIReconnectionCommunication;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * <code>NICommunicationClient</code> is the generic class for establishing
 * communication between the components of NI.
 */
public class NICommunicationClient implements NIHandlerMonitor, NICommunicationConstants, NIHeartbeatMonitor
{
        private static final Logger      logger                         = NILoggerFactory.getLogger(NICommunicationClient.class);
        private NIInitiator              commandInitiator;
        private NIHandler                eventHandler;
        private InetAddress              server;
        private NIEventExecutor          eventExecutor;
        private NICommunicationClientExecutor communicationClientExecutor;
        private NIClientConnectionToken  clientToken                    = null;
        private NIAuthenticationInfo     authenticationInfo;
        private Object                   recoveryLock                   = new Object();
        private boolean                  connected                      = false;
        private boolean                  connecting                     = false;
        private NIConnectionFactory      connectionFactory = null;
        private NIHeartbeatThread        heartbeatThread = null;

        /**
         * @param server
         * @param e
         * @param authInfo
         */
        public NICommunicationClient(InetAddress server, NIEventExecutor e, NIAuthenticationInfo authInfo)
        {
                this.server = server;
                this.eventExecutor = e;
                this.authenticationInfo = authInfo;
                commandInitiator = null;
                eventHandler = null;
                communicationClientExecutor = null;
                clientToken = null;
                connectionFactory = NIConnectionFactory.getTimedConnectionFactory();
        }

        /**
         * Establishes the connection between the client and the server. First the command
         * connection is initialized, then the event connection is set up.
         *
         * @throws NIUnavailableServerException
         *             if either the command or event connection cannot be established.
         * @throws NIAuthenticationFailureException 
         */
        public void connect() throws NIUnavailableServerException, NIAuthenticationFailureException
        {
                connecting = true;
                establishCommandConnection();
                communicationClientExecutor = new NICommunicationClientExecutor(clientToken);
                establishEventConnection();
                connected = true;
                connecting = false;
        }

        /**
         * Do the work to establish the command communication connection with the server.
         *
         * @throws NIUnavailableServerException
         *             if the connection cannot be established
         * @throws NIAuthenticationFailureException 
         *             if the client cannot be authenticated by the server
         */
        private void establishCommandConnection() throws NIUnavailableServerException, NIAuthenticationFailureException
        {
                try
                {
                        Socket commandSocket = connectionFactory.createNewSocket(server, 1718);
                        // The connection factory gives no socket for a port it does not serve
                        if (commandSocket == null)
                                throw new IOException("No connection to " + server + " on port 1718");
                        commandInitiator = new NIInitiator(commandSocket);

                        // write that we wish to connect or reconnect to the server.  The server will tell us the connection is
                        // ok because this initiator will be given a token for the server to identify its event handler connection
                        NIConnectionCommunication comm = null;
                        if( clientToken != null )
                                comm = new NIReconnectionCommunication(clientToken);
                        else
                                comm = new NIConnectionCommunication();

                        comm = (NIConnectionCommunication) commandInitiator.send(comm);
                        comm.checkException();

                        heartbeatThread = new NIHeartbeatThread( commandInitiator, 60000L, this );
                        heartbeatThread.start();

                        NIAuthenticationCommand authComm = new NIAuthenticationCommand();
                        authComm.setAuthenitcationInfo(authenticationInfo);
                        authComm = (NIAuthenticationCommand) send(authComm);
                        clientToken = authComm.getToken();
                }
                catch (IOException e)
                {
                    logger.warning("IOException caught.  Server unavailable", "NICommunicationClient", "establishCommandConnection", null);
                    logger.throwable(e);
                        disconnect();
                        throw new NIUnavailableServerException(-1);
                }
                catch ( NIUnavailableServerException e )
                {
                        // the server is really unavailable
                        disconnect();
                        throw e;
                }
                catch ( NIServerException e )
                {
                    // the client was not authenticated
                    logger.throwable(e);
                    logger.warning("Client not authenticated", "NICommunicationClient", "establishCommandConnection", null);
                    disconnect();
                    throw new NIAuthenticationFailureException(6);
                }
                catch ( NIUnauthorizedAccessException e )
                {
                    // this is the 'unauthorized access received during connection' case
                    logger.error("Unauthorized access received during connection", "NICommunicationClient", "establishCommandConnection", null);
                    logger.throwable(e);
                    disconnect();
                    throw new NIAuthenticationFailureException(6);
                }
                catch ( NICommunicationNotSupportedException e )
                {
                    // this is the 'communication not supported during connection' case
                    logger.error("Communication not supported during connection", "NICommunicationClient", "establishCommandConnection", null);
                    logger.throwable(e);
                    disconnect();
                    throw new NIAuthenticationFailureException(6);
                }
        }

        /**
         * Do the work to establish the event communication connection with the server.
         *
         * @throws NIUnavailableServerException
         *             if the connection cannot be established
         * @throws NIAuthenticationFailureException 
         */
        private void establishEventConnection() throws NIUnavailableServerException, NIAuthenticationFailureException
        {
                try
                {
                        Socket eventSocket = connectionFactory.createNewSocket(server, 1719);
                        eventHandler = new NIHandler(eventSocket, communicationClientExecutor);
                        eventHandler.start();
                        if (!communicationClientExecutor.isConnectionEstablished())
                        {
                            logger.warning("Conncetion not established", "NICommunicationClient", "establishEventConnection", null);
                                disconnect();
                                throw new NIAuthenticationFailureException(6);
                        }
                        eventHandler.setExecutor(eventExecutor);
                }
                catch (IOException e)
                {
                    logger.warning("IOException while establishing connection.  disconnecting", "NICommunicationClient", "establishEventConnection", null);
                    logger.throwable(e);
                        disconnect();
                        throw new NIUnavailableServerException(-1);
                }
                catch ( NIConnectionTimeoutException e )
                {
                    logger.warning("connection timeout during establish", "NICommunicationClient", "establishEventConnection", null);
                        disconnect();
                        throw new NIUnavailableServerException(-1);
                }
                
        }

        /**
         * Return true if there is a connection established, false otherwise.
         *
         * @return boolean - true: the connection is still valid
         */
        public boolean checkConnection()
        {
                boolean result = false;
                if (commandInitiator != null && commandInitiator.isConnectionAlive())
                {
                        heartbeatThread.resetTimer();
                        result = true;
                }
                else
                    result = false;
                
                return result;
        }
        
        /**
         * Close down any pending work on the established connection.
         */
        public void disconnect()
        {
                if( connected || connecting )
                {
                        connected = false;
                        connecting = false;
                        clientToken = null;
                        if( heartbeatThread != null )
                        {
                                heartbeatThread.stopRunning();
                                heartbeatThread = null;
                        }
                        
                        try
                        {
                        	if( eventHandler != null )
                        		eventHandler.close();
                        }
                        catch ( IOException e )
                        {
                            logger.warning("problem closing event handler.  Ignored", "NICommunicationClient", "disconnect", null);
                        }
                        try
                        {
                        	if( commandInitiator != null )
                        		commandInitiator.close();
                        }
                        catch ( IOException e )
                        {
                            logger.warning("problem closing command initiator.  Ignored", "NICommunicationClient", "disconnect", null);
                        }
            }
            commandInitiator = null;
        }

        /**
         * Send a <code>NICommand</code> to the server to execute and return a
         * <code>NICommand</code> containing the results of the execution.
         *
         * @param command
         *            the <code>NICommand</code> to execute on the server
         * @return the <code>NICommand</code> containing the results of executing <code>command</code>
         * @throws NIServerException
         *             if the server encounters an error
         * @throws NIUnauthorizedAccessException
         *             if the client is not allowed to make such a request
         * @throws NICommunicationNotSupportedException
         *             if the <code>NICommand</code> is not supported
         * @throws NIUnavailableServerException  
         *             if the connection to the server is lost
         */
        public NICommand send(NICommand command) throws NIServerException, NIUnauthorizedAccessException, NICommunicationNotSupportedException, NIUnavailableServerException
        {
                NIInitiator initiator;
                NIHeartbeatThread heartbeat;
                synchronized( recoveryLock )
                {
                        initiator = commandInitiator;
                        heartbeat = heartbeatThread;
                        if( (!connected && !connecting) || initiator == null )
                                throw new NIUnavailableServerException( 3, "All connections disconnected");  //$NON-NLS-1$
                }
                NICommand returnCommand = null;
                try
                {
                        logger.debug_general("sending: " + command, "NICommunicationClient", "send", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        returnCommand = (NICommand) initiator.send(command);
                        logger.debug_general("received:" + returnCommand, "NICommunicationClient", "send", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        // the heartbeat timer can back off since we've seen a live command connection
                        if( heartbeat != null )
                                heartbeat.resetTimer();
                }
                catch (IOException e)
                {
                        //reset the condition to flag connection failure
                        connected = false;
            
                        // An IO exception on the command connection needs clean up and recovery of the command socket.
                        // If we are not in the middle of a connection attempt already, kick that off.
                        if( !connecting )
                                doCommandConnectionLostRecovery();
                        
                        // If the connection was recovered, report a failed operation so the caller can retry;
                        // otherwise report the disconnection.
                        if( connected )
                                throw new NIServerException( 0 );
                        throw new NIUnavailableServerException( 3, "All connections disconnected" );  //$NON-NLS-1$
                }
                
                returnCommand.checkException();
                return returnCommand;
        }

        /**
         * Set the <code>NIEventExecutor</code> used by this connection instance to handle events received
         * by the server.
         *
         * @param e
         *            the <code>NIEventExecutor</code> used by this connection instance to handle events
         *            received by the server
         */
        public void setExecutor(NIEventExecutor e)
        {
                this.eventExecutor = e;
        }

        /**
         * When an <code>NIHandler</code> monitored by this client loses the connection with the server, log
         * this and do what ever is necessary to reestablish it.
         *
         * @see NIHandlerMonitor#handleConnectionProblem(NIHandler)
         */
        public void handleConnectionProblem(NIHandler handler)
        {
                // the event connection was lost; try to recover it
                connected = false;
                doEventConnectionLostRecovery();
        }
        
        /**
         * When we can't connect to the heartbeat thread connection.
         * 
         * @param heartbeatThread The heartbeat thread being served
         */
        public void handleConnectionProblem( NIHeartbeatThread heartbeatThread )
        {
            doCommandConnectionLostRecovery();
        }

        /**
         * When the <code>NIHandler</code> monitored by this client receives an unknown communication,
         * log this and notify the event executor.
         *
         * @see NIHandlerMonitor#handleUnsupportedCommunication(NIHandler)
         */
        public void handleUnsupportedCommunication(NIHandler handler)
        {
                // The server sent an unsupported communication.  This client doesn't know what to do with this,
                // so log it and notify the event executor
                logger.warning("Unsupported communication received", "NICommunicationClient", "handleUnsupportedCommunication", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                eventExecutor.eventUnknown();
        }
        
        private void doCommandConnectionLostRecovery()
        {
            try
            {
                // stop the heartbeat timer
                heartbeatThread.stopRunning();
                       
                try
                {
                    if( commandInitiator != null )
                        commandInitiator.close();
                }
                catch ( IOException ce )
                {
                    logger.warning("problem closing command initiator.  Ignored", "NICommunicationClient", "doCommandConnectionRecovery", null);
                }
                connecting = true;
                establishCommandConnection();
                connected = true;
                connecting = false;
            }
            catch ( Exception e )
            {
                logger.warning("Connection cannot be reestablished.  disconnecting", "NICommunicationClient", "doCommandConnectionRecovery", null);
                logger.throwable(e);
                disconnect();
                // the command connection is lost, so report the whole connection as lost
                eventExecutor.connectionLost();
            }
        }
        
        private void doEventConnectionLostRecovery()
        {
            // serialize recovery, since several disconnect notifications may arrive for the same problem
            synchronized( recoveryLock )
            {
                eventExecutor.eventLost();
                connected = commandInitiator != null && commandInitiator.isConnectionAlive();
                if( !connected )
                {
                    eventExecutor.connectionLost();
                    disconnect();
                    return;
                }
                try
                {
                                establishEventConnection();
                                connected = true;
                }
                catch( Exception e )
                {
                                // the event connection cannot be reestablished, so give up the connection
                                eventExecutor.connectionLost();
                                disconnect();
                }
            }
        }
}
