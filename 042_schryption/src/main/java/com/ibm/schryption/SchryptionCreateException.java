/*
 * Signals a Schryption that cannot be built, such as one with an empty key.
 */
package com.ibm.schryption;

public class SchryptionCreateException extends SchryptionException {

	public SchryptionCreateException(String message) {
		super(message);
	}
}
