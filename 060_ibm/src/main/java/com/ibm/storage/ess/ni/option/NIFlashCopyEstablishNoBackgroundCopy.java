package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option NoBackgroundCopy. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishNoBackgroundCopy extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishNoBackgroundCopy Option = new NIFlashCopyEstablishNoBackgroundCopy();

	private NIFlashCopyEstablishNoBackgroundCopy()
	{
	}

	public int getValue()
	{
		return 0x00000200;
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
