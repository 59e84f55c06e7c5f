package com.ibm.storage.ess.ni.option;

/**
 * Session option flag sessionClose.
 */
public class NISessionClose extends NISession
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISessionClose Option = new NISessionClose();

	private NISessionClose()
	{
	}

	int getValue()
	{
		return sessionClose;
	}
}
