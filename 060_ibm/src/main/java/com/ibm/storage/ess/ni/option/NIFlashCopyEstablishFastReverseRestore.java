package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option FastReverseRestore. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishFastReverseRestore extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishFastReverseRestore Option = new NIFlashCopyEstablishFastReverseRestore();

	private NIFlashCopyEstablishFastReverseRestore()
	{
	}

	public int getValue()
	{
		return 0x00000010;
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
