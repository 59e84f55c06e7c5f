package com.ibm.storage.ess.ni.option.config;

/**
 * Device type of a logical subsystem or volume: FBOddBlockSize.
 */
public class NIDeviceTypeFBOddBlockSize extends NIDeviceType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIDeviceTypeFBOddBlockSize Option = new NIDeviceTypeFBOddBlockSize();

	private NIDeviceTypeFBOddBlockSize()
	{
	}
}
