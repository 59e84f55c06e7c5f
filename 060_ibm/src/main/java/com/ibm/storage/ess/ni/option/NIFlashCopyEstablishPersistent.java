package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option Persistent. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishPersistent extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishPersistent Option = new NIFlashCopyEstablishPersistent();

	private NIFlashCopyEstablishPersistent()
	{
	}

	public int getValue()
	{
		return 0x00000800;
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
