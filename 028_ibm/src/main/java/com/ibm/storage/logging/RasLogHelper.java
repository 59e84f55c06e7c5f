package com.ibm.storage.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * 
 * This class is responsible for generating the ras log with proper message
 * key.This class provides all the level messages for other sub classes.
 *
 */
public class RasLogHelper
{
	// tracelog	
	public static final long TR_LEVEL1 = 0x08;

	/**
	 * MSG_ERROR reuses 0x04 from TR_LEVEL2. Trace types and message types are passed to different
	 * loggers.
	 */
	public static final long TR_LEVEL2 = 0x04;

	public static final long TR_LEVEL3 = 0x10;

	public static final long MSG_INFO = 0x01;

	public static final long MSG_WARN = 0x02;

	public static final long MSG_ERROR = 0x04;

   /**
    * Logger ids passed to ObjectFactory. log() rejects 0 and anything above DEBUG.
    */
   public static final int ENTRY = 1, EXIT = 2, EXCEPTION = 3, TEXT = 4, AUDIT = 5,
						   EVENT = 6, TRC_EVENT= 7, DEBUG=8;

   /**
    * The same trace types, message types and logger ids under the names that some beans use.
    */
   public static final long TRACE_ENTRY = TR_LEVEL2, TRACE_FLOW = TR_LEVEL2, TRACE_ERROR = TR_LEVEL1,
						   TRACE_MGMT = TR_LEVEL1, TRACE_DATA = TR_LEVEL1, TRACE_DEEPDEBUG = TR_LEVEL3, PROBE = MSG_INFO;
   public static final int ERROR = (int) MSG_ERROR, ENTERING = ENTRY, EXITING = EXIT, RETURN = EXIT,
						   PARMS = TEXT, RESULT = DEBUG, LEVEL_1 = AUDIT;
	private Object[] parameters; 

	private String className, methodName, msgKey;

	private String className_en, methodName_en;
	private LogState logger = null;

	private RasLogMachine logMac = RasLogMachine.getLogMachine();

	/* Logs a message of the given logger type (audit or event) */
	/**
	 * @param type
	 * @param loggerType
	 * @param msgKey
	 * @param parameters
	 */
	public void logMessage(long type, int loggerType, String msgKey, Object[] parameters)
	{
		// Also stored in a field, which log() hands to AuditLog and MsgEventLog.
		this.msgKey = msgKey;
		logger = (LogState) ObjectFactory.createLogState(loggerType);
		logger.logState(type, "", msgKey, parameters);
	}

	/* Logging Events Method ,It is in protected method.*/
	protected void logMessage(long type, int loggerType, Object[] parameters)
	{
		log(type, loggerType, parameters);
	}

	public void logTrace(long type, int loggerType, Object[] parameters)
	{
		log(type, loggerType, parameters);
	}

	public void logTrace(long type, int loggerType)
	{
		if(loggerType == EXIT || loggerType == ENTRY )
		{
			// Depth 3 counts "at " frames from getDetails: getDetails itself, this method, then
			// whatever called this method.
			getDetails(3);
			log(type, loggerType, new Object[]{className_en, methodName_en});
		}
		else
		{
			log(type, loggerType, null);
		}
	}

	/* Process the logs.*/
	protected synchronized void log(long type, int loggerType, Object[] parameters )
	{
		try
		{
			// A type of 0, or a logger id of 0 or above 8, is dropped with a message on stderr.
			if (type == 0 || loggerType == 0 || loggerType > DEBUG )
			{
				System.err.println("Illegal Argument passed");
				return;
			}
			if ((parameters == null) || (parameters.length == 0))
			{
				// With no parameters every log kind gets empty class and method names and a null
				// array.
				logger = (LogState) ObjectFactory.createLogState(loggerType);
				logger.logState(type, "", "", null);
				return;
			}
			if ((parameters != null) || (parameters.length != 0))
			{
				logger = (LogState) ObjectFactory.createLogState(loggerType);
				// Nulls must become "null" first, because arrayToVector calls toString() on every
				// element.
				this.parameters = checkNullObjects(parameters);
				Vector logVect = arrayToVector(this.parameters);
					if (logger instanceof AuditLog || logger instanceof MsgEventLog)
				{
					this.parameters = logVect.toArray();
					logger.logState(type, "", msgKey, this.parameters);
					// Cleared after use, so a key set by logMessage applies to one call only.
					msgKey = "";
				}
				else if (logger instanceof ExceptionLog)
				{
					className = "";
					methodName = "";
					logger.logState(type, className, methodName, this.parameters);
				}
				else
				{
					// in this case we may have additional params than code expect
					className = null;
					methodName = null;
					// The first two elements are taken as class and method name, and the rest are
					// passed on. ["Pool","create","p1"] gives class "Pool", method "create" and
					// parameters ["p1"]. With fewer than two elements, remove(0) throws, and the
					// handler below logs with placeholder names.
					className = (String) logVect.remove(0);
					methodName = (String) logVect.remove(0);					
					this.parameters = logVect.toArray();
					logger.logState(type, className, methodName, this.parameters);
				}
			}
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			// Fills in whatever name was not yet set so the entry can still be written.
			if (className == null)
			{
				className = "ClassName not specified";
			}
			if (methodName == null)
			{
				methodName = "MethodName not specified";
			}
			logger.logState(type, className, methodName, this.parameters);
			e.printStackTrace();
		}
	}

