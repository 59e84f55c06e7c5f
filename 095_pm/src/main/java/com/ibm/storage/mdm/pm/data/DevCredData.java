/*
 * Holds one storage device's identity, network endpoints, login and per-endpoint validation
 * results, with setters that reject out-of-range values by throwing IllegalArgumentException. The
 * main constructor sends every field through these setters, so the same limits apply at
 * construction, while the copy constructor and clone copy fields directly without re-checking
 * them. Equality, hashing and ordering use only device type and device ID, so addresses, login and
 * status never affect sorting or set membership. Setters are synchronized but getters are not.
 */
package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;

/**
 * Represents a storage device's credentials.
 *  
 */

public class DevCredData implements Cloneable, Comparable, Serializable {

	static final long serialVersionUID = 1378292010353127364L;
	
	// PRIVATE ATTRIBUTES:
	
	private String strDeviceId;
	/**
	 * Holds one of the five DEVTYPE_ codes once set through setDeviceType, and doubles as the
	 * index into DEVTYPE_TXT.
	 */
	private short  sDeviceType;
	
	private String strPrimaryAddr;
	private String strSecondaryAddr;
	private int iPrimaryPort, iSecondaryPort;
	
	private String strUsername;
	private String strPassword;
	
	/**
	 * Each holds a STATUS_ code from 0 to 11; the two message strings beside them are free text
	 * with no checks.
	 */
	private short sPrimaryStatus, sSecondaryStatus;
	private String strStatus1, strStatus2;
	
	/**
	 * True only after obscurePassword; any later setPassword clears it.
	 */
	private boolean bObscured;
	
	
	// PUBLIC ATTRIBUTES:
	
	public static final short DEVTYPE_ESS = 0;
	public static final short DEVTYPE_SVC = 1;
	public static final short DEVTYPE_SFS = 2;
	public static final short DEVTYPE_DS8000 = 5;
	public static final short DEVTYPE_DS6000 = 6;
	
	/**
	 * Indexed by device type code; slots 3 and 4 are empty because no type uses those codes, and
	 * mapDeviceType skips empty slots.
	 */
	private static final String DEVTYPE_TXT[] = { "ESS", "SVC", "SFS", "", "", "DS8000", "DS6000" };
	
	public static final short STATUS_UNVALIDATED = 0;
	public static final short STATUS_VALIDATED = 1;
	public static final short STATUS_BAD_ADDR_OR_PORT = 2;
	public static final short STATUS_HOST_UNKNOWN = 3;
	public static final short STATUS_NETWORK_ERR = 4;
	public static final short STATUS_CONNECT_ERR = 5;
	public static final short STATUS_HTTP_ERR = 6;
	public static final short STATUS_BAD_RESPONSE = 7;
	public static final short STATUS_BAD_DEV_STATE = 8;
	public static final short STATUS_AUTH_FAILED = 9;
	public static final short STATUS_UNKNOWN = 10;
	public static final short STATUS_TIME_OUT = 11;
	
	
	// CONSTRUCTORS:
	
