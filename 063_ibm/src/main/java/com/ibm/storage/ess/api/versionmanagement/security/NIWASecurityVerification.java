/*
 * Checks a detached SHA256withRSA signature over a data file, either from the command line or from
 * other code. Both entry points read the public key through NIWASecurityCommonUtil and the
 * signature through readSignatureFromSpecifiedFile, then pass the raw bytes to the byte-array
 * verify, which streams the data file into the signature check. The File-based verify turns any
 * failure into an NIWAException, while main prints the message and exits with status 1.
 */
package com.ibm.storage.ess.api.versionmanagement.security;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.logging.log4j.Logger;

public class NIWASecurityVerification {

	private static final Logger logger = NIWALoggerFactory.getLogger(NIWASecurityVerification.class);
	public static final String KEY_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

	/**
	 * usage:
	 * 
	 * {JAVA_HOME}/bin/java com.ibm.storage.ess.api.security.NIWASecurityVerification
	 * {dataFilePath} {publicFilePath} {signFilePath}
	 *
	 */
	public static void main(String[] args) {

		// Exactly three paths are required, in the order data, public key, signature; anything
		// else prints the usage text and exits with status 1.
		if (args == null || args.length != 3) {
			System.err.println(
					"Usage:\n    {JAVA_HOME}/bin/java com.ibm.storage.ess.api.security.NIWASecurityVerification {dataFilePath} {publicFilePath} {signFilePath}");
			System.exit(1);
		}

		String dataFilePath = args[0];
		String publicKeyFilePath = args[1];
		String signFilePath = args[2];

		try {
			File dataFile = new File(dataFilePath);
			File publicKeyFile = new File(publicKeyFilePath);
			File signatureFile = new File(signFilePath);

			// Both verification failure and any exception end the process with status 1, so
			// callers can tell success only by a zero exit status.
			if (!verify(dataFile, NIWASecurityCommonUtil.readKeyFromSpecifiedFile(publicKeyFile),
					readSignatureFromSpecifiedFile(signatureFile))) {
				System.err.println("Verification Failed.");
				System.exit(1);
			} else {
				System.out.println("Verification Successfully.");
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * verify the sign
	 * 
	 * @return is verified
	 * @throws NIWAException
	 */
	public static boolean verify(File dataFile, File publicKeyFile, File signatureFile) throws NIWAException {
		try {
			return NIWASecurityVerification.verify(dataFile,
					NIWASecurityCommonUtil.readKeyFromSpecifiedFile(publicKeyFile),
					NIWASecurityVerification.readSignatureFromSpecifiedFile(signatureFile));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Every cause, such as a missing file, bad key or bad hex, is logged in full but
			// reaches the caller as the same server-error response.
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
	}

	/**
	 * Checks the SHA256withRSA signature of the data file against an X.509 encoded public key.
	 */
	public static boolean verify(File dataFile, byte[] publicKeyBytes, byte[] signatureBytes) throws Exception {

		// The key bytes must be a DER X.509 SubjectPublicKeyInfo; otherwise generatePublic throws
		// before the data file is opened.
		X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory kf = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey pubKey = kf.generatePublic(pubKeySpec);

		Signature signature = java.security.Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(pubKey);

		try (InputStream dataIs = new FileInputStream(dataFile)) {
			byte[] buf = new byte[4096];
			int len = 0;
			// Only len bytes go into the signature, because the last read usually fills just part
			// of the 4096-byte buffer.
			while ((len = dataIs.read(buf)) != -1) {
				signature.update(buf, 0, len);
			}
		}
		return signature.verify(signatureBytes);
	}

	private static byte[] readSignatureFromSpecifiedFile(File f) throws Exception {

		NIWASecurityCommonUtil.checkFileExistence(f);

		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;

		try {
			String tempStr = "";
			br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));

			// readLine drops line terminators, so hex wrapped over lines is joined, e.g. "ab" then
			// "cd" becomes "abcd".
			while ((tempStr = br.readLine()) != null) {
				sb.append(tempStr);
			}

		} catch (Exception e) {
			throw e;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					br = null;
				}
			}
		}
		// Each two hex characters give one byte; an odd length or a non-hex character makes
		// decodeHex throw.
		return Hex.decodeHex(sb.toString().toCharArray());
	}

}
