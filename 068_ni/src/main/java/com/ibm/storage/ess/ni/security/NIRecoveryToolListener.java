package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogEntryImpl;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogTable;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogUtil;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyActivatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyResetEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyResynchronizedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;
import com.ibm.storage.ess.ni.server.command.NIShutdownThread;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;

import java.util.Vector;

/** 
 * Listens for connection requests from the RecoveryTool and services
 * the requests appropriately.  The possible requests include:
 *<ul>
 *<li>Reset Authentication Policy</li>
 *<li>Re-synchronize Authentication Policy</li>
 *<li>Activate Authentication Policy</li>
 *<li>Check whether the peer server is online</li>
 *<li>Close Connection and Terminate Daemon</li>
 *</ul>
 */
public class NIRecoveryToolListener extends Thread
{
    //Debug Logger
    private static final Logger logger =
        NILoggerFactory.getLogger(NIRecoveryToolListener.class);

    private NIConnectionManager connManager = null;
    private NISecuritySynchronizer syncObject;
    private Vector workQueue;
    private volatile boolean alive;
    private NIAuditLogFileHandler auditLogFileHandler = NIAuditLogFileHandler.getInstance();
    private NIAuditLogTable auditLogTable             = NIAuditLogTable.getInstance();
    private NISystemEventMonitor systemEventMonitor = null;
    private NISecurityDatabaseHelper databaseHelper = null;

    /**
     * Clients are notified first, then the event is written to the native event log.
     */
    private void processEvent( NIEventImpl evt )
    {
        //Forward event to any clients registered to receive events
        NIEventServerImpl.getForwarder().forwardEvent( evt );

        // Write the event to the native event log
        systemEventMonitor.processEvent( evt );
    }
    /**
     * Constructor
     */
    public NIRecoveryToolListener( NISecuritySynchronizer syncObject )
    {
        connManager = new NIConnectionManager();
        this.syncObject = syncObject;
        this.workQueue = new Vector();
        this.alive = false;
        systemEventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
        databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
    }