	public DevCredData(String strDeviceId, short sDeviceType, String strPrimaryAddr,
					   String strSecondaryAddr, int iPrimaryPort, int iSecondaryPort, 
					   String strUsername, String strPassword) {
		
		// A null ID throws NullPointerException from the length check inside setDeviceId.
		setDeviceId(strDeviceId);
		// The type must be set before the primary port, because setPrimaryPort reads it to decide
		// whether port 0 is allowed.
		setDeviceType(sDeviceType);
		
		setPrimaryAddr(strPrimaryAddr);
		setSecondaryAddr(strSecondaryAddr);
		setPrimaryPort(iPrimaryPort);
		setSecondaryPort(iSecondaryPort);
		
		setUsername(strUsername);
		setPassword(strPassword);
		
		// New credentials start unvalidated on both endpoints with no status message.
		setPrimaryStatus(STATUS_UNVALIDATED);
		setSecondaryStatus(STATUS_UNVALIDATED);
		setPrimaryStatusMsg(null);
		setSecondaryStatusMsg(null);
		
		bObscured = false;
	}
	
	
	/**
	 * Copies every field as stored, including the password and its obscured flag, without running
	 * any setter checks.
	 */
	public DevCredData(DevCredData dcdOrig) {
		
		strDeviceId = dcdOrig.strDeviceId;
		sDeviceType = dcdOrig.sDeviceType;
		
		strPrimaryAddr = dcdOrig.strPrimaryAddr;
		strSecondaryAddr = dcdOrig.strSecondaryAddr;
		iPrimaryPort = dcdOrig.iPrimaryPort;
		iSecondaryPort = dcdOrig.iSecondaryPort;
		
		strUsername = dcdOrig.strUsername; 
		strPassword = dcdOrig.strPassword; 
		
		sPrimaryStatus = dcdOrig.sPrimaryStatus;
		sSecondaryStatus = dcdOrig.sSecondaryStatus;
		strStatus1 = dcdOrig.strStatus1;
		strStatus2 = dcdOrig.strStatus2;
		
		bObscured = dcdOrig.bObscured;
		
	}
	
	
	// PUBLIC METHODS:	
	
	public final String getDeviceId() {
		return strDeviceId;
	}
	
	public final short getDeviceType() {
		return sDeviceType;
	}
	
	public final String getDeviceTypeString() {
		// Stays in bounds for types set through setDeviceType, since only 0, 1, 2, 5 and 6 pass;
		// for example DEVTYPE_DS8000 (5) yields "DS8000".
		return DEVTYPE_TXT[sDeviceType];
	}
	
	public final String getPrimaryAddr() {
		return strPrimaryAddr;
	}
	
	public final String getSecondaryAddr() {
		return strSecondaryAddr;
	}
	
	public final int getPrimaryPort() {
		return iPrimaryPort;
	}
	
	public final int getSecondaryPort() {
		return iSecondaryPort;
	}
	
	public final String getUsername() {
		return strUsername;
	}
	
	public final String getPassword() {
		return strPassword;
	}
	
	public final boolean isPasswordObscured() {
		return bObscured;
	}
	
	public final short getPrimaryStatus() {
		return sPrimaryStatus;
	}
	
	public final short getSecondaryStatus() {
		return sSecondaryStatus;
	}
	
	public final String getPrimaryStatusMsg() {
		return strStatus1;
	}
	
	public final String getSecondaryStatusMsg() {
		return strStatus2;
	}
	
	
	public synchronized void setDeviceId(String strDeviceId) {
		
		if (strDeviceId.length() > 64)
			throw new IllegalArgumentException("The specified device ID(" 
					+ strDeviceId + ") exceeds the maximum allowed string " +
					"length (64).");
		
		// Runs only after the 64-character limit has passed.
		ConfigHelper.validateEssId(strDeviceId);
		
		this.strDeviceId = strDeviceId;
	}
	
	public synchronized void setDeviceType(short sDeviceType) {
		
		if (sDeviceType!=DEVTYPE_ESS && sDeviceType!=DEVTYPE_SVC &&
			sDeviceType!=DEVTYPE_SFS && sDeviceType!=DEVTYPE_DS8000 &&
			sDeviceType!=DEVTYPE_DS6000) 
			throw new IllegalArgumentException("The specified device type(" 
					+ sDeviceType + ") is invalid.");
		
		this.sDeviceType = sDeviceType;
	}
	
	public synchronized void setPrimaryAddr(String strPrimaryAddr) {
		
		// Unlike the secondary address, a null primary address is rejected here by a
		// NullPointerException from the length call.
		if (strPrimaryAddr.length() > 256)
			throw new IllegalArgumentException("The specified address (" 
					+ strPrimaryAddr + ") exceeds the maximum allowed string " +
					"length (256).");
		
		this.strPrimaryAddr = strPrimaryAddr;
	}
	
