/*
 * Keeps one logger and one usage logger for the whole JVM in volatile static fields, so a logger
 * set by one thread is seen by callers on every other thread, and the setters may swap them at any
 * time.
 */
package com.ibm.evo.util.log;

import com.ibm.json.java.JSONArray;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The framework's logger and usage logger. Until the application sets its own, messages go to
 * java.util.logging and usage records are dropped.
 */
public class EvoLogger {

	private static volatile IEvoLogger logger = new DefaultLogger();
	private static volatile IUsageLogger usageLogger = new IUsageLogger() {
		public void logUsage(JSONArray usageLogs) {
		}
	};

	private EvoLogger() {
	}

	public static IEvoLogger getLogger() {
		return logger;
	}

	public static void setLogger(IEvoLogger newLogger) {
		// A null argument brings back the default logger, so getLogger never returns null.
		logger = newLogger == null ? new DefaultLogger() : newLogger;
	}

	public static IUsageLogger getUsageLogger() {
		return usageLogger;
	}

	public static void setUsageLogger(IUsageLogger newLogger) {
		// Null is ignored and the current usage logger stays, unlike setLogger, which falls back
		// to the default.
		if (newLogger != null) {
			usageLogger = newLogger;
		}
	}

	private static class DefaultLogger implements IEvoLogger {
		private static final Logger LOG = Logger.getLogger("com.ibm.evo");

		public void logDebug(String message) {
			LOG.fine(message);
		}

		public void logDebug(String message, Object... logArgs) {
			LOG.log(Level.FINE, message, logArgs);
		}

		public void logException(Exception e) {
			LOG.log(Level.WARNING, String.valueOf(e), e);
		}

		public void logException(Exception e, String message) {
			LOG.log(Level.WARNING, message, e);
		}

		/**
		 * Logs the message key and catalog file as text at SEVERE; the args are attached as the
		 * record's parameters.
		 */
		public void logError(String messageKey, String catalogFile, Object[] args) {
			LOG.log(Level.SEVERE, messageKey + " (" + catalogFile + ")", args);
		}
	}
}
