package com.ibm.storage.ess.ni.option.config;

/**
 * RAID type of an array: 5.
 */
public class NIRaidType5 extends NIRaidType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRaidType5 Option = new NIRaidType5();

	private NIRaidType5()
	{
	}
}
