package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.ni.application.results.NIFbHARDExtent;
import com.ibm.storage.ess.ni.util.NIStruct;

import java.nio.ByteBuffer;

public class NIFbIoctlLunHard extends NIStruct
{

	public static final int 	NUM_HARD_EXTENTS=(32);

	/**
	 * Header is 12 bytes, error block 4, tag 4, buffer data 12 and reserved 32, giving 64. The
	 * remaining 768 bytes hold 32 extents, so SIZE assumes 24 bytes per NIFbHARDExtent.
	 */
	public static final int 	SIZE=832;

	public byte                 lssNum;

	public byte                 volNum;

	public short                numExtents;

	public byte                 extentFormat;

	public byte                 extentSpecificationLen;

	public short                padding;

	public int                  extentDataLen;

	public NIFbHardError errorData = new NIFbHardError();

	/** used to store an outstanding requests id */
	public int                  essniTagID;

	public byte essniBufferData[] = new byte[12];

	public byte                 reserved[] = new byte[32];

	/**
	 * This is the array of HARD extents that will be used to send the query/config for the FB interface
	 */
	public NIFbHARDExtent hardExtents[] = new NIFbHARDExtent[NUM_HARD_EXTENTS];

	/**
	 * Every extent slot is filled so insertInto and fillFrom can walk the whole array without null
	 * checks. All 32 are serialized regardless of numExtents.
	 */
	public NIFbIoctlLunHard()
	{
		// get an array of these ready to go
		for (int i=0; i<this.hardExtents.length; i++){
			this.hardExtents[i] = new NIFbHARDExtent();
		}
	}
		
	/**
	 * Return the size of this NIStruct.  This method must be implemented by 
	 * all classes that extend NIStruct.  This must be a constant to satisfy java 
	 * IO concerns.
	 * 
	 * @return size of class's data.
	 */
	public int getSize()
	{
		return NIFbIoctlLunHard.SIZE;
	}
	
	/**
	 * This write order defines the wire layout and must match fillFrom field for field. Multi-byte
	 * fields follow the buffer's byte order.
	 */
	public void insertInto(ByteBuffer buffer)
	{
		buffer.put(this.lssNum);
		buffer.put(this.volNum);
		buffer.putShort(this.numExtents);
		buffer.put(this.extentFormat);
		buffer.put(this.extentSpecificationLen);
		buffer.putShort(this.padding);
		buffer.putInt(this.extentDataLen);

		this.errorData.insertInto(buffer);

		buffer.putInt(this.essniTagID);

		buffer.put(this.essniBufferData);

		buffer.put(this.reserved);
		
		for (int x=0; x<this.hardExtents.length; x++)
		{
			this.hardExtents[x].insertInto(buffer);
		}
	}
	
	public void fillFrom(ByteBuffer buffer)
	{
		this.lssNum = buffer.get();
		this.volNum = buffer.get();
		this.numExtents = buffer.getShort();
		this.extentFormat = buffer.get();
		this.extentSpecificationLen = buffer.get();
		this.padding = buffer.getShort();
		this.extentDataLen = buffer.getInt();

		this.errorData.fillFrom(buffer);

		this.essniTagID = buffer.getInt();

		buffer.get(this.essniBufferData);

		buffer.get(this.reserved);
		
		for (int x=0; x<this.hardExtents.length; x++)
		{
			this.hardExtents[x].fillFrom(buffer);
		}
	}

	public interface COMMANDS{
		int FB_IOCTL_LUN_HARD_SET =(0x2);

		int FB_IOCTL_LUN_HARD_GET =(0x3);
	}
}
