/*
 * Encrypts and decrypts byte arrays and encrypts files under a password. encrypt(File) reads the
 * whole file, runs the byte encrypt and writes its output, and decrypt undoes encrypt's layout by
 * slicing off the salt and IV before running the cipher on the rest. Each call draws a fresh salt
 * and IV, so the same data and password give different output every time. The shared SecureRandom
 * is the only instance state.
 */
package com.ibm.storage.crypto.api;

import com.ibm.storage.crypto.data.EncryptedBytes;
import com.ibm.storage.crypto.data.EncryptedFile;
import com.ibm.storage.crypto.data.UnencryptedBytes;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption of bytes and files. The key is derived from the password with
 * PBKDF2 (HMAC-SHA256) and a random salt; the data is encrypted with AES-GCM under a random IV.
 * The result is salt (16 bytes), IV (12 bytes) and the cipher text with its tag; a wrong password
 * or changed data fails the tag check on decryption.
 */
public class EncryptionManager {
	private static final int SALT_LENGTH = 16;
	private static final int IV_LENGTH = 12;
	private static final int ITERATIONS = 65536;
	private static final int KEY_BITS = 256;
	private static final int TAG_BITS = 128;

	private final SecureRandom random = new SecureRandom();

	private static SecretKeySpec key(char[] password, byte[] salt) throws GeneralSecurityException {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
		// PBKDF2 with 65536 iterations gives a 256-bit AES key; decrypt must use the same count
		// and size, or the key differs and the tag check fails.
		byte[] key = factory.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, KEY_BITS)).getEncoded();
		return new SecretKeySpec(key, "AES");
	}

	public EncryptedBytes encrypt(byte[] data, char[] password) throws CryptoException {
		byte[] salt = new byte[SALT_LENGTH];
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(salt);
		random.nextBytes(iv);
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(TAG_BITS, iv));
			// doFinal appends the 16-byte tag (TAG_BITS 128), so text is data.length + 16 bytes; a
			// 100-byte input gives 16 + 12 + 116 = 144 bytes out.
			byte[] text = cipher.doFinal(data);
			byte[] out = new byte[SALT_LENGTH + IV_LENGTH + text.length];
			System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
			System.arraycopy(iv, 0, out, SALT_LENGTH, IV_LENGTH);
			System.arraycopy(text, 0, out, SALT_LENGTH + IV_LENGTH, text.length);
			return new EncryptedBytes(out);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Encryption failed: " + e.getMessage(), e);
		}
	}

	public UnencryptedBytes decrypt(byte[] data, char[] password) throws CryptoException {
		// Under 28 bytes cannot hold salt and IV; a 28-byte input passes this check but still
		// fails in doFinal for lacking the tag.
		if (data == null || data.length < SALT_LENGTH + IV_LENGTH) {
			throw new CryptoException("Not encrypted data", null);
		}
		byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
		byte[] iv = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(TAG_BITS, iv));
			return new UnencryptedBytes(cipher.doFinal(data, SALT_LENGTH + IV_LENGTH, data.length - SALT_LENGTH - IV_LENGTH));
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Decryption failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Writes the encrypted content of file to outputPath.
	 */
	public EncryptedFile encrypt(File file, char[] password, String outputPath) throws CryptoException {
		File out = new File(outputPath);
		try {
			// The whole file is read into memory; a read or write failure is wrapped in
			// CryptoException.
			Files.write(out.toPath(), encrypt(Files.readAllBytes(file.toPath()), password).getBytes());
		} catch (IOException e) {
			throw new CryptoException("Encryption of " + file + " failed: " + e.getMessage(), e);
		}
		return new EncryptedFile(out);
	}
}
