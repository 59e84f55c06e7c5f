package com.ibm.storage.crypto.data;

/**
 * Plain bytes that EncryptionManager decrypted.
 */
public class UnencryptedBytes {
	private final byte[] bytes;

	public UnencryptedBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