	public synchronized void setSecondaryAddr(String strSecondaryAddr) {
		
		if (strSecondaryAddr!=null && strSecondaryAddr.length() > 256)
			throw new IllegalArgumentException("The specified address (" 
					+ strSecondaryAddr + ") exceeds the maximum allowed string " +
					"length (256).");
		
		this.strSecondaryAddr = strSecondaryAddr;
	}
	
	public synchronized void setPrimaryPort(int iPrimaryPort) {
		
		// Allow zero-valued port numbers only for DS devices:
		if (sDeviceType == DEVTYPE_DS6000 || sDeviceType == DEVTYPE_DS8000) {
			
			// DS6000 and DS8000 accept 0 to 65535, while every other type needs 1 to 65535, so
			// port 0 for an SVC device throws. Because this reads the current type, changing the
			// type afterwards does not re-check a port already stored.
			if (iPrimaryPort<0 || iPrimaryPort>=65536) 
				throw new IllegalArgumentException("The specified port number (" 
							+ iPrimaryPort + ") is invalid.");
			
		}
		
		else		
			if (iPrimaryPort<=0 || iPrimaryPort>=65536) 
				throw new IllegalArgumentException("The specified port number (" 
							+ iPrimaryPort + ") is invalid.");
		
		this.iPrimaryPort = iPrimaryPort;
	}
	
	public synchronized void setSecondaryPort(int iSecondaryPort) {
		
		// Port 0 is accepted here for every device type.
		if (iSecondaryPort<0 || iSecondaryPort>=65536) 
			throw new IllegalArgumentException("The specified port number (" 
						+ iSecondaryPort + ") is invalid.");
		
		this.iSecondaryPort = iSecondaryPort;
	}
	
	public synchronized void setUsername(String strUsername) {
		
		if (strUsername!=null && strUsername.length() > 64)
			throw new IllegalArgumentException("The specified username (" 
					+ strUsername + ") exceeds the maximum allowed string " +
					"length (64).");
		
		this.strUsername = strUsername;
	}
	
	public synchronized void setPassword(String strPassword) {
		
		if (strPassword!=null && strPassword.length() > 64)
			throw new IllegalArgumentException("The specified password" +
					" exceeds the maximum allowed string " +
					"length (64).");
		
		this.strPassword = strPassword;
		// Storing any new password, null included, marks it as plaintext again.
		bObscured = false;			
	}
	
	public synchronized void obscurePassword() {
		// The real password is overwritten and cannot be recovered from this object; afterwards
		// getPassword returns the mask itself.
		strPassword = "***";
		bObscured = true;
	}
	
	public synchronized void setPrimaryStatus(short sPrimaryStatus) {
		
		// Accepts exactly STATUS_UNVALIDATED (0) through STATUS_TIME_OUT (11).
		if (sPrimaryStatus<0 || sPrimaryStatus>STATUS_TIME_OUT) 
			throw new IllegalArgumentException("The specified status " +
					"code (" + sPrimaryStatus + ") is invalid.");
		this.sPrimaryStatus = sPrimaryStatus;
	}
	
	public synchronized void setSecondaryStatus(short sSecondaryStatus) {
		
		if (sSecondaryStatus<0 || sSecondaryStatus>STATUS_TIME_OUT) 
			throw new IllegalArgumentException("The specified status " +
					"code (" + sSecondaryStatus + ") is invalid.");
		this.sSecondaryStatus = sSecondaryStatus;
	}
	
	public synchronized void setPrimaryStatusMsg(String strStatus1) {
		this.strStatus1 = strStatus1;
	}
	
