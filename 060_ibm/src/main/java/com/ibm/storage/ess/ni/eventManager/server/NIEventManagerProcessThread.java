/*
 * Runs a loop that takes events off the shared queue, finds the clients registered for each
 * event's class, and hands both to the event sender for delivery. When dual HMCs are configured
 * and the event has been processed at most twice, the event is also sent over the Message Router
 * to the other node, carrying the list of clients already served so they are skipped there. If
 * that send fails or throws, the event is processed locally again. The loop ends when the dequeue
 * is interrupted or after shutDown().
 */
package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;

public class NIEventManagerProcessThread extends Thread
    implements NIESSNIConstants
{
    /**
     * a handle to the shared event queue
     */
    private NIEventQueue eventQueue;
    
    /**
     * a handle to the shared event registration table
     */
    private NIEventRegistrationTable eventTable;
    
    private NIEventSender eventSender;

    private boolean bShutdown;

    private static final Logger logger=
        NILoggerFactory.getLogger( NIEventManagerProcessThread.class );

    private NIMessageRouterOutputStream mrOutputStream;

    private NIMessageRouterAddress mrAddress;

    private String serverName;

    public NIEventManagerProcessThread( NIEventRegistrationTable table,
                                        NIEventQueue queue,
                                        NIEventSender eventSender )
    {
        eventQueue = queue;
        eventTable = table;
        this.eventSender = eventSender;
        bShutdown = false;
    }
    
    public void run()
    {
        NIEventImpl eventToSend = null;
        NIMessageRouter mrInterface = null;
        NIMessageRouterChannel mrChannel = null;
        // Read once per run, so a change in HMC configuration is not seen until the thread is
        // restarted.
        boolean isAlternateConfigured = NIManagementCommandAgent.dualHMCsConfigured();
        while( !bShutdown )
        { 
            try
            {
                // Blocks until an event is available; an interrupt here reaches the
                // InterruptedException handler, which ends the loop.
                eventToSend = eventQueue.dequeueEvent();
                
                NIClientList registeredClients = eventTable.getClientList(
                                                         eventToSend.getClass() );
                // The flag travels with the event; NIEventListenerThread.forwardEvent on the
                // receiving node reads it to decide whether to enqueue an already-processed event.
                if ( registeredClients == null )
                {
                	eventToSend.setRegisteredClientListNull(true);
                }
                else
                {
                	eventToSend.setRegisteredClientListNull(false);
                }
                
                //Work for MR. Obtain MR Interface and send the event.
                serverName = NIMessageRouterMetaData.getEssServerName();
                // Created lazily on the first event and then reused; the address points at the
                // other HMC, e.g. server name HMC1 gives HMC2, and any other name gives HMC1.
                if (mrOutputStream == null && isAlternateConfigured) {
                	mrInterface = NIMessageRouterFactory.getInstanceOf();
                	mrChannel = mrInterface.getChannel();
                	mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
                	mrAddress = new NIMessageRouterAddress(1710, (serverName.equals("HMC1")? "HMC2" : "HMC1"));
                }

                //partition the event generator list in the eventToSend
                //and remove the client list of registereClients so that
                //we don't send to same clients again and again
                NIClientList sentClients = eventToSend.getClientList();
                if(sentClients != null && registeredClients != null) {
                	// getClientList builds a fresh list, so this removal does not touch the
                	// registration table; it keeps clients served on an earlier pass from getting
                	// the event twice.
                	registeredClients.removeAll(sentClients);
                }

                // Both sender implementations increment the processed count here, so the check
                // below sees the count after this pass.
                NIClientList clients = eventSender.processEvent( eventToSend, registeredClients );
                
              //Work for MR. send an event to another instance through MR after the event is generated in the current instance.
                if(isAlternateConfigured && eventToSend.getProcessedTimes() <=2 ){
                	// Accumulates every client served so far, across nodes, into the list that is
                	// sent with the event.
                	if(sentClients == null)
                		sentClients = clients;
                	else if(clients != null)
                		sentClients.addAll(clients);
                	eventToSend.setClientList(sentClients);
                	NIMessageRouterReturnStatus returnStatus = null;
                	try {
                		// If send throws, the finally block still retries locally before the
                		// exception reaches the handlers below.
                		returnStatus = mrOutputStream.send(mrAddress, eventToSend);
                	} finally {
                	// A null status means send threw or returned null; either way the event is
                	// delivered again on this node.
                	if(returnStatus == null || returnStatus.isSuccessful() == false) {
                		logger.warning("failed to forward event to alternative, trying to process the event again on current node");
                		//send on the event again if send to the alterante failed
	                	//remove from the registeredClients, the clients who have already received the event
	                	if(sentClients != null && registeredClients != null) {
	                		registeredClients.removeAll(sentClients);
	                	}
                		// The returned client list is discarded, and this call increments the
                		// processed count once more.
                		eventSender.processEvent( eventToSend, registeredClients);
                	}
                	}
                }
                
                
            }
            catch( InterruptedException e ) 
            {
                logger.error("EventManagerProcessThread interrupted ... Shutting down");
                logger.throwable( e );
                bShutdown = true;
            }
            catch( IOException e )
            {
            	logger.throwable( e );
            }
            catch( Throwable e ) 
            { 
                // Any other failure is logged and the loop moves on to the next event.
                logger.throwable( e );
            }
        }
    }

    /**
     * shutDown the event processing thread.
     */
    public void shutDown()
    {
        // The flag alone would not wake a thread blocked in dequeueEvent; interrupt() does.
        bShutdown = true;
        interrupt();
    }
    
}
