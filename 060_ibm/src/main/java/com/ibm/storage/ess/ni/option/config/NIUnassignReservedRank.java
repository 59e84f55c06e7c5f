package com.ibm.storage.ess.ni.option.config;

/**
 * Option for unassigning a rank: NIUnassignReservedRank.
 */
public class NIUnassignReservedRank extends NIUnassignRankOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIUnassignReservedRank option = new NIUnassignReservedRank();

	private NIUnassignReservedRank()
	{
	}
}
