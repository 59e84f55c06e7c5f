package com.ibm.storage.ess.ni.option;

/**
 * Async PPRC option: the storage unit acts as subordinate.
 */
public class NIAsyncPPRCSubordinate extends NIAsyncPPRC
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAsyncPPRCSubordinate Option = new NIAsyncPPRCSubordinate();

	private NIAsyncPPRCSubordinate()
	{
	}

	int getValue()
	{
		return subordinateESS;
	}
}