	public synchronized void setSecondaryStatusMsg(String strStatus2) {
		this.strStatus2 = strStatus2;
	}
	
	
	public static short mapDeviceType(String strTypeName) {
		
		short sVal = -1;
		
		if (strTypeName != null) {
		
			// Case-sensitive linear scan that skips empty placeholder slots, so an empty name
			// never matches code 3; "DS6000" returns 6, while "ds6000" or null returns -1.
			for (int i=0; i<DEVTYPE_TXT.length; i++)
				if (DEVTYPE_TXT[i].length() > 0 && strTypeName.equals(DEVTYPE_TXT[i])) {
					sVal = (short)i;
					break;
				}
			
		}
		
		return sVal;
	}
	
	
	public boolean equals(Object obj) {
		
		if (obj instanceof DevCredData)
			return sDeviceType==((DevCredData)obj).sDeviceType
				   && strDeviceId.equals(((DevCredData)obj).strDeviceId);
		else
			return false;
	}
	
	public int hashCode() {
		// Built from the same two fields as equals, so equal objects hash alike.
		return 31 * sDeviceType + (strDeviceId == null ? 0 : strDeviceId.hashCode());
	}
	
	public int compareTo(Object obj) {
		
		int c = 0;
		
		// Both types are small shorts, so the subtraction cannot overflow; an SVC (1) compared
		// with an ESS (0) gives 1 and sorts after it. A non-DevCredData argument throws
		// ClassCastException.
		c = sDeviceType - ((DevCredData)obj).sDeviceType;
		if (c == 0)
			c = strDeviceId.compareTo(((DevCredData)obj).strDeviceId);
		
		return c;
	}
	
	
	public String toString() {
		
		StringBuffer sbOut = new StringBuffer(256);
		
		sbOut.append(strDeviceId).append(',');
		// Guards the table lookup for a type that never went through setDeviceType's check.
		if (sDeviceType>=0 && sDeviceType<DEVTYPE_TXT.length)
			sbOut.append(this.getDeviceTypeString()).append(',');
		else
			sbOut.append("unknown").append(',');
		sbOut.append(strPrimaryAddr).append(':').append(iPrimaryPort).append(',');
		sbOut.append(strSecondaryAddr).append(':').append(iSecondaryPort).append(',');
		// The password is always written masked as "***".
		sbOut.append(strUsername).append(',').append(strPassword == null ? "null" : "***").append(',');
		sbOut.append(bObscured?"obscured":"plaintext");
		
		for (int i=1; i<=2; i++) {
			
			// The first pass writes the primary status and the second the secondary, each preceded
			// by a comma.
			short sStatus = (i==1) ? sPrimaryStatus : sSecondaryStatus; 
			sbOut.append(',');
			
			switch (sStatus) {
				case STATUS_UNVALIDATED:
					sbOut.append("unvalidated");
					break;
				case STATUS_VALIDATED:
					sbOut.append("validated");
					break;
				case STATUS_BAD_ADDR_OR_PORT:
					sbOut.append("malformedURL");
					break;
				case STATUS_HOST_UNKNOWN:
					sbOut.append("unknownHost");
					break;
				case STATUS_NETWORK_ERR:
					sbOut.append("unreachable");
					break;
				case STATUS_CONNECT_ERR:
					sbOut.append("connectErr");
					break;
				case STATUS_HTTP_ERR:
					sbOut.append("badHTTPstatus");
					break;
				case STATUS_BAD_RESPONSE:
					sbOut.append("invalidResp");
					break;
				case STATUS_BAD_DEV_STATE:
					sbOut.append("deviceErr");
					break;
				case STATUS_AUTH_FAILED:
					sbOut.append("authFailed");
					break;
				case STATUS_TIME_OUT:
					sbOut.append("timeOut");
					break;
				// STATUS_UNKNOWN (10) has no case of its own and lands here, printing "unknown"
				// like any unrecognised code.
				default:
					sbOut.append("unknown");
			}
			
		}
		
		return sbOut.toString();
	}
	
	
	public Object clone() {
		
		DevCredData dcdClone = null;
		
		try {
			// Shallow copy through Object.clone; the class implements Cloneable so the catch is
			// not expected to run, and if it did, null would be returned.
			dcdClone = (DevCredData) super.clone();
		}
		catch (CloneNotSupportedException e) {}
		
		return dcdClone;
	}
	
}
