/*
 * Serializable message for recovery tool requests and their responses. The one-argument
 * constructor builds a request and replaces any request type outside the five listed constants
 * with INVALID. The two-argument constructor builds a response with a code and does no such check.
 * Options form a bit set in which each OPTION_RESET value is a distinct power of two, and
 * addOption, removeOption and contains OR, clear and test those bits.
 */
package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;

public class NIRecoveryToolPacket implements Serializable {

	public final static int INVALID = -1;
	public final static int REQUEST_TYPE = 0;
	public final static int RESPONSE_TYPE = 1;

	// Request types
	public final static int RESET_REQUEST = 2;
	public final static int RESYNC_REQUEST = 3;
	public final static int TERMINATE_REQUEST = 4;
	public final static int TEST_PEER_CONNECTION_REQUEST = 6;
	public final static int DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS = 7;

	// Request options
	public final static int OPTION_RESET_FORCE   = 1;
	public final static int OPTION_RESET_ADMIN   = 2;
	public final static int OPTION_RESET_SECADMIN   = 4;
	public final static int OPTION_RESET_PE   = 8;
	public final static int OPTION_RESET_CE   = 16;
	public final static int OPTION_RESET_HSCROOT   = 32;
	/**
	 * 62 equals 2+4+8+16+32, the five reset bits without FORCE (1).
	 */
	public final static int OPTION_RESET_BOTH   = 62;	// All reset options except FORCE.

	// Packet fields
	private int packetType 	= INVALID;
	private int requestType = INVALID;
	private int options = 0;	// 0 = null option.
	private int code = INVALID;

	// Constructor for Request
	public NIRecoveryToolPacket(int requestType) {
		this.packetType = REQUEST_TYPE;
		this.requestType = requestType;

		// check constraint.
		if (requestType != RESET_REQUEST
				&& requestType != RESYNC_REQUEST
				&& requestType != TERMINATE_REQUEST
				&& requestType != TEST_PEER_CONNECTION_REQUEST
				&& requestType != DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS) {
			// For example, 5 lies between TERMINATE_REQUEST and TEST_PEER_CONNECTION_REQUEST but
			// is not listed, so it becomes INVALID.
			this.requestType = INVALID;
		}

	}

	// Constructor for Response
	public NIRecoveryToolPacket(int requestType, int code) {
		this.packetType = RESPONSE_TYPE;
		this.requestType = requestType;
		this.code = code;
	}

	public int getPacketType() {
		return this.packetType;
	}

	public int getRequestType() {
		return requestType;
	}

	public void addOption(int option) {
		// Adding an option that is already set leaves options unchanged.
		options |= option;
	}

	public void removeOption(int option) {
		// Clears only the given bits, so removing OPTION_RESET_BOTH keeps FORCE if it was set.
		options &= ~option;
	}

	public boolean contains(int option) {
		// True only when every bit of option is set. With options 3 (FORCE|ADMIN),
		// contains(OPTION_RESET_BOTH) is false because 62 & 3 = 2, and contains(0) is always true.
		return (options & option) == option;
	}

	// Allow us to query an options field.
	public static boolean contains (int options, int option) {
		// Runs the same bit test on a raw options value, such as one read through getOptions.
		return (options & option) == option;
	}

	public int getOptions() {
		return options;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("NIRecoveryToolPacket: [packetType=" + packetType + ", ");
		result.append("requestType=" + requestType + ", ");
		result.append("Options = " + options + ", ");
		result.append("code=" + code  + "]");
		return result.toString();
	}
}
