package com.ibm.storage.ess.ni.option;

/**
 * PPRC remove path option flag forceIfPairsExist.
 */
public class NIPPRCRemovePathForceIfPairsExist extends NIPPRCRemovePath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCRemovePathForceIfPairsExist Option = new NIPPRCRemovePathForceIfPairsExist();

	private NIPPRCRemovePathForceIfPairsExist()
	{
	}

	public int getValue()
	{
		return forceIfPairsExist;
	}
}
