package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option AcceleratedDestage. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishAcceleratedDestage extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishAcceleratedDestage Option = new NIFlashCopyEstablishAcceleratedDestage();

	private NIFlashCopyEstablishAcceleratedDestage()
	{
	}

	public int getValue()
	{
		return 0x00000001;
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
