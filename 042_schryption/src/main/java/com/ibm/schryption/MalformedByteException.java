/*
 * Signals bytes or hex digits that Schryption cannot encrypt or decrypt.
 */
package com.ibm.schryption;

public class MalformedByteException extends SchryptionException {

	public MalformedByteException(String message) {
		super(message);
	}
}
