package com.ibm.storage.crypto.data;

import java.io.File;

/**
 * A file that EncryptionManager wrote in its encrypted format.
 */
public class EncryptedFile {
	private final File file;

	public EncryptedFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
