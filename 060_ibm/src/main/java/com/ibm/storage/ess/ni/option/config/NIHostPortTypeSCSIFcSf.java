package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a host port: SCSIFcSf.
 */
public class NIHostPortTypeSCSIFcSf extends NIHostPortType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIHostPortTypeSCSIFcSf Option = new NIHostPortTypeSCSIFcSf();

	private NIHostPortTypeSCSIFcSf()
	{
	}
}
