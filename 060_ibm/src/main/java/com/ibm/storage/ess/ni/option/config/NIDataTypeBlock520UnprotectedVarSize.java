package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block520UnprotectedVarSize.
 */
public class NIDataTypeBlock520UnprotectedVarSize extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock520UnprotectedVarSize Option = new NIDataTypeBlock520UnprotectedVarSize();

	private NIDataTypeBlock520UnprotectedVarSize()
	{
	}
}
