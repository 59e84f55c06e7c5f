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
 *
 *The base class for all events relating to sessions.  Subclasses define
 *events relating to the members of the session and changes in the sessions
 *state.
 */

public class NISessionEventImpl extends NICopyServicesEventImpl implements
		NISessionEvent {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NISessionEventImpl.class);
	private NILSSID lss = null;
	private NISessionID sessionID = null;
	/**
	 * Stays -1 until set by a constructor or by setData.
	 */
	private int state = -1;
	/**
	 * Session fields are relative to byte 28: the session id bytes are at 30 and 31, the LSS at
	 * 36, the state at 40, and the member bitmap at 44.
	 */
	protected static int OFFSET = 28;

	public NISessionEventImpl() {
	}

	public NISessionEventImpl(Date eventDate, NISessionID sessionID,
			NILSSID lss, int state) {
		super(eventDate);
		this.lss = lss;
		this.sessionID = sessionID;
		this.state = state;
	}

	/** 
	 * listener for NISessionEvent.java
	 */
	private static Class[] listenerTypes = null;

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
	 * Always big-endian, unlike host port events, which read their byte order from the data.
	 */
	public void setData(byte[] data) {
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		byteElement.setBigEndian(true);

		state = byteElement.extractInt(OFFSET + 12);
		// The MTMS is read at absolute byte 8, 20 bytes wide, not relative to OFFSET.
		String SFIMTMS = byteElement.extractString(8,20);
		NIESSID essID = new NIESSID(""+SFIMTMS);
		try {
			// If this fails, sessionID keeps its previous value, while state and lss are still
			// set.
			sessionID = new NISessionID(data[OFFSET + 2], data[OFFSET + 3]);
		} catch (Exception e) {
			logger.error("Failed to construct session ID");
			logger.throwable(e);
		}
		// The mask makes the byte unsigned. For example, 0x9A gives LSS 154 rather than -102.
		lss = new NILSSID(essID, data[OFFSET + 8] & 0xFF);
	}

	/**
	 * Returns the id of the LSS represented by this event.  The LSS id is returned even though the event
	 * could belong to a volume or an lss.
	 */
	public NILSSID getLSSID() {
		return lss;
	}

	/**
	 * Returns the session id that changed or changed members.
	 */
	public NISessionID getSessionID() {
		return sessionID;
	}

	public int getState() {
		return state;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		buffer.append("sessionID: " + sessionID + ", ");
		buffer.append("lssID: " + lss + ", ");
		buffer.append("state: " + state + " ]");
		return buffer.toString();

	}

}
