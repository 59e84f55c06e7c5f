package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group;

/**
 * This class is the base of the request packets for SledRunner operations on performance groups.
 */
public abstract class NISledRunnerPerfGroupRequest {
	/**
	 * Convert the object to byte array.
	 *
	 * @return the request bytes sent to SledRunner.
	 */
	public abstract byte[] getRequestData();
}
