package com.ibm.storage.ess.logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A LogEntry in the form a Formatter gives it, ready for a Handler to write out.
 */
public abstract class FormattedLogEntry {

	/**
	 * Writes the entry to the given stream.
	 * @param os the stream to write to
	 */
	public abstract void writeEntry(OutputStream os) throws IOException;

	/**
	 * Reads the entry from the given stream.
	 * @param is the stream to read from
	 */
	public abstract void readEntry(InputStream is) throws IOException;

	/**
	 * @return the stack trace of the given Throwable as text
	 */
	protected String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
