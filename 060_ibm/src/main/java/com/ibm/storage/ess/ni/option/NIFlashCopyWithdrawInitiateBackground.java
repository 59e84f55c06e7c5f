package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag initiateBackground.
 */
public class NIFlashCopyWithdrawInitiateBackground extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawInitiateBackground Option = new NIFlashCopyWithdrawInitiateBackground();

	private NIFlashCopyWithdrawInitiateBackground()
	{
	}

	public int getValue()
	{
		return initiateBackground;
	}
}
