package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block512.
 */
public class NIDataTypeBlock512 extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock512 Option = new NIDataTypeBlock512();

	private NIDataTypeBlock512()
	{
	}
}
