/*
 * Stand-in for the JDK vendor's internal com.ibm.misc.BASE64Decoder (not on Maven Central):
 * reads standard Base64 text, line breaks and other whitespace ignored.
 */
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	/**
	 * Throws IOException when the text is not Base64.
	 */
	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
