package com.ibm.storage.ess.ni.option;

/**
 * Session option flag sessionOpen.
 */
public class NISessionOpen extends NISession
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISessionOpen Option = new NISessionOpen();

	private NISessionOpen()
	{
	}

	int getValue()
	{
		return sessionOpen;
	}
}
