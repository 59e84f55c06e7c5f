package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: establish with incremental resynchronization.
 */
public class NIPPRCEstablishWithIncrementResync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishWithIncrementResync Option = new NIPPRCEstablishWithIncrementResync();

	private NIPPRCEstablishWithIncrementResync()
	{
	}

	public int getValue()
	{
		return establishWithIncrementResync;
	}
}
