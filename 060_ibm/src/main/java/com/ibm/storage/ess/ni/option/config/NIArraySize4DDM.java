package com.ibm.storage.ess.ni.option.config;

/**
 * Array size: 4 disk drives.
 */
public class NIArraySize4DDM extends NIArraySize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIArraySize4DDM Option = new NIArraySize4DDM();

	private NIArraySize4DDM()
	{
	}
}
