/*
 * Abstract page model: subclasses supply populate, releaseResources and getInitParams, while the
 * final refresh reruns populate with whatever getInitParams returns, logging entry and exit.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public abstract class ConsolePageModel 
{
	public abstract void populate(Hashtable initParms)
		throws ConsoleException, MultipleConsoleExceptions;
	
	public abstract void releaseResources();
	
	public final void refresh() throws ConsoleException,
								MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "refresh()", null);
		// An exception from getInitParams or populate propagates, so the exit log is skipped.
		populate(getInitParams());
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	protected abstract Hashtable getInitParams() throws ConsoleException;

}
