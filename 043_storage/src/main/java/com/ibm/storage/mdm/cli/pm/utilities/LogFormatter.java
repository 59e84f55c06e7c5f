package com.ibm.storage.mdm.cli.pm.utilities;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Each entry reads "[short date time] [Class] [method] message", then a newline and any stack
 * trace.
 */
public class LogFormatter  extends Formatter {

	// This method is called for every log records
	public String format(LogRecord rec) {

		// Always empty, so each entry starts directly with the date bracket.
		String   seperator = "";

		// Create a Calendar and set its time in milliseconds using the LogRecord 
		Calendar calendar = Calendar.getInstance();
		// Uses the record's creation time, not the time of formatting.
		calendar.setTimeInMillis(rec.getMillis());

		// Format a short date, including the time in it
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

		// Get a text date base on the Calendar object
		String date = df.format(calendar.getTime());

		// Build the log message
		String logMessage = seperator + "[" + date + "] ";

		// Get the source class name from the logger object
		String srcClsName = rec.getSourceClassName();

		// Check it in case the source class name contains a package name
		if (srcClsName != null) {
			// A null class name skips trimming and prints as "[null]".
			int idx = srcClsName.lastIndexOf('.');
			// Trims only when a dot exists and is not last: "a.b.C" becomes "C", "a.b." stays
			// whole.
			if ((idx != -1) && (idx < (srcClsName.length() - 1))) {
				// Remove package name, if existing
				srcClsName = srcClsName.substring(idx + 1);
			}
		}

		// Add it to the log message
		logMessage += "[" + srcClsName + "] ";

		// Get the source method name from the logger object
		String srcMethodName = rec.getSourceMethodName();

		// And add it to the log message
		logMessage += "[" + srcMethodName + "] ";

		// Finally, add the message itself
		logMessage += rec.getMessage();

		// Put a new line in the log message
		logMessage += "\n";

		// If a valid Throwable object is set in the LogRecord, log its stack trace
		Throwable throwable = rec.getThrown();

		if (null != throwable) {
		    // Any failure while rendering the trace is swallowed, so the entry is still returned
		    // without it.
		    try
		    {
		        StringWriter sw = new StringWriter();
		        PrintWriter pw = new PrintWriter(sw);
		        rec.getThrown().printStackTrace(pw);
		        // Closing flushes the trace into sw before it is read.
		        pw.close();

		        // Add it to the log message
		        logMessage += sw.toString();
		    }
		    catch (Exception ex){}
		}

		// Return the complete log message
		return logMessage;
	}

}
