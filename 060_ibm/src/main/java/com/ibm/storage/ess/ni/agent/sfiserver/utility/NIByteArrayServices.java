/*
 * Packs numbers and strings into fixed-width fields of a byte buffer, reads big-endian unsigned
 * fields back out, and renders byte or int arrays as hex or dashed text for logging. All methods
 * are static and share no state. The number store and the read use the same most-significant-first
 * order, so a non-negative number that fits in size bytes reads back with
 * getLongValueFromByteArray at the same offset and size. No method checks array bounds, so a bad
 * offset, size or dumpSize throws ArrayIndexOutOfBoundsException.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.utility;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIByteArrayServices {
	private static final Logger logger = NILoggerFactory.getLogger(NIByteArrayServices.class);
	
	public static void storeNumberIntoCCW(byte [] ccw, int firstByte, int size, long number) {
		// Writes the low size bytes of number, most significant first: firstByte=0, size=2,
		// number=0x1234 gives ccw[1]=0x34, then ccw[0]=0x12, and higher bytes are dropped.
		for (int i = 0; i < size; i++)
			ccw[firstByte + size - i - 1] = (byte)((number >> (8 * i)) & 0xFF);
		return;
	}
	
	public static void storeNumberIntoCCW2(byte [] ccw, int firstByte, int size, long number) {
		String output = "";
		
output = ">>> 67 Enter - firstByte = " + firstByte + " size = " + size + " number = " + number + " ccw = " + ((ccw==null) ? "null" : getHexString(ccw)) + "\n";
		// A null ccw only logs an error and skips the writes, but the trace is still logged.
		if (ccw != null) {
			for (int i = 0; i < size && ccw != null; i++)
				ccw[firstByte + size - i - 1] = (byte)((number >> (8 * i)) & 0xFF);
		} else {
logger.error("ccw given is null!");
		}
		
		
		
		output += ">>> 67 Leave - firstByte = " + firstByte + " size = " + size + " number = " + number + " ccw = " + ((ccw==null) ? "null" : getHexString(ccw));
		logger.debug_general(output);
	}
	
	public static void storeStringIntoCCW(byte [] ccw, int firstByte, int size, String string) throws NIServerException {
		int i, offset;
		char[] asciiChars;
		
		// A null string throws NullPointerException here, and a too-long one raises error code 2.
		// A shorter string leaves the field's leading bytes as they were rather than padding them.
		if (string.length() > size)
			throw new NIServerException(2, "String \"" + string + "\" is bigger than allowed size of " + size);
		
		// the string is right-aligned within the field
		offset = size - string.length();
		asciiChars = string.toCharArray();
		
		// Each char keeps only its low 8 bits: size=4 with "AB" writes 0x41 and 0x42 at
		// firstByte+2 and firstByte+3.
		for (i = 0; i < asciiChars.length; i++)
			ccw[firstByte + i + offset] = (byte)asciiChars[i];
			
		return;
	}
	
	/**
	 * Gather a hex dump of a byte array. Adds an extra space between every 
	 * 4 bytes and a new line after every 16 bytes. 
	 * 
	 * @param byteArray source byte dump
	 * @return string hex dump of the passed in byte array
	 */
	public static String getHexString(byte[] byteArray) {
	  	return getHexString(byteArray, byteArray.length);
	}
	
	public static String getHexString(byte[] byteArray, int dumpSize) {
	  	StringBuffer hexString = new StringBuffer();
	  	hexString.append(">>> ");
	  	for (int i = 0; i < dumpSize; i++) {
	  		// Each new row after the first is preceded by the index of the previous row's last
	  		// byte, so at i=16 it appends " 15".
	  		if ((i % 16 == 0) && (0 != i))
			    hexString.append(" " + (i-1) + "\n\t\t\t\t>>> ");
			
			if (i % 4 == 0)
				hexString.append(" ");
		  	// Integer.toHexString drops leading zeros, so a byte below 0x10 gets a "0" to keep two
		  	// digits.
		  	if ((0xF0 & byteArray[i]) == 0) 
			    hexString.append("0");
		  	hexString.append(Integer.toHexString(0xFF & byteArray[i]) + " ");
	  	}
	  	return hexString.toString();
	}
	
	/**
	 * This has the same layout as the two-argument form, but appendString labels the start of
	 * every row.
	 */
	public static String getHexString(byte[] byteArray, int dumpSize, String appendString) {
	  	StringBuffer hexString = new StringBuffer();
	  	hexString.append(">>> " + appendString + ": ");
	  	for (int i = 0; i < dumpSize; i++) {
	  		if ((i % 16 == 0) && (0 != i))
				hexString.append(" " + (i-1) + "\n\t\t\t\t>>> " + appendString + ": ");
			
			if (i % 4 == 0)
				hexString.append(" ");
		  	if ((0xF0 & byteArray[i]) == 0) 
				hexString.append("0");
		  	hexString.append(Integer.toHexString(0xFF & byteArray[i]) + " ");
	  	}
	  	return hexString.toString();
	}
	
	/**
	 * Bytes are grouped by four with dashes between groups: {1,2,3,4,5} gives "01020304-05".
	 */
	public static String getDashedHexString(byte[] byteArray) {
		StringBuffer hexString;

		hexString = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			if (((i % 4) == 0) && (i > 0))
				hexString.append("-");
			if ((0xF0 & byteArray[i]) == 0) 
				hexString.append("0");
			hexString.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return hexString.toString();
	}
	
	/**
	 * {1,2,3} gives "1-2-3", and an empty array gives "".
	 */
	public static String getDashedIntString(int[] intArray) {
		StringBuffer stringBuffer;

		stringBuffer = new StringBuffer();
		for (int i = 0; i < intArray.length; i++) {
			if (i > 0)
				stringBuffer.append("-");
			stringBuffer.append(intArray[i]);
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Accumulates unsigned bytes most significant first: {0x01,0x02} with numOfBytes=2 gives 258.
	 * This is meaningful up to 8 bytes.
	 */
	public static long getLongValueFromByteArray(byte[] rawData, int offset, int numOfBytes) {
		long i = 0;
		int tmpOffset = offset;
		
		for (int shiftIndex = numOfBytes - 1; shiftIndex >= 0; shiftIndex--)
			i += (long)unsignedByteToInt(rawData[tmpOffset++]) << (8 * shiftIndex);
			
		return i;
	}

	/**
	 * This is meaningful up to 4 bytes, and a 4-byte value with its top bit set comes out
	 * negative.
	 */
	public static int getIntValueFromByteArray(byte[] rawData, int offset, int numOfBytes) {
		int i = 0;
		int tmpOffset = offset;
		
		for (int shiftIndex = numOfBytes - 1; shiftIndex >= 0; shiftIndex--)
			i += unsignedByteToInt(rawData[tmpOffset++]) << (8 * shiftIndex);
			
		return i;
	}	
	
	/**
	 * Masking undoes sign extension, so (byte)0xFF yields 255 rather than -1.
	 */
	public static int unsignedByteToInt(byte b) {
		return (int)b & 0xFF;
	}
}
