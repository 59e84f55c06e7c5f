package com.ibm.storage.ess.logging;

/**
 * A LogEntry.<br>
 * <br>
 * The LogEntry is returned by the Logger to all installed Handlers.  The Handlers will take
 * the LogEntry and either write it out directly or call the installed formatter
 * to format the entry as a string.  This formatted LogEntry will then be used
 * by the FileHandler or ConsoleHandler classes packaged.  However, if you are
 * configuring your own destination you can grab the formatted LogEntry and do
 * what you please with it, or you can implement a customzied formatter to parse
 * the logEntry the way you want as well.
 * 
 * A LogEntry can contain any number of data objects - including a java.lang.Throwable
 *
 */
public class LogEntry {
	private Level level;
	private Logger logger;
	private long timeStamp;
	private String className;
	private String methodName;
	private String message;
	private Object[] data;
	
	LogEntry(Level le, Logger lo, long ts, String cn, String mn, String m, Object[] d) {
		level = le;
		logger = lo;
		timeStamp = ts;
		className = cn;
		methodName = mn;
		message = m;
		data = d;
		// If either name is missing, both are taken from the stack.
		if (className == null || methodName == null) {
			setClassAndMethodNames();
		}
	}
	
	private void setClassAndMethodNames() {
		className = "";
		methodName = "";
		// Starts at the innermost frame. If no frame passes the test below, both names stay empty
		// strings.
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if ((trace != null) && (trace.length > 0)) {
			String c = "";
			for (int i=0; i < trace.length; i++) {
				c = trace[i].getClassName();
				// First frame outside the logging package and exception classes
				if (c.indexOf("Exception") == -1 && c.indexOf("Throwable") == -1 && !c.startsWith("com.ibm.storage.ess.logging")) {
					className = c;
					methodName = trace[i].getMethodName();
					break;
				}
			}
		}
	}


	/**
	 * Gets the level of this log entry
	 * @return the level
	 */	
	public Level getLevel() {
		return level;
	}

	Logger getLogger() {
		return logger;
	}

	/**
	 * Gets the time stamp that was associated with this log entry
	 * @return the timeStamp
	 */	
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Gets the className of the Class that originated this logEntry.
	 * In general, this is the originating class' name.
	 * Not replaced by the logger layers in the stack
	 * @return the className
	 */	
	public String getClassName() {
		// Cuts off everything before ".ni." and stores the result back in the field. For example,
		// "com.ibm.storage.ess.ni.x.Y" becomes "ni.x.Y", and later calls return the shortened
		// name.
		int n = className.lastIndexOf(".ni.");
		if (n != -1) {
			className = className.substring(n+1);
		}
		return className;
	}

	/**
	 * Gets the methodName of the Method that originated this logEntry.
	 * In general, this is the originating method or the toString() if an object.
	 * Not replaced by the logger layers in the stack
	 * @return the methodName
	 */	
	public String getMethodName() {
		return methodName;
	}

	/**
	 * Gets the text message passed as part of the log event
	 * @return the message
	 */	
	public String getMessage() {
		// A null message is replaced by an empty string, and that value is kept.
		if (message == null) {
			message = "";
		}
		return message;
	}

	/**
	 * Gets an array of Objects that were passed as part of the log event.
	 * The objects themselves (rather then what is printed out as part of a format) are available
	 * Even if no objects passed, an empty array is returned and never returns null.
	 * @return the data
	 */	
	public Object[] getData() {
		if (data == null) {
			data = new Object[0];
		}
		return data;
	}

	
}
