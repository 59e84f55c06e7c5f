package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block520Protected.
 */
public class NIDataTypeBlock520Protected extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock520Protected Option = new NIDataTypeBlock520Protected();

	private NIDataTypeBlock520Protected()
	{
	}
}
