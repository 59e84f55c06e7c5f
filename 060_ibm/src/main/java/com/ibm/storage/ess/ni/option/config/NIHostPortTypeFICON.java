package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a host port: FICON.
 */
public class NIHostPortTypeFICON extends NIHostPortType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIHostPortTypeFICON Option = new NIHostPortTypeFICON();

	private NIHostPortTypeFICON()
	{
	}
}
