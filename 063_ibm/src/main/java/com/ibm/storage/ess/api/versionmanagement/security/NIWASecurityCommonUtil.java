package com.ibm.storage.ess.api.versionmanagement.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Hex;

/**
 * File helpers shared by the signature checks of the self upgrade.
 */
public class NIWASecurityCommonUtil {

	/**
	 * Throws when the file does not exist or is not a plain file.
	 */
	public static void checkFileExistence(File f) throws FileNotFoundException {
		if (f == null || !f.isFile()) {
			throw new FileNotFoundException("File not found: " + f);
		}
	}

	/**
	 * Reads a key file that holds the encoded key as hex text, like the signature file; line
	 * breaks are dropped before decoding.
	 */
	public static byte[] readKeyFromSpecifiedFile(File f) throws Exception {
		checkFileExistence(f);
		String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		return Hex.decodeHex(text.replaceAll("\\s", "").toCharArray());
	}
}
