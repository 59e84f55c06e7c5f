/*
 * Maps a logger id to the shared singleton for that kind of log, using the same numbers as
 * RasLogHelper's ENTRY through DEBUG constants.
 */
package com.ibm.storage.logging;

/**
 * 
 * This class is responsible for creating different object 
 * for differnt log.
 */
public class ObjectFactory 
{
	public static Object createLogState(int objectId)
	{
		// Unknown ids return, rather than throw, an IllegalArgumentException, so a caller that
		// casts the result to LogState gets a ClassCastException.
		if (objectId == RasLogHelper.ENTRY)
			return EntryLog.getInstance();
		else if (objectId == 2)
			return ExitLog.getInstance();
		else if (objectId == 3)
			return ExceptionLog.getInstance();
		else if (objectId == 4)
			return TextLog.getInstance();
		else if (objectId == 5)		 
			return AuditLog.getInstance();
		else if (objectId == 6)
			return MsgEventLog.getInstance();
		else if (objectId == 7)
			return TrcEventLog.getInstance();
		else if (objectId == 8)
			return DebugLog.getInstance();
		else
			return new IllegalArgumentException();
	}
}
