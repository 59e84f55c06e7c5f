package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block520ProtectedVarSize.
 */
public class NIDataTypeBlock520ProtectedVarSize extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock520ProtectedVarSize Option = new NIDataTypeBlock520ProtectedVarSize();

	private NIDataTypeBlock520ProtectedVarSize()
	{
	}
}
