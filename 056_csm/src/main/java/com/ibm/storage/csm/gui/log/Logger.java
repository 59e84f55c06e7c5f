/*
 * Base for loggers that chain a library logger, a LevelFilter and a handler built by the subclass:
 * the constructor creates the logger and registers the filter on it, and initializeLogger later
 * asks the subclass for a handler and registers that on the filter. Logging methods tag each entry
 * with the runtime class's simple name and the given method name, and take their level from
 * per-instance fields such as ENTRY and DEBUG.
 */
package com.ibm.storage.csm.gui.log;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.corporate.Level;
import com.ibm.log.LevelFilter;
import com.ibm.log.StreamHandler;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

/**
 * This class is a base class that provides a simple logging interface
 */
public abstract class Logger {

	protected CorporateLevelLogger logger = null;
	/**
	 * Shared with subclasses, whose setupHandler sets its level from configuration.
	 */
	protected LevelFilter filter = new LevelFilter("LevelFilter", Level.ALL); 
	protected StreamHandler handler = null;
	protected String name = "";
	protected String filename = "";
	
	/**
	 * Entry and exit share DEBUG_MID while debug uses DEBUG_MAX; these fields are not final, so a
	 * subclass can remap them.
	 */
	protected Level ENTRY = Level.DEBUG_MID;
	protected Level EXIT = Level.DEBUG_MID;
	protected Level DEBUG = Level.DEBUG_MAX;
	protected Level INFO = Level.INFO;
	protected Level WARN = Level.WARN;
	protected Level ERROR = Level.ERROR;
	
	/**
	 * Calling getClass in a field initializer yields the concrete subclass, so method names carry
	 * that subclass's name.
	 */
	protected Class owner = this.getClass();
	
	/**
	 * Leaves logger null, so every logging method throws NullPointerException until a subclass
	 * assigns it.
	 */
	protected Logger() {
	}
	
	public Logger(String name, String messageFile) {
		// name must be set before getCorpLogger runs, because that method reads it through
		// getName.
		this.name = name;
		logger = getCorpLogger(this.name, messageFile);
	}
	
	/**
	 * Initialize the Trace Logger
	 * @param config
	 */
	public void initializeLogger(ConfigurationManager config) {
		// Must run after construction and before logging is expected to reach a handler; each call
		// registers one more handler on the filter.
		handler = setupHandler(config);		
		filter.addLogEventListener(handler);
	}
	
	protected abstract StreamHandler setupHandler(ConfigurationManager config);

	/**
	 * Set the Trace Level.
	 * @param level
	 */
	public void setLevel(String level) {
		Level myLevel;
		try {
			// An unrecognised name is logged as an exception through this same logger and replaced
			// by ALL; this sets the logger's own level, separate from the filter level that
			// setupHandler sets.
			myLevel = Level.getLevel(level);
		} catch (RuntimeException e) {
			logger.exception(Level.ERROR, this, "setLevel", e);
			myLevel = Level.ALL;
		}
		logger.setLevel(myLevel);
	}
	
	/**
	 * Return the fully qualified method name for this class.
	 * @param theMethod
	 * @return the fully qualified method name of the owning class.
	 */
	protected String getFullyQualifiedMethodName(String theMethod) {
		// Only the text after the last dot is kept, so com.ibm.storage.csm.gui.log.FileLogger with
		// "setupHandler" gives "FileLogger.setupHandler"; a name with no dot is used whole.
		String className = getOwner().getName();
		if (className.indexOf('.') >= 0) {
			className = className.substring(className.lastIndexOf('.') + 1);
		}
		StringBuffer sb = new StringBuffer(className);
		sb.append(".").append(theMethod);
		return sb.toString();
	}

	public void debug(String name, String message) {
		logger.text(DEBUG, getOwner(), getFullyQualifiedMethodName(name), message);
	}

	public void debug(String name, String message, Object[] params) {
		logger.text(DEBUG, getOwner(), getFullyQualifiedMethodName(name), message, params);
	}

	public void entry(String name) {
		logger.text(ENTRY, getOwner(), getFullyQualifiedMethodName(name), "Entry");
	}
	
	public void entry(String name, Object[] params) {
		logger.text(ENTRY, getOwner(), getFullyQualifiedMethodName(name), "Entry", params);
	}

	public void entry(String name, Object connection) {
		logger.text(ENTRY, getOwner(), getFullyQualifiedMethodName(name), "Entry", connection);
	}

	public void entry(String name, String message, Object params) {
		logger.text(ENTRY, getOwner(), getFullyQualifiedMethodName(name), new StringBuffer().append("Entry ").append(message).toString(), params);
	}

	public void entry(String name, String message, Object[] params) {
		logger.text(ENTRY, getOwner(), getFullyQualifiedMethodName(name), new StringBuffer().append("Entry ").append(message).toString(), params);
	}

	public void exit(String name) {
		logger.text(EXIT, getOwner(), getFullyQualifiedMethodName(name), "Exit");
	}
	
	public void exit(String name, Object[] params) {
		logger.text(EXIT, getOwner(), getFullyQualifiedMethodName(name), "Exit", params);
	}

	public void exit(String name, String message, Object[] params) {
		logger.text(EXIT, getOwner(), getFullyQualifiedMethodName(name), new StringBuffer().append("Exit ").append(message).toString(), params);
	}
	
	public void error(String name, String message) {
		logger.text(ERROR, getOwner(), getFullyQualifiedMethodName(name), new StringBuffer().append("Error ").append(message).toString());
	}
	
	public void error(String name, String message, Throwable t) {
		logger.exception(ERROR, getOwner(), getFullyQualifiedMethodName(name), t, new StringBuffer().append("Error ").append(message).toString());
	}
	
	public void info(String name, String message) {
		logger.text(INFO, getOwner(), getFullyQualifiedMethodName(name), message);		
	}
	
	public void warn(String name, String message) {
		logger.text(WARN, getOwner(), getFullyQualifiedMethodName(name), message);
	}
	
	public String getName() {
		return name;
	}
	
	protected CorporateLevelLogger getCorpLogger(String component, String messages) {
		CorporateLevelLogger logger = new CorporateLevelLogger();
		logger.setLevel(Level.ALL);
		logger.setComponent(component);
		logger.setName(getName());
		logger.setMessageFile(messages);
		logger.addLogEventListener(filter);
		return logger;
	}

	protected Class getOwner() {
		return owner;
	}
}
