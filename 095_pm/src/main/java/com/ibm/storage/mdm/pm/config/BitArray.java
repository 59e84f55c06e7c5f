package com.ibm.storage.mdm.pm.config;

import java.io.Serializable;
import java.util.Arrays;

/******************************************************************************
 * An array of boolean values, stored within a byte array.
 * 
 *****************************************************************************/

public class BitArray implements Cloneable, Serializable
{
	/*************************************************************************
	 * Instance variables.
	 ************************************************************************/

	private byte	data[];				// The data contained in this array
	/**
	 * Bits past length in the last byte are padding that getElementAt and setElementAt never
	 * reach.
	 */
	private int		length;				// The number of bits in this array

	/*************************************************************************
	 * Static values.
	 ************************************************************************/

	private static final short BYTE_SIZE = 8;
	/**
	 * Bit 0 of each byte is its most significant bit: offset 10 maps to data[1] with mask 0x20.
	 */
	private static final byte BIT_MASK[] =
		{ (byte)0x80, (byte)0x40, (byte)0x20, (byte)0x10,
		  (byte)0x08, (byte)0x04, (byte)0x02, (byte)0x01 };

	/*************************************************************************
	 * Miscellenous class attributes/values.
	 ************************************************************************/

	static final long serialVersionUID = -7837133357454705337L;

	/*************************************************************************
	 * Constructors.
	 ************************************************************************/

	/**
	 * Creates a new BitArray object with the specified size.
	 */

	public BitArray(int size)
	{
		length = size;
		// Rounds up to whole bytes: 10 bits need (10 + 7) / 8 = 2 bytes.
		data = new byte[(size + BYTE_SIZE - 1) / BYTE_SIZE];
	}

	/**
	 * Creates a new BitArray object using the provided BitArray.
	 */

	public BitArray(BitArray ba)
	{
		length = ba.length;
		data = new byte[ba.data.length];
		System.arraycopy(ba.data, 0, data, 0, data.length);
	}

	/*************************************************************************
	 * Accessors.
	 ************************************************************************/

	/**
	 * Returns the number of elements in this array.
	 */

	public final int size()
	{
		return length;
	}

	/**
	 * Returns the bit value at the specified offset.
	 */

	public boolean getElementAt(int offset)
	{
		if (offset >= length)
			throw new ArrayIndexOutOfBoundsException("Specified index (" + offset + ") exceeds size of array (" + length + ")");
			
		return (data[offset / BYTE_SIZE] & BIT_MASK[offset % BYTE_SIZE]) != 0;
	}

	/*************************************************************************
	 * Modifiers.
	 ************************************************************************/

	/**
	 * Sets the value of the bit at the specified offset.
	 */

	public synchronized void setElementAt(int offset, boolean value)
	{
		if (offset >= length)
			throw new ArrayIndexOutOfBoundsException("Specified index (" + offset + ") exceeds size of array (" + length + ")");

		if (value)
			data[offset / BYTE_SIZE] |= BIT_MASK[offset % BYTE_SIZE];
		else
			data[offset / BYTE_SIZE] &= ~BIT_MASK[offset % BYTE_SIZE];
	}

	/*************************************************************************
	 * Initialization.
	 ************************************************************************/

	/**
	 * Fills all the bits of the array with the specified value.
	 */

	public synchronized void fill(boolean value)
	{
		// Every byte is filled, including any padding bits past length.
		Arrays.fill(data, value? (byte)0xFF: 0);
	}

	/**
	 * Fills the array between the specified ordinals with the
	 * specified value.
	 */

	public synchronized void fill(int begin, int end, boolean value)
	{
		// For begin 3 and end 20: bits 3 to 7 are set one by one, byte 1 by Arrays.fill, then bits
		// 16 to 19 one by one.
		int i = begin;
		
		// Set the bits from begin to the end of the first byte
		while (i % BYTE_SIZE != 0 && i < end)
			setElementAt(i++, value);

		if (i < end)
		{
			// Set the whole bytes using Arrays.fill()
			Arrays.fill(data, (begin + BYTE_SIZE - 1) / BYTE_SIZE, end / BYTE_SIZE, value? (byte)0xFF: 0);

			// Set the bits from the beginning of the last byte up to end
			for (i = end / BYTE_SIZE * BYTE_SIZE; i < end; ++i)
				setElementAt(i, value);
		}
	}

