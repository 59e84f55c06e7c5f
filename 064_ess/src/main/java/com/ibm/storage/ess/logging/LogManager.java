package com.ibm.storage.ess.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * LogManager will load the logger.properties file (the logger's configuration
 * file) unless a specific InputStream is passed in.
 */
public class LogManager {
	/**
	 * The single instance, created by whichever getLogManager overload runs first. It is assigned
	 * before configure() runs, because getLogProcessor reads it back during configuration.
	 */
	private static LogManager instance = null;
	private Hashtable loggers;
    private static Hashtable handlers;
    
	private Hashtable names;
	private LogProcessor logProcessor;
	private Properties configRules = null;

	/** This flag keeps us from stopping the logging more than once. */
	private boolean loggingStopped = false;
	
	/**
	 * Retrieves the LogManager
	 * 
	 * @return the LogManager
	 */
	public static synchronized LogManager getLogManager(){
	    
	    // Only the first call loads a configuration. Every later call, with or without a stream,
	    // returns the same instance unchanged.
	    if (instance == null){
	    
	        instance = new LogManager();
	        instance.configure();
	    }

	    return instance;
	}
	

    /**
     * This method creates a LogManager and tells it to use a particular
     * stream for the logging configuration.
     * 
     * @param configStream Stream containing the configuration info
     * 
     * @return LogManager
     */
    public static synchronized LogManager getLogManager(InputStream configStream){
        
        // configStream is read only when this is the first call. If the manager already exists,
        // the stream is ignored and not read.
        if (instance == null){
        
            instance = new LogManager();
            instance.setConfigurationStream(configStream);
            instance.configure();
        }

        return instance;
    }
	
	/**
	 * Reads through the static instance. This works during configure() only because instance is
	 * assigned before configure() is called.
	 */
	static LogProcessor getLogProcessor(){
	    
	    return instance.logProcessor;
	}

	
	/**
	 * Creates a new LogManager
	 */
	private LogManager()
	{
	    
	}
	
	/**
	 * Gets the logger configuration from a config input stream
	 * @param inFile  the configuration file as an input stream
	 */
	private void setConfigurationStream(InputStream inFile)
	{
	    // Even when load fails, configRules is left non-null, so configure() does not fall back to
	    // the properties file.
	    configRules = new Properties();
	    
	    try
	    {
	        configRules.load(inFile);
	    }
	    catch(IOException ioe)
	    {
	        ioe.printStackTrace();
	    }
	}

	/**
	 * configures the log manager.  Collects the loggers, handlers,
	 * filters and formaters, and connects them together.
	 * When this function ends the whole ball of wax should be
	 * configured and ready to log.
	 */
	private void configure(){
		
	    // handlers is static, so it is shared by every user of the class. It is replaced here
	    // along with the per-instance tables.
	    loggers = new Hashtable();
		names = new Hashtable();
		handlers = new Hashtable();
		
		//set up the configRules
		if (configRules == null)
		{
		    loadConfiguration();
		}
		
		//the configuration may turn the LogProcessor off
        String procOn = (String) configRules.remove("com.ibm.storage.ess.logging.LogProcessor.on");
        // The key is removed so that configureLoggers does not split it into a logger named
        // "com.ibm.storage.ess.logging.LogProcessor". Only "false", in any case, turns the
        // processor off; a missing key or any other value leaves it on.
        if(procOn != null && procOn.equalsIgnoreCase("false")){
            Logger.setProcessorOn(false);
        }
        else{
            // make sure logging is stopped during JVM shutdown
            Runtime.getRuntime().addShutdownHook(new Thread() { public void run() { LogManager.instance.stopLogging(); }});
            //logProcessor controls logging to all the handlers
            logProcessor = new LogProcessor();
            // logProcessor must be assigned before Logger.setProcessorOn(true), which reads it
            // back through getLogProcessor. Reversed, ProcessLogger would hold a null processor.
            logProcessor.start();
            // set the Logger to ProcessLogger
            Logger.setProcessorOn(true);
        }		
		
		// "default" must be in loggers before configureLoggers runs. findParentLoggerName falls
		// back to it, and newLoggerInstance copies its settings.
		configureDefaultLogger();
		configureLoggers();
	}

