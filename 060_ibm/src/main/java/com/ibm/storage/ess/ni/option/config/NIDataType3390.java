package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: 3390.
 */
public class NIDataType3390 extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataType3390 Option = new NIDataType3390();

	private NIDataType3390()
	{
	}
}
