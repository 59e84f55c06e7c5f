package com.ibm.storage.ess.et.sldt.logging;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Gives the daemon classes their log4j loggers and sends the daemon's log to a file in its work
 * directory.
 */
public class SLDTDaemonLogger {

	public static final String APPENDER_NAME = "sldtDaemonFile";
	public static final String FOLDER_LOG = "log";
	public static final String FNAME_LOG = "HeatMapTransfer_daemon.log";

	public static Logger getLogger(Class clazz) {
		return Logger.getLogger(clazz);
	}

	/**
	 * Attaches one file appender to the root logger, writing dir/log/HeatMapTransfer_daemon.log. A
	 * later call replaces the appender of an earlier one.
	 */
	public static synchronized void addFileAppender(String dir) {
		Logger root = Logger.getRootLogger();
		Appender old = root.getAppender(APPENDER_NAME);
		if (old != null) {
			root.removeAppender(old);
			old.close();
		}
		File logFile = new File(new File(dir, FOLDER_LOG), FNAME_LOG);
		logFile.getParentFile().mkdirs();
		try {
			FileAppender appender = new FileAppender(new PatternLayout("%d{yyyy-MM-dd HH:mm:ss} %-5p [%t] %c - %m%n"),
					logFile.getAbsolutePath(), true);
			appender.setName(APPENDER_NAME);
			root.addAppender(appender);
		} catch (IOException e) {
			System.err.println("The log file cannot be opened: " + logFile.getAbsolutePath());
		}
	}
}
