package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe.NIOsSledPerfBuffer;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;

/**
 * This class defines structures for composing Query Storage Group request packet
 * for SledRunner.
 */
public class NISledRunnerQueryPerfGroupRequest extends NISledRunnerPerfGroupRequest {
	private NIOsSledPerfBuffer osSledPerfBuffer;

	/**
	 * This constructor sets only the subcommand. The group-number constructor also sets
	 * classIndex.
	 */
	public NISledRunnerQueryPerfGroupRequest(NIESSID essId) {
		osSledPerfBuffer = new NIOsSledPerfBuffer();
		osSledPerfBuffer.subcommand = 0;
	}

	public NISledRunnerQueryPerfGroupRequest(NIPerformanceGroupID perfGrpId) {
		osSledPerfBuffer = new NIOsSledPerfBuffer();
		osSledPerfBuffer.subcommand = 0;
		osSledPerfBuffer.classIndex = perfGrpId.getPerformanceGroupNumber();
	}

	/**
	 * Convert the object to byte array.
	 *
	 * @return byte array of object.
	 */
	@Override
	public byte[] getRequestData() {
		// The request bytes come entirely from the buffer's own serialization.
		return osSledPerfBuffer.toByteArray();
	}
}
