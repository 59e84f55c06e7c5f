/*
 * Drains an event queue on its own thread and sends each event over a message router channel. The
 * constructor opens the channel and builds two destination addresses. run loops on dequeueEvent
 * and sendEvent until it is interrupted or flagged. shutDown sets the flag, interrupts the thread
 * and destroys the channel.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.IOException;

public class NIEventAgentProcessThread extends Thread implements NIESSNIConstants {

	NIEventQueue eventQueue;
	NIEventImpl eventToSend;

	private NIMessageRouterChannel mrChannel;
	private NIMessageRouterOutputStream mrOutputStream;
	private NIMessageRouterAddress[] mrAddress;
	private static final int CHANNEL_ID = 0x06AF;
	private static final int DEST_CHANNEL_ID = 0x06AE;
	private static final String ESS_SERVER = "HMC1";
	private static final String ALT_ESS = "HMC2";
	private static final Logger logger = NILoggerFactory.getLogger(NIEventAgentProcessThread.class);
	
	boolean bShutdown;
	NIMessageRouter messageRouterInterface;

    public NIEventAgentProcessThread(NIEventQueue queue) {
		
		super("NIEventAgentProcessThread");
		
		eventQueue = queue;
		messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
		
		try {
			
			mrChannel = messageRouterInterface.createNIMessageRouterChannel(CHANNEL_ID);
				
		} catch (NIMessageRouterException dce) {
			logger.debug_general("EventAgentProcessThread: Exception thrown when creating a message router channel");
			logger.throwable(dce);
			// Failing to open the channel aborts construction with an IllegalStateException;
			// NIEventAgent's constructor does not catch it, so creating the agent fails as well.
			throw new IllegalStateException("EventAgentProcessThread: unable to create a message router channel", dce);
		}
		
		mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
		// Both addresses target the same destination channel on two different server names.
		mrAddress = new NIMessageRouterAddress[2];
		mrAddress[0] = new NIMessageRouterAddress(DEST_CHANNEL_ID, ESS_SERVER);
		mrAddress[1] = new NIMessageRouterAddress(DEST_CHANNEL_ID, ALT_ESS);
		bShutdown = false;
	}

	public void run(){
		// serverIndex is never changed in this loop, so every event is sent to mrAddress[0].
		int serverIndex = 0;
	
		while (bShutdown != true) {
			try {
				eventToSend = eventQueue.dequeueEvent();
				sendEvent(eventToSend, serverIndex);
				
			} catch (InterruptedException e) {
				logger.throwable(e);
				bShutdown = true;
			}
		}
		logger.debug_general("NIEventAgentProcessThread: Thread shutdown");
	}
	
	private void sendEvent(NIEventImpl event, int index) {
		
		// Whenever send returns normally, its result replaces this initial status, and the status
		// is read only after that.
		NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(-20);
		
		try {
				returnStatus = mrOutputStream.send(mrAddress[index], event);
				// 9 signals a successful send
				if (returnStatus.getStatus() != 9) {
					logger.error(" send failed for: "+ event 
							+ " MessageRouterReturnStatus; "
							+ returnStatus.getStatus());
				}
			} catch (NICircularBufferOverflowException oe) {
				logger.throwable(oe);
			} catch (IOException ie) {
				logger.throwable(ie);
			}
	}
	
	public void shutDown() {
		// The flag is set before interrupting, so the loop exits whether the thread is waiting in
		// dequeueEvent or already past it.
		bShutdown = true;
		this.interrupt();
		if (mrChannel != null && messageRouterInterface != null) {
			messageRouterInterface.destroyNIMessageRouterChannel(mrChannel);
		}
		logger.debug_general("NIEventAgentProcessThread: shutting down");
	}
}
