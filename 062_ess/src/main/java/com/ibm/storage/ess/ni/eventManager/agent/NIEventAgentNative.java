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

/**
 * Handles the events sent by the ESS
 * through the native event engine.
 */
public class NIEventAgentNative extends NIEEClientInterface {
        
    private NIEventImpl event;
    private NIEventQueue eventQueue;
    private NIEventFactory evtFactory;

    /**
     * Always 0 here. It is passed to the event engine as the client ID when registering.
     */
    private int clientId = 0;
    
    private NIEventProcessor eventProcessor;

    private static final Logger logger =
    	NILoggerFactory.getLogger(NIEventAgentNative.class);
    
    /** native event types to register for with the event engine */
    private static int[] types = {
        8, 16, 17, 18, 19, 20, 21, 22, 23, 24, 32, 33, 34, 64, 80, 82
    };
    
	private static int client;
	
    /**
     * Construct the event agent and register with the event engine.
     * 
     * @param evtQ the event queue
     * @param factory the factory used to create events
     * @param eventProcessor the processor that receives the created events
     */
    public NIEventAgentNative(
        NIEventQueue evtQ, 
        NIEventFactory factory,
        NIEventProcessor eventProcessor) 
    {
        int rc;
        boolean rcb;
        clientId = 0;
        eventQueue = evtQ;
        evtFactory = factory;
        this.eventProcessor = eventProcessor;

        // connect the C program client to the event engine
        rc = niEEOpen();
        // A nonzero rc leaves the agent built but unregistered, so no callbacks will arrive.
        if (0 != rc) {
        	logger.error("Connecting to the client failed, rc = " + rc);
        	return;
        }
        logger.debug_general("Initiated Event Engine");
        
        // register for all events
        rcb = niEERegisterForEvents(types, types.length, clientId);
        // If registration fails, the connection is closed again rather than left open with no
        // registration.
        if (false == rcb) {
        	logger.error("Registering to receive events failed");
        	rc = niEEClose();
        	if (0 != rc) {
        		logger.error("Attempting to close the connection failed");
        	} else {
        		logger.error("Connection closed due to error in registering events");
        	}
        } else {
        	logger.debug_general("Registered with Event Engine ");
        }
    }

    /**
     * Callback invoked by the native code for each received event.
     */
    @Override
    public void javaCallback(int type, int size, byte[] buffer) {
    	// Catches everything so no exception propagates back into the native caller. A null buffer
    	// also lands here, through the first log statement.
    	try {
    		int eventType = 0;
    		
    		// native types are offset by 128 from the event type IDs
    		eventType = type + 128;
    		
            logger.debug_general("Event (type " + type + ", essniType " + eventType + " ) has been recieved...." +
            		"event size = " + size + ", buffer length = " + buffer.length);

            // hex dump of the event data, 16 bytes per line
            StringBuffer sb = new StringBuffer(buffer.length * 3);
            // Each 16 bytes gets its own "{{ ... }}" group, so a 20-byte buffer prints one group
            // of 16 and one of 4. Bytes print without zero padding, so 0x0A appears as "a".
            sb.append("{{ ");
            for(int counter = 0; counter < buffer.length; counter++)
            {
            	if ((counter > 0) && ((counter % 16) == 0))
            		sb.append("}}\n{{ ");
            	sb.append(Integer.toHexString(buffer[counter] & 0xFF)).append(" ");
            }
            sb.append("}}");
            logger.debug_general(sb.toString());

            // With the +128 offset, native type 80 becomes 208 and 82 becomes 210. These two types
            // go to the EKM queue instead of the event processor.
            if (eventType == NIEventFactoryBuilder.getEncrypKeyManagerEventType() || eventType == NIEventFactoryBuilder.getKMIPEventType()) {
                try {
                    logger.debug_general("EKM event received, enqueuing event data...");
                    // Only the raw bytes are queued. Whatever drains the EKM queue parses them on
                    // its own thread.
                    NIEKMEventQueue.getEKMEventQueue().enqueue(buffer);
                } catch (NIQueueFullException e) {
                    // The event is dropped and only logged, and the callback still returns
                    // normally.
                    logger.error("EKM event queue is full, dropping...");
                    logger.throwable(e);
                } catch (IllegalArgumentException e) {
                    logger.error("Failed to enqueue EKM event data");
                    logger.throwable(e);
                }

                // Do not process EKM event in this thread
                return;
            }
            
            // create the Event object
            NIEventType evtType = new NIEventType(Integer.toString(eventType));
            // Returns null when the type ID has no entry in the factory map. The event is then
            // logged and discarded.
            NIEventImpl event = evtFactory.createNIEventImplInstance(evtType);

            if (event != null)
            {	
                // set the Event's data
                event.setData(buffer);

                // Process the event through the Event Processor
                eventProcessor.processEvent(event);
            }
            else
            {
                logger.error("Unknown event type - " + type + " received");
            }
    	} catch (Exception e) {
            logger.throwable(e);
        }
    }

    /* Getters */

	/**
	 * @return the clientId
	 */
	public int getClientId() {
		return clientId;
	}
}
