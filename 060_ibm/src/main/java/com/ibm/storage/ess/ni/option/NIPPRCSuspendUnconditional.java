package com.ibm.storage.ess.ni.option;

/**
 * PPRC suspend option flag unconditional.
 */
public class NIPPRCSuspendUnconditional extends NIPPRCSuspend
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCSuspendUnconditional Option = new NIPPRCSuspendUnconditional();

	private NIPPRCSuspendUnconditional()
	{
	}

	public int getValue()
	{
		return unconditional;
	}
}
