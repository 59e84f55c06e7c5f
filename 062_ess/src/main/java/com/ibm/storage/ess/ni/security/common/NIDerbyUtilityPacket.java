/*
 * Serializable message that carries a database utility request from requester to responder and
 * carries the answer back. The request constructors set packetType to REQUEST_TYPE and can attach
 * string options. The response constructor sets RESPONSE_TYPE and carries a result object and a
 * numeric code. Any int field a constructor does not set stays at INVALID (-1).
 */
package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;

import java.io.Serializable;

public class NIDerbyUtilityPacket implements Serializable {

	private static final long serialVersionUID = 1L;

	// Packet types
	public final static int INVALID = -1;
	public final static int REQUEST_TYPE = 0;
	public final static int RESPONSE_TYPE = 1;

	// DB class types
	public final static int DB_SYSTEM_EVENT = 0;

	// Request types
	public final static int REQ_TEST_CONN = 0;
	public final static int REQ_BACKUP = 1;
	public final static int REQ_RESTORE = 2;
	public final static int REQ_CHECK_HEALTH = 3;

	private int packetType = INVALID;
	private int database = INVALID;
	private int requestType = INVALID;
	private int code = INVALID;

    // options added by the requester
	private String[] options;

    // results added by the responder
	private NIDerbyUtilityResult result;

	// Constructors
	public NIDerbyUtilityPacket(int requestType, int database) {
		// Without options, getOptions returns null, and code stays INVALID because only the
		// response constructor sets it.
		this.packetType = REQUEST_TYPE;
		this.requestType = requestType;
		this.database = database;
	}

	public NIDerbyUtilityPacket(int requestType, int database, String... options) {
		this.packetType = REQUEST_TYPE;
		this.requestType = requestType;
		this.database = database;
		// The array reference is stored as passed, so later changes the caller makes to that array
		// show through getOptions.
		this.options = options;
	}

	public NIDerbyUtilityPacket(int requestType, int database, NIDerbyUtilityResult result, int code) {
		// A response repeats requestType and database next to the result, and its options stay
		// null.
		this.packetType = RESPONSE_TYPE;
		this.requestType = requestType;
		this.database = database;
		this.result = result;
		this.code = code;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		// Leaves out options and result, so two packets that differ only in those print the same.
		result.append("NIRASDerbyPacket: [packetType=" + packetType + ", ");
		result.append("requestType=" + requestType + ", ");
		result.append("database= " + database + ", ");
		result.append("code=" + code  + "]");
		return result.toString();
	}

	// Getters
	public int getRequestType() {
		return requestType;
	}

	public int getDatabase() {
		return database;
	}

	public int getCode() {
		return code;
	}

	public String[] getOptions() {
		return options;
	}

	public NIDerbyUtilityResult getResult() {
		return result;
	}
}
