/*
 * Splits one bulk notification buffer into fixed-length records and gathers them into one
 * NIEventImpl per mapped event type. setData reads a big-endian header, walks the records, and
 * passes each complete one to extractEvent. extractEvent keeps only copy services types, creates
 * or reuses the event stored under the type's key, and gives it the record offset with the whole
 * buffer. getSubEvents then returns the gathered events in the Hashtable's own order.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactory;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactoryBuilder;
import com.ibm.storage.ess.ni.eventManager.common.NIEventType;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Hashtable;

/**
 * <code>NICopyServicesBulkEventHolder</code> encapsulates NIEventImpl
 * objects that compose a bulk notification.
 */

public class NICopyServicesBulkEventHolder extends NIEventImpl {
    
    /** The logger object for this class. */
	private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesBulkEventHolder.class);
	/**
	 * Keyed by the decimal string of the mapped type, so each type yields one event object however
	 * many records carry it.
	 */
	private Hashtable eventList;
	private int eventLen;
	private static final long serialVersionUID = -697748912992914384L;

	public NICopyServicesBulkEventHolder(){
		super();
		eventList = new Hashtable();
	}
	
    public void setData(byte[] data) {
    	NIByteArray byteArray = new NIByteArray(data);
        byteArray.setBigEndian(true);
        
        // Header fields are 16-bit reads: header length at 0, record length at 2, record count at
        // 8.
        int bulkEventHeaderLen = byteArray.extractShort(0);
        int numEvents = byteArray.extractShort(8);
        eventLen = byteArray.extractShort(2);
        
		int totalEventLen = eventLen * numEvents;

		/* Check for incomplete events and ignore them */
		int dataLen = Math.min(totalEventLen + bulkEventHeaderLen, data.length);
		// Example: header 16, record length 40, count 3, buffer 100 bytes gives dataLen 100;
		// records at 16 and 56 fit, the one at 96 ends at 136 and is logged.
		int offset = bulkEventHeaderLen;

		for(int i=0; i<numEvents; i++, offset+=eventLen){
			if(offset+eventLen <= dataLen){
				extractEvent(offset, byteArray);				
			}else{
				logger.error("Incomplete data received for event " + i);
			}
		}
    }
    
    private void extractEvent(int offset, NIByteArray byteArray){
        int eventHeaderLen = byteArray.extractByte(offset+4)&0x000000FF;
        int eventType = byteArray.extractInt(offset+8);
		
		// Types outside 0x10 to 0x22 are dropped here without logging.
		if (NICopyServicesEventImpl.isCopyServeicesEvent(eventType)) {
			try {
				NIEventFactory eventFactory = NIEventFactoryBuilder
						.create();
				int essniType = NICopyServicesEventImpl
						.getESSNICSEventType(eventType);
				// Example: raw type 0x10 (16) maps to 144, stored under key "144".
				String essniTypeKey = Integer.toString(essniType);
				NIEventType eventTypeObj = new NIEventType(
						essniTypeKey);
				
				/* check if the event is already created */
				NIEventImpl event;
				
				// Reusing the stored event means every later record of this type goes to the same
				// object's setData.
				if (eventList.containsKey(essniTypeKey)){
					event = (NIEventImpl) eventList.get(essniTypeKey);					
				}else {
					event = eventFactory
					.createNIEventImplInstance(eventTypeObj);
					eventList.put(essniTypeKey, event);
				}
				if (event instanceof NICopyServicesBulkEvent) { 					
					((NICopyServicesBulkEvent) event).setData(offset, byteArray.getByteArray());
				} else {					
					logger.error("Received non-bulk event " + eventType);
				}
			} catch (Exception e) {
				// A failure on one record is logged and the loop in setData moves on to the next
				// record.
				logger.throwable(e);
				logger.error("Error creating the event " + eventType);
			}
		}
    }
    

	public NIEventImpl[] getSubEvents() {
		// Empty when setData found no copy services records or was never called.
		NIEventImpl[] eventArray = new NIEventImpl[eventList.size()];
		eventArray = (NIEventImpl[])(NIEventImpl[])eventList.values()
				.toArray(eventArray);
		return eventArray;
	}

	public String toString(){
		return super.toString();
	}
    
}
