package com.ibm.storage.mdm.dm.discovery;

/**
 * Exception signalling that no cimoms were found
 *
 */
public class NoCIMOMsFoundException extends Exception
{
	
	public NoCIMOMsFoundException()
	{
		super();
	}
	
	public NoCIMOMsFoundException(String message)
	{
		super(message);
	}
	
}
