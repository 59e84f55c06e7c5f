package com.ibm.storage.ess.ni.option;

/**
 * PPRC remove path option flag doNotForceIfPairsExist.
 */
public class NIPPRCRemovePathDoNotForceIfPairsExist extends NIPPRCRemovePath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCRemovePathDoNotForceIfPairsExist Option = new NIPPRCRemovePathDoNotForceIfPairsExist();

	private NIPPRCRemovePathDoNotForceIfPairsExist()
	{
	}

	public int getValue()
	{
		return doNotForceIfPairsExist;
	}
}
