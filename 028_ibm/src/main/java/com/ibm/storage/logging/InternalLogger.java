/*
 * Holds one static LevelLogger for internal text and keyed messages, set up once in the static
 * initializer with a file handler and a console handler that share one formatter. The handlers are
 * attached to the logger only by the package-private constructor, so they are registered only
 * after an InternalLogger instance is created; static calls made before that go to a logger
 * without them.
 */
package com.ibm.storage.logging;

import com.ibm.log.ConsoleHandler;
import com.ibm.log.FileHandler;
import com.ibm.log.Formatter;
import com.ibm.log.Level;
import com.ibm.log.LevelLogger;
import com.ibm.log.util.LogUtil;

import java.io.IOException;

/**
 * 
 * Internal Logger is responsible for logging and 
 * writting the ras log with proper message key .
 * 
 * 
 */
public class InternalLogger
{
	private static LevelLogger intLogger = null;
	private static FileHandler fileHandle = null;
	private static ConsoleHandler consoleHandle = null;
	private static Formatter formatter = null;
	private static String INT_LOG_FILE_ADDR = "./logs/internal/internal.log";
	private static boolean allesklar = false;

	/*
	 * Sets the Message key file while startup
	 */
	private static String MSG_FILE = "INTERNAL_MESSAGES";

	/**
	 * Any exception during setup is reported through LogUtil, with an extra line for an
	 * IOException, and leaves allesklar false.
	 */
	static 
	{
		try
		{
			intLogger = new LevelLogger();
			fileHandle = new FileHandler();
			formatter = new SVCTraceFormatter("Internal Formatter");
			consoleHandle = new ConsoleHandler("Internal Handler");
			consoleHandle.setFormatter(formatter);

			fileHandle.setAppending(true);
			fileHandle.setEncoding("UTF8");
			fileHandle.setMaxFileSize(1024);
			fileHandle.setFileName(INT_LOG_FILE_ADDR);

			fileHandle.setFormatter(formatter);
			
			allesklar = true;
            System.err.println("InternalLogger loaded..");
		} catch (Exception e)
		{
			LogUtil
					.errorMsg("!Exception Starting Internal Logger. Internal Messages will not be written to "
							+ INT_LOG_FILE_ADDR);
			if (e instanceof IOException)
				LogUtil.errorMsg("File Not Found");
			allesklar = false;
		}
	}

	InternalLogger()
	{
		addHandlers();
	}

	public static void logText(Level level, String text, Object obj)
	{
		// intLogger is null only if the LevelLogger constructor threw; the text then goes to
		// LogUtil.errorMsg instead.
		if (intLogger == null)
		{
			errorMsg(text);

		} else
		{
			if (obj == null)
			{
				intLogger.text(level, text);
			} else
			{
				intLogger.text(level, text, obj);
			}
		}
	}

	public static void logMessage(Level level, String msgKey, Object[] Param)
	{
		intLogger.message(level, msgKey, MSG_FILE, Param);
	}

	public String getMessageFile()
	{
		return InternalLogger.MSG_FILE;
	}

	public void setMessageFile(String msgFile)
	{
		// MSG_FILE is static, so this changes the message file for every later logMessage call,
		// not just for this instance.
		this.MSG_FILE = msgFile;
	}

	private void addHandlers()
	{
		intLogger.addLogEventListener(fileHandle);
		intLogger.addLogEventListener(consoleHandle);
	}

	public static void errorMsg(String errorMsg)
	{

		LogUtil.errorMsg(errorMsg);
	}
}
