package com.ibm.storage.ess.ni.option.config;

/**
 * Data type of a volume: Block512T10DIF.
 */
public class NIDataTypeBlock512T10DIF extends NIDataType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDataTypeBlock512T10DIF Option = new NIDataTypeBlock512T10DIF();

	private NIDataTypeBlock512T10DIF()
	{
	}
}
