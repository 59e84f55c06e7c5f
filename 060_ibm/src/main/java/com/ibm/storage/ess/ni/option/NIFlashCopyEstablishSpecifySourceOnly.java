package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option SpecifySourceOnly. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishSpecifySourceOnly extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishSpecifySourceOnly Option = new NIFlashCopyEstablishSpecifySourceOnly();

	private NIFlashCopyEstablishSpecifySourceOnly()
	{
	}

	public int getValue()
	{
		return 0x00008000;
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
