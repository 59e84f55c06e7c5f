package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option PermitSETarget. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishPermitSETarget extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishPermitSETarget Option = new NIFlashCopyEstablishPermitSETarget();

	private NIFlashCopyEstablishPermitSETarget()
	{
	}

	public int getValue()
	{
		return 0x00000400;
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
