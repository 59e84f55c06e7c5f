package com.ibm.storage.ess.logging;

/**
 * The Logger is the main access method for objects being lloged to gain default
 * functionality of the logging package. Simply provide the appropriate level of
 * message to the Logger and it will handle the log messages.
 *
 */
public abstract class Logger extends LoggerInterface {

    /**
     * This is the LogProcessor that does the asychronous work
     * when this is enabled
     */
    private static LogProcessor processor = null;

    /**
     * This is the level of the logger that indicates what severity
     * of messages are logged to the handlers.
     */
    private Level level = null;

    /**
     * This is a filter that provides some control over which LogEntries 
     * are logged and which will not be returned as loggable based on some 
     * custom criteria.
     */
    private Filter filter = null;

    /**
     * This is a Handler that writes to a location where the LogEntries are stored
     * for eventual access.  The Logger should be able to use any number of Handlers
     * to log all of the LogEntries that it receives.
     */
    private Handler[] handlers = null;

    /**
     * This is the parent logger for this Logger, should be able to be null if the 
     * child is a top level logger created by the LogManager.
     */
    private Logger parent = null;
    
    /**
     * this is the boolean that indicates if the messages should be logged to the 
     * parent as well.
     */
    private boolean logWithParent = true;

	/**
	 * This is a static Class type used by the newLoggerInstance method to create
	 * new loggers without specifying which type to use (asynchronous or synchronous).
	 */
    @SuppressWarnings("unchecked")
	private static Class classType = Logger.ProcessLogger.class;

    /**
     * This method turns on and off the processor with the given boolean
     * @param processorOn A boolean indicating if the LogProcessor should be on or off
     */
    @SuppressWarnings("unchecked")
	static void setProcessorOn(boolean processorOn){
    	// This reads the LogManager's processor, so LogManager must have created it before calling
    	// with true.
    	if(processorOn){//true
    		classType = Logger.ProcessLogger.class;//async
    		processor = LogManager.getLogProcessor();
    	}else{
    		classType = Logger.DirectLogger.class;//sync
    	}
    }

