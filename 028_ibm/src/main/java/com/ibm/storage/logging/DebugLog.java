package com.ibm.storage.logging;

import com.ibm.ras.RASTraceLogger;

/**
 * 
 * This class is responsible for generate time stamp and method call 
 * details in the trace log in all levels 
 */
public class DebugLog extends LogStateImpl {
	private static DebugLog debugLog = new DebugLog();
	private long type;
	private String className=null, methodName = "", classDetails;	
	private Object[] parameters; 
	
	private RASTraceLogger dmTrLog;
	
	private DebugLog()
	{
		// Takes the shared trace logger from the inherited field.
		dmTrLog =  dmTrLogger;
	}
	
	public static DebugLog getInstance()
	{
		return debugLog;
	}
	
	/**
	 * Parameters are passed only when the array has at least one element. A null or empty array
	 * uses the trace call without inserts.
	 */
	public void logState(long type, String className, String methodName, Object[] parameters) 
	{
		this.type = type;
		this.className = className; 
		this.parameters = parameters;
		this.methodName =  methodName;
				
		if((parameters != null) && (parameters.length != 0))
		{
			dmTrLog.trace(type, className, methodName,"", parameters);
		}
		else 
			dmTrLog.trace(type, className, methodName, "");
	}
}
