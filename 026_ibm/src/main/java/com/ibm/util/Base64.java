/*
 * Converts between byte arrays and Base64 text with = padding. The encoder feeds bytes into an int
 * bit buffer, emits one character per six bits, and pads a short last group. The decoder checks
 * the length, drops up to two trailing = signs to size its result, and turns each character's
 * six-bit value back into bytes.
 */
package com.ibm.util;

public class Base64 
{ 
	/**
	 * A character's position in this string is its six-bit value, so charAt does the encoding.
	 */
	private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static String toString(byte[] input) {
		return toString(input, 0, input.length);
	}

	public static String toString(byte[] input, int off, int len) 
	{
		// bytes buffers input bits, and triplets counts the bits not yet emitted; only the low
		// bits are read, so bits shifted out of the int do no harm.
		int bytes = 0, triplets = 0;
		StringBuffer output = new StringBuffer(((len + 2) / 3) * 4);
		int end = off + len;
		while (off < end) {
			bytes = (bytes << 8)+(input[off++]&0xFF);
			triplets += 8; 
			while (triplets >= 6) { 
				triplets -= 6; 
				output.append(alphabet.charAt((bytes >>> triplets)& 0x3F)); } }
		// Leftover bits are moved to the top of a six-bit value, then padding follows: the single
		// byte 0x4D gives T, then Q from its low bits 01 shifted left four, then ==.
		if (triplets == 2) {
			output.append(alphabet.charAt((bytes&0x03)<< 4));
			output.append("==");
		} else if (triplets == 4) {
			output.append(alphabet.charAt((bytes&0x0F)<<2));
			output.append('=');
		}
		return output.toString(); 
	}
	 
	public static byte[] toByteArray(String base64) {
		return toByteArray(base64, 0, base64.length());
	}

	public static byte[] toByteArray(String b64, int off, int len) 
	{ 
		// Input must come in whole four-character groups, so a length that is not a multiple of
		// four is rejected before any character is read.
		if (len%4 != 0) throw new IllegalArgumentException("Illegal length of Base64 encoding: " + len + " (not n*4)"); 
		if (len == 0) 
			return new byte[0]; 
		
		int bytes = 0; 
		byte[] result = new byte[(len / 4) * 3];
		
		int triplets = 0, index = 0; 
		// trailing padding characters are excluded from decoding
		if (b64.charAt(off + len - 1) == '=') 
		{ 
			// Each trailing = removes one output byte, so TQ== decodes to a single byte.
			len--;
			result = new byte[result.length-1]; 
		} 
		
		if (b64.charAt(off + len - 1) == '=') 
		{ 
			len--; 
			result = new byte[result.length-1]; 
		} 
		
		int end = off + len; 
		int i; 
		while (off < end) 
		{
			// Any character outside the alphabet throws IllegalArgumentException, and so does an =
			// that is not part of the trailing padding.
			switch (b64.charAt(off))
			{
				case '+': i = 62; break; 
				case '/': i = 63; break;
				case 'A': i = 0; break; 
				case 'B': i = 1; break; 
				case 'C': i = 2; break; 
				case 'D': i = 3; break; 
				case 'E': i = 4; break; 
				case 'F': i = 5; break; 
				case 'G': i = 6; break; 
				case 'H': i = 7; break; 
				case 'I': i = 8; break; 
				case 'J': i = 9; break; 
				case 'K': i = 10; break; 
				case 'L': i = 11; break; 
				case 'M': i = 12; break; 
				case 'N': i = 13; break; 
				case 'O': i = 14; break; 
				case 'P': i = 15; break; 
				case 'Q': i = 16; break; 
				case 'R': i = 17; break; 
				case 'S': i = 18; break; 
				case 'T': i = 19; break; 
				case 'U': i = 20; break; 
				case 'V': i = 21; break; 
				case 'W': i = 22; break; 
				case 'X': i = 23; break; 
				case 'Y': i = 24; break; 
				case 'Z': i = 25; break; 
				case 'a': i = 26; break; 
				case 'b': i = 27; break; 
				case 'c': i = 28; break; 
				case 'd': i = 29; break; 
				case 'e': i = 30; break; 
				case 'f': i = 31; break; 
				case 'g': i = 32; break; 
				case 'h': i = 33; break; 
				case 'i': i = 34; break; 
				case 'j': i = 35; break; 
				case 'k': i = 36; break; 
				case 'l': i = 37; break; 
				case 'm': i = 38; break; 
				case 'n': i = 39; break; 
				case 'o': i = 40; break; 
				case 'p': i = 41; break; 
				case 'q': i = 42; break; 
				case 'r': i = 43; break; 
				case 's': i = 44; break; 
				case 't': i = 45; break; 
				case 'u': i = 46; break; 
				case 'v': i = 47; break; 
				case 'w': i = 48; break; 
				case 'x': i = 49; break; 
				case 'y': i = 50; break; 
				case 'z': i = 51; break; 
				case '0': i = 52; break; 
				case '1': i = 53; break; 
				case '2': i = 54; break; 
				case '3': i = 55; break; 
				case '4': i = 56; break; 
				case '5': i = 57; break; 
				case '6': i = 58; break; 
				case '7': i = 59; break; 
				case '8': i = 60; break; 
				case '9': i = 61; break; 
				default: throw new IllegalArgumentException("Illegal character in Base64 encoding: " + b64.charAt(off)); 
			} 
			bytes = (bytes << 6) + i; 
			// Here triplets counts characters. The first character of a group only fills the
			// buffer; the second completes a byte from bits 11 to 4, the third a byte from bits 9
			// to 2, and the fourth a byte from the low eight bits.
			switch (triplets % 4) 
			{
				case 1: result[index++] = (byte)((bytes & 0x0FF0) >>> 4); break; 
				case 2: result[index++] = (byte)((bytes & 0x03FC) >>> 2); break; 
				case 3: result[index++] = (byte)(bytes & 0x00FF); break; 
			} 
			off++; 
			triplets++; 
		} 
		return result; 
	} 

} // class Base64