    /**
     * Loads configuration from a properties file: first try to find the file based on the System
     * property "com.ibm.storage.ess.logging"; if this property is not set, look for a properties
     * file
     * called logger.properties in the "current directory".
     */
	private void loadConfiguration() {

	    // configRules is assigned before any early return, so a missing or unreadable file gives
	    // empty rules rather than null.
	    configRules = new Properties();
	    
	    
        FileInputStream configStream = null;
        try {
            // The path comes from this system property. Without it, "logger.properties" is
            // resolved against the working directory.
            String logConfigFileName = System.getProperty("com.ibm.storage.ess.logging",
                    "logger.properties");
            
            // A missing file is not an error: only the default logger is set up.
            if (!new File(logConfigFileName).exists()) {
                return;
            }
            
            configStream = new FileInputStream(logConfigFileName);

            configRules.load(configStream);
        }
        catch (FileNotFoundException fnfe) {
            // Catch this: If the configuration file is not there, we can
            // still continue.
            fnfe.printStackTrace();
        }
        catch (IOException ioe) {
            // Catch this: If the configuration file can't be read, we can
            // still continue.
            ioe.printStackTrace();
        }
        finally {
            if (configStream != null) {
                try {
                    configStream.close();
                }
                catch (IOException ioe) {
                    System.err.println(ioe);
                }
            }
        }
	}
		

	/**
	 * Creates a new logger and sets it up as the default logger.
	 */
	private void configureDefaultLogger(){
		
	    // No parent. Its logWithParent is turned off so that log() never reaches the null parent.
	    Logger logger = Logger.newLoggerInstance(null);
	    Handler h = new FileHandler("java.log");
	    h.setLevel(Level.LEVEL_ALL);
	    h.setFormatter(new SimpleFormatter());
	    
	    logger.setHandlers(new Handler[]{h});
	    // The handler accepts all levels, but this logger's own level is NONE.
	    logger.setLevel(Level.LEVEL_NONE);
	    logger.logWithParent(false);
	    loggers.put("default", logger);
	}
	
	
	/**
	 * Parses through the initFile and adds in all the new loggers.
	 */
	private void configureLoggers(){
		
        // A key with no dot defines a handler as name=class name. A dotted key is split at its
        // last dot, so "logger2.l2.level" gives owner "logger2.l2" and property "level". All
        // handlers are created in this pass, before processHandlers runs.
        Set ruleKeys = configRules.keySet();
		String keyName;
		
		int dotIndex;
		
		//sort out the rules of the configuration file.
		for (Iterator iter = ruleKeys.iterator(); iter.hasNext(); ) {
		    keyName = (String) iter.next();

			dotIndex = keyName.lastIndexOf('.');
			if(dotIndex < 0){
				processNewHandler(keyName);
			}
			else{
				storeName(keyName, dotIndex);
			}
		}
		//take care of the handlers.
		processHandlers();
		
		//take care of the loggers.
		processLoggers();
		
		//check out the new loggers.
		validateLoggers();
	}
	

