/*
 * Holds the four-byte error record of an FB LUN HARD ioctl and copies it to or from a ByteBuffer,
 * one byte per field, in declaration order.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.ni.util.NIStruct;

import java.nio.ByteBuffer;

public class NIFbHardError extends NIStruct
{

	/**
	 * The result builders compare subErrorType with this value: anything else marks the volume's
	 * result as failed.
	 */
	public static final byte 	SUCCESS = 0;
	
	public byte                 subErrorType;
	
	public byte                 extentNum;
	
	public byte                 bytePointer;
	
	public byte                 bitPointer;
	
	private static final int    SIZE=4;
	
	public int getSize()
	{
		return SIZE;
	}

	public void insertInto(ByteBuffer data)
	{
		data.put(subErrorType);
		data.put(extentNum);
		data.put(bytePointer);
		data.put(bitPointer);
	}

	public void fillFrom(ByteBuffer data)
	{
		subErrorType = data.get();
		extentNum = data.get();
		bytePointer = data.get();
		bitPointer = data.get();
	}
}
