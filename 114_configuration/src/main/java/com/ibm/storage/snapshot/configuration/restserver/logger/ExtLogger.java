package com.ibm.storage.snapshot.configuration.restserver.logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.spi.AbstractLogger;
import org.apache.logging.log4j.spi.ExtendedLoggerWrapper;

/**
 * Log4j 2 logger of the configuration server and its clients. All classes obtain it through
 * create(Class).
 */
public final class ExtLogger extends ExtendedLoggerWrapper {
	private static final long serialVersionUID = 1L;

	private ExtLogger(final Logger logger) {
		super((AbstractLogger) logger, logger.getName(), logger.getMessageFactory());
	}

	/**
	 * Returns a logger named after the given class.
	 *
	 * @param loggerName the class whose name the logger takes
	 * @return the logger
	 */
	public static ExtLogger create(final Class<?> loggerName) {
		return new ExtLogger(LogManager.getLogger(loggerName));
	}
}
