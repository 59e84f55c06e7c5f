package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag initialCopyFull.
 */
public class NIPPRCEstablishInitialCopyFull extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishInitialCopyFull Option = new NIPPRCEstablishInitialCopyFull();

	private NIPPRCEstablishInitialCopyFull()
	{
	}

	public int getValue()
	{
		return initialCopyFull;
	}
}
