package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option InhibitTargetWrites. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishInhibitTargetWrites extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishInhibitTargetWrites Option = new NIFlashCopyEstablishInhibitTargetWrites();

	private NIFlashCopyEstablishInhibitTargetWrites()
	{
	}

	public int getValue()
	{
		return 0x00000100;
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
