package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option: initiate the background copy and end the relation when it completes.
 */
public class NIFlashCopyWithdrawInitiateBackgroundAndTerminate extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawInitiateBackgroundAndTerminate Option = new NIFlashCopyWithdrawInitiateBackgroundAndTerminate();

	private NIFlashCopyWithdrawInitiateBackgroundAndTerminate()
	{
	}

	public int getValue()
	{
		return InitiateBackgroundAndTerminate;
	}
}
