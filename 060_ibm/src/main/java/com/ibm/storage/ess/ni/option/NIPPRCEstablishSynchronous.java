package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag synchronous.
 */
public class NIPPRCEstablishSynchronous extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishSynchronous Option = new NIPPRCEstablishSynchronous();

	private NIPPRCEstablishSynchronous()
	{
	}

	public int getValue()
	{
		return synchronous;
	}
}
