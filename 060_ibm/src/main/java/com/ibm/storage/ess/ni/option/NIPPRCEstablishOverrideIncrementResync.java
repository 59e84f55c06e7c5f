package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: override the incremental resynchronization.
 */
public class NIPPRCEstablishOverrideIncrementResync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishOverrideIncrementResync Option = new NIPPRCEstablishOverrideIncrementResync();

	private NIPPRCEstablishOverrideIncrementResync()
	{
	}

	public int getValue()
	{
		return establishOverrideIncrementResync;
	}
}
