package com.ibm.storage.ess.ni.option.config;

/**
 * Extent type of an extent pool or rank: FB.
 */
public class NIExtentTypeFB extends NIExtentType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIExtentTypeFB Option = new NIExtentTypeFB();

	private NIExtentTypeFB()
	{
	}
}