    @Override
    public void run()
    {
        // This is set on the listener thread itself when run starts, not in the constructor.
        alive = true;
        if( setupServerSocket() )
        {
            // alive is checked once per connection. shutdown() closes the sockets so a blocked
            // listen returns and the loop can end.
            while( alive )
            {
                //Listen for a connection and then read in the number of requests
                //that the client is going to send as a group.
                if( connManager.listenForConnection() )
                {
                    int numOfPackets = connManager.readNumberOfPacketsToExpect();
                    // A count of zero reads nothing and sends nothing, but the connection is still
                    // closed below.
                    if( numOfPackets >= 0 )
                    {
                        //Connect to Recovery Tool and read in each packet and 
                        //store the requests in a vector.
                        Vector requests = new Vector();
                        // requestsForSyncObject will hold packet requests supported by the sync object.
                        // Terminate, isPeerOnline and the request rejected on the MC server
                        // are handled here instead.
                        Vector requestsForSyncObject = new Vector();
                        boolean failedReading = false;
                        // Reading stops at the first packet that cannot be read. A partial batch
                        // is then discarded without any response.
                        for( int j = 0; j < numOfPackets && !failedReading; j++ )
                        {
                            NIRecoveryToolPacket packet = connManager.readPacket();
                            if( packet != null )
                            {
                                requests.add( packet );
                            }
                            else 
                                failedReading = true;
                        } // for j
                        // index of the request rejected on the MC server
                        int request_to_remove = -1;

                        // As long as we are able to read all the packets, then process
                        // them accordingly; otherwise, shutdown the connection
                        // as something went wrong.
                        if( !failedReading )
                        {
                            logger.debug_general( "Recovery Tool connected" );

                            boolean syncOrReset = false;

                            //Need to set this variable inside the for loop for various conditions,
                            //then check it outside the loop for calculating the security result.
                            for( int i = 0; i < numOfPackets; i++ )
                            {
                                NIRecoveryToolPacket request =
                                    (NIRecoveryToolPacket)requests.elementAt( i );
                                // ------------------------- Terminate request ------------------
                                if( request.getRequestType() == 4 )
                                {
                                    NIRecoveryToolPacket[] packet =
                                        { new NIRecoveryToolPacket( request.getRequestType(), 0 ) };
                                    // The acknowledgement goes out before shutdown starts, so the
                                    // tool gets an answer. The rest of the batch is still
                                    // processed afterwards.
                                    sendResponse( packet );
                                    //Call the shutdown thread to initiate a shutdown
                                    handleTerminate();
                                }
                                // ------------------------ is Peer Online? ------------
						        else if ( request.getRequestType() == 6 )
						        {
						        	boolean peerReachable = isPeerOnline();
						        	// Zero tells the Recovery Tool the peer is reachable. Any
						        	// other value is sent back as the failure code.
						        	int result = peerReachable ? 0 : -1099689723;
	                                NIRecoveryToolPacket[] packet =
	                                    { new NIRecoveryToolPacket( request.getRequestType(),result ) };
	                                sendResponse( packet );
						        } // is Peer Online
						        //-----------------------  request not supported on the MC server ------------------
						        else if (NIAgentProperties.is1750() && NIAgentProperties.isMC() &&
						        		 request.getRequestType() == 3)
						        {
			                        NIRecoveryToolPacket[] packet =
			                            { new NIRecoveryToolPacket( request.getRequestType(),
			                            	  	-1099689711 ) };
			                        sendResponse( packet );
						        	request_to_remove = i;
						        } // is MC 
								else 
						        {
						        	// This is set when at least one request was handed to the sync
						        	// object. Only then is a batched response sent.
						        	syncOrReset = true;
						        	requestsForSyncObject.add( request );								
						        }
							} // for i
							if( request_to_remove >= 0 )
					        {
					        	// The removal is done after the loop so the indices used inside
					        	// the loop stay valid while it runs.
					        	requests.remove( request_to_remove );
					        }
						    if( syncOrReset )
						    {
				                for( int i = 0; i < requestsForSyncObject.size(); i++ )
								{
									NIAuthenticationPolicy prevPolicy = null; 
									NIRecoveryToolPacket currRequest = (NIRecoveryToolPacket)requestsForSyncObject.get( i );
									if( currRequest.getRequestType() == 8 )
		                            {
										// The active policy must be read before performRequest,
										// because an activate request replaces it. The activation
										// event needs both the old and the new policy.
										prevPolicy = databaseHelper.getActivePolicy();
								    } // activate request
	                				
								    NISecurityResult result =
										syncObject.performRequest( currRequest );
		                            //If this result is successful and it is a reset, sync or
		                            //activate request then generate an event
		                            if( result.isSuccessful() )
		                            {
		                                NIAuthenticationPolicy policy =
		                                    databaseHelper.getActivePolicy();
		                                // Events are raised only for successful requests. A failed
		                                // reset, sync or activate is reported only through its
		                                // response code.
		                                if( ( (NIRecoveryToolPacket) requestsForSyncObject.get( i ) ).getRequestType() == 
		                                    2 )
		                                {
		                                     NILocalAuthenticationPolicyResetEventImpl evt = new
		                                         NILocalAuthenticationPolicyResetEventImpl( policy );
		                                     processEvent( evt );
		                                }
		                                else if( ( (NIRecoveryToolPacket) requestsForSyncObject.get( i ) ).getRequestType() == 
		                                    3 )
		                                {
		                                     NILocalAuthenticationPolicyResynchronizedEventImpl evt = new
		                                         NILocalAuthenticationPolicyResynchronizedEventImpl( policy );
		                                     processEvent( evt );
		                                }
		                                else if( ( (NIRecoveryToolPacket) requestsForSyncObject.get( i ) ).getRequestType() == 
		                                    8 && prevPolicy != null)
		                                {
		                                     // Create activation event
		                                     NIAuthenticationPolicyActivatedEventImpl evt = new
		                                         NIAuthenticationPolicyActivatedEventImpl( policy, prevPolicy );                                                   
		                                 processEvent( evt );
		                                }
		                            }
									// A response is queued for every sync-object request, whether
									// or not it succeeded, and it carries that request's result
									// code.
									workQueue.add( 
										new NIRecoveryToolPacket( currRequest.getRequestType(),
												(result.getCode()) ) );                               
	            		
								} // for each request for the sync object

		                        //Create a array of packets with a response for each request and
		                        //send them to the Recovery Tool
		                        NIRecoveryToolPacket[] responses =
		                            new NIRecoveryToolPacket[ requestsForSyncObject.size() ];
		                        int numOfResponses = workQueue.size();
		                        for( int i = 0; i < numOfResponses; i++ )
		                        {
		                            responses[ i ] = (NIRecoveryToolPacket) workQueue.remove( 0 );
		
			                         //Remove the requests of the type that has been processed
			                         for( int j = requests.size() -1; j >= 0; j-- )
			                         {
			                             NIRecoveryToolPacket currPacket =
			                                 (NIRecoveryToolPacket)requests.elementAt( j );
			                             if( currPacket.getRequestType() == responses[ i ].getRequestType() )
			                             {
			                                 requests.remove( j );
			                             }
			                         }
		                        }
			                    //If there is more requests then responses, then we tell the client
			                    //that that store operation failed.  Then set the response to be the
			                    //same as the request.
		                        for( int i = numOfResponses; i < requestsForSyncObject.size(); i++ )
		                        {
		                            // Any remaining slots are filled from the front of the
		                            // leftover requests, keeping their request type, with a
		                            // failure code.
		                            NIRecoveryToolPacket tempPacket = (NIRecoveryToolPacket) requests.remove( 0 );
		                            responses[ i ] = new NIRecoveryToolPacket( 
		                            	tempPacket.getRequestType(),
		                                -1099689717 );
		                        }
		
		                        // All sync-object responses go out in one call, so the pause after
		                        // sending happens only once for them.
		                        sendResponse( responses );
						    }
						} // Failed reading
                        else
                        {
                            logger.error( "Failed to read the number of packets specified, so " +
                                          "closing connection" );
                        }
                    }
                    else
                    {
                        logger.error( "Failed to read the number of packets, so closing the " +
                                       "connection." );
                    }

                    // Each connection serves exactly one batch and is closed whatever the outcome.
                    connManager.closeConnection();
                }
                else
                {
                    // There is no delay before the next listen attempt.
                    logger.error( "Failed to connect to a client.  Going to retry." );
                }
            }
        }
        else
        {
            logger.error( "Unable to create the server socket to listen to the RT" );
        }

    }

