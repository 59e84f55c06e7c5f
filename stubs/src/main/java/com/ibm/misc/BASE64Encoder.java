/*
 * Stand-in for the JDK vendor's internal com.ibm.misc.BASE64Encoder (not on Maven Central):
 * standard Base64 text, as java.util.Base64 writes it.
 */
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getMimeEncoder().encodeToString(data);
	}
}
