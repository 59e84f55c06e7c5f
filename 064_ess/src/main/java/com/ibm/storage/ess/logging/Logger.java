package com.ibm.storage.ess.logging;

/**
 * A Logger is responsible for responding to log calls.An
 * appropriate Filter is used to decide whether the Logger
 * will try to handle a log call, and an appropriate Formatter
 * is used to format the log call for output.  If the Levels that
 * are enabled make sense, the Logger passes the appropriately
 * Filtered and Formatted log calls off to the appropriate Handlers
 * for output.  It is possible for multiple Handlers to handle the
 * output.
 */
public abstract class Logger extends LoggerInterface{

	/** Processor is used to queue up the log messages */
	private static LogProcessor processor = null;
	
	private Level level;
	private Filter filter;
    /** Array of all the Handlers for this Logger */
	private Handler[] handlers;
	/** The next logger up in the chain. */
	private Logger parent;
	
    /** True if it is okay for the parent logger to log */
	private boolean logWithParent;

    /** Type of Logger to create. */
    private static Class loggerClassType = ProcessLogger.class;
    
	/**
     * Modifies the logger to decide whether it is going to use the 
     * logging thread to hand off logging messages, or do it more directly
     * in the current thread.
     * 
	 * @param setTo
	 */
	static void setProcessorOn(boolean setTo){
	    
		// Must be called after LogManager has created its LogProcessor. Only loggers created after
		// this call get the new class.
		if(setTo){
		    loggerClassType = ProcessLogger.class;
		    processor = LogManager.getLogProcessor();
		}	
		else{
			loggerClassType = DirectLogger.class;
		}
	}
	
	/**
     * Creates a new Logger object of the appropriate Class type.
     * 
     * @param parent
     * 
     * @return Logger         
     */
	static Logger newLoggerInstance(Logger parent){
	    
	    Logger logger = null;
	    
	    try {
	        // Both nested subclasses are static and rely on the implicit no-argument constructor
	        // that this call needs.
	        logger = (Logger) loggerClassType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }        
	    
		logger.setParent(parent);

        // inherit the parent's settings
		if(parent != null){
		    
			// The child takes the same Level, handler array and filter references as the parent. A
			// later setter on the child replaces only its own field.
			logger.setLevel(parent.level);
			logger.setHandlers(parent.handlers);
			logger.setFilter(parent.filter);
		}
		
		return logger;
	}
	

    /**
     * Creates a new Logger object.
     */
    protected Logger()
    {
    	// Level and handlers stay null until set, and validate() rejects a logger that leaves
    	// either unset.
    	level = null;
    	filter = null;
    	handlers = null;
    	parent = null;
    	logWithParent = true;
    }
    
    
	/**
	 * Sets the handlers for this logger
	 * @param hands The new array of Handlers
	 */
	void setHandlers(Handler[] hands){
		
		this.handlers = hands;
	}

	
	/**
	 * Sets the filter for this logger
	 * @param filter The new filter
	 */
	void setFilter(Filter filter){
		
		this.filter = filter;
	}

	
	/**
     * Sets the Level (bitmask) for the Logger
	 * @param level The new level
	 */
	void setLevel(Level level){

		this.level = level;
	}
	

	/**
	 * Set the logger parent.
	 * @param logger The new parent
	 */
	void setParent(Logger logger){
		
		this.parent = logger;
	}
	

	/**
	 * If true, the logger will ask it's parent logger
	 * if it can log as well.
	 * @param canWithParent True should be the argument
	 */
	void logWithParent(boolean canWithParent){
		
	    logWithParent = canWithParent;
	}
	
    /**
     * Called from LogManager, this causes the Logger to stop logging.
     */
    void stopLogging() {
        // The empty handler array makes log() write nothing, even for entries already queued.
        level = Level.LEVEL_NONE;
        handlers = new Handler[0];
        filter = null;
    }
    
	
	/*
     * Builds a LogEntry and hands it on if the filter accepts it.
     */
	private void log(Level level, long timestamp,
			String className, String methodName, String message, Object[] data){
    	    
		LogEntry logEntry = new LogEntry(level, this, timestamp,
				    className, methodName, message, data);

	    // The filter runs in the calling thread. The level was already checked by the public
	    // method that got here.
	    if(filter == null || filter.isLoggable(logEntry)){
			handleLogEntry(logEntry);
		}
	}    
	

	private void log(Throwable ise, long timestamp) {
		ThrowableLogEntry logEntry = new ThrowableLogEntry(Level.LEVEL_THROWABLE, this, timestamp, ise);

	    if(filter == null || filter.isLoggable(logEntry)){
			handleLogEntry(logEntry);
		}
	}


