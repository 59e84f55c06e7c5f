/*
 * Builds a file handler for a Logger from the "<name>.file", "<name>.file.maxFiles",
 * "<name>.file.maxFileSize" and "<name>.level" properties, each with a default, sets the level on
 * the inherited filter rather than on the handler, and attaches the trace formatter.
 */
package com.ibm.storage.csm.gui.log;

import com.ibm.log.FileHandler;
import com.ibm.log.corporate.Level;
import com.ibm.log.StreamHandler;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

public class FileLogger extends Logger {

	private FileHandler traceFile;
	private FileHandler msgFile;
	private String filename = null;

	public FileLogger(String name, String messageFile) {
		super(name, messageFile);
	}
	
	protected StreamHandler setupHandler(ConfigurationManager config) {
		
		String traceFileName = config.getPropertyValue(name + ".file", "csmGuiTrace.log");

		String maxfilesKey = name + ".file.maxFiles";
		int maxFiles = 5;
		// A value that is not an integer, such as "five", is swallowed by the empty catch and the
		// default of 5 stays; the size below is handled the same way with 1024.
		try {
			maxFiles = Integer.parseInt(config.getPropertyValue(maxfilesKey, "5"));
		} catch (NumberFormatException e) {
		}

		String maxsizeKey = name + ".file.maxFileSize";
		int maxSize = 1024;
		try {
			maxSize = Integer.parseInt(config.getPropertyValue(maxsizeKey, "1024"));
		} catch (NumberFormatException e) {
		}	

		Level level = Level.ALL;
		String levelKey = name + ".level";
		try {
			level = Level.getLevel(config.getPropertyValue(levelKey, "ALL"));
		} catch (RuntimeException e) {
			level = Level.ALL;
		}

		FileHandler handler = new FileHandler();
		handler.setFileName(traceFileName);
		handler.setMaxFiles(maxFiles);
		handler.setMaxFileSize(maxSize);
		filter.setLevel(level);
		handler.setFormatter(new TraceFormatter());		
		
		return handler;
	}
}
