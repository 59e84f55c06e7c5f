package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish option flag criticalMode.
 */
public class NIPPRCEstablishCriticalMode extends NIPPRCEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishCriticalMode Option = new NIPPRCEstablishCriticalMode();

	private NIPPRCEstablishCriticalMode()
	{
	}

	public int getValue()
	{
		return criticalMode;
	}
}