	/**
	 * Private logging the log message with the handlers.
	 * Will also call on the parents logger to log if necessary.
	 * @param log The message
	 */
    void log(LogEntry log){
        
		// For ProcessLogger this runs on the processor thread. Every handler gets the entry before
		// the parent chain is asked.
		for(int i = 0; i < handlers.length; i++){
		    handlers[i].handle(log);
		}

		//Could cause an infinite loop, but we can't tell.
		if(logWithParent){
			parent.logFromChild(log);
		}
	}
	
	
	/**
	 * This is used for child loggers that tell their parent
	 * to log also (to this handler)
	 * @param log
	 */
	private void logFromChild(LogEntry log){
		
	    // The parent applies its own level and filter, not the child's. If it accepts, it may pass
	    // the entry further up.
	    if(level.contains(log.getLevel())){
		    if(filter == null || filter.isLoggable(log)){
			    log(log);
		    }
	    }
	}

	
	/**
	 * Validates the setters of a logger...
	 * <br><br>
	 * All must exist, but the filter. <br>
	 * The handlers must exist, but can have a null array.
	 *
	 */
	boolean validate(){
		
		boolean pass = true;
		
		pass = handlers != null && level != null;
		
		// pass is checked first, so a null handlers array ends the loop before handlers.length is
		// read.
		for(int i = 0; pass && i < handlers.length; i++){
		        pass = handlers[i] != null && handlers[i].validate();
		}

		return pass;
	}
	
	
	/**
	 * These are the subclasses that know how to do the logging. <br>
	 * 
     * There are two different implementations of this handleLogEntry
     * method: one that logs in the current thread, and one that logs
     * in the logging thread.
	 */
	
    /**
     * Processes a LogEntry.
     * 
     * @param entry
     */
    protected abstract void handleLogEntry(LogEntry entry);

    /**
     * DirectLogger logs in the thread that the call was made.
     */
    static final class DirectLogger extends Logger {

        /**
         * Processes a LogEntry.
         * 
         * @param entry
         */
        protected void handleLogEntry(LogEntry entry) {
            
            // just log it directly from the calling thread
            log(entry);
        }
    }

    /**
     * Queues up the log messages and logs them in a separate thread.
     */   
    static final class ProcessLogger extends Logger {

        /**
         * Processes a LogEntry and enqueues it.
         * 
         * @param entry
         */
        protected void handleLogEntry(LogEntry entry) {
            
            // enqueue the log entry, which will cause it to
            // be logged in a separate thread
            Logger.processor.enqueueMessage(entry);
        }
    }

    public void dump()
    {
        // There is no level check, and both message and data are null.
        this.log(Level.LEVEL_DUMP, System.currentTimeMillis(), 
        		Logger.class.getName(), "dump", null, null);
    }


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#error(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void error(String message, String className,
			String methodName, Object[] data) {

		// The level is checked before a LogEntry is built, so disabled levels cost no allocation.
		if (errorLoggingEnabled()){
	  		this.log(Level.LEVEL_ERROR, System.currentTimeMillis(),
		          className, methodName, message, data);
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#warning(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void warning(String message, String className,
			String methodName, Object[] data) {

		if (warningLoggingEnabled()){
	  		this.log(Level.LEVEL_WARNING, System.currentTimeMillis(),
		          className, methodName, message, data);
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#trace(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void trace(String message, String className,
			String methodName, Object[] data) {

		if (traceLoggingEnabled()){
	  		this.log(Level.LEVEL_TRACE, System.currentTimeMillis(),
		          className, methodName, message, data);
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_general(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void debug_general(String message, String className,
			String methodName, Object[] data) {
	    
		if (debug_generalLoggingEnabled()){
	  		this.log(Level.LEVEL_DEBUG_GENERAL, System.currentTimeMillis(),
		          className, methodName, message, data);
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_detailed(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public void debug_detailed(String message, String className,
			String methodName, Object[] data) {
	    
		if (debug_detailedLoggingEnabled()){
	  		this.log(Level.LEVEL_DEBUG_DETAILED, System.currentTimeMillis(),
		          className, methodName, message, data);
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#throwable(java.lang.Throwable)
	 */
	public void throwable(Throwable ise) {
		if (throwableLoggingEnabled()){
	  		this.log(ise, System.currentTimeMillis());
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#errorLoggingEnabled()
	 */
	public boolean errorLoggingEnabled() {
		return level.contains(Level.LEVEL_ERROR);
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#warningLoggingEnabled()
	 */
	public boolean warningLoggingEnabled() {
		return level.contains(Level.LEVEL_WARNING);
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#traceLoggingEnabled()
	 */
	public boolean traceLoggingEnabled() {
		return level.contains(Level.LEVEL_TRACE);
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_generalLoggingEnabled()
	 */
	public boolean debug_generalLoggingEnabled() {
		return level.contains(Level.LEVEL_DEBUG_GENERAL);
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.LoggerInterface#debug_detailedLoggingEnabled()
	 */
	public boolean debug_detailedLoggingEnabled() {
		return level.contains(Level.LEVEL_DEBUG_DETAILED);
	}


	/**
	 * @return true if throwables are logged at this logger's level
	 */
	public boolean throwableLoggingEnabled() {
		return level.contains(Level.LEVEL_THROWABLE);
	}
}
