package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: stop the incremental resynchronization.
 */
public class NIPPRCEstablishStopIncrementResync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishStopIncrementResync Option = new NIPPRCEstablishStopIncrementResync();

	private NIPPRCEstablishStopIncrementResync()
	{
	}

	public int getValue()
	{
		return establishStopIncrementResync;
	}
}
