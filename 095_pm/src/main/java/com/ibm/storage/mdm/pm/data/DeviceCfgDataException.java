package com.ibm.storage.mdm.pm.data;

import java.io.IOException;

/**
 * Signals an exception which occurred while attempting to read the 
 * configuration characteristics of one or more device(s).
 *<br><br>
 * Instances of this class contain the following information regarding a 
 * device configuration data exception:
 * <ul>
 * <li><tt>Error type</tt> of the failure.</li>
 * <li><tt>Device ID</tt> of the device triggering the exception.</li>
 * <li><tt>Device configuration data</tt> including device name, type, 
 * network address, IP port number, username and password.</li> 
 * <li><tt>Nested exception</tt>.</li>
 * </ul>
 */

public class DeviceCfgDataException extends IOException {
	
	static final long serialVersionUID = 4987331415020831892L;
	
	// PRIVATE ATTRIBUTES:
	
	private short sErrorType;
	private String strDevId;
	private DevCredData dcdDevCred;
	private Exception excNested;
	
	// PUBLIC ATTRIBUTES:
	
	// Error type constants:
	public static final short ERROR_UNKNOWN = 0;
	public static final short ERROR_NETWORK = 1;
	public static final short ERROR_CONNECT = 2;
	public static final short ERROR_COMMUNIC = 3;
	public static final short ERROR_DEVICE = 4;
	
	
	// CONSTRUCTORS:	
	
	public DeviceCfgDataException(short sErrorType, String strDevId, 
			DevCredData dcdDevCred, Exception excNested) {
		
		// mapMsg runs before the fields are assigned, which is why it is static and takes every
		// value as a parameter.
		super(mapMsg(sErrorType, strDevId, dcdDevCred, excNested)); 
		
		this.sErrorType = sErrorType;
		this.strDevId = strDevId;
		this.dcdDevCred = dcdDevCred;
		this.excNested = excNested;
	}
	
	public DeviceCfgDataException(short sErrorType, String strDevId, 
			DevCredData dcdDevCred, Exception excNested, String strMsg) {
		
		// The caller's message is used verbatim, and mapMsg is not consulted.
		super(strMsg); 
		
		this.sErrorType = sErrorType;
		this.strDevId = strDevId;
		this.dcdDevCred = dcdDevCred;
		this.excNested = excNested;
	}
	
	
	// PUBLIC METHODS:	
	
	public int getErrorType() {
		// The stored short is widened to int.
		return sErrorType;
	}
	
	public String getDeviceId() {
		return strDevId;
	}
	
	public DevCredData getCredentials() {
		return dcdDevCred;
	}
	
	public Exception getNestedException() {
		return excNested;
	}
	
	public String toString() {
		
		String strRtn = getClass().getName() + ": " + this.getMessage();
		
		if (excNested != null)
			strRtn += "\n   Nested exception is: " + excNested.toString();
		
		return strRtn;
	}
	
	
	// PRIVATE METHODS:
	
	private static final String mapMsg(short sType, String strDevId, 
			DevCredData dcdDevCred, Exception excNested) {
		
		String msg = "", strAddr = null;
		String strNestedMsg = "";
		
		// A null or empty ID appears as "unknown" in the message.
		if (strDevId==null || strDevId.length()==0)
			strDevId = "unknown";
		
		// The address is shown as primary address, colon, primary port, for example "host:8080".
		// It falls back to "unknown" when there is no credential or no primary address.
		if (dcdDevCred!=null && dcdDevCred.getPrimaryAddr()!=null
			&& dcdDevCred.getPrimaryAddr().length()!=0)
			strAddr = dcdDevCred.getPrimaryAddr() + ":" +
					  dcdDevCred.getPrimaryPort();
		else
			strAddr = "unknown";	  
		
		// The nested message is appended in parentheses only when it is non-empty.
		if (excNested!=null && excNested.getMessage()!=null
			&& excNested.getMessage().length()>0)
			strNestedMsg = " (" + excNested.getMessage() + ")";
		
		switch (sType) {
		
			// Only the network and connection messages include the address.
			case ERROR_NETWORK:
				msg = "The configuration data could not be retrieved for " +
					  "device \"" + strDevId + "\" from address \"" +
					  strAddr + "\" due to a network error." + strNestedMsg;
				break;
			
			case ERROR_CONNECT:
				msg = "The configuration data could not be retrieved for " +
				  "device \"" + strDevId + "\" from address \"" +
				  strAddr + "\" due to a connection failure." + strNestedMsg;
				break;
			
			case ERROR_COMMUNIC:
				msg = "The configuration data could not be retrieved for " +
				  "device \"" + strDevId + 
				  "\" due to a communication failure." + strNestedMsg;
				break;
			
			case ERROR_DEVICE:
				msg = "The configuration data could not be retrieved for " +
				  "device \"" + strDevId + 
				  "\" due to a device error or " +
				  " due to the device being offline." + strNestedMsg;
				break;
			
			case ERROR_UNKNOWN:
				msg = "The configuration data could not be retrieved for " +
				  "device \"" + strDevId + 
				  "\" due to an unknown error." + strNestedMsg;
				break;
				
			// An unrecognised type still yields a message, which states the numeric code.
			default:
				msg = "An unknown error type was encountered: " + sType;
		}
		
		return msg;
	}
	
}
