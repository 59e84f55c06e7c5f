package com.ibm.storage.ess.ni.option;

/**
 * PPRC remove-path option: the paths are ESCON paths.
 */
public class NIPPRCRemovePathEscon extends NIPPRCRemovePath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCRemovePathEscon Option = new NIPPRCRemovePathEscon();

	private NIPPRCRemovePathEscon()
	{
	}

	public int getValue()
	{
		return escon;
	}
}
