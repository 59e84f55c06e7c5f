package com.ibm.storage.ess.ni.option.config;

/**
 * Array size: 8 disk drives.
 */
public class NIArraySize8DDM extends NIArraySize
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIArraySize8DDM Option = new NIArraySize8DDM();

	private NIArraySize8DDM()
	{
	}
}
