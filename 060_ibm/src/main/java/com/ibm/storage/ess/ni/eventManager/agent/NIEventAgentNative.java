/*
 * Bridges native event-engine callbacks into Java. The constructor opens the native connection and
 * registers for the event types listed in types, and native code then calls javaCallback with each
 * event's type and bytes. Each callback logs the buffer as hex and sends encryption key manager
 * events raw to their own queue. Every other type is turned into an event object through the
 * factory, filled by setData and passed to the event processor.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMEventQueue;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactory;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactoryBuilder;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.eventManager.common.NIEventType;
import com.ibm.storage.ess.ni.jni.ee.NIEEClientInterface;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

public class NIEventAgentNative extends NIEEClientInterface{

	private NIEventImpl event;
	private NIEventQueue eventQueue;
	private NIEventFactory evtFactory;
	private int clientId;
	private NIEventProcessor eventProcessor;
	private static final Logger logger = NILoggerFactory
		.getLogger(NIEventAgentNative.class);
	
	// event types to register for
	private static int types[] = { 
		8,
		16,
		17,
		18,
		19,
		20,
		21,
		22,
		23,
		24,
		32,
		33,
		34,
		64,
		80
	};

	private static int client;
	
	public NIEventAgentNative(NIEventQueue evtQ, NIEventFactory factory, 
			NIEventProcessor eventProcessor) {
		super();
		clientId = 0;
		eventQueue = evtQ;
		evtFactory = factory;
		this.eventProcessor = eventProcessor;
		
		// open the connection to the C client (C - JNI event Manager)
		int rc = niEEOpen();
	
		// On a failed open the constructor returns early without registering; the object still
		// exists but is not registered.
		if(rc != 0) {
			logger.error("Connecting to the client failed, rc = " + rc);
			return;
		} else {
			logger.debug_general("Initiated Event Engine");
		}
		
		// register for the events of interest
		boolean rcb = niEERegisterForEvents(types, types.length, clientId);
					
		if (rcb == false)
		{
			logger.error("Registering to receive events failed");
			
			// now close the Event Engine Connection
			
			rc = niEEClose();
			if(rc != 0)
				logger.error("Attempting to close the connection failed");
			else
				logger.error("Connection closed due to error in registering events");		
			
			return;
		}

		logger.debug_general("Registered with Event Engine ");
	}

	// method to be called by native code
	public void javaCallback(int type,int size,byte[] buffer)
	{
		try {
			int eventType = 0;
	
			// Native types are shifted by 0x80 into the numbering used by the factory; for
			// example, type 5 becomes 133.
			eventType = type + 0x80;
			logger.debug_general("Event (type " + type + ", essniType " + eventType + " ) has been recieved...."
					+ "event size = " + size + ", buffer length = "+buffer.length);
			
			// Write event data as hex to the log.
			StringBuffer sb = new StringBuffer(buffer.length*3);
			sb.append("{{ ");
			for(int counter = 0; counter < buffer.length; counter++)
			{
				// Starts a new {{ }} group every 16 bytes, so a 20-byte buffer logs one line of 16
				// values and one of 4.
				if(counter > 0 && counter % 16 == 0)
					sb.append("}}\n{{ ");
				// Masking with 0xFF prints a signed byte such as -1 as ff rather than ffffffff;
				// values are not zero-padded, so 0x0A prints as a.
				sb.append(Integer.toHexString(buffer[counter] & 0xFF)).append(" ");
			}
			sb.append("}}");
			logger.debug_general(sb.toString());	
			
			if (eventType == NIEventFactoryBuilder.getEncrypKeyManagerEventType()) {
				// Hand off to encryption key manager code
				try {
					logger.debug_general("EKM event received, enqueuing event data...");
					// The raw buffer is queued as is; if the queue is full or the data is
					// rejected, this event is logged and dropped.
					NIEKMEventQueue.getEKMEventQueue().enqueue(buffer);
				}
				catch(NIQueueFullException qfe) {
					logger.error("EKM event queue is full, dropping...");
					logger.throwable(qfe);
				}
				catch(IllegalArgumentException iae) {
					logger.error("Failed to enqueue EKM event data");
					logger.throwable(iae);
				}
			}
			else {
			// Hand off ESSNI event.
			
			// create the event of the correct type 
			NIEventType evtType = new NIEventType(Integer.toString(eventType));
			// The factory is keyed by the decimal string of the shifted type; a null result is
			// reported below as an unknown type.
			NIEventImpl event = evtFactory.createNIEventImplInstance(evtType);
			
			// populate the event
			if (event != null) { 
				event.setData(buffer);
				eventProcessor.processEvent(event);
			} else 
			{
				logger.error("Unknown event type - " + type + " received");
			}
			} // for ESSNI event
		}catch(Exception e) {
			// Every exception is caught and logged, so none propagates back into the native
			// caller.
			logger.throwable(e);
		}
	}

/**
 * Returns the clientId 
 * @return clientId
 */
public int getClientId() {
	return clientId;
}


	
};