	/**
	 * Copies the specified BitArray to this one.
	 */

	public synchronized void copyFrom(BitArray ba, int srcPos, int destPos, int length)
	{
		// Locks only this array, not the source.
		arraycopy(ba, srcPos, this, destPos, length);
	}

	/**
	 * Copies the specified bits from the source BitArray to the
	 * destination BitArray.
	 */

	public static void arraycopy(BitArray src, int srcPos, BitArray dest, int destPos, int length)
	{
		if (length < 0)
			throw new IllegalArgumentException("Invalid copy length specified: " + length);
			
		if (src.length < srcPos + length)
			throw new ArrayIndexOutOfBoundsException("The specified length (" + length + ") and starting position (" + srcPos + ") exceeds the size of the source array (" + src.length + ").");

		if (dest.length < destPos + length)
			throw new ArrayIndexOutOfBoundsException("The specified length (" + length + ") and starting position (" + destPos + ") exceeds the size of the target array (" + dest.length + ").");

		// Whole bytes can be copied only when both positions share the same bit offset within a
		// byte. Otherwise every bit is copied singly.
		if (srcPos == destPos)
		{
			// Copy till the srcPos is aligned to the byte size
			while (srcPos % BYTE_SIZE != 0 && length > 0)
			{
				dest.setElementAt(destPos++, src.getElementAt(srcPos++));
				--length;
			}
			
			// Now use System.arraycopy() to copy the bulk of the bits
			System.arraycopy(src.data, srcPos / BYTE_SIZE, dest.data, destPos / BYTE_SIZE, length / BYTE_SIZE);
			
			// Copy the left outs
			destPos += length / BYTE_SIZE * BYTE_SIZE;
			// The positions were equal on entry, so they stay equal.
			srcPos = destPos;
			
			// Now copy the rest of the bits -- length should be less than
			// the BYTE_SIZE
			for (int i = length % BYTE_SIZE; i > 0; --i)
				dest.setElementAt(destPos++, src.getElementAt(srcPos++));
		}
		else
		{
			// Just do a set/getElementAt for each bit
			if (src == dest && destPos > srcPos)
				for (int i = length - 1; i >= 0; --i)
					dest.setElementAt(destPos + i, src.getElementAt(srcPos + i));
			else
				for (; length > 0; --length)
					dest.setElementAt(destPos++, src.getElementAt(srcPos++));
		}
	}

	/*************************************************************************
	 * Miscellaneous operations.
	 ************************************************************************/

	/**
	 * Determines if this BitArray is equivalent to the specified Object.
	 */

	public boolean equals(Object obj)
	{
		if (obj instanceof BitArray)
		{
			BitArray ba = (BitArray)obj;
			if (ba.length != length)
				return false;
			for (int i = 0; i < length; ++i)
				if (getElementAt(i) != ba.getElementAt(i))
					return false;
			return true;
		}
		else
			return false;
	}

	/**
	 * Returns a hash code consistent with equals.
	 */

	public int hashCode()
	{
		int h = length;
		for (int i = 0; i < length; ++i)
			h = 31 * h + (getElementAt(i) ? 1 : 0);
		return h;
	}

	/*************************************************************************
	 * Overridden methods for obvious reasons.
	 ************************************************************************/

	/**
	 * Creates a redundant copy of this BitArray.
	 */

	public Object clone()
	{
		BitArray ba = null;
		
		try
		{
			ba = (BitArray)super.clone();
			// The byte array is copied so that the clone never shares bits with the original.
			ba.data = new byte[data.length];
			System.arraycopy(data, 0, ba.data, 0, data.length);
		}
		catch (CloneNotSupportedException e)
		{
			// Can't happen -- this object implements Cloneable
			e.printStackTrace();
		}
		
		return ba;
	}
}
