package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: initiate the local incremental resynchronization.
 */
public class NIPPRCEstablishInitiateLocalIncrementResync extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishInitiateLocalIncrementResync Option = new NIPPRCEstablishInitiateLocalIncrementResync();

	private NIPPRCEstablishInitiateLocalIncrementResync()
	{
	}

	public int getValue()
	{
		return establishInitiatelLocalIncrementResync;
	}
}