    /**
     * This method returns a new Logger instance based on whatever the
     * processor on setting has been set to.
     * @param parent The parent Logger
     * @return a new Logger based on the processor on/off setting
     */
    static Logger newLoggerInstance(Logger parent){
    	Logger l = null;
        try {
			// Loggers made before setProcessorOn(false) stay asynchronous. Only later instances
			// use the new class.
			l = (Logger)classType.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Only the default logger is created with a null parent.
		l.setParent(parent);
		if(parent != null){//set the other defaults from the parent...
			l.setLevel(parent.level);
			// The parent's array itself is shared until setHandlers replaces it.
			l.setHandlers(parent.handlers);
			l.setFilter(parent.filter);
		}
		return l;
    }

    /**
     * An asynchronous Logger implementation that passes the
     * LogEntries to the LogProcessor.
     */
    static final class ProcessLogger extends Logger {
    	  	
    	protected void handleLogEntry(LogEntry le) {
    		// All ProcessLoggers share the one static processor, so handlers and parents then run
    		// on the LogProcessor thread.
    		processor.enqueueMessage(le);
    	}
    }

    /**
     * A synchronous Logger implementation.
     */
    static final class DirectLogger extends Logger {
    	
    	protected void handleLogEntry(LogEntry le) {
    		// Handlers and parent propagation run on the caller's thread.
    		log(le);
    	}
    }

    /**
     * Protected constructor for the Logger subclasses.
     */
    protected Logger() {
        super();
    }
    
    void setHandlers(Handler[] h) {
    	handlers = h;
    }
    
    void setFilter(Filter f){
    	filter = f;
    }
    
    void setLevel(Level l){
    	level = l;
    }
    
    void setParent(Logger p) {
    	parent = p;
    }

    void logWithParent(boolean logWithParent) {
    	this.logWithParent = logWithParent;
    }
    
    /**
     * This is called when the JVM is being shutdown.  It changes the 
     * level to none and removes the references to the handlers to 
     * prevent unexpected secondary problems.
     */
    void stopLogging(){
    	// An empty array rather than null lets log(LogEntry) loop zero times.
    	level = Level.LEVEL_NONE;
    	handlers = new Handler[0];
    	filter = null;
    }


    /**
     * This is the Logger entry point to log a generic
     * message to a source.  The LogEntry is only handled
     * if it passes the filter, when one is set.
     *  
     * @param message
     * @param className
     * @param methodName
     * @param data
     */
    private void log(Level l, long timeStamp, String className, String methodName, String message, Object[] data) {
        // The timestamp is taken by the caller, so queued entries keep the time of the call, not
        // the time they were written.
        LogEntry le = new LogEntry(l, this, timeStamp, className, methodName, message, data);
        if(filter == null || filter.isLoggable(le)){
            handleLogEntry(le);
        }
    }
    
    /**
     * Passes the LogEntry to the handlers.  This is synchronous.
     * @param le
     */
    void log(LogEntry le){
        // call all of the handlers for this logger:
        for(int i = 0; i < handlers.length; i++){
            handlers[i].handle(le);
        }
        // The parent applies its own level and filter in logFromChild. If it also logs with its
        // parent, the entry keeps climbing.
        if(logWithParent)
        	parent.logFromChild(le);
    }
    
    private void log(Throwable t, long timeStamp){
        LogEntry le = new ThrowableLogEntry(Level.LEVEL_THROWABLE, this, timeStamp, t);
        if(filter == null || filter.isLoggable(le)){
            handleLogEntry(le);
        }
    }

    /**
     * Checks the level of teh LogEntry to see if this Logger can handle it before
     * logging the LogEntry.
     * @param le The LogEntry to be logged.
     */
    private void logFromChild(LogEntry le){
    	// This checks the parent's level, since the child's level was already checked by the
    	// public logging method.
    	if(level.contains(le.getLevel()) && ((filter == null) || filter.isLoggable(le))){
    		log(le);
    	}
    }
        
    /**
     * This method returns whether the Logger is valid or not.
     * Valid means that there are handlers and a level set.
     * @return true if the Logger is valid, false if not
     */
    boolean validate() {
    	boolean valid = false;
    	// Valid needs a handler array, a level, and every handler reporting itself valid.
    	if((handlers != null) && (level != null)) {
    		valid = true;
    	}
    	for(int i = 0; valid && i < handlers.length; i++) {
    		valid = handlers[i].validate();
    	}
    	return valid;
    }
    
    /**
     * The subclasses should implement this method for their own unique 
     * way of sending this logEntry for logging...
     * @param le
     */
    protected abstract void handleLogEntry(LogEntry le);

    /**
     * log an error message.
     * 
     * If the logger is currently enabled for the error message level then the
     * given message is forwarded to all the registered output Handler objects.
     * 
     * @param message
     *            is the string message (or a key in the message catalog)
     */
    public void error(String message, String className, String methodName, Object[] data) {
        // The level is checked before the entry is built, and the filter afterwards in log().
        if(errorLoggingEnabled()){
            log(Level.LEVEL_ERROR, System.currentTimeMillis(), className, methodName, message, data);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.LoggerInterface#warning(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
     */
    public void warning(String message, String className, String methodName, Object[] data) {
        if(warningLoggingEnabled()){
            log(Level.LEVEL_WARNING, System.currentTimeMillis(), className, methodName, message, data);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.LoggerInterface#trace(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
     */
    public void trace(String message, String className, String methodName, Object[] data) {
        if(traceLoggingEnabled()){
            log(Level.LEVEL_TRACE, System.currentTimeMillis(), className, methodName, message, data);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.LoggerInterface#debug_general(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
     */
    public void debug_general(String message, String className, String methodName, Object[] data) {
        if(debug_generalLoggingEnabled()){
            log(Level.LEVEL_DEBUG_GENERAL, System.currentTimeMillis(), className, methodName, message, data);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.LoggerInterface#debug_detailed(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
     */
    public void debug_detailed(String message, String className, String methodName, Object[] data) {
        if(debug_detailedLoggingEnabled()){
            log(Level.LEVEL_DEBUG_DETAILED, System.currentTimeMillis(), className, methodName, message, data);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.logging.LoggerInterface#throwable(java.lang.Throwable)
     */
    public void throwable(Throwable t){
    	if(throwableLoggingEnabled()){
    		log(t, System.currentTimeMillis());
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
    public void dump() {
    	// dump has no level check. Only the filter can drop it.
    	log(Level.LEVEL_DUMP, System.currentTimeMillis(), Logger.class.getName(), "dump", null, null);
    }
    /**
     * Returns whether Throwables are logged at the current level.
     */
    public boolean throwableLoggingEnabled(){
        return level.contains(Level.LEVEL_THROWABLE);
    }

}
