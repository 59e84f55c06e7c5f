package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag suspendAfterCreate.
 */
public class NIPPRCEstablishSuspendAfterCreate extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishSuspendAfterCreate Option = new NIPPRCEstablishSuspendAfterCreate();

	private NIPPRCEstablishSuspendAfterCreate()
	{
	}

	public int getValue()
	{
		return suspendAfterCreate;
	}
}
