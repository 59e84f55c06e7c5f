package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class abstracts the handling of the underlying logging implementation.
 *
 * In its simplest form, you can use the NILoggerFactory to obtain a named
 * logger and then call the methods of the Logger class.  The following
 * example is used for trace purposes:
 *
 * <code>
 *
 * Logger logger = NILoggerFactory.getLogger(MyClass.class);
 *
 * logger.entry( ... params ... );
 *
 *  ... do the work ...
 *
 * logger.exit( ... payload return value ...);
 *
 * </code>
 *
 * The Logger instance may be stored as a private data member and reused.
 *
 */
public class NILoggerFactory {
	/* The global LogManager */
	private static LogManager lm = null;
	private static final String CLIENT_FILE_NAME = "niClientLogging.properties";
	private static final String LOGGING_FILE_SYSTEM_PROPERTY = "com.ibm.storage.ess.ni.logging";

	static {

		InputStream configStream = null;
		String filename = null;

		// The system property may name a different configuration file; without it,
		// niClientLogging.properties is used. A file on disk with that name wins over a classpath
		// resource of the same name.
		try {
			filename = System.getProperty(
				LOGGING_FILE_SYSTEM_PROPERTY, CLIENT_FILE_NAME);
			File file = new File(filename);
			if (file.exists())
			 	configStream = new FileInputStream(file);
			else
				configStream =
					NILoggerFactory.class.getResourceAsStream(filename);
		}
		catch (Exception e) {
			// Any failure while locating or opening the configuration falls back to the default
			// LogManager below.
			configStream = null;
		}

		if (configStream != null ) {
			lm = LogManager.getLogManager(configStream);
			try {
				// The stream is closed right after getLogManager returns, so the configuration
				// must be read during that call.
				configStream.close();
			}
			catch (IOException e) { }
		}
		else {
			lm = LogManager.getLogManager();
		}

	}

	/**
	 * Gets the class level logger
	 * @param c This is passed in so that the logger can be named to indicate
	 * the class that is logging.
	 * @return The Logger with the specified configuration properties.
	 */
	public static Logger getLogger(Class c) {
		// The logger name is the fully qualified class name, so c must not be null.
		return lm.getLogger(c.getName());
	}

	/**
	 * Attempts to free up memory and resources through the LogManager.
	 * @param percent
	 *   The goal in terms of free resources that is to be fulfilled.
	 */
	public static void freeze(double percent) {
		lm.freeze(percent);
	}

	private NILoggerFactory() { }

}
