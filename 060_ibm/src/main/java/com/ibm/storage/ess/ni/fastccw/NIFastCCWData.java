package com.ibm.storage.ess.ni.fastccw;

/**
 * A block of data exchanged over a fast CCW stream, with its return code and sequence number.
 */
public interface NIFastCCWData
{
	public byte[] getData();

	public void setData(byte[] data);

	public int getReturnCode();

	public Long getSequenceNumber();
}
