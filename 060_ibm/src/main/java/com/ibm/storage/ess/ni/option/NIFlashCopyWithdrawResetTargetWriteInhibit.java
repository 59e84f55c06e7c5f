package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag resetTargetWrite.
 */
public class NIFlashCopyWithdrawResetTargetWriteInhibit extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawResetTargetWriteInhibit Option = new NIFlashCopyWithdrawResetTargetWriteInhibit();

	private NIFlashCopyWithdrawResetTargetWriteInhibit()
	{
	}

	public int getValue()
	{
		return resetTargetWrite;
	}
}
