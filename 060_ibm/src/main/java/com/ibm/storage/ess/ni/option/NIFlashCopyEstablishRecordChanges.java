package com.ibm.storage.ess.ni.option;

/**
 * FlashCopy establish option RecordChanges. It owns one bit and requires or disallows no other option.
 */
public class NIFlashCopyEstablishRecordChanges extends NIFlashCopyEstablish
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFlashCopyEstablishRecordChanges Option = new NIFlashCopyEstablishRecordChanges();

	private NIFlashCopyEstablishRecordChanges()
	{
	}

	public int getValue()
	{
		return 0x00001000;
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
