package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option MultiIncremental. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishMultiIncremental extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishMultiIncremental Option = new NIFlashCopyEstablishMultiIncremental();

	private NIFlashCopyEstablishMultiIncremental()
	{
	}

	public int getValue()
	{
		return 0x00010000;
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
