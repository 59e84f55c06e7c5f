package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: disable the automatic resynchronization.
 */
public class NIPPRCEstablishDisableAutoResync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishDisableAutoResync Option = new NIPPRCEstablishDisableAutoResync();

	private NIPPRCEstablishDisableAutoResync()
	{
	}

	public int getValue()
	{
		return establishWithDisableAutoResync;
	}
}
