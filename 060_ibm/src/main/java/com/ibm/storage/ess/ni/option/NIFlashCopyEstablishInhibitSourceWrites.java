package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option InhibitSourceWrites. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishInhibitSourceWrites extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishInhibitSourceWrites Option = new NIFlashCopyEstablishInhibitSourceWrites();

	private NIFlashCopyEstablishInhibitSourceWrites()
	{
	}

	public int getValue()
	{
		return 0x00000080;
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
