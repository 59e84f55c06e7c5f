package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerResponse;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.nio.ByteBuffer;

/**
 * This class contains some common codes used for resolve response data from
 * SledRunner for operation on performance groups.
 */
public abstract class NISledRunnerPerfGroupResponse
		extends NISledRunnerResponse {
	private static final Logger logger = NILoggerFactory
			.getLogger(NISledRunnerPerfGroupResponse.class);

	@Override
	public boolean resolve(byte[] response) {
		// Any Throwable from resolveImpl is logged and reported as false, so resolve never throws.
		// This includes a buffer underflow on a short response.
		boolean resolved = false;
		try {
			resolved = resolveImpl(ByteBuffer.wrap(response));
		} catch (Throwable e) {
			logger.error("Error occurs while resolving response data.");
			logger.throwable(e);
		}
		return resolved;
	}

	/**
	 * This is the kernel place for resolving response data. It aims to simplify
	 * response data resolving in subclasses.
	 * 
	 * @param response
	 *          byte buffer of a response block.
	 * @return true or false.
	 */
	protected abstract boolean resolveImpl(ByteBuffer response) throws Throwable;
}