    /**
     * Each packet is written and then audit logged. Every call ends with a one-second pause. A
     * batch with a terminate and a peer check therefore pauses once for each.
     */
    private void sendResponse( NIRecoveryToolPacket[] packets )
    {
        for( int i = 0; i < packets.length; i++ )
        {
            //Send response and then write Audit log entry
            connManager.writePacket( packets[ i ] );
            writeAuditLogEntry( packets[ i ] );
        }

        //Force the thread to sleep for a sec. so that the client
        //has time to process the response before we close the
        //existing connection.
        try
        {
            // shutdown() interrupts this sleep. The interruption is only logged, and the caller
            // carries on.
            sleep( 1000 );
        }
        catch( InterruptedException e )
        {
            logger.throwable( e );
        }
    }

    private void handleTerminate()
    {
        //Initiate Shutdown of the Daemon
        NIShutdownThread shutdown = new NIShutdownThread();
        shutdown.start();
    }

    private boolean setupServerSocket()
    {
        return connManager.createServerSocket();
    }

    public void shutdown()
    {
        logger.debug_general( "Shutting down NIRecoveryToolListener." );
        alive = false;
        // Closes the open client connection first, then the server socket, so neither a pending
        // read nor a listen keeps the thread blocked.
        connManager.closeConnection();
        connManager.closeServerConnection();

        //Interrupt any current sleep calls
        interrupt();
    }
    
    /**
     * Write the results of the RT packet to the RT Audit log.
     * 
     * @param packet the packet of the call made to ESS.
     */
    private void writeAuditLogEntry(NIRecoveryToolPacket packet)
    {
        try
        {
            NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();
            
            // Get the auditLog message ID
            if (packet.getRequestType() == 2)
            {
                logEntry.setStaticFields(auditLogTable.getEntry("1120"));
            }
            else  if (packet.getRequestType() == 3)
            {
                logEntry.setStaticFields(auditLogTable.getEntry("1121"));
            }
            
            //Get the log location where the binary files are stored
            logEntry.setLogLocation( NIAuditLogUtil.getLogLocation());
            
            // Convert the result exit code returned from executing the command.
            // This should be a hex number.
            logEntry.setExitCode(Integer.toHexString(packet.getCode()));
            
            // Log the audit entry to the file
            auditLogFileHandler.output(logEntry);
        }
        catch(Exception e)
        {
            logger.throwable(e);
        }
    }
    /**
     * This method determines if the peer ESS server is reachable.
     * 
     * @return True if dual HMC's are not configured or the peer server is reachable, false otherwise.
     */
    private boolean isPeerOnline()
    {
        boolean retVal = true;
        // Without dual HMCs there is no peer to check, so the result stays true.
        if (NIManagementCommandAgent.dualHMCsConfigured())
        {
            
            NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
            String serverName = mr.getEssServerName();
            // The peer is HMC2 only when this server is named "HMC1". Any other name is treated as
            // HMC2, so its peer is HMC1.
            String peerHMC =
                "HMC1".equals(serverName)?
                    "HMC2" :
                    "HMC1";
            retVal = mr.isESSServerOnline(peerHMC);
        }

        return retVal;        
    }
}
