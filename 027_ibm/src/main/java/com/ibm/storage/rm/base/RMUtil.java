package com.ibm.storage.rm.base;

import com.ibm.ras.RASMessageLogger;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.common.MSGUtil;
import com.ibm.storage.rm.ejbras.Trace;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the replication manager: command timestamps and message logging.
 */
public class RMUtil {

	private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	private RMUtil() {
	}

	/** The current time as a command timestamp (yyyy-MM-dd HH:mm:ss.SSS). */
	public static String getFormattedDate() {
		return new SimpleDateFormat(TIMESTAMP_FORMAT).format(new Date());
	}

	/** The date in the locale's medium date and time form, without milliseconds. */
	public static String getFormattedDateNoMs(Date date, Locale locale) {
		return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM,
				java.text.DateFormat.MEDIUM, locale).format(date);
	}

	/** The inserts as message arguments, with the base date (when given) as the last one. */
	public static Object[] insertDate(String[] inserts, Date baseDate) {
		return MSGUtil.insertDate(inserts, baseDate);
	}

	/** Logs a message to the replication manager's message log. */
	public static void logMessage(String msgKey, Object[] inserts) {
		logMessage(Trace.getMessageLog(), msgKey, inserts);
	}

	/** Logs a message; its type follows the key's suffix (I, W, E). */
	public static void logMessage(RASMessageLogger logger, String msgKey, Object[] inserts) {
		if (logger == null || msgKey == null) {
			return;
		}
		CmdResult typed = new CmdResult(msgKey, null);
		logger.message(typed.getResultType(), "RMUtil", "logMessage", msgKey, inserts);
	}
}
