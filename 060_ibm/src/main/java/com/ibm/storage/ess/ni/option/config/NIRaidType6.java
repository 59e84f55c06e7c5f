package com.ibm.storage.ess.ni.option.config;

/**
 * RAID type of an array: 6.
 */
public class NIRaidType6 extends NIRaidType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRaidType6 Option = new NIRaidType6();

	private NIRaidType6()
	{
	}
}
