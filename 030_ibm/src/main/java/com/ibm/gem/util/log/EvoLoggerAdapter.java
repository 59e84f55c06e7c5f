/*
 * Implements the IEvoLogger interface by passing each message to a GemLogger, labelled with a
 * class and method name found by walking the current thread's stack. Messages with extra arguments
 * get their argument list appended. Exceptions that come with a message are passed to
 * logUnexpectedError; exceptions without one are passed to logException.
 */
package com.ibm.gem.util.log;

import java.util.Arrays;

import com.ibm.evo.util.log.IEvoLogger;

public class EvoLoggerAdapter implements IEvoLogger {
	// Forwards EvoLogger messages to the GemLogger. The class and method name
	// logged are those of the first caller on the stack trace that is not one
	// of the logging classes.
	private class ExecutionMetaData {
		private String className;
		private String methodName;
		public ExecutionMetaData(String className, String methodName) {
			this.className = className;
			this.methodName = methodName;
		}
		public String getClassName() {
			return this.className;
		}
		public String getMethodName() {
			return this.methodName;
		}
	}
	
	private final GemLogger log;
	
	private ExecutionMetaData getThreadClassMethodName(){
		ExecutionMetaData result = null;
		try{
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			if (ste.length >= 5) {
				// The search starts at index 4, so the first four frames are never checked. If the
				// stack has fewer than five frames, the loop does not run and the result stays
				// null.
				for (int i = 4; i < ste.length; i++) {
					String className = ste[i].getClassName();
					// These are substring matches, so any class whose name merely contains one of
					// these words is skipped as well.
					if (className.contains("GemLogger")) continue;
					if (className.contains("LogUtilities")) continue;
					if (className.contains("EvoLogger")) continue;

					result = new ExecutionMetaData(className, ste[i].getMethodName());
					break;
				}
			}
		}
		catch (Throwable e){
			log.logDebug(CLASSNAME, "getCallingClassAndMethodNames", "Unable to determine class and method name from stack trace.");
		}finally{
			// The finally block guarantees a non-null result both when the stack walk throws and
			// when every frame is skipped; in either case callers see "unknown".
			if (result == null){
				result = new ExecutionMetaData("unknown", "unknown");
			}
		}
		return result;
	}
	
	public EvoLoggerAdapter(GemLogger _log){
		log = _log;
	}
	
	@Override
	public void logDebug(String message) {
		ExecutionMetaData metadata = getThreadClassMethodName();
		log.logDebug(metadata.getClassName(), metadata.getMethodName(), message);
	}

	@Override
	public void logDebug(String message, Object... logArgs) {
		ExecutionMetaData metadata = getThreadClassMethodName();
		// Arrays.toString formats the arguments. For example, message "x" with args {1, "a"}
		// becomes "x [1, a]".
		log.logDebug(metadata.getClassName(), metadata.getMethodName(), message + " " + Arrays.toString(logArgs));
	}

	@Override
	public void logException(Exception e) {
		ExecutionMetaData metadata = getThreadClassMethodName();
		log.logException(metadata.getClassName(), metadata.getMethodName(), e);
	}

	@Override
	public void logException(Exception e, String message) {
		ExecutionMetaData metadata = getThreadClassMethodName();
		log.logUnexpectedError(metadata.getClassName(), metadata.getMethodName(), message, e);
	}

	@Override
	public void logError(String messageKey, String catalogFile, Object[] args) {}
	
	
	/**
	 * Class.toString yields "class " followed by the fully qualified name. This value is used only
	 * when the stack walk fails.
	 */
	private final static String CLASSNAME =  EvoLoggerAdapter.class.toString();
}
