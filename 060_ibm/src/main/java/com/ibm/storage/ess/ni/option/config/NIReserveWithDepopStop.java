package com.ibm.storage.ess.ni.option.config;

/**
 * Option for reserving a rank: NIReserveWithDepopStop.
 */
public class NIReserveWithDepopStop extends NIReserveRankOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIReserveWithDepopStop option = new NIReserveWithDepopStop();

	private NIReserveWithDepopStop()
	{
	}
}
