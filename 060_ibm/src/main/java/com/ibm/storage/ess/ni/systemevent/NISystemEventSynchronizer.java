/*
 * Keeps the system event database in step with the peer HMC over a fixed message router channel.
 * The constructor gets or creates the channel, takes its input and output streams, and addresses
 * the same channel on the other HMC: HMC2 when this server is HMC1, and HMC1 otherwise.
 * notifyPeerUpdateSystemEvent sends a local change to the peer and writes it to the Derby database
 * when the send does not report success. run reads changes from the peer, and processEvent applies
 * them to the local database. A created event whose severity changes while it is stored causes a
 * severity change to be sent back to the peer and forwarded.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.IOException;

public class NISystemEventSynchronizer extends Thread
{
    /**
     * Stays null when the channel could not be created; both notifyPeerUpdateSystemEvent and run
     * check for that.
     */
    private NIMessageRouterOutputStream mrOutputStream = null;
    private NIMessageRouterInputStream mrInputStream = null;
    private NIMessageRouterAddress mrAddress;
    
    private String serverName;
   
    /**
     * Set by run and cleared by shutdown; the read loop ends only after it is cleared.
     */
    boolean running;
    private NISystemEventDerbyObjectDatabase dataBase;
    private NISystemEventDatabaseManager dataBaseMgr;
    
    private static Logger logger = NILoggerFactory.getLogger(NISystemEventSynchronizer.class); 
  
    /**
     * Passed only when this class creates the channel itself. A channel found in the table keeps
     * the size it already has.
     */
    public static final int DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE = 2048;

    
    NISystemEventSynchronizer(NISystemEventDatabaseManager dbMgr)
    {
        dataBaseMgr = dbMgr;
        // The cast requires the manager's database to be the Derby implementation, or construction
        // fails with ClassCastException.
        dataBase =
                           ((NISystemEventDerbyObjectDatabase)dbMgr.getDataBase());
   
        NIMessageRouterChannel mrChannel = null;
        
        //Get message router interface and create send and receive channel
        if(mrOutputStream == null){
            logger.debug_general("Initializing Event Synchronizer.");
            NIMessageRouter mrInterface = 
                 NIMessageRouterFactory.getInstanceOf();
            //Create the channel
            mrChannel = NIProcessChannelTable.getProcessChannelTable().get(19);

            if(mrChannel == null) {
               try {
                  mrChannel = mrInterface.createNIMessageRouterChannel
                                            (DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE,
                                             19);
               }catch(NIMessageRouterException dce){
            	   // Failure is only logged. The streams stay null, so sends return false and run
            	   // returns at once.
            	   logger.warning("Failed to initialize Event Synchronizer.");
                  logger.throwable(dce);
               }
            }
            
            serverName = NIMessageRouterMetaData.getEssServerName();
           
            if(mrChannel!=null){
               //Get input and output streams
               mrInputStream = mrChannel.getNIMessageRouterInputStream();
               mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
            }
            // address the same channel on the peer HMC
            mrAddress = new NIMessageRouterAddress(
    			   19,
                   serverName.equals("HMC1") ? "HMC2" : "HMC1");
        }
    }
     
    boolean notifyPeerUpdateSystemEvent(NISystemEventEventImpl   sysEventEvent)
    {
         NIMessageRouterReturnStatus returnStatus = null;

         try {
        	 logger.debug_general("Synchronizing System Event Event to peer: [" 
        			                + sysEventEvent + "]");
            if(mrOutputStream == null){
            	logger.error("Message router output stream failed to be initialized");
                return false;
            }
            // The peer address used here was fixed in the constructor from this server's name.
            returnStatus = mrOutputStream.send(
                                                mrAddress, 
                                                sysEventEvent
                                              );
         }catch(IOException e) {
        	logger.warning("Failed to send system event event to peer.");
        	// An I/O failure becomes a non-success status so that the failure handling below still
        	// runs.
        	returnStatus = new NIMessageRouterReturnStatus(-20);
         }
         
         // Status 9 is the only value treated as success; any other value, including the one set
         // in the catch, stores the event through logSyncFailedEvent. The early null-stream return
         // skips this, so those events are not stored.
         if(returnStatus.getStatus() != 9)
         {
        	 logSyncFailedEvent(sysEventEvent);
         }
         
         return (returnStatus.getStatus() == 9);
    }
     
    private void logSyncFailedEvent(NISystemEventEventImpl sysEventEvent)
    {
    	logger.warning("Failed to Sync Peer With System Event Event: [" + sysEventEvent + "]");
    	// Keeps the change that was not sent in the Derby database.
    	dataBase.addSystemEventEvent(sysEventEvent);
    }
     
    @Override
    public void run()
    {
        //Listen to input stream on the specified channel_id
    	running = true;
        NIEvent currEvent=null;
        
        // Without an input stream the thread ends at once, although running has already been set
        // to true.
        if(mrInputStream == null){
        	logger.error("Message router input stream failed to be initialized");
            return;
        }
        mrInputStream.acceptMessage();
        // Every exception, including a failed cast of a received object, is logged and the loop
        // goes on; only shutdown clearing running stops it.
        while (running)
        {
            try 
            {
               //wait on the message queue until we receive a message 
               //from another HMC.
               currEvent = (NISystemEventEventImpl) mrInputStream.readObject();
               logger.debug_general("Received System Event Event from Peer: [" 
        			                 + currEvent + "]");
               
               //Call the processEvent method to store 
               //the event in the derby database
               processEvent(currEvent);  
            } 
            catch (InterruptedException ie)
            {
            	logger.error("Failed to receive system event event from peer.");
            	logger.throwable(ie);
            }
            catch (NIMessageRouterException io)
            {
            	logger.error("Failed to receive system event event from peer.");
                logger.throwable(io);               
            }
            catch(Exception e)
            {
                logger.error("Runtime Exception caught! Maybe code error!!!");
                logger.throwable(e);
            }
        }
    }

    private void processEvent(NIEvent currEvent)
    {
        // Dispatches on the event interface, and each branch then casts to the matching Impl class
        // to read its fields.
        if(currEvent instanceof NISystemEventCreatedEvent)
        {
            // trim size before add and update
            dataBaseMgr.trimSystemEvents();
            // The created event is trimmed for, then remolded and added directly to the Derby
            // database.
            NISystemEventImpl systemEvent = 
                (NISystemEventImpl)((NISystemEventCreatedEventImpl)currEvent).getSystemEvent();
            
            // save the severity value:
            int oldSeverity = systemEvent.getSeverity();
 
            // Runs on the same object before the add. The severity saved above is compared after
            // both steps, so a change made by either step is detected.
            dataBaseMgr.remoldSystemEvent(systemEvent);

            // If dual HMCs are configured and the severity now differs from the saved value, a
            // severity change with changedBy 2 is sent to the peer and forwarded through the
            // manager's forwarder; e.g. saved 3 and stored as 5 sends a change from 3 to 5.
            dataBase.addSystemEvent(systemEvent);

            // check whether this event severity has been changed  
            // during the addSystemEvent.
            if(NISecurityUtil.dualHMCsConfigured() && 
                    oldSeverity != systemEvent.getSeverity()) {
               // create an event to update the other HMC;
               NISystemEventSeverityChangedEventImpl sysEventEvent = new 
                        NISystemEventSeverityChangedEventImpl(systemEvent.getID(),oldSeverity,
                                                systemEvent.getSeverity(),2);
               // sync peer
               notifyPeerUpdateSystemEvent(sysEventEvent);
               // broadcast this event to the eventmanager(s).
               dataBaseMgr.forwarder.forwardEvent(sysEventEvent);
            }
            
        }
        else if(currEvent instanceof NISystemEventExpiredEvent)
        {
            dataBase.removeSystemEvent(((NISystemEventExpiredEventImpl)currEvent).getSystemEventID());
        }
        else if(currEvent instanceof NISystemEventSeverityChangedEvent)
        {
           boolean isAutoDeactivated = false;
           // Sets isAutoDeactivated only when changedBy is 2 and the new severity is 5 or 4; e.g.
           // changedBy 2 with severity 4 sets it, but changedBy 1 with severity 5 does not.
           if( 2 == ((NISystemEventSeverityChangedEventImpl)currEvent).getChangedBy() &&
                   (((NISystemEventSeverityChangedEventImpl)currEvent).getNewSeverity() == 5 ||
                    ((NISystemEventSeverityChangedEventImpl)currEvent).getNewSeverity() == 4)) {
              isAutoDeactivated = true;
           }
            // A severity change from the peer is only applied locally; nothing is sent back from
            // this branch.
            dataBase.updateSystemEvent(((NISystemEventSeverityChangedEventImpl)currEvent).getSystemEventID(),
                    ((NISystemEventSeverityChangedEventImpl)currEvent).getNewSeverity(), 
                    isAutoDeactivated );
        }
    }
    
    void  shutdown()
    {
        running = false;
        // The interrupt wakes a blocked readObject so that the loop checks running again.
        interrupt();
    }
}
