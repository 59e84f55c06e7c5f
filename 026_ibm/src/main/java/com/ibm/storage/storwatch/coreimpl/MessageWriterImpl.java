/*
 * Formats messages from resource bundles and queues them as rows for the CMSGS table, plus a CMSAU
 * row for alerts. Each write path ends in one of the two addLogmessage variants. These parse the
 * text with MessageIdentifier, build values in messageColumnList order, and write a MessageRow to
 * the class-wide ObjectPipe. The MessageTableWriter thread started by the first instance does the
 * inserts. Log text is also echoed to the shared PrintWriter, and trace text is dropped unless
 * tracing is on.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.pmutil.ObjectPipe;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.Schedule;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class MessageWriterImpl
	implements MessageWriter, DBConst
{
	static final String copyright = "Copyright 1999, IBM Corp, All rights reserved.";

	/**
	 * Internal message kinds for addAlert, writeLog and writeTrace; they become the C_MSGTYPE
	 * codes "A", "L" and "T".
	 */
	private static final int ALERT = 0;
	private static final int LOG = 1;
	private static final int TRACE = 2;

	// additional message types written to the C_MSGTYPE column
	public static final int SNMPALERT = 3;
	public static final int ALERTFAIL = 4;
	public static final int EVENT = 5;
	public static final int CORRELATEALERT = 6;
	
	private static final int COMPONENTLENGTH = 4;

	/**
	 * Static, so every instance shares it; each constructor replaces it with its own argument,
	 * null included, and printWriter() returns this shared value.
	 */
	private static PrintWriter printWriter = null;
	/**
	 * One pipe for the whole class, created together with its consumer thread by the first
	 * constructor call and written to by all instances.
	 */
	private static ObjectPipe objectPipe = null;
	private MessageTableWriter messageTableWriter;
	private Locale locale;
	private ResourceBundle resourceBundle;
	private ResourceBundle messagesBundle;
	private Schedule schedule;
	private boolean traceIsOn = false;
	private String componentName;
	private String messagesBundleName =
		"com.ibm.storage.storwatch.core.resources.MessageWriterMessages";
	/**
	 * Column names listed in the order the value vectors are built; they are filled once per
	 * instance and reused by reference for every row.
	 */
	private Vector alertColumnList = new Vector();
	private Vector messageColumnList = new Vector();

	public MessageWriterImpl(
		Locale l, String componentName, ResourceBundle r, PrintWriter pw, Schedule sc )
		throws MissingResourceException
	{
		messagesBundle = ResourceBundle.getBundle(messagesBundleName, l);
		if (l == null)
		{
			// The literal null resolves to the Object[] overload of format, so this text comes
			// from the built-in messages bundle with no MessageFormat substitution.
			throw new IllegalArgumentException((format(
				"MessageWriter.nullParameter", null, messagesBundle)));
		}
		locale = l;
		
		// Only the first instance creates the pipe and consumer thread; later instances reuse
		// them, and their messageTableWriter field stays null.
		if (objectPipe == null)
		{
			objectPipe = new ObjectPipe();
			messageTableWriter = new MessageTableWriter(objectPipe);
		}
		
		// Component names are cut to four characters, so "STORAGE" becomes "STOR".
		if (componentName.length() > COMPONENTLENGTH)
		{
			this.componentName = componentName.substring(0, COMPONENTLENGTH);
		}
		else
		{
			this.componentName = componentName;
		}

		if (r == null)
		{
			throw new IllegalArgumentException((format(
				"MessageWriter.nullParameter", null, messagesBundle)));
		}
		resourceBundle = r;
		printWriter = pw;
		schedule = sc;

		if (sc != null)
		{
			traceIsOn = sc.getTrace();
		}

		// Tracing is on when either the schedule asks for it or the core.trace property is ON in
		// any letter case.
		traceIsOn = traceIsOn || getGlobalTrace();

		alertColumnList.addElement("I_MSGID");
		alertColumnList.addElement("D_ISSUED");
		alertColumnList.addElement("C_AUTH_FUNC");

		// Ten columns, so each addLogmessage variant must add exactly ten values in this order.
		messageColumnList.addElement("I_MSGID");
        messageColumnList.addElement("C_SEVERITY");
        messageColumnList.addElement("D_ISSUED");
        messageColumnList.addElement("C_MSGTYPE");
        messageColumnList.addElement("I_COMPONENT");
        messageColumnList.addElement("I_SCHH_TASK_SEQ");
        messageColumnList.addElement("I_THREADID");
        messageColumnList.addElement("X_MESSAGE");
        messageColumnList.addElement("EVENTID");
		messageColumnList.addElement("CORRELATEKEY");
	}

	/**
	 * Looks the key up in the component bundle, fills in o, and queues the result as an alert
	 * carrying authFunc.
	 */
	public void addAlert(String key, Object[] o, String authFunc)
	{
		addLogmessage(format(key, o), MessageWriterImpl.ALERT, authFunc);
	}

	private void addLogmessage(String msg, int i)
	{
		addLogmessage(msg, i, null);
	}

	/**
	 * For ALERT, a CMSAU row of identifier, timestamp and authFunc is written to the pipe before
	 * the CMSGS row; every other kind writes only the CMSGS row.
	 */
	private void addLogmessage(String msg, int i, String authFunc)
	{
		String type = null;
		MessageIdentifier messageIdentifier =
			new MessageIdentifier(msg);
		Vector objList = new Vector();
		objList.addElement(messageIdentifier.identifier());
		objList.addElement(new Character(messageIdentifier.severity()));
		Date date = new Date();
		Timestamp timestamp = new Timestamp(date.getTime());
		objList.addElement(timestamp);
		Vector alertList = new Vector();
		switch (i)
		{
			case MessageWriterImpl.LOG:
			{
				type = "L";
				break;
			}
			case MessageWriterImpl.TRACE:
			{
				type = "T";
				break;
			}
			case MessageWriterImpl.ALERT:
			{
				type = "A";
				alertList.addElement(messageIdentifier.identifier());
				alertList.addElement(timestamp);
				alertList.addElement(authFunc);
				try
				{
					MessageRow messageRow =
						new MessageRow(
							"CMSAU",
							alertColumnList,
							alertList);
					objectPipe.write(messageRow);
				}
				catch (Exception e)
				{
					System.err.println("MessageWriterImpl.addLogMessage(ALERTS) "
			 			+ e.toString());
				}
				break;
			}
			default:
			{
				type = "*";
				break;
			}
		}

		objList.addElement(type);
		objList.addElement(componentName);
		// Rows written without a schedule get sequence number 0.
		Integer temp = new Integer(0);
		if(schedule != null)
		{
			temp = schedule.getSeqNum();
		}
		objList.addElement(temp);
		objList.addElement(Thread.currentThread().toString());
		objList.addElement(messageIdentifier.message());
        // This path has no event id or correlation key, so both columns get empty strings.
        objList.addElement("");
        objList.addElement("");

		try
		{
			MessageRow messageRow =
				new MessageRow(
					"CMSGS",
					messageColumnList,
					objList);
			objectPipe.write(messageRow);
		}
		catch (Exception e)
		{
			System.err.println("MessageWriterImpl.addLogMessage(MESSAGES) "
			 	+ e.toString());
		}
	}
	
	/**
	 * Serves the public writeMsg that takes raw text. sevOverride picks the C_MSGTYPE code,
	 * including the extra SNMPALERT to CORRELATEALERT kinds. eventId and the last entry of sa fill
	 * the last two columns.
	 */
	private void addLogmessage(String msg, String eventId,
						int sevOverride, int traceLevel, String[] sa)
	{
		String type = null;
		MessageIdentifier messageIdentifier =
			new MessageIdentifier(msg);
		Vector objList = new Vector();
		objList.addElement(messageIdentifier.identifier());		
		Character sevChar = new Character(messageIdentifier.severity());
		// A 'T' severity is rewritten by trace level: level 1 gives 'W', level 2 gives 'C', and
		// any other level keeps 'T'.
		if (sevChar.equals(new Character('T')))
		{
			if (traceLevel == 1)
			{
				sevChar = new Character('W');
			}
			else if (traceLevel == 2)
			{
				sevChar = new Character('C');
			}
		}
		objList.addElement(sevChar);
		Date date = new Date();
		Timestamp timestamp = new Timestamp(date.getTime());
		objList.addElement(timestamp);
		Vector alertList = new Vector();
		switch (sevOverride)
		{
			case MessageWriterImpl.LOG:
			{
				type = "L";
				break;
			}
			case MessageWriterImpl.TRACE:
			{
				type = "T";
				break;
			}
			case MessageWriterImpl.ALERT:
			{
				type = "A";
				alertList.addElement(messageIdentifier.identifier());
				alertList.addElement(timestamp);
				alertList.addElement(null);
				try
				{
					MessageRow messageRow =
						new MessageRow(
							"CMSAU",
							alertColumnList,
							alertList);
					objectPipe.write(messageRow);
				}
				catch (Exception e)
				{
					System.err.println("MessageWriterImpl.addLogMessage(ALERTS) "
			 			+ e.toString());
				}
				break;
			}
			case MessageWriterImpl.SNMPALERT:
			{
				type = "S";
				break;
			}
			case MessageWriterImpl.ALERTFAIL:
			{
				type = "X";
				break;
			}
			case MessageWriterImpl.EVENT:
			{
				type = "E";
				break;
			}
			case MessageWriterImpl.CORRELATEALERT:
			{
				type = "P";
				break;
			}
			default:
			{
				type = "*";
				break;
			}
			
		}

		objList.addElement(type);
		objList.addElement(componentName);
		Integer temp = new Integer(0);
		if(schedule != null)
		{
			temp = schedule.getSeqNum();
		}
		objList.addElement(temp);
		objList.addElement(Thread.currentThread().toString());
		objList.addElement(messageIdentifier.message());
        objList.addElement(eventId);
		if (sa == null || sa.length == 0)
		{
			objList.addElement("");
		}
		else
		{
			String lastParam = sa[sa.length - 1];
			// The key follows the nine-character "correlate" prefix and one separator character,
			// so "correlate=K1" stores "K1". A bare "correlate" or any other last entry stores an
			// empty string.
			if (lastParam.startsWith("correlate") && lastParam.length() >= 10)
			{
				objList.addElement(lastParam.substring(10));
			}
			else
			{
				objList.addElement("");
			}
		}
		try
		{
			MessageRow messageRow =
				new MessageRow(
					"CMSGS",
					messageColumnList,
					objList);
			objectPipe.write(messageRow);
		}
		catch (Exception e)
		{
			System.err.println("MessageWriterImpl.addLogMessage(MESSAGES) "
			 	+ e.toString());
		}
	}
	
	public String componentName()
	{
		return componentName;
	}

	public String format(String key) throws MissingResourceException
	{
		return format(key, null, null);
	}

	public String format(String key, Object[] params)
		throws MissingResourceException
	{
		return format(key, params, null);
	}

	/**
	 * Uses the given bundle, or the component bundle when it is null. MessageFormat runs only when
	 * params is non-null, so without params any quotes and braces in the text stay as written. A
	 * missing key throws MissingResourceException to the caller.
	 */
	private String format(
		String key, Object[] params, ResourceBundle messageBundle)
		throws MissingResourceException
	{
		ResourceBundle bundle = null;

		if (messageBundle != null)
		{
			bundle = messageBundle;
		}
		else
		{
			bundle = resourceBundle;
		}

		String msg = getMessage(key, bundle);
		if (params != null)
		{
			msg = MessageFormat.format(msg, params);
		}
		return msg;
	}

	private String format(String key, Object param, ResourceBundle messageBundle)
		throws MissingResourceException
	{
		Object[] params = { param };
		return format(key, params, messageBundle);
	}

	private boolean getGlobalTrace()
	{
        if (PmgrServlet.getProperty("core.trace", "OFF").
			toUpperCase().trim().equals("ON"))
        {
            return true;
        }
        return false;
	}

	private String getMessage(String key, ResourceBundle bundle)
		throws MissingResourceException
	{
		String msg = null;
		msg = bundle.getString(key);
		return msg;
	}

	public Locale locale()
	{
		return locale;
	}

	public PrintWriter printWriter()
	{
		return printWriter;
	}

	public Schedule schedule()
	{
		return schedule;
	}

	/**
	 * Joins the string forms of params with single spaces, so {"a", null, 5} gives "a null 5";
	 * null or empty params give an empty string.
	 */
	private String stringize(Object[] params)
	{
		String parmList = "";
		if (params != null && params.length > 0)
		{
			for (int i = 0; i < params.length; i++)
			{
				parmList =
					new String(parmList + " " + String.valueOf(params[i]));
			}
			parmList = parmList.trim();
		}
		return parmList;
	}

	public void trace(String key)
	{
		trace(key, null);
	}

	/**
	 * The key is formatted even when tracing is off, so a missing key still throws; only the write
	 * is skipped.
	 */
	public void trace(String key, Object[] params)
	{
		String msg = format(key, params);
		writeTrace(msg);
	}

	public void traceEntry(String name)
	{
		traceEntry(name, null);
	}

	public void traceEntry(String name, Object[] params)
	{
		Object[] myParams = { name };
		String msg =
			format("MessageWriter.TraceEntryText", myParams, messagesBundle);

		// The parameter list is appended straight after the entry text, with no separator added.
		msg += stringize(params);
		writeTrace(msg);
	}

	public void traceException(Throwable exception)
	{
		writeException(exception);
	}

	public void traceExit(String name)
	{
		traceExit(name, null);
	}

	public void traceExit(String name, Object[] params)
	{
		Object[] myParams = { name };
		String msg =
			format("MessageWriter.TraceExitText", myParams, messagesBundle);

		msg += stringize(params);
		writeTrace(msg);
	}

	public void traceExit(String name, Object param)
	{
		Object[] params = { param };
		traceExit(name, params);
	}

	public void writeException(Throwable exception)
	{
		StringWriter stringWriter;
		PrintWriter pw;
		String msg;
		int le;
		int lm;

		exception.printStackTrace();
		// error type 1 is a failure to get a database connection
		if(exception instanceof DBException &&
			((DBException) exception).getErrorType() == 1)
		{
			// A failed connection is reported on standard error only, and nothing is queued for
			// the database.
			System.err.println(" An error occurred while attempting to get a database connection");
			return;
		}
		stringWriter = new StringWriter();
		pw = new PrintWriter(stringWriter);
		exception.printStackTrace(pw);
		msg = exception.toString();
		lm = msg.length();
		msg = stringWriter.toString();
		le = msg.length();
		// Keeps the logged text near 1024 characters by cutting the stack trace to 1024 - lm - 4
		// characters. A 100-character toString() leaves 920, giving 100 + 1 + 920 = 1021. When
		// toString() is longer than 1020 characters the cut index is negative, and the catch falls
		// back to toString() alone.
		if(le < (1024 - lm - 4))
		{
			msg = exception.toString() + " " + msg;
		}
		else
		{			
			try
			{
				msg = exception.toString() + " " + msg.substring(0, 1024 - lm - 4);
			}
			catch(StringIndexOutOfBoundsException ee)
			{
				msg = exception.toString();
				System.err.println("MessageWriterImpl.writeException: "
					+ "substring() index out of bound");
				ee.printStackTrace();
			}
		}
		writeLog(msg);
	}

	/**
	 * The only path that echoes to the shared PrintWriter; it then queues the text as an "L" row.
	 */
	private void writeLog(String msg)
	{
		if (printWriter != null)
		{
			printWriter.println(msg);
		}
		addLogmessage(msg, MessageWriterImpl.LOG);
	}

	public void writeMsg(String key)
	{
		writeMsg(key, null);
	}

	public void writeMsg(String key, Object[] params)
	{
		writeLog(format(key, params));
	}

	private void writeTrace(String msg)
	{
		if (traceIsOn)
		{
			addLogmessage(msg, MessageWriterImpl.TRACE);
		}
	}
	
	/**
	 * Unlike writeMsg(key, params), msg is queued as given, with no bundle lookup, no PrintWriter
	 * echo and no trace check.
	 */
	public void writeMsg(String msg, String eventId,
						int sevOverride, int traceLevel, String[] sa)
	{
		addLogmessage(msg, eventId, sevOverride, traceLevel, sa);
	}
	
}
