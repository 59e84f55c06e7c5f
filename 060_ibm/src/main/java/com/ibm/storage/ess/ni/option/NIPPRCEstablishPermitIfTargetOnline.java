package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag permitIfTargetOnline.
 */
public class NIPPRCEstablishPermitIfTargetOnline extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishPermitIfTargetOnline Option = new NIPPRCEstablishPermitIfTargetOnline();

	private NIPPRCEstablishPermitIfTargetOnline()
	{
	}

	public int getValue()
	{
		return permitIfTargetOnline;
	}
}
