package com.ibm.storage.logging;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

/**
 * logStateImpl abstract class will provide the access to 
 * RASLogger calls
 */

abstract public class LogStateImpl implements LogState
{
	/**
	 * All log kinds share one RasLogMachine.
	 */
	static RasLogMachine logMch = RasLogMachine.getLogMachine();
	/**
	 * These loggers are fetched in field initialisers, which run before any subclass constructor
	 * body. That is why subclass constructors can copy them.
	 */
	public RASMessageLogger auditLogger = logMch.getAuditLogger();
	public RASMessageLogger eventLogger = logMch.getEventLogger();
	public RASTraceLogger dmTrLogger = logMch.getDMTraceLogger();
	public RASTraceLogger errorTrLogger = logMch.getErrorTraceLogger();
	
	/**
	 * Constructor for the class
	 */
	LogStateImpl()
	{
	}
	
	/** This method will set the type, className,
	 * methodname and parameters to use in the log entry
	 * 
	 * @param  type is of type long and specifies the entry type to write in log
	 * @param  className is of String type and class where the control is 
	 * @param  methodName is of String type and method where the control is
	 * @param  parameters is of Object type and array of object for insertion   
	 */
	
	public abstract void logState(long type, String className,
			String methodName, Object[] parameters);
}
