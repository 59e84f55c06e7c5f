package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish path option flag forceReplace.
 */
public class NIPPRCEstablishPathForceReplace extends NIPPRCEstablishPath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishPathForceReplace Option = new NIPPRCEstablishPathForceReplace();

	private NIPPRCEstablishPathForceReplace()
	{
	}

	public int getValue()
	{
		return forceReplace;
	}
}
