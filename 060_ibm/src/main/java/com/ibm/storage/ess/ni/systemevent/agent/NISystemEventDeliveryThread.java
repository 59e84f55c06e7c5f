package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.IOException;

/**
 * This class represents the thread which delivers system events.
 * It is a consumer of the NISystemEventQueue.
 * 
 * It pulls NISystemEvent's from the NISystemEventQueue and sends them over the message router
 * to HMC1, or to HMC2 as an alternative.
 * 
 */
public class NISystemEventDeliveryThread
    extends Thread
    implements NIESSNIConstants
{
  /**
   * run() takes events from this queue one at a time; an InterruptedException from it ends the
   * loop.
   */
  NISystemEventQueue systemEventQueue;

  //Holds the reference to the System Event Agent that uses this thread
  private NISystemEventAgent systemEventAgent;

  // This channel will be used for sending System Events
  private NIMessageRouterChannel mrChannel;

  // This output stream will be used for sending System Events
  private NIMessageRouterOutputStream mrOutputStream;

  // The address on HMC1 to which System Events are sent.
  private NIMessageRouterAddress mrAddress;
  
  // The alternative address on HMC2, used when sending to HMC1 fails on an HMC.
  private NIMessageRouterAddress mrAddressAlt;

  // The Message Router Channel ID to use for sending System Events
  private static final int CHANNEL_ID = 16;

  // The Message Router Channel ID of the receiver
	private static final int DEST_CHANNEL_ID = 17;
	
	private static final String ESS_SERVER = "HMC1";
	
	private static final String ALT_ESS_SERVER = "HMC2";
  
  private static final Logger logger = NILoggerFactory.getLogger(NISystemEventDeliveryThread.class);
  
  /**
   * Set by shutDown() before the interrupt so that run() stops after the current iteration.
   */
  boolean bShutdown;

  //The handle to MessageRouter
  NIMessageRouter messageRouterInterface;
  
  //To log only every 10th sent System Event of type 78
  private int counter = 0;
  
  private NIESSID essID = null;

  /**
   * This is the constructor of the class.
   * Creates a message router channel and also gets the output stream on which events will be sent.
   */
  public NISystemEventDeliveryThread(NISystemEventQueue queue, NISystemEventAgent agent)
  {
    super("NISystemEventDeliveryThread");
    this.systemEventQueue = queue;
    this.systemEventAgent = agent;
    this.messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
    try
    {
      mrChannel = messageRouterInterface.createNIMessageRouterChannel(CHANNEL_ID);
    }
    catch (NIMessageRouterException dce)
    {
      logger.debug_general("NISystemEventDeliveryThread: Exception thrown when creating a message router channel");
      logger.throwable(dce);
      throw new IllegalStateException("NISystemEventDeliveryThread: unable to create a message router channel", dce);
    }
    this.mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
    // Both addresses target receiver channel 17; only the server name differs.
    this.mrAddress = new NIMessageRouterAddress(DEST_CHANNEL_ID, ESS_SERVER);
    this.mrAddressAlt = new NIMessageRouterAddress(DEST_CHANNEL_ID, ALT_ESS_SERVER);
    this.bShutdown = false;
  }

  /**
   * This is the method which primarily does the things that the thread has to do.
   * This method is invoked when the thread's start() method is invoked.
   * This method dequeues the System Events from the NISystemEventQueue and sends them.
   * This method keeps running in a loop until the thread is shut down or interrupted.
   **/
   @Override
   public void run()
   {
     // Exits only when bShutdown is set or the dequeue is interrupted; send failures never end the
     // loop.
     while(bShutdown == false)
     {
       try
       {
       	 NISystemEventImpl eventToSend = systemEventQueue.dequeueSystemEvent();
       	 sendEvent(eventToSend);
       }
       catch(InterruptedException e)
       {
         logger.throwable(e);
         bShutdown = true;
       }  
     }
  }

   
   /**
    * This method sends the given System Event, trying the
    * alternative address on an HMC if the first send fails.
    */
   private void sendEvent(NISystemEventImpl event)
   {
     NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(-20);
     
     try
     {
    	 // On a CEC the ESS ID is attached before the first attempt, so both addresses get the
    	 // same event; getESSID() returns null until its query has succeeded.
    	 if (NIAgentProperties.is2107CEC()) {
    		 event.setESSID(getESSID());
    	 }
    	 returnStatus = mrOutputStream.send(mrAddress,event);
       // Only status 9 counts as delivered. Any other status leads to the HMC2 attempt on an MC,
       // and elsewhere only to an error log.
       if (returnStatus.getStatus() != 9)
       {
         logger.error(" send to " + mrAddress + " failed for: "+ event + 
             " MessageRouterReturnStatus; "+returnStatus.getStatus());
         //Try on HMC2
         if (NIAgentProperties.is2107MC()) {
             logger.debug_general("on HMC, trying alternative address:" + mrAddressAlt);
             returnStatus = mrOutputStream.send(mrAddressAlt,event);
             if (returnStatus.getStatus() != 9)
             {
               logger.error(" send to " + mrAddressAlt + " failed for: "+ event + 
                   " MessageRouterReturnStatus; "+returnStatus.getStatus());
             }
             else {
            	 // counter is shared by both send paths and counts only type 78 sends. It starts
            	 // at 0, so the 1st send logs and leaves it at 1. Sends 2 to 10 move it through
            	 // 2..9 and then 10 % 10 = 0, so the 11th send logs again, then the 21st, and so
            	 // on.
            	 if(event.getEventType() == 78 && counter++ != 0) {
            		 counter = counter % 10;
            	 } else {
            		 logger.debug_general("Sent a System Event, ID: " + event.getID() + "; type: "+event.getEventType()+ "; to " + mrAddressAlt);
            	 }
             }
         }
       }
       else
       {
    	 // Same logging rule as the alternative path, using the same counter.
    	 if(event.getEventType() == 78 && counter++ != 0) {
    		 counter = counter % 10;
    	 } else {
    		 logger.debug_general("Sent a System Event, ID: " + event.getID() + "; type: "+event.getEventType()+ "; to " + mrAddress);
    	 }
       }
     }
     catch (NICircularBufferOverflowException oe)
     {
       // A failed send is logged and the event is dropped without requeue; the thread moves on to
       // the next event.
       logger.throwable(oe);
     }
     catch (IOException ie)
     {
       logger.throwable(ie);
     }
  }

   public void shutDown()
   {
  	 // Flag first, then interrupt. An interrupt during dequeue surfaces as InterruptedException,
  	 // which also ends run().
  	 bShutdown = true;
  	 this.interrupt();
     if (mrChannel != null && messageRouterInterface != null)  
     {        
  	   messageRouterInterface.destroyNIMessageRouterChannel(mrChannel);
     }

     logger.debug_general("NISystemEventDeliveryThread: shutting down");
   }

   private NIESSID getESSID() {
	   // The ESS ID is fetched lazily and cached after the first success. While the service is
	   // absent or the query fails, each call retries and returns null. The first ESS in the
	   // result list is used.
	   if (essID == null && systemEventAgent.getLogicalConfigurationService() != null) {
		   try {
			   NIConfigQueryResult result = (((NILogicalConfigurationServiceAgent)systemEventAgent.getLogicalConfigurationService()).getESSs());
			   if (!result.isSuccessful() || result.getResourceList().isEmpty()) {
				   logger.error("Failed to fetch ESS ID for system event");
			   } else {
				   essID = (NIESSID)((NIESS)result.getResourceList().get(0)).getID();
			   }
		   } catch (NIServerException e){
			   logger.error("Exception occurred when fetching ESS ID for system event");
		   }
	   }
	   return essID;
   }
}
