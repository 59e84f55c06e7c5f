/*
 * Stand-in for the JDK vendor's com.ibm.security.x509.X509CertImpl (not on Maven Central): reads
 * the key identifier extensions of a standard X509Certificate, decoded with Bouncy Castle.
 */
package com.ibm.security.x509;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;

public class X509CertImpl {
	private static final String AUTHORITY_KEY_IDENTIFIER_OID = "2.5.29.35";
	private static final String SUBJECT_KEY_IDENTIFIER_OID = "2.5.29.14";

	private final X509Certificate cert;

	private X509CertImpl(X509Certificate cert) {
		this.cert = cert;
	}

	public static X509CertImpl toImpl(X509Certificate cert) throws CertificateException {
		if (cert == null) {
			throw new CertificateException("No certificate");
		}
		return new X509CertImpl(cert);
	}

	private byte[] extension(String oid) {
		byte[] value = cert.getExtensionValue(oid);
		return value == null ? null : ASN1OctetString.getInstance(value).getOctets();
	}

	/**
	 * Null when the certificate has no such extension.
	 */
	public AuthorityKeyIdentifierExtension getAuthorityKeyIdentifierExtension() {
		byte[] value = extension(AUTHORITY_KEY_IDENTIFIER_OID);
		if (value == null) {
			return null;
		}
		byte[] keyId = AuthorityKeyIdentifier.getInstance(value).getKeyIdentifier();
		return new AuthorityKeyIdentifierExtension(keyId == null ? null : new KeyIdentifier(keyId));
	}

	/**
	 * Null when the certificate has no such extension.
	 */
	public SubjectKeyIdentifierExtension getSubjectKeyIdentifierExtension() {
		byte[] value = extension(SUBJECT_KEY_IDENTIFIER_OID);
		if (value == null) {
			return null;
		}
		return new SubjectKeyIdentifierExtension(
				new KeyIdentifier(SubjectKeyIdentifier.getInstance(value).getKeyIdentifier()));
	}
}
