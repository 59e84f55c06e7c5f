package com.ibm.storage.ess.ni.option.config;

/**
 * Extent type of an extent pool or rank: Unknown.
 */
public class NIExtentTypeUnknown extends NIExtentType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIExtentTypeUnknown Option = new NIExtentTypeUnknown();

	private NIExtentTypeUnknown()
	{
	}
}
