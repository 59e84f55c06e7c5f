package com.ibm.storage.ess.ni.option;

/**
 * Asynchronous PPRC option: act on a consistency group boundary. Its bit lies below the mask validate keeps, so it joins the master or subordinate option.
 */
public class NIAsyncPPRCOnCGBoundary extends NIAsyncPPRC
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAsyncPPRCOnCGBoundary Option = new NIAsyncPPRCOnCGBoundary();

	private NIAsyncPPRCOnCGBoundary()
	{
	}

	public int getValue()
	{
		return 0x00000001;
	}
}
