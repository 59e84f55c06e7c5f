package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Unknown.
 */
public class NIDataTypeUnknown extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeUnknown Option = new NIDataTypeUnknown();

	private NIDataTypeUnknown()
	{
	}
}
