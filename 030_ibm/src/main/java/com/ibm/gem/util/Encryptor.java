/*
 * Turns a string into Base64 AES text and back with a key and vector the caller gives; each call
 * builds a new cipher, and a failure of any kind is rethrown as IllegalStateException.
 */
package com.ibm.gem.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps a secret (a password) encrypted in memory: AES in CBC mode with the given 16-character key
 * and initialisation vector, Base64 text. null stays null.
 */
public class Encryptor {

	private Encryptor() {
	}

	private static Cipher cipher(int mode, String key, String initVector) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key and vector are taken as UTF-8 bytes, so a 16-character key is 16 bytes only when
		// every character is ASCII; the vector must come to exactly 16 bytes.
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	public static String encrypt(String key, String initVector, String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key, initVector).doFinal(value.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot encrypt", e);
		}
	}

	public static String decrypt(String key, String initVector, String encrypted) {
		if (encrypted == null) {
			return null;
		}
		try {
			// Text that is not valid Base64 fails here as well and is caught below.
			byte[] out = cipher(Cipher.DECRYPT_MODE, key, initVector).doFinal(Base64.getDecoder().decode(encrypted));
			return new String(out, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot decrypt", e);
		}
	}
}
