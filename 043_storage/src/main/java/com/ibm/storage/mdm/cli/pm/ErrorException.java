package com.ibm.storage.mdm.cli.pm;

/** Wrapper exception for error messages that are found within the CIM Proxy. */
public class ErrorException extends Exception
{
	/**
	 * The text is passed unchanged to Exception as the detail message.
	 */
	public ErrorException(String str)
	{
		super(str);
	}
}
