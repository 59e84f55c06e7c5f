package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: 3390Extended.
 */
public class NIDataType3390Extended extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataType3390Extended Option = new NIDataType3390Extended();

	private NIDataType3390Extended()
	{
	}
}
