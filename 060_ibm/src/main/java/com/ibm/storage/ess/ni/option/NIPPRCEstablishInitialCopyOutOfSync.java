package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag initialCopyOutOfSync.
 */
public class NIPPRCEstablishInitialCopyOutOfSync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishInitialCopyOutOfSync Option = new NIPPRCEstablishInitialCopyOutOfSync();

	private NIPPRCEstablishInitialCopyOutOfSync()
	{
	}

	public int getValue()
	{
		return initialCopyOutOfSync;
	}
}
