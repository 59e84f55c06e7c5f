/*
 * Base of the cipher's checked errors, which enschrypt and deschrypt declare.
 */
package com.ibm.schryption;

public class SchryptionException extends Exception {

	public SchryptionException(String message) {
		super(message);
	}
}
