/*
 * Builds and holds the process-wide set of named loggers and shared handlers from a Properties
 * configuration. The first getLogManager call creates the single instance and runs configure: it
 * loads rules from a stream or file, optionally starts the log processor with a shutdown hook,
 * creates the default logger, and then turns the remaining keys into handlers and loggers. Keys
 * without a dot name handlers whose value is a class to instantiate; dotted keys split at the last
 * dot into a name and an option. Handlers are configured first so loggers can refer to them by
 * name, loggers are built in sorted order so each finds its parent, and loggers that fail
 * validation are dropped.
 */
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

public class LogManager {
	private static LogManager lm=null;
	private Hashtable loggers;
	/**
	 * Static because the static buildHandlerList resolves handler names through it; it maps a
	 * handler name to its Handler instance.
	 */
	private static Hashtable handlers;
	/**
	 * Maps a configured name to a Vector of its option suffixes; for example, the key
	 * logger2.l2.level adds level under logger2.l2.
	 */
	private Hashtable names;
	private LogProcessor lp;
	
	/**
	 * Only the first call creates and configures the instance; later calls return it unchanged.
	 */
	public static synchronized LogManager getLogManager(){
		if(lm == null){
			lm = new LogManager();
			lm.configure();
		}
		return lm;
	}
	
	/**
	 * The stream is read only on the first call; once the instance exists, the stream is ignored.
	 */
	public static synchronized LogManager getLogManager(InputStream configStream){
		if(lm == null){
			lm = new LogManager();
			lm.setConfigurationStream(configStream);
			lm.configure();
		}
		return lm;
	}
	
	/**
	 * Returns null when the configuration switched the processor off, and fails if no instance has
	 * been created yet.
	 */
	static LogProcessor getLogProcessor(){
		return lm.lp;
	}
	private Properties configRules=null;
	private boolean loggingStopped=false;
	
	private LogManager(){
		
	}
	
