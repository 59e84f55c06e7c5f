package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy withdraw option flag revert.
 */
public class NIFlashCopyWithdrawRevert extends NIFlashCopyWithdraw
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyWithdrawRevert Option = new NIFlashCopyWithdrawRevert();

	private NIFlashCopyWithdrawRevert()
	{
	}

	public int getValue()
	{
		return revert;
	}
}
