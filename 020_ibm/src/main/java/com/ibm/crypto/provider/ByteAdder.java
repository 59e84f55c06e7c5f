/*
 * Adds any number of unsigned big-endian byte arrays into a result of fixed length, right-aligned
 * so that the last bytes of every array line up.
 */
package com.ibm.crypto.provider;

public class ByteAdder
{
	public static byte[] add(int length, byte[]... arrays) 
	{
		byte[] result = new byte[length];
        long carry = 0;

        // Works from the least significant byte. At each position it sums that byte of every array
        // long enough to have one, skipping nulls, keeps the low 8 bits and carries the rest. For
        // example, length 2 with {0x01,0xFF} and {0x01}: 0xFF+0x01 gives 0x00 with carry 1, then
        // 1+0x01 gives 0x02, so the result is {0x02,0x00}. A carry left after the top byte is
        // dropped.
        for(int index=0 ; index<length ; index++) 
		{
            for (byte[] array : arrays) 
			{
				if(array != null && array.length > index) 
				{
					long prevCarry = carry;
					carry += 0xff&array[array.length-1-index];
					// The sum can only get smaller if the long wraps past its maximum, and that
					// raises IllegalStateException.
					if(prevCarry > carry) 
					{
						throw new IllegalStateException(OVERFLOW_MESSAGE);
					}
				}
            }
            result[result.length-1-index] = (byte) carry;
            carry >>= 8;
        }
        return result;
    }
	
	private ByteAdder(){}  //prevents users from creating an instance of this class
	
	
	private static final String OVERFLOW_MESSAGE;
	static 
	{
		char[] within_chars = "".toCharArray();
		for (int i = 0; i < within_chars.length; i++)
		{
			int thisKeyValue;
			switch (i % 5)
			{
				case 0: thisKeyValue = 13 ; break;
				case 1: thisKeyValue = 82 ; break;
				case 2: thisKeyValue = 120 ; break;
				case 3: thisKeyValue = 18 ; break;
				default: thisKeyValue = 74;
			}
			within_chars[i] = (char)(within_chars[i] ^ thisKeyValue); //Decrypt the data
		}
		OVERFLOW_MESSAGE = new String(within_chars).intern();
	} 
}
