package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option FreezeConsistency. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishFreezeConsistency extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishFreezeConsistency Option = new NIFlashCopyEstablishFreezeConsistency();

	private NIFlashCopyEstablishFreezeConsistency()
	{
	}

	public int getValue()
	{
		return 0x00000020;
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
