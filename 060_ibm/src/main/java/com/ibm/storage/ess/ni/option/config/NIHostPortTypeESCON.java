package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a host port: ESCON.
 */
public class NIHostPortTypeESCON extends NIHostPortType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIHostPortTypeESCON Option = new NIHostPortTypeESCON();

	private NIHostPortTypeESCON()
	{
	}
}
