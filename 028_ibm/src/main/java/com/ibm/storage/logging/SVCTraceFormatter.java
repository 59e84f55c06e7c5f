package com.ibm.storage.logging;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

/**
 * Writes date, time, level, the optional message key, class and method, then the text, all joined
 * by the separator.
 */
public class SVCTraceFormatter extends Formatter {
	/**
	 * Default constructor
	 * 
	 */
	public SVCTraceFormatter() {
		super();
	}
	
	/**
	 * Constructor that sets the data separator to specified value
	 * 
	 * @param separator
	 *            String value used to separate the data items in the formatted
	 *            LogEvent for this formatter
	 * 
	 */
	public SVCTraceFormatter(String separator) {
		super(separator);
	}
	
	/**
	 * Method to format the LogEvent data into a String value and return the
	 * String for output
	 * 
	 * @param event
	 *            LogEvent to be formatted for this formatter.
	 * @return String value of the data in the <code>LogEvent</code> that
	 *         belongs to this Formatter.
	 */
	public String format(LogEvent event) {
		// With separator " ", this gives "date time LEVEL KEY Cls.run() text". A null key or
		// method drops that field and its separator.
		String sep = getSeparator();
		StringBuffer sb = new StringBuffer(256);
		long timeStamp = event.getTimeStamp();
		sb.append(getDate(timeStamp));
		sb.append(sep);
		sb.append(getTime(timeStamp));
		sb.append(sep);
		sb.append(event.getLevel().getName());
		sb.append(sep);
		if (event.getMessageKey() != null) {
			sb.append(event.getMessageKey()).append(sep);
		}
		String loggingClass = event.getLoggingClass();
		String loggingMethod = event.getLoggingMethod();
		
		if (loggingClass != null) {
			sb.append(loggingClass);
			sb.append(loggingMethod != null ? "." : sep);
		}
		if (loggingMethod != null) {
			sb.append(loggingMethod);
			sb.append("()");
			sb.append(sep);
		}
		sb.append(getText(event));
		
		Object[] inserts = event.getInserts();
		
		return sb.toString();
	}
}
