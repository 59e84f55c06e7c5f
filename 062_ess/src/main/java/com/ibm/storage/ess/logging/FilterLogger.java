/*
 * Picks the logger for a command: the default for null, the performance logger for sample queries,
 * otherwise the logger registered for its service name, falling back to the default.
 */
package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.util.HashMap;
import java.util.Map;

public class FilterLogger {

	private LoggerInterface defaultLogger;
	private LoggerInterface performanceLogger;
	private Map loggers = new HashMap();
	
	public FilterLogger(LoggerInterface logger) {
		super();
		defaultLogger = logger;
		performanceLogger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
	}
	
	public void addFilterLogger(String clazz, LoggerInterface logger) {
		loggers.put(clazz,logger);
	}
	
	public LoggerInterface getLogger(NICommand command) {
		if (command == null) {
			return defaultLogger;
		}
		// Checked before the map, so a logger registered for this service is never used for
		// performance sample queries.
		if (command.isPerformanceSampleQuery()) {
			return performanceLogger;
		}
		if (loggers.containsKey(command.getServiceName())) {
			return (LoggerInterface) loggers.get(command.getServiceName());
		} else {
			return defaultLogger;
		}
	}
}
