package com.ibm.storage.ess.logging;

/**
 * Base Handler class to be extended
 * (either reflectively or as a bean).
 * @see com.ibm.storage.ess.logging.Formatter
 * @see com.ibm.storage.ess.logging.Level
 */
public abstract class Handler {
	/**
	 * By default the handler uses the simple formatter and accepts every level.
	 */
	Formatter formatter = new SimpleFormatter();
	protected Level level = Level.LEVEL_ALL;
	
	/**
	 * Set the Formatter for the Handler.
	 * Not required is the Simple Formatter is to be used.
	 * A handler should not be reused once the fornatter is swapped
	 * @param f the Formatter to use.
	 */
	void setFormatter(Formatter f) {
		formatter = f;
	}

	/**
	 * Set the Level for the Handler.
	 * Not required is the default is to use all levels
	 * @param l the Level to use.
	 */
	void setLevel(Level l) {
		level = l;
	}
	
	/**
	 * Validate the fields for the handler.
	 * Generally should only be a non-null test
	 * @return true if valid
	 */
	boolean validate() {
		return (level != null && formatter != null);
	}
	
	/**
	 * If the LogEntry level is included handle based on
	 * the subclass type.Synchronized so that we can swap out the 
	 * formatter from under then fly.  This should not happen often!
	 * @param le the LogEntry to handle
	 */
	synchronized void handle(LogEntry le) {
			// contains passes an entry that shares any bit with this handler's level. Formatting
			// and output both run under the handler's lock, so output from one handler never
			// interleaves.
			if (level.contains(le.getLevel())) {
				output(formatter.format(le));
			}
	}

	void stopLogging() {
		stop();
	}
	
	/**
	 * Called by handle.
	 * outputs the formatted string
	 * should be synchronized to order the output.
	 * Once multiple threads are working each
	 * thread upon detecting it's log entry
	 * shold decide where to output the entry
	 * and demarcate those output statments to make them synchronous
	 * here only should the acutal transmission methods be called.
	 * @param s the formatted String
	 */
	protected abstract void output(FormattedLogEntry s);
	
	/**
	 * Make the handler stop doing anything
	 */
	protected void stop() {
	}

	/**
	 * If the source is a SimpleBinaryFormatter, it decodes the entire log
	 */
	StringBuffer decode() {
		// Only handlers using SimpleBinaryFormatter decode. For any other formatter this returns
		// null without calling decodeLog.
		if (formatter instanceof SimpleBinaryFormatter) {
			return decodeLog();
		} else {
			return null;
		}
	}

	/**
	 *Decode the log source if it is a binary source.
	 *Please note which will only be supported for SimpleBinary logs.
	 *@return the StringBuffer for the translated contents of the log.
	 */
	protected StringBuffer decodeLog() {
		// Subclasses override this. The base version has nothing to decode.
		return null;
	}

	/**
	 * Does nothing by default.
	 * @param percentage to slow
	 */
	protected void freeze(double percentage) {
	}
}
