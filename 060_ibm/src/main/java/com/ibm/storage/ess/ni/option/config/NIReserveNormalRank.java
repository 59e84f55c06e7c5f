package com.ibm.storage.ess.ni.option.config;

/**
 * Option for reserving a rank: NIReserveNormalRank.
 */
public class NIReserveNormalRank extends NIReserveRankOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIReserveNormalRank option = new NIReserveNormalRank();

	private NIReserveNormalRank()
	{
	}
}
