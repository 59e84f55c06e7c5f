package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag failover.
 */
public class NIPPRCEstablishFailover extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishFailover Option = new NIPPRCEstablishFailover();

	private NIPPRCEstablishFailover()
	{
	}

	public int getValue()
	{
		return failover;
	}
}
