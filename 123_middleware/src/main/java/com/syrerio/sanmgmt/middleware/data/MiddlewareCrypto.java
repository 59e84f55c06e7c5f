package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the handshake keys with the host authentication password that client and server
 * share: AES in CBC mode, with a key derived from the password and a random IV ahead of the
 * cipher text. The password is given in its stored (SRMCrypto) form: by setPassword, else the
 * installationPass of <tsnm.baseDir>/conf/setup.properties; with neither it is empty.
 */
public class MiddlewareCrypto {

	private static final byte[] SALT = "sanmgmt.middleware".getBytes();
	private static final int IV_LEN = 16;

	private static String password = null;
	private static String keyPassword = null;
	private static SecretKeySpec key = null;

	/** @param pw the password in its stored form, null for the installation's */
	public static synchronized void setPassword(String pw) {
		password = pw;
	}

	private static synchronized SecretKeySpec key() throws Exception {
		String pw = (password != null) ? password : installationPassword();
		if (key == null || !pw.equals(keyPassword)) {
			String plain = pw.isEmpty() ? "" : SRMCrypto.decrypt(pw);
			SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			byte[] k = f.generateSecret(new PBEKeySpec(plain.toCharArray(), SALT, 10000, 128)).getEncoded();
			key = new SecretKeySpec(k, "AES");
			keyPassword = pw;
		}
		return key;
	}

	private static String installationPassword() throws Exception {
		String baseDir = System.getProperty("tsnm.baseDir");
		File setup = new File(baseDir + File.separator + "conf" + File.separator + "setup.properties");
		Properties p = new Properties();
		if (baseDir != null && setup.exists()) {
			try (InputStream in = new FileInputStream(setup)) {
				p.load(in);
			}
		}
		return p.getProperty("installationPass", "");
	}

	public static byte[] encrypt(byte[] data) throws Exception {
		byte[] iv = new byte[IV_LEN];
		new SecureRandom().nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] body = c.doFinal(data);
		byte[] out = Arrays.copyOf(iv, IV_LEN + body.length);
		System.arraycopy(body, 0, out, IV_LEN, body.length);
		return out;
	}

	public static byte[] decrypt(byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LEN));
		return c.doFinal(data, IV_LEN, data.length - IV_LEN);
	}
}
