package com.ibm.csm.server;

/**
 * The settings of the copy-services server. Each setting is a system property of the server's
 * process (for example -Ddb.type=cloudscape); a setting that is not given takes the caller's
 * default.
 */
public final class CSMConfiguration {

	private CSMConfiguration() {
	}

	/** The setting of that name, or null when it is not set. */
	public static String get(String key) {
		return System.getProperty(key);
	}

	/** The setting of that name, or the default when it is not set. */
	public static String get(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	/** The setting of that name as a number, or the default when it is not set or not a number. */
	public static int get(String key, int defaultValue) {
		String value = System.getProperty(key);
		if (value == null)
			return defaultValue;
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
