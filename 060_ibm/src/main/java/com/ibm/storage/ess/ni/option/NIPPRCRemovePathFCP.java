package com.ibm.storage.ess.ni.option;

/**
 * PPRC remove path option flag fcp.
 */
public class NIPPRCRemovePathFCP extends NIPPRCRemovePath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCRemovePathFCP Option = new NIPPRCRemovePathFCP();

	private NIPPRCRemovePathFCP()
	{
	}

	public int getValue()
	{
		return fcp;
	}
}
