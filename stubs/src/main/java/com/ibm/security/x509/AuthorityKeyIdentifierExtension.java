/*
 * Stand-in for the JDK vendor's com.ibm.security.x509.AuthorityKeyIdentifierExtension (not on
 * Maven Central): the key identifier of a certificate's authority key identifier extension.
 */
package com.ibm.security.x509;

import java.io.IOException;

public class AuthorityKeyIdentifierExtension {
	public static final String KEY_ID = "key_id";

	private final KeyIdentifier keyId;

	AuthorityKeyIdentifierExtension(KeyIdentifier keyId) {
		this.keyId = keyId;
	}

	/**
	 * The attribute "key_id" (null when the extension names the authority by issuer and serial
	 * only); any other name throws IOException.
	 */
	public Object get(String name) throws IOException {
		if (!KEY_ID.equalsIgnoreCase(name)) {
			throw new IOException("Attribute name not recognized: " + name);
		}
		return keyId;
	}
}
