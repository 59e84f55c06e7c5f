package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option: local incremental resynchronization without initialization.
 */
public class NIPPRCEstablishLocalIncrementResyncNoInit extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishLocalIncrementResyncNoInit Option = new NIPPRCEstablishLocalIncrementResyncNoInit();

	private NIPPRCEstablishLocalIncrementResyncNoInit()
	{
	}

	public int getValue()
	{
		return establishWithoutInitiateLocalIncrementResync;
	}
}
