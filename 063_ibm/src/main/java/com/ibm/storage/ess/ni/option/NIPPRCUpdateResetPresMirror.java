package com.ibm.storage.ess.ni.option;

/**
 * PPRC update option: reset the preserved mirror of the pairs.
 */
public class NIPPRCUpdateResetPresMirror extends NIPPRCUpdate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCUpdateResetPresMirror Option = new NIPPRCUpdateResetPresMirror();

	private NIPPRCUpdateResetPresMirror()
	{
	}
}
