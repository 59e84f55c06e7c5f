package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

/**
 * A response of the sled runner: resolve reads the response block, and the code tells how it
 * went (0 success).
 */
public abstract class NISledRunnerResponse
{
	private int code;

	/**
	 * Reads the response block.
	 *
	 * @return true when the block could be read
	 */
	public abstract boolean resolve(byte[] response);

	public int getCode()
	{
		return code;
	}

	protected void setCode(int code)
	{
		this.code = code;
	}
}
