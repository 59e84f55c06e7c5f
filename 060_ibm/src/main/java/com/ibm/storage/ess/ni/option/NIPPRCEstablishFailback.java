package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag failback.
 */
public class NIPPRCEstablishFailback extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishFailback Option = new NIPPRCEstablishFailback();

	private NIPPRCEstablishFailback()
	{
	}

	public int getValue()
	{
		return failback;
	}
}
