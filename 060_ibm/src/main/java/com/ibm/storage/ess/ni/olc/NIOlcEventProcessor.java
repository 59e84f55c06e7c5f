/*
 * Moves events from a static queue out through a message router channel to an event manager on one
 * of two servers. processEvents and enqueueEvent put events on the queue. The single thread
 * started by startOlcEventProcessor takes them off one at a time in run, pauses, and hands each to
 * sendEvent, which writes it to the channel's output stream and then sends it to one of the two
 * addresses built in the constructor. startOlcEventProcessor must run before any event is
 * enqueued, because it creates the queue.
 */
package com.ibm.storage.ess.ni.olc;

import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.List;

public class NIOlcEventProcessor extends Thread implements NIESSNIConstants
{
   NIEventImpl eventToSend;
   private NIMessageRouterChannel mrChannel;
   private NIMessageRouterOutputStream mrOutputStream;
   private NIMessageRouterAddress mrAddress[];
   private static final boolean EVENTS_ENABLED = true;
   /** The Channel ID for the Event Processor */
   private static final int CHANNEL_ID    = 1510;
   /** The Destination Channel ID for Events */
   private static final int DEST_CHANNEL_ID = 1710;
   /** Number of ESS servers in the complex */
   private static final int NUMBER_OF_SERVERS = 2;
   //** Names of ESS Servers */
   private static final String ESS_SERVER = "HMC1";
   private static final String ALT_ESS = "HMC2";
   /** Delay in milliseconds between events */
   private static final int EVENT_DELAY = 50;
   /** Name of this Class */
   private static final String CLASS_NAME = "NIOlcEventProcessor";
   /** shutdown indicator */
   boolean bShutdown;
   /** Event Queue */
   private static NIQueue eventQueue;
   
   public NIOlcEventProcessor()
   {
    super("NIOlcEventProcessor");
    // create an instance of the message router
    NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
    // create a channel
    try
    {this.mrChannel = mr.createNIMessageRouterChannel(CHANNEL_ID);}
    catch (NIMessageRouterException e)
    {NIOlcLogger.info(" Exception thrown when creating a message router channel: " + e.getMessage());}

    // get an outputstream for the EventManager
    this.mrOutputStream = this.mrChannel.getNIMessageRouterOutputStream();
    //
    this.mrAddress = new NIMessageRouterAddress[2];
    // Index 0 and 1 are the two targets that run alternates between; both use the same destination
    // channel and differ only by server name.
    this.mrAddress[0] = new NIMessageRouterAddress(DEST_CHANNEL_ID,ESS_SERVER);
    this.mrAddress[1] = new NIMessageRouterAddress(DEST_CHANNEL_ID,ALT_ESS);
    //
    this.bShutdown = false;
   }

   /********************************************************************
    * Static Methods Section
    ********************************************************************/

   /**
    * Starts the NIOlcEventProcessor thread
    */
   protected static void startOlcEventProcessor()
   {
      // Creates the static queue shared by enqueueEvent and the processor thread; until this runs
      // the queue is null, and enqueueEvent only logs a failure.
      eventQueue = new NIQueue(500,5.0);
      // start the processor thread
      new NIOlcEventProcessor().start();
   }

   /********************************************************************
    * Thread Methods Section
    ********************************************************************/

  public void run()
  {
    // Process Events
	  int nServer = 0;
    NIOlcLogger.info("olc event processor started");
    while (!this.bShutdown)
    {
      try
      {
        eventToSend = (NIEventImpl) this.eventQueue.dequeue();
        NIOlcLogger.info("NIOlcEventProcessor: Dequeued Event: " + eventToSend.getClass().getName());
        // Pauses EVENT_DELAY milliseconds after each dequeue, so the thread passes on at most
        // about twenty events per second.
        sleep(EVENT_DELAY);
      }
      catch (InterruptedException e)
      { NIOlcLogger.info("Interrupted Exception");
      }
      sendEvent(eventToSend,nServer);
      // Round robin over the servers: with NUMBER_OF_SERVERS at 2, nServer goes 0, 1, 0, 1, so the
      // first event goes to HMC1, the second to HMC2 and the third to HMC1 again.
      nServer++;
      if (nServer == NUMBER_OF_SERVERS)
    	  nServer=0;
    }
    NIOlcLogger.info("NIEventOlcProcessor: Done processing events");
    return;
  }

  private void sendEvent (NIEventImpl theEvent, int serverNumber)
  {
    NIMessageRouterReturnStatus mrReturnStatus = null;

    try
    {
      mrReturnStatus = this.mrOutputStream.writeObject(theEvent);
      NIOlcLogger.info("NIEventOlcProcessor: Writing event to the OutputStream ");
    }
    catch(NICircularBufferOverflowException e)
    {
      NIOlcLogger.severe("Buffer overflow on writeObject",e);
      return;
    }

    // The write result is checked before sending: only a status of 9 leads to the send, and any
    // other status is logged with its value and the event is dropped.
    if(mrReturnStatus.getStatus() == 9)
    {
      try
      {
        // send delivers what writeObject placed on the stream to the chosen server's address; any
        // exception is logged and the event is abandoned without trying the other server.
        mrReturnStatus = mrOutputStream.send(this.mrAddress[serverNumber]);
        NIOlcLogger.info("Sent event to " + mrAddress[serverNumber].getEssServerName());
      }
      catch(Exception e)
      {
        NIOlcLogger.severe("Error during event send to message router",e);
        return;
      }

      if(mrReturnStatus.getStatus() == 9)
        NIOlcLogger.info(" Event: " + theEvent.toString() + " Sent to EventManager on " + mrAddress[serverNumber].getEssServerName());
      else
        NIOlcLogger.info(" send failed for: " + theEvent.toString() + " MessageRouterReturnStatus; " + mrReturnStatus.getStatus());

      }
      else
      {NIOlcLogger.info(" writeObject failed for: " + theEvent.toString() + " MessageRouterReturnStatus: " + mrReturnStatus.getStatus());}
      return;
   }

  public void shutDown()
  {
    // The flag is set first and the thread is interrupted second, so a thread paused in sleep
    // wakes up and leaves the loop when it reaches the flag check.
    this.bShutdown = true;
    this.interrupt();
    NIOlcLogger.info("NIOlcEventProcessor: shutting down");
  }

  public static void enqueueEvent(NIEventImpl event)
  {
      try
      {
          eventQueue.enqueue(event);
      }
      catch (NIQueueFullException e)
      {
          // When the queue is full the event is discarded and only logged; the caller gets no
          // error.
          NIOlcLogger.info("OLC Event queue full, event discarded: " + event);
      }
      catch (Exception e)
      {
          // Reached, among other cases, when startOlcEventProcessor has not yet run, since
          // eventQueue is then null.
          NIOlcLogger.severe("Event queue null, cannot send event: " + event, e);
      }
  }

  /********************************************************************
   * Public Methods Section
   ********************************************************************/
  static public void processEvents(List events)
  {
    NIOlcLogger.enter(CLASS_NAME,"processEvents");
    NIOlcLogger.info("Processing Events");
    // Each element is cast and enqueued inside its own try, so an element that is not an
    // NIEventImpl is logged and the remaining events are still enqueued.
    for(int i=0;i<events.size();i++)
      try
      {enqueueEvent((NIEventImpl)events.get(i));}
      catch (Exception e)
      {NIOlcLogger.info("Error enqueueing event -- most likely null event");}
    NIOlcLogger.exit(CLASS_NAME,"processEvents");
  }
}
