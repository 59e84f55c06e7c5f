package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block520Unprotected.
 */
public class NIDataTypeBlock520Unprotected extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock520Unprotected Option = new NIDataTypeBlock520Unprotected();

	private NIDataTypeBlock520Unprotected()
	{
	}
}
