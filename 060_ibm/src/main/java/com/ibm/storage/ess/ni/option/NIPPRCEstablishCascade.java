package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag cascade.
 */
public class NIPPRCEstablishCascade extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishCascade Option = new NIPPRCEstablishCascade();

	private NIPPRCEstablishCascade()
	{
	}

	public int getValue()
	{
		return cascade;
	}
}
