package com.ibm.evo.util.log;

/** Where the framework writes its log lines; the application points it at its own logger. */
public interface IEvoLogger {
	void logDebug(String message);

	void logDebug(String message, Object... logArgs);

	void logException(Exception e);

	void logException(Exception e, String message);

	void logError(String messageKey, String catalogFile, Object[] args);
}
