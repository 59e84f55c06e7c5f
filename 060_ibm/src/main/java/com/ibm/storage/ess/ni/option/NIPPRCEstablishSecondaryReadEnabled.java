package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag secondaryReadEnabled.
 */
public class NIPPRCEstablishSecondaryReadEnabled extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishSecondaryReadEnabled Option = new NIPPRCEstablishSecondaryReadEnabled();

	private NIPPRCEstablishSecondaryReadEnabled()
	{
	}

	public int getValue()
	{
		return secondaryReadEnabled;
	}
}
