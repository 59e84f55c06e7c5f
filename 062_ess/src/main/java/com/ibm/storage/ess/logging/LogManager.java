package com.ibm.storage.ess.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The LogManager manages a collection of loggers.  When loaded it attempts to find a file 
 * called "logger.properties" (or the file named by the "com.ibm.storage.ess.logging" 
 * System property) and looks in it for configuration entries, then attempts to create the 
 * loggers specified in the properties.  A default logger that writes logs to a file named 
 * java.log is always created.
 */
public class LogManager {
	
	
	/**
	 * This is the LogManager object
	 */
	private static LogManager lm = null;
	
	/**
	 * This is the collection of Loggers mapped by name
	 */
	private Hashtable loggers = null;
	
	/**
	 * This is the hashtable of handlers
	 */
	private static Hashtable handlers;
	
	/**
	 * This is the hashtable of logger names mapped to Vectors
	 * of options as configured in the properties file
	 */
	private Hashtable names = null;
	
	/**
	 * This is the LogProcessor object that controls the asynchronous logging.
	 */
	private LogProcessor lp;

	/**
	 * Returns the singleton instance of the LogManager
	 * @return instance of the LogManager
	 */
	public static synchronized LogManager getLogManager() {
		// lm is assigned before configure() because configure() calls Logger.setProcessorOn(true),
		// which reads lm.lp through getLogProcessor(). Other callers wait on the class lock until
		// configuration finishes.
		if(lm == null) {
			lm = new LogManager();
			lm.configure();
		}
		return lm;
	}
	
	/**
	 * Returns the singleton instance of the LogManager using a
	 * supplied stream as the config and not the default
	 * logger.properties file
	 * @param configurationStream the inputStream that contains
	 * the logging configuration
	 * @return an instance of the LogManager
	 */
	public static synchronized LogManager getLogManager(InputStream configurationStream) {
		// The stream is used only if no instance exists yet. Once a LogManager has been created,
		// this returns it and ignores the stream.
		if(lm == null) {
			lm = new LogManager();
			lm.setConfigurationStream(configurationStream);
			lm.configure();
		}
		return lm;
	}
	
	/**
	 * Returns the LogProcessor of the singleton LogManager.
	 * @return the LogProcessor, or null if asynchronous logging is off
	 */
	static LogProcessor getLogProcessor() {
		return lm.lp;
	}
	
	/**
	 * Private constructor for a LogManager.
	 */
	private LogManager() {
	}
	
	/**
	 * Loads the configuration for loggers from a stream.
	 * 
	 * @param configurationStream
	 */
	private Properties configRules = null;
	/**
	 * A failed load still leaves configRules non-null, holding whatever was read (possibly
	 * nothing). configure() then does not fall back to the properties file.
	 */
	private void setConfigurationStream(InputStream configurationStream) {
		configRules = new Properties();
		try {
			configRules.load(configurationStream);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configures the LogProcessor, the default logger and the
	 * loggers from the configuration rules.
	 */
	private void configure() {
		// handlers is static and is replaced here, so buildHandlerList only sees handlers from the
		// latest configuration.
		loggers = new Hashtable();
		names = new Hashtable();
		handlers = new Hashtable();
		
		// If the user hasn't set a configuration, then Load the
		// configuration rules from the properties file: 
		if (configRules == null){
			loadConfiguration();
		}
		
		/* 
		 * Load the LogProcessor rules and check for disabling the 
		 * asynchronous processing.
		 */
		String proc_on = (String)configRules.remove("com.ibm.storage.ess.logging.LogProcessor.on");
		// Only a case-insensitive "false" turns asynchronous logging off. A missing key or any
		// other value turns it on.
		if(proc_on != null) {
			if(proc_on.equalsIgnoreCase("false")) {
				Logger.setProcessorOn(false);
			}else{
				// start doing asynchronous logging
				// create a shutdown hook to close the LP if the VM dies while this is on.
				java.lang.Runtime.getRuntime().addShutdownHook(new Thread() {
					public void run() {
						lm.stopLogging();
					}
				});
				// lp must be assigned before setProcessorOn(true), because that call copies it
				// into Logger's static processor.
				lp = new LogProcessor();
				lp.start();
				Logger.setProcessorOn(true);
			}
		}else{
			// start doing asynchronous logging
			// create a shutdown hook to close the LP if the VM dies while this is on.
			java.lang.Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					lm.stopLogging();
				}
			});
			lp = new LogProcessor();
			lp.start();
			Logger.setProcessorOn(true);
		}

