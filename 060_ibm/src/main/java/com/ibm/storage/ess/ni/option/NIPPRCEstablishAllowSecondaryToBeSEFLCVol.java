package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option that lets the secondary be a space-efficient FlashCopy volume. It is a modifier outside the
 * listed option sets, so it adds no bit and leaves the validation of the other options as it is.
 */
public class NIPPRCEstablishAllowSecondaryToBeSEFLCVol extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishAllowSecondaryToBeSEFLCVol Option = new NIPPRCEstablishAllowSecondaryToBeSEFLCVol();

	private NIPPRCEstablishAllowSecondaryToBeSEFLCVol()
	{
	}

	public int getValue()
	{
		return 0;
	}
}
