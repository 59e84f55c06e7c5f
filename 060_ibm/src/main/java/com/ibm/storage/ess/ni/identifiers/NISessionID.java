/*
 * Identifies a session by a session number and a type code. The two-argument constructor accepts
 * only type 0 or XDC_SESSION, while the one-argument constructor marks the type as unknown.
 * Ordering compares the number first, then the type. Static helpers pack a type and number into
 * one ESS session value and check the number's range.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISessionID extends NIResourceID {
	private static final Logger logger = NILoggerFactory
			.getLogger(NISessionID.class);

	private static final long serialVersionUID = 1L;

	private static final int MIN_SESSION_NUM = 1;

	private static final int MAX_SESSION_NUM = 255;

	// Session types - 
	public static final int UNKNOWN_SESSION_TYPE = -1;

	public static final int XDC_SESSION = 0x40;

	public static final int XRC_SESSION = 0x10;

	public static final int PPRC_SESSION = 0x20;
	
	/**
	 * Combines the XRC and PPRC bits: 0x10 | 0x20 = 0x30.
	 */
	public static final int FLC_SESSION = XRC_SESSION | PPRC_SESSION;
	
	private int sessionType;

	private int sessionNum;

	public NISessionID(int sessionType, int sessionNum) 
	throws NIParameterInvalidServerException {
		// check if sessionType is valid
		if (!isValid(sessionType)) {
			// Error code 2 carries the rejected type, so XRC, PPRC and FLC values are refused
			// here.
			throw new NIParameterInvalidServerException(
					2,
					new Integer(sessionType));
		}
		this.sessionType = sessionType;
		this.sessionNum = sessionNum;
	}

	public NISessionID(int sessionNum) {
		this.sessionNum = sessionNum;
		this.sessionType = UNKNOWN_SESSION_TYPE;
	}

	private boolean isValid(int sessionType) {
		boolean rc = false;
		if (sessionType == XDC_SESSION || sessionType == 0) {
			rc = true;
		}
		return rc;
	}

	public int getSessionType() {
		return this.sessionType;
	}

	public int getSessionNumber() {
		return this.sessionNum;
	}

	public int compareTo(Object o) {
		int result = -1;
		if (o != null && this.getClass() == (o.getClass())) {
			NISessionID id = (NISessionID) o;
			result = this.sessionNum - id.sessionNum;
			if (result == 0)
				result = this.sessionType - id.sessionType;
			return result;
		} else
			return result;
	}

	public int hashCode() {
		return this.sessionNum + this.sessionType + this.getClass().hashCode();
	}

	public static int getESSSessionID(int sessionType, int sessionNum) {
		// The type goes in the bits above the low byte: type 0x40 with number 5 gives 0x4005. A
		// number above 0xFF would overlap the type bits.
		return (sessionType << 8) | sessionNum;
	}

	public static boolean validate(int sessionNum) {
		// Accepts 1 to 255 inclusive; 0 and 256 both fail.
		if (sessionNum >= MIN_SESSION_NUM && sessionNum <= MAX_SESSION_NUM) {
			return true;
		} else
			return false;
	}

	public NIESSID getESS() {
		return null;
	}
	
	public String toString(){
		
		StringBuffer buffer = new StringBuffer("NISessionID [");
		// Both fields print in hex, so the unknown type -1 shows as ffffffff.
		buffer.append("type = " + Integer.toHexString(sessionType)+ ", ");
		buffer.append("number = " + Integer.toHexString(sessionNum) + "]");
		
		return buffer.toString();
		
	}
}
