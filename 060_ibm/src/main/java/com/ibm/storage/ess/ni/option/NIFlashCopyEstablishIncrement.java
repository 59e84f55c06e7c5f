package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option Increment. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishIncrement extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishIncrement Option = new NIFlashCopyEstablishIncrement();

	private NIFlashCopyEstablishIncrement()
	{
	}

	public int getValue()
	{
		return 0x00000040;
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
