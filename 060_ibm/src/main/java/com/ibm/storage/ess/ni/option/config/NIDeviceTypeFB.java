package com.ibm.storage.ess.ni.option.config;

/**
 * Device type of a logical subsystem or volume: FB.
 */
public class NIDeviceTypeFB extends NIDeviceType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDeviceTypeFB Option = new NIDeviceTypeFB();

	private NIDeviceTypeFB()
	{
	}
}
