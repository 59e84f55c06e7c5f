/*
 * Chooses which logger receives a command's messages. A map from service class name to logger is
 * filled either by hand or, for the two usage-log classes, by binding one configured logger to a
 * fixed set of service names. getLogger then checks a command in order: a null command goes to the
 * default logger, a performance sample query goes to the performance logger, a mapped service name
 * goes to its logger, and anything else goes to the default logger. A mapping only affects lookups
 * made after it is added.
 */
package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NISafeguardedCopyService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.usagelog.NICopySvcCommandLogsLpar;
import com.ibm.storage.ess.ni.usagelog.NILogicalCommandLogsLpar;

import java.util.HashMap;
import java.util.Map;

public class FilterLogger {
	private LoggerInterface defaultLogger;
	private LoggerInterface performanceLogger;
	/**
	 * Keys are service class names as produced by getName and matched against
	 * NICommand.getServiceName; a later put for the same name replaces the earlier logger.
	 */
	private Map loggers = new HashMap();
	
	public FilterLogger(LoggerInterface defaultLogger){
		this.defaultLogger = defaultLogger;
		performanceLogger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
	}
	/**
	 * This is the mapping key is the service name and the value is the
	 * logger to handle the specified service.  This method has the association
	 * set by hand.
	 * @param clazz the service name
	 * @param logger the logger for that service
	 */
	public void addFilterLogger(String clazz, LoggerInterface logger){
		loggers.put(clazz, logger);
	}
	
	/**
	 * This method configures the new separate targets for logging commands or
	 * meta information
	 * @param clazz the usage log class whose logger is to be used
	 */
	public void addFilterLogger(Class<?> clazz){
		if(clazz==null)
			return;
		// isAssignableFrom is true when clazz is NILogicalCommandLogsLpar or a supertype of it; if
		// that class has no direct logger, control falls through to the copy-services check below
		// instead of returning.
		if(clazz.isAssignableFrom(
            NILogicalCommandLogsLpar.class)){
			if(NILoggerFactory.directLoggerExists(
			        NILogicalCommandLogsLpar.class)){
				addFilterLogicalCommandLogger();
				return;
			}
		}
		if(clazz.isAssignableFrom(
            NICopySvcCommandLogsLpar.class))
		if(NILoggerFactory.directLoggerExists(
		        NICopySvcCommandLogsLpar.class)){
			addFilterCopySvcCommandLogger();
			return;
		}
	}
	
	private void addFilterCopySvcCommandLogger(){
		LoggerInterface logger = NILoggerFactory.getLogger(
		        NICopySvcCommandLogsLpar.class);
		// Only a logger whose runtime class name contains DirectLogger is bound to the five
		// copy-service names; any other result is reported as a missing configuration at warning
		// level.
		if(logger != null
		        && logger instanceof Logger 
				&& logger.getClass().toString().contains("DirectLogger")){
			loggers.put(NIFlashCopyService.class.getName(), logger);
			loggers.put(NIPPRCService.class.getName(), logger);
			loggers.put(NIAsyncPPRCService.class.getName(), logger);
			loggers.put(NISessionService.class.getName(), logger);
			loggers.put(NISafeguardedCopyService.class.getName(), logger);
		}
		else {
			if(defaultLogger != null){
				defaultLogger.warning("Configuration for " 
						+ NICopySvcCommandLogsLpar.class.getSimpleName() 
						+ " not found.");
			}
			else
				System.out.println("Configuration for " 
						+ NICopySvcCommandLogsLpar.class.getSimpleName() 
						+ " not found.");
		}
	}
	
	private void addFilterLogicalCommandLogger(){
		LoggerInterface logger = NILoggerFactory.getLogger(
		        NILogicalCommandLogsLpar.class);
		// Same rule as for copy services, but this binds the two logical-configuration service
		// names and reports a missing configuration only at debug_general level.
		if(logger != null
				&& logger instanceof Logger   
				&& logger.getClass().toString().contains("DirectLogger")){
			loggers.put(NILogicalConfigurationService.class.getName(), logger);
			loggers.put(NIMArrayConfigService.class.getName(), logger);
		}
		else {
			if(defaultLogger != null){
			    defaultLogger.debug_general("Configuration for "
			            + NILogicalCommandLogsLpar.class.getSimpleName() 
						+ " not found");
			}
			else
				System.out.println("Configuration for " 
						+ NILogicalCommandLogsLpar.class.getSimpleName() 
						+ " not found.");
		}
	}
	
	public LoggerInterface getLogger(NICommand command){
		if(command == null)
			return defaultLogger;
		
		// Tested before the service map, so a performance sample query goes to the performance
		// logger even when its service name is mapped.
		if(command.isPerformanceSampleQuery())
			return performanceLogger;
		if(loggers.containsKey(command.getServiceName()))
			return (LoggerInterface)loggers.get(command.getServiceName());
		else
			return defaultLogger;
	}
}
