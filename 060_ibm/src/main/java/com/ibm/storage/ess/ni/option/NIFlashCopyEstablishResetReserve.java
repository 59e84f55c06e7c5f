package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option ResetReserve. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishResetReserve extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishResetReserve Option = new NIFlashCopyEstablishResetReserve();

	private NIFlashCopyEstablishResetReserve()
	{
	}

	public int getValue()
	{
		return 0x00080000;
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
