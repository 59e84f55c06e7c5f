package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;

/**
 * Copy services event for a session, carrying the session ID, the LSS and the state.
 */

public class NISessionEventImpl extends NICopyServicesEventImpl implements
		NISessionEvent {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory
	.getLogger(NISessionEventImpl.class);
	private NILSSID lss = null;
	private NISessionID sessionID = null;
	private int state = -1;
	/**
	 * Session fields start at byte 28 of the event data. The field is static and not final, so a
	 * change affects every instance and subclass.
	 */
	protected static int OFFSET = 28;

	private static Class[] listenerTypes = null;

	public NISessionEventImpl() {
		super();
	}
	public NISessionEventImpl(Date eventDate, NISessionID sessionID,
			NILSSID lss, int state) {
		super(eventDate);
		this.lss = lss;
		this.sessionID = sessionID;
		this.state = state;
	}

	/**
	 * Returns the array of interfaces this event supports
	 * 
	 * @return Class[] the array of listener interfaces this event type
	 *         supports
	 */
	@Override
	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISessionEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * Sets the data for this event extracted from the internal server event.
	 * Specific to the concrete event class.
	 * 
	 * @param data
	 *            the byte array of data for this class
	 */
	@Override
	public void setData(byte[] data) {
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		// The order is always big-endian here, not read from byte 0 as the cluster event does.
		byteElement.setBigEndian(true);

		// The state is the int at byte 40 (28 + 12).
		state = byteElement.extractInt(OFFSET + 12);
		// Get sfi mtms
		String SFIMTMS = byteElement.extractString(8, 20)
				+ "";
		// The MTMS is the 20 bytes at offset 8, outside the OFFSET block.
		NIESSID essID = new NIESSID(SFIMTMS);
		try {
			// The two parts of the session ID are the bytes at 30 and 31. If construction fails,
			// it is logged, sessionID keeps its prior value, and the LSS is still set.
			sessionID = new NISessionID(byteElement.getByteAsInt(OFFSET + 2),
					byteElement.getByteAsInt(OFFSET + 3));
		} catch (Exception e) {
			logger.error("Failed to construct session ID");
			logger.throwable(e);
		}
		// The LSS number is the byte at 36, read straight from data and masked to 0..255.
		lss = new NILSSID(essID, data[OFFSET + 8] & 0xff);
	}

	public NILSSID getLSSID() {
		return lss;
	}

	public NISessionID getSessionID() {
		return sessionID;
	}

	public int getState() {
		return state;
	}

	/**
	 * Returns a string describing this object
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");

		buffer.append("sessionID: " + sessionID + ", ");
		buffer.append("lssID: " + lss + ", ");
		buffer.append("state: " + state + " ]");

		return (buffer.toString());
	}

}
