package com.ibm.storage.ess.logging;

/**
 * This class is a wrapper around the Logger class so that it can actually be passed
 * around as a type that extends LoggerInterface.
 */
public class LoggerWrapper extends LoggerInterface {
    /**
     * This is the only state. Every method delegates to this Logger without any level check of its
     * own, so filtering is whatever the wrapped Logger does.
     */
    private Logger logger;
    /**
     * Protected, so instances come from this package or a subclass. The argument is stored as
     * given; a null Logger makes every later call fail with NullPointerException.
     */
    protected LoggerWrapper(Logger l) {
        this.logger = l;
    }

    /**
     * Arguments, including the nulls supplied by the convenience methods in LoggerInterface, are
     * passed through unchanged.
     */
    public void error(String message, String className, String methodName, Object[] data) {
        logger.error(message, className, methodName, data);
    }

    public void warning(String message, String className, String methodName, Object[] data) {
        logger.warning(message, className, methodName, data);
    }

    /**
     * Logs a trace message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public void trace(String message, String className, String methodName, Object[] data) {
        logger.trace(message, className, methodName, data);
    }

    /**
     * Logs a general debug message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public void debug_general(String message, String className, String methodName, Object[] data) {
        logger.debug_general(message, className, methodName, data);
    }

    /**
     * Logs a detailed debug message with the given list of objects.
     * @param message The message to log.
     * @param className The class name.
     * @param methodName The name of the source method.
     * @param data Array of objects to be logged.
     */
    public void debug_detailed(String message, String className, String methodName, Object[] data) {
        logger.debug_detailed(message, className, methodName, data);
    }

    /**
     * This method logs the given throwable.
     * @param t the Throwable object to log.
     */
    public void throwable(Throwable t) {
        logger.throwable(t);
    }

    /**
     * This method returns true if the wrapped Logger has error logging enabled.
     * @return boolean
     */
    public boolean errorLoggingEnabled() {
        return logger.errorLoggingEnabled();
    }

    /**
     * This method returns true if the wrapped Logger has warning logging enabled.
     * @return boolean
     */
    public boolean warningLoggingEnabled() {
        return logger.warningLoggingEnabled();
    }

    /**
     * This method returns true if the wrapped Logger has trace logging enabled.
     * @return boolean
     */
    public boolean traceLoggingEnabled() {
        return logger.traceLoggingEnabled();
    }

    /**
     * This method returns true if the wrapped Logger has general debug logging enabled.
     * @return boolean
     */
    public boolean debug_generalLoggingEnabled() {
        return logger.debug_generalLoggingEnabled();
    }

    /**
     * This method returns true if the wrapped Logger has detailed debug logging enabled.
     * @return boolean
     */
    public boolean debug_detailedLoggingEnabled() {
        return logger.debug_detailedLoggingEnabled();
    }

    /**
     * Dumps the contents of the wrapped Logger.
     */
    
    public void dump() {
        // Forwards to the wrapped Logger; what a dump produces is decided there.
        logger.dump();
    }

}
