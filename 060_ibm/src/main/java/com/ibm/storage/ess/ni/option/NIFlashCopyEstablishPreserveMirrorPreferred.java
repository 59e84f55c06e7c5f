package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option PreserveMirrorPreferred. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishPreserveMirrorPreferred extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishPreserveMirrorPreferred Option = new NIFlashCopyEstablishPreserveMirrorPreferred();

	private NIFlashCopyEstablishPreserveMirrorPreferred()
	{
	}

	public int getValue()
	{
		return 0x00020000;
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
