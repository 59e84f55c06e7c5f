/*
 * Describes one request or response exchanged with a recovery tool, as a packet type, a request
 * kind, a bit set of options and a result code. The one-argument constructor builds a request and
 * turns any unknown kind into INVALID; the two-argument constructor builds a response and stores
 * its kind and code without checks. Options start at zero and are added, removed and tested
 * bitwise after construction.
 */
package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;

/** 
 * <p>
 * The NIRecoveryToolPacket defines the serializable structure that is used to
 * transmit communications between the recovery tool application on the HMC and
 * the NI Peer Agent.  This packet will be a 1 to 1 mapping of the packet sent across for the 
 * tool.
 *
 */
public class NIRecoveryToolPacket implements Serializable
{
	public static final int INVALID = -1;
	public static final int REQUEST_TYPE = 0;
	public static final int RESPONSE_TYPE = 1;
	/**
	 * Request kinds sit at offsets from REQUEST_TYPE, giving 2, 3, 4, 6, 7 and 8; 5 is not a kind,
	 * and 1 equals RESPONSE_TYPE.
	 */
	public static final int RESET_REQUEST = REQUEST_TYPE+2;
	public static final int RESYNC_REQUEST = REQUEST_TYPE+3;
	public static final int TERMINATE_REQUEST = REQUEST_TYPE+4;
	public static final int TEST_PEER_CONNECTION_REQUEST = REQUEST_TYPE+6;
	public static final int DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS = REQUEST_TYPE+7;
	public static final int ACTIVATE_REQUEST = REQUEST_TYPE+8;
	
        public static final int OPTION_RESET_FORCE = 0x0001;
        public static final int OPTION_RESET_ADMIN = 0x0002;
	public static final int OPTION_RESET_SECADMIN = 0x0004;
	public static final int OPTION_RESET_PE = 0x0008;
	public static final int OPTION_RESET_CE = 0x0010;
	public static final int OPTION_RESET_HSCROOT = 0x0020;
	/**
	 * 0x003E is 0x02|0x04|0x08|0x10|0x20, the ADMIN, SECADMIN, PE, CE and HSCROOT bits without
	 * FORCE, so contains(OPTION_RESET_BOTH) is true only when all five are set.
	 */
	public static final int OPTION_RESET_BOTH = 0x003E;
	public static final int OPTION_ACTIVATE_AUTH_POLICY = 0x0040;
	public static final int OPTION_ACTIVATE_MFA_ON  = 0x0080;
	public static final int OPTION_ACTIVATE_MFA_OFF = 0x0100;
	
	private int packetType = INVALID;
	private int requestType = INVALID;
	private int options = 0;
	/**
	 * Requests keep code at INVALID; only the response constructor sets it.
	 */
	private int code = INVALID;
	
	// Request
	public NIRecoveryToolPacket(int requestType)
	{
		packetType = REQUEST_TYPE;
		this.requestType = requestType;
		
		// For example requestType 5 or 1 fails every test and is stored as INVALID, while
		// packetType stays REQUEST_TYPE.
		if(!((requestType == RESET_REQUEST)||
			 (requestType == RESYNC_REQUEST)||
			 (requestType == TERMINATE_REQUEST)||
			 (requestType == TEST_PEER_CONNECTION_REQUEST)||
			 (requestType == DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS)||
			 (requestType == ACTIVATE_REQUEST)))
		{
		     this.requestType = INVALID;
		}
	}
	
	// Response
	public NIRecoveryToolPacket(int requestType, int code)
	{
		packetType = RESPONSE_TYPE;
		this.requestType = requestType;
		this.code = code;
	}
	
	public int getPacketType()
	{
		return packetType;
	}
	
	public int getRequestType()
	{
		return requestType;
	}
	
	public void addOption(int option)
	{
		options = (options | option);
	}
	
	
	public void removeOption(int option)
	{
		options = (options & ~option);
	}
	
	public boolean contains(int option)
	{
		// Tests that every bit of option is set, not just one: with options 0x0003,
		// contains(0x0001) is true but contains(0x0005) is false, and contains(0) is always true.
		return (options & option)==option;
	}
	
	public static boolean contains(int options, int option)
	{
		return (options & option)==option;
	}
	
	public int getOptions()
	{
		return options;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		result.append("NIRecoveryToolPacket: [");
		result.append("packetType="+packetType+", ");
		result.append("requestType="+requestType+", ");
		result.append("Options = "+options+", ");
		result.append("code="+code+"]");
		return result.toString();
	}
}
