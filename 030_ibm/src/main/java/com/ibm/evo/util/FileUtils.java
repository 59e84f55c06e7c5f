package com.ibm.evo.util;

import java.io.File;

/** File helpers of the framework. */
public class FileUtils {

	private FileUtils() {
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}
}
