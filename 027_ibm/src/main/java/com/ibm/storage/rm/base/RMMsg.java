package com.ibm.storage.rm.base;

/**
 * Base of the classes that hold the replication manager's message keys as constants.
 */
public class RMMsg {

	protected RMMsg() {
	}
}
