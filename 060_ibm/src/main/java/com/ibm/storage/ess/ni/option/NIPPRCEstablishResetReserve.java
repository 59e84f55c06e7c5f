package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag resetReserve.
 */
public class NIPPRCEstablishResetReserve extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishResetReserve Option = new NIPPRCEstablishResetReserve();

	private NIPPRCEstablishResetReserve()
	{
	}

	public int getValue()
	{
		return resetReserve;
	}
}
