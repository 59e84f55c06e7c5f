package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.usagelog.NILogicalCommandLogsLpar;

/**
 * This class is used to redirect messages based on the thread and command
 * active at the logging point.
 *
 */
public class SmartLogger extends LoggerInterface {
	
	Logger originalLogger = null;
	Logger performanceLogger = null;
	Logger systemEventLogger = null;
	private Logger logicalCommandLogger=null;
	boolean noInformationalPerformanceLogging = false;
	/**
	 * Construct this SmartLogger based on the specified class and its original logger.   
	 * @param originalClass The logger of this class is used to represent the logger
	 * of the original class.
	 * @param noInformationalPerformanceLogging suppresses trace and debug messages
	 * sent to loggers other than the original and logical command loggers.
	 */
	public SmartLogger(Class<?> originalClass, boolean noInformationalPerformanceLogging){
		originalLogger = NILoggerFactory.getLogger(originalClass);
		performanceLogger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
		systemEventLogger = NILoggerFactory.getLogger(NISystemEventAgent.class);
		this.noInformationalPerformanceLogging = noInformationalPerformanceLogging;
	}
	/**
	 * Method used to determine which logger receives the messages.
	 * @return The performance database manager logger if in a performance 
	 * sample query, the logical command logger for logical commands when
	 * configured, the original logger for other commands, and the system
	 * event logger outside of command processor threads.
	 */
	public Logger getLogger(){
		// The choice is made per call from the current thread, so one SmartLogger writes to
		// different loggers on different threads.
		if(Thread.currentThread() instanceof NICommandProcessor){
			if(((NICommandProcessor)Thread.currentThread()).getCommand().isPerformanceSampleQuery())
				 return performanceLogger;
			else if(logicalCommandLogger!=null
					&& ((NICommandProcessor)Thread.currentThread()).getCommand().isLogicalCommand())
				return logicalCommandLogger;
			else
				return originalLogger;
		}
		
		return systemEventLogger;
	}
	
	public void addFilterLogger(Class<?> clazz){
		if(clazz == null)
			return;
		else if(clazz.isAssignableFrom(
            NILogicalCommandLogsLpar.class)){
			if(NILoggerFactory.directLoggerExists(
                    NILogicalCommandLogsLpar.class)){
				addFilterLogicalCommandLogger();
				return;
			}
		}
	}
	
	private void addFilterLogicalCommandLogger(){
	    LoggerInterface logger = NILoggerFactory.getLogger(
	            NILogicalCommandLogsLpar.class);
		// This is the same acceptance test FilterLogger uses: the logger must be a Logger whose
		// class name contains "DirectLogger".
		if(logger != null
				&& logger instanceof Logger
				&& logger.getClass().toString().contains("DirectLogger")){
			logicalCommandLogger = (Logger)logger;
		}
		else {
			if(originalLogger != null){
				originalLogger.debug_general(
				        "Configuration for " + NILogicalCommandLogsLpar.class.getSimpleName()
						+ " not found");
			}
			else
				System.out.println(
				        "Configuration for " + NILogicalCommandLogsLpar.class.getSimpleName() 
						+ " not found.");
		}
			
	}
	
	/**
	 * This is the same test as the performance branch of getLogger, available without an instance.
	 */
	public static boolean isPerformanceSampleQueryThread(){
		if(Thread.currentThread() instanceof NICommandProcessor
				&& ((NICommandProcessor)Thread.currentThread()).getCommand().isPerformanceSampleQuery())
			return true;
		else
			return false;
	}
	
	@Override
    public void error(String message, String className, String methodName, Object[] data) {
		// Errors and warnings are never suppressed, whatever noInformationalPerformanceLogging
		// says.
		getLogger().error(message, className, methodName, data);
	}

	@Override
    public void warning(String message, String className, String methodName, Object[] data) {
		getLogger().warning(message, className, methodName, data);
	}

	@Override
    public void trace(String message, String className, String methodName, Object[] data) {
		Logger logger = getLogger();
		// With suppression on, informational messages are written only when the target is the
		// original or the logical command logger. Messages bound for the performance or system
		// event logger are dropped.
		if (!logger.equals(originalLogger) && noInformationalPerformanceLogging){
			if (logicalCommandLogger!=null && logger.equals(logicalCommandLogger))
				logger.trace(message, className, methodName, data);
		}
		else {
			logger.trace(message, className, methodName, data);
		}
	}

	@Override
    public void debug_general(String message, String className, String methodName, Object[] data) {
		Logger logger = getLogger();
		if (!logger.equals(originalLogger) && noInformationalPerformanceLogging){
			if (logicalCommandLogger!=null && logger.equals(logicalCommandLogger))
				logger.debug_general(message, className, methodName, data);
		}
		else {
			logger.debug_general(message, className, methodName, data);
		}
	}

	@Override
    public void debug_detailed(String message, String className, String methodName, Object[] data) {
		Logger logger = getLogger();
		if (!logger.equals(originalLogger) && noInformationalPerformanceLogging){
			if (logicalCommandLogger!=null && logger.equals(logicalCommandLogger))
				logger.debug_detailed(message, className, methodName, data);
		}
		else {
			logger.debug_detailed(message, className, methodName, data);
		}
	}

	@Override
    public void throwable(Throwable t) {
		getLogger().throwable(t);
	}

	@Override
    public boolean errorLoggingEnabled() {
		// The enabled checks report the chosen logger's setting and ignore suppression, so
		// traceLoggingEnabled can be true for a message that trace then drops.
		return getLogger().errorLoggingEnabled();
	}

	@Override
    public boolean warningLoggingEnabled() {
		return getLogger().warningLoggingEnabled();
	}

	@Override
    public boolean traceLoggingEnabled() {
		return getLogger().traceLoggingEnabled();
	}

	@Override
    public boolean debug_generalLoggingEnabled() {
		return getLogger().debug_generalLoggingEnabled();
	}

	@Override
    public boolean debug_detailedLoggingEnabled() {
		return getLogger().debug_detailedLoggingEnabled();
	}

	@Override
    public void dump() {
		getLogger().dump();
	}
}
