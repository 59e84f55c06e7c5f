/*
 * Writes error trace entries through the error RASTraceLogger, deciding by the first parameter
 * alone: a Throwable is logged as an exception, any other value is logged as trace text, and an
 * absent or empty array logs the word Exception. Later array elements are never read.
 */
package com.ibm.storage.logging;

import com.ibm.ras.RASTraceLogger;

/**
 * 
 * This class is responsible for generate time stamp and 
 * error details in the trace log in level 3 
 * Level 3 Error Logs
 */
public class ExceptionLog extends LogStateImpl
{
	private static ExceptionLog exceptionLog = new ExceptionLog();
	private long type;
	private String className = "", methodName = "", classDetails;
	private String msgkey = null; 
	private StringBuffer buffer;
	private Object[] parameters;
	private Throwable throwable;
	private String exceptionParam;

	private RASTraceLogger errorTrLog;

	private ExceptionLog()
	{
		buffer = new StringBuffer();
		errorTrLog = errorTrLogger;
	}

	public static ExceptionLog getInstance()
	{
		return exceptionLog;
	}

	public synchronized void logState(long type, String className, String methodName,
			Object[] parameters)
	{
		this.type = type;
		this.className = className;
		this.methodName = methodName;

		// Both length branches below test only parameters[0]; for example {ioEx, "x"} logs ioEx as
		// an exception and drops "x".
		if ((parameters != null) && (parameters.length != 0))
		{
			if (parameters.length == 1)
			{
				if (parameters[0] instanceof Throwable)
				{
					throwable = (Throwable) parameters[0];
					errorTrLog.exception(type, className, methodName,
							throwable);
					return;
			    }
				else
				{
					// non-throwable first parameter
					exceptionParam = String.valueOf(parameters[0]);
					// A lone null element is not a Throwable, so String.valueOf turns it into the
					// text null.
					errorTrLog.trace(type, className, methodName, null,
							exceptionParam);
					return;
				}
			} else
				if (parameters.length >= 2)
				{
					
					// With two or more elements and a null first one, no branch matches and the
					// final check below is false, so nothing is logged.
					if (parameters[0] != null)
					{
						if (parameters[0] instanceof Throwable)
						{
							throwable = (Throwable) parameters[0];
							errorTrLog.exception(type, className, methodName,
									throwable);
							return;
						} else
						{
							// non-throwable first parameter
							exceptionParam = String.valueOf(parameters[0]);
							errorTrLog.trace(type, className, methodName, null,
									exceptionParam);
							return;
						}
					}
				}
		}
		if ((parameters == null) || (parameters.length == 0))
		{
			errorTrLog.trace(type, className, methodName, "Exception");
			return;
		}
	}
}
