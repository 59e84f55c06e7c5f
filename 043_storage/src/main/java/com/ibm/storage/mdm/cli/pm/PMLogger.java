/*
 * Lazily creates one shared logger whose settings come from the "logger" resource bundle. debugOn
 * gates all output, while debug.file and debug.sysout choose whether messages go to a debug.log
 * file in the working directory, to System.out, or both. debug prints each message with a
 * "[DEBUG]: " prefix to every chosen stream.
 */
package com.ibm.storage.mdm.cli.pm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

public class PMLogger {
	private static PMLogger pmLogger = null;

	private boolean debugOn;

	private static final String RESOURCE_PATH = "logger";
	private static final String debugFilePath = "debug.log";

	private static final String DEBUG_ON = "debugOn";
	private static final String DEBUG_TO_FILE = "debug.file";
	private static final String DEBUG_TO_SYSOUT = "debug.sysout";

	private ArrayList debugPrinters = new ArrayList();

	private PMLogger() {
		// getBundle and getString throw MissingResourceException if the bundle or any of the three
		// keys is missing; Boolean.valueOf gives true only for "true" in any letter case.
		ResourceBundle loggerRB = ResourceBundle.getBundle(RESOURCE_PATH);

		debugOn = Boolean.valueOf(loggerRB.getString(DEBUG_ON)).booleanValue();

		boolean debugToFile = Boolean.valueOf(loggerRB.getString(DEBUG_TO_FILE))
				.booleanValue();
		boolean debugToSysOut = Boolean.valueOf(
				loggerRB.getString(DEBUG_TO_SYSOUT)).booleanValue();

		if (debugToFile) {
			try {
				File f = new File(debugFilePath);
				// Opening the stream truncates an existing debug.log; if opening fails, the file
				// target is left out.
				FileOutputStream fos = new FileOutputStream(f);
				PrintStream ps = new PrintStream(fos);
				debugPrinters.add(ps);
			} catch (IOException e) {
			}
		}

		if (debugToSysOut) {
			debugPrinters.add(System.out);
		}
	}

	public static PMLogger getInstance() {
		if (pmLogger == null) {
			pmLogger = new PMLogger();
		}

		return pmLogger;
	}

	public static void debug(String debugMessage) {
		PMLogger logger = getInstance();

		if (logger.debugOn) {
			for (Iterator i = logger.debugPrinters.iterator(); i.hasNext();) {
				PrintStream ps = (PrintStream) i.next();

				ps.println("[DEBUG]: " + debugMessage);
			}
		}
	}
}
