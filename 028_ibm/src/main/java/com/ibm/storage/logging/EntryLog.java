package com.ibm.storage.logging;

import com.ibm.ras.RASTraceLogger;

/**
 * 
 * This class is responsible for generate time stamp and method call 
 * details in the trace log in all levels 
 */
public class EntryLog extends LogStateImpl {
	private static EntryLog entryLog = new EntryLog();
	private long type;
	private String className=null, methodName = "", classDetails;	
	private Object[] parameters; 
	
	private RASTraceLogger dmTrLog;
	
	private EntryLog()
	{
		dmTrLog =  dmTrLogger;
	}
	
	public static EntryLog getInstance()
	{
		return entryLog;
	}
	
	/**
	 * The two checks are exclusive, so exactly one entry record is written per call. Parameters
	 * are only passed when the array holds at least one element.
	 */
	public void logState(long type, String className, String methodName, Object[] parameters) 
	{
		this.type = type;
		this.className = className; 
		this.parameters = parameters;
		this.methodName =  methodName;
				
		if((parameters == null) || (parameters.length == 0))
		{
			dmTrLog.entry(type, className, methodName);
		}
		if((parameters != null) && (parameters.length != 0))
		{
			dmTrLog.entry(type, className, methodName, parameters);
		}
	}
}
