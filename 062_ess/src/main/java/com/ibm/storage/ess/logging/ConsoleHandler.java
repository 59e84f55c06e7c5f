package com.ibm.storage.ess.logging;

import java.io.IOException;

/**
 * Handles log entries by outputting them directly to
 * standard output or standard error.
 *
 */
public class ConsoleHandler extends Handler {
	
	private static final String STD_OUT = "STD_OUT";
	private static final String STD_ERR	= "STD_ERR";
	private static final String BOTH	= "BOTH";
	
	private boolean outputOut = true;
	private boolean outputErr = false;
	
	public ConsoleHandler() {
	}
	
	/**
	 * Matching ignores case. Any value other than STD_ERR or BOTH turns standard output on and
	 * leaves the standard error setting unchanged.
	 */
	public void setOutput(String o) {
		if (o.equalsIgnoreCase(STD_ERR)) {
			outputErr = true;
			outputOut = false;
		} else if (o.equalsIgnoreCase(BOTH)) {
			outputErr = true;
			outputOut = true;
		} else { // Include STD_OUT or bad values...
			outputOut = true;
		}
	}
	
	/**
	 * Outputs the Formatted String to the Console
	 */
	protected void output(FormattedLogEntry s) {
		// If writing to standard output fails, the write to standard error is skipped for that
		// entry.
		try {
			if (outputOut) {
				s.writeEntry(System.out);
			}
			if (outputErr) {
				s.writeEntry(System.err);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
