package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: 3380.
 */
public class NIDataType3380 extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataType3380 Option = new NIDataType3380();

	private NIDataType3380()
	{
	}
}
