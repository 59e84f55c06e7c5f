/*
 * Stand-in for the JDK vendor's com.ibm.security.x509.KeyIdentifier (not on Maven Central):
 * the bytes of a certificate key identifier.
 */
package com.ibm.security.x509;

public class KeyIdentifier {
	private final byte[] identifier;

	public KeyIdentifier(byte[] identifier) {
		this.identifier = identifier.clone();
	}

	public byte[] getIdentifier() {
		return identifier.clone();
	}
}
