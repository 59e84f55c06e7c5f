package com.ibm.gem.util;

import java.util.regex.Pattern;

/** Drive identifiers. */
public class DriveUtils {
	private static final Pattern WWNN = Pattern.compile("[0-9A-Fa-f]{16}");

	private DriveUtils() {
	}

	/**
	 * The world-wide node name a drive's serial number carries: a serial of 16 hexadecimal digits
	 * is the WWNN itself (upper case); any other serial carries none (null).
	 */
	public static String SN2WWNN(String serial) {
		if (serial == null) {
			return null;
		}
		String s = serial.trim();
		return WWNN.matcher(s).matches() ? s.toUpperCase() : null;
	}
}
