package com.ibm.gem.util.log;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyQueryResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

/**
 * Writes log messages to the loggers held by GemLogUtilities, or to the console
 * when no logger is available.
 */
public class GemLogger {


	private static final String errorPrefix = "ERROR ";
	private static final String cachePrefix = "CACHE ";

	/*class names that are replaced by shorter names when logged*/
	protected static HashMap<String, String> substitutions = new HashMap<String, String>();

	protected void populatePackageNameSubstitutions(){
		substitutions.put("com.ibm.svc.gui.rpc.RPCRequest", "RPCRequest");
	}

	/**
	 * A String argument binds to the text overload below, not this one. Cast it to Object to log
	 * it as Arguments.
	 */
	protected String formatText(String originClass, String originMethod, Object params)
	{
		return formatText(originClass, originMethod, null, params);
	}

	protected String formatText(String originClass, String originMethod, String text)
	{
		return formatText(originClass, originMethod, text, null);
	}

	/**
	 * Produces "thread class method [tid=N]", then ", Arguments:[params]" and ", text" when they
	 * are non-null. For example: "main gem.Foo run [tid=1], Arguments:[x], done".
	 */
	protected String formatText(String originClass, String originMethod, String text, Object params)
	{
		StringBuffer sb = new StringBuffer();
		String threadName = getThreadName();
		long threadId = Thread.currentThread().getId();
		sb.append(threadName).append(" ").append(originClass).append(" ").append(originMethod).append(" [tid=").append(threadId).append("]");
		if (params != null)
			sb.append(", Arguments:[").append(params).append("]");
		if (text != null)
			sb.append(", ").append(text);

		return sb.toString();
	}

	/**
	 * This method is used to log information at INFO level
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param text
	 */
	public void log(String originClass, String originMethod, String text) {
		log(originClass, originMethod, text, Level.INFO);
	}

	/**
	 * This method is used to log information at the given level. Text starting with
	 * the error prefix is also written to the error logger.
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param text
	 * @param level
	 */
	private void log(String originClass, String originMethod, String text, Level level) {

		originClass = trimClassName(originClass);
	
		// Without a main logger, the output goes to stderr with no level or formatting.
		if (getLogger() != null) {

			getLogger().log(level, formatText(originClass, originMethod, text));
			if (text != null && text.startsWith(errorPrefix))
				if (getErrorLogger() != null)
					getErrorLogger().log(Level.ERROR, formatText(originClass, originMethod, text));
		} else {
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			System.err.println(text);
		}
	}

	public void logDebug(String originClass, String originMethod, String text) {
		log(originClass, originMethod, text, Level.DEBUG);
	}