	/**
	 * This just goes through the handler hashtable and
	 * runs all the setX methods on the handler until
	 * there are no more.
	 */
	private void processHandlers(){
		
		Set handlerSet;
		String handlerName, config, propName;
		Handler handler;
		Vector params;
		int psize;
		Class clh;
		StringBuffer buffer;
		Method m;
			
		// Removing through this key-set iterator removes the handler from the static table. A
		// logger that names it then gets a null slot and fails validate().
		handlerSet = handlers.keySet();

		for(Iterator iter = handlerSet.iterator(); iter.hasNext(); ) {

			handlerName = (String) iter.next();
			handler =  (Handler) handlers.get(handlerName);			
			// The handler's entry is taken out of names so processLoggers does not build a logger
			// with the handler's name.
			params = (Vector) names.remove(handlerName);
			if(handler == null || params == null)
				continue;
			
			psize = params.size();
			
			try{
				for(int i = 0; i < psize; i++){
					propName = (String) params.get(i);
					// Handler keys are consumed here. Property names are matched
					// case-insensitively, and any exception drops the whole handler.
					config = (String)
					    configRules.remove(handlerName + "." + propName);
					
					if(propName.equalsIgnoreCase("level")){
						handler.setLevel(buildLevelObject(config));
					}
					else if(propName.equalsIgnoreCase("formatter")){
						handler.setFormatter((Formatter) getNewInstance(config));
					}
                    else if (propName.equalsIgnoreCase("Handlers")) {
                        ((TriggeredHandler) handler).setHandlers(config);
                    } else if (propName.equalsIgnoreCase("TriggerLevel")) {
                        ((TriggeredHandler) handler).setTriggerLevel(config);
					}
					else{
						clh = handler.getClass();
						
						buffer = new StringBuffer("set");
						// A property such as "limit" becomes a call to setLimit(String). The
						// handler class must have a public method of that name taking one String.
						buffer.append(propName.substring(0, 1).toUpperCase());
						buffer.append(propName.substring(1));
						m = clh.getMethod(buffer.toString(), 
								new Class[]{String.class});

						m.invoke(handler, new Object[]{config});
					}
				}
			} catch (Exception e){
				//now just dump it and move on...
				e.printStackTrace();
				iter.remove();
			}
		}
		
	}
	
	
    /**
	 * This method takes a String of "levels" and creates a single
     * Level object which is an OR'd combination of them all.
     * i.e. build from {"error warn"} or whatever
     * 
     * @param levels
     * @return the combined Level
     */
    static Level buildLevelObject(String levels)
	 	throws IllegalAccessException, NoSuchFieldException
	{
	    
        // Tokens are split on spaces and commas and upper-cased. Each must name a public static
        // int field of Level, or NoSuchFieldException is thrown. An empty string yields new
        // Level(0).
        StringTokenizer st = new StringTokenizer(levels, " ,");
	    int lval = 0;
	    Field f = null;
	    Level newLevel = null;
	    
	    while(st.hasMoreTokens()){
	    	f = Level.class.getField(st.nextToken().toUpperCase());
	    	lval = lval | f.getInt(null);
	    }

	    newLevel = new Level(lval);
	    return newLevel;
	}

	
	/**
	 * This method goes through the sorted vector of loggers and sets all the
	 * options.
	 */
	private void processLoggers(){
		
		String loggerName;
		Vector properties;
		String propertyName;
		String propertyLine;
		Vector loggerNames;
		Logger logger;
		
		int size, psize;
		
	    // Sorting puts a parent before its children, because "a" sorts before "a.b". Each parent
	    // is therefore already in loggers when its child looks for it.
	    loggerNames = new Vector(names.keySet());
		Collections.sort(loggerNames);
		
	    size = loggerNames.size();
		for(int i = 0; i < size; i++){
		    loggerName = (String) loggerNames.get(i);
		    
		    //we had to make sure we made this one first
		    if(loggerName.equalsIgnoreCase("default")){
		        continue;
		    }
		    // The child starts with the parent's level, handlers and filter. Its own properties
		    // below then override them.
		    logger = Logger.newLoggerInstance((Logger)
		            loggers.get(findParentLoggerName(loggerName)));
		    
		    //make sure it doesnt log with the default parent
		    //if there is no other real parent
		    if (findParentLoggerName(loggerName).equals("default")){
		        // A later logWithParent=true property for this logger can still turn this back on.
		        logger.logWithParent(false);
		    }
		    
		    loggers.put(loggerName, logger);
		    
		    properties = (Vector) names.get(loggerName);
		    psize = properties.size();
		    for(int j = 0; j < psize; j++){
		        propertyName = (String) properties.get(j);
		        // Unlike handler keys, logger keys are read and not removed. Names are
		        // case-sensitive and unknown names are ignored. A bad level prints a stack trace
		        // and keeps the inherited level.
		        propertyLine = configRules.getProperty(loggerName + "." +
		                propertyName);
		        
		        if(propertyName.equals("level")){
		            try{
		                logger.setLevel(buildLevelObject(propertyLine));
		           } catch (Exception e){ 
		                e.printStackTrace();
				}
		        }
		        else if(propertyName.equals("handlers")){
		        	addHandlersToLogger(logger, propertyLine);
		        }
		        else if(propertyName.equals("filter")){
		           try{
                        Filter o = (Filter) this.getNewInstance(propertyLine);
                        logger.setFilter(o);
		           } catch (Exception e){e.printStackTrace();}
		        }
		        else if(propertyName.equals("logWithParent")){
		            logger.logWithParent(Boolean.valueOf(propertyLine).booleanValue());
		        }
		    }	    
		}
	}

	
	/**
	 * This loops through the loggers created and givens a non-internal
	 * check to see if they are ready to go.
	 */
	private void validateLoggers(){
	    
	    Enumeration enumeration;
	    Logger nextLogger;

	    enumeration = loggers.keys();
	    Object buff2 = null;
	    
	    while(enumeration.hasMoreElements()){
	        
		    buff2 = enumeration.nextElement();
	        if(!(nextLogger = (Logger) 
	                loggers.get(buff2)).validate()){
	            // The failure is reported through the parent's logger, which may be "default".
	            getLogger(findParentLoggerName((String)buff2)).
				    error("The LogManager had an error while processing " +
					    		"the logger " + buff2 + " and will not " +
					    		"use that logger.");
			    loggers.remove(buff2);
	            
	        }
	    }		
	}
	

