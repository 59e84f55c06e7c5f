package com.ibm.storage.ess.ni.option.config;

/**
 * Option for deleting a rank: NIDeleteRankWithoutExtents.
 */
public class NIDeleteRankWithoutExtents extends NIDeleteRankOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDeleteRankWithoutExtents option = new NIDeleteRankWithoutExtents();

	private NIDeleteRankWithoutExtents()
	{
	}
}
