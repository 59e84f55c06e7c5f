package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.agent.NIEventAgent;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Vector;

/**
 Event Server Implementation Class
 <p>
 The Event Server class uses the NIEventListenerThread class to
 get NIEvents from the Message Router
 and enqueue them on the shared event queue.
 An NIEventManagerProcessThread pulls the NIEvents off the shared
 event queue and delivers them according to the
 NIEventRegistrationTable.
 <p>
 @see NIEventAgent
 @see NIEventManagerProcessThread
 @see NIEventListenerThread
 @see NIEventRegistrationTable
 @see NIEventQueue
 <p>
 */
public class NIEventServerImpl extends Thread implements NIEventServer
{

    /**
     * A Vector of registered clients that have activity here.
     * Clients will be added and removed from this Vector
     * dynamically.
     */
    private Vector registeredClients;

    /**
     * Lookup table (Hashtable) which associates an NIEvent Class
     * with a table (Vector object) of client ID's which have registered for
     * that type of event.
     */
    private NIEventRegistrationTable eventRegistrationTable;

    /**
     * The shared NIEventQueue which stores NIEvents to be sent.
     */
    private NIEventQueue eventQueue;

    /**
     * The thread which takes events off the shared queue and sends them.
     */
    private NIEventManagerProcessThread processThread;

    /**
     * The event listener.
     */
    private NIEventListenerThread eventListener;
    
    /**
     * Handle to the MegaMouth implementation of the event sender.
     */
    private NIMegaMouthEventSenderImpl mmEventSender = null;

    /*
     * the logger for this class
     */
    private static final Logger logger=
        NILoggerFactory.getLogger( NIEventServerImpl.class );

    /**
     * The singleton for NIEventForwarder (exchanger of NIEvents)
     */
    private static NIEventForwarder forwarder = null;


    /**
     * 
     * @return NIEventForwarder which can take internal NIEvents
     */
    public static synchronized NIEventForwarder getForwarder(){

        // Until the constructor runs, callers get a forwarder that only logs and discards events.
        // It stays in place until the constructor replaces it, so events passed to it before then
        // are lost.
        if (forwarder == null){

            logger.debug_general("getForwarder called before the event server " +
               "is started... returning dummy");
            forwarder = new NIEventForwarder() {
                public void forwardEvent( NIEvent event ){
                    logger.debug_general("dummy NIEventForwarder dropping event " +
                                         "on the floor: " + event);
                }
            };
        }

        return forwarder;
    }

    /**
     * Construct and run an event server
     */
    public NIEventServerImpl( NIDistributer eventDistibuter )
    {
        NIEventSender eventSender = null;

        //The agent type selects which event sender is used.
        int agentType = NIAgentProperties.getAgentType();
        // Agent types 4 and 1 use the Reef sender and all others use the MegaMouth sender. Only
        // the MegaMouth path sets mmEventSender, so setDomainService has no effect for types 4 and
        // 1.
        if( agentType != 4 && agentType != 1 )
        {
            mmEventSender = new NIMegaMouthEventSenderImpl( eventDistibuter );
            eventSender = mmEventSender;
        }                   
        else
        {
            eventSender = new NIReefEventSenderImpl(eventDistibuter);
        }
        eventRegistrationTable = new NIEventRegistrationTable();
        eventQueue = new NIEventQueue("EVENTSERVEREVENTQ");

        registeredClients = new Vector();

        // The listener starts before the process thread. Events it receives wait on the queue
        // until the process thread takes them off.
        eventListener = new NIEventListenerThread( eventQueue, 
                                                   eventRegistrationTable );
        eventListener.start();
        // Keep a ready reference of the queuing NIEventListener
        synchronized( NIEventServerImpl.class )
        {
            forwarder = eventListener;
        }

        processThread =
            new NIEventManagerProcessThread(
                                             eventRegistrationTable, 
                                             eventQueue,
                                             eventSender );
        processThread.start();
        
        //Start up the Agent to monitor client/server connections.
        if( agentType != 1 )
        {
            // The event agent is started for every agent type except 1.
            NIEventAgent.getEventAgent( true );
        }
    }  

    /**
     * A null or empty eventList unregisters the client. For a known client, all earlier
     * registrations are dropped first, so the new list replaces the old one instead of adding to
     * it. A new client stays in registeredClients even if update returns false.
     */
    public synchronized boolean setSubscriber(
        NIClientConnectionToken clientID, NIEventImpl[] eventList )
    {
        boolean resultsOfAction = false;
        
        if ( eventList == null || eventList.length == 0 )
        {
            resultsOfAction = unregisterSubscriber( clientID );
            logger.debug_general("NIEventServerImpl:   After the "+
                            "unregisterSubscriber method w/ RC=" +
                            resultsOfAction );
        }
        else
        {
            if ( registeredClients.contains( clientID ) )
            {

                eventRegistrationTable.unregister( clientID );
                if ( eventRegistrationTable.update( clientID, eventList ) )
                    resultsOfAction = true;
            }
            else
                if ( registeredClients.add( clientID) &&
                     eventRegistrationTable.update( clientID, eventList ) )
                    resultsOfAction = true;
        }
        return resultsOfAction;
    }
  
    /**
     * Returns false for a client that is not registered. Table entries are removed before the
     * client leaves registeredClients.
     */
    private boolean unregisterSubscriber( NIClientConnectionToken clientID )
    {
        boolean successfulUnregister = false;
        if ( registeredClients.contains(clientID) )
        {
            eventRegistrationTable.unregister(clientID);
            if ( registeredClients.remove(clientID) )
            {
                successfulUnregister = true;

                logger.debug_general( "    Subscriber " + clientID.toString() +
                                      " has been unregistered" );
                logger.debug_general( "    The total number of registered "
                                      + "clients is now: " +
                                      registeredClients.size() );

            }
        }
        logger.debug_general("   End of the unregister process of the Subscriber");
        return successfulUnregister;

    }

    /**
     * Updates the MegaMouth SNMP manager with the settings of the
     * given domain service, if the MegaMouth event sender is in use.
     */
    public void setDomainService( NIDomainService domainServices )
    {
        //Update the MegaMouth SNMP Manager with the IP addresses,
        //etc. for the DomainService.
        if( mmEventSender != null )
        {
            mmEventSender.updateSNMPManager( domainServices );
        }
    }

    /**   
     * Start the shutdown/cleanup of this event server.
     */
    public synchronized void shutdown() {
        // Both threads are only signalled, not joined, so they may still be running when this
        // returns.
        registeredClients.clear();

        eventListener.shutDown();

        processThread.shutDown();

        eventRegistrationTable.clear();

        logger.debug_general("   Exiting shutdown() in Event Server");
    }

}
