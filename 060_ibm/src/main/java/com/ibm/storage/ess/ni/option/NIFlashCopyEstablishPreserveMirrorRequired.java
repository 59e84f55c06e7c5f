package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option PreserveMirrorRequired. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishPreserveMirrorRequired extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishPreserveMirrorRequired Option = new NIFlashCopyEstablishPreserveMirrorRequired();

	private NIFlashCopyEstablishPreserveMirrorRequired()
	{
	}

	public int getValue()
	{
		return 0x00040000;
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
