package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag commit.
 */
public class NIFlashCopyWithdrawCommit extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawCommit Option = new NIFlashCopyWithdrawCommit();

	private NIFlashCopyWithdrawCommit()
	{
	}

	public int getValue()
	{
		return commit;
	}
}
