package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag extendedDistance.
 */
public class NIPPRCEstablishExtendedDistance extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishExtendedDistance Option = new NIPPRCEstablishExtendedDistance();

	private NIPPRCEstablishExtendedDistance()
	{
	}

	public int getValue()
	{
		return extendedDistance;
	}
}
