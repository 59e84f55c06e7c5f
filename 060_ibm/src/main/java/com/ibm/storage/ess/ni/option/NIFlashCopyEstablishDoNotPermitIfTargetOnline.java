package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option DoNotPermitIfTargetOnline. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishDoNotPermitIfTargetOnline extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishDoNotPermitIfTargetOnline Option = new NIFlashCopyEstablishDoNotPermitIfTargetOnline();

	private NIFlashCopyEstablishDoNotPermitIfTargetOnline()
	{
	}

	public int getValue()
	{
		return 0x00000004;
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
