package com.syrerio.sanmgmt.middleware.data;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the handshake keys with the host authentication password that client and server
 * share: AES in CBC mode, with a key derived from the password and a random IV ahead of the
 * cipher text.
 */
public class MiddlewareCrypto {

	private static final byte[] SALT = "sanmgmt.middleware".getBytes();
	private static final int IV_LEN = 16;

	private static String password = "";
	private static SecretKeySpec key = null;

	public static synchronized void setPassword(String pw) {
		password = (pw == null) ? "" : pw;
		key = null;
	}

	private static synchronized SecretKeySpec key() throws Exception {
		if (key == null) {
			SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			byte[] k = f.generateSecret(new PBEKeySpec(password.toCharArray(), SALT, 10000, 128)).getEncoded();
			key = new SecretKeySpec(k, "AES");
		}
		return key;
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