	/**
	 * Returns the name of the closest parent of a logger. <br>
	 * Use this only at setup.
	 * 
	 * @param potentialParentName
	 *            The name of the logger whose parent is wanted.
	 */
	private String findParentLoggerName(String potentialParentName){
		
	    // Strips one dotted segment at a time until a name is found in loggers. For "a.b.c" it
	    // tries "a.b", then "a", then falls back to "default". The result depends on which loggers
	    // exist at call time.
	    int dotIndex = potentialParentName.lastIndexOf('.');
		String parentPath = potentialParentName;
			
		while(dotIndex > 0){
			parentPath = parentPath.substring(0, dotIndex);

			if(loggers.containsKey(parentPath)){
			    return parentPath;
			}
			dotIndex = parentPath.lastIndexOf('.');
		}

		//by default, all loggers feed (redirect to) the default logger...
		return "default";
	}
	
	
	/**
	 * find all the loggers that start with this name.
	 * 
	 * @param parentName
	 * @return the matching loggers
	 */
	private Vector findChildLoggers(String parentName){
		
		Iterator iter;
		Object buff2 = null;
		Vector theLoggers;	
		
		iter = loggers.keySet().iterator();
		theLoggers = new Vector();
		
		while(iter.hasNext()){
		    buff2 = iter.next();
			// This is a plain prefix match, so parent "a" also matches "ab".
			if(((String)buff2).startsWith(parentName)){
				theLoggers.add(loggers.get(buff2));
			}
		}
		return theLoggers;
	}
	

	/**
	 * Take the config line and make
	 * a list of Handler objects
	 * @param theLogger
	 * @param handlers
	 */
    private void addHandlersToLogger(Logger theLogger, String handlers) {

        Handler[] myHandlers = buildHandlerList(handlers);

        theLogger.setHandlers(myHandlers);
    }

    /**
     * 
     * Take the config line and make
     * a list of Handler objects
     * @param handlers
     */
    static Handler[] buildHandlerList(String handlers) {
        StringTokenizer st;
        int numHandlers;

        st = new StringTokenizer(handlers, " ,");
        numHandlers = st.countTokens();
        Object buff2 = null;

        Handler h;
        // One slot per name. A name that is not in the handler table leaves a null slot, which
        // makes the logger fail validate().
        Handler[] myHandlers = new Handler[numHandlers];

        for (int i = 0; i < numHandlers; i++) {
            buff2 = st.nextToken();
            if (null != (h = (Handler) LogManager.handlers.get(buff2))) {
                myHandlers[i] = h;
            }
        }
        return myHandlers;
    }

		
	/**
	 * We've discovered a configuration line without a dot, which
	 * names a new handler and its class.
	 * Build the handler and put it in the hashtable, replacing any
	 * old handler with the same name.
	 * @param handlerName
	 */
	private void processNewHandler(String handlerName){
		Handler theHandler;
		
		try{
			// The value of a dotless key is a class name. If creation fails, nothing is
			// registered, and that name's dotted keys stay in names.
			theHandler = (Handler) 
				getNewInstance(configRules.getProperty(handlerName));
			handlers.put(handlerName, theHandler);
		} catch(Exception o){
			o.printStackTrace();
			
		}

	}

		
	/**
	 * Stores the proper name and the variable name separately
	 * 
	 * @param loggerName
	 * @param indexToDot
	 */
	private void storeName(String loggerName, int indexToDot){
		String rootName = loggerName.substring(0, indexToDot);
		String varName = loggerName.substring(indexToDot + 1);
		
	    if(!names.containsKey(rootName)){
		    names.put(rootName, new Vector());
	    }
	    ((Vector) names.get(rootName)).add(varName);
	}

	
	/**
	 * For filters, formatters and handlers: creates a new instance
	 * of the named class.
	 * 
	 * @param clName
	 * @return the new instance
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	private Object getNewInstance(String clName) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {

		Class handlerClass = null;
		// The class must be loadable here and have an accessible no-argument constructor.
		handlerClass = Class.forName(clName);
		return handlerClass.newInstance();
	}


	/*******************************************************************/
	/*******************************************************************/
	/*************************** Public Methods ************************/
	/*******************************************************************/
	/*******************************************************************/
	
	
	/**
	 * Returns the logger that corresponds exactly to the name, or
	 * its closest parent logger if there is none.
	 * 
	 * @param loggerName
	 *            The name of the requested logger/
	 * 
	 * @return The logger, or its closest parent.
	 */
	public Logger getLogger(String loggerName){
		
		Logger logger;
		// An exact match is used first. Otherwise the nearest dotted ancestor is used, then
		// "default". The result is null if "default" itself was removed.
		logger = (Logger) loggers.get(loggerName);
		if(logger != null){
			return logger;
		}
		
		String parentName;
		parentName = findParentLoggerName(loggerName);
		logger = (Logger) loggers.get(parentName);
		
		return logger;
	}
	
	
	/**
	 * Returns all the loggers
	 * 
	 * @return All the loggers.
	 */
	public Logger[] getAllLoggers(){
	    
	    // A snapshot: later changes to loggers do not show in the returned array.
	    return (Logger[]) loggers.values().toArray(new Logger[0]);
	}
	
