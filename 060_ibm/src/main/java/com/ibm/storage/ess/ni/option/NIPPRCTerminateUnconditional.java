package com.ibm.storage.ess.ni.option;

/**
 * PPRC terminate option flag unconditional.
 */
public class NIPPRCTerminateUnconditional extends NIPPRCTerminate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCTerminateUnconditional Option = new NIPPRCTerminateUnconditional();

	private NIPPRCTerminateUnconditional()
	{
	}

	public int getValue()
	{
		return unconditional;
	}
}
