package com.ibm.storage.ess.ni.option.config;

/**
 * Type of a host port: SCSIFcAl.
 */
public class NIHostPortTypeSCSIFcAl extends NIHostPortType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIHostPortTypeSCSIFcAl Option = new NIHostPortTypeSCSIFcAl();

	private NIHostPortTypeSCSIFcAl()
	{
	}
}