	public static void main(String args[]){
		LogManager lm;
		
		lm = LogManager.getLogManager();

		Iterator iter;
		String lName;
		for(iter = lm.loggers.keySet().iterator(); iter.hasNext(); ){
			lName = (String)iter.next();

		}

		lm.getLogger("default");
		lm.getLogger("logger1");
		lm.getLogger("logger2");
		lm.getLogger("logger2.l2").error("This is a warning");
		
		lm.stopLogging();		
	}
	
	/**
	 * Stops the logging on the LogProcessor, the handlers and the
	 * Logger objects, so that nothing more is logged during shutdown.
	 */
	synchronized void stopLogging(){
	    
	    // make sure we don't close twice
	    if (loggingStopped) {
	        return;
	    }
	    
	    // Set before any work, so the shutdown hook and a direct call cannot both run the stop
	    // sequence.
	    loggingStopped = true;
	    
	    // make sure the logProcessor is stopped
	    if (logProcessor != null){
	        // The processor is stopped first. It drains its queue and writes the remaining entries
	        // while handlers and loggers are still active.
	        logProcessor.stopProcessing();
	    }
	    
	    // stop all the handlers
		Handler h;
		for(Iterator iter = LogManager.handlers.keySet().iterator();
		        iter.hasNext(); ){
			h = (Handler) LogManager.handlers.get(iter.next());
			// Handlers are stopped before loggers. Loggers are then left with level NONE and no
			// handlers.
			h.stopLogging();
		}
		// stop all the loggers
		Logger logger;
		for(Iterator iter = loggers.keySet().iterator();
			        iter.hasNext(); ){
			logger = (Logger) loggers.get(iter.next());
			logger.stopLogging();
		}
	}

    /**
    * Asks every handler to freeze, then runs the freeze hook scripts
    * in a separate thread.
    * 
    * @param freezeTimeSeconds
    *            Time before freezing amount in seconds.
    */
   public void freeze(double freezeTimeSeconds) {
	   Iterator iter = handlers.values().iterator();
   	   while (iter.hasNext()) {
   	   	Object next = iter.next();
   		Handler handler = (Handler) next;
        // Handlers are frozen in the caller's thread. Only the scripts run separately, so the
        // caller does not wait on them.
        handler.freeze(freezeTimeSeconds);
   	}
   	// execute scripts to tell the HMC and this LPAR to freeze
   	new NIFreezeHookerTask().start();
   }
    
   /**
    * Runs the two hook scripts in turn, each only if its file exists. Each script is awaited
    * before the next starts.
    */
   private class NIFreezeHookerTask extends Thread {
   
    private static final String HMC_HOOK_SCRIPT = "/opt/essni/bin/niFreezeHooks.sh";
    private static final String LPAR_HOOK_SCRIPT = "/essni/bin/niFreezeHooks.sh";

    public void run() {
		File hmcHookScript = new File(HMC_HOOK_SCRIPT);
		if (hmcHookScript.exists()) {
			execute(hmcHookScript.getPath());
        }
		File lparHookScript = new File(LPAR_HOOK_SCRIPT);
        if (lparHookScript.exists()) {
			execute(lparHookScript.getPath());
        }
	}

    private void execute(String scriptName) {
        Process process = null;
        try {
            System.out.println("Executing script " + scriptName);
            process = new ProcessBuilder(scriptName).redirectErrorStream(true).start();
            InputStream out = process.getInputStream();
            while (out.read() != -1) {}
            // Blocks this task's thread until the script exits, so the second script does not
            // start until the first is done.
            process.waitFor();
            System.out.println("Done execute script " + scriptName + " with exit code " + process.exitValue());
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            // The process's three streams are closed whether or not the script ran to completion.
            if(process != null) {
                try {
                    process.getErrorStream().close();
                    process.getInputStream().close();
                    process.getOutputStream().close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    }
}
