/*
 * Splits a big-endian bulk buffer into fixed-length records and routes each record to one event
 * object per type, which is then exposed as a sub-event. setData reads the header and walks the
 * records. For each record, extractEvent reads a type word and handles only copy-services and CD
 * types. It finds or creates the event for that type in an insertion-ordered map and passes it the
 * record's offset and the whole buffer. getSubEvents returns the map's values in first-seen order.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NICDEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactory;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactoryBuilder;
import com.ibm.storage.ess.ni.eventManager.common.NIEventType;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.LinkedHashMap;
import java.util.Map;

public class NICopyServicesBulkEventHolder extends NIEventImpl {

	private final static Logger logger = NILoggerFactory.getLogger(NICopyServicesBulkEventHolder.class);

	private Map<String, NIEventImpl> eventList;
	private int eventLen;
	
	private static final long serialVersionUID = -697748912992914384L;

	public NICopyServicesBulkEventHolder() {
		eventList = new LinkedHashMap<String, NIEventImpl>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.event.NIEventImpl#setData(byte[])
	 */
	@Override
	public void setData(byte[] data) {
		
		NIByteArray byteArray = new NIByteArray(data);
		byteArray.setBigEndian(true);
		// Header layout: header length at byte 0, record length at byte 2, record count at byte 8.
		int bulkEventHeaderLen = byteArray.extractShort(0);
		int numEvents = byteArray.extractShort(8);
		eventLen = byteArray.extractShort(2);
		int totalEventLen = eventLen * numEvents;

		// Clamping to the real buffer length turns a short buffer into logged errors instead of
		// reads past the end. For example, with header 16, record length 40, 3 records and 100
		// bytes: records at 16 and 56 fit, but the one at 96 would end at 136 > 100 and is logged.
		int dataLen = Math.min(totalEventLen + bulkEventHeaderLen, data.length);
		int offset = bulkEventHeaderLen;
		for (int i = 0; i < numEvents; i++) {
			if (offset + eventLen <= dataLen) {
				extractEvent(offset, byteArray);
			} else {
				logger.error("Incomplete data received for event " + i);
			}
			// The offset advances even for a rejected record, so each record index stays tied to
			// its fixed slot.
			offset += eventLen;
		}
	}
	
	private void extractEvent(int offset, NIByteArray byteArray) {
		int eventHeaderLen = byteArray.extractByte(offset + 4) & 0xff;
		int eventType = byteArray.extractInt(offset + 8);

		if (NICopyServicesEventImpl.isCopyServeicesEvent(eventType)) {
			try {
				NIEventFactory eventFactory = NIEventFactoryBuilder.create();
				// Copy-services records are keyed by their mapped type, while CD records are keyed
				// by the raw type word.
				int essniType = NICopyServicesEventImpl.getESSNICSEventType(eventType);
				String essniTypeKey = Integer.toString(essniType);
				NIEventType eventTypeObj = new NIEventType(essniTypeKey);
				NIEventImpl event;
				// Records of the same type share one event instance, and each of them is passed to
				// that instance's setData in turn.
				if (this.getHashList().containsKey(essniTypeKey)) {
					event = this.getHashList().get(essniTypeKey);
				} else {
					event = eventFactory.createNIEventImplInstance(eventTypeObj);
					this.getHashList().put(essniTypeKey, event);
				}
				if (event instanceof NICopyServicesBulkEvent) {
					((NICopyServicesBulkEvent) event).setData(offset, byteArray.getByteArray());
				} else {
					logger.error("Received non-bulk event " + eventType);
				}
			} catch (Exception e) {
				logger.throwable(e);
				logger.error("Error creating the event " + eventType);
			}

		} else if (NICDEventImpl.isCDEvent(eventType)) {
			try {
				NIEventFactory eventFactory = NIEventFactoryBuilder.create();
				String essniTypeKey = Integer.toString(eventType);
				NIEventType eventTypeObj = new NIEventType(essniTypeKey);
				NIEventImpl event;
				if (this.getHashList().containsKey(essniTypeKey)) {
					event = this.getHashList().get(essniTypeKey);
				} else {
					event = eventFactory.createNIEventImplInstance(eventTypeObj);
					this.getHashList().put(essniTypeKey, event);
				}
				if (event instanceof NICDEvent) {
					((NICDEvent) event).setData(offset, byteArray.getByteArray());
				} else {
					logger.error("Received non-CD event " + eventType);
				}
			} catch (Exception e) {
				logger.throwable(e);
				logger.error("Error creating the event " + eventType);
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.event.NIEventImpl#getSubEvents()
	 */
	@Override
	public NIEventImpl[] getSubEvents() {
		NIEventImpl eventArray[] = new NIEventImpl[this.getHashList().size()];
		eventArray = this.getHashList().values().toArray(eventArray);
		return eventArray;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return super.toString();
	}
	
	 /**
	  * Falls back to a new empty map whenever the field is null, so callers never see null.
	  */
	 private Map<String, NIEventImpl> getHashList() {
		    if (this.eventList == null)
		      this.eventList = new LinkedHashMap<String, NIEventImpl>(); 
		    return this.eventList;
	  }
	
}
