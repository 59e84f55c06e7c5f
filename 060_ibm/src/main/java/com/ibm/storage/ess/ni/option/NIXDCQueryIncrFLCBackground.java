package com.ibm.storage.ess.ni.option;

/**
 * XDC increment query option flag flcBackground.
 */
public class NIXDCQueryIncrFLCBackground extends NIXDCQueryIncr
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryIncrFLCBackground Option = new NIXDCQueryIncrFLCBackground();

	private NIXDCQueryIncrFLCBackground()
	{
	}

	int getValue()
	{
		return flcBackground;
	}
}
