package com.ibm.storage.crypto.data;

/**
 * Bytes that EncryptionManager encrypted, in its format: salt, IV, then the AES-GCM cipher text.
 */
public class EncryptedBytes {
	private final byte[] bytes;

	public EncryptedBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
