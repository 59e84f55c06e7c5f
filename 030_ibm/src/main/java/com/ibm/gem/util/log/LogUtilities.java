package com.ibm.gem.util.log;

/**
 * Static logging entry points for code that has no logger of its own: each call goes to the
 * common GEM logger. The origin may be a class name or the calling object (its class name is used).
 */
public class LogUtilities {

	private LogUtilities() {
	}

	private static String origin(Object origin) {
		if (origin == null || origin instanceof String) {
			return (String) origin;
		}
		return origin.getClass().getName();
	}

	public static void log(Object origin, String method, String text) {
		GemLogUtilities.getGemLogger().log(origin(origin), method, text);
	}

	public static void logDebug(Object origin, String method, String text) {
		GemLogUtilities.getGemLogger().logDebug(origin(origin), method, text);
	}

	public static void logEntry(Object origin, String method, Object params) {
		GemLogUtilities.getGemLogger().logEntry(origin(origin), method, params);
	}

	public static void logExit(Object origin, String method, Object params) {
		GemLogUtilities.getGemLogger().logExit(origin(origin), method, params);
	}

	public static void logUnexpectedError(Object origin, String method, String text, Throwable cause) {
		GemLogUtilities.getGemLogger().logUnexpectedError(origin(origin), method, text, cause);
	}
}
