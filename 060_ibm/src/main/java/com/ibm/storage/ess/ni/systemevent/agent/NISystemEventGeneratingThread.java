package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.Iterator;
import java.util.List;

/**
 * This class represents the thread which generates system events
 * from the incoming NIEvent's. 
 * 
 * It is a consumer of the NIEventQueue.
 * It is a producer for the NISystemEventQueue
 * 
 */
public class NISystemEventGeneratingThread extends Thread implements NIESSNIConstants
{
  /**
   * Raw list; every element must be an NISystemEventGenerator or run() fails on the cast.
   */
  private List generators;

  private NIEventQueue eventQueue;
  private NISystemEventQueue systemEventQueue;
  private NISystemEventPeerMonitor forwarder;

  private static final Logger logger = NILoggerFactory.getLogger(NISystemEventGeneratingThread.class);

  boolean bShutdown;

  /**
   * This is the constructor of the class.
   */
  public NISystemEventGeneratingThread(NIEventQueue eventQueue, NISystemEventQueue systemEventQueue, 
  		                               List systemEventGenerators, NISystemEventPeerMonitor forwarder)
  {
    super("NISystemEventGeneratingThread");
    this.eventQueue = eventQueue;
    this.systemEventQueue = systemEventQueue;
    this.generators = systemEventGenerators;
    this.forwarder = forwarder;

    bShutdown = false;
  }

  /**
   * This is the method which primarily does the things that the thread has to do.
   * This method is invoked when the thread's start() method is invoked.
   * This method dequeues the NIEvents's from the NIEventQueue and processes them.
   * This method keeps running in a loop till the thread is shut down or interrupted.
   **/
   @Override
   public void run()
   {
     while(bShutdown == false)
     {
       try
       {
         NIEventImpl event = eventQueue.dequeueEvent();

         // On a CEC, an event whose resource is not owned locally
         // by every generator is forwarded to the peer
       	 boolean sendToPeer = false;
       	 // One generator that does not own the resource locally is enough to forward the whole
       	 // event, and no generator then sees it here. Off a CEC, events are always handled
       	 // locally.
       	 if (NIAgentProperties.is2107CEC()) {
       		 for (Iterator i = generators.iterator(); i.hasNext();)
             {
           	     NISystemEventGenerator generator = (NISystemEventGenerator) i.next();
           	     if (!generator.ownResourceLocally(event)) {
           	    	 sendToPeer = true;
           	    	 break;
           	     }
             }
       	 }
         // Without a forwarder, an event meant for the peer is handled locally instead.
         if (sendToPeer && forwarder != null) {
       	    logger.debug_general("Forward event to peer: " + event.getClass().getName() + ", eid=" + event.getID());
            forwarder.forwardToPeer(event);
         } else {
      	    logger.debug_general("Generate system event for: " + event.getClass().getName() + ", eid=" + event.getID());
       	    // generate System Event for local resource
            List systemEvents = null;
            // Every generator is offered the event and may yield any number of System Events, or
            // null for none. A generator that throws is logged and the loop goes on with the next
            // one.
            for (Iterator i = generators.iterator(); i.hasNext();)
            {
                NISystemEventGenerator generator = (NISystemEventGenerator) i.next();
                systemEvents = null;
                try
                {
                	systemEvents = generator.generateFromEvent(event);
                }
                catch (Exception e)
                {
                	logger.error("error while generating System Event from"+event+
                		         ", using "+generator);
                	logger.throwable(e);
                }
                if (systemEvents != null)
                {
                	for (Iterator itr = systemEvents.iterator(); itr.hasNext();)
                	{
                		NISystemEventImpl systemEvent = (NISystemEventImpl)itr.next();
                		// Events without a resource take their first parameter as the resource.
                		if(systemEvent.getResource()==null) {
                		   systemEvent.setResource(systemEvent.getParameter(0));
                		}
                		logger.debug_general("A System Event was generated: "+systemEvent);
                		systemEventQueue.enqueueSystemEvent(systemEvent);
                	}
                }
            }
         }
       }
       catch(InterruptedException e)
       {
         logger.throwable(e);
         // Interruption is the only way out besides the flag; shutDown() sets both.
         bShutdown = true;
       }
     }

     logger.debug_general("NISystemEventGeneratingThread: Thread shutdown");

   }

   public void shutDown()
   {
  	 bShutdown = true;
  	 this.interrupt();
     logger.debug_general("NISystemEventGeneratingThread: shutting down");
   }
}
