package com.ibm.storage.ess.ni.option.config;

/**
 * Option for unassigning a rank: NIUnassignWithDepopRank.
 */
public class NIUnassignWithDepopRank extends NIUnassignRankOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIUnassignWithDepopRank option = new NIUnassignWithDepopRank();

	private NIUnassignWithDepopRank()
	{
	}
}
