package com.ibm.gem.util.log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the log4j loggers and the shared GemLogger.
 */
public class GemLogUtilities {

	/**
	 * These loggers are looked up by name, so renaming one means the log4j configuration must use
	 * the new name.
	 */
	private static Logger m_logger = LogManager.getLogger("DS8000ConsoleLogger");
	private static Logger m_cache_logger = LogManager.getLogger("GuiCacheLogger");
	private static Logger m_performance_logger = LogManager.getLogger("GuiPerformanceLogger");
	private static Logger m_error_logger = LogManager.getLogger("GuiErrorLogger");
	private static GemLogger m_gemLogger = null;
	/**
	 * getLogLocation returns this fixed path. Nothing in this class changes it.
	 */
	private static String location = "/extra/var/esshmc/log/gui1";

	static {
		try{
			GemLogger log = new GemLogger();
			GemLogUtilities.setGemLogger(log);
		} catch(Exception exception){
			System.out.println("Logging mechanism failed to initialized");
			exception.printStackTrace();
		}
	}
	
	/**
	 * @return standard logger
	 */
	public static Logger getLogger() {
		return m_logger;
	}

	/**
	 * @return error logger
	 */
	public static Logger getErrorLogger() {
		return m_error_logger;
	}

	/**
	 * @return performance logger
	 */
	public static Logger getPerformanceLogger() {
		return m_performance_logger;
	}

	/**
	 * @return cache logger
	 */
	public static Logger getCacheLogger() {
		return m_cache_logger;
	}

	/**
	 * This method is used to set the shared GemLogger.
	 * 
	 * @param _gemLogger
	 */
	public static void setGemLogger(GemLogger _gemLogger) {
		m_gemLogger = _gemLogger;
	}

	/**
	 * This method is used to retrieve the GemLogger currently in use.
	 * 
	 * @return the shared GemLogger
	 */
	public static GemLogger getGemLogger() {
		return m_gemLogger;
	}

	/**
	 * This method will return the log location
	 * 
	 * @return the log directory
	 */
	public static String getLogLocation() {
		return location;
	}

}