		// create the default logger...
		configureDefaultLogger();

		// Configure the loggers from the properties file:
		configureLoggers();
	}
	
	/**
	 * Loads the file configuration properties of the loggers to create.
	 * 
	 * If the "com.ibm.storage.ess.logging" System property is set
	 * then get that as the file name. Otherwise use the default file
	 * name of "logger.properties": 
	 */
	private void loadConfiguration() {
		configRules = new Properties();
		FileInputStream fis = null;
		try {
			String filename = System.getProperty("com.ibm.storage.ess.logging", "logger.properties");
			File f = new File(filename);
			if(f.exists()) {
				fis = new FileInputStream(filename);
				configRules.load(fis);
			}
		}catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch(IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if(fis != null) {
				try {
					fis.close();
				} catch(IOException e) {
					System.err.println(e);
				}
			}
		}
	}
	
	/**
	 * This method creates a default Logger and a default Handler
	 * to use in case the LogManager does not find any configuration
	 * rules.  The default handler will write to a file named java.log
	 * in this case.
	 */
	private void configureDefaultLogger() {
		// processLoggers skips the name "default", so these settings are never changed by the
		// configuration.
		Logger defaultLogger = Logger.newLoggerInstance(null);
		Handler h = new FileHandler("java.log");
		h.setLevel(Level.LEVEL_ALL);
		h.setFormatter(new SimpleFormatter());
		defaultLogger.setHandlers(new Handler[]{h});
		defaultLogger.setLevel(Level.LEVEL_NONE);
		defaultLogger.logWithParent(false);
		loggers.put("default",defaultLogger);
	}

	/**
	 * This method creates all of the loggers based on the properties
	 * file as well as all of the child loggers for those loggers.
	 *
	 */
	private void configureLoggers() {
		// Process loggers here:
		Set keys = configRules.keySet();
		String key = null;
		int lastDot = 0;
		String value = null;
		Iterator i = keys.iterator();
	    // A key without a dot names a handler, and its value is a class name. A dotted key is
	    // split at the last dot into name and option, e.g. "a.b.level" gives name "a.b" and option
	    // "level".
	    while(i.hasNext()) {
			key = (String)i.next();
			lastDot = key.lastIndexOf('.');
			if(lastDot < 0) {
				processNewHandler(key);
			}else {
				storeName(key,lastDot);
			}
	    }
		// Order matters. Handlers must exist and take their options out of names before
		// processLoggers treats every remaining name as a logger. Validation needs the finished
		// loggers.
		processHandlers();
		processLoggers();
		validateLoggers();
	}

	/**
	 * This method configures the handlers that are not logging handlers after
	 * all of the handlers have been created from the configuration file.  It
	 * handles the Filters, Formatters, TriggerLevel, Handlers for TriggeredHandlers and
	 * also other settable special fields in the Handler and Formatter types.
	 */
	@SuppressWarnings("unchecked")
	private void processHandlers() {
		Set keys = handlers.keySet();
		Iterator i = keys.iterator();
		String handlerName = null;
		Handler handler = null;
		Vector options = null;
		String value = null;
		String option = null;
		Method m = null;
		StringBuffer methodName = null;
		Class handlerClass = null;
		log_all : while(i.hasNext()) {
			handlerName = (String)i.next();
			handler = (Handler)handlers.get(handlerName);
			// Removing the handler's options from names keeps processLoggers from creating a
			// logger with the handler's name.
			options = (Vector)names.remove(handlerName);
			// A handler with no dotted options stays in handlers with its defaults.
			if((handler == null) || (options == null)) {
				continue log_all;//if the object is null, skip it
			}
			int optionSize = options.size();
			try {
				for(int j = 0; j < optionSize; j++) {
					option = (String)options.get(j);
					value = (String)configRules.remove(handlerName+"."+option);
					if(option.equalsIgnoreCase("level")) {
						Level handlerLevel = buildLevelObject(value);
						handler.setLevel(handlerLevel);
					}else if (option.equalsIgnoreCase("formatter")) {
						handler.setFormatter((Formatter)getNewInstance(value));
					}else if (option.equalsIgnoreCase("Handlers")) {
						// this is a Triggered handler
						((TriggeredHandler)handler).setHandlers(value);
					}else if (option.equalsIgnoreCase("TriggerLevel")) {
						// this is a Triggered handler
						((TriggeredHandler)handler).setTriggerLevel(value);
					}else{
						// these are other types of custom fields that need to be set:
						handlerClass = handler.getClass();
						// Any other option maps to a public one-String setter, e.g. option
						// "maxSize" calls setMaxSize(value).
						methodName = new StringBuffer("set");
						methodName.append(option.substring(0,1).toUpperCase());//capitalize the first letter
						methodName.append(option.substring(1));
						m = handlerClass.getMethod(methodName.toString(), new Class[]{String.class});
						m.invoke(handler, new Object[]{value});
					}
				}
			}catch (Exception e) {
				// Any failure drops the whole handler, including options already applied, so
				// loggers naming it no longer find it.
				e.printStackTrace();
				i.remove();//remove the handler
				continue log_all;//skip to the next handler
			}
		}
	}
	
	/**
	 * This is the method that builds the actual Level object that encases
	 * the string level.
	 * @param value
	 * @return
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
	static Level buildLevelObject(String value) throws IllegalAccessException, NoSuchFieldException {
		int level = 0;
		// The value is split on spaces and commas. Each token, uppercased, must name a static int
		// field of Level, and the fields are ORed together. An empty value gives new Level(0).
		StringTokenizer st = new StringTokenizer(value, " ,");
		while(st.hasMoreTokens()) {
			Field f = Level.class.getField(st.nextToken().toUpperCase());
			level |= f.getInt(null);
		}
		return new Level(level);
	}

	/**
	 * Goes through the names Hashtable and creates a logger object for
	 * each one.  The parent loggers are configured and set.
	 */
	private void processLoggers() {
		String loggerName = null;
		Vector options = null;
		String option = null;
		String value = null;
		Logger l = null;
		Logger parent = null;
		String parentName = null;
		Vector keys = new Vector(names.keySet());
		// Sorting puts "a" before "a.b", so a parent logger is already in loggers when its
		// children look it up.
		Collections.sort(keys);//sort so smallest to largest
		int keyCount = keys.size();
		log_all : for(int i = 0; i < keyCount; i++) {
			loggerName = (String)keys.get(i);
			if(loggerName.equalsIgnoreCase("default")) continue log_all;//skip
			parentName = findParentLoggerName(loggerName);
			parent = (Logger)loggers.get(parentName);
			// The new logger starts with its parent's level, handlers and filter. The options
			// below override them.
			l = Logger.newLoggerInstance(parent);
			// This runs before the options, so an explicit logWithParent option can still turn it
			// back on.
			if(parentName.equals("default")) {//the parent is the default logger
				//don't log to the default logger unless configured to
				l.logWithParent(false);
			}
			loggers.put(loggerName, l);
			options = (Vector)names.get(loggerName);
			int optionSize = options.size();
			for(int j = 0; j < optionSize; j++) {
				option = (String)options.get(j);
				value = (String)configRules.getProperty(loggerName+"."+option);
				// Logger options are matched case-sensitively, unlike handler options. Unknown
				// options are ignored.
				if(option.equals("level")) {
					try {
					l.setLevel(buildLevelObject(value));
					} catch(Exception e) {
						e.printStackTrace();
						//we continue here because if they can't configure a level then
						//this is okay.
					}
				}else if (option.equals("handlers")) {
					addHandlersToLogger(l, value);
				}else if (option.equals("filter")) {
					try {
						l.setFilter((Filter)getNewInstance(value));
					} catch (Exception e) {
						e.printStackTrace();//fail to configure
					}
				}else if (option.equals("logWithParent")) {
					// Only a case-insensitive "true" enables logging with the parent. Anything
					// else, including a missing value, disables it.
					l.logWithParent(Boolean.valueOf(value).booleanValue());
				}
			}
		}
	}

	/**
	 * This method verifies that all of the loggers are
	 * valid without being null.  If any are null or invalid
	 * then they are removed from the loggers Hashtable
	 */
	private void validateLoggers() {
		Enumeration keys = loggers.keys();
		String key = null;
		Logger logger = null;
		// Hashtable.keys() is not fail-fast, so removing entries while enumerating does not throw.
		while(keys.hasMoreElements()) {
			key = (String)keys.nextElement();
			logger = (Logger)loggers.get(key);
			if(!logger.validate()){//invalid logger
				Logger parent = getLogger(findParentLoggerName(key));
				parent.error("The LogManager had an error while processing the logger "+key+
						" and will not use that logger.");//log to the parent
				loggers.remove(key);
			}
		}
	}
	
	/**
	 * Finds the parent Logger's name for the name given to this
	 * method.  Searches up through the path of period (.) delimited
	 * names until it finds the first parent logger.  If it can't find
	 * a parent in the path it uses the default logger.
	 * @param loggerName The logger whose parent name we are trying to find
	 * @return The name of the closest parent Logger.
	 */
	private String findParentLoggerName(String loggerName) {
		int lastDot = loggerName.lastIndexOf('.');
		String parentName = loggerName;
		// Only names already in loggers count, e.g. "a.b.c" tries "a.b", then "a", then falls back
		// to "default".
		while(lastDot > 0) {
			parentName = parentName.substring(0,lastDot);
			if(loggers.containsKey(parentName)) {
				return parentName;
			}
			lastDot = parentName.lastIndexOf('.');
		}
		return "default";//didn't find one, return the default logger
	}
	
	/**
	 * Returns a Vector of all loggers who start with the name given
	 * in the loggerName parameter.
	 * 
	 * @param loggerName the String name to search for in the loggers known to the system.
	 * @return a Vector of Logger objects
	 */
	private Vector findChildLoggers(String loggerName) {
		Iterator i = loggers.keySet().iterator();
		String name = null;
		Vector children = new Vector();
		while(i.hasNext()) {
			name = (String)i.next();
			if(name.startsWith(loggerName)) {
				children.add(loggers.get(name));
			}
		}
		return children;
	}
	
	/**
	 * This method add the Handlers that are specified in the value, 
	 * these are handler names.
	 * @param l
	 * @param value
	 */
	private void addHandlersToLogger(Logger l, String value) {
		Handler[] hs = buildHandlerList(value);
		l.setHandlers(hs);
	}
	
	/**
	 * Builds an array of the configured Handlers named in the
	 * space or comma delimited value.
	 * @param value the handler names
	 * @return the array of Handlers
	 */
	static Handler[] buildHandlerList(String value) {
		StringTokenizer st = new StringTokenizer(value, " ,");
		String handlerName = null;
		// The array has one slot per token. A name not found in handlers leaves a null at its
		// position.
		int handlerCount = st.countTokens();
		Handler h = null;
		Handler[] hs = new Handler[handlerCount];
		for(int i = 0; i < handlerCount; i++) {
			handlerName = st.nextToken();
			h = (Handler)handlers.get(handlerName);
			if(h != null) {
				hs[i] = h;
			}
		}
		return hs;
	}
	
	/**
	 * Creates a Handler of the class named by the property value
	 * and stores it under the property key.
	 * @param key the handler name
	 */
	private void processNewHandler(String key) {
		// On failure the stack trace is printed and no handler is stored under this key.
		try {
			String value = (String)configRules.getProperty(key);
			Handler h = (Handler)getNewInstance(value);
			handlers.put(key, h);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Groups option names by logger or handler name. A repeated option is added again.
	 */
	private void storeName(String key, int lastDot) {
		String name = key.substring(0,lastDot);
		String option = key.substring(lastDot+1);
		if(!names.containsKey(name)) {
			names.put(name, new Vector());
		}
		((Vector)names.get(name)).add(option);
	}
	
	/**
	 * The class needs an accessible no-argument constructor.
	 */
	private Object getNewInstance(String className)
	throws 
	ClassNotFoundException, 
	InstantiationException, 
	IllegalAccessException {
		Object instance = Class.forName(className).newInstance();
		return instance;
	}
	
	/**
	 * This method finds a logger based on the name supplied.  If one 
	 * matching that name exists then it returns that one.  If a 
	 * matching logger is not found then it looks for any parent loggers
	 * in the names.
	 * @param name
	 * @return
	 */
	public Logger getLogger(String name){
		// If there is no exact match, the nearest configured ancestor is returned, otherwise
		// "default".
		Logger l = (Logger)loggers.get(name);
		if(l == null){
			String parentName = findParentLoggerName(name);
			l = (Logger)loggers.get(parentName);
		}
		return l;
	}
	
	/**
	 * This method returns the array of all of the loggers currently
	 * known by the LogManager.  This includes the default logger for
	 * the LogManager.
	 * @return and array of Logger objects
	 */
	public Logger[] getAllLoggers() {
		Collection c = loggers.values();
		return (Logger[])c.toArray(new Logger[0]);
	}
	
	/**
	 * This method is called from the shutdown hook when the JVM is
	 * destroyed.  It tells the LogProcessor and all of the Handlers
	 * to shutdown allowing them to flush and close all outstanding
	 * log handles.
	 */
	private boolean loggingStopped = false;
	/**
	 * The flag makes this run once, whether it is called by the shutdown hook or directly. The
	 * processor is stopped first so queued entries reach the handlers before they are stopped.
	 */
	synchronized void stopLogging(){
		if (!loggingStopped){
			loggingStopped = true;
			if (lp != null){	lp.stopProcessing();}
			Iterator i = handlers.keySet().iterator();
			while(i.hasNext()){
				((Handler)handlers.get(i.next())).stopLogging();
			}
			i = loggers.keySet().iterator();
			while(i.hasNext()){
				((Logger)loggers.get(i.next())).stopLogging();
			}
		}
	}
	
	/**
	 * freeze all the handlers and call NI's hooks to take snapshot
	 * @param percentageSpaceLeft
	 */
	public void freeze(double percentageSpaceLeft){
		// Handlers freeze on the calling thread. The scripts run on their own thread so this
		// method does not wait for them.
		Iterator it = handlers.values().iterator();
		while(it.hasNext()){
			Handler h = (Handler)it.next();
			h.freeze(percentageSpaceLeft);
		}
		
		// now call NI's hooks for taking a snapshot in HMC and LPAR
		new NIFreezeHookerTask().start();
	}
	
	private class NIFreezeHookerTask extends Thread {
		private static final String HMC_HOOK_SCRIPT = "/opt/essni/bin/niFreezeHooks.sh";
		private static final String LPAR_HOOK_SCRIPT = "/essni/bin/niFreezeHooks.sh";
		
		public void run(){
			File hmcScript = new File(HMC_HOOK_SCRIPT);
			// Each script found runs in turn, and the next one starts only after the previous one
			// exits.
			if (hmcScript.exists()){
				execute(hmcScript.getPath());
			}
			
			File lparScript = new File(LPAR_HOOK_SCRIPT);
			if (lparScript.exists()){
				execute(lparScript.getPath());
			}
		}
		
		private void execute(String script){
			Process p = null;
			try{
				System.out.println("Executing script " + script);
				p = new ProcessBuilder(script).redirectErrorStream(true).start();
				InputStream out = p.getInputStream();
				while (out.read() != -1) {}
				p.waitFor();
				System.out.println("Done execute script " + script + " with exit code " + p.exitValue());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// The process streams are closed so their handles are released even when waitFor
				// fails.
				if (p != null){ try{p.getErrorStream().close(); p.getInputStream().close(); p.getOutputStream().close();}catch(IOException e){}}
			}
		}
	}
	
	public static void main(String[] args) {
		LogManager lm = LogManager.getLogManager();
		Iterator i = lm.loggers.keySet().iterator();
		String key = null;
		while(i.hasNext()) {
			key = (String)i.next();
		}
		lm.getLogger("default");
		Logger l2 = (Logger)lm.getLogger("logger1");
		l2 = (Logger)lm.getLogger("logger2");
		l2 = (Logger)lm.getLogger("logger2.l2");
		
		l2.error("This is a warning");
		lm.stopLogging();
	}
	
	
}
