package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option AllowPPRCPrimary. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishAllowPPRCPrimary extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishAllowPPRCPrimary Option = new NIFlashCopyEstablishAllowPPRCPrimary();

	private NIFlashCopyEstablishAllowPPRCPrimary()
	{
	}

	public int getValue()
	{
		return 0x00000002;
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
