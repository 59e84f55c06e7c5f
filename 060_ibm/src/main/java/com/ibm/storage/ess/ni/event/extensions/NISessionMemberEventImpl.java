/*
 * A session event naming the volumes it concerns through a 32-byte bitmap, one bit per volume,
 * with the highest bit of each byte first. It is either built from a single volume, which sets
 * that volume's bit, or parsed from the raw buffer after the parent has read the session fields.
 * Listener types are cached statically, with the member listener first.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEventListener;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Date;

/** 
 *
 *Session event relating to the members of a session; the bitmap marks
 *the volumes concerned.
 */

public class NISessionMemberEventImpl extends NISessionEventImpl implements
		NISessionMemberEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * 32 bytes give 256 bits, so volume numbers 0 to 255 fit; a higher number makes the index run
	 * past the array.
	 */
	private static int bitmapBytes = 32;
	byte[] bitMap = new byte[bitmapBytes];

	public NISessionMemberEventImpl() {
	}

	public NISessionMemberEventImpl(Date eventDate, NISessionID sessionID,
			NIVolumeID volume, int state) {
		super(eventDate, sessionID, volume.getLSS(), state);
		int volumeNumber = volume.getVolNumber();
		int index = volumeNumber/8;
		// For example, volume 10 gives index 1 and 0x80 >>> 2 = 0x20, so byte 1 becomes 0x20 and
		// all other bytes stay 0.
		bitMap[index] = (byte) (0x80 >>> (volumeNumber % 8));
	}

	/**
	 * listener for NISessionMemberEvent.java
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
		listenerTypes[0] = NISessionMemberEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	/**
	 * The parent reads state, session and LSS first; then 32 bytes are copied from OFFSET + 16,
	 * which is bytes 44 to 75 when OFFSET is 28, so the buffer must hold at least 76 bytes.
	 */
	public void setData(byte[] data) {
		//Extract superclass info
		super.setData(data);

		for (int i = 0; i < bitmapBytes; i++) {
			bitMap[i] = data[OFFSET + 16 + i];
		}
	}

	/**
	 * Returns the bitmap in internal form; leading bit signifies the first device, etc.
	 */
	public byte[] getBitmap() {
		// Returns the internal array itself, so a caller that changes it changes the event.
		return bitMap;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		String bitmapString = NIByteArrayServices.getDashedHexString(bitMap);
		buffer.append("bitMap: " + bitmapString + " ]");
		return buffer.toString();
	}

}
