/*
 * Exchanges events with the peer server over one message-router channel that uses the same channel
 * ID on both sides. The generating thread calls forwardToPeer for events whose resource is not
 * local, while this thread's run loop reads events sent by the peer and hands each to the agent's
 * event monitor, which queues it for system-event generation here. The constructor derives the
 * peer's server name, so it must run before either direction is used, and shutDown ends the
 * receive loop.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.IOException;

/**
 * This class forwards events to the peer server and passes events
 * received from the peer to the event monitor of the System Event Agent.
 */


public class NISystemEventPeerMonitor extends Thread
implements NIESSNIConstants
{
    private NIMessageRouterChannel peerEvtChannel;
    private NIMessageRouterOutputStream sendStream;
    private NIMessageRouterInputStream recvStream;
    private NIMessageRouterAddress peerAddress;
    private NIMessageRouter messageRouterInterface;
    private NISystemEventAgent sysEvtAgent;
    private boolean bShutdown;

    /**The Message Router Channel ID used for exchanging events with the peer,
     * both locally and on the peer server.
     */
    private static final int CHANNEL_ID = 18;

    private static final Logger logger = NILoggerFactory
        .getLogger(NISystemEventPeerMonitor.class);

    public NISystemEventPeerMonitor(NISystemEventAgent agent)
    {
        this.sysEvtAgent = agent;
        String localServer = NIMessageRouterFactory.getInstanceOf().getEssServerName();
        // The local server name must be non-empty, or substring and charAt throw; the peer name is
        // the local name without its last character, followed by the computed number as decimal
        // text.
        String remoteServer = localServer.substring(0,localServer.length()-1);
        char serverNumber = localServer.charAt(localServer.length()-1);
        int remoteServerNumber = 49 - serverNumber ; // server number '0' gives 1, '1' gives 0
        remoteServer = remoteServer + remoteServerNumber;
        messageRouterInterface = NIMessageRouterFactory.getInstanceOf();        
        try
        {
            // Failure to get the channel is turned into an unchecked exception, so the monitor is
            // never built without working streams.
            peerEvtChannel = messageRouterInterface.createNIMessageRouterChannel(CHANNEL_ID);
        }
        catch (NIMessageRouterException dce)
        {
            logger.debug_general("NISystemEventPeerMonitor: Exception thrown when creating a message router channel");
            logger.throwable(dce);
            throw new IllegalStateException("NISystemEventPeerMonitor: unable to create message router channel", dce);
        }
        
        sendStream = peerEvtChannel.getNIMessageRouterOutputStream();
        recvStream = peerEvtChannel.getNIMessageRouterInputStream();
        // The peer is addressed on the same CHANNEL_ID this side listens on, so both servers send
        // to each other's run loop.
        peerAddress = new NIMessageRouterAddress(CHANNEL_ID,remoteServer);
    }

    /**
     * Synchronized so that concurrent callers do not interleave sends on the one shared output
     * stream.
     */
    public synchronized void forwardToPeer(NIEvent evt)
    {
        NIMessageRouterReturnStatus returnStatus = 
            new NIMessageRouterReturnStatus(-20);
        try
        {
            returnStatus = sendStream.send(peerAddress,evt); 
            // Only status 9 counts as a successful send; any other status is logged, and the event
            // is not retried.
            if (returnStatus.getStatus() != 9)
            {
		        logger.error(" send to " + peerAddress + " failed for: "+ evt + 
		        	         " MessageRouterReturnStatus; "+returnStatus.getStatus());
            } else {
            	  logger.debug_general("Sent an Event "+evt+ " to  " + peerAddress);
            }           
        }
        catch (NICircularBufferOverflowException oe)
        {
        	// Both exceptions are logged and swallowed, so a failed forward drops the event
        	// without stopping the caller.
        	logger.throwable(oe);
        }
        catch (IOException ie)
        {
        	logger.throwable(ie);
        }
    }

    /**
     * This method keeps it ready to receive the events from the peer.
     */
     @Override
     public void run()
     {
    	 while(bShutdown == false)
    	 {
    		 // Each pass accepts the next message before reading its object.
    		 recvStream.acceptMessage();
    		 try
    		 {
    			 NIEventImpl event = (NIEventImpl)recvStream.readObject();
    			 // The received event goes through processEvent, so it is split into sub events
    			 // and queued exactly like a locally produced event.
    			 sysEvtAgent.getEventMonitor().processEvent(event);
    		 }	
    		 catch(InterruptedException e)
    		 {
    			 logger.throwable(e);
    			 bShutdown = true;
    		 }
    		 catch(NIMessageRouterException io)
    		 {
    			 // A router error affects only the current message; the loop goes on to the next
    			 // one.
    			 logger.throwable(io);
    		 }
    	 }
    	 logger.debug_general("NISystemEventPeerMonitor: Thread shutdown");
    }

    public void shutDown()
    {
    	bShutdown = true;
    	// The flag is only tested at the top of each pass, so the interrupt is what wakes the
    	// thread from a pending wait.
    	this.interrupt();
    	logger.debug_general("NISystemEventPeerMonitor: shutting down");
    }

}
