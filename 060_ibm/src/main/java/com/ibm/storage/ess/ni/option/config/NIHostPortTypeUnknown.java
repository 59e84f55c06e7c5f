package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a host port: Unknown.
 */
public class NIHostPortTypeUnknown extends NIHostPortType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIHostPortTypeUnknown Option = new NIHostPortTypeUnknown();

	private NIHostPortTypeUnknown()
	{
	}
}
