package com.ibm.gem.util;

import com.ibm.gem.constants.Constants;

/**
 * Folders of the GUI back end. ENCRYPTION_KEY_DIR holds the login cookie key and the per-session
 * certificate folders; the "gem.encryption.key.dir" system property points it elsewhere than the
 * installed keys folder.
 */
public class GemDirectories {
	public static final String ENCRYPTION_KEY_DIR = System.getProperty("gem.encryption.key.dir", Constants.KEYS_DIR);

	private GemDirectories() {
	}
}
