package com.ibm.evo.util;

import java.io.File;

/**
 * Folders of the web application. TMP_DIR holds per-session upload folders; it is the
 * "evo.tmp.dir" system property, or a folder in the JVM's temporary folder.
 */
public class Directories {
	public static final String TMP_DIR = System.getProperty("evo.tmp.dir",
			System.getProperty("java.io.tmpdir") + File.separator + "evo");

	private Directories() {
	}
}