	/**
	 * This method is used to log the entry to a method
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param params
	 */
	public void logEntry(String originClass, String originMethod, Object params) {
	
		originClass = trimClassName(originClass);
	
		if (getLogger() != null) {
			// Entry and exit are always logged at INFO, marked by the " -ENTRY" / " -EXIT" suffix.
			getLogger().log(Level.INFO, formatText(originClass, originMethod, params) + " -ENTRY");
	
		} else {
			System.out.println("[ Enter ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (params != null)
				System.out.println("* Params: " + params);
		}
	}

	public void logEntry(String originClass, String originMethod) {
		logEntry(originClass, originMethod, null);
	}

	/**
	 * This method is used to log an error that is thrown in the GUI
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param cause
	 */
	public void logError(String originClass, String originMethod, InternalException cause) {

		logError(originClass, originMethod, null, cause);
	}

	/*
	 * This method is used to log the nested exception if existed.
	 */
	public void logError(String originClass, String originMethod, String errorMsg, InternalException cause) {

		// The cause must not be null: getExceptionAsString dereferences it on both branches. The
		// logged text holds the full stack trace.
		originClass = trimClassName(originClass);

		String errorTxt;
		if (errorMsg != null) {
			errorTxt = errorMsg + " " + getExceptionAsString(cause);
		} else {
			errorTxt = getExceptionAsString(cause);
		}

		if (getLogger() != null) {
			log(originClass, originMethod, errorTxt, Level.ERROR);
			if (getErrorLogger() != null)
				getErrorLogger().log(Level.ERROR, formatText(originClass, originMethod, errorMsg), cause);

			// The root cause, when present, is logged a second time on its own.
			Exception rootcause = cause.getRootCause();
			if (rootcause != null) {
				if (errorMsg != null) {
					errorTxt = errorMsg + getExceptionAsString(rootcause);
				} else {
					errorTxt = getExceptionAsString(rootcause);
				}
				getLogger().log(Level.ERROR, formatText(originClass, originMethod, errorTxt));
				if (getErrorLogger() != null)
					getErrorLogger().log(Level.ERROR, formatText(originClass, originMethod, errorMsg), rootcause);
			}
		} else {
			System.err.println("[ Error ] ");
			System.err.println("* Origin: " + originClass + ":" + originMethod);

			cause.printStackTrace();

			Exception rootcause = cause.getRootCause();
			if (rootcause != null) {
				System.err.println("[ Root cause of the error ] ");
				rootcause.printStackTrace();
			}
		}
	}

	/**
	 * This method is used to log the exit from a method
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param params
	 */
	public void logExit(String originClass, String originMethod, Object params) {

		originClass = trimClassName(originClass);

		if (getLogger() != null) {
			getLogger().log(Level.INFO, formatText(originClass, originMethod, params) + " -EXIT");
		} else {
			System.out.println("[ Exit ]");
			System.out.println("* Origin: " + originClass + ":" + originMethod);
			if (params != null)
				System.out.println("* Params: " + params);
		}
	}

	public void logExit(String originClass, String originMethod) {
		logExit(originClass, originMethod, null);
	}

	/**
	 * This method is used to log an error that is thrown in the GUI
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param cause
	 */
	public void logException(String originClass, String originMethod, Throwable cause) {

		// The main logger gets only the origin, with no text. The throwable itself goes only to
		// the error logger.
		originClass = trimClassName(originClass);

		if (getLogger() != null) {
			log(originClass, originMethod, null, Level.ERROR);
			if (getErrorLogger() != null)
				getErrorLogger().log(Level.ERROR, formatText(originClass, originMethod, (String) null), cause);
		} else {
			System.err.println("Origin: " + originClass + ":" + originMethod);
			if (cause != null)
				cause.printStackTrace();
		}
	}

	/**
	 * This method is used to log an unexpected error that occured in the GUI
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param cause
	 */
	public void logUnexpectedError(String originClass, String originMethod, Throwable cause) {
		logUnexpectedError(originClass, originMethod, null, cause);
	}

	/*
	 * This method is used to log an unexpected error with an optional message.
	 */
	public void logUnexpectedError(String originClass, String originMethod, String errorMsg, Throwable cause) {

		// getExceptionAsString is called on both branches, so the cause must not be null here,
		// even though the console branch checks for null.
		originClass = trimClassName(originClass);

		String errorTxt;
		if (errorMsg != null) {
			errorTxt = "Unexpected error: " + errorMsg + ". " + getExceptionAsString(cause);
		} else {
			errorTxt = getExceptionAsString(cause);
		}

		if (getLogger() != null) {
			log(originClass, originMethod, errorTxt, Level.ERROR);
			if (getErrorLogger() != null)
				getErrorLogger().log(Level.ERROR, formatText(originClass, originMethod, errorMsg), cause);
		} else {
			System.err.println("Unexpected error: ");
			System.err.println("* Origin: " + originClass + ":" + originMethod);

			if (cause != null)
				cause.printStackTrace();
		}
	}

	/**
	 * This method is used to log an error and then throw it
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param cause
	 * @throws InternalException
	 */
	public void throwError(String originClass, String originMethod, InternalException cause) throws InternalException {
		// The same instance is rethrown after logging, so callers see the original exception and
		// stack.
		logError(originClass, originMethod, null, cause);
		throw cause;
	}

	/**
	 * This method is used to log an unexpected error and then throw a RuntimeException with the message
	 * 
	 * @param originClass
	 * @param originMethod
	 * @param errormsg
	 * @param cause
	 */
	public void throwUnexpectedError(String originClass, String originMethod, String errormsg, Exception cause) {
		logUnexpectedError(originClass, originMethod, errormsg, cause);
		// The new exception carries only errormsg, not the cause. The original stack trace
		// survives only in the log.
		throw new RuntimeException(errormsg);
	}

	/**
	 * Each element is logged separately with the same errorMsg. An empty list logs nothing. Each
	 * element must be an InternalException, or the cast throws.
	 */
	public void logError(String originClass, String originMethod, String errorMsg, MultipleInternalExceptions cause) {
		List internalExceptionsList = cause.getExceptions();
		Iterator iterator = internalExceptionsList.iterator();
		while (iterator.hasNext()) {
			InternalException ce = (InternalException) iterator.next();
			logError(originClass, originMethod, errorMsg, ce);
		}
	}

	public void throwError(String originClass, String originMethod, String errormsg, MultipleInternalExceptions cause)
			throws MultipleInternalExceptions {
		logError(originClass, originMethod, errormsg, cause);
		throw cause;
	}

	public void throwError(String originClass, String originMethod, String errormsg, InternalException cause)
	throws InternalException {
		logError(originClass, originMethod, errormsg, cause);
		throw cause;
	}

	/**
	 * This method is used to log cache information at INFO level
	 * 
	 * @param text
	 */
	public void logCache(String originClass, String originMethod, String text) {
		logCache(originClass, originMethod, text, Level.INFO);
	}

	/**
	 * This method is used to log performance information at the given level
	 * 
	 * @param text
	 */
	private void logPerformance(String originClass, String originMethod, String text, Level level) {

		originClass = trimClassName(originClass);

		if (getPerformanceLogger() != null) {
			getPerformanceLogger().log(level, formatText(originClass, originMethod, text));
		} else {
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			System.err.println(text);
		}
	}

	public void logPerformance(String originClass, String originMethod, String text) {
		logPerformance(originClass, originMethod, text, Level.INFO);
	}

	public void logPerformanceDebug(String originClass, String originMethod, String text) {
		logPerformance(originClass, originMethod, text, Level.DEBUG);
	}

	/**
	 * This method is used to log cache information at the given level to the cache logger.
	 * 
	 * The text is also written to the standard log, prepended with the 'CACHE' keyword so that
	 * cache logging statements are easier to identify.
	 * 
	 * @param text
	 */
	private void logCache(String originClass, String originMethod, String text, Level level) {

		// Writes to the cache logger at the given level, and also to the main log at INFO as
		// "CACHE " + text, whatever the level.
		originClass = trimClassName(originClass);

		// Only the cache logger is checked here. The main-log write goes through log(), which has
		// its own null check.
		if (getCacheLogger() != null) {
			log(originClass, originMethod, cachePrefix + text);
			getCacheLogger().log(level, formatText(originClass, originMethod, text));
		} else {
			System.err.println("* Origin: " + originClass + ":" + originMethod);
			System.err.println(text);
		}
	}

	public void logCacheDebug(String originClass, String originMethod, String text) {
		logCache(originClass, originMethod, text, Level.DEBUG);
	}

	/**
	 * Return the thread name for the session.
	 * 
	 * @return the session's ip, user name and user count, or the current thread name
	 */
	public String getThreadName() {
		String threadName = Thread.currentThread().getName();
		UserSession userSession = UserSession.getInstance();
		if (userSession != null) {
			GemUserAuthInfo userInfo = (GemUserAuthInfo)userSession.getUserAuthInfo();
			if (userInfo != null) {
				threadName = userInfo.getIp() + " " + userInfo.getUsername() + "(" + userInfo.getUserCount() + ")";
			}
		}	
		return threadName;
	}

	private static Logger getLogger() {
		return GemLogUtilities.getLogger();
	}

	private static Logger getPerformanceLogger() {
		return GemLogUtilities.getPerformanceLogger();
	}

	private static Logger getErrorLogger() {
		return GemLogUtilities.getErrorLogger();
	}
	
	private static Logger getCacheLogger() {
		return GemLogUtilities.getCacheLogger();
	}
	
	/**
	 * An exact match in substitutions wins. Otherwise every "com.ibm." occurrence is removed, not
	 * only a leading one. For example, "com.ibm.gem.util.log.GemLogger" becomes
	 * "gem.util.log.GemLogger". Null returns null.
	 */
	private static String trimClassName(String className){
		String trimmedName = null;
		if(className==null) return null;
		if(substitutions.containsKey(className)){
			trimmedName = substitutions.get(className);
		}
		else{
			//strip the package prefix
			trimmedName = className.replace("com.ibm.", "");
		}
		return trimmedName;
	}
	/**
	 * msg is appended directly before "Successful:", with no separator. The code is printed in
	 * hex, so 255 gives "ff" and -1 gives "ffffffff".
	 */
	private String getCommonNIResultLog(String className, String methodName, String msg, NIResult r){
		StringBuilder sb = new StringBuilder();
		sb.append(className + "." + methodName + ":");
		sb.append(msg);
		sb.append("Successful: " + r.isSuccessful() + ",");
		sb.append("Return code: "+ Integer.toHexString(r.getCode()) + ",");
		return sb.toString();
	}

	/**
	 * Goes through logCacheDebug, so the result also appears in the main log at INFO with the
	 * "CACHE " prefix.
	 */
	public void logNIConfigQueryResult(String className, String methodName, String msg, NIConfigQueryResult r){
		String commonLog = getCommonNIResultLog(className,methodName,msg,r);
		logCacheDebug(className, methodName, commonLog+"Resource: "+r.getResourceList());
	}

	public void logNIPolicyQueryResult(String className, String methodName, String msg, NIPolicyQueryResult r){
		String commonLog = getCommonNIResultLog(className,methodName,msg,r);
		logCacheDebug(className, methodName, commonLog+"Resource: "+r.getPolicys());
	}

	public void logNIQueryVolumeSerialResult(String className, String methodName, String msg, NIQueryVolumeSerialResult r){
		String commonLog = getCommonNIResultLog(className,methodName,msg,r);
		logCacheDebug(className, methodName, commonLog+"Resource: "+r.getVolumeSerialDescriptors());
	}

	/**
	 * Returns the full printed stack trace, including causes. The exception must not be null.
	 */
	private String getExceptionAsString(Throwable exception) {
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw));
		return sw.toString();				    
	}


}
