package com.ibm.storage.ess.ni.option;

/**
 * PPRC update option: setup the preserved mirror of the pairs.
 */
public class NIPPRCUpdateSetupPresMirror extends NIPPRCUpdate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCUpdateSetupPresMirror Option = new NIPPRCUpdateSetupPresMirror();

	private NIPPRCUpdateSetupPresMirror()
	{
	}
}
