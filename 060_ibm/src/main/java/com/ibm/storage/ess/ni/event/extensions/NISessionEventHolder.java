package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

/** 
 *
 * This class is a holder for a raw session event. The
 * only real function it does is to create the subEvent pulling it
 * out of the byte array.
 */
public class NISessionEventHolder extends NIEventImpl {
	  
	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NISessionEventHolder.class);
	/**
	 * The session fields start at byte 28 of the raw data.
	 */
	private static int OFFSET = 28;

	private NIEventImpl[] subEvents;
	
	/**
	 * Always big-endian. The int at byte 40 (OFFSET + 12) picks the subclass, and the full data
	 * array is handed to it to parse again. An unknown type is only logged, leaving a one-element
	 * array whose entry is null.
	 */
	public void setData(byte[] data) {
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		byteElement.setBigEndian(true);

		int eventState = byteElement.extractInt(OFFSET + 12);
		subEvents = new NIEventImpl[1];
		// types 1 and 2 are state events, types 3 to 6 are member events
		if( eventState == 1 ||
                eventState == 2 )
		{
			subEvents[0] = new NISessionStateEventImpl();
			subEvents[0].setData(data);
		} else if (eventState == 3 ||
                eventState == 4 ||
                eventState == 5 ||
                eventState == 6)
		{
			subEvents[0] = new NISessionMemberEventImpl();
			subEvents[0].setData(data);
		} else {
			logger.error("Unexpected session event type - " + eventState);
		}
	    
	} // end setData
	
	/**
	 * Returns null before setData has run.
	 */
	public NIEventImpl[] getSubEvents()
	{
		return subEvents;
	}
	
} // end class NISessionEventHolder
