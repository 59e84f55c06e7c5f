package com.ibm.storage.ess.ni.option.config;

/**
 * RAID type of an array: Unknown.
 */
public class NIRaidTypeUnknown extends NIRaidType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIRaidTypeUnknown Option = new NIRaidTypeUnknown();

	private NIRaidTypeUnknown()
	{
	}
}
