package com.ibm.storage.ess.ni.option.config;

/**
 * Device type of a logical subsystem or volume: CKD.
 */
public class NIDeviceTypeCKD extends NIDeviceType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDeviceTypeCKD Option = new NIDeviceTypeCKD();

	private NIDeviceTypeCKD()
	{
	}
}