	/**
	 * For entry and exit logs, takes the calling class and method name
	 * from the stack trace and logs them.
	 */
	protected void log(long type, int loggerType )
	{
		if(loggerType == EXIT || loggerType == ENTRY )
		{
			// Depth 3 counts "at " frames from getDetails: getDetails itself, this method, then
			// whatever called this method.
			getDetails(3);
			log(type, loggerType, new Object[]{className_en, methodName_en});
		}
		else
		{
			log(type, loggerType, null);	
		}
		return;
	}

	/**
	 * Reads the class and method name of the given stack frame.
	 * @param line
	 */
	private void getDetails(int line)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		// generating the stack trace
		new Throwable().printStackTrace(pw);

		String stackTrace = sw.toString();

		// go to the caller frame of stack trace
		int offset = 0;

		// Each pass moves just past the next "at ", skipping the "java.lang.Throwable" header line
		// first.
		for (int i = 0; i < line; i++)
			offset = stackTrace.indexOf("at ", offset) + 3;

		// cut up to the caller frame
		stackTrace = stackTrace
				.substring(offset, stackTrace.indexOf(")", offset) + 1);

		// "com.x.Foo.bar(Foo.java:10)" gives class "com.x.Foo" and method "bar". The dot used is
		// the last one before "(".
		int parLeft = stackTrace.indexOf("(");
		int parRight = stackTrace.indexOf(")");
		int dot = stackTrace.lastIndexOf(".", parLeft);

		// get the class and method name
		String className = stackTrace.substring(0, dot); //fully qualified class name
		String methodName = stackTrace.substring(dot + 1, parLeft);
		String sourceInfo = stackTrace.substring(parLeft + 1, parRight);
		
		this.className_en = className;
		this.methodName_en = methodName;
	}

	private boolean isNull(Object obj)
	{
		if ( obj == null || obj.equals(null))
		{
			return true;
		} else
		{
			return false;
		}

	}

	/**
	 * This method will check for null objects and replaces the null object with "null" string.
	 * If there are no null objects then it returns the same array.
	 * @param objectArray The Object Array which may have null objects
	 * @return Object[] The Object array
	 */
	private Object[] checkNullObjects(Object objectArray[])
	{
		String strnull = null;
		Object objectArray1[] = null;
		if (objectArray != null)
		{
			for (int i = 0; i < objectArray.length; i++)
			{
				if (objectArray[i] == null)
				{
					if (strnull == null)
					{
						strnull = "null";
					}
					if (objectArray1 == null)
					{
						// The copy is made only at the first null, so the caller's array is never
						// changed and an array without nulls comes back as the same object. [a,
						// null] gives [a, "null"].
						objectArray1 = new Object[objectArray.length];
						for (int j = 0; j < objectArray.length; j++)
						{
							objectArray1[j] = objectArray[j];
						}
					}
					objectArray1[i] = strnull;
				}
			}
		}
		if (objectArray1 == null)
		{
			return objectArray;
		}
		return objectArray1;
	}

	public static Vector arrayToVector(Object[] objArry)
	{
		Vector logVect=null;
		if (objArry != null)
		{
			logVect = new Vector();
			for (int i = 0; i < objArry.length; i++)
			{
				// A null element throws NullPointerException here, so log() runs checkNullObjects
				// first. A null array returns null.
				logVect.addElement(objArry[i].toString());
			}
			return logVect;
		}
		return logVect;
	}
	
}
