package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag targetIssue.
 */
public class NIFlashCopyWithdrawTargetIssue extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawTargetIssue Option = new NIFlashCopyWithdrawTargetIssue();

	private NIFlashCopyWithdrawTargetIssue()
	{
	}

	public int getValue()
	{
		return targetIssue;
	}
}
