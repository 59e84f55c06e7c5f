/*
 * Checked exception for internal failures, such as a missing resource or handler class;
 * SLDTUtility maps it to exit status 5.
 */
package com.ibm.storage.ess.et.sldt.cli;

public class InternalUnhandledException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public InternalUnhandledException(String message)
	{
		super(message);
	}
	
	public InternalUnhandledException(String message,Throwable throwable)
	{
		super(message,throwable);
	}
	
	public InternalUnhandledException(Throwable throwable)
	{
		super(throwable);
	}

}
