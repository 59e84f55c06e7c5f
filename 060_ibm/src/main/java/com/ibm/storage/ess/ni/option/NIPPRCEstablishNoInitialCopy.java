package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag noInitialCopy.
 */
public class NIPPRCEstablishNoInitialCopy extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishNoInitialCopy Option = new NIPPRCEstablishNoInitialCopy();

	private NIPPRCEstablishNoInitialCopy()
	{
	}

	public int getValue()
	{
		return noInitialCopy;
	}
}
