package com.ibm.storage.ess.ni.option;

/**
 * XDC increment query option flag outOfSyncBitmap.
 */
public class NIXDCQueryIncrOOSBitmap extends NIXDCQueryIncr
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryIncrOOSBitmap Option = new NIXDCQueryIncrOOSBitmap();

	private NIXDCQueryIncrOOSBitmap()
	{
	}

	int getValue()
	{
		return outOfSyncBitmap;
	}
}
