package com.ibm.storage.ess.ni.option;

/**
 * Default option for relabelling an encryption group.
 */
public class NIEncryptionGroupRelable extends NIEncryptionGroupOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIEncryptionGroupRelable Option = new NIEncryptionGroupRelable();

	private NIEncryptionGroupRelable()
	{
	}

	private static String value = "RELABEL";

	public String getValue()
	{
		return value;
	}
}
