package com.ibm.storage.ess.ni.option;

/**
 * Incremental query option: LSS wide.
 */
public class NIXDCQueryIncrLss extends NIXDCQueryIncr
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryIncrLss Option = new NIXDCQueryIncrLss();

	private NIXDCQueryIncrLss()
	{
	}

	public int getValue()
	{
		return lssWide;
	}
}
