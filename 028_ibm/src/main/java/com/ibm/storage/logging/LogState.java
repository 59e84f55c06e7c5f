package com.ibm.storage.logging;

/**
 * Common entry point for all log kinds. The third argument is a method name for trace loggers and
 * a message key for AuditLog and MsgEventLog.
 */
public interface LogState
{
    /**
     * Writes one log entry of the given type.
     */
	public void logState(long type, String className, String methodName, Object[] parameters); 
}
