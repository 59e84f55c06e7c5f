/*
 * Stand-in for the JDK vendor's com.ibm.security.x509.SubjectKeyIdentifierExtension (not on
 * Maven Central): the key identifier of a certificate's subject key identifier extension.
 */
package com.ibm.security.x509;

import java.io.IOException;

public class SubjectKeyIdentifierExtension {
	public static final String KEY_ID = "key_id";

	private final KeyIdentifier keyId;

	SubjectKeyIdentifierExtension(KeyIdentifier keyId) {
		this.keyId = keyId;
	}

	/**
	 * The attribute "key_id"; any other name throws IOException.
	 */
	public KeyIdentifier get(String name) throws IOException {
		if (!KEY_ID.equalsIgnoreCase(name)) {
			throw new IOException("Attribute name not recognized: " + name);
		}
		return keyId;
	}
}
