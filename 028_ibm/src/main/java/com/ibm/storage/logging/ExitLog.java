package com.ibm.storage.logging;

import com.ibm.ras.RASTraceLogger;

/**
 * 
 * This class is responsible for generate time stamp and method call 
 * details in the trace log in all levels 
 */
public class ExitLog extends LogStateImpl {
	private static ExitLog exitLog = new ExitLog();
	private long type;
	private String className=null, methodName = "", classDetails;	
	private Object[] parameters; 
	
	private RASTraceLogger dmTrLog;
	
	private ExitLog()
	{
		dmTrLog =  dmTrLogger;
	}
	
	public static ExitLog getInstance()
	{
		return exitLog;
	}
	
	public void logState(long type, String className, String methodName, Object[] parameters) 
	{
		this.type = type;
		this.className = className; 
		this.parameters = parameters;
		this.methodName =  methodName;

		if((parameters != null) && (parameters.length != 0))
		{
			// Only the first element is logged, as its string; the rest are ignored. Coming from
			// RasLogHelper.log, the elements are already strings.
			dmTrLog.exit(type, className, methodName, parameters[0].toString());
		}
		else 
			dmTrLog.exit(type, className, methodName);
	}
}
