package com.ibm.storage.ess.ni.option;

/**
 * Async PPRC option: the storage unit acts as master.
 */
public class NIAsyncPPRCMaster extends NIAsyncPPRC
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAsyncPPRCMaster Option = new NIAsyncPPRCMaster();

	private NIAsyncPPRCMaster()
	{
	}

	int getValue()
	{
		return masterESS;
	}
}
