package com.ibm.storage.ess.ni.option;

/**
 * XDC out-of-sync query option: box wide.
 */
public class NIXDCQueryOOSBox extends NIXDCQueryOOS
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryOOSBox Option = new NIXDCQueryOOSBox();

	private NIXDCQueryOOSBox()
	{
	}

	int getValue()
	{
		return boxWide;
	}
}
