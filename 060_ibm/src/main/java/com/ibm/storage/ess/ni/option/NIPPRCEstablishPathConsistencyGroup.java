package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish path option flag consistencyGroup.
 */
public class NIPPRCEstablishPathConsistencyGroup extends NIPPRCEstablishPath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishPathConsistencyGroup Option = new NIPPRCEstablishPathConsistencyGroup();

	private NIPPRCEstablishPathConsistencyGroup()
	{
	}

	public int getValue()
	{
		return consistencyGroup;
	}
}
