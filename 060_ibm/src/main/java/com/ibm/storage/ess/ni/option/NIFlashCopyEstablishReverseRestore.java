package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option ReverseRestore. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishReverseRestore extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishReverseRestore Option = new NIFlashCopyEstablishReverseRestore();

	private NIFlashCopyEstablishReverseRestore()
	{
	}

	public int getValue()
	{
		return 0x00002000;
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
