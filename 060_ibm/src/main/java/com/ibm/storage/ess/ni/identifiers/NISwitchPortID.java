package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISwitchPortID extends NIResourceID {
	private static final Logger logger = NILoggerFactory.getLogger(NISwitchPortID.class);
	private static final long serialVersionUID = 1L;
	
	private NISwitchID switchID;
	/**
	 * Signed byte, so ports 0x80 to 0xFF are held as -128 to -1 and sort before port 0x00.
	 */
	private byte port;

	public NISwitchPortID(NISwitchID switchID, byte port) {
		this.switchID = switchID;
		this.port = port;
	}

	public NISwitchID getSwitch() {
		return switchID;
	}

	public byte getPort() {
		return port;
	}

	/**
	 * Compares this object with another. Returns a negative integer, zero, or
	 * a positive integer as this object is less than, equal to, or greater
	 * than the specified object.
	 */
	public int compareTo(Object o) {
		int result = -1;
		if (o != null && this.getClass() == (o.getClass())) {
			NISwitchPortID id = (NISwitchPortID) o;
			// Orders by switch, then by port difference. A byte difference always fits in an int.
			result = switchID.compareTo(id.switchID);
			if (result == 0)
				result = port - id.port;
			return result;
		} else
			return result;
	}

	/**
	 * Returns a hash code value for the object. 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		return switchID.hashCode() + (int)port + this.getClass().hashCode();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#getESS()
	 */
	public NIESSID getESS() {
		// The switch's essID is always null, so this returns null.
		return getSwitch().getESS();
	}
}
