package com.ibm.storage.ess.logging;

import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

/**
 * This class is provided to "smartly" select the appropriate Logger Object 
 * of the designated Thread to log within a Class in which are invoked by both Command object 
 * and system maintenance object.  <br/>
 * In addition, it also selects the appropriate logging level of  whome invokes these Methods
 * to avoid log flooding caused by irrelevant/operations.
 */
public class SmartLogger extends LoggerInterface {
    
    Logger originalLogger = null;
	
    Logger performanceLogger = null;
	
    Logger systemEventLogger = null;
    
    boolean noInformationalPerformanceLogging = false;
    
    /**
     * All three loggers are fetched once here. Only the choice among them is made per call, based
     * on the thread running at that moment.
     */
    public SmartLogger(Class<?> originalClass, boolean noInformationalPerformanceLogging) {

	originalLogger = NILoggerFactory.getLogger(originalClass);

	performanceLogger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

	systemEventLogger = NILoggerFactory.getLogger(NISystemEventAgent.class);
	
	this.noInformationalPerformanceLogging = noInformationalPerformanceLogging;
    }


    /**
     * 
     * @return Logger Object for logging according to the Thread type.
     */
    public Logger getLogger() {
    	
	// A command processor thread running a performance sample query uses the performance logger.
	// Any other command uses the logger of the class given to the constructor. Every thread that
	// is not a NICommandProcessor uses the system event logger. getCommand() is dereferenced, so a
	// command processor thread must have a command set before anything logs through here.
	if ( Thread.currentThread() instanceof NICommandProcessor ) {
	
            if (((NICommandProcessor) Thread.currentThread() ).getCommand().isPerformanceSampleQuery() ) {
		
		return performanceLogger;

            } else {

		return originalLogger;

            }

        }
	return systemEventLogger;
    }

    
    /**
     * Checks if the current thread is to get the PerformanceSample. </br>
     * Return true for the indication of possible log flooding if run the 
     * same code statement through SystemEventAgentThread.
     * 
     * @return true if the current thread is a NICommandProcessorThread and the command is to get PerformanceSample.
     */
    public static boolean isPerformanceSampleQueryThread() {
	
	// Keep this test identical to the first branch of getLogger, so callers that check it see the
	// same classification the loggers use.
	if ( Thread.currentThread() instanceof NICommandProcessor &&
		( (NICommandProcessor) Thread.currentThread() ).getCommand().isPerformanceSampleQuery()) {

	    return true;
	}
	return false;
    }

    /**
     * Logs a error message with the given list of objects.
     *
     * @param message The message to log.
     * @param className the class name
     * @param methodName the method name
     * @param data Array of objects to be logged.
     */
    public void error(String message, String className, String methodName, Object[] data) {
	
	// Error, warning and throwable are never suppressed; only trace and the two debug levels
	// honour noInformationalPerformanceLogging.
	getLogger().error(message, className, methodName, data);
    }

    /**
     * Logs a warning message with the given list of objects.
     *
     * @param message The message to log.
     * @param className the class name
     * @param methodName the method name
     * @param data Array of objects to be logged.
     */
    public void warning(String message, String className, String methodName, Object[] data) {
    	
	getLogger().warning(message, className, methodName, data);
    }


    /**
     * Logs a info message with the given list of objects.
     *
     * @param message The message to log.
     * @param className the class name
     * @param methodName the method name
     * @param data Array of objects to be logged.
     */
    public void trace(String message, String className, String methodName, Object[] data) {
	
	// With suppression on, this drops trace output from system event threads as well as from
	// performance sample queries, since both select a logger other than originalLogger.
	Logger thisLogger = getLogger();
	
	// If it's not the original logger and informational performance logging is turned off, it will not be logged.
	if ( ! thisLogger.equals(originalLogger) && noInformationalPerformanceLogging )
	
	    return;
	
	thisLogger.trace(message, className, methodName, data);
    }
     

    /**
     * Logs a general debug message with the given list of objects.
     *
     * @param message The message to log.
     * @param className the class name
     * @param methodName the method name
     * @param data Array of objects to be logged.
     */
    public void debug_general(String message, String className, String methodName, Object[] data) {

	Logger thisLogger = getLogger();

	// If it's not the original logger and informational performance logging is turned off, it will not be logged.
	if ( ! thisLogger.equals(originalLogger) && noInformationalPerformanceLogging )
	
	    return;

	thisLogger.debug_general(message, className, methodName, data);
    }
    
    /**
     * Logs a detailed debug message with the given list of objects.
     *
     * @param message The message to log.
     * @param className the class name
     * @param methodName the method name
     * @param data Array of objects to be logged.
     */
    public void debug_detailed(String message, String className, String methodName, Object[] data) {

	Logger thisLogger = getLogger();

	// If it's not the original logger and informational performance logging is turned off, it will not be logged.
	if ( ! thisLogger.equals(originalLogger) && noInformationalPerformanceLogging )
	
	    return;

	thisLogger.debug_detailed(message, className, methodName, data);
    }

    /**
     * This method logs the given throwable.
     * @param t the Throwable object to log.
     */
    public void throwable(Throwable t) {
	
	getLogger().throwable(t);
    }

	
    /**
     * Returns true if this logger object error log enabled.
     *
     * @return true the error logging.
     */
    public boolean errorLoggingEnabled() {

	return getLogger().errorLoggingEnabled();
    }

    /**
     * Returns true if this logger object warning log enabled.
     *
     * @return true the warning logging.
     */
    public boolean warningLoggingEnabled() {

	return getLogger().warningLoggingEnabled();
    }


    /**
     * Returns true if this logger object trace log enabled.
     *
     * @return true the trace logging.
     */
    public boolean traceLoggingEnabled() {

	// Reports only the selected logger's own setting. It can be true while trace still drops the
	// message because of noInformationalPerformanceLogging.
	return getLogger().traceLoggingEnabled();
    }


    /**
     * Returns true if this logger object general debug log enabled.
     *
     * @return true the general debug logging.
     */
    public boolean debug_generalLoggingEnabled() {

	return getLogger().debug_generalLoggingEnabled();
    }


    /**
     * Returns true if this logger object detailed debug log enabled.
     *
     * @return true the detailed debug logging.
     */
    public boolean debug_detailedLoggingEnabled() {

	return getLogger().debug_detailedLoggingEnabled();
    }


    /**
     * Dumps the contents of the logger selected for the current thread.
     */
    public void dump() {
	
	getLogger().dump();
    }


}
