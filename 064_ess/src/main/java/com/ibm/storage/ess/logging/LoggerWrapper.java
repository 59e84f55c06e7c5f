package com.ibm.storage.ess.logging;

/**
 * LoggerWrapper solves the problem of getting a meaningful class name and method name
 * in the log message.  Each class that wants to log will have its own LoggerWrapper to
 * wrap the real logger, and within each LoggerWrapper will be wrappers for each method that wants
 * to log.
 */
public class LoggerWrapper extends LoggerInterface{

    /** The logger that we wrap. */
    private Logger logger; 
    
/**
 * Constructor LoggerWrapper
 *
 * @param logger The Wrapper has to have a real Logger, but it is protected
 */
    protected LoggerWrapper(Logger logger){    

        // Every call below forwards to this logger, so its level checks and filter apply
        // unchanged.
        this.logger = logger;
    }    
    
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#error(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void error(String message, String className,
			String methodName, Object[] data) {
        // className and methodName are passed through as given. The wrapper supplies them for each
        // class that logs.
        logger.error(message, className, methodName, data);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#warning(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void warning(String message, String className,
			String methodName, Object[] data) {
        logger.warning(message, className, methodName, data);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#trace(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void trace(String message, String className,
			String methodName, Object[] data) {
        logger.trace(message, className, methodName, data);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_general(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void debug_general(String message, String className,
			String methodName, Object[] data) {
        logger.debug_general(message, className, methodName, data);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_detailed(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void debug_detailed(String message, String className,
			String methodName, Object[] data) {
        logger.debug_detailed(message, className, methodName, data);		
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#throwable(java.lang.Throwable)
	 */
	public void throwable(Throwable ise) {
        logger.throwable(ise);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#errorLoggingEnabled()
	 */
	public boolean errorLoggingEnabled() {
		// Reports the wrapped logger's state, which includes any level change made after the
		// wrapper was created.
		return logger.errorLoggingEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#warningLoggingEnabled()
	 */
	public boolean warningLoggingEnabled() {
		return logger.warningLoggingEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#traceLoggingEnabled()
	 */
	public boolean traceLoggingEnabled() {
		return logger.traceLoggingEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_generalLoggingEnabled()
	 */
	public boolean debug_generalLoggingEnabled() {
		return logger.debug_generalLoggingEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_detailedLoggingEnabled()
	 */
	public boolean debug_detailedLoggingEnabled() {
		return logger.debug_detailedLoggingEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#dump()
	 */
	public void dump() {
        // Like Logger.dump, this ignores level checks.
        logger.dump();
	}
}
