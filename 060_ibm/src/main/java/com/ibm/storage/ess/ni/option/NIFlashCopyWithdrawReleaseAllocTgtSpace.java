package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option: release the space allocated on the target.
 */
public class NIFlashCopyWithdrawReleaseAllocTgtSpace extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawReleaseAllocTgtSpace Option = new NIFlashCopyWithdrawReleaseAllocTgtSpace();

	private NIFlashCopyWithdrawReleaseAllocTgtSpace()
	{
	}

	public int getValue()
	{
		return 0x02000000;
	}
}
