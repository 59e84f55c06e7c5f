package com.ibm.storage.ess.ni.option.config;

/**
 * RAID type of an array: 10.
 */
public class NIRaidType10 extends NIRaidType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRaidType10 Option = new NIRaidType10();

	private NIRaidType10()
	{
	}
}
