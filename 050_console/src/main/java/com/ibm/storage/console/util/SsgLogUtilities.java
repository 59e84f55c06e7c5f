/*
 * Sets up three java.util.logging loggers when the class loads, then sends trace, entry, exit and
 * error records to them. The static block takes level, location, count and limit from a properties
 * file named by a system property, falling back to defaults. It then attaches size-limited file
 * handlers for an application log named after the app attribute "name", GuiError.log and SSG.log.
 * Each public method prefixes the method name with the current thread name and "&". It then writes
 * to the matching logger, or to standard output or error when that logger is null.
 */
package com.ibm.storage.console.util;

import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.servlet.Console;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class SsgLogUtilities{	
	/**
	 * Base name for all three loggers: the application logger appends "." plus the app name, and
	 * the others append ".GuiError" and ".SSG".
	 */
	private static final String LOGGER_NAME = "com.ibm.storage.console";
	private static Logger m_logger = null;
	private static Logger error_logger = null;
	private static Logger ssg_logger = null;
	
	/**
	 * Defaults used when the properties file is absent, unreadable or its location cannot be
	 * created; limits are bytes per file for FileHandler, so the main log rotates over 3 files of
	 * 50000000 bytes.
	 */
	private static String defaultLevel = "ALL";
	private static String defautLocation = "logs";
	private static String defaultCount = "3";
	private static String delaultLimit = "50000000";
	/**
	 * Fixed sizes for the single-file GuiError and SSG logs; no property overrides them.
	 */
	private static String errorLogLimit = "10000000";
	private static String ssgLogLimit = "5000000";
	
	/**
	 * Names a system property whose value is a properties file path read for the keys level,
	 * location, count and limit.
	 */
	private static String systemProperty = "com.ibm.storage.ess.gui.logging";

	static{
		// Obtains the LogManager first, so its configuration is read before the loggers below are
		// created.
		LogManager.getLogManager();
		
		String levelString = defaultLevel;
		String location = defautLocation;
		String count = defaultCount;
		String limit = delaultLimit;
		
		String property = System.getProperty(systemProperty);
		if(property != null){
			File file = new File(property);
			InputStream is = null;
			try{
				// A missing file is not an error: the defaults assigned above stay in effect.
				if(file.exists()){
					is = new FileInputStream(file);
					
					Properties logProperties = new Properties();
					logProperties.load(is);
					
					levelString = logProperties.getProperty("level",levelString);	
					location = logProperties.getProperty("location",location);
					count = logProperties.getProperty("count",count);
					limit = logProperties.getProperty("limit",limit);		
				}
			}catch(Exception ex){
				// Any failure opening or loading the file resets all four settings together, so a
				// partly read file never mixes with defaults.
				levelString = defaultLevel;	
				location = defautLocation;
				count = defaultCount;
				limit = delaultLimit;				
			}finally{
				if(is != null){
					try{
						is.close();
					}catch(Exception ex){
					}
				}
			}
		}
		
		File targetLocation = new File(location);
    	// The log directory is created on demand; location may be relative, in which case it is
    	// resolved against the working directory.
    	if(!targetLocation.exists()){
    		boolean targetCreated = targetLocation.mkdirs();
    		if(targetCreated == false){
    			// If the directory cannot be made, every setting reverts to its default, including
    			// location "logs", which is not created here; a handler that then cannot open its
    			// file fails and is caught below.
    			levelString = defaultLevel;	
    			location = defautLocation;
    			count = defaultCount;
    			limit = delaultLimit;
    		}
    	}
    	
    	Integer intLimit = null;
    	try{
    		// A non-numeric limit such as "50MB" throws here and falls back to 50000000.
    		intLimit = new Integer(limit);
    	}catch(Exception ex){
    		intLimit = new Integer(delaultLimit);
    	}
    	
    	Integer intCount = null;
    	try{
    		intCount = new Integer(count);
    	}catch(Exception ex){
    		intCount = new Integer(defaultCount);
    	}
    	
    	Level level = null;
    	try{
    		// Level.parse accepts names like "FINE" or numbers like "500"; anything else falls
    		// back to ALL.
    		level = Level.parse(levelString);
    	}catch(Exception ex){
    		level = Level.ALL;
    	}
    	
    	String appName = Console.getAppAttributeValue("name");
    	
    	// If the app name is null, StringBuffer appends "null", giving a logger named
    	// com.ibm.storage.console.null.
    	String logger_name = new StringBuffer().append(LOGGER_NAME).append(".").append(appName).toString();
    	m_logger = Logger.getLogger(logger_name);
    	// Only the application logger takes the configured level; the GuiError logger keeps
    	// whatever level it inherits.
    	m_logger.setLevel(level);
    	
    	//Create extra loggers for the trigger errors
    	error_logger = Logger.getLogger(LOGGER_NAME+".GuiError");
    	
    	//Create extra loggers for the ssg errors & trace
    	ssg_logger = Logger.getLogger(LOGGER_NAME+".SSG");
    	// FINER is required because logSSG, entering and exiting all emit FINER records.
    	ssg_logger.setLevel(Level.FINER);
    	
		try{
			// %g is the generation number, so with count 3 and app name "app" the files are
			// app0.log, app1.log and app2.log, rotating when one reaches the limit.
			FileHandler fileHendler = new FileHandler(new StringBuffer().append(location).append("/").append(appName).append("%g.log").toString(),intLimit.intValue(),intCount.intValue());
			fileHendler.setFormatter(new SsgLogFormatter());
			m_logger.addHandler(fileHendler);
			
			System.out.println("Logging mechanism initialized");
			String version = Console.getAppAttributeValue("version_tag");
			// Calling log() here works because m_logger was already assigned above, so the version
			// line lands in the application log.
			if(version != null)
				log("","","Application version: "+version);
			else
				log("","","Application version: unknown");
		}catch(Exception ex){
			// On failure m_logger still exists without a file handler, so later calls take the
			// logger branch rather than the console fallback.
			System.out.println("Logging mechanism failed to initialized");
		}
		
		try{
			Integer intErrorLogLimit = new Integer(errorLogLimit);
			// Count 1 means a single file with no rotated copies.
			FileHandler fileHendlerTrigger = new FileHandler(new StringBuffer().append(location).append("/").append("GuiError.log").toString(),intErrorLogLimit.intValue(),1);
			fileHendlerTrigger.setFormatter(new SsgLogFormatter());
			
			error_logger.addHandler(fileHendlerTrigger);
			
			System.out.println("Logging mechanism initialized for GuiError log");
			String version = Console.getAppAttributeValue("version_tag");
			// log() writes to the application logger, so this version line goes to the main log,
			// not GuiError.log.
			if(version != null)
				log("","","Application version: "+version);
			else
				log("","","Application version: unknown");
		}catch(Exception ex){
			System.out.println("Logging mechanism failed to initialized");
		}
		
		//Enable the ssg error handler
		try{
			Integer intSSGLogLimit = new Integer(ssgLogLimit);
			FileHandler fileHendlerSSG = new FileHandler(new StringBuffer().append(location).append("/").append("SSG.log").toString(),intSSGLogLimit.intValue(),1);
			// The handler level stops FINEST records even if the SSG logger level is lowered
			// later.
			fileHendlerSSG.setLevel(Level.FINER);
			fileHendlerSSG.setFormatter(new SsgLogFormatter());
			
			ssg_logger.addHandler(fileHendlerSSG);
			
			System.out.println("Logging mechanism initialized for SSG log");
			String version = Console.getAppAttributeValue("version_tag");
			if(version != null)
				log("","","Application version: "+version);
			else
				log("","","Application version: unknown");
		}catch(Exception ex){
			System.out.println("Logging mechanism failed to initialized");
		}
	}
	/**
	 * This helper routine logs the passed in information into the .log file
	 */
	public static void log(Object originObject, String originMethod, String text){
		// originObject must be non-null, since getClass() is called on it.
		log(originObject.getClass().getName(), originMethod, text);
	}
	public static void log(String originClass, String originMethod, String text){
		// For example, thread "main" and method "run" give "main&run", which lets lines from
		// concurrent threads be told apart.
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getLogger() != null){
			// Written at FINER, so it appears only if the logger level is FINER or lower; the
			// default ALL qualifies.
			getLogger().logp(Level.FINER, originClass, originMethod, text);
		} else {
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			System.err.println(text);
		}
	}
	/**
	 * This helper routine logs information when entering a method into the .log file
	 */
	public static void logEntry(Object originObject, String originMethod, String params){
		logEntry(originObject.getClass().getName(), originMethod, params);
	}
	public static void logEntry(String originClass, String originMethod, String params){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getLogger() != null) {
			// Logger.entering records "ENTRY {0}" at FINER with params as the parameter.
			getLogger().entering(originClass, originMethod, params);
		} else {
			System.out.println("[ Enter ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (params != null)
				System.out.println("* Params: " + params);
		}
	}
	/**
	 * This helper routine logs information when entering a method into the .log file for SSG
	 */
	public static void logEntrySSG(Object originObject, String originMethod, String params){
		logEntrySSG(originObject.getClass().getName(), originMethod, params);
	}
	public static void logEntrySSG(String originClass, String originMethod, String params){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getSSGLoger() != null) {
			// Same as logEntry but sent to the SSG logger and SSG.log.
			getSSGLoger().entering(originClass, originMethod, params);
		} else {
			System.out.println("[ Enter ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (params != null)
				System.out.println("* Params: " + params);
		}
	}

	/**
	 * This helper routine logs the passed in error into the .log file
	 */
	public static void logError(Object originObject, String originMethod, SsgConsoleException cause){
		logError(originObject.getClass().getName(), originMethod, cause);
	}
	public static void logError(String originClass, String originMethod, SsgConsoleException cause){
		Logger loger =  null;
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		
		loger = getLogger();
		if(loger != null) {
			// The wrapper and its root cause go to the main log as two separate FINER records.
			loger.throwing(originClass, originMethod, cause);
			//Attach the root cause
			Exception rootcause = cause.getRootCause();
			if(rootcause != null)
				loger.throwing(originClass, originMethod, rootcause);
		} else {
			System.err.println("[ Error ] "); 
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			cause.printStackTrace();
		
			Exception rootcause = cause.getRootCause();
			if(rootcause != null){
				System.err.println("[ Root cause of the error ] ");
				rootcause.printStackTrace();
			}
		}
		
		loger = getErrorLoger();
		if(loger != null) {
			//Attach the root cause
			Exception rootcause = cause.getRootCause();
			// GuiError.log receives only the root cause, at SEVERE; an exception without a root
			// cause writes nothing there.
			if(rootcause != null){
			LogRecord lrRoot = new LogRecord(Level.SEVERE, "THROW");
				lrRoot.setSourceClassName(originClass);
				lrRoot.setSourceMethodName(originMethod);
				lrRoot.setThrown(rootcause);
				loger.log(lrRoot);
			}
		} else {
			// With no error logger the full error is printed a second time to standard error.
			System.err.println("[ Error ] "); 
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			cause.printStackTrace();
		
			Exception rootcause = cause.getRootCause();
			if(rootcause != null){
				System.err.println("[ Root cause of the error ] ");
				rootcause.printStackTrace();
			}
		}
	}
	
	public static void logExit(Object originObject, String originMethod, String retval){
		logExit(originObject.getClass().getName(), originMethod, retval);
	}
	public static void logExit(String originClass, String originMethod, String retval){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getLogger() != null){
			// Logger.exiting records "RETURN {0}" at FINER with retval as the parameter.
			getLogger().exiting(originClass, originMethod, retval);
		} else {
			System.out.println("[ Exit ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (retval != null)
				System.out.println("* Return value: " + retval);
		}
	}
	public static void logExitSSG(Object originObject, String originMethod, String retval){
		logExitSSG(originObject.getClass().getName(), originMethod, retval);
	}
	public static void logExitSSG(String originClass, String originMethod, String retval){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getSSGLoger() != null){
			getSSGLoger().exiting(originClass, originMethod, retval);
		} else {
			System.out.println("[ Exit ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (retval != null)
				System.out.println("* Return value: " + retval);
		}
	}
	/**
	 * This helper routine logs the passed in information into the .log file for SSG
	 */
	public static void logSSG(Object originObject, String originMethod, String text){
		logSSG(originObject.getClass().getName(), originMethod, text);
	}
	public static void logSSG(String originClass, String originMethod, String text){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		if(getSSGLoger() != null){
			// Goes to SSG.log at FINER, matching the level set on both the SSG logger and its
			// handler.
			getSSGLoger().logp(Level.FINER, originClass, originMethod, text);
		} else {
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			System.err.println(text);
		}
	}	
	
	
	public static void logUnexpectedError(Object originObject, String originMethod, String errormsg, Throwable cause){
		logUnexpectedError(originObject.getClass().getName(), originMethod, errormsg, cause);
	}
	public static void logUnexpectedError(String originClass, String originMethod, String errormsg, Throwable cause){
		originMethod = new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString();
		Logger loger =  null;
		//for the LOG file
		loger = getLogger();
		if(loger != null) {
			// The message and the throwable go to the main log as separate FINER records.
			loger.logp(Level.FINER, originClass, originMethod, "Unexpected error:  " + errormsg);
			loger.throwing(originClass, originMethod, cause);
		} else {
			System.err.println("Unexpected error:  " + errormsg);
			System.err.println("Origin: " + originClass + ":" + originMethod);
			if (cause != null)
				cause.printStackTrace();
		}
		
		//for the Trigger specific log file
		LogRecord lr = null;
		loger = getErrorLoger();
		if(loger != null) {
			lr = new LogRecord(Level.SEVERE,"THROW");
			// setMessage replaces the "THROW" text given to the constructor, so the SEVERE record
			// carries errormsg.
			lr.setMessage(errormsg);
			lr.setSourceClassName(originClass);
			lr.setSourceMethodName(originMethod);
			lr.setThrown(cause);
			// The error logger gets a plain FINER line and then the SEVERE record with the
			// throwable.
			loger.logp(Level.FINER, originClass, originMethod, "Unexpected error:  " + errormsg);
			loger.log(lr);
		} else {
			System.err.println("Unexpected error:  " + errormsg);
			System.err.println("Origin: " + originClass + ":" + originMethod);
			if (cause != null)
				cause.printStackTrace();
		}
	}
	
	/**
	 * This helper routine throw the passed in error with loging into the .log file
	 */
	public static void throwError(Object originObject, String originMethod, SsgConsoleException cause) throws SsgConsoleException{
		logError(originObject,new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString(),cause);
		// Rethrows the same exception after logging, so callers catch it unchanged.
		throw cause;	
	}
	
	public static void throwError(String originClass, String originMethod, SsgConsoleException cause) throws SsgConsoleException{
		logError(originClass,new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString(),cause);
		throw cause;	
	}	
	
	public static void throwUnexpectedError(Object originObject, String originMethod, String errormsg, Exception cause){
		logUnexpectedError(originObject,new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString(),errormsg,cause);
		// Wraps the cause in an unchecked RuntimeException, so callers need no throws clause;
		// cause may be null.
		throw new RuntimeException(errormsg, cause);
	}
	
	public static void throwUnexpectedError(String originClass, String originMethod, String errormsg, Exception cause){
		logUnexpectedError(originClass,new StringBuffer().append(Thread.currentThread().getName()).append("&").append(originMethod).toString(),errormsg,cause);
		throw new RuntimeException(errormsg, cause);
	}
	
	/**
	 * Protected, unlike the other two getters, so subclasses and same-package code can reach the
	 * application logger directly.
	 */
	protected static Logger getLogger(){
		return m_logger;
	}
	
	private static Logger getErrorLoger(){
		return error_logger;
	}
	
	private static Logger getSSGLoger(){
		return ssg_logger;
	}
}
