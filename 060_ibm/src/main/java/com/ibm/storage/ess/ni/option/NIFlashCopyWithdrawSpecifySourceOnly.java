package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag sourceVolumeAddress.
 */
public class NIFlashCopyWithdrawSpecifySourceOnly extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawSpecifySourceOnly Option = new NIFlashCopyWithdrawSpecifySourceOnly();

	private NIFlashCopyWithdrawSpecifySourceOnly()
	{
	}

	public int getValue()
	{
		return sourceVolumeAddress;
	}
}
