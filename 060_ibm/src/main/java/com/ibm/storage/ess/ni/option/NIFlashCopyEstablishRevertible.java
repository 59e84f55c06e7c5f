package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option Revertible. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishRevertible extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishRevertible Option = new NIFlashCopyEstablishRevertible();

	private NIFlashCopyEstablishRevertible()
	{
	}

	public int getValue()
	{
		return 0x00004000;
	}

	public int getRequired()
	{
		return 0;
	}

	public int getDisallowed()
	{
		return 0;
	}
}
