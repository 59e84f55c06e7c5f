package com.ibm.storage.ia.rules;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * This class will look for issues with the provided CRT File (inside the
 * property $PKI_CRT_LOCATION$). If none are found the relevant properties of
 * the certificate are written to the variable $PKI_CRT_INFORMATION$ and false
 * is returned, otherwise true is returned and the issue is logged.
 * 
 * 
 */
public class ValidateCertificateAndGetInformation extends LogCustomCodeRule {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
	 */
	@Override
	public boolean doEvaluateRule() {

		// The result is inverted. True means the file could not be read or parsed; false means
		// $PKI_CRT_INFORMATION$ was filled.
		String certificateFile = getVariable("$PKI_CRT_LOCATION$");
		boolean notSuccessful = false;

		if (certificateFile == null) {
			getLogger().add("Certification file location $PKI_CRT_LOCATION$ is not set.");
			return true;
		}

		FileInputStream fis = null;
		try {
			getLogger().add("Try to load certification file: " + certificateFile);
			fis = new FileInputStream(new File(certificateFile));
			// generateCertificate reads only the first certificate in the stream.
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate certificate = (X509Certificate) cf
					.generateCertificate(fis);

			// now retrieve the information to display:
			String information = "- Owner: "
					+ certificate.getSubjectDN().toString() + "\n"
					+ "- Issuer: "
					+ certificate.getIssuerDN().toString() + "\n"
					+ "- Serial number: "
					+ certificate.getSerialNumber().toString() + "\n"
					+ "- Valid from: "
					+ certificate.getNotBefore().toString() + " until: "
					+ certificate.getNotAfter().toString() + "\n"
					+ "- Certificate fingerprints:\n\r\t"
					+ "MD5: "
					+ doFingerPrints(certificate.getEncoded(), "MD5") + "\n\t"
					+ "SHA1: "
					+ doFingerPrints(certificate.getEncoded(), "SHA")
;

			getLogger().add("extracted information: " + information);
			// This is set directly on ruleProxy, so it is not logged a second time as setVariable
			// would do.
			ruleProxy.setVariable("$PKI_CRT_INFORMATION$", information);

		} catch (CertificateException e) {
			getLogger().add(e);
			notSuccessful = true;
		} catch (IOException e) {
			getLogger().add(e);
			notSuccessful = true;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					getLogger().add(e);
				}
			}
		}

		return notSuccessful;
	}

	/**
	 * 
	 * @param certData
	 *            array of bytes to get the fingerprint of
	 * @param algorithm
	 *            algorithm to use for creating the fingerprint
	 * @return String value representing the fingerprint
	 */
	private String doFingerPrints(final byte[] certData, final String algorithm) {
		// Each digest byte becomes two lowercase hex digits joined by colons. For example, bytes
		// 0x0A,0xFF give "0a:ff". MD5 gives 16 pairs and "SHA" (SHA-1) gives 20.
		String hex = "";
		StringBuffer fingerPrints = new StringBuffer();

		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(certData);
			byte[] digest = md.digest();

			for (int i = 0; i < digest.length; i++) {
				if (i != 0) {
					fingerPrints.append(":");
				}
				// Masking maps negative bytes into 0..255, so -1 prints as "ff" rather than
				// "ffffffff".
				int b = digest[i] & 0xff;
				hex = Integer.toHexString(b);
				// Pads single-digit values, so 0x0A prints as "0a".
				if (hex.length() == 1)
					fingerPrints.append("0");
				fingerPrints.append(hex);
			}
		} catch (NoSuchAlgorithmException e) {
			// For an unknown algorithm the error is logged and the fingerprint is empty.
			getLogger().add(e);
		}

		return fingerPrints.toString();
	}
}
