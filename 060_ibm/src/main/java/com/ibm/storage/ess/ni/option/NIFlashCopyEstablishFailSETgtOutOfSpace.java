package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option FailSETgtOutOfSpace. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishFailSETgtOutOfSpace extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishFailSETgtOutOfSpace Option = new NIFlashCopyEstablishFailSETgtOutOfSpace();

	private NIFlashCopyEstablishFailSETgtOutOfSpace()
	{
	}

	public int getValue()
	{
		return 0x00000008;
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
