package com.ibm.storage.ess.ni.option;

/**
 * XDC increment query option flag boxWide.
 */
public class NIXDCQueryIncrBox extends NIXDCQueryIncr
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryIncrBox Option = new NIXDCQueryIncrBox();

	private NIXDCQueryIncrBox()
	{
	}

	int getValue()
	{
		return boxWide;
	}
}