	/**
	 * A failed load is reported. configRules is already non-null, so configure does not fall back
	 * to the file.
	 */
	private void setConfigurationStream(InputStream configStream){
		configRules = new Properties();
		try {
			configRules.load(configStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void configure(){
		loggers = new Hashtable();
		names = new Hashtable();
		handlers = new Hashtable();
		// A stream given to getLogManager has already filled configRules, so the file is read only
		// on the no-argument path.
		if(configRules==null)
			loadConfiguration();
		
		//start the log processor unless the configuration
		//switches it off.
		String processorOn = 
			(String)configRules.remove("com.ibm.storage.ess.logging.LogProcessor.on");
		if(processorOn!=null && processorOn.equalsIgnoreCase("false"))
			Logger.setProcessorOn(false);
		else {
			// The hook calls stopLogging at JVM exit; the loggingStopped flag keeps that call from
			// repeating work if stopLogging already ran.
			Runtime.getRuntime().addShutdownHook(new Thread(){
				@Override
                public void run(){
					LogManager.lm.stopLogging();
				}
			});
			lp = new LogProcessor();
			lp.start();
			Logger.setProcessorOn(true);
		}
		// The default logger must exist before configureLoggers, because findParentLoggerName
		// falls back to it and processLoggers skips that name.
		configureDefaultLogger();
		configureLoggers();
	}
	
	private void loadConfiguration(){
		configRules = new Properties();
		FileInputStream fis = null;
		
		try{
			// The system property com.ibm.storage.ess.logging may name another file; if the file
			// does not exist, configRules stays empty and only the default logger is built.
			String fileName = System.getProperty("com.ibm.storage.ess.logging", "logger.properties");
			File f = new File(fileName);
			if(!f.exists())
				return;
			fis = new FileInputStream(fileName);
			configRules.load(fis);
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException ex) {
					System.err.println(ex);
				}
			}
		}
	}
	
	private void configureDefaultLogger(){
		//create the default logger
		Logger defaultLogger = Logger.newLoggerInstance(null);
		Handler h = new FileHandler("java.log");
		h.setLevel(Level.LEVEL_ALL);
		h.setFormatter(new SimpleFormatter());
		defaultLogger.setHandlers(new Handler[] {h});
		defaultLogger.setLevel(Level.LEVEL_NONE);
		defaultLogger.logWithParent(false);
		loggers.put("default", defaultLogger);
	}
	
	private void configureLoggers(){
		Set keys = configRules.keySet();
		String key = null;
		String value = null;
		
		
		//get the handlers ready
		Iterator i = keys.iterator();
		while(i.hasNext()){
			key = (String)i.next();
			int lastDot = key.lastIndexOf('.');
			//a key without a dot names a handler;
			//create the new handler
			if(lastDot < 0){
				processNewHandler(key);
			}
			//separate out the names to be configured
			//from the names that are handlers.
			else {
				storeName(key, lastDot);
			}
		}
		
		// processHandlers must run before processLoggers, because it removes handler options from
		// names and configRules; otherwise each handler's options would also create a logger with
		// the handler's name.
		processHandlers();
		
		processLoggers();
		
		validateLoggers();
	}
	
	private void processHandlers(){
		Set keys = handlers.keySet();
		Iterator i = keys.iterator();
		String handlerName = null;
		Handler handler = null;
		Vector options = null;
		String value = null;
		String option = null;
		Method setterMethod = null;
		StringBuffer methodName = null;
		Class handlerClass = null;
		
		while(i.hasNext()){
			handlerName = (String)i.next();
			handler = (Handler)handlers.get(handlerName);
			//removing the handler's options keeps them from
			//being configured as a logger later.
			//setting an option removes the name of that option from
			//the Properties object!
			options = (Vector)names.remove(handlerName);
			if(handler != null && options !=null){
				int optionSize = options.size();
				try {
				for(int j=0;j<optionSize;j++){
					option = (String)options.get(j);
					// The value is removed, not just read, so it cannot be picked up again as a
					// logger option.
					value = (String)configRules.remove(handlerName + "." + option);
					if(option.equalsIgnoreCase("level")){
						handler.setLevel(buildLevelObject(value));
					}
					else if(option.equalsIgnoreCase("formatter")){
						handler.setFormatter((Formatter)getNewInstance(value));
					}
					else if(option.equalsIgnoreCase("Handlers")){
						((TriggeredHandler)handler).setHandlers(value);
					}
					else if(option.equalsIgnoreCase("TriggerLevel")){
						((TriggeredHandler)handler).setTriggerLevel(value);
					}
					else {
						//populate all other fields with reflection
						handlerClass = handler.getClass();
						// For example, the option fileName becomes a call to setFileName(String)
						// with the configured value; a missing setter throws and drops the
						// handler.
						methodName = new StringBuffer("set");
						//follow the Java bean method naming convention
						methodName.append(option.substring(0, 1).toUpperCase());
						methodName.append(option.substring(1));
						setterMethod = handlerClass.getMethod(methodName.toString(),
								new Class[] {String.class});
						setterMethod.invoke(handler, new Object[] {value});
					}
				}
				}
				//remove the handler from the list since it has
				//one or more errors in its configuration
				catch(Exception e){
					e.printStackTrace();
					// Removes the entry from the static handlers table through its key-set
					// iterator, so loggers that list this handler will not find it.
					i.remove();
				}
			}
		}
	}
	
	/**
	 * For example, the value ERROR, WARNING is split on spaces and commas, each token is
	 * upper-cased and looked up as a public static int field of Level, and the fields are ORed
	 * together; an empty value gives new Level(0) and an unknown token throws
	 * NoSuchFieldException.
	 */
	static Level buildLevelObject(String value) throws IllegalAccessException, NoSuchFieldException{
		int level = 0;
		StringTokenizer st = new StringTokenizer(value, " ,");
		while(st.hasMoreTokens()){
			Field f = Level.class.getField(st.nextToken().toUpperCase());
			//logger levels are bitwise additive
			level |= f.getInt(null);
		}
		return new Level(level);
	}
	
	/**
	 * Process the options set for that logger.
	 * Note that the loggers must be processed in alpha order
	 */
	private void processLoggers(){
		String loggerName = null;
		Vector options = null;
		String option = null;
		String value = null;
		Logger l = null;
		Logger parent = null;
		String parentName = null;
		Vector keys = new Vector(names.keySet());
		// Sorting puts a name before every name it prefixes, such as logger2 before logger2.l2, so
		// a parent logger is already in loggers when its child looks it up.
		Collections.sort(keys);
		int keyCount = keys.size();
		
		for(int i=0;i<keyCount;i++){
			loggerName = (String)keys.get(i);
			//the default logger has already been processed
			if(loggerName.equalsIgnoreCase("default"))
				continue;
			
			parentName = findParentLoggerName(loggerName);
			parent = (Logger)loggers.get(parentName);
			l = Logger.newLoggerInstance(parent);
			// Children of the default logger do not forward to it unless a later logWithParent
			// option turns forwarding back on.
			if(parentName.equals("default"))
				l.logWithParent(false);
			loggers.put(loggerName, l);
			//handle each option for the new logger
			options = (Vector)names.get(loggerName);
			int optionSize = options.size();
			for(int j=0;j<optionSize;j++){
				option = (String)options.get(j);
				// Logger options are read with getProperty rather than removed, unlike handler
				// options; any option other than the four handled below is ignored.
				value = configRules.getProperty(loggerName + "." + option);
				if(option.equals("level")){
					try{
						l.setLevel(buildLevelObject(value));
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(option.equals("handlers")){
					addHandlersToLogger(l, value);
				}
				else if(option.equals("filter")){
					try{
						l.setFilter((Filter)getNewInstance(value));
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(option.equals("logWithParent")){
					l.logWithParent(Boolean.valueOf(value).booleanValue());
				}
			}		
		}
	}
	/**
	 * This method removes the loggers that fail validation and reports
	 * them to their parent logger.
	 */
	private void validateLoggers(){
		Enumeration keys = loggers.keys();
		String key = null;
		Logger logger = null;
		while(keys.hasMoreElements()){
			key = (String)keys.nextElement();
			logger = (Logger)loggers.get(key);
			// The error is reported to the nearest configured ancestor of the failing logger
			// before the failing logger is removed.
			if(!logger.validate()){
				Logger parent = getLogger(findParentLoggerName(key));
				parent.error("The LogManager had an error while processing the logger " + key 
				+ " and will not use that logger.");
				loggers.remove(key);
			}
		}
	}
	
	private String findParentLoggerName(String loggerName){
		int lastDot =  loggerName.lastIndexOf('.');
		String parentName = loggerName;
		//walk up the dotted name until a configured logger is found;
		//otherwise the default logger is the parent
		while(lastDot > 0){
			parentName = parentName.substring(0, lastDot);

			if(loggers.containsKey(parentName)){
				return parentName;
			}
			lastDot = parentName.lastIndexOf('.');
		}
		return "default";
	}
	
	private Vector findChildLoggers(String loggerName){
		Iterator i = loggers.keySet().iterator();
		String name = null;
		Vector children = new Vector();
		while(i.hasNext()){
			name = (String)i.next();
			if(name.startsWith(loggerName)){
				children.add(loggers.get(name));
			}
		}
		return children;
	}
	
	private void addHandlersToLogger(Logger l, String value){
		Handler[] hs = buildHandlerList(value);
		l.setHandlers(hs);
	}
	
	/**
	 * Each name in the comma- or space-separated list is looked up in the handlers table; a name
	 * with no created handler leaves its slot null, so the array length always equals the token
	 * count.
	 */
	static Handler[] buildHandlerList(String value){
		StringTokenizer st = new StringTokenizer(value, " ,");
		String handlerName = null;
		int handlerCount = st.countTokens();
		Handler h = null;
		Handler[] hs = new Handler[handlerCount];
		for(int i=0;i<handlerCount;i++){
			handlerName = st.nextToken();
			h = (Handler)handlers.get(handlerName);
			if(h != null)
				hs[i] = h;
		}
		
		return hs;
	}
	
	/**
	 * The value is a class name instantiated through its no-argument constructor; on failure the
	 * handler is not registered and only a stack trace is printed.
	 */
	private void processNewHandler(String key){
		try{
			String value = configRules.getProperty(key);
			Handler h = (Handler)getNewInstance(value);
			handlers.put(key, h);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void storeName(String key, int lastDot){
		String name = key.substring(0, lastDot);
		String option = key.substring(lastDot+1);
		if(!names.containsKey(name))
			names.put(name, new Vector());
		((Vector)names.get(name)).add(option);
	}
	
	private Object getNewInstance(String className) throws ClassNotFoundException,
		InstantiationException, IllegalAccessException{
		return Class.forName(className).newInstance();
	}

	/**
	 * The resolved logger is not stored under the requested name, so directLoggerExists still
	 * reports false for a name that getLogger resolved through an ancestor.
	 */
	public Logger getLogger(String name){
		Logger l = (Logger)loggers.get(name);
		//handle an unknown logger name
		if(l == null){
			//default to the nearest parent
			String parentName = findParentLoggerName(name);
			l = (Logger)loggers.get(parentName);
		}
		
		return l;
	}
	
	public boolean directLoggerExists(String name){
		return loggers.containsKey(name);
	}
	
	public Logger[] getAllLoggers(){
		Collection c = loggers.values();
		return (Logger[])c.toArray(new Logger[0]);
	}
	
	synchronized void stopLogging(){
		// The flag makes the shutdown work happen once, whether reached from the shutdown hook or
		// called directly; the processor is stopped before the handlers and loggers.
		if(!loggingStopped){
			loggingStopped = true;
			if(lp!=null)
				lp.stopProcessing();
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
	
	public void freeze(double percent){
	    // The percent is passed unchanged to every registered handler before the hook scripts
	    // start; this call does not wait for the scripts to finish.
	    Iterator it = handlers.values().iterator();
	    Handler h = null;
	    while(it.hasNext()){
	        h = (Handler)it.next();
	        h.freeze(percent);
	    }
	    
	    //run the freeze hook scripts in the background
	    (new NIFreezeHookerTask()).start();
	}
	
	private class NIFreezeHookerTask extends Thread {
	    private final static String HMC_HOOK_SCRIPT = "/opt/essni/bin/niFreezeHooks.sh";
	    private final static String LPAR_HOOK_SCRIPT = "/essni/bin/niFreezeHooks.sh";
	    
        @Override
        public void run() {
            File hmcScript = new File(HMC_HOOK_SCRIPT);
            // Each script runs only if its file exists, and the second starts only after the first
            // finishes, since both run on this one thread.
            if(hmcScript.exists()){
                execute(hmcScript.getPath());
            }
            
            File lparScript = new File(LPAR_HOOK_SCRIPT);
            if(lparScript.exists()){
                execute(lparScript.getPath());
            }
        }
        
        private void execute(String script){
            Process p = null;
            try{
                System.out.println("Executing script " + script);
                // Error output is merged into standard output, which is read to end of stream so
                // the child process cannot block on a full pipe before waitFor.
                p = new ProcessBuilder(script).redirectErrorStream(true).start();
                InputStream out = p.getInputStream();
                while (out.read() != -1) {}
                p.waitFor();
                System.out.println("Done execute script " + script + " with exit code " + p.exitValue());
            }
            catch(Exception e){
                e.printStackTrace();
            }
            finally{
                if(p != null){
                    try{
                        p.getErrorStream().close();
                        p.getInputStream().close();
                        p.getOutputStream().close();
                    }
                    catch(IOException e){
                        //do nothing
                    }
                }
            }
        }
    }
	
	/**
	 * Builds the manager from the default configuration, resolves several names through getLogger,
	 * logs one error through the last one, and stops logging.
	 */
	public static void main(String[] args){
		LogManager lm = LogManager.getLogManager();
		Iterator i = lm.loggers.keySet().iterator();
		String key = null;
		while(i.hasNext()){
			key = (String)i.next();
		}
		Logger l = lm.getLogger("default");
		l = lm.getLogger("logger1");
		l = lm.getLogger("logger2");
		l = lm.getLogger("logger2.l2");
		l.error("This is a warning");
		lm.stopLogging();
	}
}
