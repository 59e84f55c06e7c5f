/*
 * Reads an asynchronous PPRC event type code from a big-endian buffer and hands the whole buffer
 * to the matching event subclass. That subclass is exposed as a one-element sub-event array. Type
 * codes it does not recognize leave the array empty and are logged as errors.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCConstants;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIAsyncPPRCEventHolder extends NIEventImpl implements NIAsyncPPRCConstants {

	private static final long serialVersionUID = 1L;
	
	/** The Constant logger. */
	private static final Logger logger = NILoggerFactory.getLogger(NISessionEventHolder.class);
	
	/**
	 * The type code is read 4 bytes past this offset, at byte 32.
	 */
	private static int OFFSET = 28;

	private NIEventImpl[] subEvents;

	
	public void setData(byte[] data) {

		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		// The byte order is always big-endian here, unlike the array-site events, which read it
		// from byte 0.
		byteElement.setBigEndian(true);

		int asyncEvent = byteElement.extractInt(OFFSET + 4);

		subEvents = new NIEventImpl[1];

		// Eleven codes share the general event class, while 211, 215 and 216 each get their own
		// class; each subclass decodes the full buffer itself.
		if (asyncEvent == 212 
				|| asyncEvent == 213
				|| asyncEvent == 210
				|| asyncEvent == 214
				|| asyncEvent == 217
				|| asyncEvent == 209
				|| asyncEvent == 218
				|| asyncEvent == 219
				|| asyncEvent == 220
				|| asyncEvent == 221
				|| asyncEvent == 222) {
			subEvents[0] = new NIAsyncPPRCEventImpl();
			subEvents[0].setData(data);
		} else if (asyncEvent == 211) {
			subEvents[0] = new NIAsyncPPRCFatalEventImpl();
			subEvents[0].setData(data);
		} else if (asyncEvent == 215) {
			subEvents[0] = new NIAsyncPPRCFlashCopyFailedEventImpl();
			subEvents[0].setData(data);
		} else if (asyncEvent == 216) {
			subEvents[0] = new NIAsyncPPRCSubordinateTermFailEventImpl();
			subEvents[0].setData(data);
		} else {
			// An unknown code gives an empty array rather than null, so callers can loop over the
			// result without a null check.
			subEvents = new NIEventImpl[0];
			logger.error("Unexpected Async PPRC event type - " + asyncEvent);
		}

	}


	public NIEventImpl[] getSubEvents() {
		return subEvents;

	}

}
